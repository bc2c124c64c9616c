/*
 * Small static helpers for reading DOM nodes: one fetches an attribute's value, the other joins
 * node values into a dotted name.
 */
package com.calvitro.ps.tsv.utils;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlUtils {

	private XmlUtils() {
	}

	/**
	 * The node must be an element that carries the named attribute.
	 */
	public static String getAttributeValue(Node node, String name) {
		NamedNodeMap attrs = node.getAttributes();
		Node attribute = attrs.getNamedItem(name);
		return attribute.getNodeValue();
	}

	/**
	 * Values are joined with dots: nodes "a", "b", "c" give "a.b.c"; an empty list gives "".
	 */
	public static String createName(NodeList nodes) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			buffer.append(node.getNodeValue());

			if (nodes.getLength() > 1 && i < (nodes.getLength() - 1)) {
				buffer.append('.');
			}
		}

		return buffer.toString();
	}
}
