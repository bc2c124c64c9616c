/*
 * Unchecked exception carrying only a message, so throwers declare nothing.
 */
package com.calvitro.ps.tsv.exceptions;

public class ConverterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConverterException(String message) {
		super(message);
	}
}
