/*
 * Loads rule sets from XML, either from a classpath resource or from a file, and converts them
 * into IRuleSet objects. Every path ends in loadRulesFromStream, which unmarshals with JAXB
 * against an XSD and passes the resulting XmlRuleSet to the converter. The JAXB context and the
 * validating unmarshaller are built on first use from the context and schema properties and then
 * reused, so those properties must be set before the first load.
 */
package com.calvitro.ps.tsv.services.impl;

import com.calvitro.ps.tsv.exceptions.RuleException;
import com.calvitro.ps.tsv.rules.IRuleSet;
import com.calvitro.ps.tsv.rules.converters.XmlRuleSetConverter;
import com.calvitro.ps.tsv.rules.xml.XmlRuleSet;
import com.calvitro.ps.tsv.services.IRuleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.helpers.DefaultValidationEventHandler;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class DefaultRuleService implements IRuleService {
	/**
	 * Classpath resource name, resolved by the class loader relative to the classpath root,
	 * without a leading slash.
	 */
	private String defaultRulesFile;
	/**
	 * JAXB context path passed to JAXBContext.newInstance, i.e. package names separated by colons.
	 */
	String context;
	/**
	 * Classpath resource name of the XSD the rules XML is validated against.
	 */
	String schema;
	JAXBContext jaxbContext;
	Unmarshaller unmarshaller;
	private XmlRuleSetConverter xmlRuleSetConverter;

	@Override
	public IRuleSet loadDefaultRules() {
		InputStream is = openDefaultRulesFile();

		if (is == null) {
			throw new RuleException("Could not load default rules [" + getDefaultRulesFile() + "]");
		}

		return loadRulesFromStream(is);
	}

	@Override
	public IRuleSet loadRules(File rulesFile) {
		if (rulesFile == null) {
			throw new RuleException("Rules file cannot be null");
		}

		// Try-with-resources closes the file stream after parsing, also when parsing throws.
		try (InputStream is = openRulesFile(rulesFile)) {

			return loadRulesFromStream(is);
		} catch (IOException e) {
			throw new RuleException("File not closed [" + rulesFile.getAbsolutePath() + "]", e);
		}
	}

	@Override
	public IRuleSet loadRulesFromStream(InputStream inputStream) {
		IRuleSet ruleSet = null;

		if (inputStream == null) {
			throw new RuleException("A null input stream cannot be specified");
		}

		// The RuleException thrown for an unexpected root type is also caught below and rewrapped
		// as the cause of an "Unmarshalling problem" exception.
		try {
			Object o = getUnmarshaller().unmarshal(inputStream);

			if (o instanceof XmlRuleSet) {

				ruleSet = getXmlRuleSetConverter().convert((XmlRuleSet) o);

			} else {

				throw new RuleException("Expected IRuleSet, but got " + o.getClass().getSimpleName());

			}

		} catch (Exception e) {
			throw new RuleException("Unmarshalling problem", e);
		}

		return ruleSet;
	}

	private InputStream openDefaultRulesFile() {
		// getResourceAsStream returns null when the resource is absent, which loadDefaultRules
		// reports as a RuleException.
		return getClass().getClassLoader().getResourceAsStream(getDefaultRulesFile());
	}

	private InputStream openRulesFile(File rulesFile) {
		InputStream is = null;

		try {
			is = new FileInputStream(rulesFile.getAbsolutePath());
		} catch (FileNotFoundException e) {
			throw new RuleException("File does not exist [" + rulesFile.getAbsolutePath() + "]", e);
		}

		return is;
	}

	public String getDefaultRulesFile() {
		return defaultRulesFile;
	}

	public void setDefaultRulesFile(String defaultRulesFile) {
		this.defaultRulesFile = defaultRulesFile;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public JAXBContext getJaxbContext() throws JAXBException {
		if (jaxbContext == null) {
			// Built once from the context path; a setter-supplied context is used instead and
			// never rebuilt.
			this.jaxbContext = JAXBContext.newInstance(getContext());
		}
		return jaxbContext;
	}

	public void setJaxbContext(JAXBContext jaxbContext) {
		this.jaxbContext = jaxbContext;
	}

	public Unmarshaller getUnmarshaller() throws Exception {
		if (unmarshaller == null) {
			Unmarshaller unmarshaller = getJaxbContext().createUnmarshaller();

			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema is looked up through the thread's context class loader, not the class's
			// own loader used for the default rules.
			URI uri = Thread.currentThread().getContextClassLoader().getResource(getSchema()).toURI();
			// Passing the URI as a system id lets relative includes or imports inside the XSD
			// resolve against the schema's location.
			Schema s = schemaFactory.newSchema(new StreamSource(uri.toString()));
			unmarshaller.setSchema(s);
			// This handler stops unmarshalling on the first validation error or fatal error, so
			// invalid rules XML fails the load.
			unmarshaller.setEventHandler(new DefaultValidationEventHandler());
			// Kept only once fully set up, so a failed setup is tried again on the next call.
			this.unmarshaller = unmarshaller;
		}

		return unmarshaller;
	}

	/**
	 * An unmarshaller set here is used as-is; the schema and event handler setup in
	 * getUnmarshaller is skipped.
	 */
	public void setUnmarshaller(Unmarshaller unmarshaller) {
		this.unmarshaller = unmarshaller;
	}

	public XmlRuleSetConverter getXmlRuleSetConverter() {
		return xmlRuleSetConverter;
	}

	public void setXmlRuleSetConverter(XmlRuleSetConverter xmlRuleSetConverter) {
		this.xmlRuleSetConverter = xmlRuleSetConverter;
	}

}
