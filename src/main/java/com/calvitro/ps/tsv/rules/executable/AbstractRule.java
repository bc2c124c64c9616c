/*
 * Base for rules, holding the type, id, description and priority that IRule exposes, plus the
 * result factory that subclasses use to build results. Every field is set through a setter after
 * construction and none is checked for null.
 */
package com.calvitro.ps.tsv.rules.executable;

import com.calvitro.ps.tsv.results.IResultFactory;
import com.calvitro.ps.tsv.rules.IRule;
import com.calvitro.ps.tsv.rules.xml.RulePriority;
import com.calvitro.ps.tsv.rules.xml.RuleType;

/**
 * Holds what every rule has; subclasses implement check and create their results through the
 * result factory.
 */
public abstract class AbstractRule implements IRule {

	private RuleType type;
	private String id;
	private String description;
	private RulePriority priority;
	private IResultFactory resultFactory;

	@Override
	public RuleType getType() {
		return type;
	}

	public void setType(RuleType type) {
		this.type = type;
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public RulePriority getPriority() {
		return priority;
	}

	/**
	 * Because this setter is named setRulePriority while the getter is getPriority, bean-style
	 * wiring must use the property name rulePriority.
	 */
	public void setRulePriority(RulePriority priority) {
		this.priority = priority;
	}

	/**
	 * This getter is not part of IRule; subclasses reach the private factory through it.
	 */
	public IResultFactory getResultFactory() {
		return resultFactory;
	}

	public void setResultFactory(IResultFactory resultFactory) {
		this.resultFactory = resultFactory;
	}
}
