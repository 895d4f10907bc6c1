package com.lanrobex.office.powerpoint;

/**
 * Converts the values of a slide atom: its first number is the kind of layout the slide was made
 * with (0 title slide, 1 title and body, 7 title only, 8 two columns, ..., 16 blank).
 */
public class UnitConverter {

	public static SlideLayout toDisplayUnits(int layoutKind) {
		switch (layoutKind) {
		case 0:
			return SlideLayout.Title;
		case 1:
			return SlideLayout.Text;
		case 7:
			return SlideLayout.TitleOnly;
		case 8:
			return SlideLayout.TwoColumnText;
		case 9:
			return SlideLayout.TextOverObject;
		case 10:
			return SlideLayout.TextAndTwoObjects;
		case 11:
			return SlideLayout.TwoObjectsAndText;
		case 13:
			return SlideLayout.TwoObjectsOverText;
		case 14:
			return SlideLayout.FourObjects;
		case 15:
			return SlideLayout.Object;
		case 16:
			return SlideLayout.Blank;
		case 17:
			return SlideLayout.VerticalTitleAndText;
		case 18:
			return SlideLayout.VerticalTitleAndTextOverChart;
		default:
			return SlideLayout.None;
		}
	}
}
