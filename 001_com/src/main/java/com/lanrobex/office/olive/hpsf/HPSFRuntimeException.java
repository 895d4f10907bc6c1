/*
 * Unchecked counterpart that keeps its reason in its own field rather than as the Throwable cause,
 * so the printStackTrace overrides append the reason's trace after a "Caused by:" line; the
 * no-argument form routes through the PrintStream overload to System.err.
 */
package com.lanrobex.office.olive.hpsf;

import java.io.PrintStream;
import java.io.PrintWriter;

public class HPSFRuntimeException extends RuntimeException {

	private Throwable reason;

	public HPSFRuntimeException() {
		super();
	}

	public HPSFRuntimeException(String msg) {
		super(msg);
	}

	public HPSFRuntimeException(Throwable reason) {
		super();
		this.reason = reason;
	}

	public HPSFRuntimeException(String msg, Throwable reason) {
		super(msg);
		this.reason = reason;
	}

	public Throwable getReason() {
		return reason;
	}

	@Override
	public void printStackTrace() {
		printStackTrace(System.err);
	}

	@Override
	public void printStackTrace(PrintStream ps) {
		Throwable cause = getReason();
		super.printStackTrace(ps);
		// Instances without a reason print only their own trace.
		if (cause != null) {
			ps.println("Caused by:");
			cause.printStackTrace(ps);
		}
	}

	@Override
	public void printStackTrace(PrintWriter pw) {
		Throwable cause = getReason();
		super.printStackTrace(pw);
		if (cause != null) {
			pw.println("Caused by:");
			cause.printStackTrace(pw);
		}
	}
}
