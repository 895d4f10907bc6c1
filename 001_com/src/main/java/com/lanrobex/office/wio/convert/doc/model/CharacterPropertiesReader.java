/*
 * Decodes a run of character property operations from a stream into a CharacterProperties object,
 * mostly by storing typed values under integer keys in its SpanProperties. readSpanInto drives the
 * loop: it reads each two-byte opcode, asks operandSize for the operand length, hands the opcode
 * to applySprm and then seeks past the operand, so a case that reads too few or no bytes does not
 * throw the stream out of step. Strike and revision operands are first stored raw on
 * CharacterProperties and only resolved after the loop, against values stored in the parent style.
 * The parent style is kept in a field set at the start of each read, so one instance reads one
 * span at a time.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.util.BooleanHolder;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.docmodel.properties.ArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CharacterPropertiesReader extends PropertyConverter
{
	public CharacterPropertiesReader(DocumentContext document)
	{
		super(document);
	}

	// Resolves a toggle operand against the inherited value and records whether it was set.
	private boolean resolveFlag(int flag, boolean inheritValue, BooleanHolder hasChange)
	{
		// resolveFlag only ever sets hasChange to true and never resets it, so callers share one
		// holder across several flags to learn whether any of them was explicitly set.
		boolean result = false;
		// Operand 0 or 1 forces false or true, 128 takes the inherited value without marking a
		// change, and 129 inverts the inherited value; any other value yields false and leaves
		// hasChange untouched.
		switch (flag)
		{
			case 0:
				hasChange.value = true;
				break;
			case 1:
				hasChange.value = true;
				result = true;
				break;
			case 128:
				result = inheritValue;
				break;
			case 129:
				if (!inheritValue)
					result = true;
				hasChange.value = true;
				break;
		}
		return result;
	}

	private void readColorSprm(IOLEDataStream input, int key, SpanProperties props) throws IOException
	{
		// colorOf turns the four-byte int operand into the colour that is stored under the given
		// key.
		props.putProperty(key, colorOf(input.readInt()));
	}

	private void readMappedByte(IOLEDataStream input, SpanProperties props) throws IOException
	{
		// The byte is signed, so operand bytes of 128 and above become negative keys that SPRM_MAP
		// does not contain; those and any other unmapped value fall back to 1, e.g. 5 is absent
		// and gives 1, while 6 gives 3.
		byte value = input.readByte();
		props.putProperty(106, IntProperty.of(SPRM_MAP.get(value, 1)));
	}
	
	private void applyRevisionFlags(CharacterProperties props)
	{
		int i;
		// The parent's key 114 value, or -1 with no parent, supplies the inherited state: 1 counts
		// as inherited added and 2 as inherited deleted.
		if (this.parentStyle != null)
			i = ((SpanProperties)this.parentStyle.getSpanProperties()).getIntProperty(114, -1);
		else
			i = -1;
		BooleanHolder changed = new BooleanHolder();
		changed.value = false;
		boolean addedRevision = resolveFlag(props.addedRevision, i == 1, changed);
		boolean deletedRevision = resolveFlag(props.deletedRevision, i == 2, changed);
		// Key 114 is written only when at least one operand was explicitly set; added takes
		// priority over deleted, so both true yields 1.
		if (changed.value)
		{
			if (addedRevision)
				props.spanProperties.putProperty(114, IntProperty.of(1));
			else if (deletedRevision)
				props.spanProperties.putProperty(114, IntProperty.of(2));
			else
				props.spanProperties.putProperty(114, IntProperty.of(0));
		}
	}

	private void applyStrikeFlags(CharacterProperties props)
	{
		int i;
		// Key 115 packs four flags into one number, so the parent's value is unpacked: 5 counts as
		// both strikethrough and underline, 4 as strikethrough only, 1 as underline only, 3 as
		// doubleStrike and 2 as strike.
		if (this.parentStyle != null)
			i = ((SpanProperties)this.parentStyle.getSpanProperties()).getIntProperty(115, -1);
		else
			i = -1;
		BooleanHolder changed = new BooleanHolder();
		changed.value = false;
		boolean strikethrough = resolveFlag(props.strikethrough, (i == 4) || (i == 5), changed);
		boolean underline = resolveFlag(props.underline, (i == 1) || (i == 5), changed);
		boolean dstrike = resolveFlag(props.doubleStrike, i == 3, changed);
		boolean strike = resolveFlag(props.strike, i == 2, changed);
		// The first matching branch decides the packed value. Example: the parent holds 5, a
		// strikethrough operand of 129 inverts the inherited true to false and marks a change, an
		// underline operand of 128 keeps the inherited true, so 1 is written.
		if (changed.value)
			if (strikethrough && underline)
				props.spanProperties.putProperty(115, IntProperty.of(5));
			else if (strikethrough)
				props.spanProperties.putProperty(115, IntProperty.of(4));
			else if (underline)
				props.spanProperties.putProperty(115, IntProperty.of(1));
			else if (dstrike)
				props.spanProperties.putProperty(115, IntProperty.of(3));
			else if (strike)
				props.spanProperties.putProperty(115, IntProperty.of(2));
			else
				props.spanProperties.putProperty(115, IntProperty.of(0));
	}

	protected boolean readFlag(IOLEDataStream input, boolean inheritValue) throws IOException
	{
		// Unlike resolveFlag, the byte is tested with mask 0x81, so any value with the high bit
		// set counts: high bit set with low bit clear keeps inheritValue, both set inverts it, and
		// any other value besides 0 and 1 gives false; sign extension of the byte does not change
		// the masked result.
		boolean result = inheritValue;
		byte flag = input.readByte();
		if (flag == 0)
			result = false;
		else if (flag == 1)
			result = true;
		else if ((flag & 0x81) == 128)
			result = inheritValue;
		else if ((flag & 0x81) == 129)
			if (result)
				result = false;
			else
				result = true;
		else
			result = false;
		return result;
	}
	
	protected void readToggle(IOLEDataStream input, int key, SpanProperties props) throws IOException
	{
		// Values other than 0, 1 and 129, including 128, store nothing, so the key keeps whatever
		// it already held in this run.
		short opcode = this.readShort(input);
		if (opcode == 0)
			props.putProperty(key, BooleanProperty.FALSE);
		else if (opcode == 1)
			props.putProperty(key, BooleanProperty.TRUE);
		else if (opcode == 129)
		{
			// Inverts the value inherited from the parent style.
			boolean inherited = false;
			if (this.parentStyle != null)
			{
				SpanProperties inheritedProperties = (SpanProperties) parentStyle.getSpanProperties();
				if (inheritedProperties != null)
				{
					// The cast expects the parent to store a BooleanProperty under this key; an
					// absent value counts as false, so with no parent or no value, 129 stores
					// true.
					BooleanProperty value = (BooleanProperty) inheritedProperties.getProperty(key);
					if (value != null)
						inherited = value.getValue();
				}
			}
			props.putProperty(key, BooleanProperty.of(!inherited));
		}
	}

	protected void readOptionalFlag(IOLEDataStream input, CharacterProperties props) throws IOException
	{
		// Reads two four-byte unsigned values: a string index resolved by getFontIndex, and the
		// character kept on props. The span is marked hidden whatever the lookup gives, and a
		// lookup result of -1 leaves both keys 100 and 103 unset.
		int stringIndex = input.readUnsignedInt();
		char character = (char) input.readUnsignedInt();
		props.hidden = true;
		props.character = character;
		int fontIndex = this.document.getFontIndex(stringIndex);
		if (fontIndex != -1)
		{
			props.spanProperties.putProperty(100, IntProperty.of(fontIndex));
			props.spanProperties.putProperty(103, IntProperty.of(fontIndex));
		}
	}

	/**
	 * Table for readMappedByte from operand byte to the value stored under key 106; keys are added
	 * in ascending order, which SparseIntArray.append handles by adding each at the end.
	 */
	static final SparseIntArray SPRM_MAP;
	
	/**
	 * Style whose span properties supply inherited values; it is replaced at the start of every
	 * readSpanInto call and read by readToggle and by both flag resolvers that run after the loop.
	 */
	SpanStyle parentStyle;
	
	static {
		SPRM_MAP = new SparseIntArray();
		SPRM_MAP.append(0, 0);
		SPRM_MAP.append(1, 1);
		SPRM_MAP.append(2, 17);
		SPRM_MAP.append(3, 2);
		SPRM_MAP.append(4, 4);
		SPRM_MAP.append(6, 3);
		SPRM_MAP.append(7, 5);
		SPRM_MAP.append(9, 6);
		SPRM_MAP.append(10, 7);
		SPRM_MAP.append(11, 9);
		SPRM_MAP.append(20, 16);
		SPRM_MAP.append(23, 14);
		SPRM_MAP.append(25, 13);
		SPRM_MAP.append(26, 12);
		SPRM_MAP.append(27, 11);
		SPRM_MAP.append(39, 8);
		SPRM_MAP.append(43, 10);
		SPRM_MAP.append(55, 15);
	}
	
	public void applySprm(IOLEDataStream input, int operandSize, short opcode, CharacterProperties props) throws IOException{
		// Only the low nine bits are kept, and the cast to byte then drops bit 8 as well, so
		// 0x0183 and 0x0083 both become -125. A case need not consume exactly operandSize bytes,
		// because readSpanInto seeks past the operand afterwards; the default case reads nothing.
		switch((byte)(opcode & 0x1ff))
		{
		case -125:
			// Snapshots a copy of the properties applied so far in this run, so operations that
			// come later in the run are not included in the stored container.
			RevisionsProperties revisionsProperties = new RevisionsProperties();
			revisionsProperties.putProperty(1805, new ContainerProperty(props.spanProperties.copy()));
			props.spanProperties.putProperty(138, new ContainerProperty(revisionsProperties));
			break;
		case -119:
			props.spanProperties.putProperty(198, new StringProperty("unknow"));
			// Skips one byte and then two bytes before readString consumes the four-byte
			// timestamp.
			input.readByte();
			input.readShort();
			props.spanProperties.putProperty(197, new StringProperty(readString(input)));
			break;
		case 0:
			this.readToggle(input, 131, props.spanProperties);
			break;
		case 1:
			this.readToggle(input, 132, props.spanProperties);
			break;
		case 2:
			this.readToggle(input, 116, props.spanProperties);
			break;
		case 3:
			props.charPosition = input.readInt();
			break;
		case 4:
			props.spanProperties.putProperty(1811, new StringProperty("unknow"));
			break;
		case 5:
			props.spanProperties.putProperty(1813, new StringProperty(readString(input)));
			break;
		case 6:
			props.kind = input.readByte();
			break;
		case 9:
			readOptionalFlag(input, props);
			break;
		case 10:
			props.deleted = input.readByte() != 0;
			break;
		case 12:
			short highlightIndex = input.readUnsignedShort();
			props.spanProperties.putProperty(119, HighlightProperty.of(highlightIndex));
			break;
		case 21:
			props.spanProperties.putProperty(134, IntProperty.of(input.readInt()));
			break;
		case 22:
			props.spanProperties.putProperty(135, IntProperty.of(input.readInt()));
			break;
		case 23:
			props.spanProperties.putProperty(136, IntProperty.of(input.readInt()));
			break;
		case 48:
			int ascii_fontRef = input.readUnsignedInt();
			int font = this.document.getStyleIndex(ascii_fontRef);
			if (font != -1)
				props.spanProperties.putProperty(0, IntProperty.of(font));
			break;
		case 53:
			this.readToggle(input, 105, props.spanProperties);
			break;
		case 54:
			this.readToggle(input, 104, props.spanProperties);
			break;
		case 55:
			// Cases 55, 56, 57, 83, 84 and 88 only store their raw two-byte operand;
			// applyStrikeFlags and applyRevisionFlags resolve them after the loop, so a later
			// operand of the same kind overwrites an earlier one.
			props.addedRevision = this.readShort(input);
			break;
		case 56:
			props.strikethrough = this.readShort(input);
			break;
		case 57:
			props.underline = this.readShort(input);
			break;
		case 58:
			this.readToggle(input, 127, props.spanProperties);
			break;
		case 59:
			this.readToggle(input, 128, props.spanProperties);
			break;
		case 60:
			this.readToggle(input, 116, props.spanProperties);
			break;
		case 62:
			this.readMappedByte(input, props.spanProperties);
			break;
		case 64:
			short constantValue = input.readShort();
			props.spanProperties.putProperty(117, IntProperty.of(constantValue));
			break;
		case 66:
			short color = input.readUnsignedShort();
			// Key 108 is filled here only when nothing set it earlier in the run, so a colour from
			// case 112 applied first wins, while case 112 applied later overwrites this one;
			// operand 0 gives ColorProperty.AUTO.
			if (props.spanProperties.getProperty(108) == null)
			{
			    ColorProperty highlightColor = ColorProperty.AUTO;
			    if (color != 0)
			        highlightColor = new ColorProperty(HighlightProperty.toColor(color));
				props.spanProperties.putProperty(108, highlightColor);
			}
			break;
		case 67:
			int sz = input.readUnsignedInt();
			props.spanProperties.putProperty(107, IntProperty.of(sz));
			break;
		case 69:
			short up_amount = input.readShort();
			props.spanProperties.putProperty(130, IntProperty.of(up_amount));
			break;
		case 72:
			short unsignedValue = input.readUnsignedShort();
			props.spanProperties.putProperty(112, IntProperty.of(unsignedValue));
			break;
		case 79:
			int hyper_index = input.readUnsignedInt();
			// Cases 79, 80, 81 and 94 each resolve the operand through getFontIndex and write keys
			// 100, 102, 103 and 101 respectively, skipping the write when the lookup returns -1.
			hyper_index = this.document.getFontIndex(hyper_index);
			if (hyper_index != -1)
				props.spanProperties.putProperty(100, IntProperty.of(hyper_index));
			break;
		case 80:
			hyper_index = input.readUnsignedInt();
			hyper_index = this.document.getFontIndex(hyper_index);
			if (hyper_index != -1)
				props.spanProperties.putProperty(102, IntProperty.of(hyper_index));
			break;
		case 81:
			hyper_index = input.readUnsignedInt();
			hyper_index = this.document.getFontIndex(hyper_index);
			if (hyper_index != -1)
				props.spanProperties.putProperty(103, IntProperty.of(hyper_index));
			break;
		case 82:
			short def_scale = input.readShort();
			props.spanProperties.putProperty(129, IntProperty.of(def_scale));
			break;
		case 83:
			props.deletedRevision = this.readShort(input);
			break;
		case 84:
			props.doubleStrike = this.readShort(input);
			break;
		case 87:
			this.readByteArraySprm(input, 137, props.spanProperties);
			break;
		case 88:
			props.strike = this.readShort(input);
			break;
		case 90:
			this.readToggle(input, 123, props.spanProperties);
			break;
		case 94:
			hyper_index = input.readUnsignedInt();
			hyper_index = this.document.getFontIndex(hyper_index);
			if (hyper_index != -1)
				props.spanProperties.putProperty(101, IntProperty.of(hyper_index));
			break;
		case 99:
			props.spanProperties.putProperty(1810, new StringProperty("unknow"));
			break;
		case 100:
			props.spanProperties.putProperty(1812, new StringProperty(readString(input)));
			break;
		case 101:
			this.readBorderIfSet(input, props.spanProperties, 120);
			break;
		case 102:
			this.readHighlightsSprm(input, props.spanProperties, 111, 110, 109);
			break;
		case 112:
			this.readColorSprm(input, 108, props.spanProperties);
			break;
		case 113:
			this.readIntAndColorsSprm(input, props.spanProperties, 111, 110, 109);
			break;
		case 114:
			this.readBorderIfPresent(input, props.spanProperties, 120);
			break;
		case 119:
			this.readColorSprm(input, 113, props.spanProperties);
			break;
		default:
			break;
		}
	}

	private String readString(IOLEDataStream input) throws IOException {
		// Decodes the four bytes with DateTimeStamp and formats them as
		// year-month-dayThour:minute:00Z, padding every field except the year to two digits; the
		// seconds are always 00.
		DateTimeStamp lastModifiedDateTimeStamp=new DateTimeStamp(input.readBytes(4),0);
		String year=String.valueOf(lastModifiedDateTimeStamp.getYear());
		String month=String.valueOf(lastModifiedDateTimeStamp.getMonth());
		String day=String.valueOf(lastModifiedDateTimeStamp.getDay());
		String hour=String.valueOf(lastModifiedDateTimeStamp.getHour());
		String minute=String.valueOf(lastModifiedDateTimeStamp.getMinute());
		
		month = padTwoDigits(month);
		day = padTwoDigits(day);
		hour = padTwoDigits(hour);
		minute = padTwoDigits(minute);
		return year+"-"+month+"-"+day+"T"+hour+":"+minute+":00"+"Z";
	}

	/**
	 * Integer.valueOf parses the text, so "7" becomes "07" and "12" stays "12"; text that is not a
	 * number makes it throw NumberFormatException.
	 */
	private String padTwoDigits(String s)
    {
        // add leading 0 if there's only one digit
        if (Integer.valueOf(s) < 10) {
            return "0" + s;
        } else {
            return s;
        }
    }

	private void readByteArraySprm(IOLEDataStream input, int key, SpanProperties props) throws IOException
	{
		List<Byte> values = new ArrayList<Byte>();
		// Always reads exactly seven bytes, whatever operandSize says; the seek in readSpanInto
		// afterwards realigns the stream with the next opcode.
		byte[] tempbytes = new byte[7]; 
		input.readFully(tempbytes);
		for(int i=0; i<tempbytes.length; i++)
			values.add(tempbytes[i]);
		props.putProperty(key, new ArrayProperty(values));
	}
	
	public CharacterProperties readSpan(IOLEDataStream input, SpanStyle style) throws IOException
	{
		// Starts from a fresh CharacterProperties, whereas readSpanInto can add to properties
		// already filled by an earlier read.
		CharacterProperties props = new CharacterProperties();
		this.readSpanInto(input, props, style);
		return props;
	}
	
	public void readSpanInto(IOLEDataStream input, CharacterProperties props, SpanStyle style) throws IOException
	{
		// Must be assigned before the loop, because readToggle and both resolvers called after it
		// read the parent style.
		this.parentStyle = style;
		while (!input.isAtEnd())
		{
			short opcode = input.readShort();
			// The top three bits give the operand type; int promotion sign-extends the short, but
			// the mask keeps only bits 13 to 15, e.g. 0x6A03 gives 3 and 0xC000 gives 6.
			byte operandType = (byte) ((opcode & 0xe000) >> 0xD);
			int operandSize = this.operandSize(input, operandType, opcode);
			// Position after whatever operandSize consumed; seeking to it plus operandSize lands
			// exactly on the next opcode.
			long loc = input.getPosition();
			this.applySprm(input, operandSize, opcode, props);
			input.seek(IOLEDataStream.SeekType.begin, loc + operandSize);
		}
		// Both resolvers must run after the loop so they see every raw operand in the run; they
		// write separate keys and read only the parent style, so their relative order does not
		// matter.
		this.applyStrikeFlags(props);
		this.applyRevisionFlags(props);
	
	}
	public CharacterProperties readStyledSpan(IOLEDataStream input, SpanStyle style) throws IOException
	{
		// Same as readSpan: a fresh CharacterProperties filled by readSpanInto.
		CharacterProperties props = new CharacterProperties();
		this.readSpanInto(input, props, style);
		return props;
	}

	boolean hasChange = false;
}
