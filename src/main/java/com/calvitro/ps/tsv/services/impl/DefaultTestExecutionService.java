/*
 * Runs a rule set against one XML file and reports every outcome as Spring application events. The
 * file is parsed with a validating, namespace-aware SAX parser that builds a DOM through a
 * location-recording handler; each rule then checks the file and document, and each returned
 * result is published separately. Parse or configuration failures are not thrown but published as
 * error results, and no rules run in that case.
 */
package com.calvitro.ps.tsv.services.impl;

import com.calvitro.ps.tsv.events.TestResultEvent;
import com.calvitro.ps.tsv.exceptions.TestException;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.IResultFactory;
import com.calvitro.ps.tsv.rules.IRule;
import com.calvitro.ps.tsv.rules.IRuleSet;
import com.calvitro.ps.tsv.services.ITestExecutionService;
import com.calvitro.ps.tsv.utils.LocationRecordingHandler;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class DefaultTestExecutionService implements ITestExecutionService, ApplicationEventPublisherAware {

	/**
	 * JAXP property and value that make the validating parser validate against W3C XML Schema
	 * instead of a DTD.
	 */
	static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Filled either by field injection or by the ApplicationEventPublisherAware callback; both
	 * write this same field.
	 */
	@Autowired
	private ApplicationEventPublisher applicationEventPublisher;

	private IResultFactory resultFactory;

	@Override
	public void execute(File file, IRuleSet ruleSet) {

		if (file == null) {
			throw new TestException("File cannot be null");
		}

		if (ruleSet == null) {
			throw new TestException("Rule set cannot be null");
		}

		Document doc = createDocument(file);

		// The document is null when the parser or builder could not be configured or the file could
		// not be parsed.
		if (doc != null) {

			// Rules run in the order the rule set returns them, and each rule's results are
			// published before the next rule starts.
			for (IRule rule : ruleSet.getRules()) {
				sendResultList(rule.check(file, doc));
			}
		}
	}

	private Document createDocument(File file) {

		Document doc = null;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With the schema-language property set below, validation uses the XML Schema located
		// through hints in the checked document.
		factory.setValidating(true);
		factory.setNamespaceAware(true);

		try {

			// External entities are not resolved in the checked files
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			SAXParser sp = factory.newSAXParser();
			sp.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);

			// The Document needs to be built by passing in a custom location recording handler
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			LocationRecordingHandler handler = new LocationRecordingHandler(doc);
			sp.parse(file, handler);

		} catch (ParserConfigurationException e) {
			IResult result = getResultFactory().createError("Invalid Parser Configuration: " + e);
			sendResultList(Collections.singletonList(result));
		} catch (SAXException e) {
			// The parse failed after the empty document was created, so it is dropped to keep
			// rules from running on a partial tree.
			doc = null;
			IResult result = getResultFactory().createError("SAX Exception: " + e);
			sendResultList(Collections.singletonList(result));
		} catch (IOException e) {
			doc = null;
			IResult result = getResultFactory().createError("I/O Exception: " + e);
			sendResultList(Collections.singletonList(result));
		}

		return doc;
	}

	private void sendResultList(List<IResult> resultList) {

		// An empty list publishes nothing; each result becomes its own event.
		for(IResult result : resultList) {

			TestResultEvent event = new TestResultEvent("TestResultEvent", result);
			getApplicationEventPublisher().publishEvent(event);

		}

	}

	public ApplicationEventPublisher getApplicationEventPublisher() {
		return applicationEventPublisher;
	}

	@Override
	public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
		this.applicationEventPublisher = applicationEventPublisher;
	}

	public IResultFactory getResultFactory() {
		return resultFactory;
	}

	public void setResultFactory(IResultFactory resultFactory) {
		this.resultFactory = resultFactory;
	}
}
