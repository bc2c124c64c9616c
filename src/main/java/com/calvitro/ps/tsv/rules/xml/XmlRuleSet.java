package com.calvitro.ps.tsv.rules.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a rules file: a rules element holding rule elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rules"
})
@XmlRootElement(name = "rules")
public class XmlRuleSet {

    @XmlElement(name = "rule")
    private List<XmlRule> rules;

    /**
     * Gets the rules, as a live list that is never null.
     * 
     * @return
     *     the list of {@link XmlRule }
     *     
     */
    public List<XmlRule> getRules() {
        if (rules == null) {
            rules = new ArrayList<XmlRule>();
        }
        return this.rules;
    }

}
