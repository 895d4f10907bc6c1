/*
 * Names the 16-bit record type codes as signed Java shorts, grouped into containers, atoms and
 * picture (blip) records. Each negative value is the two's-complement form of an unsigned code, so
 * -4096 is read from a file as 0xF000. EscherPictureService compares the type short it reads from
 * a record header against the blip constants here.
 */
package com.lanrobex.escher.constant;

public class RecordType {
	// ----------- container types -----------
	public static final short msofbtDggContainer = -4096;
	public static final short msofbtBstoreContainer = -4095;
	public static final short msofbtDgContainer = -4094;
	public static final short msofbtSpgrContainer = -4093;
	public static final short msofbtSpContainer = -4092;

	public static final short msofbtSolverContainer = -4091;

	// ----------- atom types -----------
	public static final short msofbtDgg = -4090;
	public static final short msofbtBSE = -4089;
	public static final short msofbtDg = -4088;
	public static final short msofbtSpgr = -4087;
	public static final short msofbtSp = -4086;
	public static final short msofbtOPT = -4085;
	public static final short msofbtTextbox = -4084;
	public static final short msofbtClientTextbox = -4083;
	public static final short msofbtAnchor = -4082;
	public static final short msofbtChildAnchor = -4081;
	public static final short msofbtClientAnchor = -4080;
	public static final short msofbtClientData = -4079;

	public static final short msofbtConnectorRule = -4078;
	public static final short msofbtAlignRule = -4077;
	public static final short msofbtArcRule = -4076;
	public static final short msofbtClientRule = -4075;
	public static final short msofbtCLSID = -4074;
	public static final short msofbtCalloutRule = -4073;
	/**
	 * msofbtBlipStart (-4072, 0xF018) and msofbtBlipEnd (-3817, 0xF117) bound a range of codes.
	 * The metafile codes (-4070 to -4068) and bitmap codes (-4067 to -4065) below all fall inside
	 * it.
	 */
	public static final short msofbtBlipStart = -4072;

	public static final short msofbtBlipEnd = -3817;

	public static final short msofbtRegroupItems = -3816;
	public static final short msofbtSelection = -3815;
	public static final short msofbtColorMRU = -3814;
	/**
	 * The hex literals are int values above Short.MAX_VALUE, so they need the cast, which wraps
	 * them. For example, 0xF11D becomes -3811.
	 */
	public static final short msofbtDeletedPspl = (short) 0xF11D;
	public static final short msofbtSplitMenuColors = (short) 0xF11E;
	public static final short msofbtOleObject = (short) 0xF11F;

	/**
	 * This holds the same value as MsofbtMetafileBlipEMF, -4070, so any test against one of them
	 * also matches the other.
	 */
	public static final short msofbtBlipBitmapPS = -4070;

	public static final short msofbtBlipBitmapDIB = -4065;
	public static final short msofbtBlipBitmapPNG = -4066;
	public static final short msofbtBlipBitmapJPEG = -4067;

	public static final short msofbtTertiaryOPT = -3806;

	public static final short MsofbtMetafileBlipEMF = -4070;
	public static final short MsofbtMetafileBlipWMF = -4069;
	public static final short MsofbtMetafileBlipPICT = -4068;

	public static final short MsofbtMetafileBlipSIGNATURE_EMF = 15680;
	public static final short MsofbtMetafileBlipSIGNATURE_WMF = 8544;
	public static final short MsofbtMetafileBlipSIGNATURE_PICT = 21536;
}
