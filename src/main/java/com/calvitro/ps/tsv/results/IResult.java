package com.calvitro.ps.tsv.results;

import com.calvitro.ps.tsv.rules.IRule;

import java.io.File;

/**
 * The Result is filled, when the file is validated against a certain
 * Rule defined within the RuleSet.
 * 
 *
 */
public interface IResult {

	/**
	 * The File being validated.
	 * @return
	 */
	File getFile();
	
	/**
	 * The line of an issue (may be null if no issue exists)
	 * @return
	 */
	Integer getLine();
	
	/**
	 * The rule this result belongs to
	 * @return
	 */
	IRule getRule();
	
	/**
	 * The element name of the result
	 * @return
	 */
	String getElement();
	
	/**
	 * Description of the result
	 * @return
	 */
	String getDescription();

	/**
	 * The outcome state of the rule.
	 * @return
	 */
	ResultState getState();
}
