/*
 * readHeader decodes a record header, and writeHeader writes it back in the same order.
 * readRecords walks a byte range header by header and hands each offset to createRecord, which
 * picks the class through the TYPES map and builds it by reflection. The many getters and setters
 * are aliases over three fields: options, type and length. Version and instance share the options
 * word, so setVersion and setInstance each keep the other's bits. This class writes only the
 * header; a record with a body writes it by overriding writeTo.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A record of the binary presentation stream: an 8-byte header (options: version in the low four
 * bits and instance above them; type; length of the body) and a body. The static readers turn a
 * run of records into objects of the classes registered for their types; an unregistered type is
 * kept as a BinaryBlobRecord. Classes are named, not linked, so that a record class can be
 * loaded only when its type is met.
 */
public abstract class BaseRecord {
	/** Record type to the simple name of its class in this package. */
	private static final Map<Integer, String> TYPES = new HashMap<Integer, String>();

	static {
		// Keys are type values read as unsigned 16-bit numbers. Each name must be a class of this
		// package with a public constructor taking the data array, the record offset and the
		// record size including its header.
		TYPES.put(0x03E8, "DocumentContainerRecord");
		TYPES.put(0x03F3, "GroupHeader");
		TYPES.put(0x040B, "DrawingGroupContainer");
		TYPES.put(0x07F9, "ShapePropertiesAtom");
		TYPES.put(0x0FF5, "UserEditAtom");
		TYPES.put(0x1772, "FontEmbedDataBlob");
		TYPES.put(0x0FDA, "InfoAtom");
		TYPES.put(0x1388, "ProgBinaryTagContainer");
		TYPES.put(0x138A, "ProgStringTag");
		TYPES.put(0x0F9E, "IntegerAtom");
		TYPES.put(0x0FA2, "EntryList");
		TYPES.put(0x040C, "MasterContainer");
		TYPES.put(0x03E9, "DisplaySettingsAtom");
		TYPES.put(0x03EE, "DocumentContainer3");
		TYPES.put(0x03EF, "DocumentAtom");
		TYPES.put(0x03F0, "SlideLayoutContainer");
		TYPES.put(0x03F1, "SlideViewInfoAtom");
		TYPES.put(0x03F2, "DocumentTextInfoContainer2");
		TYPES.put(0x03F8, "SlideMasterContainer");
		TYPES.put(0x03F9, "PersistDirectoryAtom");
		TYPES.put(0x03FA, "ChildAtom");
		TYPES.put(0x03FF, "DataContainer");
		TYPES.put(0x0400, "ThreeIntAtom");
		TYPES.put(0x0401, "SlideAtomsSet");
		TYPES.put(0x0406, "TextStyleAtom");
		TYPES.put(0x0409, "ExObjListContainer");
		TYPES.put(0x040A, "ExObjListAtom");
		TYPES.put(0x040E, "BinaryDataRecord2");
		TYPES.put(0x040F, "BlobRecordE");
		TYPES.put(0x0410, "ExObjListSetContainer");
		TYPES.put(0x0411, "ExObjListContainer2");
		TYPES.put(0x0412, "FontEntityList");
		TYPES.put(0x041C, "SingleIntAtom");
		TYPES.put(0x041D, "IntValueRecordB");
		TYPES.put(0x041E, "BlobRecordB");
		TYPES.put(0x041F, "ColorIndexRecord");
		TYPES.put(0x0420, "ByteFlagRecordC");
		TYPES.put(0x0422, "IntShortRecord");
		TYPES.put(0x0423, "BinaryDataAtom");
		TYPES.put(0x0424, "ByteFlagRecordB");
		TYPES.put(0x0425, "ByteFlagRecordA");
		TYPES.put(0x0426, "IntPairAtom");
		TYPES.put(0x0428, "BlobRecordC");
		TYPES.put(0x07D0, "ShapeContainer4");
		TYPES.put(0x07D5, "FontCollection");
		TYPES.put(0x07D6, "ExObjListsContainer");
		TYPES.put(0x07E7, "BinaryBlob");
		TYPES.put(0x07F0, "ColorSchemeAtom");
		TYPES.put(0x07F8, "DocumentTextInfoContainer");
		TYPES.put(0x0BC1, "IntValueAtom");
		TYPES.put(0x0BC3, "ColorRefAtom");
		TYPES.put(0x0BDB, "ByteFlagAtom");
		TYPES.put(0x0BDC, "FlagByteAtom");
		TYPES.put(0x0BDD, "ByteAtom");
		TYPES.put(0x0F9F, "SingleIntRecord");
		TYPES.put(0x0FA0, "TextRecord2");
		TYPES.put(0x0FA1, "ContainerRecord");
		TYPES.put(0x0FA3, "PlaceholderDefinition");
		TYPES.put(0x0FA4, "ColorSchemeRecord");
		TYPES.put(0x0FA5, "PictureContainer");
		TYPES.put(0x0FA6, "ShapeContainer");
		TYPES.put(0x0FA7, "TripleIntRecord");
		TYPES.put(0x0FA8, "StringRecord");
		TYPES.put(0x0FA9, "PropertySetAtom");
		TYPES.put(0x0FAA, "PropertySetContainer");
		TYPES.put(0x0FAB, "PropertyTableAtom");
		TYPES.put(0x0FAC, "PageEntryContainer");
		TYPES.put(0x0FAD, "PlaceholderLayoutList");
		TYPES.put(0x0FAE, "ColorLookupContainer");
		TYPES.put(0x0FAF, "IntPairRecord2");
		TYPES.put(0x0FB0, "TwoAtomRecord");
		TYPES.put(0x0FB1, "ElementListContainer");
		TYPES.put(0x0FB2, "TextStyleRecord");
		TYPES.put(0x0FB3, "EventBindingList");
		TYPES.put(0x0FB4, "BodyRecord");
		TYPES.put(0x0FB5, "PairListContainer");
		TYPES.put(0x0FB6, "ChildListContainer");
		TYPES.put(0x0FB7, "FontEntityAtom");
		TYPES.put(0x0FB8, "BlobRecordF");
		TYPES.put(0x0FBA, "TextAtom");
		TYPES.put(0x0FC1, "ShortTripleRecord");
		TYPES.put(0x0FC3, "ExOleObjAtom");
		TYPES.put(0x0FC8, "ColorSchemeContainer");
		TYPES.put(0x0FCC, "ExOleEmbedContainer");
		TYPES.put(0x0FCD, "ExOleObjFlagsAtom");
		TYPES.put(0x0FCE, "ExEmbedSettingsContainer");
		TYPES.put(0x0FD1, "ExOleObjSizeAtom");
		TYPES.put(0x0FD2, "ColorSchemeIdRecord");
		TYPES.put(0x0FD3, "SlideIdAtom");
		TYPES.put(0x0FD7, "HyperlinkContainer");
		TYPES.put(0x0FD8, "IntValueRecord3");
		TYPES.put(0x0FD9, "ListContainer");
		TYPES.put(0x0FDF, "MouseActionRecord");
		TYPES.put(0x0FE4, "SlideContainer");
		TYPES.put(0x0FE7, "DrawingGroupRecord");
		TYPES.put(0x0FEE, "DocumentContainer2");
		TYPES.put(0x0FF0, "GroupedRecordContainer");
		TYPES.put(0x0FF1, "ColorRecord2");
		TYPES.put(0x0FF2, "InteractionInfoContainer");
		TYPES.put(0x0FF3, "InteractiveInfoAtom");
		TYPES.put(0x0FF6, "CurrentUserAtom");
		TYPES.put(0x0FF7, "SlideShowSlideInfoAtom");
		TYPES.put(0x0FF8, "SlideNumberRecord");
		TYPES.put(0x0FF9, "ColorMapRecord");
		TYPES.put(0x0FFA, "TextStyleIndexRecord");
		TYPES.put(0x0FFB, "DocumentIdAtom");
		TYPES.put(0x1004, "ExVideoAtom");
		TYPES.put(0x1005, "ExVideoContainer");
		TYPES.put(0x1006, "ExEmbedContainer");
		TYPES.put(0x1007, "ExControlContainer");
		TYPES.put(0x100D, "ExOleObjContainer");
		TYPES.put(0x100E, "ExMediaContainer");
		TYPES.put(0x100F, "ExWebContainer");
		TYPES.put(0x1010, "InteractiveContainer");
		TYPES.put(0x1011, "OpaqueRecord");
		TYPES.put(0x1012, "PairAtom");
		TYPES.put(0x1013, "ExWebAtom");
		TYPES.put(0x1014, "ContainerB");
		TYPES.put(0x1015, "BlobRecord128");
		TYPES.put(0x1018, "ExMediaPlayerAtom");
		TYPES.put(0x1389, "EntryPairRecord");
		TYPES.put(0x138B, "ContainerRecord2");
		TYPES.put(0x1770, "FlagsAtom");
		TYPES.put(0x177A, "ValueAtom");
		TYPES.put(0x177B, "ExtendedValueAtom");
		TYPES.put(0x177C, "TransitionAtom");
		TYPES.put(0x177D, "PairContainer");
		TYPES.put(0x177E, "AnimationContainer");
		TYPES.put(0x1784, "IntValueRecordA");
		TYPES.put(0x1785, "BlobRecordA");
		TYPES.put(0x2AFB, "SlideTimingAtom");
		TYPES.put(0x2B00, "IntRecord");
		TYPES.put(0x2B01, "SlideNumberAtom2");
		TYPES.put(0x2B02, "ContainerA");
		TYPES.put(0x2B03, "ScaleRecord");
		TYPES.put(0x2B04, "NotesListContainer");
		TYPES.put(0x2B05, "ByteFlagsRecord");
		TYPES.put(0x2B06, "ViewContainer");
		TYPES.put(0x2B07, "ViewIdAtom");
		TYPES.put(0x2B08, "SlideListContainer");
		TYPES.put(0x2B09, "StyleRecord3");
		TYPES.put(0x2B0A, "SlideIdAtom2");
		TYPES.put(0x2B0B, "BlobRecordD");
		TYPES.put(0x2B0D, "IntValueRecordC");
		TYPES.put(0x2EE0, "ShapeGroupContainer");
		TYPES.put(0x2EE1, "ShapeAnchor");
		TYPES.put(0x2EE5, "IntPairAtom2");
		TYPES.put(0x2EE6, "OffsetAtom");
		TYPES.put(0x2EE7, "ScaleAtom");
		TYPES.put(0x2EEA, "FontEntityAtom2");
		TYPES.put(0x2EEB, "ColorSchemeContainer2");
		TYPES.put(0x2EED, "DiffContainer");
		TYPES.put(0x2EEF, "CountAtom");
		TYPES.put(0x2EF0, "IdTripleAtom");
		TYPES.put(0x2EF1, "SlideListTableContainer");
		TYPES.put(0x2F14, "CString");
		TYPES.put(0x32C8, "SlideNumberAtom");
		TYPES.put(0x36B1, "FlagAtom");
		TYPES.put(0x36B3, "OpaqueDataContainer");
		TYPES.put(0x3714, "ColorPairContainer");
		TYPES.put(0x3715, "GuidPairRecord");
		TYPES.put(0xF125, "ShapeInfoContainer");
		TYPES.put(0xF127, "AnimationSettingsAtom");
		TYPES.put(0xF128, "RectAtom2");
		TYPES.put(0xF129, "SizeAtom2");
		TYPES.put(0xF12A, "DrawingContainer");
		TYPES.put(0xF12B, "ShapeAnimationContainer");
		TYPES.put(0xF12C, "RootContainer");
		TYPES.put(0xF12D, "TextContainer");
		TYPES.put(0xF12E, "GeometryContainer");
		TYPES.put(0xF130, "LineStyleContainer");
		TYPES.put(0xF131, "ShapeOptionsContainer");
		TYPES.put(0xF132, "AnimationEffectContainer");
		TYPES.put(0xF133, "InsetsAtom");
		TYPES.put(0xF134, "TripleIntAtom");
		TYPES.put(0xF135, "CryptSessionAtom");
		TYPES.put(0xF136, "SizeAtom");
		TYPES.put(0xF137, "RectangleAtom");
		TYPES.put(0xF139, "ExtTimeAtom");
		TYPES.put(0xF13A, "PairAtom2");
		TYPES.put(0xF13B, "PairIntAtom");
		TYPES.put(0xF13C, "OutlineContainer");
		TYPES.put(0xF13D, "AtomList");
		TYPES.put(0xF13E, "EntryListContainer");
		TYPES.put(0xF13F, "GroupedRecordsContainer");
		TYPES.put(0xF140, "ShapeInfoAtom");
		TYPES.put(0xF141, "ShapeBoundsAtom");
		TYPES.put(0xF142, "OptionAtom");
		TYPES.put(0xF143, "SingleIntAtom2");
		TYPES.put(0xF144, "ShapeContainer3");
		TYPES.put(0xF145, "BuildListContainer");
	}

	/**
	 * The low four bits hold the version and the upper twelve the instance; for options 0x0123 the
	 * version is 3 and the instance 0x012.
	 */
	private short options;
	/**
	 * When set by readHeader this is a signed read, so types at or above 0x8000 come back negative
	 * from getType, unlike the unsigned keys createRecord looks up.
	 */
	private short type;
	/**
	 * Body length in bytes, not counting the 8-byte header.
	 */
	private int length;

	public boolean isAtom() {
		return false;
	}

	/** Version 0xF marks a container. */
	public boolean isContainer() {
		// For options 0x000F or 0x001F the low nibble is all ones, so both are containers; 0x0010
		// is not.
		return (options & 0x000F) == 0x000F;
	}

	public short getOptions() {
		return options;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	/** The whole options word, version and instance, which the writers put first in the header. */
	public short getVersion() {
		return options;
	}

	public void setVersion(short version) {
		// Only the low four bits of version are used and the instance bits stay; setting version
		// 0x12 on options 0x0120 gives 0x0122.
		this.options = (short) ((options & 0xFFF0) | (version & 0x000F));
	}

	public void setRecordVersion(short version) {
		// Replaces the whole options word, instance included, unlike setVersion.
		this.options = version;
	}

	public short getVersionAndInstance() {
		return options;
	}

	public short getVersionInstance() {
		return options;
	}

	public short getRecordInstance() {
		return getInstance();
	}

	public void setRecordInstance(int instance) {
		setInstance((short) instance);
	}

	public short getInstance() {
		// Masking with 0xFFFF before the unsigned shift drops the sign extension, so options
		// 0xFFFF gives instance 0x0FFF rather than -1.
		return (short) ((options & 0xFFFF) >>> 4);
	}

	public short getInstanceValue() {
		return (short) ((options & 0xFFFF) >>> 4);
	}

	public void setInstance(int instance) {
		// Narrows to short first, so only the low 16 bits of instance are used.
		setInstance((short) instance);
	}

	public void setInstance(short instance) {
		// Keeps the version nibble and shifts the instance left four bits. The cast cuts off
		// anything past 12 bits, so instance 0x1234 is stored as 0x234.
		this.options = (short) ((options & 0x000F) | (instance << 4));
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getRecordType() {
		return type;
	}

	public void setRecordType(short type) {
		this.type = type;
	}

	public void setRecordId(short type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getRecordLength() {
		return length;
	}

	public void setRecordLength(int length) {
		this.length = length;
	}

	/** Reads the header at offset and returns the body length. */
	public int readHeader(byte[] data, int offset) {
		// All three fields are little-endian: options at offset, type two bytes later and the
		// signed body length four bytes later. The caller must make sure 8 bytes are available.
		options = LittleEndianReader.readShort(data, offset);
		type = LittleEndianReader.readShort(data, offset + 2);
		length = LittleEndianReader.readInt(data, offset + 4);
		return length;
	}

	public void writeHeader(OutputStream out) throws IOException {
		// Uses the same order and widths as readHeader, so a header that is read and written back
		// is byte for byte the same.
		writeShort(options, out);
		writeShort(type, out);
		writeInt(length, out);
	}

	public void write(OutputStream out) throws IOException {
		// Both write and writeTo end in writeTo, so a subclass need only override that one.
		writeTo(out);
	}

	/** A record without a body writes its header alone. */
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
	}

	protected static void writeInt(int value, OutputStream out) throws IOException {
		LittleEndianReader.writeInt(value, out);
	}

	protected static void writeShort(short value, OutputStream out) throws IOException {
		LittleEndianReader.writeShort(value, out);
	}

	protected static void writeValue(short value, OutputStream out) throws IOException {
		LittleEndianReader.writeShort(value, out);
	}

	protected static void writeValue(int value, OutputStream out) throws IOException {
		LittleEndianReader.writeInt(value, out);
	}

	protected static void writeLittleEndian(short value, OutputStream out) throws IOException {
		LittleEndianReader.writeShort(value, out);
	}

	protected static void writeLittleEndian(int value, OutputStream out) throws IOException {
		LittleEndianReader.writeInt(value, out);
	}

	/**
	 * Reads the records lying one after another in data[start, start + length).
	 */
	public static BaseRecord[] readRecords(byte[] data, int start, int length) {
		List<BaseRecord> records = new ArrayList<BaseRecord>();
		int pos = start;
		// Clamping to the array length keeps every header read inside the data even if length
		// overshoots.
		int end = Math.min(start + length, data.length);
		// Stops when fewer than 8 bytes remain, so trailing bytes shorter than a header are
		// ignored.
		while (pos + 8 <= end) {
			BaseRecord record = createRecord(data, pos);
			records.add(record);
			// Computed in long so that a huge body length cannot wrap the position. A negative
			// length counts as zero, which still advances by the header's 8 bytes, so the loop
			// always ends.
			long next = (long) pos + 8 + Math.max(0, LittleEndianReader.readInt(data, pos + 4));
			// A record whose body runs past the end is still kept, but nothing after it is read.
			// With start 0, length 30 and two records of body length 10, the first ends at 18 and
			// the second at 36, so the walk stops after the second.
			if (next > end) {
				break;
			}
			pos = (int) next;
		}
		return records.toArray(new BaseRecord[records.size()]);
	}

	/**
	 * This method and the four after it do the same walk as readRecords under other names.
	 */
	public static BaseRecord[] createChildRecords(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	public static BaseRecord[] parseChildren(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	public static BaseRecord[] readChildren(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	public static BaseRecord[] createRecords(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	public static BaseRecord[] parseRecords(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	/** The record whose header starts at offset, as its registered class. */
	public static BaseRecord createRecord(byte[] data, int offset) {
		// Unsigned reads let types such as 0xF125 match their int keys in TYPES.
		int options = LittleEndianReader.readUnsignedShort(data, offset);
		int type = LittleEndianReader.readUnsignedShort(data, offset + 2);
		// The size passed on counts the 8-byte header as well as the body.
		int size = 8 + LittleEndianReader.readInt(data, offset + 4);
		String name = TYPES.get(type);
		// This one type maps to two classes, chosen by the version nibble: all ones picks
		// AnimationPairContainer, any other value TimeAttributeAtom.
		if (type == 0xF12F) {
			name = (options & 0x000F) == 0x000F ? "AnimationPairContainer" : "TimeAttributeAtom";
		}
		if (name != null) {
			try {
				// Needs a public class of this package with a public (byte[], int, int)
				// constructor, since getConstructor finds no other kind.
				Class<?> c = Class.forName(BaseRecord.class.getPackage().getName() + "." + name);
				Constructor<?> constructor = c.getConstructor(byte[].class, int.class, int.class);
				return (BaseRecord) constructor.newInstance(data, offset, size);
			} catch (Exception e) {
				// A missing class or constructor, or an exception thrown by the constructor, is
				// logged, and the record falls back to a blob.
				AppLog.logException(e);
			}
		}
		// Also reached for any type absent from TYPES, so every header yields some record.
		return new BinaryBlobRecord(data, offset, size);
	}
}
