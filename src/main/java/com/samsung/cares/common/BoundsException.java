/*
 * Checked exception that BarGraphView's setters throw on range violations; getMessage returns the
 * stored text, or null after the no-argument constructor.
 */
package com.samsung.cares.common;

public class BoundsException extends Exception {
	private static final long serialVersionUID = 1L;
	private String mMessage;

	public BoundsException() {
	}

	public BoundsException(String message) {
		this.mMessage = message;
	}
	
	@Override
	public String getMessage() {
		return mMessage;
	}
}
