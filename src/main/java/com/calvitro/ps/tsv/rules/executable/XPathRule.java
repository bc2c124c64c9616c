package com.calvitro.ps.tsv.rules.executable;

import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.ResultState;
import com.calvitro.ps.tsv.rules.IRule;
import com.calvitro.ps.tsv.utils.LocationRecordingHandler;
import com.calvitro.ps.tsv.utils.XmlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathRule extends AbstractRule implements IRule {

	/**
	 * This XPathExpression is used to fetch the nodes which will be processed.
	 */
	private String selectionQuery;

	/**
	 * This XPathExpression will be executed on each result of the {@see selectionQuery}.
	 * If the result is <code>true</code> then a PASS result entry is produced, otherwise
	 * a FAIL entry is produced. 
	 */
	private String testQuery;

	/**
	 * This XPathExpression will be used to set a label (name) on the result.
	 */
	private String nameQuery;

	@Override
	public List<IResult> check(File file, Document doc) {

		List<IResult> resultList = new ArrayList<IResult>();
		try {
			// XPath
			XPath xpath = XPathFactory.newInstance().newXPath();

			// Selection (data for check)

			final String query = this.getSelectionQuery();
			// The selection query runs against the whole document; if it matches no nodes, one
			// NO_MATCH result is returned instead.
			NodeList nodes = (NodeList) xpath.evaluate(query, doc, XPathConstants.NODESET);

			// Node-List or not-matched
			
			if (nodes.getLength() > 0) {
				// we found entries and can proceed
				resultList.addAll(this.checkMatched(file, xpath, nodes));
			} else {
				// No entries, create a not-matched entry
				resultList.add(this.getResultFactory().createNoMatchResult(file, this));				
			}			
		}
		catch (XPathExpressionException e) {
			// An invalid selection query gives a single ERROR result instead of an exception.
			resultList.add(this.getResultFactory().createResult(file, null, this, null, 
					"XPath Expression Exception: " + e, ResultState.ERROR));			
		}		
		return resultList;
	}
	
	protected List<IResult> checkMatched(File file, XPath xpath, NodeList nodes) throws XPathExpressionException {		
		List<IResult> resultList = new ArrayList<IResult>();
		
		// Validation loop		
		for (int i = 0; i < nodes.getLength(); i++) {
			String query = null;
			Node node = nodes.item(i);

			String name = null;
			// Each node is checked on its own: an XPath error on one node gives an ERROR result
			// for that node and the loop continues.
			try {
				// nameQuery is used to create a nice label to identify each node
				// within the reports.
				query = this.getNameQuery();
				// The name query runs relative to the current node; createName builds the label
				// from the nodes it returns.
				name = XmlUtils.createName((NodeList) xpath.evaluate(query, node, XPathConstants.NODESET));

				// testQuery is used to run the rule check on each node matched
				// by the selectQuery.				
				query = this.getTestQuery();
				// The test result uses the XPath boolean conversion, so an empty node set gives
				// false and a FAIL result.
				Boolean passed = (Boolean) xpath.evaluate(query, node, XPathConstants.BOOLEAN);
				
				// Build report entry.
				Integer line = (Integer)node.getUserData(LocationRecordingHandler.LINE_NUMBER_KEY);

				// The line number is read from user data under LocationRecordingHandler.LINE_NUMBER_KEY and is
				// null when the parser attached none.
				resultList.add(this.getResultFactory().createResult(file, line, this, name, this.getDescription(), (passed)?ResultState.PASS:ResultState.FAIL));								
			} catch (XPathExpressionException e) {
				// name is set only if the name query succeeded; an error result carries no line
				// number.
				resultList.add(this.getResultFactory().createResult(file, null, this, name, this.getDescription(), ResultState.ERROR));								
			}
		}
		return resultList;
	}
	
	/**
	 * The Xpath expression (global scope) to run for this rule.
	 * This expression must create a NodeSet object.
	 */
	public String getSelectionQuery() {
		return selectionQuery;
	}

	public void setSelectionQuery(String value) {
		selectionQuery = value;
	}

	/**
	 * The Xpath expression (local scope) to run for this rule.
	 * This expression must return a boolean.
	 */
	public String getTestQuery() {
		return testQuery;
	}

	public void setTestQuery(String value) {
		testQuery = value;
	}
	
	/**
	 * The query to get a name for labeling this
	 * Select expression
	 */
	public String getNameQuery() {
		return nameQuery;
	}

	public void setNameQuery(String nameQuery) {
		this.nameQuery = nameQuery;
	}

}
