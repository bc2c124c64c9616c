package com.calvitro.ps.tsv.rules.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The kinds of rule a rules file may hold; only XPATH rules can be run.
 */
@XmlType(name = "ruleType")
@XmlEnum
public enum RuleType {

    XPATH

}
