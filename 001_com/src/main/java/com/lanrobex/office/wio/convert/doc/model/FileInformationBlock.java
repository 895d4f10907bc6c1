/*
 * Models the file information block as a base part from FIBAbstractType followed by four handlers:
 * fixed shorts, fixed longs, the (offset, length) pair table and the trailing new-field shorts. A
 * stream is read in two steps, the constructor for the base part and readFrom for the handlers;
 * the version constructor instead builds empty handlers that setDefaults can fill. write and
 * getSize walk the same parts in the same order, so the size matches the bytes written. The
 * numbered accessors reach fixed long slots and pair indices directly, and readFrom derives the
 * version from the first new field.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FileInformationBlock extends FIBAbstractType implements Cloneable {
	private static final long serialVersionUID = -5440345872751570923L;
	/**
	 * The Word version, taken from the first new field when reading.
	 */
	private WordVersion _ver;
	/**
	 * After the stream constructor these handlers stay null until readFrom runs, so write,
	 * getSize, setDefaults and every accessor need readFrom first.
	 */
	private FIBShortHandler shorts;
	private FIBLongHandler longs;
	private FIBFieldHandler fields;
	private FIBNewFieldHandler newFields;

	/**
	 * Reads the base part of the block; the remaining parts are read by
	 * readFrom.
	 */
	public FileInformationBlock(CompoundStreamReader stream) throws IOException {
		// Seeking to 0 first makes the base read independent of where the stream was left.
		stream.seek(OLEOutputStream2.SeekType.begin, 0);
		super.read(stream);
		// This version is provisional; readFrom sets the final one from the new fields.
		_ver = WordVersion.word97;
	}

	public FileInformationBlock(WordVersion version) {
		_ver = version;
		shorts = new FIBShortHandler();
		longs = new FIBLongHandler();
		fields = new FIBFieldHandler(_ver);
		newFields = new FIBNewFieldHandler(_ver);
	}

	public void readFrom(CompoundStreamReader stream) throws IOException {
		// super.getSize() is called instead of getSize() because the override adds the handler
		// sizes, and the handlers are still null at this point.
		stream.seek(OLEOutputStream2.SeekType.begin, super.getSize());
		shorts = new FIBShortHandler();
		shorts.read(stream);
		longs = new FIBLongHandler();
		longs.read(stream);
		// The order (shorts, longs, pair table, new fields) mirrors write, so a block read here is
		// written back in the same layout.
		fields = new FIBFieldHandler(stream);
		newFields = new FIBNewFieldHandler(stream);
		// For example, a first new field of 268 gives word2003. Any value other than 217, 257 or
		// 268 gives word2007, and an empty list gives word97.
		if (newFields.getSize() != 0) {
			short nFibNew = newFields.getValue(0);
			if (nFibNew == 217) {
				_ver = WordVersion.word2000;
			} else if (nFibNew == 257) {
				_ver = WordVersion.word2002;
			} else if (nFibNew == 268) {
				_ver = WordVersion.word2003;
			} else {
				_ver = WordVersion.word2007;
			}
		} else {
			_ver = WordVersion.word97;
		}
	}

	@Override
	public void write(OLEOutputStream2 stream) throws IOException {
		// This order matches readFrom, which consumes these parts in sequence.
		super.write(stream);
		shorts.write(stream);
		longs.write(stream);
		fields.write(stream);
		newFields.write(stream);
	}

	/**
	 * Gets the size of this structure.
	 * 
	 * @return The size of the structure.
	 */
	@Override
	public int getSize() {
		// The literal 2 is the new fields' count short, since their getSize returns an element
		// count. For example, word97 handlers add 30 + 90 + 746 + 2 + 0 = 868 bytes to the base
		// size.
		return super.getSize() + shorts.getSize() + longs.getSize() + fields.getSize() + 2 + newFields.getSize() * 2;
	}

	@Override
	public void setDefaults() {
		// The parent's defaults are set first, then each handler's. Only the pair table and new
		// fields depend on the version chosen at construction.
		super.setDefaults();
		shorts.setDefaults();
		longs.setDefaults();
		fields.setDefaults();
		newFields.setDefaults();
	}

	public WordVersion getVersion() {
		return _ver;
	}

	/**
	 * Writes the value into long slot 0, replacing whatever read or setDefaults put there.
	 */
	public void setEncryptionBits(int bits) {
		longs.setValue(0, bits);
	}

	/**
	 * Each getLongN/setLongN below reads or writes long slot N, where N is fixed by the method
	 * name and runs from 3 to 10.
	 */
	public int getLong3() {
		return longs.getValue(3);
	}

	public void setLong3(int v) {
		longs.setValue(3, v);
	}

	public int getLong4() {
		return longs.getValue(4);
	}

	public void setLong4(int v) {
		longs.setValue(4, v);
	}

	public int getLong5() {
		return longs.getValue(5);
	}

	public void setLong5(int v) {
		longs.setValue(5, v);
	}

	public int getLong7() {
		return longs.getValue(7);
	}

	public void setLong7(int v) {
		longs.setValue(7, v);
	}

	public int getLong8() {
		return longs.getValue(8);
	}

	public void setLong8(int v) {
		longs.setValue(8, v);
	}

	public int getLong9() {
		return longs.getValue(9);
	}

	public int getLong10() {
		return longs.getValue(10);
	}

	/**
	 * Returns the start of pair 1, as read from the stream or set earlier.
	 */
	public int getFieldOffset1() {
		return fields.getStart(1);
	}

	/**
	 * Pairs 0 and 1 get the same start, and setFieldLengths01 does the same for their lengths.
	 */
	public void setFieldOffsets01(int v) {
		fields.setStart(0, v);
		fields.setStart(1, v);
	}

	public void setFieldLengths01(int v) {
		fields.setLength(0, v);
		fields.setLength(1, v);
	}

	/**
	 * Pairs 12, 13, 31 and 33 have their own offset and length accessors, and each also has an
	 * Alias setter further down that forwards here.
	 */
	public int getFieldOffset12() {
		return fields.getStart(12);
	}

	public void setFieldOffset12(int v) {
		fields.setStart(12, v);
	}

	public int getFieldLength12() {
		return fields.getLength(12);
	}

	public void setFieldLength12(int v) {
		fields.setLength(12, v);
	}

	public int getFieldOffset13() {
		return fields.getStart(13);
	}

	public void setFieldOffset13(int v) {
		fields.setStart(13, v);
	}

	public int getFieldLength13() {
		return fields.getLength(13);
	}

	public void setFieldLength13(int v) {
		fields.setLength(13, v);
	}

	public int getFieldOffset31() {
		return fields.getStart(31);
	}

	public void setFieldOffset31(int v) {
		fields.setStart(31, v);
	}

	public void setFieldLength31(int v) {
		fields.setLength(31, v);
	}

	public int getFieldOffset33() {
		return fields.getStart(33);
	}

	public void setFieldOffset33(int v) {
		fields.setStart(33, v);
	}

	public void setFieldLength33(int v) {
		fields.setLength(33, v);
	}

	/**
	 * The getters from here on each read one pair start at a fixed index; from getFieldLength50 on
	 * they read pair lengths instead.
	 */
	public int getFieldOffset50() {
		return fields.getStart(50);
	}

	public int getFieldOffset73() {
		return fields.getStart(73);
	}

	public int getFieldOffset4() {
		return fields.getStart(4);
	}

	public int getFieldOffset5() {
		return fields.getStart(5);
	}

	public int getFieldOffset42() {
		return fields.getStart(42);
	}

	public int getFieldOffset43() {
		return fields.getStart(43);
	}

	public int getFieldOffset22() {
		return fields.getStart(22);
	}

	public int getFieldOffset23() {
		return fields.getStart(23);
	}

	public int getFieldOffset46() {
		return fields.getStart(46);
	}

	public int getFieldOffset47() {
		return fields.getStart(47);
	}

	public int getFieldOffset2() {
		return fields.getStart(2);
	}

	public int getFieldOffset3() {
		return fields.getStart(3);
	}

	public int getFieldOffset6() {
		return fields.getStart(6);
	}

	public int getFieldOffset40() {
		return fields.getStart(40);
	}

	public int getFieldOffset74() {
		return fields.getStart(74);
	}

	public int getFieldOffset37() {
		return fields.getStart(37);
	}

	public int getFieldOffset21() {
		return fields.getStart(21);
	}

	public int getFieldOffset15() {
		return fields.getStart(15);
	}

	public int getFieldLength50() {
		return fields.getLength(50);
	}

	public int getFieldLength73() {
		return fields.getLength(73);
	}

	public int getFieldLength4() {
		return fields.getLength(4);
	}

	public int getFieldLength5() {
		return fields.getLength(5);
	}

	public int getFieldLength42() {
		return fields.getLength(42);
	}

	public int getFieldLength43() {
		return fields.getLength(43);
	}

	public int getFieldLength22() {
		return fields.getLength(22);
	}

	public int getFieldLength23() {
		return fields.getLength(23);
	}

	public int getFieldLength46() {
		return fields.getLength(46);
	}

	public int getFieldLength47() {
		return fields.getLength(47);
	}

	public int getFieldLength2() {
		return fields.getLength(2);
	}

	public int getFieldLength3() {
		return fields.getLength(3);
	}

	public int getFieldLength6() {
		return fields.getLength(6);
	}

	public int getFieldLength40() {
		return fields.getLength(40);
	}

	public int getFieldLength37() {
		return fields.getLength(37);
	}

	public int getFieldLength21() {
		return fields.getLength(21);
	}

	public int getFieldOffset11() {
		return fields.getStart(11);
	}

	public int getFieldLength11() {
		return fields.getLength(11);
	}

	/**
	 * The setters from here on each write one pair start at a fixed index, and from
	 * setFieldLength36 on one pair length. The new value appears in the next write call.
	 */
	public void setFieldOffset36(int i) {
		fields.setStart(36, i);
	}

	public void setFieldOffset24(int i) {
		fields.setStart(24, i);
	}

	public void setFieldOffset73(int i) {
		fields.setStart(73, i);
	}

	public void setFieldOffset32(int i) {
		fields.setStart(32, i);
	}

	public void setFieldOffset51(int i) {
		fields.setStart(51, i);
	}

	public void setFieldOffset30(int i) {
		fields.setStart(30, i);
	}

	public void setFieldOffset4(int i) {
		fields.setStart(4, i);
	}

	public void setFieldOffset5(int i) {
		fields.setStart(5, i);
	}

	public void setFieldOffset42(int i) {
		fields.setStart(42, i);
	}

	public void setFieldOffset43(int i) {
		fields.setStart(43, i);
	}

	public void setFieldOffset22(int i) {
		fields.setStart(22, i);
	}

	public void setFieldOffset23(int i) {
		fields.setStart(23, i);
	}

	public void setFieldOffset86(int i) {
		fields.setStart(86, i);
	}

	public void setFieldOffset46(int i) {
		fields.setStart(46, i);
	}

	public void setFieldOffset47(int i) {
		fields.setStart(47, i);
	}

	public void setFieldOffset19(int i) {
		fields.setStart(19, i);
	}

	public void setFieldOffset48(int i) {
		fields.setStart(48, i);
	}

	public void setFieldOffset18(int i) {
		fields.setStart(18, i);
	}

	public void setFieldOffset17(int i) {
		fields.setStart(17, i);
	}

	public void setFieldOffset16(int i) {
		fields.setStart(16, i);
	}

	public void setFieldOffset2(int i) {
		fields.setStart(2, i);
	}

	public void setFieldOffset3(int i) {
		fields.setStart(3, i);
	}

	public void setFieldOffset6(int i) {
		fields.setStart(6, i);
	}

	public void setFieldOffset40(int i) {
		fields.setStart(40, i);
	}

	public void setFieldOffset50(int i) {
		fields.setStart(50, i);
	}

	public void setFieldOffset74(int i) {
		fields.setStart(74, i);
	}

	/**
	 * Pair 94 exists only when the table has more than 94 pairs. A word97 table built from the
	 * version has 93 (0x5d), so this call throws ArrayIndexOutOfBoundsException there.
	 */
	public void setFieldOffset94(int i) {
		fields.setStart(94, i);
	}

	public void setFieldOffset91(int i) {
		fields.setStart(91, i);
	}

	public void setFieldOffset37(int i) {
		fields.setStart(37, i);
	}

	public void setFieldOffset21(int i) {
		fields.setStart(21, i);
	}

	public void setFieldOffset15(int i) {
		fields.setStart(15, i);
	}

	public void setFieldLength36(int i) {
		fields.setLength(36, i);
	}

	public void setFieldLength24(int i) {
		fields.setLength(24, i);
	}

	public void setFieldLength73(int i) {
		fields.setLength(73, i);
	}

	public void setFieldLength32(int i) {
		fields.setLength(32, i);
	}

	public void setFieldLength51(int i) {
		fields.setLength(51, i);
	}

	public void setFieldLength30(int i) {
		fields.setLength(30, i);
	}

	public void setFieldLength4(int i) {
		fields.setLength(4, i);
	}

	public void setFieldLength5(int i) {
		fields.setLength(5, i);
	}

	public void setFieldLength42(int i) {
		fields.setLength(42, i);
	}

	public void setFieldLength43(int i) {
		fields.setLength(43, i);
	}

	public void setFieldLength22(int i) {
		fields.setLength(22, i);
	}

	public void setFieldLength23(int i) {
		fields.setLength(23, i);
	}

	public void setFieldLength86(int i) {
		fields.setLength(86, i);
	}

	public void setFieldLength46(int i) {
		fields.setLength(46, i);
	}

	public void setFieldLength47(int i) {
		fields.setLength(47, i);
	}

	public void setFieldLength19(int i) {
		fields.setLength(19, i);
	}

	public void setFieldLength48(int i) {
		fields.setLength(48, i);
	}

	public void setFieldLength18(int i) {
		fields.setLength(18, i);
	}

	public void setFieldLength17(int i) {
		fields.setLength(17, i);
	}

	public void setFieldLength16(int i) {
		fields.setLength(16, i);
	}

	public void setFieldLength2(int i) {
		fields.setLength(2, i);
	}

	public void setFieldLength3(int i) {
		fields.setLength(3, i);
	}

	public void setFieldLength6(int i) {
		fields.setLength(6, i);
	}

	public void setFieldLength40(int i) {
		fields.setLength(40, i);
	}

	public void setFieldLength50(int i) {
		fields.setLength(50, i);
	}

	public void setFieldLength74(int i) {
		fields.setLength(74, i);
	}

	/**
	 * Like setFieldOffset94, this needs a table of more than 94 pairs.
	 */
	public void setFieldLength94(int i) {
		fields.setLength(94, i);
	}

	public void setFieldLength91(int i) {
		fields.setLength(91, i);
	}

	public void setFieldLength37(int i) {
		fields.setLength(37, i);
	}

	public void setFieldLength21(int i) {
		fields.setLength(21, i);
	}

	public void setFieldLength15(int i) {
		fields.setLength(15, i);
	}

	/**
	 * Pair 11's setters match getFieldOffset11 and getFieldLength11 above.
	 */
	public void setFieldOffset11(int i) {
		fields.setStart(11, i);
	}

	public void setFieldLength11(int i) {
		fields.setLength(11, i);
	}

	// aliases delegating to the accessors above
	public int getFieldOffsetPrimary() {
		// The primary getter reads pair 1 only, while both primary setters write pairs 0 and 1
		// together.
		return getFieldOffset1();
	}

	public void setFieldOffsetsPrimary(int i) {
		setFieldOffsets01(i);
	}

	public void setFieldLengthsPrimary(int i) {
		setFieldLengths01(i);
	}

	/**
	 * Each Alias setter below only forwards to the setter with the same number, so both names
	 * change the same pair.
	 */
	public void setFieldOffset31Alias(int i) {
		setFieldOffset31(i);
	}

	public void setFieldLength31Alias(int i) {
		setFieldLength31(i);
	}

	public void setFieldOffset12Alias(int i) {
		setFieldOffset12(i);
	}

	public void setFieldLength12Alias(int i) {
		setFieldLength12(i);
	}

	public void setFieldOffset13Alias(int i) {
		setFieldOffset13(i);
	}

	public void setFieldLength13Alias(int i) {
		setFieldLength13(i);
	}

	public void setFieldOffset33Alias(int i) {
		setFieldOffset33(i);
	}

	public void setFieldLength33Alias(int i) {
		setFieldLength33(i);
	}

}
