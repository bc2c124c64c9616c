package com.calvitro.ps.tsv.rules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * JAXB binds the fields directly; the getters and setters play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rule", propOrder = {
    "value"
})
public class XmlRule {

    // Text content of the rule element; with @XmlValue the rule element holds attributes and text,
    // not child elements.
    @XmlValue
    private String value;
    // type, id, description and priority are required attributes; XmlXPathRuleConverter accepts
    // only the XPATH type.
    @XmlAttribute(name = "type", required = true)
    private RuleType type;
    @XmlAttribute(name = "id", required = true)
    private String id;
    @XmlAttribute(name = "description", required = true)
    private String description;
    @XmlAttribute(name = "priority", required = true)
    private RulePriority priority;
    // The three query attributes are optional in the schema, but XPathRule evaluates all of them,
    // so an XPATH rule needs each one. The selection query runs on the whole document, while the
    // test and name queries run relative to each selected node.
    @XmlAttribute(name = "selectionQuery")
    private String selectionQuery;
    @XmlAttribute(name = "testQuery")
    private String testQuery;
    @XmlAttribute(name = "nameQuery")
    private String nameQuery;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link RuleType }
     *     
     */
    public RuleType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link RuleType }
     *     
     */
    public void setType(RuleType value) {
        this.type = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link RulePriority }
     *     
     */
    public RulePriority getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link RulePriority }
     *     
     */
    public void setPriority(RulePriority value) {
        this.priority = value;
    }

    /**
     * Gets the value of the selectionQuery property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectionQuery() {
        return selectionQuery;
    }

    /**
     * Sets the value of the selectionQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectionQuery(String value) {
        this.selectionQuery = value;
    }

    /**
     * Gets the value of the testQuery property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTestQuery() {
        return testQuery;
    }

    /**
     * Sets the value of the testQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTestQuery(String value) {
        this.testQuery = value;
    }

    /**
     * Gets the value of the nameQuery property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameQuery() {
        return nameQuery;
    }

    /**
     * Sets the value of the nameQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameQuery(String value) {
        this.nameQuery = value;
    }

}
