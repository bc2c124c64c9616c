package com.calvitro.ps.tsv.rules.converters;

import com.calvitro.ps.tsv.exceptions.ConverterException;
import com.calvitro.ps.tsv.rules.executable.XPathRule;
import com.calvitro.ps.tsv.rules.xml.RuleType;
import com.calvitro.ps.tsv.rules.xml.XmlRule;
import com.calvitro.ps.tsv.utils.Converter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class XmlXPathRuleConverter implements Converter<XmlRule, XPathRule> {

	/**
	 * Name of the XPathRule bean fetched for each conversion; it must give a new instance per
	 * call, since convert overwrites its fields.
	 */
	private static final String XPATH_RULE_BEAN = "xpathRule";
	
	@Autowired
	private ApplicationContext applicationContext;
	
	/**
	 * Will convert a {@link XmlRule} into a {@link XPathRule}. The Spring
	 * {@nocode xpathRule} prototype bean will be used.
	 */
	@Override
	public XPathRule convert( XmlRule xmlRule ) {
		// return null for a null input
		if ( xmlRule == null ) return null;
		// get prototype
		XPathRule prototype = (XPathRule) this.getApplicationContext().getBean( XPATH_RULE_BEAN );
		// convert
		return this.convert( xmlRule, prototype );
	}

	/**
	 * Will convert a {@link XmlRule} into a {@link XPathRule} using the
	 * given prototype. 
	 */
	@Override
	public XPathRule convert( XmlRule xmlRule, XPathRule prototype ) {
		// Validate
		if ( xmlRule == null ) {
			throw new ConverterException( "xmlRule cannot be null");
		}
		if ( prototype == null ) {
			throw new ConverterException( "prototype cannot be null");
		}
		// Only XPATH rules can be converted; any other type, including a missing one, throws.
		if ( xmlRule.getType() != RuleType.XPATH ) {
			throw new ConverterException( "XmlRule has invalid type: " + xmlRule.getType());
		}
		// Do conversion
		prototype.setType( xmlRule.getType() );
		// Every field is overwritten, so a reused prototype keeps only the last rule's values.
		prototype.setId( xmlRule.getId() );
		prototype.setDescription( xmlRule.getDescription() );
		prototype.setRulePriority( xmlRule.getPriority() );
		// The query attributes are optional in XmlRule, so these may be null; they are not checked
		// here.
		prototype.setSelectionQuery( xmlRule.getSelectionQuery() );
		prototype.setTestQuery( xmlRule.getTestQuery() );
		prototype.setNameQuery( xmlRule.getNameQuery() );
		return prototype;
	}
	
	/**
	 * application context used to get a bean instance
	 */
	public ApplicationContext getApplicationContext() {
		return this.applicationContext;
	}

	public void setApplicationContext(ApplicationContext context) {
		this.applicationContext = context;
	}
}
