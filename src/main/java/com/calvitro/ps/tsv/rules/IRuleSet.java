package com.calvitro.ps.tsv.rules;

import java.util.List;

/**
 * The rules that are run on every checked file, in order.
 */
public interface IRuleSet {

	List<IRule> getRules();
}
