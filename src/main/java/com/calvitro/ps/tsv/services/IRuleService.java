package com.calvitro.ps.tsv.services;

import com.calvitro.ps.tsv.rules.IRuleSet;

import java.io.File;
import java.io.InputStream;

/**
 * Loads a rule set from the default rules, a rules file or a stream.
 */
public interface IRuleService {
	IRuleSet loadDefaultRules();

	IRuleSet loadRules(File rulesFile);

	IRuleSet loadRulesFromStream(InputStream inputStream);
}
