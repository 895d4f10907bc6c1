package com.lanrobex.office.wio.convert;

/**
 * Thrown by an exporter when its thread was interrupted, so that the export stops.
 */
public class ExportCanceledException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExportCanceledException() {
		super("export cancelled");
	}
}
