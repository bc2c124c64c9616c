/*
 * JAXB root wrapper that writes a list of XmlResult entries as a validation_results element, with
 * each entry as a result child.
 */
package com.calvitro.ps.tsv.output.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "validation_results")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlResultList {
	
	/**
	 * With field access, this annotation, not the getter, sets the child element name.
	 */
	@XmlElement(name="result")
	private List<XmlResult> resultList;

	public List<XmlResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<XmlResult> resultList) {
		this.resultList = resultList;
	}

}
