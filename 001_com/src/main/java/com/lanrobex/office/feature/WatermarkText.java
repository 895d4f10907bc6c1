package com.lanrobex.office.feature;

/**
 * The notice that EvaluationWatermark draws over the page while the FeatureSwitch reports the
 * features as not enabled: three lines at the top left and one across the middle.
 */
public final class WatermarkText {

	public static final WatermarkText instance = new WatermarkText();

	private WatermarkText() {
	}

	public String firstLine() {
		return "Evaluation version";
	}

	public String secondLine() {
		return "This copy is not licensed.";
	}

	public String thirdLine() {
		return "Documents are shown for evaluation only.";
	}

	public String centerLine() {
		return "EVALUATION";
	}
}
