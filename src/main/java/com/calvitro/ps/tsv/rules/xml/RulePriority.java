package com.calvitro.ps.tsv.rules.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The priorities a rule may have, as written in the rules file and in the results.
 */
@XmlType(name = "rulePriority")
@XmlEnum
public enum RulePriority {

    HIGH,
    MEDIUM,
    LOW

}
