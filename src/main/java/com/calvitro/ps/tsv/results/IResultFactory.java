package com.calvitro.ps.tsv.results;

import com.calvitro.ps.tsv.rules.IRule;

import java.io.File;

/**
 * Creates the results that rules and services report.
 */
public interface IResultFactory {

	IResult createResult(File file, Integer line, IRule rule, String element, String description,
		ResultState state);

	/**
	 * A result for a rule whose selection matched nothing in the file.
	 */
	IResult createNoMatchResult(File file, IRule rule);

	/**
	 * A result for a problem that belongs to no rule, such as a file that cannot be parsed.
	 */
	IResult createError(String description);
}
