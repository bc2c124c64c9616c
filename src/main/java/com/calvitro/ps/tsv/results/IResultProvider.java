package com.calvitro.ps.tsv.results;

import java.util.List;

/**
 * Collects the results of all applied rules; resetResults starts again with an empty list.
 */
public interface IResultProvider {
	
	/**
	 * Reset the list.
	 */
	void resetResults();
	
	/**
	 * Returns a full result list of all applied rules on all files
	 * @return
	 */
	List<IResult> getResults();
}
