/*
 * Holds the workbook-global records of an XLS file, together with lookup tables built from them
 * for fonts, XF formats and shared strings. Typed record fields such as SST, PALETTE and the FONT,
 * FORMAT and XF lists sit beside generic BIFF lists named biffs through biffs7. The constructor
 * creates only the lookup collections and sets editable to true. Every record field and record
 * list stays null until its setter runs, so whoever fills the book must set them before anything
 * reads them. Getters return the live objects, so callers update the maps and lists in place.
 */
package com.lanrobex.xls.model;

import com.lanrobex.xls.record.atom.BIFF;
import com.lanrobex.xls.record.atom.BOOKEXT;
import com.lanrobex.xls.record.atom.BOUNDSHEET;
import com.lanrobex.xls.record.atom.CONTINUE;
import com.lanrobex.xls.record.atom.COUNTRY;
import com.lanrobex.xls.record.atom.EOF;
import com.lanrobex.xls.record.atom.EXTSST;
import com.lanrobex.xls.record.atom.FONT;
import com.lanrobex.xls.record.atom.FORMAT;
import com.lanrobex.xls.record.atom.MSODRAWINGGROUP;
import com.lanrobex.xls.record.atom.PALETTE;
import com.lanrobex.xls.record.atom.RECALCID;
import com.lanrobex.xls.record.atom.SST;
import com.lanrobex.xls.record.atom.USESELFS;
import com.lanrobex.xls.record.atom.XF;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalBook {
	
	/**
	 * Generic BIFF record lists. The constructor leaves all seven null, as it does biffsTemp1, so
	 * getBiffs through getBiffs7 return null until their setters run.
	 */
	private ArrayList<BIFF> biffs;
	private ArrayList<BIFF> biffs2;
	private ArrayList<BIFF> biffs3;
	private ArrayList<BIFF> biffs4;
	private ArrayList<BIFF> biffs5;
	private ArrayList<BIFF> biffs6;
	private ArrayList<BIFF> biffs7;
	
	private ArrayList<BIFF> biffsTemp1;
	
	private ArrayList<BOUNDSHEET> boundSheets;
	private ArrayList<FONT> fonts;
	private ArrayList<FORMAT> formats;
	private ArrayList<XF> xfs;
	/**
	 * Single-record slots that each stay null until their setter is called. Nothing in this class
	 * checks that they were supplied.
	 */
	private PALETTE palette;
	private SST sst;
	private EXTSST extsst;
	private BOOKEXT bookext;
	private USESELFS useselfs;
	private COUNTRY country;
	private RECALCID recalcid;
	private EOF eof;
	private ArrayList<XfInformation> xfInformations;
	/**
	 * The constructor sets this to true, so a new GlobalBook reports itself editable until
	 * setEditable(false) is called.
	 */
	private boolean editable;
	
	/**
	 * The shared-string data is held in three independent lists. This class does not tie their
	 * positions together, so code that reads index i from one list must itself keep the other two
	 * aligned.
	 */
	private ArrayList<SharedString> sharedStrings;
	private ArrayList<Integer> sstHash;
	private ArrayList<byte[]> sstStringBytes;
	
	private ArrayList<MSODRAWINGGROUP> msodrawinggroups;
	private ArrayList<CONTINUE> continues;
	private ArrayList<CONTINUE> continues2;
	
	/**
	 * Keys are boxed Short values, so lookups need a short key. For example, get(15) boxes 15 to
	 * an Integer and finds nothing, while get((short) 15) can match. fontHashMap and fontMap have
	 * the same Short keys.
	 */
	private HashMap<Short, Integer> xfHashMap;//将excel xf的序号映射为unique的xf的id
	
	/**
	 * Public counter that starts at 0. No method in this class changes it, so the code that
	 * handles shared strings must keep it current.
	 */
	public int cstTotal = 0;
	private ArrayList<Integer> xfHash;//所有xf的hash，用于判断是否为新的xf
	
	/**
	 * Holds Long values, unlike the Integer values in xfHash, so searches must pass long values.
	 * contains(5) boxes 5 to an Integer and never matches, while contains(5L) can.
	 */
	private ArrayList<Long> fontHash;
	
	private HashMap<Short, Integer> fontHashMap;
	
	private HashMap<Integer, String> fontNameMap;
	
	private ArrayList<Short> extraFontIndexs;
	
	/**
	 * The setter stores the array reference without copying it, so later writes to the caller's
	 * array show through getDggData. The field is null until set.
	 */
	private byte[] dggData;
	
	private HashMap<Short, Short> fontMap;
	
	/**
	 * Creates empty instances of the eleven lookup and derived collections so they can be added to
	 * at once. None of the record fields or record lists are allocated here.
	 */
	public GlobalBook()
	{
		editable = true;
		sharedStrings = new ArrayList<SharedString>();
		sstHash = new ArrayList<Integer>();
		sstStringBytes = new ArrayList<byte[]>();
		xfHash = new ArrayList<Integer>();
		xfHashMap = new HashMap<Short, Integer>();
		xfInformations =  new ArrayList<XfInformation>();
		fontHash = new ArrayList<Long>();
		fontHashMap = new HashMap<Short, Integer>();//原始的id，对应新的id，对字体来说，就是去除掉无用的字体之后的新位置
		fontNameMap = new HashMap<Integer, String>();
		extraFontIndexs = new ArrayList<Short>();
		fontMap = new HashMap<Short, Short>();
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	/**
	 * Returns the live list, so entries one caller adds are seen by every other holder of this
	 * GlobalBook.
	 */
	public ArrayList<XfInformation> getXfInformations() {
		return xfInformations;
	}
	public void setXfInformations(ArrayList<XfInformation> xfInformations) {
		this.xfInformations = xfInformations;
	}
	public HashMap<Short, Integer> getXfHashMap() {
		return xfHashMap;
	}
	public void setXfHashMap(HashMap<Short, Integer> xfHashMap) {
		this.xfHashMap = xfHashMap;
	}
	public ArrayList<Integer> getXfHash() {
		return xfHash;
	}
	public void setXfHash(ArrayList<Integer> xfHash) {
		this.xfHash = xfHash;
	}
	public HashMap<Integer, String> getFontNameMap() {
		return fontNameMap;
	}
	public void setFontNameMap(HashMap<Integer, String> fontNameMap) {
		this.fontNameMap = fontNameMap;
	}
	public ArrayList<Short> getExtraFontIndexs() {
		return extraFontIndexs;
	}
	public void setExtraFontIndexs(ArrayList<Short> extraFontIndexs) {
		this.extraFontIndexs = extraFontIndexs;
	}
	public HashMap<Short, Short> getFontMap() {
		return fontMap;
	}
	public void setFontMap(HashMap<Short, Short> fontMap) {
		this.fontMap = fontMap;
	}
	public HashMap<Short, Integer> getFontHashMap() {
		return fontHashMap;
	}
	public void setFontHashMap(HashMap<Short, Integer> fontHashMap) {
		this.fontHashMap = fontHashMap;
	}
	public ArrayList<Long> getFontHash() {
		return fontHash;
	}
	public void setFontHash(ArrayList<Long> fontHash) {
		this.fontHash = fontHash;
	}
	public byte[] getDggData() {
		return dggData;
	}
	public void setDggData(byte[] dggData) {
		this.dggData = dggData;
	}
	public ArrayList<SharedString> getSharedStrings() {
		return sharedStrings;
	}
	public void setSharedStrings(ArrayList<SharedString> sharedStrings) {
		this.sharedStrings = sharedStrings;
	}
	public ArrayList<Integer> getSstHash() {
		return sstHash;
	}
	public void setSstHash(ArrayList<Integer> sstHash) {
		this.sstHash = sstHash;
	}
	public ArrayList<byte[]> getSstStringBytes() {
		return sstStringBytes;
	}
	public void setSstStringBytes(ArrayList<byte[]> sstStringBytes) {
		this.sstStringBytes = sstStringBytes;
	}
	public EOF getEof() {
		return eof;
	}
	public void setEof(EOF eof) {
		this.eof = eof;
	}
	public ArrayList<BIFF> getBiffsTemp1() {
		return biffsTemp1;
	}
	public void setBiffsTemp1(ArrayList<BIFF> biffsTemp1) {
		this.biffsTemp1 = biffsTemp1;
	}
	public PALETTE getPalette() {
		return palette;
	}
	public void setPalette(PALETTE palette) {
		this.palette = palette;
	}
	public USESELFS getUseselfs() {
		return useselfs;
	}
	public void setUseselfs(USESELFS useselfs) {
		this.useselfs = useselfs;
	}
	public ArrayList<BOUNDSHEET> getBoundSheets() {
		return boundSheets;
	}
	public void setBoundSheets(ArrayList<BOUNDSHEET> boundSheets) {
		this.boundSheets = boundSheets;
	}
	public COUNTRY getCountry() {
		return country;
	}
	public void setCountry(COUNTRY country) {
		this.country = country;
	}
	public ArrayList<BIFF> getBiffs3() {
		return biffs3;
	}
	public void setBiffs3(ArrayList<BIFF> biffs3) {
		this.biffs3 = biffs3;
	}
	public RECALCID getRecalcid() {
		return recalcid;
	}
	public void setRecalcid(RECALCID recalcid) {
		this.recalcid = recalcid;
	}
	public ArrayList<BIFF> getBiffs5() {
		return biffs5;
	}
	public void setBiffs5(ArrayList<BIFF> biffs5) {
		this.biffs5 = biffs5;
	}
	public ArrayList<MSODRAWINGGROUP> getMsodrawinggroups() {
		return msodrawinggroups;
	}
	public void setMsodrawinggroups(ArrayList<MSODRAWINGGROUP> msodrawinggroups) {
		this.msodrawinggroups = msodrawinggroups;
	}
	public ArrayList<CONTINUE> getContinues() {
		return continues;
	}
	public void setContinues(ArrayList<CONTINUE> continues) {
		this.continues = continues;
	}
	public SST getSst() {
		return sst;
	}
	public void setSst(SST sst) {
		this.sst = sst;
	}
	public EXTSST getExtsst() {
		return extsst;
	}
	public void setExtsst(EXTSST extsst) {
		this.extsst = extsst;
	}
	public BOOKEXT getBookext() {
		return bookext;
	}
	public void setBookext(BOOKEXT bookext) {
		this.bookext = bookext;
	}
	public ArrayList<BIFF> getBiffs4() {
		return biffs4;
	}
	public void setBiffs4(ArrayList<BIFF> biffs4) {
		this.biffs4 = biffs4;
	}
	public ArrayList<BIFF> getBiffs() {
		return biffs;
	}
	public void setBiffs(ArrayList<BIFF> biffs) {
		this.biffs = biffs;
	}
	public ArrayList<FONT> getFonts() {
		return fonts;
	}
	public void setFonts(ArrayList<FONT> fonts) {
		this.fonts = fonts;
	}
	public ArrayList<FORMAT> getFormats() {
		return formats;
	}
	public void setFormats(ArrayList<FORMAT> formats) {
		this.formats = formats;
	}
	public ArrayList<XF> getXfs() {
		return xfs;
	}
	public void setXfs(ArrayList<XF> xfs) {
		this.xfs = xfs;
	}
	public ArrayList<BIFF> getBiffs2() {
		return biffs2;
	}
	public void setBiffs2(ArrayList<BIFF> biffs2) {
		this.biffs2 = biffs2;
	}
	public ArrayList<CONTINUE> getContinues2() {
		return continues2;
	}
	public void setContinues2(ArrayList<CONTINUE> continues2) {
		this.continues2 = continues2;
	}
	public ArrayList<BIFF> getBiffs6() {
		return biffs6;
	}
	public void setBiffs6(ArrayList<BIFF> biffs6) {
		this.biffs6 = biffs6;
	}
	public ArrayList<BIFF> getBiffs7() {
		return biffs7;
	}
	public void setBiffs7(ArrayList<BIFF> biffs7) {
		this.biffs7 = biffs7;
	}
	
}
