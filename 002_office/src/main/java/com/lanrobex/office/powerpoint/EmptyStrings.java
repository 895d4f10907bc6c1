package com.lanrobex.office.powerpoint;

import com.lanrobex.office.feature.WatermarkText;

/**
 * The texts of the evaluation notice that PresentationView draws while ViewerConfig is not
 * ready: three lines at the top left and one across the middle. They are the Word editor's
 * notice (WatermarkText), handed on so that the texts stand in one place.
 */
public final class EmptyStrings {

	public static final EmptyStrings INSTANCE = new EmptyStrings();

	private EmptyStrings() {
	}

	public String getEmptyName() {
		return WatermarkText.instance.firstLine();
	}

	public String getEmptyLabel() {
		return WatermarkText.instance.secondLine();
	}

	public String getEmptyTitle() {
		return WatermarkText.instance.thirdLine();
	}

	public String getEmptyText() {
		return WatermarkText.instance.centerLine();
	}
}
