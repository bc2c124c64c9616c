/*
 * Contract for writing a list of results in one format onto a given stream.
 */
package com.calvitro.ps.tsv.output;

import com.calvitro.ps.tsv.results.IResult;

import java.io.OutputStream;
import java.util.List;

public interface IResultWriter {
    void write(OutputStream outputStream, List<IResult> results);
}
