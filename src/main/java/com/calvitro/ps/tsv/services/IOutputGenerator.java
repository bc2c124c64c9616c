/*
 * Declares two ways to write a list of results in a chosen output format: to a file, or to an
 * already open stream.
 */
package com.calvitro.ps.tsv.services;

import com.calvitro.ps.tsv.output.OutputFormat;
import com.calvitro.ps.tsv.results.IResult;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public interface IOutputGenerator {
	void generate(File file, OutputFormat format, List<IResult> resultList);

	void generate(OutputStream os, OutputFormat format, List<IResult> resultList);
}
