/*
 * Unchecked exception with a message, optionally wrapping the underlying cause so its stack trace
 * stays attached.
 */
package com.calvitro.ps.tsv.exceptions;

public class OutputException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public OutputException(String message) {
		super(message);
	}

	public OutputException(String message, Throwable cause) {
		super(message, cause);
	}
}
