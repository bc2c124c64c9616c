/*
 * Builds DefaultResult objects for the outcomes a rule check reports: a result whose fields and
 * state the caller chooses, a no-match entry tied to a rule, and a standalone error carrying only
 * a description.
 */
package com.calvitro.ps.tsv.results.impl;

import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.IResultFactory;
import com.calvitro.ps.tsv.results.ResultState;
import com.calvitro.ps.tsv.rules.IRule;

import java.io.File;

public class DefaultResultFactory implements IResultFactory {

	@Override
	public IResult createResult(File file, Integer line, IRule rule, String element,
		String description, ResultState state) {
		DefaultResult result = new DefaultResult();
		result.setFile(file);
		result.setLine(line);
		result.setRule(rule);
		result.setElement(element);
		result.setDescription(description);
		result.setState(state);		
		return result;
	}

	@Override
	public IResult createNoMatchResult(File file, IRule rule) {
		DefaultResult result = new DefaultResult();
		result.setFile(file);
		result.setLine(null);
		result.setRule(rule);
		result.setElement("N/A");
		result.setDescription(rule.getDescription());
		result.setState(ResultState.NO_MATCH);
		return result;
	}

	@Override
	public IResult createError(String description) {
		DefaultResult result = new DefaultResult();
		result.setFile(null);
		result.setLine(null);
		result.setRule(null);
		result.setElement(null);
		result.setDescription(description);
		result.setState(ResultState.ERROR);		
		return result;
	}
}
