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
 * kept as a BinaryBlobRecord.
 */
public abstract class BaseRecord {
	private static final Map<Integer, Class<?>> TYPES = new HashMap<Integer, Class<?>>();

	static {
		TYPES.put(0x000F, MasterContainer.class);
		TYPES.put(0x03E9, DisplaySettingsAtom.class);
		TYPES.put(0x03EE, DocumentContainer3.class);
		TYPES.put(0x03EF, DocumentAtom.class);
		TYPES.put(0x03F0, SlideLayoutContainer.class);
		TYPES.put(0x03F1, SlideViewInfoAtom.class);
		TYPES.put(0x03F2, DocumentTextInfoContainer2.class);
		TYPES.put(0x03F8, SlideMasterContainer.class);
		TYPES.put(0x03F9, PersistDirectoryAtom.class);
		TYPES.put(0x03FF, DataContainer.class);
		TYPES.put(0x0400, ThreeIntAtom.class);
		TYPES.put(0x0401, SlideAtomsSet.class);
		TYPES.put(0x0406, TextStyleAtom.class);
		TYPES.put(0x0409, ExObjListContainer.class);
		TYPES.put(0x040A, ExObjListAtom.class);
		TYPES.put(0x040E, BinaryDataRecord2.class);
		TYPES.put(0x040F, BlobRecordE.class);
		TYPES.put(0x0410, ExObjListSetContainer.class);
		TYPES.put(0x0411, ExObjListContainer2.class);
		TYPES.put(0x0412, FontEntityList.class);
		TYPES.put(0x041C, SingleIntAtom.class);
		TYPES.put(0x041D, IntValueRecordB.class);
		TYPES.put(0x041E, BlobRecordB.class);
		TYPES.put(0x041F, ColorIndexRecord.class);
		TYPES.put(0x0420, ByteFlagRecordC.class);
		TYPES.put(0x0422, IntShortRecord.class);
		TYPES.put(0x0423, BinaryDataAtom.class);
		TYPES.put(0x0424, ByteFlagRecordB.class);
		TYPES.put(0x0425, ByteFlagRecordA.class);
		TYPES.put(0x0426, IntPairAtom.class);
		TYPES.put(0x0428, BlobRecordC.class);
		TYPES.put(0x07D0, ShapeContainer4.class);
		TYPES.put(0x07D5, FontCollection.class);
		TYPES.put(0x07D6, ExObjListsContainer.class);
		TYPES.put(0x07E7, BinaryBlob.class);
		TYPES.put(0x07F0, ColorSchemeAtom.class);
		TYPES.put(0x07F8, DocumentTextInfoContainer.class);
		TYPES.put(0x0BC1, IntValueAtom.class);
		TYPES.put(0x0BC3, ColorRefAtom.class);
		TYPES.put(0x0BDB, ByteFlagAtom.class);
		TYPES.put(0x0BDC, FlagByteAtom.class);
		TYPES.put(0x0BDD, ByteAtom.class);
		TYPES.put(0x0F9F, SingleIntRecord.class);
		TYPES.put(0x0FA0, TextRecord2.class);
		TYPES.put(0x0FA1, ContainerRecord.class);
		TYPES.put(0x0FA3, PlaceholderDefinition.class);
		TYPES.put(0x0FA4, ColorSchemeRecord.class);
		TYPES.put(0x0FA5, PictureContainer.class);
		TYPES.put(0x0FA6, ShapeContainer.class);
		TYPES.put(0x0FA7, TripleIntRecord.class);
		TYPES.put(0x0FA8, StringRecord.class);
		TYPES.put(0x0FA9, PropertySetAtom.class);
		TYPES.put(0x0FAA, PropertySetContainer.class);
		TYPES.put(0x0FAB, PropertyTableAtom.class);
		TYPES.put(0x0FAC, PageEntryContainer.class);
		TYPES.put(0x0FAD, PlaceholderLayoutList.class);
		TYPES.put(0x0FAE, ColorLookupContainer.class);
		TYPES.put(0x0FAF, IntPairRecord2.class);
		TYPES.put(0x0FB0, TwoAtomRecord.class);
		TYPES.put(0x0FB1, ElementListContainer.class);
		TYPES.put(0x0FB2, TextStyleRecord.class);
		TYPES.put(0x0FB3, EventBindingList.class);
		TYPES.put(0x0FB4, BodyRecord.class);
		TYPES.put(0x0FB5, PairListContainer.class);
		TYPES.put(0x0FB6, ChildListContainer.class);
		TYPES.put(0x0FB7, FontEntityAtom.class);
		TYPES.put(0x0FB8, BlobRecordF.class);
		TYPES.put(0x0FBA, TextAtom.class);
		TYPES.put(0x0FC1, ShortTripleRecord.class);
		TYPES.put(0x0FC3, ExOleObjAtom.class);
		TYPES.put(0x0FC8, ColorSchemeContainer.class);
		TYPES.put(0x0FCC, ExOleEmbedContainer.class);
		TYPES.put(0x0FCD, ExOleObjFlagsAtom.class);
		TYPES.put(0x0FCE, ExEmbedSettingsContainer.class);
		TYPES.put(0x0FD1, ExOleObjSizeAtom.class);
		TYPES.put(0x0FD2, ColorSchemeIdRecord.class);
		TYPES.put(0x0FD3, SlideIdAtom.class);
		TYPES.put(0x0FD7, HyperlinkContainer.class);
		TYPES.put(0x0FD8, IntValueRecord3.class);
		TYPES.put(0x0FD9, ListContainer.class);
		TYPES.put(0x0FDF, MouseActionRecord.class);
		TYPES.put(0x0FE4, SlideContainer.class);
		TYPES.put(0x0FE7, DrawingGroupRecord.class);
		TYPES.put(0x0FEE, DocumentContainer2.class);
		TYPES.put(0x0FF0, GroupedRecordContainer.class);
		TYPES.put(0x0FF1, ColorRecord2.class);
		TYPES.put(0x0FF2, InteractionInfoContainer.class);
		TYPES.put(0x0FF3, InteractiveInfoAtom.class);
		TYPES.put(0x0FF6, CurrentUserAtom.class);
		TYPES.put(0x0FF7, SlideShowSlideInfoAtom.class);
		TYPES.put(0x0FF8, SlideNumberRecord.class);
		TYPES.put(0x0FF9, ColorMapRecord.class);
		TYPES.put(0x0FFA, TextStyleIndexRecord.class);
		TYPES.put(0x0FFB, DocumentIdAtom.class);
		TYPES.put(0x1004, ExVideoAtom.class);
		TYPES.put(0x1005, ExVideoContainer.class);
		TYPES.put(0x1006, ExEmbedContainer.class);
		TYPES.put(0x1007, ExControlContainer.class);
		TYPES.put(0x100D, ExOleObjContainer.class);
		TYPES.put(0x100E, ExMediaContainer.class);
		TYPES.put(0x100F, ExWebContainer.class);
		TYPES.put(0x1010, InteractiveContainer.class);
		TYPES.put(0x1011, OpaqueRecord.class);
		TYPES.put(0x1012, PairAtom.class);
		TYPES.put(0x1013, ExWebAtom.class);
		TYPES.put(0x1014, ContainerB.class);
		TYPES.put(0x1015, BlobRecord128.class);
		TYPES.put(0x1018, ExMediaPlayerAtom.class);
		TYPES.put(0x1389, EntryPairRecord.class);
		TYPES.put(0x138B, ContainerRecord2.class);
		TYPES.put(0x1770, FlagsAtom.class);
		TYPES.put(0x177A, ValueAtom.class);
		TYPES.put(0x177B, ExtendedValueAtom.class);
		TYPES.put(0x177C, TransitionAtom.class);
		TYPES.put(0x177D, PairContainer.class);
		TYPES.put(0x177E, AnimationContainer.class);
		TYPES.put(0x1784, IntValueRecordA.class);
		TYPES.put(0x1785, BlobRecordA.class);
		TYPES.put(0x2AFB, SlideTimingAtom.class);
		TYPES.put(0x2B00, IntRecord.class);
		TYPES.put(0x2B01, SlideNumberAtom2.class);
		TYPES.put(0x2B02, ContainerA.class);
		TYPES.put(0x2B03, ScaleRecord.class);
		TYPES.put(0x2B04, NotesListContainer.class);
		TYPES.put(0x2B05, ByteFlagsRecord.class);
		TYPES.put(0x2B06, ViewContainer.class);
		TYPES.put(0x2B07, ViewIdAtom.class);
		TYPES.put(0x2B08, SlideListContainer.class);
		TYPES.put(0x2B09, StyleRecord3.class);
		TYPES.put(0x2B0A, SlideIdAtom2.class);
		TYPES.put(0x2B0B, BlobRecordD.class);
		TYPES.put(0x2B0D, IntValueRecordC.class);
		TYPES.put(0x2EE0, ShapeGroupContainer.class);
		TYPES.put(0x2EE1, ShapeAnchor.class);
		TYPES.put(0x2EE5, IntPairAtom2.class);
		TYPES.put(0x2EE6, OffsetAtom.class);
		TYPES.put(0x2EE7, ScaleAtom.class);
		TYPES.put(0x2EEA, FontEntityAtom2.class);
		TYPES.put(0x2EEB, ColorSchemeContainer2.class);
		TYPES.put(0x2EED, DiffContainer.class);
		TYPES.put(0x2EEF, CountAtom.class);
		TYPES.put(0x2EF0, IdTripleAtom.class);
		TYPES.put(0x2EF1, SlideListTableContainer.class);
		TYPES.put(0x2F14, CString.class);
		TYPES.put(0x32C8, SlideNumberAtom.class);
		TYPES.put(0x36B1, FlagAtom.class);
		TYPES.put(0x36B3, OpaqueDataContainer.class);
		TYPES.put(0x3714, ColorPairContainer.class);
		TYPES.put(0x3715, GuidPairRecord.class);
		TYPES.put(0xF125, ShapeInfoContainer.class);
		TYPES.put(0xF127, AnimationSettingsAtom.class);
		TYPES.put(0xF128, RectAtom2.class);
		TYPES.put(0xF129, SizeAtom2.class);
		TYPES.put(0xF12A, DrawingContainer.class);
		TYPES.put(0xF12B, ShapeAnimationContainer.class);
		TYPES.put(0xF12C, RootContainer.class);
		TYPES.put(0xF12D, TextContainer.class);
		TYPES.put(0xF12E, GeometryContainer.class);
		TYPES.put(0xF130, LineStyleContainer.class);
		TYPES.put(0xF131, ShapeOptionsContainer.class);
		TYPES.put(0xF132, AnimationEffectContainer.class);
		TYPES.put(0xF133, InsetsAtom.class);
		TYPES.put(0xF134, TripleIntAtom.class);
		TYPES.put(0xF135, CryptSessionAtom.class);
		TYPES.put(0xF136, SizeAtom.class);
		TYPES.put(0xF137, RectangleAtom.class);
		TYPES.put(0xF139, ExtTimeAtom.class);
		TYPES.put(0xF13A, PairAtom2.class);
		TYPES.put(0xF13B, PairIntAtom.class);
		TYPES.put(0xF13C, OutlineContainer.class);
		TYPES.put(0xF13D, AtomList.class);
		TYPES.put(0xF13E, EntryListContainer.class);
		TYPES.put(0xF13F, GroupedRecordsContainer.class);
		TYPES.put(0xF140, ShapeInfoAtom.class);
		TYPES.put(0xF141, ShapeBoundsAtom.class);
		TYPES.put(0xF142, OptionAtom.class);
		TYPES.put(0xF143, SingleIntAtom2.class);
		TYPES.put(0xF144, ShapeContainer3.class);
		TYPES.put(0xF145, BuildListContainer.class);
	}

	private short options;
	private short type;
	private int length;

	public boolean isAtom() {
		return false;
	}

	/** Version 0xF marks a container. */
	public boolean isContainer() {
		return (options & 0x000F) == 0x000F;
	}

	public short getOptions() {
		return options;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	public short getVersion() {
		return options;
	}

	public void setVersion(short version) {
		this.options = version;
	}

	public void setRecordVersion(short version) {
		this.options = version;
	}

	public short getInstance() {
		return (short) ((options & 0xFFFF) >>> 4);
	}

	public short getInstanceValue() {
		return getInstance();
	}

	public void setInstance(short instance) {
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

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setRecordLength(int length) {
		this.length = length;
	}

	public void readHeader(byte[] data, int offset) {
		options = LittleEndianReader.readShort(data, offset);
		type = LittleEndianReader.readShort(data, offset + 2);
		length = LittleEndianReader.readInt(data, offset + 4);
	}

	public void writeHeader(OutputStream out) throws IOException {
		writeShort(options, out);
		writeShort(type, out);
		writeInt(length, out);
	}

	public void write(OutputStream out) throws IOException {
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
		int end = Math.min(start + length, data.length);
		while (pos + 8 <= end) {
			BaseRecord record = createRecord(data, pos);
			records.add(record);
			pos += 8 + Math.max(0, LittleEndianReader.readInt(data, pos + 4));
		}
		return records.toArray(new BaseRecord[records.size()]);
	}

	public static BaseRecord[] createRecords(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	public static BaseRecord[] parseRecords(byte[] data, int start, int length) {
		return readRecords(data, start, length);
	}

	/** The record whose header starts at offset, as its registered class. */
	public static BaseRecord createRecord(byte[] data, int offset) {
		int options = LittleEndianReader.readUnsignedShort(data, offset);
		int type = LittleEndianReader.readUnsignedShort(data, offset + 2);
		int size = 8 + LittleEndianReader.readInt(data, offset + 4);
		Class<?> c = TYPES.get(type);
		if (type == 0xF12F) {
			c = (options & 0x000F) == 0x000F ? AnimationPairContainer.class : TimeAttributeAtom.class;
		}
		if (c != null) {
			try {
				Constructor<?> constructor = c.getConstructor(byte[].class, int.class, int.class);
				return (BaseRecord) constructor.newInstance(data, offset, size);
			} catch (Exception e) {
				AppLog.logException(e);
			}
		}
		return new BinaryBlobRecord(data, offset, size);
	}
}
