/*
 * Decodes a stream of character formatting records into a ParagraphFormatInfo, resolving on/off
 * values against the span style passed to readSprms. The low nine bits of each record select a
 * case in applySprm. That case stores a numbered property, fills a raw field of the info, or keeps
 * an underline or emphasis operand for later. Once the stream is exhausted, resolveEmphasis and
 * resolveUnderline combine the kept operands with the style's values into single properties. The
 * style is held in a field for the whole pass, and each readSprms call replaces it.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.StreamReader;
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
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpanPropertiesReader extends PropertyConverter {
	/**
	 * Maps the stored byte code to the model value used by readStyleIndex; codes not listed read
	 * as 1.
	 */
	final static SparseIntArray sprmCodes = new SparseIntArray();
	static
	{
		sprmCodes.append(0, 0);
		sprmCodes.append(1, 1);
		sprmCodes.append(2, 17);
		sprmCodes.append(3, 2);
		sprmCodes.append(4, 4);
		sprmCodes.append(6, 3);
		sprmCodes.append(7, 5);
		sprmCodes.append(9, 6);
		sprmCodes.append(10, 7);
		sprmCodes.append(11, 9);
		sprmCodes.append(20, 16);
		sprmCodes.append(23, 14);
		sprmCodes.append(25, 13);
		sprmCodes.append(26, 12);
		sprmCodes.append(27, 11);
		sprmCodes.append(39, 8);
		sprmCodes.append(43, 10);
		sprmCodes.append(55, 15);
	}
	/**
	 * Set at the start of every readSprms call and read by the toggle helpers; null means no style
	 * values apply.
	 */
	SpanStyle style;

	boolean dirty = false;

	public SpanPropertiesReader(DocumentContext converter) {
		super(converter);
	}

	/**
	 * Returns whether the option ends up on: 0 gives off, 1 gives on, 0x80 keeps hasSprm and 0x81
	 * gives its opposite. Every one of these except 0x80 marks sprmValue, and any other code gives
	 * off without marking.
	 */
	private boolean resolveToggle(int sprm, boolean hasSprm, BooleanRef sprmValue) {
		boolean result = false;

		switch(sprm)
		{
		case SPRM_TOGGLE_OFF:
			result = hasSprm;
			break;

		case SPRM_TOGGLE_ON:
			sprmValue.value = true;
			if (!hasSprm) {
				result = true;
			}
			break;

		case SPRM_TOGGLE_ONE:
			result = true;
			sprmValue.value = true;
			break;

		case SPRM_TOGGLE_ZERO:
			sprmValue.value = true;
			break;
		}
		return result;
	}

	private void readToggleValue(StreamReader dataStream, int propertyId,
			SpanProperties properties) throws IOException {
		// The four-byte operand is stored as a color property.
		int value = dataStream.readInt();
		properties.putProperty(propertyId,                                                              
				toColorProperty(value));
	}


	private void readStyleIndex(StreamReader dataStream, SpanProperties properties) throws IOException {
		// The byte is signed, so codes from 0x80 up become negative keys and fall to the default
		// 1; code 3, for example, yields 2.
		byte value = dataStream.readByte();
		properties.putProperty(106, IntProperty.of(sprmCodes.get(value, 1)));
	}


	private void resolveUnderline(ParagraphFormatInfo formatInfo) {
		int styleU;
		// Style underline 1 counts as single and 2 as double; without a style neither is set.
		if (style != null) {
			styleU = ((SpanProperties) style.getSpanProperties()).getInt(UNDERLINE, -1);
		} else {
			styleU = -1;
		}
		BooleanRef anyChanged = new BooleanRef();
		anyChanged.value = false;

		boolean single = resolveToggle(formatInfo.underlineSingle, styleU == 1, anyChanged);
		boolean dbl = resolveToggle(formatInfo.underlineDouble, styleU == 2, anyChanged);

		// Nothing is written unless an operand set a value explicitly. Single wins over double,
		// and both off writes 0. For example, style 1 with a single operand of 0x81 gives single
		// off, and with double not turned on the result is 0.
		if (anyChanged.value) {
			if (single) {
				formatInfo.properties.putProperty(UNDERLINE, IntProperty.of(1));
			} else if (dbl) {
				formatInfo.properties.putProperty(UNDERLINE, IntProperty.of(2));
			} else {
				formatInfo.properties.putProperty(UNDERLINE, IntProperty.of(0));
			}
		}
	}


	private void resolveEmphasis(ParagraphFormatInfo formatInfo) {
		int styleU;
		if (style != null) {
			styleU = ((SpanProperties) style.getSpanProperties()).getInt(EMPHASIS, -1);
		} else {
			styleU = -1;
		}
		BooleanRef anyChanged = new BooleanRef();
		anyChanged.value = false;

		// Style value 5 counts as both 4 and 1, so it feeds the first two toggles.
		boolean d = resolveToggle(formatInfo.emphasis4, styleU == 4 || styleU == 5, anyChanged);
		boolean p = resolveToggle(formatInfo.emphasis1, styleU == 1 || styleU == 5, anyChanged);
		boolean a = resolveToggle(formatInfo.emphasis3, styleU == 3, anyChanged);
		boolean s = resolveToggle(formatInfo.emphasis2, styleU == 2, anyChanged);

		// The first match wins in the order d with p, then d, p, a, s, giving 5, 4, 1, 3 and 2,
		// else 0; for example, operands of 1 for both emphasis4 and emphasis1 give 5.
		if (anyChanged.value) {
			if (d && p) {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of(0x05));
			} else if (d) {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of( 0x04));
			} else if (p) {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of( 0x01));
			} else if (a) {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of( 0x03));
			} else if (s) {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of( 0x02));
			} else {
				formatInfo.properties.putProperty(EMPHASIS, IntProperty.of( 0x00));
			}
		}
	}

	protected void readToggleProperty(StreamReader dataStream, int propertyId,
			SpanProperties properties) throws IOException {
		// 0 and 1 store false and true, and 0x80 stores nothing. 0x81 stores the opposite of the
		// style's value, reading false when the style or its property is missing, and other codes
		// are ignored.
		short b = readShort(dataStream);
		if (b == SPRM_TOGGLE_ZERO) {
			properties.putProperty(propertyId, BooleanProperty.FALSE);
		} else if (b == SPRM_TOGGLE_ONE) {
			properties.putProperty(propertyId, BooleanProperty.TRUE);
		} else if (b == SPRM_TOGGLE_OFF) {
			// the style's value is kept
		} else if (b == SPRM_TOGGLE_ON) {
			SpanProperties props = null;
			BooleanProperty prop = null;
			boolean value = false;

			if (style != null && ((props = (SpanProperties) style.getSpanProperties()) != null)
					&& ((prop = (BooleanProperty) props.getPropertyIfSet(propertyId)) != null)) {

				value = prop.getValue();
			}

			properties.putProperty(propertyId, BooleanProperty.valueOf(!value));
		}
	}



	private static final int SPRM_TOGGLE_ZERO = 0;
	private static final int SPRM_TOGGLE_ONE = 1;
	private static final int SPRM_TOGGLE_OFF = 0x80;
	private static final int SPRM_TOGGLE_ON = 0x81;
	private static final int UNDERLINE = 0x72;
	private static final int EMPHASIS = 0x73;

	public void applySprm(StreamReader dataStream, int paramSize, short sprm, ParagraphFormatInfo formatInfo) throws IOException {
		// The key stays a full nine-bit int rather than a byte, so codes such as 0x83 and 0x89 are
		// reachable.
		int sprmKey = sprm & 0x1ff;
		switch (sprmKey) {
		case 0x83:
		{
			RevisionsProperties revisionsProp=new RevisionsProperties();
			// Reads no operand and copies the properties gathered so far, so only records earlier
			// in the stream end up in the revision snapshot.
			revisionsProp.putProperty(1805, new ContainerProperty(formatInfo.properties.copy()));
			formatInfo.properties.putProperty(138, new ContainerProperty(revisionsProp));
		}
			break;
		case 0x89:
			formatInfo.properties.putProperty(198, new StringProperty("unknow")) ;
			// A byte and a short are read and discarded before the four-byte timestamp.
			dataStream.readByte();
			dataStream.readShort();
			formatInfo.properties.putProperty(197, new StringProperty(readDateTime(dataStream)));
			break;
		case 0:
			readToggleProperty(dataStream, 131, formatInfo.properties);
			break;
		case 1:
			readToggleProperty(dataStream, 132, formatInfo.properties);
			break;
		case 2:
			readToggleProperty(dataStream, 116, formatInfo.properties);
			break;
		case 3:
			formatInfo.picLocation = dataStream.readInt();
			break;
		case 4:
			formatInfo.properties.putProperty(1811, new StringProperty("unknow")) ;
			break;
		case 5:
			formatInfo.properties.putProperty(1813, new StringProperty(readDateTime(dataStream))) ;
			break;
		case 6:
			formatInfo.dataFlag = dataStream.readByte();
			break;
		case 9:
			readSymbolChar(dataStream, formatInfo);
			break;
		case 10:
			formatInfo.isOle2 = dataStream.readByte() != 0;
			break;
		case 12:
		{
			short color = dataStream.readUnsignedByte() ;
			formatInfo.properties.putProperty(119, HighlightProperty.fromIndex(color));
		}
		break;
		case 21:
			formatInfo.properties.putProperty(134, IntProperty.of(dataStream.readInt()));
			break;
		case 22:
			formatInfo.properties.putProperty(135, IntProperty.of(dataStream.readInt()));
			break;
		case 23:
			formatInfo.properties.putProperty(136, IntProperty.of(dataStream.readInt()));
			break;
		case 48:
		{
			// -1 means the code maps to nothing, and the property is left unset.
			int  stdCode = converter.getCpOffset(dataStream.readUnsignedShort());
			if(stdCode!=-1)
				formatInfo.properties.putProperty(0, IntProperty.of(stdCode));
		}
		break;
		case 53:
			readToggleProperty(dataStream, 105, formatInfo.properties);
			break;
		case 54:
			readToggleProperty(dataStream, 104, formatInfo.properties);
			break;
		case 55:
			formatInfo.underlineSingle = readShort(dataStream);
			break;
		case 56:
			formatInfo.emphasis4 = readShort(dataStream);
			break;
		case 57:
			formatInfo.emphasis1 = readShort(dataStream);
			break;
		case 58:
			readToggleProperty(dataStream, 127, formatInfo.properties);
			break;
		case 59:
			readToggleProperty(dataStream, 128, formatInfo.properties);
			break;
		case 60:
			readToggleProperty(dataStream, 116, formatInfo.properties);
			break;
		case 62:
			readStyleIndex(dataStream, formatInfo.properties);
			break ;
		case 64:
		{
			short value = dataStream.readShort();
			formatInfo.properties.putProperty(117, IntProperty.of(value));
		}
		break;
		case 66:
		{
			short value = dataStream.readUnsignedByte();
			
			// Fills 108 only when nothing set it earlier, so an earlier color record wins, though
			// a later case 112 still overwrites it. Index 0 means automatic color.
			if (formatInfo.properties.getPropertyIfSet(108) == null) {
				ColorProperty prop;
				if(value==0){
					prop=ColorProperty.AUTO;
				}
				else{
					prop=new ColorProperty(HighlightProperty.colorOf(value));
				}
				formatInfo.properties
				.putProperty(108, prop);
			}
		}
			break;
		case 67:
		{
			int size = dataStream.readUnsignedShort();
			formatInfo.properties.putProperty(107, IntProperty.of(size));
		}
		break;
		case 69:
		{
			short value = dataStream.readShort();
			formatInfo.properties.putProperty(130, IntProperty.of(value));
		}
		break;
		case 72:
		{
			short value = dataStream.readUnsignedByte();
			formatInfo.properties.putProperty(112, IntProperty.of(value));
		}
		break;
		case 79:
		{
			// Font codes go through getPageIndex, and -1 leaves the slot unset; cases 80, 81 and
			// 94 do the same for 102, 103 and 101.
			int font = converter.getPageIndex(dataStream.readUnsignedShort());
			if (font != -1)
				formatInfo.properties.putProperty(100, IntProperty.of(font));
		}
		break;
		case 80:
		{
			int font = converter.getPageIndex(dataStream.readUnsignedShort());
			if (font != -1)
				formatInfo.properties.putProperty(102, IntProperty.of(font));
		}
		break;
		case 81:
		{
			int font = converter.getPageIndex(dataStream.readUnsignedShort());
			if (font != -1)
				formatInfo.properties.putProperty(103, IntProperty.of(font));
		}
		break;
		case 82:
		{
			short value = dataStream.readShort();
			formatInfo.properties.putProperty(129, IntProperty.of(value));
		}
		break;
		case 83:
			formatInfo.underlineDouble = readShort(dataStream);
			break;
		case 84:
			formatInfo.emphasis3 = readShort(dataStream);
			break;
		case 87:
			readByteArrayProperty(dataStream, 137, formatInfo.properties);
			break ;
		case 88:
			formatInfo.emphasis2 = readShort(dataStream);
			break;
		case 90:
			readToggleProperty(dataStream, 123, formatInfo.properties);
			break;
		case 94:
		{
			int font = converter.getPageIndex(dataStream.readUnsignedShort());
			if (font != -1)
				formatInfo.properties.putProperty(101, IntProperty.of(font));
		}
		break;
		case 99:
			formatInfo.properties.putProperty(1810, new StringProperty("unknow")) ;
			break ;
		case 100:
			formatInfo.properties.putProperty(1812, new StringProperty(readDateTime(dataStream))) ;
			break ;
		case 101:
			putBorder(dataStream, formatInfo.properties, 120);
			break;
		case 102:
			putBorderPair(dataStream, formatInfo.properties, 111, 110, 109);
			break;
		case 112:
			readToggleValue(dataStream, 108, formatInfo.properties);
			break;
		case 113:
			putTwoBorders(dataStream, formatInfo.properties, 111, 110, 109);
			break;
		case 114:
			putBorderIfSet(dataStream, formatInfo.properties, 120);
			break;
		case 119:
			readToggleValue(dataStream, 113, formatInfo.properties);
			break;
		default:
			break;
		}
	}

	/**
	 * Decodes a four-byte timestamp and formats it as year-month-dayThour:minute:00Z, padding
	 * every part but the year to two digits; seconds are always 00.
	 */
	private String readDateTime(StreamReader dataStream) throws IOException {
		DateTimeStamp date = new DateTimeStamp(dataStream.readBytes(4), 0);
		String year = String.valueOf(date.getYear()) ;
		String month =String.valueOf(date.getMonth()) ;
		String day =String.valueOf(date.getDay()) ;
		String hour = String.valueOf(date.getHour()) ;
		String minute =  String.valueOf(date.getMinute()) ;
		String ask = new StringBuilder(year).append("-").append(padTwoDigits(month)).
			append("-").append(padTwoDigits(day)).append("T").
			append(padTwoDigits(hour)).append(":").append(padTwoDigits(minute)).append(":00Z")
			.toString() ;
		return ask ;
		}

	private String padTwoDigits(String s){
		// Parses the text back to a number, and anything below 10 gets a leading zero, so 7
		// becomes 07 and 12 stays 12.
		int i = Integer.valueOf(s).intValue() ;
		if(i < 10){
			s =new StringBuilder("0").append(s).toString() ;
		}
		return s ;
	}

	private void readByteArrayProperty(StreamReader dataStream, int propID, SpanProperties properties) throws IOException {
		// Always takes seven bytes and boxes each into the list in stream order.
		byte[] value = new byte[7];
		dataStream.read(value);
		ArrayList<Byte> list = new ArrayList<Byte>();
		for (int i = 0; i < value.length; i++) {
			list.add(value[i]);
		}
		properties.putProperty(propID, new ArrayProperty(list));
	}

	/**
	 * Reads the font code and then the character, and flags the span as a symbol. When the code
	 * maps to a font, that font goes under both 100 and 103.
	 */
	protected void readSymbolChar(StreamReader dataStream, ParagraphFormatInfo formatInfo) throws IOException {
		int ftcSymNew = dataStream.readUnsignedShort();
		char sym = (char) dataStream.readUnsignedShort();
		formatInfo.isSymbol = true;
		formatInfo.symbolChar = sym;

		int name = converter.getPageIndex(ftcSymNew);
		if(name!=-1){
			formatInfo.properties.putProperty(100, IntProperty.of(name));
			formatInfo.properties.putProperty(103, IntProperty.of(name));
		}
	}

	public ParagraphFormatInfo parseSpan(final StreamReader dataStream, SpanStyle style) throws IOException {
		ParagraphFormatInfo result = new ParagraphFormatInfo();
		readSprms(dataStream, result, style);
		return result;
	}
	public void  readSprms(StreamReader dataStream,ParagraphFormatInfo info, SpanStyle style) throws IOException {
		this.style = style;
		// The seek to startPos+paramSize keeps records aligned whatever applySprm read, including
		// the cases that read nothing.
		while (!dataStream.isEof()) {
			short sprm = dataStream.readShort();
			// 57344 is 0xe000, so the top three bits give the operand size class.
			int paramSize = getSprmParamSize(dataStream, (byte) ((sprm & 57344) >> 13), sprm);
			long startPos = dataStream.getPosition();
			applySprm(dataStream, paramSize, sprm, info);
			dataStream.seek(OLEOutputStream2.SeekType.begin, startPos+paramSize);
		}
		// Runs only after the loop because the underline and emphasis operands may arrive in any
		// order and must be combined together with the style.
		resolveEmphasis(info);
		resolveUnderline(info);
	}
	/**
	 * Same steps as parseSpan, returning a new info for the given style.
	 */
	public ParagraphFormatInfo parseSpanAlt(final StreamReader dataStream, final SpanStyle style) throws IOException {
		ParagraphFormatInfo result = new ParagraphFormatInfo();
		readSprms(dataStream, result, style);
		return result;
	}
	
}
