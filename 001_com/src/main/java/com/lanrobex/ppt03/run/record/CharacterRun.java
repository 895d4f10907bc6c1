/*
 * Plain holder for one character formatting run: a length, the raw characterFlag and styleFlag
 * words, four typeface indexes, size, position, a color object, a style mask and one boolean per
 * optional field. It has no logic; each getter returns the stored value and each setter overwrites
 * it. Unlike CharacterRunService, the presence booleans here are separate fields that are not
 * derived from characterFlag, so nothing keeps the two in step.
 */
package com.lanrobex.ppt03.run.record;

import com.lanrobex.ppt03.atom.service.GrColorAtomService;
import com.lanrobex.ppt03.constant.MaskInDocument;

public class CharacterRun {

	private int length;
	/**
	 * Raw flag word; this class never reads its bits, so setting it leaves every presence boolean
	 * below unchanged.
	 */
	private int characterFlag;
	private short styleFlag;
	
	private short typefaceIdx;
	private short feoldTypecaceIdx;
	private short ANSITypefaceIdx;
	private short symbolTypefaceIdx;
	private short size;
	private short position;
	/**
	 * Stays null until a caller sets it; this class has no presence boolean for color.
	 */
	private GrColorAtomService grColorAtomService;
	
	/**
	 * Kept next to the raw styleFlag; nothing here converts one into the other.
	 */
	private MaskInDocument.StyleMask style;
	
	/**
	 * All seven default to false and change only through their setters.
	 */
	private boolean StyleFlagsFieldPresent;
	private boolean TypefacePresent;
	private boolean FEOldTypefacePresent;
	private boolean ANSITypefacePresent;
	private boolean SymbolTypefacePresent; 
	private boolean SizePresent; 
	private boolean PositionPresent;
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public int getCharacterFlag() {
		return characterFlag;
	}
	public void setCharacterFlag(int characterFlag) {
		this.characterFlag = characterFlag;
	}
	public short getStyleFlag() {
		return styleFlag;
	}
	public void setStyleFlag(short styleFlag) {
		this.styleFlag = styleFlag;
	}
	public short getTypefaceIdx() {
		return typefaceIdx;
	}
	public void setTypefaceIdx(short typefaceIdx) {
		this.typefaceIdx = typefaceIdx;
	}
	public short getFeoldTypecaceIdx() {
		return feoldTypecaceIdx;
	}
	public void setFeoldTypecaceIdx(short feoldTypecaceIdx) {
		this.feoldTypecaceIdx = feoldTypecaceIdx;
	}
	public short getANSITypefaceIdx() {
		return ANSITypefaceIdx;
	}
	/**
	 * The parameter name differs from the field, so the unqualified assignment reaches the field;
	 * renaming the parameter to ANSITypefaceIdx would make it assign to itself.
	 */
	public void setANSITypefaceIdx(short typefaceIdx) {
		ANSITypefaceIdx = typefaceIdx;
	}
	public short getSymbolTypefaceIdx() {
		return symbolTypefaceIdx;
	}
	public void setSymbolTypefaceIdx(short symbolTypefaceIdx) {
		this.symbolTypefaceIdx = symbolTypefaceIdx;
	}
	public short getSize() {
		return size;
	}
	public void setSize(short size) {
		this.size = size;
	}
	public short getPosition() {
		return position;
	}
	public void setPosition(short position) {
		this.position = position;
	}
	public GrColorAtomService getGrColorAtomService() {
		return grColorAtomService;
	}
	public void setGrColorAtomService(GrColorAtomService grColorAtomService) {
		this.grColorAtomService = grColorAtomService;
	}
	public MaskInDocument.StyleMask getStyle() {
		return style;
	}
	public void setStyle(MaskInDocument.StyleMask style) {
		this.style = style;
	}
	public boolean isStyleFlagsFieldPresent() {
		return StyleFlagsFieldPresent;
	}
	/**
	 * Field and parameter differ only in the case of the first letter, which is enough to keep
	 * them apart.
	 */
	public void setStyleFlagsFieldPresent(boolean styleFlagsFieldPresent) {
		StyleFlagsFieldPresent = styleFlagsFieldPresent;
	}
	public boolean isTypefacePresent() {
		return TypefacePresent;
	}
	public void setTypefacePresent(boolean typefacePresent) {
		TypefacePresent = typefacePresent;
	}
	public boolean isFEOldTypefacePresent() {
		return FEOldTypefacePresent;
	}
	public void setFEOldTypefacePresent(boolean oldTypefacePresent) {
		FEOldTypefacePresent = oldTypefacePresent;
	}
	public boolean isANSITypefacePresent() {
		return ANSITypefacePresent;
	}
	public void setANSITypefacePresent(boolean typefacePresent) {
		ANSITypefacePresent = typefacePresent;
	}
	public boolean isSymbolTypefacePresent() {
		return SymbolTypefacePresent;
	}
	public void setSymbolTypefacePresent(boolean symbolTypefacePresent) {
		SymbolTypefacePresent = symbolTypefacePresent;
	}
	public boolean isSizePresent() {
		return SizePresent;
	}
	public void setSizePresent(boolean sizePresent) {
		SizePresent = sizePresent;
	}
	public boolean isPositionPresent() {
		return PositionPresent;
	}
	public void setPositionPresent(boolean positionPresent) {
		PositionPresent = positionPresent;
	}
}
