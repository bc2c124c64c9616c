/*
 * Unchecked exception carrying only a message; methods throwing it declare nothing.
 */
package com.calvitro.ps.tsv.exceptions;

public class TestException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TestException(String message) {
		super(message);
	}
}
