package com.lanrobex.office.powerpoint;

/**
 * Marks a resource as open until the method named at open time closes it; a guard still open when
 * it is checked is reported with the place it was opened.
 */
public final class ResourceGuard {
	private Throwable openedAt;

	private ResourceGuard() {
	}

	public static ResourceGuard get() {
		return new ResourceGuard();
	}

	public void open(String closer) {
		openedAt = new Throwable("Explicit termination method '" + closer + "' not called");
	}

	public void close() {
		openedAt = null;
	}

	public void warnIfOpen() {
		if (openedAt != null)
			AppLog.warn("A resource was acquired and never released", openedAt);
	}
}
