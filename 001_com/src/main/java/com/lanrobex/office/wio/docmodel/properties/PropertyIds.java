/*
 * Gives names to the integer keys under which properties are stored and looked up in element
 * property sets, with -1 for no property and real keys counting up from 0. The fields are
 * compile-time constants, so the Java compiler copies their values into every class that uses
 * them. Changing a value therefore needs those classes recompiled as well.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class PropertyIds {
	/**
	 * Marker for no property. It lies below every real key, so it can never collide with a stored
	 * property.
	 */
	public static final int none = -1;

	/**
	 * Key 0 holds the ID of the style an element inherits from. Paragraph lookups read it to find
	 * their style, and use -1 or the default style when it is absent.
	 */
	public static final int inherits = 0;

	public static final int iLvl = 1;

	public static final int indLeft = 2;

	public static final int indRight = 3;

	public static final int indFirstLine = 4;

	public static final int spcBefore = 5;

	public static final int spcAfter = 6;

	public static final int spcBeforeAfterMode = 7;

	public static final int dxtCharSpace = 8;

	public static final int spcPercent = 9;

	public static final int vAlign = 10;

	public static final int jc = 11;

	public static final int spcAuto = 12;

	public static final int pcVert = 13;

	public static final int pcHorz = 14;

	public static final int mWrap = 15;

	public static final int xAlign = 16;

	public static final int yAlign = 17;

	public static final int pX = 18;

	public static final int pY = 19;

	public static final int pXPos = 20;

	public static final int pYPos = 21;

	public static final int cols = 22;

	public static final int separator = 23;

	public static final int rtl = 24;

	public static final int fontAlign = 25;

	public static final int bold = 26;

	public static final int italic = 27;

	public static final int hpsBase = 28;

	public static final int rLang = 29;

	public static final int kul = 30;

	public static final int fStrike = 31;

	public static final int changeStyle = 32;

	public static final int sceduAllCaps = 33;

	public static final int fontSize = 34;

	public static final int rise = 35;

	public static final int cAutoColor = 36;

	public static final int cPaperColor = 37;

	public static final int underColorNo = 38;

	public static final int colorAuto = 39;

	public static final int allCaps = 40;

	public static final int fVanish = 41;

	public static final int charSpacing = 42;

	public static final int cellLayout = 43;

	public static final int lTGric = 44;

	public static final int djk1 = 45;

	public static final int fJustOK = 46;

	public static final int tTwo = 47;

	public static final int combine = 48;

	public static final int tAnchor = 49;

	public static final int fCapsUse = 50;

	public static final int fAutoSpaceDE = 51;

	public static final int fNoPause = 52;

	public static final int charBase = 53;

	public static final int bCbx = 54;

	public static final int eph = 55;

	public static final int tabLevel = 56;

	public static final int fAttCh = 57;

	public static final int sDispRun = 58;

	public static final int fDispFld = 59;

	public static final int sDispFld = 60;

	public static final int bManHang = 60;
}
