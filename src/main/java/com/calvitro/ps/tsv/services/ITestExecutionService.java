package com.calvitro.ps.tsv.services;

import com.calvitro.ps.tsv.rules.IRuleSet;

import java.io.File;

/**
 * Runs every rule of a rule set on one file.
 */
public interface ITestExecutionService {
	void execute(File file, IRuleSet ruleSet);
}
