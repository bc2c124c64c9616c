/*
 * Mutable holder for one result: the checked file, line, rule, element, description and state,
 * each written through its setter and read through the IResult getters. Nothing is validated, so
 * any field stays null if its setter is never called.
 */
package com.calvitro.ps.tsv.results.impl;

import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.ResultState;
import com.calvitro.ps.tsv.rules.IRule;

import java.io.File;

public class DefaultResult implements IResult {

	private File file;
	/**
	 * The line is boxed so that a result can have no line at all.
	 */
	private Integer line;
	private IRule rule;
	private String element;
	private String description;
	private ResultState state;

	@Override
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	@Override
	public Integer getLine() {
		return line;
	}

	public void setLine(Integer line) {
		this.line = line;
	}

	@Override
	public IRule getRule() {
		return rule;
	}

	public void setRule(IRule rule) {
		this.rule = rule;
	}

	@Override
	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public ResultState getState() {
		return state;
	}

	public void setState(ResultState state) {
		this.state = state;
	}
}
