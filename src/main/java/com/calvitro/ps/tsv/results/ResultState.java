package com.calvitro.ps.tsv.results;

/**
 * Defines possible states for a validation result.
 */
public enum ResultState {

	/** The rule has passed */
	PASS,
	/** The rule has failed */
	FAIL,
	/** The rule has not been matched */
	NO_MATCH,
	/** A processing error has occured */
	ERROR;
	
	public String value() {
        return name();
    }

    /**
     * valueOf accepts only exact constant names and throws for any other string.
     */
    public static ResultState fromValue(String v) {
        return valueOf(v);
    }
}
