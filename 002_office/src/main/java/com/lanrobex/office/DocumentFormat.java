package com.lanrobex.office;

/**
 * The slide file formats the viewer opens, by file extension.
 */
public enum DocumentFormat {
	PPT("ppt"),
	PPS("pps"),
	PPTX("pptx"),
	PPSX("ppsx");

	private final String extension;

	private DocumentFormat(String extension) {
		this.extension = extension;
	}

	/** The extension, lower case and without the dot. */
	public String ext() {
		return extension;
	}
}
