/*
 * Collects results published as Spring TestResultEvents into a list that callers read with
 * getResults and clear with resetResults.
 */
package com.calvitro.ps.tsv.results.impl;

import com.calvitro.ps.tsv.events.TestResultEvent;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.IResultProvider;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationListener;

public class DefaultResultProvider implements IResultProvider, ApplicationListener<TestResultEvent> {

	private List<IResult> resultsList = new ArrayList<IResult>();
	
	@Override
	public void resetResults() {
		// Swaps in a new list, so a list taken earlier from getResults keeps its entries.
		this.resultsList = new ArrayList<IResult>();				
	}

	@Override
	public List<IResult> getResults() {
		// Returns the live list, not a copy; later events are appended to it.
		return this.resultsList;
	}

	@Override
	public void onApplicationEvent(TestResultEvent event) {
		// Add result to list 		
		this.resultsList.add(event.getResult());
	}
}
