package com.calvitro.ps.tsv.rules;

import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.rules.xml.RulePriority;
import com.calvitro.ps.tsv.rules.xml.RuleType;

import java.io.File;
import java.util.List;

import org.w3c.dom.Document;

/**
 * A rule is applied to one parsed DOM per check call; the file only labels the results it returns.
 */
public interface IRule {
	
	/**
	 * Return the rule type
	 */
	RuleType getType();
	
	/**
	 * Return the rule identifier
	 */
	String getId();
	
	/**
	 * Return the rule description
	 */
	String getDescription();
	
	/**
	 * Return the rule priority
	 * @return
	 */
	RulePriority getPriority();
	
	/**
	 * This method will execute the rule and return a list of failed
	 * or passed entries.
	 * 
	 * @param file The active working file. This is for context purpose only.
	 * @param document The DOM which has to be inspected.
	 * @return
	 */
	List<IResult> check(File file, Document document);
}
