/*
 * Unchecked exception that holds just a message; callers need not declare it.
 */
package com.calvitro.ps.tsv.exceptions;

public class FileException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FileException(String message) {
		super(message);
	}
}
