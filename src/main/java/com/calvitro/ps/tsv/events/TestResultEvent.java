package com.calvitro.ps.tsv.events;

import com.calvitro.ps.tsv.results.IResult;

import org.springframework.context.ApplicationEvent;

/**
 * Carries one result from the test execution service to the result provider.
 */
public class TestResultEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private final IResult result;

	public TestResultEvent(Object source, IResult result) {
		super(source);
		this.result = result;
	}

	public IResult getResult() {
		return result;
	}
}
