/*
 * Plain bean for one result in XML output, holding every value as a string except the boxed line
 * number. Because of field access, JAXB reads and writes the private fields directly, so the
 * getters and setters serve only the code that fills the bean.
 */
package com.calvitro.ps.tsv.output.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One result element of the XML output; a null field is left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlResult {

	private String file;
	/**
	 * The line is boxed so that a result with no line can hold null here.
	 */
	private Integer line;
	private String id;
	private String priority;
	private String state;
	private String element;
	private String description;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public Integer getLine() {
		return line;
	}

	public void setLine(Integer line) {
		this.line = line;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
