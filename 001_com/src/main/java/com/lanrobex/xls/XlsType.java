/*
 * Collects named 16-bit codes as short constants with no state or behaviour. Because each field is
 * a compile-time constant, the compiler copies its value into every class that uses it, so a
 * changed value takes effect only after those classes are recompiled. Every value lies between
 * 0x0000 and 0x087C, so none wraps negative as a short, and a code read as an unsigned 16-bit int
 * compares equal to its constant after widening.
 */
package com.lanrobex.xls;

/**
 * Being final, the class cannot be subclassed and its constants are reached only by name.
 */
public final class XlsType {
	/**
	 * This and the other codes at 0x0800 or above still fit a positive short, since the largest,
	 * XFCRC at 0x087C, is well below 0x7FFF.
	 */
	public final static short SHEETPROTECTION = 0x0867;
	public final static short ROW = 0x0208;
	public final static short INDEX = 0x020B;
	public final static short CALCCOUNT = 0x000C;
	public final static short CALCMODE = 0x000D;
	public final static short PERCISION = 0x000E;
	public final static short REFMODE = 0x000F;
	public final static short ITERATION = 0x0011;
	/**
	 * Declaration order is not numeric order: DELTA at 0x0010 follows ITERATION at 0x0011.
	 */
	public final static short DELTA = 0x0010;
	public final static short DATEMODE = 0x0022;
	public final static short BACKUP = 0x0040;
	public final static short BOF = 0x0809;
	public final static short CODEPAGE = 0x0042;
	public final static short DSF = 0x0161;
	public final static short EOF = 0x000A;
	public final static short WINDOW1 = 0x003D;
	public final static short WINDOW2 = 0x023E;
	public final static short PANE = 0x0041;
	public final static short SELECTION = 0x001D;
	public final static short XF = 0x00E0;
	public final static short PALETTE = 0x0092;
	public final static short STYLE = 0x0293;
	public final static short LABLERANGES = 0x015F;
	public final static short PLS = 0x004D;
	public final static short WINDOWPROTECT = 0x0019;
	public final static short QUICKTIP = 0x0800;
	public final static short PROTECT = 0x0012;
	public final static short PASSWORD = 0x0013;
	public final static short EXTERSHEET = 0x0017;
	public final static short DEFINEDNAME = 0x0018;
	public final static short FILESHARING = 0x005B;
	public final static short GRIDSET = 0x0082;
	public final static short GUTS = 0x0080;
	public final static short DEFAULTROWHEIGHT = 0X0225;
	public final static short CRN = 0x005A;
	public final static short XCT = 0x0059;
	public final static short RK = 0X027E;
	public final static short WRITEPROT = 0X0086;
	public final static short WRITEACCESS = 0X005C;
	public final static short FORMAT = 0X041E;
	public final static short DIMENSIONS = 0X0200;
	public final static short SACERECALC = 0x005F;
	public final static short PRINTHEADERS = 0X002A;
	public final static short PRINTGRIDLINES = 0X002B;
	public final static short SCL = 0X00A0;
	public final static short CONTINUE = 0x003C;
	public final static short XFCRC = 0X087C;
	public final static short RECALCID = 0X01C1;
	public final static short UNCALCED = 0x005E;
	public final static short PHONETICPR = 0X00EF;
	public final static short SORT = 0X0090;
	public final static short USESELFS = 0X0160;
	public final static short DATAVALIDATION = 0X01BE;
	public final static short DATAVALIDATIONS = 0X01B2;
	public final static short RSTRING = 0X00D6;
	public final static short HYPERLINK = 0X01B8;
	public final static short DEFCOLWIDTH = 0X0055;
	public final static short COLINFO = 0X007D;
	public final static short SST = 0X00FC;
	public final static short LABELSST = 0X00FD;
	public final static short EXTSST = 0X00FF;
	public final static short FOOTER = 0X0015;
	public final static short HEADER = 0X0014;
	public final static short LEFTMARGIN = 0X0026;
	public final static short RIGHTMARGIN = 0X0027;
	public final static short TOPMARGIN = 0X0028;
	public final static short BOTTOMMARGIN = 0X0029;
	public final static short SHEETLAYOUT = 0X0862;
	public final static short SHEETPR = 0X0081;
	public final static short HCENTER = 0X0083;
	public final static short VCENTER = 0X0084;
	public final static short PAGESETUP = 0X00A1;
	/**
	 * SHEET and BOUNDSHEET both equal 0x0085, so an equality test cannot tell them apart and using
	 * both as case labels in one switch fails to compile.
	 */
	public final static short SHEET = 0X0085;
	public final static short COUNTRY = 0X008C;
	public final static short HIDEOBJ = 0X008D;
	public final static short EXTERNALNAME = 0X0023;
	public final static short EXTERANLBOOK = 0X01AE;
	public final static short MSODRAWINGGROUP = 0X00EB;
	public final static short MSODRAWING = 0X00EC;
	public final static short FORMULA = 0X0006;
	public final static short BLANK = 0X0201;
	public final static short BOOLERR = 0X0205;
	public final static short LABEL = 0X0204;
	public final static short NUMBER = 0X0203;
	public final static short STRING = 0X0207;
	public final static short ARRAY = 0X0221;
	public final static short DATATABLE = 0X0236;
	public final static short SHAREDFMLA = 0X04BC;
	public final static short HORIZONTALPAGEBREAKS = 0X001B;
	public final static short VERTICALPAGEBREAKS = 0X001A;
	public final static short MULRK = 0X00BD;
	public final static short MULBLANK = 0X00BE;
	public final static short NOTE = 0X001C;
	/**
	 * Same value as SHEET; either name matches the same code.
	 */
	public final static short BOUNDSHEET = 0x0085;
	public final static short DCONREF = 0X0051;
	public final static short DBCELL = 0X00D7;
	public final static short MERGEDCELLS = 0X00E5;
	public final static short BITMAP = 0X00E9;
	public final static short CFHEADER = 0X01B0;
	public final static short STANDARDWIDTH = 0X0099;

	public final static short BOOKBOOL = 0X00DA;
	public final static short BOOKEXT = 0X0863;
	public final static short FILEPASS = 0X002F;

	public final static short FONT = 0X0031;

	public final static short OBJ = 0X005D;

	public final static short OBJECTPROTECT = 0X0063;
	public final static short SCENPROTECT = 0X00DD;
}
