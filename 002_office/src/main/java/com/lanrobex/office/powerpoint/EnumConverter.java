package com.lanrobex.office.powerpoint;

/**
 * Enumerations of the binary text properties by their stored numbers.
 */
public final class EnumConverter {

	private EnumConverter() {
	}

	/** 0 left, 1 center, 2 right, 3 justified, 4 distributed, 5 Thai distributed, 6 justified low. */
	public static TextAlignment toParagraphAlignment(int value) {
		switch (value) {
		case 1:
			return TextAlignment.Center;
		case 2:
			return TextAlignment.Right;
		case 3:
			return TextAlignment.Justified;
		case 4:
			return TextAlignment.Distributed;
		case 5:
			return TextAlignment.ThaiDistributed;
		case 6:
			return TextAlignment.JustifiedLow;
		default:
			return TextAlignment.Left;
		}
	}

	/** Font alignment: 0 baseline, 1 top (hanging), 2 center, 3 bottom; others automatic. */
	public static VerticalAlignment toVerticalAlignment(int value) {
		switch (value) {
		case 0:
			return VerticalAlignment.Baseline;
		case 1:
			return VerticalAlignment.Top;
		case 2:
			return VerticalAlignment.Center;
		case 3:
			return VerticalAlignment.Bottom;
		default:
			return VerticalAlignment.Automatic;
		}
	}

	/** 0 left, 1 center, 2 right, 3 decimal. */
	public static TabAlignment toTabAlignment(int value) {
		switch (value) {
		case 1:
			return TabAlignment.Center;
		case 2:
			return TabAlignment.Right;
		case 3:
			return TabAlignment.Deceimal;
		default:
			return TabAlignment.Left;
		}
	}
}
