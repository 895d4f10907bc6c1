/*
 * Reads and writes one character formatting run through RecordInputStream and RecordOutputStream.
 * read takes an int flag word, then one optional field per tested bit: a style short when any of
 * the low 16 bits is set, then typeface, three further typeface indexes, size, a nested
 * GrColorAtomService for color, and position. write emits the flag and the same fields under the
 * same tests and in the same order, so the two methods must change together. The is...Present
 * getters decode characterFlag; the other members are plain accessors.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.atom.service.GrColorAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class CharacterRunService implements IOService {

	/**
	 * Not touched by read or write; only setLength changes it.
	 */
	private int length;
	private int characterFlag;
	private short styleFlag;
	
	private short typefaceIdx;
	private short feoldTypecaceIdx;
	private short ANSITypefaceIdx;
	private short symbolTypefaceIdx;
	private short size;
	private short position;
	private GrColorAtomService grColorAtomService;
	
	private boolean StyleFlagsFieldPresent;
	private boolean TypefacePresent;
	private boolean FEOldTypefacePresent;
	private boolean ANSITypefacePresent;
	private boolean SymbolTypefacePresent; 
	private boolean SizePresent; 
	private boolean PositionPresent;
	private boolean ColorPresent;
	
	
	public GrColorAtomService getGrColorAtomService() {
		return grColorAtomService;
	}
	public void setGrColorAtomService(GrColorAtomService grColorAtomService) {
		this.grColorAtomService = grColorAtomService;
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
	public void setANSITypefaceIdx(short typefaceIdx) {
		ANSITypefaceIdx = typefaceIdx;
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
	
	/**
	 * Each is...Present getter tests a bit of characterFlag directly, so its answer follows the
	 * last setCharacterFlag or read, not its own setter.
	 */
	public boolean isFEOldTypefacePresent() {
		return (getCharacterFlag() & 0x200000 ) != 0;
	}
	public void setFEOldTypefacePresent(boolean oldTypefacePresent) {
		FEOldTypefacePresent = oldTypefacePresent;
	}
	public boolean isANSITypefacePresent() {
		return (getCharacterFlag() & 0x400000 ) != 0;
	}
	public void setANSITypefacePresent(boolean typefacePresent) {
		ANSITypefacePresent = typefacePresent;
	}
	public boolean isColorPresent() {
		return (getCharacterFlag() & 0x40000 ) != 0;
	}
	public void setColorPresent(boolean colorPresent) {
		ColorPresent = colorPresent;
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
	
	public short getSymbolTypefaceIdx() {
		return symbolTypefaceIdx;
	}
	public void setSymbolTypefaceIdx(short symbolTypefaceIdx) {
		this.symbolTypefaceIdx = symbolTypefaceIdx;
	}
	/**
	 * True when any of the low 16 bits is set: flag 0x00010001 gives true, 0x00010000 gives false;
	 * read uses the same test before taking styleFlag.
	 */
	public boolean isStyleFlagsFieldPresent() {
		return (getCharacterFlag() & 0xffff ) != 0;
	}
	public void setStyleFlagsFieldPresent(boolean styleFlagsFieldPresent) {
		StyleFlagsFieldPresent = styleFlagsFieldPresent;
	}
	public boolean isTypefacePresent() {
		return (getCharacterFlag() & 0x10000 ) != 0;
	}
	public void setTypefacePresent(boolean typefacePresent) {
		TypefacePresent = typefacePresent;
	}
	public boolean isSymbolTypefacePresent() {
		return (getCharacterFlag() & 0x800000 ) != 0;
	}
	public void setSymbolTypefacePresent(boolean symbolTypefacePresent) {
		SymbolTypefacePresent = symbolTypefacePresent;
	}
	public boolean isSizePresent() {
		return (getCharacterFlag() & 0x20000 ) != 0;
	}
	public void setSizePresent(boolean sizePresent) {
		SizePresent = sizePresent;
	}
	public boolean isPositionPresent() {
		return (getCharacterFlag() & 0x80000 ) != 0;
	}
	public void setPositionPresent(boolean positionPresent) {
		PositionPresent = positionPresent;
	}
	
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}

	// The flag word is followed by the optional fields whose bits are set in it.
	@Override
	public void read(RecordInputStream ris) throws IOException{
		
		// The flag is read and stored first because every branch below tests it.
		int flag = ris.readInt();
		
		setCharacterFlag(flag);
		
		// The branches run in wire order, not bit order: 0x200000, 0x400000 and 0x800000 come
		// before 0x20000, 0x40000 and 0x80000. For example, flag 0x00030000 reads the typeface
		// index and then size, and nothing else.
		if((getCharacterFlag() & 0xffff ) != 0){
			setStyleFlag(ris.readShort());
		}
		if((getCharacterFlag() & 0x10000 ) != 0){
			setTypefaceIdx(ris.readShort());
		}
		if((getCharacterFlag() & 0x200000 ) != 0){
			setFeoldTypecaceIdx(ris.readShort());
		}
		if((getCharacterFlag() & 0x400000 ) != 0){
			setANSITypefaceIdx(ris.readShort());
		}
		if((getCharacterFlag() & 0x800000 ) != 0){
			setSymbolTypefaceIdx(ris.readShort());
		}
		if((getCharacterFlag() & 0x20000 ) != 0){
			setSize(ris.readShort());
		}
		if((getCharacterFlag() & 0x40000 ) != 0){
			// A new GrColorAtomService is made on each read and reads itself from the same stream
			// before position is taken.
			grColorAtomService = new GrColorAtomService();
			grColorAtomService.read(ris);
			setGrColorAtomService(grColorAtomService);
		}
		if((getCharacterFlag() & 0x80000 ) != 0){
			setPosition(ris.readShort());
		}
		
	}
	
	@Override
	public void write(RecordOutputStream ros) throws IOException{
		
		// Output depends only on characterFlag: a field set without its bit is not written, and a
		// set bit whose field was never set writes that field's default.
		ros.writeInt(getCharacterFlag());
		
		if((getCharacterFlag() & 0xffff ) != 0){
			ros.writeShort(getStyleFlag());
		}
		if((getCharacterFlag() & 0x10000 ) != 0){
			ros.writeShort(getTypefaceIdx());
		}
		if((getCharacterFlag() & 0x200000 ) != 0){
			ros.writeShort(getFeoldTypecaceIdx());
		}
		if((getCharacterFlag() & 0x400000 ) != 0){
			ros.writeShort(getANSITypefaceIdx());
		}
		if((getCharacterFlag() & 0x800000 ) != 0){
			ros.writeShort(getSymbolTypefaceIdx());
		}
		if((getCharacterFlag() & 0x20000 ) != 0){
			ros.writeShort(getSize());
		}
		if((getCharacterFlag() & 0x40000 ) != 0){
			// When bit 0x40000 is set, a GrColorAtomService must be held, from read or
			// setGrColorAtomService, or this call throws NullPointerException.
			getGrColorAtomService().write(ros);
		}
		if((getCharacterFlag() & 0x80000 ) != 0){
			ros.writeShort(getPosition());
		}
		
	}

	
	
}
