package com.vci.corba.common;

/**
 * Stand-in for the platform's CORBA exception: a checked exception with an error code and its
 * messages.
 */
public class VCIError extends Exception {

	private static final long serialVersionUID = 1L;

	public String code;

	public String[] messages;

	public VCIError(String code, String[] messages) {
		super(code);
		this.code = code;
		this.messages = messages;
	}
}
