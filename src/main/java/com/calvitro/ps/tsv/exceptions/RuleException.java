/*
 * Unchecked exception with a message and, optionally, the cause it wraps for later inspection.
 */
package com.calvitro.ps.tsv.exceptions;

public class RuleException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RuleException(String message) {
		super(message);
	}

	public RuleException(String message, Throwable cause) {
		super(message, cause);
	}
}
