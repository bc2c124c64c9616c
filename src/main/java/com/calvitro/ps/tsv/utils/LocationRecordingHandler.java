package com.calvitro.ps.tsv.utils;

import java.util.ArrayDeque;
import java.util.Deque;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the parsed file into the given document and records on each element the line it starts
 * on, as Integer user data under LINE_NUMBER_KEY. Recoverable errors, such as a missing schema
 * for a validating parser, are ignored; fatal errors end the parse with their SAXException.
 */
public class LocationRecordingHandler extends DefaultHandler {

	public static final String LINE_NUMBER_KEY = "com.calvitro.ps.tsv.LineNumber";

	private final Document document;
	private final Deque<Node> nodes = new ArrayDeque<Node>();
	private Locator locator;

	public LocationRecordingHandler(Document document) {
		this.document = document;
		this.nodes.push(document);
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Element element = document.createElementNS(uri.isEmpty() ? null : uri, qName);

		for (int i = 0; i < attributes.getLength(); i++) {
			String attributeUri = attributes.getURI(i);
			element.setAttributeNS(attributeUri.isEmpty() ? null : attributeUri, attributes.getQName(i),
				attributes.getValue(i));
		}

		if (locator != null) {
			element.setUserData(LINE_NUMBER_KEY, Integer.valueOf(locator.getLineNumber()), null);
		}

		nodes.peek().appendChild(element);
		nodes.push(element);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		nodes.pop();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		Node parent = nodes.peek();
		String text = new String(ch, start, length);

		// The parser may report one text in several pieces, which are joined into one text node.
		if (parent.getLastChild() != null && parent.getLastChild().getNodeType() == Node.TEXT_NODE) {
			((Text) parent.getLastChild()).appendData(text);
		} else {
			parent.appendChild(document.createTextNode(text));
		}
	}
}
