package com.lanrobex.office.wio.convert.doc;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.graphics.Rect;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.compound.exception.OliveException;
import com.lanrobex.office.crypto.PasswordKey;
import com.lanrobex.office.crypto.Rc4EncryptionHeader;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.wio.convert.ExportCanceledException;
import com.lanrobex.office.wio.convert.ImportSource;
import com.lanrobex.office.wio.convert.ProgressTracker;
import com.lanrobex.office.wio.convert.doc.model.AuthorEntry;
import com.lanrobex.office.wio.convert.doc.model.CharPositionTable;
import com.lanrobex.office.wio.convert.doc.model.CharacterPosition;
import com.lanrobex.office.wio.convert.doc.model.DocumentProperties;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.model.FontNameTable;
import com.lanrobex.office.wio.convert.doc.model.FontTableIO;
import com.lanrobex.office.wio.convert.doc.model.ListTable;
import com.lanrobex.office.wio.convert.doc.model.ObjectBinTable;
import com.lanrobex.office.wio.convert.doc.model.PlainBinTable;
import com.lanrobex.office.wio.convert.doc.model.PositionTable;
import com.lanrobex.office.wio.convert.doc.model.ShortArrayRecord;
import com.lanrobex.office.wio.convert.doc.model.StringTable;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.ElementCursor;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.impl.TreeIterator;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.units.FieldCodeParser;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.view.ImageLoader;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OleDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import junit.framework.Assert;

/**
 * Exports Olive documents to MS Word .doc files.
 */
public class DocConverter extends ProgressTracker {
	DocImporter importer;
	StyleSheetWriter fontTable;

	/** Beginning of current story */
	int storyBase;

	/** Absolute position of the next field boundary. */
	int spanEnd;

	/** Offset of the current story among the stories of its collection. */
	int baseCharOffset;

	TreeIterator paragraphCursor;

	boolean sectionsPending;

	ElementCursor spanIterator;
	int sectionIndex;

	private Rc4EncryptionHeader encryptor;

	ElementCursor deleteIterator;
	TreeIterator deleteCursor;
	int deleteRevisionEnd;
	boolean inAnnotation;
	ElementCursor insertIterator;
	TreeIterator insertCursor;
	int insertRevisionEnd;

	ParagraphProperties lastSectionProperties;
	int sectionEndChars;

	byte[] buffer = new byte[1024];

	/** WordDocument stream */
	OLEOutputStream2 wordDocStream;

	/** Data stream */
	OLEOutputStream2 dataStream;

	/** 1Table stream */
	OLEOutputStream2 tableStream;

	DocWriter textWriter;
	DocumentProperties documentProperties;

	int fieldDepth = 0;
	Stack<ElementRun> tableStack = new Stack<ElementRun>();

	ShortArrayRecord footnotePlex;
	PositionTable footnotePositions;
	ShortArrayRecord headerPlex;
	PositionTable headerPositions;
	int imageCounter;

	boolean inStoryWrite;

	String pendingPassword = null;
	String pendingKey = null;
	FileInformationBlock fib;
	PositionTable mainPositions;
	DrawingWriter shapeWriter;

	/** Positions of one annotation. */
	static class CommentRange {
		int startPosition;
		int endPosition;
		int authorIndex;
		int dataIndex;
	}

	RunList deleteRevisions = new RunList();
	RunList insertRevisions = new RunList();

	private void addInsertRevision(int charPos, ElementProperties props,
			boolean addChar) {
		IntProperty idProps = (IntProperty) props.getProperty(124);
		if (idProps != null) {
			int revisionId = idProps.getValue();
			insertRevisions.add(charPos, revisionId, addChar);
		}
	}

	/**
	 * Field character position with its two descriptor bytes.
	 */
	static class PositionEntry {
		public static BitField bitMask1 = BitFieldFactory.getInstance(1);
		public static BitField bitMask128 = BitFieldFactory.getInstance(128);
		public static BitField bitMask16 = BitFieldFactory.getInstance(16);
		public static BitField bitMask64 = BitFieldFactory.getInstance(64);
		public static BitField bitMask32 = BitFieldFactory.getInstance(32);
		public static BitField bitMask4 = BitFieldFactory.getInstance(4);
		public static BitField bitMask8 = BitFieldFactory.getInstance(8);
		public static BitField bitMask2 = BitFieldFactory.getInstance(2);
		int charPosition;
		byte firstByte;
		byte secondByte;

		public PositionEntry(int charPosition, byte firstByte, byte secondByte) {
			this.charPosition = charPosition;
			this.firstByte = firstByte;
			this.secondByte = secondByte;
		}
	}

	IntArrayList textIds = new IntArrayList();
	ArrayList<PositionEntry> currentPositions;
	ArrayList<PositionEntry> sectionEntries = new ArrayList<PositionEntry>();
	ArrayList<PositionEntry> endnoteEntries = new ArrayList<PositionEntry>();
	ArrayList<PositionEntry> headerEntries = new ArrayList<PositionEntry>();
	ArrayList<PositionEntry> mainEntries = new ArrayList<PositionEntry>();
	ArrayList<PositionEntry> annotationEntries = new ArrayList<PositionEntry>();

	ObjectBinTable bookmarkStarts = new ObjectBinTable();
	StringTable bookmarkNames = new StringTable();
	PlainBinTable bookmarkEnds = new PlainBinTable();
	HashMap<ElementProperties, Integer> bookmarkStartIndex = new HashMap<ElementProperties, Integer>();
	ListTable columnTable;

	private void addDeleteRevision(int charPos, ElementProperties props,
			boolean addChar) {
		IntProperty idProps = (IntProperty) props.getProperty(125);
		if (idProps != null) {
			int revisionId = idProps.getValue();
			deleteRevisions.add(charPos, revisionId, addChar);
		}
	}

	ArrayList<CommentRange> annotationRanges = new ArrayList<CommentRange>();

	HashMap<ElementProperties, CommentRange> annotationsByProps = new HashMap<ElementProperties, CommentRange>();

	Stack<CommentRange> openAnnotations = new Stack<CommentRange>();

	ArrayList<ElementProperties> sectionProperties = new ArrayList<ElementProperties>();

	HashMap<ReplaceableImageSource, DocImage> imageCache = new HashMap<ReplaceableImageSource, DocImage>();

	private void addPositionEntry(int charPos, byte firstByte, byte secondByte) {
		currentPositions.add(new PositionEntry(charPos - storyBase, firstByte,
				secondByte));
	}

	private void copyPreservedStreams(OleDocument cf) throws IOException,
			OliveException {
		if (importer == null) {
			return;
		}
		DocFileReader inputDoc = importer.getStorage();
		HashSet<String> streams = new HashSet<String>();
		streams.add("0Table");
		streams.add("1Table");
		streams.add("WordDocument");
		streams.add("Data");
		inputDoc.copyStreams(cf, streams);
	}

	private void endBookmark(ElementProperties props) {
		Integer arrayIndex = bookmarkStartIndex.get(props);
		Assert.assertNotNull(arrayIndex);

		int charPos = textWriter.getCharCount();
		int bookmarkIndex = bookmarkEnds.getMaxIndex() + 1;
		bookmarkEnds.add(charPos);
		bookmarkStarts.set(arrayIndex, new CharacterPosition(
				bookmarkIndex));
		bookmarkStartIndex.remove(props);
	}

	/**
	 * Records where an annotation's range ends and opens its reference.
	 */
	private void beginAnnotation(ElementProperties element) {
		CommentRange crange = annotationsByProps.get(element);
		if (crange != null) {
			IntProperty authorIndex = (IntProperty) element.getProperty(1300);
			Assert.assertNotNull(authorIndex);
			crange.endPosition = textWriter.getCharCount();
			crange.authorIndex = authorIndex.getValue();
			inAnnotation = true;
			openAnnotations.push(crange);
		}
	}

	private void endField(ElementProperties properties) throws IOException {
		byte mask = (byte) 0;
		mask = PositionEntry.bitMask128.setByteBoolean(mask, true);

		BooleanProperty zzLocked = (BooleanProperty) properties.getProperty(701);
		if (zzLocked != null) {
			mask = PositionEntry.bitMask16.setByteBoolean(mask, zzLocked.getValue());
		}
		BooleanProperty zzDirty = (BooleanProperty) properties.getProperty(702);

		if (zzDirty != null) {
			mask = PositionEntry.bitMask4.setByteBoolean(mask, zzDirty.getValue());
		}

		if (fieldDepth > 1) {
			mask = PositionEntry.bitMask64.setByteBoolean(mask, true);
		}

		addPositionEntry(textWriter.getCharCount(), (byte) 21, mask);

		SpanProperties sectionProperties = new SpanProperties();
		textWriter.writeChar('\u0015');
		textWriter.writeProps(sectionProperties);
		fieldDepth--;
	}

	/**
	 * Closes the most recently opened annotation at the last written
	 * character.
	 */
	private void endAnnotation() {
		CommentRange range = openAnnotations.pop();
		range.dataIndex = textWriter.getCharCount() - 1;
		inAnnotation = false;
	}

	private void startBookmark(ElementProperties props) {
		int charPos = textWriter.getCharCount();
		bookmarkStartIndex.put(props, bookmarkStarts.getMaxIndex() + 1);

		bookmarkStarts.add(charPos);
		bookmarkStarts.add(new CharacterPosition(0));

		String str = "bookmark";

		StringProperty namedProperty = (StringProperty) props.getProperty(400);
		if (namedProperty != null) {
			str = namedProperty.getValue();
		}

		boolean addHiddenBookmark = false;
		BooleanProperty hiddenBookmark = (BooleanProperty) props.getProperty(401);
		if (hiddenBookmark != null) {
			addHiddenBookmark = hiddenBookmark.getValue();
			if (addHiddenBookmark) {
				if (!str.startsWith("_")) {
					str = "_" + str;
				}
			}
		}

		bookmarkNames.addString(str);
	}

	private void createAnnotation(ElementProperties element) {
		CommentRange comment = new CommentRange();
		comment.startPosition = textWriter.getCharCount();
		annotationRanges.add(comment);
		annotationsByProps.put(element, comment);
	}

	private void beginField(ElementProperties spanFormatting)
			throws IOException {
		StringProperty fieldProperty = (StringProperty) spanFormatting.getProperty(700);
		String codePiece = fieldProperty == null ? "" : fieldProperty.getValue();
		byte mask = FieldCodeTable.lookupFieldType(codePiece);
		addPositionEntry(textWriter.getCharCount(), (byte) 19, mask);

		textWriter.writeChar('\u0013');
		SpanProperties sectionProperties = new SpanProperties();
		textWriter.writeProps(sectionProperties);

		int charPos = 0;
		for (int i = 0; i < codePiece.length(); ++i) {
			textWriter.writeChar(codePiece.charAt(charPos++));
		}
		if (codePiece.length() > 0) {
			textWriter.writePropsFlagged(sectionProperties, false);
		}
		if (mask == (byte) 88) {
			FieldCodeParser parser = new FieldCodeParser();
			parser.parse(codePiece);
			int authorIndex = writeAuthorEntry(parser.getTarget(), parser.getAnchor());
			textWriter.writeChar('\u0001');
			textWriter.writeSpanProps(sectionProperties, authorIndex);
		}
		addPositionEntry(textWriter.getCharCount(), (byte) 20, (byte) -1);

		textWriter.writeChar('\u0014');
		textWriter.writeChangeProps(sectionProperties, spanFormatting);
		fieldDepth++;
	}

	private void writeStyleSheet() throws IOException {
		fib.setFieldOffset32((int) tableStream.getPosition());
		int styleSheetSize = com.lanrobex.office.wio.convert.doc.model.StyleSheetWriter.writeStyleSheet(tableStream, document);
		fib.setFieldLength32(styleSheetSize);
	}

	private void writeBookmarks() throws IOException {
		Assert.assertTrue(bookmarkStartIndex.isEmpty());
		if (bookmarkNames.size() > 0) {
			fib.setFieldOffset21((int) tableStream.getPosition());
			int length = bookmarkNames.write(tableStream);
			fib.setFieldLength21(length);

			fib.setFieldOffset22((int) tableStream.getPosition());
			length = bookmarkStarts.write(tableStream);
			fib.setFieldLength22(length);

			fib.setFieldOffset23((int) tableStream.getPosition());
			length = bookmarkEnds.write(tableStream);
			fib.setFieldLength23(length);
		}
	}

	private void writeListTable() throws IOException {
		fib.setFieldOffset12((int) tableStream.getPosition());
		int length = textWriter.paragraphTable.writeTo(tableStream);
		fib.setFieldLength12(length);
	}

	private void writeSpanPlex() throws IOException {
		fib.setFieldOffset86((int) tableStream.getPosition());
		int length = textWriter.sectionTable.writeTo(tableStream);
		fib.setFieldLength86(length);
	}

	private void writeDocFlags() throws IOException {
		fib.setFieldOffset24((int) tableStream.getPosition());
		byte[] dopBytes = new byte[] { (byte) 255, (byte) 64 };
		tableStream.write(dopBytes);
		fib.setFieldLength24(dopBytes.length);
	}

	private void writeAuthors() throws IOException {
		if (!annotationRanges.isEmpty()) {
			FontNameTable authors = new FontNameTable();
			CharPositionTable charPositions = new CharPositionTable();
			PositionTable lastPositionTable = new PositionTable();

			IndexedPosition[] positions = new IndexedPosition[annotationRanges
					.size()];
			int positionsLength = 0;

			for (int i = 0; i < annotationRanges.size(); ++i) {
				CommentRange range = annotationRanges.get(i);
				authors.add(range.dataIndex);
				AuthorEntry entry = new AuthorEntry();
				entry.name = "AUTH";
				if (range.startPosition != range.endPosition) {
					entry.value = i + 1;
				} else {
					entry.value = -1;
				}

				entry.index = 0;
				authors.add(entry);

				if (range.startPosition != range.endPosition) {
					charPositions.add(range.startPosition);
					charPositions.add2(0);
					positions[positionsLength] = new IndexedPosition(
							positionsLength, range.endPosition);
					positionsLength++;
				}
			}
			charPositions.add(textWriter.getCharCount());
			authors.add(textWriter.getCharCount());

			Arrays.sort(positions, 0, positionsLength, new PairComparator());
			for (int i = 0; i < positionsLength; ++i) {
				lastPositionTable.add(positions[i].sortKey);
				charPositions.set(positions[i].index, i);
			}
			lastPositionTable.add(textWriter.getCharCount());

			fib.setFieldOffset5((int) tableStream.getPosition());
			int tcgSize = mainPositions.write(tableStream);
			fib.setFieldLength5(tcgSize);

			fib.setFieldOffset4((int) tableStream.getPosition());
			tcgSize = authors.write(tableStream);
			fib.setFieldLength4(tcgSize);

			fib.setFieldOffset42((int) tableStream.getPosition());
			tcgSize = charPositions.write(tableStream);
			fib.setFieldLength42(tcgSize);

			fib.setFieldOffset43((int) tableStream.getPosition());
			tcgSize = lastPositionTable.write(tableStream);
			fib.setFieldLength43(tcgSize);

			fib.setFieldOffset36((int) tableStream.getPosition());
			int authorSize = tableStream.writeCountedString("AUTHOR");
			fib.setFieldLength36(authorSize);

			fib.setFieldOffset37((int) tableStream.getPosition());
			tableStream.writeShort((short) -1);
			tableStream.writeShort((short) positionsLength);
			tableStream.writeShort((short) 10);
			int size = 6;
			for (int i = 0; i < annotationRanges.size(); ++i) {
				CommentRange range = annotationRanges.get(i);
				if (range.startPosition != range.endPosition) {
					tableStream.writeShort((short) 0);
					tableStream.writeShort((short) 256);
					tableStream.writeInt(i + 1);
					tableStream.writeInt(-1);
					size += 12;
				}
			}

			fib.setFieldLength37(size);
		}
	}

	private void writeMainText() throws IOException, ExportCanceledException {
		SpanSource sections = document.getComments();
		mainPositions = new PositionTable();
		currentPositions = mainEntries;
		storyBase = textWriter.getCharCount();
		int lenBase = textWriter.getCharCount();
		if (sections.count() == 0) {
			return;
		}

		inStoryWrite = true;
		mainPositions.add(0);
		for (int i = 0; i < annotationRanges.size(); ++i) {
			CommentRange range = annotationRanges.get(i);
			ExtendedDocument docModel = sections.getSpan(range.authorIndex);
			int offset = docModel.length();
			baseCharOffset = 0;
			for (int j = 0; j < range.authorIndex; ++j) {
				baseCharOffset += sections.getSpan(j).length();
			}
			this.paragraphCursor = docModel.getFieldRanges();
			this.deleteCursor = null;
			this.insertCursor = null;
			advanceSpans(docModel);
			writeParagraphs(docModel, 0, offset, (char) 13, null);

			updateProgress(i, annotationRanges.size());
			checkCancelled();

			mainPositions.add(textWriter.getCharCount() - lenBase);
		}
		textWriter.writeChar('\r');
		textWriter.writeProps(null);
		textWriter.writeStyleProps(null, 0);

		mainPositions.add(textWriter.getCharCount() - lenBase);
		textWriter.recordSector();
		inStoryWrite = false;

		fib.setLong7(textWriter.getCharCount() - lenBase);
	}

	private void writeDocumentProperties() throws IOException {
		fib.setFieldOffset31((int) tableStream.getPosition());
		int length = documentProperties.write(tableStream, fib.getVersion());
		fib.setFieldLength31(length);
	}

	private void writeEncryptionHeader() throws IOException {
		if (encryptor != null) {
			encryptor.write(buffer, 0);
			tableStream.writeRange(buffer, 0, 52);
		}
	}

	private void writeHeaderPlex() throws IOException {
		if (headerPlex != null) {
			fib.setFieldOffset46((int) tableStream.getPosition());
			int length = headerPlex.write(tableStream);
			fib.setFieldLength46(length);
		}
		if (headerPositions != null) {
			fib.setFieldOffset47((int) tableStream.getPosition());
			int length = headerPositions.write(tableStream);
			fib.setFieldLength47(length);
		}
	}

	private void writeHeaderText() throws IOException, ExportCanceledException {
		SpanSource sections = document.getEndnotes();
		headerPositions = new PositionTable();
		currentPositions = headerEntries;
		storyBase = textWriter.getCharCount();
		int lenBase = textWriter.getCharCount();
		headerPlex = writeStory(sections, insertRevisions, headerPositions);
		fib.setLong8(textWriter.getCharCount() - lenBase);
	}

	private int writePositionTable(ArrayList<PositionEntry> entries)
			throws IOException {
		int i;
		for (i = 0; i < entries.size(); ++i) {
			tableStream.writeInt(entries.get(i).charPosition);
		}
		tableStream.writeInt(textWriter.getCharCount());

		for (i = 0; i < entries.size(); ++i) {
			tableStream.writeByte(entries.get(i).firstByte);
			tableStream.writeByte(entries.get(i).secondByte);
		}
		return entries.size() * 6 + 4;
	}

	private void writePositionTables() throws IOException {
		if (!sectionEntries.isEmpty()) {
			fib.setFieldOffset16((int) tableStream.getPosition());
			int length = writePositionTable(sectionEntries);
			fib.setFieldLength16(length);
		}

		if (!endnoteEntries.isEmpty()) {
			fib.setFieldOffset18((int) tableStream.getPosition());
			int length = writePositionTable(endnoteEntries);
			fib.setFieldLength18(length);
		}

		if (!headerEntries.isEmpty()) {
			fib.setFieldOffset48((int) tableStream.getPosition());
			int length = writePositionTable(headerEntries);
			fib.setFieldLength48(length);
		}

		if (!mainEntries.isEmpty()) {
			fib.setFieldOffset19((int) tableStream.getPosition());
			int length = writePositionTable(mainEntries);
			fib.setFieldLength19(length);
		}

		if (!annotationEntries.isEmpty()) {
			fib.setFieldOffset17((int) tableStream.getPosition());
			int length = writePositionTable(annotationEntries);
			fib.setFieldLength17(length);
		}
	}

	private void writeColumnInfo() throws IOException {
		fib.setFieldOffset15((int) tableStream.getPosition());
		int length = FontTableIO.writeFontTable(tableStream, document);
		fib.setFieldLength15(length);
	}

	private void writeFootnotePlex() throws IOException {
		if (footnotePlex != null) {
			fib.setFieldOffset2((int) tableStream.getPosition());
			int length = footnotePlex.write(tableStream);
			fib.setFieldLength2(length);
		}
		if (footnotePositions != null) {
			fib.setFieldOffset3((int) tableStream.getPosition());
			int length = footnotePositions.write(tableStream);
			fib.setFieldLength3(length);
		}
	}

	private void writeFootnoteText() throws IOException,
			ExportCanceledException {
		SpanSource sections = document.getFootnotes();
		footnotePositions = new PositionTable();
		currentPositions = endnoteEntries;
		storyBase = textWriter.getCharCount();
		int lenBase = textWriter.getCharCount();
		footnotePlex = writeStory(sections, deleteRevisions, footnotePositions);
		fib.setLong4(textWriter.getCharCount() - lenBase);
	}

	private void writeTextIds() throws IOException {
		fib.setFieldOffset11((int) tableStream.getPosition());
		for (int i = 0; i < textIds.size(); ++i) {
			tableStream.writeInt(textIds.get(i));
		}
		fib.setFieldLength11(textIds.size() * 4);
	}

	private void skipStep() {
	}

	private int writeAuthorEntry(String address, String location)
			throws IOException {
		ByteArrayOutputStream b2 = new ByteArrayOutputStream();
		byte[] addBuff = new byte[4];

		int locationSize = 0;
		if (location != null) {
			locationSize = location.length();
			location.getBytes("ASCII");
		}
		int addressSize = 0;
		if (address != null) {
			addressSize = address.length();
			address.getBytes("ASCII");
		}

		boolean locationOnly = addressSize == 0 && locationSize > 0;

		byte[] ba2 = new byte[68];

		ba2[4] = 68;
		b2.write(ba2);

		b2.write(addBuff, 0, OLEOutputStream2.putByte(addBuff,
				locationSize > 0 ? (byte) 0x8 : (byte) 0));

		byte[] uuidList32 = new byte[16];
		uuidList32[0] = (byte) 0xd0;
		uuidList32[1] = (byte) 0xc9;
		uuidList32[2] = (byte) 0xea;
		uuidList32[3] = (byte) 0x79;
		uuidList32[4] = (byte) 0xf9;
		uuidList32[5] = (byte) 0xba;
		uuidList32[6] = (byte) 0xce;
		uuidList32[7] = (byte) 0x11;
		uuidList32[8] = (byte) 0x8c;
		uuidList32[9] = (byte) 0x82;
		uuidList32[10] = (byte) 0x0;
		uuidList32[11] = (byte) 0xaa;
		uuidList32[12] = (byte) 0x0;
		uuidList32[13] = (byte) 0x4b;
		uuidList32[14] = (byte) 0xa9;
		uuidList32[15] = (byte) 0xb;
		b2.write(uuidList32);

		b2.write(addBuff, 0, OLEOutputStream2.putInt(addBuff, 2));

		int ibsd = locationSize == 0 ? 2 : 0x8;
		int addFlags = locationOnly ? 0 : 1;

		b2.write(addBuff, 0, OLEOutputStream2.putInt(addBuff, ibsd | addFlags));

		if (addressSize > 0) {
			byte[] uuidUser = new byte[16];
			uuidUser[0] = (byte) 0xe0;
			uuidUser[1] = (byte) 0xc9;
			uuidUser[2] = (byte) 0xea;
			uuidUser[3] = (byte) 0x79;
			uuidUser[4] = (byte) 0xf9;
			uuidUser[5] = (byte) 0xba;
			uuidUser[6] = (byte) 0xce;
			uuidUser[7] = (byte) 0x11;
			uuidUser[8] = (byte) 0x8c;
			uuidUser[9] = (byte) 0x82;
			uuidUser[10] = (byte) 0x0;
			uuidUser[11] = (byte) 0xaa;
			uuidUser[12] = (byte) 0x0;
			uuidUser[13] = (byte) 0x4b;
			uuidUser[14] = (byte) 0xa9;
			uuidUser[15] = (byte) 0xb;
			b2.write(uuidUser);

			b2.write(addBuff, 0,
					OLEOutputStream2.putInt(addBuff, 2 * (addressSize + 1)));
			b2.write(address.getBytes("UTF-16LE"));

			// string terminator
			b2.write(addBuff, 0, OLEOutputStream2.putShort(addBuff, (short) 0));
		}
		if (locationSize > 0) {
			b2.write(addBuff, 0,
					OLEOutputStream2.putInt(addBuff, locationSize + 1));
			b2.write(location.getBytes("UTF-16LE"));

			// string terminator
			b2.write(addBuff, 0, OLEOutputStream2.putShort(addBuff, (short) 0));
		}

		dataStream.seek(OLEOutputStream2.SeekType.end, 0);
		int fc = (int) dataStream.getPosition();
		byte[] record = b2.toByteArray();
		// the first four bytes of the record hold its length
		OLEOutputStream2.putInt(record, record.length);
		dataStream.write(record);
		return fc;
	}

	private int writePicture(ElementProperties spanFormatting)
			throws IOException {
		dataStream.seek(OLEOutputStream2.SeekType.end, 0);
		int res = (int) dataStream.getPosition();
		IntProperty property = (IntProperty) spanFormatting.getProperty(121);
		SizeProperty sizeProp = (SizeProperty) spanFormatting.getProperty(122);
		ReplaceableImageSource imageSource = (ReplaceableImageSource) document
				.getImage(property.getValue());
		Rect rect = new Rect();
		ImageLoader.readImageSize(imageSource, rect, null);
		if (imageSource != null) {
			ImageSource source = imageSource.getSource();

			DocImage image;
			if (source instanceof DocImage) {
				image = ((DocImage) source).copy(dataStream);
			} else {
				imageCounter++;
				if (rect.isEmpty()) {
					image = null;
				} else if (sizeProp == null) {
					image = DocImage.create(dataStream, source, rect.width(),
							rect.height(), 0, 0, imageCounter);
				} else { // image display size.
					image = DocImage.create(dataStream, source, rect.width(),
							rect.height(), sizeProp.getWidth(),
							sizeProp.getHeight(), imageCounter);
				}
			}

			document.removeImage(property.getValue());
			if (image != null) {
				imageCache.put(imageSource, image);
			} else {
				res = -1;
			}
		} else {
			res = -1;
		}
		return res;
	}

	private void writeSectionRanges() throws IOException {
		fib.setFieldOffset33((int) tableStream.getPosition());
		int length = textWriter.bufferMap.writeTable(tableStream);
		fib.setFieldLength33(length);
	}

	private int writeSections() throws IOException, ExportCanceledException {
		ExtendedDocument docModel = document.getTextDocument();
		int offset = docModel.length();
		baseCharOffset = 0;
		storyBase = 0;
		currentPositions = sectionEntries;
		int i = 0;

		this.paragraphCursor = docModel.getFieldRanges();
		this.deleteCursor = docModel.getCommentRanges();
		this.insertCursor = docModel.getBookmarkRanges();

		advanceSpans(docModel);
		advanceInsertRevisions(docModel);
		advanceDeleteRevisions(docModel);

		sectionIndex = 0;
		sectionsPending = true;
		sectionEndChars = offset;
		lastSectionProperties = new ParagraphProperties();
		while (i < offset) {
			int sectionLength = docModel.lastIndexOfProperty(i,
					ElementPropertiesType.sectionProperties);
			ElementProperties sectionProperties = docModel
					.getPropertiesAt(i, ElementPropertiesType.sectionProperties);

			int next = i + sectionLength;
			if (next != offset) {
				writeParagraphs(docModel, i, next, (char) 12, lastSectionProperties);
			} else {
				writeParagraphs(docModel, i, next, (char) 13, lastSectionProperties);
			}
			textWriter.writeCharacterProps(sectionProperties);
			this.sectionProperties.add(sectionProperties);

			sectionIndex += 1;
			i += sectionLength;
		}
		textWriter.recordSector();
		return textWriter.getCharCount();
	}

	private ShortArrayRecord writeStory(SpanSource sections, RunList list,
			PositionTable table) throws IOException, ExportCanceledException {
		Assert.assertNotNull(sections);
		if (sections.count() == 0) {
			return null;
		}
		if (list.size() == 0) {
			return null;
		}

		table.add(0);
		int lenBase = textWriter.getCharCount();
		int count = 0;
		for (int i = 0; i < list.size(); ++i) {
			count += 1;
			writeSubDocument(sections, list.getValue(i));

			updateProgress(i, list.size());
			checkCancelled();

			table.add(textWriter.getCharCount() - lenBase);
		}
		textWriter.writeChar('\r');
		textWriter.writeProps(null);
		textWriter.writeStyleProps(null, 0);

		table.add(textWriter.getCharCount() - lenBase);
		textWriter.recordSector();
		ShortArrayRecord res = null;
		if (count > 0) {
			res = new ShortArrayRecord(list.size());
			for (int i = 0; i < list.size(); ++i) {
				int charIndex = list.getStart(i);
				if (!list.getFlag(i)) {
					res.setValue(charIndex, (short) 1);
				} else {
					res.setValue(charIndex, (short) 0);
				}
			}
		}
		return res;
	}

	/** Writes the story of the given index, ending in a paragraph mark. */
	private void writeSubDocument(SpanSource sections, int index)
			throws IOException, ExportCanceledException {
		ExtendedDocument docModel = sections.getSpan(index);
		int offset = docModel.length();
		baseCharOffset = 0;
		for (int j = 0; j < index; ++j) {
			baseCharOffset += sections.getSpan(j).length();
		}
		this.paragraphCursor = docModel.getFieldRanges();
		this.deleteCursor = docModel.getCommentRanges();
		this.insertCursor = docModel.getBookmarkRanges();
		advanceSpans(docModel);
		advanceDeleteRevisions(docModel);
		advanceInsertRevisions(docModel);
		writeParagraphs(docModel, 0, offset, (char) 13, null);
	}

	/**
	 * The header story, its PlcfHdd in textIds and its fields in annotationEntries: six empty
	 * separator stories, then for each section its even and odd header, even and odd footer and
	 * first page header and footer (one that is the previous section's left empty), and a last mark.
	 */
	private void writeHeaderStories() throws IOException, ExportCanceledException {
		SpanSource headers = document.getHeaders();
		SpanSource footers = document.getFooters();
		if (headers.count() == 0 && footers.count() == 0) {
			return;
		}
		currentPositions = annotationEntries;
		storyBase = textWriter.getCharCount();
		// the model's slots: 0 default (odd pages), 1 even pages, 2 first page
		int[] slots = { 1, 0, 1, 0, 2, 2 };
		for (int i = 0; i < 6; ++i) {
			textIds.add(0);
		}
		for (int i = 0; i < sectionProperties.size() * 6; ++i) {
			boolean header = i % 6 == 0 || i % 6 == 1 || i % 6 == 4;
			int id = (header ? SectionProperties.HEADER_REFERENCE_IDS
					: SectionProperties.FOOTER_REFERENCE_IDS)[slots[i % 6]];
			int index = sectionProperties.get(i / 6).getInt(id, -1);
			textIds.add(textWriter.getCharCount() - storyBase);
			if (index != -1 && (i < 6 || index != sectionProperties.get(i / 6 - 1).getInt(id, -1))) {
				writeSubDocument(header ? headers : footers, index);
			}
		}
		textIds.add(textWriter.getCharCount() - storyBase);
		textWriter.writeChar('\r');
		textWriter.writeProps(null);
		textWriter.writeStyleProps(null, 0);
		textIds.add(textWriter.getCharCount() - storyBase);
		textWriter.recordSector();
		fib.setLong5(textWriter.getCharCount() - storyBase);
	}

	int tableDepth;

	private void writeParagraphs(ExtendedDocument docModel, int start, int end,
			char mark, ParagraphProperties sectionInputInfo)
			throws IOException, ExportCanceledException {
		CharSequence text = docModel.getText(start, end - start);
		ElementProperties firstProperties = null;
		int i = start;
		int paragraphMax;
		for (; i < end; i = paragraphMax) {
			firstProperties = docModel.getPropertiesAt(i,
					ElementPropertiesType.paragraphProperties);
			paragraphMax = i + docModel.lastIndexOfProperty(i,
					ElementPropertiesType.paragraphProperties);

			int cellProperties = docModel.getRunEnd(i);
			if (tableDepth == cellProperties && tableDepth > 0) {
				Assert.assertFalse(tableStack.empty());
				ElementRun cell = tableStack.peek();
				if (cell.firstCp == -1) {
					// Opening a new cell.
					cell.firstCp = i
							+ docModel.indexOfProperty(i, tableDepth,
									ElementPropertiesType.cellProperties);
					if (cell.lastCp == -1) {
						cell.lastCp = i
								+ docModel.indexOfProperty(i, tableDepth,
										ElementPropertiesType.tableRowProperties);
					}
				}
			} else if (cellProperties > tableDepth) {
				while (cellProperties > tableDepth) {
					tableDepth += 1;
					final ElementRun stackTop = new ElementRun();
					stackTop.firstCp = i
							+ docModel.indexOfProperty(i, tableDepth,
									ElementPropertiesType.cellProperties);
					stackTop.lastCp = i
							+ docModel.indexOfProperty(i, tableDepth,
									ElementPropertiesType.tableRowProperties);
					stackTop.index = i
							+ docModel.indexOfProperty(i, tableDepth,
									ElementPropertiesType.tableProperties);
					stackTop.defaultProperties = docModel.getPropertiesInRange(i,
							tableDepth, ElementPropertiesType.tableProperties);

					tableStack.push(stackTop);
				}
			} else if (cellProperties < tableDepth) {
				Assert.fail();
			}

			int maxIndex = i;
			while (maxIndex < paragraphMax) {
				if (Thread.currentThread().isInterrupted()) {
					throw new RuntimeException(new InterruptedException(
							"operation cancelled"));
				}
				int length = docModel.lastIndexOfProperty(maxIndex,
						ElementPropertiesType.spanProperties);
				int nextCount = maxIndex + length;
				if (nextCount > paragraphMax) {
					nextCount = paragraphMax;
				}
				ElementProperties spanFormatting = docModel.getPropertiesAt(maxIndex,
						ElementPropertiesType.spanProperties);
				IntProperty image = (IntProperty) spanFormatting.getProperty(121);
				IntProperty shapeProperty = (IntProperty) spanFormatting
						.getProperty(139);
				if (image != null) {
					applyPendingProperties(maxIndex, docModel);
					int offset = writePicture(spanFormatting);
					if (offset != -1) {
						textWriter.writeChar('\u0001');
						textWriter.writeParagraphPropsAt(spanFormatting, offset);
					}
				} else if (shapeProperty == null
						|| shapeProperty.getValue() == -1) {
					boolean specialChar = false;

					int j = maxIndex;
					while (j < nextCount) {
						applyPendingProperties(j, docModel);
						char ch = text.charAt(j - start);
						if (inAnnotation && ch != '\ue00a') { // comment symbol
							while (!openAnnotations.empty()) {
								textWriter.writeChar('\u0005');
								textWriter.writePropsFlagged(spanFormatting, true);
								endAnnotation();
							}
						}
						if (j == end - 1) {
							textWriter.writeChar(mark);
						} else if (ch == '\n') {
							if (tableDepth <= 0) {
								textWriter.writeChar('\r');
							} else if (tableStack.peek().firstCp == j + 1) {
								if (tableDepth == 1) {
									textWriter.writeChar('\u0007');
								} else {
									textWriter.writeChar('\r');
								}
							} else {
								textWriter.writeChar('\r');
							}
						} else if (ch == 57348) {
							textWriter.writeChar('\u0002');
							specialChar = true;
						} else if (ch == 57350) {
							textWriter.writeChar('\u0002');
							specialChar = true;
						} else if (ch == 57347) {
							textWriter.writeChar('\u0002');
							specialChar = true;
						} else if (ch == 57351) {
							textWriter.writeChar('\u0002');
							specialChar = true;
						} else if (ch == 57354) {
							textWriter.writeChar('\u0005');
							specialChar = true;
						} else if (ch == 57344) {
							textWriter.writeChar('\f');
						} else if (ch == 57346) {
							textWriter.writeChar('\u000b');
						} else if (ch == 57345) {
							textWriter.writeChar('\u000e');
						} else if (ch == 8209) {
							textWriter.writeChar('\u001e');
						} else if (ch == 57355) {
							textWriter.writeChar('\u001f');
						} else {
							textWriter.writeChar(ch);
						}
						if (!inStoryWrite && inAnnotation && j != nextCount - 1) {
							textWriter.writePropsFlagged(spanFormatting, specialChar);
							endAnnotation();
						}
						j++;
					}
					if (spanFormatting.getProperty(125) != null) {
						addDeleteRevision(textWriter.getCharCount() - 1,
								spanFormatting, !specialChar);
					} else if (spanFormatting.getProperty(124) != null) {
						addInsertRevision(textWriter.getCharCount() - 1,
								spanFormatting, !specialChar);
					}
					textWriter.writePropsFlagged(spanFormatting, specialChar);
				} else { // shape
					applyPendingProperties(maxIndex, docModel);
					int shapeIndex = shapeProperty.getValue();
					Shape shape = document.getShape(shapeIndex);

					int width = 0;
					int height = 0;
					if (ShapeAroundType.Inline == shape.getAroundType()) {
						if (ShapePropertyType.DocxShape == shape.getShapePropertyType()) {
							SpanProperties spanFormatting2 = new SpanProperties();
							String str = " " + FieldProperties.SHAPE + " ";
							spanFormatting2.putProperty(700,
									new StringProperty(str));
							beginField(spanFormatting2);
							shapeWriter.mapShape(
									Integer.valueOf(textWriter.getCharCount()),
									Integer.valueOf(shapeIndex));
							textWriter.writeChar('\b');
							textWriter.writeParagraphProps(spanFormatting);
							width = (int) shape.getTransform().getWidth().getValue();
							height = (int) shape.getTransform().getHeight().getValue();
							if (shape.isRotated90()) {
								int temp = width;
								width = height;
								height = temp;
							}
							imageCounter++;
							int offset = DocImage.writeImageHeader(dataStream,
									width, height, imageCounter);
							textWriter.writeChar('\u0001');
							textWriter.writeParagraphPropsAt(spanFormatting, offset);
							endField(spanFormatting2);
						} else if (ShapePropertyType.DocShape == shape.getShapePropertyType()) {
							shapeWriter.mapShape(
									Integer.valueOf(textWriter.getCharCount()),
									Integer.valueOf(shapeIndex));
							textWriter.writeChar('\b');
							textWriter.writeParagraphProps(spanFormatting);
							width = (int) shape.getTransform().getWidth().getValue();
							height = (int) shape.getTransform().getHeight().getValue();
							if (shape.isRotated90()) {
								int temp = width;
								width = height;
								height = temp;
							}
							imageCounter++;
							int offset = DocImage.writeImageHeader(dataStream,
									width, height, imageCounter);
							textWriter.writeChar('\u0001');
							textWriter.writeParagraphPropsAt(spanFormatting, offset);
						}
					} else { // floating shapes only get the shape anchor
						shapeWriter.mapShape(
								Integer.valueOf(textWriter.getCharCount()),
								Integer.valueOf(shapeIndex));
						textWriter.writeChar('\b');
						textWriter.writeParagraphProps(spanFormatting);
					}
				}
				if (!inStoryWrite && inAnnotation) {
					endAnnotation();
				}
				maxIndex = nextCount;
			}

			if (tableDepth == 0) {
				textWriter.writeStyleProps(firstProperties, 0);
			} else {
				Assert.assertFalse(tableStack.empty());
				ElementRun cell = tableStack.peek();
				if (cell.firstCp != paragraphMax) {
					// Paragraph inside a cell.
					textWriter.writeStyleProps(firstProperties, tableDepth);
				} else {
					ElementProperties cellFormatting = docModel.getPropertiesInRange(i,
							tableDepth, ElementPropertiesType.cellProperties);

					cell.addProperties(cellFormatting);

					textWriter.writeSpanPropsList(firstProperties, tableDepth, cell);
					if (cell.lastCp == paragraphMax) {

						ElementProperties rowResult = docModel.getPropertiesInRange(i,
								tableDepth,
								ElementPropertiesType.tableRowProperties);
						cell.properties = rowResult;
						if (tableDepth != 1) {
							textWriter.writeChar('\r');
						} else {
							textWriter.writeChar('\u0007');
						}
						textWriter.writeSpanPropsListAt(firstProperties, tableDepth, cell);
						cell.clearProperties();
						cell.lastCp = -1;
					}
					cell.firstCp = -1;
					if (cell.index == paragraphMax) {
						// Closing a table
						tableStack.pop();
						tableDepth -= 1;
					}
				}
			}
			if (sectionsPending) {
				int formatIndex = lastPercent;
				updateProgress(paragraphMax, sectionEndChars);
				if (formatIndex != lastPercent) {
					checkCancelled();
				}
			}
		}
		if (sectionInputInfo != null) {
			if (firstProperties != null) {
				firstProperties.copyTo(sectionInputInfo);
			}
		}
	}

	private void writeLists() throws IOException {
		if (columnTable.getListCount() > 0) {
			fib.setFieldOffset73((int) tableStream.getPosition());
			int length = columnTable.writeListDefinitions(tableStream);
			fib.setFieldLength73(length);

			fib.setFieldOffset74((int) tableStream.getPosition());
			length = columnTable.writeStyleLists(tableStream);
			fib.setFieldLength74(length);

			fib.setFieldOffset91((int) tableStream.getPosition());
			length = columnTable.writeHeader(tableStream);
			fib.setFieldLength91(length);
		}
	}

	private void writeFormatTable() throws IOException {
		fib.setFieldOffset13((int) tableStream.getPosition());
		int length = textWriter.characterTable.writeTo(tableStream);
		fib.setFieldLength13(length);
	}

	private void writeExtendedTable() throws IOException {
		byte[] extendedTable = new byte[48];
		extendedTable[0] = (byte) 0xFF;
		extendedTable[1] = (byte) 0xFF;
		extendedTable[2] = 0x1;
		extendedTable[4] = 0x8;
		extendedTable[16] = (byte) 0xFF;
		extendedTable[17] = (byte) 0xFF;
		extendedTable[18] = 0x1;
		extendedTable[24] = (byte) 0xFF;
		extendedTable[25] = (byte) 0xFF;
		extendedTable[28] = 0x2;
		extendedTable[30] = (byte) 0xFF;
		extendedTable[31] = (byte) 0xFF;
		extendedTable[36] = (byte) 0xFF;
		extendedTable[37] = (byte) 0xFF;
		extendedTable[40] = 0x2;
		extendedTable[42] = (byte) 0xFF;
		extendedTable[43] = (byte) 0xFF;
		fib.setFieldOffset94((int) tableStream.getPosition());
		tableStream.write(extendedTable);
		fib.setFieldLength94(extendedTable.length);
	}

	private void writeSectionPositions() throws IOException {
		fib.setFieldOffset6((int) tableStream.getPosition());
		int length = textWriter.paragraphStore.write(tableStream);
		fib.setFieldLength6(length);
	}

	private void writeDefaultAuthors() throws IOException {
		// one entry: "Unknown" in UTF-16
		byte[] defaultAuthors = new byte[22];
		defaultAuthors[0] = (byte) 0xFF;
		defaultAuthors[1] = (byte) 0xFF;
		defaultAuthors[2] = 0x1;
		defaultAuthors[6] = 0x7;
		defaultAuthors[8] = 85;
		defaultAuthors[10] = 110;
		defaultAuthors[12] = 107;
		defaultAuthors[14] = 110;
		defaultAuthors[16] = 111;
		defaultAuthors[18] = 119;
		defaultAuthors[20] = 110;
		fib.setFieldOffset51((int) tableStream.getPosition());
		tableStream.write(defaultAuthors);
		fib.setFieldLength51(defaultAuthors.length);
	}

	private void writeStyleDefinitions() throws IOException {
		fib.setFieldOffsets01((int) tableStream.getPosition());
		int length = fontTable.writeStyleSheet(tableStream, document);
		fib.setFieldLengths01(length);
	}

	private void writeAllStructures() throws IOException {
		tableStream.seek(OLEOutputStream2.SeekType.begin, 0);
		writeEncryptionHeader();
		writeStyleDefinitions();
		writeFootnotePlex();
		writeSectionPositions();
		writeTextIds();
		writeListTable();
		writeFormatTable();
		writeHeaderPlex();
		writeColumnInfo();
		writePositionTables();
		writeBookmarks();
		writeDocFlags();
		writeDopExtras();
		writeDocumentProperties();
		writeStyleSheet();
		writeSpanPlex();
		writeAuthors();
		writeLists();
		writeDefaultAuthors();
		writeSectionRanges();
		writeExtendedTable();
	}

	private void skipSection() {
	}

	private void writeDopExtras() throws IOException {
		byte[] dopComplex = new byte[36];
		dopComplex[1] = (byte) 0x80;
		dopComplex[2] = 0x1;
		dopComplex[12] = 0x78;
		dopComplex[13] = (byte) 0xA6;
		dopComplex[14] = (byte) 0x4E;
		dopComplex[15] = (byte) 0x01;
		dopComplex[16] = (byte) 0x01;
		fib.setFieldOffset30((int) tableStream.getPosition());
		tableStream.write(dopComplex);
		fib.setFieldLength30(dopComplex.length);
	}

	private void applyPendingProperties(int index, ExtendedDocument docModel)
			throws IOException {
		boolean hasTrackedInsertions = false;
		{
			if (spanEnd == baseCharOffset + index) {
				Assert.assertNotNull(spanIterator);

				while (spanIterator.hasNext()) {
					boolean zzEnd = spanIterator.isEnd();
					boolean zzStart = spanIterator.isBegin();
					ElementProperties piece = (ElementProperties) spanIterator.next();
					if (!zzStart && zzEnd) {
						endField(piece);
					} else if (zzStart && zzEnd) {
						beginField(piece);
						endField(piece);
					} else if (zzStart && !zzEnd) {
						beginField(piece);
					}
				}
				hasTrackedInsertions = true;
			}
		}

		boolean hasTrackedRevisions = false;
		if (deleteIterator != null
				&& deleteRevisionEnd == baseCharOffset + index) {
			while (deleteIterator.hasNext()) {
				boolean zzEnd = deleteIterator.isEnd();
				boolean zzStart = deleteIterator.isBegin();
				ElementProperties piece = (ElementProperties) deleteIterator.next();
				if (!zzStart && zzEnd) {
					beginAnnotation(piece);
				} else if (zzStart && zzEnd) {
					createAnnotation(piece);
					beginAnnotation(piece);
				} else if (zzStart && !zzEnd) {
					createAnnotation(piece);
				}
			}
			hasTrackedRevisions = true;
		}

		boolean hasBookmark = false;
		if (insertIterator != null
				&& insertRevisionEnd == baseCharOffset + index) {
			while (insertIterator.hasNext()) {
				boolean zzEnd = insertIterator.isEnd();
				boolean zzStart = insertIterator.isBegin();
				ElementProperties piece = (ElementProperties) insertIterator.next();

				if (!zzStart && zzEnd) {
					endBookmark(piece);
				} else if (zzStart && zzEnd) {
					startBookmark(piece);
					endBookmark(piece);
				} else if (zzStart && !zzEnd) {
					startBookmark(piece);
				}
			}
			hasBookmark = true;
		}

		if (hasBookmark) {
			advanceInsertRevisions(docModel);
		}
		if (hasTrackedInsertions) {
			advanceSpans(docModel);
		}
		if (hasTrackedRevisions) {
			advanceDeleteRevisions(docModel);
		}
	}

	private void advanceInsertRevisions(ExtendedDocument docModel) {
		if (insertCursor != null) {
			if (insertCursor.hasNext()) {
				insertRevisionEnd = insertCursor.count();
				insertIterator = (ElementCursor) insertCursor.next();
			} else {
				insertRevisionEnd = baseCharOffset + docModel.length() + 1;
				this.insertIterator = null;
			}
		}
	}

	private void advanceDeleteRevisions(ExtendedDocument docModel) {
		if (deleteCursor != null) {
			if (deleteCursor.hasNext()) {
				deleteRevisionEnd = deleteCursor.count();
				deleteIterator = (ElementCursor) deleteCursor.next();
			} else {
				deleteRevisionEnd = baseCharOffset + docModel.length() + 1;
				deleteIterator = null;
			}
		}
	}

	private void advanceSpans(ExtendedDocument docModel) {
		if (paragraphCursor.hasNext()) {
			spanEnd = paragraphCursor.count();
			spanIterator = (ElementCursor) paragraphCursor.next();
		} else {
			spanEnd = baseCharOffset + docModel.length() + 1;
			spanIterator = null;
		}
	}

	static class IndexedPosition {
		int index;
		int sortKey;

		public IndexedPosition(int index, int sortKey) {
			this.index = index;
			this.sortKey = sortKey;
		}
	}

	static class PairComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareSecond((IndexedPosition) o1, (IndexedPosition) o2);
		}

		public int compareSecond(IndexedPosition cmp1, IndexedPosition cmp2) {

			return cmp1.sortKey - cmp2.sortKey;
		}
	}

	static class RunList {
		IntArrayList starts = new IntArrayList();
		IntArrayList values = new IntArrayList();
		ArrayList<Boolean> flags = new ArrayList<Boolean>();

		public RunList() {
		};

		public void add(int start, int type, boolean flag) {
			starts.add(start);
			values.add(type);
			flags.add(Boolean.valueOf(flag));
		}

		public boolean getFlag(int index) {
			return flags.get(index).booleanValue();
		}

		public int getValue(int index) {
			return values.get(index);
		}

		public int getStart(int index) {
			return starts.get(index);
		}

		public int size() {
			return flags.size();
		}
	}

	@Override
	public boolean accepts(ImportSource format) {
		return format.cancel() == getFormatId();
	}

	public int getFormatId() {
		return 1;
	}

	@Override
	public void export(File path) throws IOException {
		DocFileReader newReader;
		try {
			newReader = new DocFileReader(path);
			newReader.setPassword(document.getTitle());
			{
				CompoundStreamReader sink = newReader.getDataStream();
				for (int i = 0; i < document.getHeight(); ++i) {
					ImageSource source = document.getImage(i);
					DocImage image = imageCache.get(source);
					if (image == null)
						document.removeImage(i);
					else {
						image.load(sink);
						document.removeImage(i);
						document.setImage(i, image);
					}
				}
			}
		} catch (OliveException e) {
			Assert.fail();
		} catch (PasswordInvalidException e) {
			Assert.fail(); // Protected file
			throw new FileCorruptedException();
		}
	}

	@Override
	protected void convertDocument() throws Exception {
		OleDocument cf = new OleDocument(sourceFile.getPath());
		String password = document.getTitle();
		if (password == null) {
			encryptor = null;
			tableStream = new OLEOutputStream2(cf.createStream("1Table"));
			wordDocStream = new OLEOutputStream2(cf.createStream("WordDocument"));
			dataStream = new OLEOutputStream2(cf.createStream("Data"));
		} else {
			encryptor = new Rc4EncryptionHeader();
			PasswordKey.KeyData keyData = new PasswordKey(password, encryptor).getKeyData();
			tableStream = new SectorOutputStream(cf.createStream("1Table"), keyData, 52);
			wordDocStream = new SectorOutputStream(cf.createStream("WordDocument"),
					keyData, 68);
			dataStream = new SectorOutputStream(cf.createStream("Data"), keyData, 0);
			finishProgress();
		}

		try {
			if (progressListener != null
					&& progressListener instanceof DocImporter) {
				importer = (DocImporter) progressListener;
				imageCounter = importer.getLastDrawingId();
			} else if (progressListener != null
					&& progressListener instanceof DocxImporter) {
				imageCounter = ((DocxImporter) progressListener).getImageCounter();
			}
			int shapeCount = document.getShapeCount();
			if (shapeCount > 0) {
				shapeWriter = new DrawingWriter(document, wordDocStream, this);
			}
			beginStep(800);
			fib = new FileInformationBlock(FIBAbstractType.WordVersion.word2003);
			fib.setDefaults();
			documentProperties = new DocumentProperties();

			if (encryptor != null) {
				fib.setEncrypted(true);
				fib.setKey(52);
			}
			fib.write(wordDocStream);

			Styles sheet = document.getStyles();
			if (sheet.getDefaultParagraphStyle() == null) {
				sheet.addBuiltinStyles(document);
			}
			fontTable = new StyleSheetWriter(sheet);

			columnTable = new ListTable(document, fontTable.styleIdToIndex);

			fontTable.initBuilders(columnTable);

			textWriter = new DocWriter(wordDocStream, dataStream,
					fontTable.styleIdToIndex, document.getStyles(), columnTable);

			textWriter.initialize();

			tableDepth = 0;

			int sectionEndTrailer = writeSections();

			beginStep(830);
			writeFootnoteText();

			beginStep(860);
			writeHeaderStories();

			beginStep(890);

			writeMainText();

			beginStep(920);

			writeHeaderText();

			skipSection();

			skipStep();

			// final paragraph mark
			if (lastSectionProperties == null) {
				textWriter.writeStyleProps(new ParagraphProperties(), 0);
			} else {
				textWriter.writeStyleProps(lastSectionProperties, 0);
			}

			textWriter.finish();
			if (footnotePlex != null) {
				footnotePlex.addIndex(textWriter.getCharCount());
			}
			if (headerPlex != null) {
				headerPlex.addIndex(textWriter.getCharCount());
			}

			textWriter.paragraphStore.setLastOffset(textWriter.getCharCount());

			bookmarkStarts.add(textWriter.getCharCount());
			bookmarkEnds.add(textWriter.getCharCount());
			Assert.assertTrue(openAnnotations.isEmpty());
			Assert.assertTrue(tableStack.isEmpty());
			Assert.assertEquals(0, fieldDepth);

			beginStep(999);
			writeAllStructures();

			fib.setLong3(sectionEndTrailer);
			// pad the data stream with 1K of zeros
			byte[] zeroFill = new byte[1024];
			dataStream.seek(OLEOutputStream2.SeekType.end, 0);
			dataStream.write(zeroFill);

			if (shapeCount > 0) {
				wordDocStream.seek(OLEOutputStream2.SeekType.end, 0);
				shapeWriter.writeShapes(textWriter.getCharCount());

				tableStream.seek(OLEOutputStream2.SeekType.end, 0);
				fib.setFieldOffset40((int) tableStream.getPosition());
				int length = shapeWriter.shapeTable.write(tableStream);
				fib.setFieldLength40(length);

				fib.setFieldOffset50((int) tableStream.getPosition());
				length = shapeWriter.drawingBuilder.writeTo(tableStream);
				fib.setFieldLength50(length);
			}

			wordDocStream.seek(OLEOutputStream2.SeekType.end, 0);
			fib.setEncryptionBits((int) wordDocStream.getPosition());
			wordDocStream.seek(OLEOutputStream2.SeekType.begin, 0);
			fib.write(wordDocStream);
			copyPreservedStreams(cf);
			reportProgress(1000);
		} finally {
			cf.close();
		}
	}
}
