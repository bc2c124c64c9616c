package com.calvitro.ps.tsv.rules.executable;

import com.calvitro.ps.tsv.rules.IRule;
import com.calvitro.ps.tsv.rules.IRuleSet;

import java.util.ArrayList;
import java.util.List;

public class RuleSet implements IRuleSet {

	private List<IRule> rules = new ArrayList<IRule>();

	/**
	 * The live list is returned, so rules added to it belong to this set.
	 */
	@Override
	public List<IRule> getRules() {
		return rules;
	}
}
