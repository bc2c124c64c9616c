package com.calvitro.ps.tsv.utils;

/**
 * Converts a source object into a target object, either a new one or the given prototype.
 */
public interface Converter<S, T> {

	T convert(S source);

	T convert(S source, T prototype);
}
