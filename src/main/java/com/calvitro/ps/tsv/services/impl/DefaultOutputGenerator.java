/*
 * Writes results by looking up the writer registered for the requested output format and handing
 * it the stream. The file form opens the stream itself, or uses standard output when no file is
 * given, and then delegates to the stream form.
 */
package com.calvitro.ps.tsv.services.impl;

import com.calvitro.ps.tsv.exceptions.OutputException;
import com.calvitro.ps.tsv.output.IResultWriter;
import com.calvitro.ps.tsv.output.OutputFormat;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.services.IOutputGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class DefaultOutputGenerator implements IOutputGenerator {
	/**
	 * One writer per format; a format with no entry cannot be generated.
	 */
	private Map<OutputFormat,IResultWriter> writers;
	
	@Override
	public void generate(File file, OutputFormat format, List<IResult> resultList) {
		OutputStream os = null;

		if(file!=null){

			try {

				// The file is created or truncated here, before the writer lookup, so it exists
				// even when the format has no writer.
				os = new FileOutputStream(file.getAbsolutePath());

			} catch (FileNotFoundException e) {

				throw new OutputException("File not found", e);
			}

		} else {

			os = System.out;

		}

		try {
			generate( os, format, resultList);
		} finally {
			// A file opened here is closed here; System.out stays open.
			if (file != null) {
				try {
					os.close();
				} catch (IOException e) {
					throw new OutputException("File not closed", e);
				}
			}
		}
	}

	@Override
	public void generate(OutputStream os, OutputFormat format, List<IResult> resultList) {
		if(os==null) {
			throw new OutputException("No output stream provided");
		}

		IResultWriter writer = getWriters().get(format);

		if(writer != null) {

			writer.write(os, resultList);

		} else {

			// Nothing is written in this case; the caller's stream is left untouched.
			throw new OutputException("Writer not found for output format: " + format);

		}
	}

	public Map<OutputFormat, IResultWriter> getWriters() {
		return writers;
	}

	public void setWriters(Map<OutputFormat, IResultWriter> writers) {
		this.writers = writers;
	}
}
