/*
 * Reads, validates and writes the fixed 32-byte header of the File Information Block, with the
 * sixteen option flags packed into the options short. Each flag accessor goes through a static
 * BitField mask on options, and setDefaults builds a full options word by calling the setters in
 * turn. read checks the magic number and tests the autotext offset against the template and
 * autotext-only flags. write emits the same layout but uses constants for magic and version.
 */
package com.lanrobex.office.wio.convert.doc.types;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.google.analytics.tracking.android.Log;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

/**
 * Header fields of the File Information Block (FIB).
 */
public abstract class FIBAbstractType implements Serializable
{
	private static final long serialVersionUID = -7269751544419318332L;

	/**
	 * Matches the bytes read and written: nine shorts (18), three ints (12) and two single bytes
	 * (2) make 32.
	 */
	public int getSize() {
		return 32;
	}

	/**
	 * The setters called here cover all sixteen option bits between them, so options ends fully
	 * defined even if it held old bits. The result is 0x12F0: use1Table (0x200), spareFlag4096
	 * (0x1000) and encryption bits 0xF0.
	 */
	public void setDefaults()
	{
		fibVersion = 0xC1;
		langID = 0x0409;
		autoTextOffset = 0;
		setTemplate(false);
		setOnlyAutoText(false);
		setIncrementalSave(false);
		setHasPictures(false);
		setEncryptionBits(0xF);
		setEncrypted(false);
		setUse1Table(true);
		setSpareFlag1024(false);
		setWriteReservation(false);
		setSpareFlag4096(true);
		setLoadOverride(false);
		setFarEast(false);
		setObfuscated(false);
		fibBack = 0xBF;
		key = 0;
		history = 0;
		defaultExtendedCharacter = 0;
		internalExtendedCharacter = 0;
		firstCharacterOffset = 0;
		lastCharacterOffset = 0;
	}

	public static enum WordVersion {
        word97, 
        word2000, 
        word2002,
        word2003, 
        word2007 
	}

	// Pair for option bits or flags
	private static final BitField templateFlag = BitFieldFactory.getInstance(0x1);
	private static BitField onlyAutoTextFlag = BitFieldFactory.getInstance(0x2);
	private static BitField incrementalSaveFlag = BitFieldFactory.getInstance(0x4);
	private static BitField hasPicturesFlag = BitFieldFactory.getInstance(0x8);
	/**
	 * A 4-bit field rather than a flag: setValue shifts its argument into bits 4 to 7, so
	 * setEncryptionBits(0xF) sets all four and 0x3 would give 0x30.
	 */
	private static BitField encryptionBits = BitFieldFactory.getInstance(0xF0);
	private static BitField encryptedFlag = BitFieldFactory.getInstance(0x100);
	private static BitField use1TableFlag = BitFieldFactory.getInstance(0x200);
	private static BitField spareFlag1024 = BitFieldFactory.getInstance(0x400);
	private static BitField writeReservationFlag = BitFieldFactory.getInstance(0x800);
	private static BitField spareFlag4096 = BitFieldFactory.getInstance(0x1000);
	private static BitField loadOverrideFlag = BitFieldFactory.getInstance(0x2000);
	private static BitField farEastFlag = BitFieldFactory.getInstance(0x4000);
	private static BitField obfuscatedFlag = BitFieldFactory.getInstance(0x8000);
	/**
	 * These masks apply to the history byte, not to options; isLoadOverridePage reads bit 0x4 of
	 * it.
	 */
	private static BitField historyFlag1 = BitFieldFactory.getInstance(0x1);
	private static BitField historyFlag2 = BitFieldFactory.getInstance(0x2);
	private static BitField loadOverridePageFlag = BitFieldFactory.getInstance(0x4);
	private static BitField historyFlag8 = BitFieldFactory.getInstance(0x8);
	private static BitField historyFlag16 = BitFieldFactory.getInstance(0x10);
	private static BitField historyMask448 = BitFieldFactory.getInstance(0x1c0);

	// FIB Fields
	protected int fibVersion;
	protected int langID;
	protected int autoTextOffset;
	protected short options;
	protected int fibBack;
	protected int key;
	protected short history;
	protected int defaultExtendedCharacter;
	protected int internalExtendedCharacter;
	protected int firstCharacterOffset;
	protected int lastCharacterOffset;

	/**
	 * Read a FIB from a stream.
	 * 
	 * @param data
	 *            The input stream, should already be at the correct position.
	 * 
	 * @throws IOException
	 *             If and I/O problem occurs while reading from the stream, or
	 *             the stream contain invalid data
	 */
	protected void read(CompoundStreamReader data) throws IOException
	{
		// Try to read from stream data
		short magic = data.readShort();

		// Compared as shorts because readShort sign-extends and 0xA5EC does not fit a positive
		// short. A wrong magic with its high bit set prints as eight hex digits, such as ffffa5ec.
		if (magic != (short) 0xA5EC)
		{
			throw new IOException("Illegal magic number : 0x"
					+ Integer.toHexString(magic));
		}

		fibVersion = data.readShort();

		if (fibVersion != 0xC1)
		{
			// An unexpected version only logs a warning, and parsing continues with the same
			// layout.
			Log.w("Unknow fib version : 0x" + Integer.toHexString(fibVersion));
		}

		// Unused fields are still read so that every later field stays at its fixed offset.
		data.readShort();// an unused field
		langID = data.readShort();
		autoTextOffset = data.readShort();
		options = data.readShort();
		fibBack = data.readShort();
		key = data.readInt();
		data.readByte();// an unused field.
		history = data.readByte();
		defaultExtendedCharacter = data.readShort();
		internalExtendedCharacter = data.readShort();
		firstCharacterOffset = data.readInt();
		lastCharacterOffset = data.readInt();

		// A non-zero autoTextOffset passes only when the template bit is set and the autotext-only
		// bit is clear. With both bits set, control reaches the else branch, and an offset of 0x10
		// throws the autotext-only error. With neither bit set it throws the not-a-template error.
		// A zero offset always passes.
		if (isOnlyAutoText() == false && isTemplate() == true)
		{
			// it is template
		}
		else
		{
			if (autoTextOffset != 0)
			{
				if (isOnlyAutoText() == true)
				{
				    throw new IOException(
						"This document only contain autotext but fib autotext offset is : 0x"
							+ Integer.toHexString(autoTextOffset));
				}
				else if (isTemplate() == false)
				{
				    throw new IOException(
						"This document doesn't a template document but fib autotext offset is : 0x"
							+ Integer.toHexString(autoTextOffset));
				}
			}
		}

	}

	/**
	 * Writes the layout read() parses, but magic and version are constants and both unused fields
	 * are zero, so a header read with another fibVersion is written back as 0xC1. Int fields are
	 * narrowed by casts to their on-disk width.
	 */
	public void write(OLEOutputStream2 writer) throws IOException {
		writer.writeShort((short)0xA5EC); // Magic number for FIB block
		writer.writeShort((short)0xC1); // fibVersion
		writer.writeShort((short)0); // an unused field
		writer.writeShort((short)langID);
		writer.writeShort((short)autoTextOffset);
		writer.writeShort(options);
		writer.writeShort((short)fibBack);
		writer.writeInt(key);
		writer.writeByte((byte)0); // an unused field.
		writer.writeByte((byte)history);
		writer.writeShort((short)defaultExtendedCharacter);
		writer.writeShort((short)internalExtendedCharacter);
		writer.writeInt(firstCharacterOffset);
		writer.writeInt(lastCharacterOffset);
	}

	public boolean isTemplate()
	{
		return templateFlag.isSet(options);
	}

	/**
	 * Clearing the template bit also zeroes autoTextOffset, since read() rejects a non-zero offset
	 * on a document that is not a template.
	 */
	public void setTemplate(boolean flag)
	{
		options = (short) templateFlag.setBoolean(options, flag);
		if (flag == false)
		{
			autoTextOffset = 0;
		}
	}

	public boolean isOnlyAutoText()
	{
		return onlyAutoTextFlag.isSet(options);
	}

	/**
	 * Setting the autotext-only bit zeroes autoTextOffset, since read() rejects a non-zero offset
	 * whenever that bit is set.
	 */
	public void setOnlyAutoText(boolean flag)
	{
		options = (short) onlyAutoTextFlag.setBoolean(options, flag);
		if (flag == true)
		{
			autoTextOffset = 0;
		}
	}

	public boolean isIncrementalSave()
	{
		return incrementalSaveFlag.isSet(options);
	}

	public void setIncrementalSave(boolean flag)
	{
		options = (short) incrementalSaveFlag.setBoolean(options, flag);
	}

	public boolean hasPictures()
	{
		return hasPicturesFlag.isSet(options);
	}

	public void setHasPictures(boolean flag)
	{
		options = (short) hasPicturesFlag.setBoolean(options, flag);
	}

	@SuppressWarnings("unused")
	private void setEncryptionBits(int idx)
	{
		options = (short) encryptionBits.setValue(options, idx);
	}

	public boolean isEncrypted()
	{
		return encryptedFlag.isSet(options);
	}

	public void setEncrypted(boolean flag)
	{
		options = (short) encryptedFlag.setBoolean(options, flag);
	}

	public boolean isUse1Table()
	{
		return use1TableFlag.isSet(options);
	}

	public void setUse1Table(boolean flag)
	{
		options = (short) use1TableFlag.setBoolean(options, flag);
	}

	@SuppressWarnings("unused")
	public void setSpareFlag1024(boolean flag)
	{
		options = (short) spareFlag1024.setBoolean(options, flag);
	}

	public boolean isWriteReservation()
	{
		return writeReservationFlag.isSet(options);
	}

	public void setWriteReservation(boolean flag)
	{
		options = (short) writeReservationFlag.setBoolean(options, flag);
	}

	@SuppressWarnings("unused")
	private void setSpareFlag4096(boolean flag)
	{
		options = (short) spareFlag4096.setBoolean(options, flag);
	}

	public boolean isLoadOverride()
	{
		return loadOverrideFlag.isSet(options);
	}

	public void setLoadOverride(boolean flag)
	{
		options = (short) loadOverrideFlag.setBoolean(options, flag);
	}

	public boolean isFarEast()
	{
		return farEastFlag.isSet(options);
	}

	public void setFarEast(boolean flag)
	{
		options = (short) farEastFlag.setBoolean(options, flag);
	}

	public boolean isObfuscated()
	{
		return obfuscatedFlag.isSet(options);
	}

	public void setObfuscated(boolean flag)
	{
		options = (short) obfuscatedFlag.setBoolean(options, flag);
	}

	public int getFibBack()
	{
		return this.fibBack;
	}

	public int getKey()
	{
		return this.key;
	}

	/**
	 * <p>Setter for the field <code>key</code>.</p>
	 *
	 * @param key a int.
	 */
	public void setKey(int key)
	{
		this.key = key;
	}

	@SuppressWarnings("unused")
	public boolean isLoadOverridePage()
	{
		// Tests the history byte, which read() stores in a short; the options word plays no part.
		return loadOverridePageFlag.isSet(history);
	}

	/** {@inheritDoc} */
	public String toString()
	{
		StringBuffer res = new StringBuffer();
		res.append("{\n");
		res.append("\tFibVersion=0x").append(
				Integer.toHexString(this.fibVersion)).append(";\n");
		res.append("\tLangID=").append(this.langID).append(";\n");
		res.append("\tAutoTextOffset=0x").append(Integer.toHexString(this.autoTextOffset)).append(";\n");
		res.append("\tIsTemlate=").append(this.isTemplate()).append(";\n");
		res.append("\tIsOnlyAutoText=").append(this.isOnlyAutoText())
				.append(";\n");
		res.append("\tIsIncrementalSave=").append(this.isIncrementalSave())
				.append(";\n");
		res.append("\tIsHasPictures=").append(this.hasPictures())
				.append(";\n");
		res.append("\tIsEncrypted=").append(this.isEncrypted()).append(";\n");
		res.append("\tIsUse1Table=").append(this.isUse1Table()).append(";\n");
		res.append("\tIsWriteReservation=").append(this.isWriteReservation())
				.append(";\n");
		res.append("\tIsLoadOverride=").append(this.isLoadOverride()).append(
				";\n");
		res.append("\tIsFarEast=").append(this.isFarEast()).append(";\n");
		res.append("\tIsObfuscated=").append(this.isObfuscated()).append(";\n");
		res.append("\tFibBack=").append(this.getFibBack()).append(";\n");
		res.append("\tKey=").append(this.getKey()).append(";\n");
		res.append("\tIsLoadOverridePage=").append(this.isLoadOverridePage())
				.append(";\n");
		res.append("}");
		return res.toString();
	}
}
