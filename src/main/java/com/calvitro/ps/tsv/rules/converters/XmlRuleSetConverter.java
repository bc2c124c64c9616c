package com.calvitro.ps.tsv.rules.converters;

import com.calvitro.ps.tsv.exceptions.ConverterException;
import com.calvitro.ps.tsv.rules.IRule;
import com.calvitro.ps.tsv.rules.executable.RuleSet;
import com.calvitro.ps.tsv.rules.xml.XmlRule;
import com.calvitro.ps.tsv.rules.xml.XmlRuleSet;
import com.calvitro.ps.tsv.utils.Converter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class XmlRuleSetConverter implements Converter<XmlRuleSet, RuleSet> {

	/**
	 * Bean name of the rule set prototype; the cast in convert requires this bean to be a RuleSet.
	 */
	private static final String RULE_SET_BEAN = "ruleSet";
	
	@Autowired
	private ApplicationContext applicationContext;
	
	private XmlXPathRuleConverter xmlXPathRuleConverter;
	
	/**
	 * Will convert a {@link XmlRuleSet} into a {@link RuleSet}. The Spring
	 * {@nocode ruleSet} prototype bean will be used.
	 */
	@Override
	public RuleSet convert( XmlRuleSet xmlRuleSet ) {
		// return null for a null input
		if ( xmlRuleSet == null ) return null;
		// get prototype
		RuleSet prototype = (RuleSet) this.getApplicationContext().getBean( RULE_SET_BEAN );
		// convert
		return this.convert( xmlRuleSet, prototype );
	}

	/**
	 * Will convert a {@link XmlRuleSet} into a {@link RuleSet} using the
	 * given prototype. 
	 */
	@Override
	public RuleSet convert( XmlRuleSet xmlRuleSet, RuleSet prototype ) {
		// Validate
		if ( xmlRuleSet == null ) {
			// Unlike the one-argument form, a null rule set here is an error, not a null result.
			throw new ConverterException( "xmlRuleSet cannot be null");
		}
		if ( prototype == null ) {
			throw new ConverterException( "prototype cannot be null");
		}
		// get list of rules
		List<IRule> rules = prototype.getRules();		
		// Convert rules
		for ( XmlRule xmlRule : xmlRuleSet.getRules() ) {
			// Rules are appended to the prototype's own list, so each call needs a new bean from
			// the context or rules from earlier conversions stay in it. One rule of an unsupported
			// type throws and aborts the whole set.
			rules.add( this.getXmlXPathRuleConverter().convert( xmlRule ));
		}		
		// return new set
		return prototype;
	}
	
	/**
	 * converter used for the rule conversion
	 */
	public XmlXPathRuleConverter getXmlXPathRuleConverter() {
		return this.xmlXPathRuleConverter;
	}

	public void setXmlXPathRuleConverter(XmlXPathRuleConverter converter) {
		this.xmlXPathRuleConverter = converter;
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
