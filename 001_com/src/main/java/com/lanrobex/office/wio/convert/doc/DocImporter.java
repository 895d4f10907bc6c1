package com.lanrobex.office.wio.convert.doc;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.doc.drawing.OfficeArtContent;
import com.lanrobex.office.wio.convert.doc.model.AuthorEntry;
import com.lanrobex.office.wio.convert.doc.model.CharPositionTable;
import com.lanrobex.office.wio.convert.doc.model.CharacterPosition;
import com.lanrobex.office.wio.convert.doc.model.DocumentProperties;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.model.FileShapeAddress;
import com.lanrobex.office.wio.convert.doc.model.FontNameTable;
import com.lanrobex.office.wio.convert.doc.model.FontTableIO;
import com.lanrobex.office.wio.convert.doc.model.IntPositionTable;
import com.lanrobex.office.wio.convert.doc.model.ListFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.ListTable;
import com.lanrobex.office.wio.convert.doc.model.ObjectBinTable;
import com.lanrobex.office.wio.convert.doc.model.ParagraphFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.PlainBinTable;
import com.lanrobex.office.wio.convert.doc.model.PositionTable;
import com.lanrobex.office.wio.convert.doc.model.RecordSequence;
import com.lanrobex.office.wio.convert.doc.model.SectionPropertiesReader;
import com.lanrobex.office.wio.convert.doc.model.ShapeAnchor;
import com.lanrobex.office.wio.convert.doc.model.ShapeAnchorTable;
import com.lanrobex.office.wio.convert.doc.model.ShortArrayRecord;
import com.lanrobex.office.wio.convert.doc.model.StringTable;
import com.lanrobex.office.wio.convert.doc.model.StyleIndexTable;
import com.lanrobex.office.wio.convert.doc.model.StyleSheetReader;
import com.lanrobex.office.wio.convert.doc.model.TextPieceTable;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PropertiedBuilder;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.HeaderFooterProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.NoteProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olewriter.OLEOutputStream2.SeekType;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.TreeSet;

import junit.framework.Assert;

public class DocImporter extends ImporterBase implements DocumentContext
{
	protected transient DocFileReader storage;
	FileInformationBlock _fib;
	private transient SectionPropertiesReader sectionReader;

	transient char[] textBuffer;
	private transient TextPieceTable stringTable;
	private transient RecordSequence sectionTable;
	transient ListTable tableData;
	transient StyleSheetReader styleSheet;
	transient TreeSet<Integer> usedIds;
	transient Stack<TableState> listStack;
	transient ShapeAnchorTable drawingTable;

	/**
	 * the WordDocument stream
	 */
	protected transient CompoundStreamReader mainStream;

	/**
	 * the table stream
	 */
	protected transient CompoundStreamReader writeStream;

	/**
	 * the data stream, null when it cannot be opened
	 */
	protected transient CompoundStreamReader altStream;

	transient OfficeArtContent drawingReader;
	transient List<OliveArtBSE> blipList;

	transient Stack<FieldState> fieldStack;
	private transient PieceTableCursor characterIterator;

	transient DocumentBuilder currentBuilder;

	transient SparseIntArray altListIds;
	transient SparseIntArray elementStyleIds;
	transient SparseIntArray listStyleIds;

	transient SparseIntArray footnoteIds;
	transient SparseIntArray endnoteIds;
	transient SparseIntArray commentIds;

	/** header references */
	transient SparseIntArray[] headerMaps;
	/** footer references */
	transient SparseIntArray[] sectionMaps;

	transient CharPositionTable headerCharTable;
	transient FontNameTable commentTable;
	/** The note and comment stories' builders while they are read (asking the model for one again opens a span). */
	transient PropertiedBuilder footnoteStory, endnoteStory, commentStory;

	transient ShortArrayRecord footnoteRefs;
	transient ShortArrayRecord endnoteRefs;


	private static boolean assertsEnabled = false;

	transient PositionTable textBoxRanges;
	transient PositionTable commentRanges;
	transient PositionTable annotationRanges;
	transient PlainBinTable bookmarkEnds;
	transient ObjectBinTable bookmarkStarts;
	transient StringTable bookmarkNames;
	transient PositionTable footnoteRanges;
	transient PositionTable endnoteRanges;
	transient StyleIndexTable listOverrides;

	protected LinkedList<ImageSource> _images;

	int _lastDrawingID = 0;

	transient int headerIndex;
	transient int textBoxIndex;
	transient int bookmarkStartIndex;
	transient int bookmarkEndIndex;

	transient int bufferLength;
	transient int footnoteCount;
	transient int endnoteCount;
	transient int commentIndex;
	transient int charCount;
	transient int listLevel;
	transient int charProgress;
	transient int totalWork;

	transient boolean trackingHeaders;
	transient boolean inField;
	transient int pendingChars;

	/*
	 * Bookmarks that were opened but not yet closed, keyed by the index of
	 * their end position; assumes bookmarks are sorted
	 */
	transient SparseArray<BookmarkProperties> bookmarkMap;

	private DocumentProperties _dop;

	public DocImporter()
	{
		this.textBuffer = new char[512];
		this.elementStyleIds = new SparseIntArray();
		this.listStyleIds = new SparseIntArray();
		this.altListIds = new SparseIntArray();
		this.fieldStack = new Stack<FieldState>();
		this.bookmarkMap = new SparseArray<BookmarkProperties>();
		this.footnoteIds = new SparseIntArray();
		this.endnoteIds = new SparseIntArray();
		this.commentIds = new SparseIntArray();
		this.usedIds = new TreeSet<Integer>();
		this._images = new LinkedList<ImageSource>();
		this.listStack = new Stack<TableState>();
		headerMaps = new SparseIntArray[3];
		sectionMaps = new SparseIntArray[3];
		for (int i = 0; i <= 2; ++i)
		{
			headerMaps[i] = new SparseIntArray();
			sectionMaps[i] = new SparseIntArray();
		}
	}

	@Override
	protected boolean detectEncryption() throws Exception
	{
		storage = new DocFileReader(file, true);
		mainStream = storage.getWordDocumentStream();
		_fib = new FileInformationBlock(mainStream);
		if (_fib.isObfuscated())
		{
			throw new UnsupportedCryptographyException();
		}
		final boolean encrypted = _fib.isEncrypted();
		if (encrypted)
		{
			mainStream = null;
			_fib = null;
		}
		return encrypted;
	}

	@Override
	protected void importContent() throws Exception
	{
		if (_encrypted)
		{
			final String pass = progressSink.getText();
			if (pass == null)
			{
				throw new ImportCanceledException();
			}
			storage.setPassword(pass);
			document.addString(pass);

			mainStream = storage.getWordDocumentStream();
			_fib = new FileInformationBlock(mainStream);
			cancelProgress();
		}

		writeStream = storage.getTableStream();
		try
		{
			altStream = storage.getDataStream();
		}
		catch (final Exception e)
		{
			altStream = null;
		}

		_fib.readFrom(mainStream);
		writeStream.seek(SeekType.begin, _fib.getFieldOffset31());
		_dop = new DocumentProperties(writeStream, _fib.getVersion());

		writeStream.seek(SeekType.begin, _fib.getFieldOffset33());
		stringTable = new TextPieceTable(writeStream);
		writeStream.seek(SeekType.begin, _fib.getFieldOffset12());
		final IntPositionTable mainPositions = new IntPositionTable(writeStream, _fib.getFieldLength12());
		writeStream.seek(SeekType.begin, _fib.getFieldOffset13());
		final IntPositionTable altPositions = new IntPositionTable(writeStream, _fib.getFieldLength13());
		characterIterator = new PieceTableCursor(mainStream, this, stringTable.getPieceTable(), mainPositions,
				altPositions, altStream);

		writeStream.seek(SeekType.begin, _fib.getFieldOffset6());
		sectionTable = new RecordSequence(writeStream, _fib.getFieldLength6());
		sectionReader = new SectionPropertiesReader(this);

		writeStream.seek(SeekType.begin, _fib.getFieldOffset40());
		drawingTable = new ShapeAnchorTable(writeStream, _fib.getFieldLength40());

		if (_fib.getFieldLength50() != 0)
		{
			drawingReader = new OfficeArtContent(writeStream, _fib.getFieldOffset50(), _fib.getFieldLength50());
			this.blipList = drawingReader.getBlips();
			applyTheme();
		}

		writeStream.seek(SeekType.begin, _fib.getFieldOffset15());
		FontTableIO.readFontTable(writeStream, this);

		final int listDescriptorCount = _fib.getFieldOffset73();
		final int listOverrideCount = _fib.getFieldOffset74();
		if (listDescriptorCount != 0 && _fib.getFieldLength73() != 0)
		{
			tableData = new ListTable(writeStream, listDescriptorCount, listOverrideCount);
			tableData.applyProperties(this);
		}

		styleSheet = new StyleSheetReader();
		writeStream.seek(SeekType.begin, _fib.getFieldOffset1());
		styleSheet.readStyleSheet(writeStream, altStream, this);
		if (tableData != null)
		{
			tableData.resolvePendingOverrides(this);
		}

		SpanProperties p = new SpanProperties();
		p.putProperty(107, IntProperty.of(24));
		document.popProperties(p);

		ParagraphProperties paraNormal = new ParagraphProperties();
		document.pushProperties(paraNormal);

		if (_fib.getFieldLength21() > 0 && _fib.getFieldLength22() > 0 && _fib.getFieldLength23() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset21());
			bookmarkNames = new StringTable(writeStream);
			writeStream.seek(SeekType.begin, _fib.getFieldOffset22());
			bookmarkStarts = new ObjectBinTable(writeStream, _fib.getFieldLength22());
			writeStream.seek(SeekType.begin, _fib.getFieldOffset23());
			bookmarkEnds = new PlainBinTable(writeStream, _fib.getFieldLength23());
		}

		if (_fib.getFieldLength2() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset2());
			footnoteRefs = new ShortArrayRecord(writeStream, _fib.getFieldLength2());
		}

		if (_fib.getFieldLength3() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset3());
			footnoteRanges = new PositionTable(writeStream, _fib.getFieldLength3());
		}

		if (_fib.getFieldLength46() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset46());
			endnoteRefs = new ShortArrayRecord(writeStream, _fib.getFieldLength46());
		}
		if (_fib.getFieldLength47() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset47());
			annotationRanges = new PositionTable(writeStream, _fib.getFieldLength47());
		}
		if (_fib.getFieldLength5() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset5());
			commentRanges = new PositionTable(writeStream, _fib.getFieldLength5());
		}
		if (_fib.getFieldLength42() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset42());
			headerCharTable = new CharPositionTable(writeStream, _fib.getFieldLength42());
		}
		if (_fib.getFieldLength43() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset43());
			textBoxRanges = new PositionTable(writeStream, _fib.getFieldLength43());
		}
		if (_fib.getFieldLength4() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset4());
			commentTable = new FontNameTable(writeStream, _fib.getFieldLength4());
		}

		if (_fib.getFieldLength37() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset37());
			listOverrides = new StyleIndexTable(writeStream, _fib.getFieldLength37());
		}

		if (_fib.getFieldLength11() > 0)
		{
			writeStream.seek(SeekType.begin, _fib.getFieldOffset11());
			endnoteRanges = new PositionTable(writeStream, _fib.getFieldLength11());
		}
		// Check if a cancel has been requested at this point
		checkCancelled();
		// Progress is weighted by character count

		totalWork = _fib.getLong3() + _fib.getLong4() + _fib.getLong5() + _fib.getLong7() + _fib.getLong8()
				+ _fib.getLong10() + _fib.getLong9();
		if (totalWork <= 0)
		{
			totalWork = 1;
		}

		processFootnoteStory();
		processFootnotes();
		processEndnotes();
		processHeaders();
		processTextboxes();
		processMainStory();
		setProgress(1000);
		document.getBuilder().flush();
		document.finish();

		if (bookmarkMap.size() != 0)
		{
			throw new Exception();
		}

		if (!fieldStack.empty())
		{
			throw new Exception();
		}
	}

	private void appendChar(char ch) throws IOException
	{
		if (!inField)
		{
			textBuffer[bufferLength] = ch;
			bufferLength++;
			if (bufferLength == 512)
			{
				flushText();
			}
			pendingChars++;
		}
		else
		{
			if (fieldStack.empty())
			{
				throw new BadWordFormatException();
			}
			fieldStack.peek().Instruction += ch;
		}
		charCount++;
	}

	@Override
	public void applyList(ListProperties paragraphProperties, int id)
	{
		final int styleId = document.registerListProperties(paragraphProperties);
		listStyleIds.append(id, styleId);
	}

	@Override
	public void applyElement(ElementProperties paragraphProperties, int id)
	{
		final int styleId = document.registerElementProperties(paragraphProperties);
		elementStyleIds.append(id, styleId);
	}

	@Override
	public void applyListOverride(ListProperties paragraphProperties, int id)
	{
		final int styleId = document.registerListProperties(paragraphProperties);
		altListIds.append(id, styleId);
	}

	@Override
	public void release() throws Exception
	{
		super.release();
		stringTable = null;
		sectionTable = null;
		drawingTable = null;
		drawingReader = null;
		styleSheet = null;
		elementStyleIds = null;
		listStyleIds = null;
		altListIds = null;
		footnoteIds = null;
		endnoteIds = null;
		bookmarkNames = null;
		bookmarkStarts = null;
		bookmarkEnds = null;
		footnoteRefs = null;
		footnoteRanges = null;
		endnoteRefs = null;
		annotationRanges = null;
		commentRanges = null;
		headerCharTable = null;
		textBoxRanges = null;
		commentTable = null;
		usedIds = null;
		commentIds = null;
		tableData = null;
		fieldStack = null;
		characterIterator = null;
		textBuffer = null;
		currentBuilder = null;
		sectionReader = null;
		bookmarkMap = null;
		listStack = null;
	}

	private void appendSpecialString(String value, ParagraphFormatInfo fmt)
	{
		if (pendingChars != 0)
		{
			throw new AssertionError();
		}
		charCount += value.length();
		if (fmt.properties == null)
		{
			fmt.properties = new SpanProperties();
		}
		final SpanProperties props = (SpanProperties) fmt.properties.copy();
		props.putProperty(126, BooleanProperty.TRUE);
		currentBuilder.setSectionProperties(props);
		currentBuilder.addText(value);
		currentBuilder.beginSection();
	}

	private void applyTheme()
	{
		Theme.Builder builder = new Theme.Builder();

		builder.setColor(ColorSchemeEnum.Background1, ColorPropertyExt.fromArgb(0xffffff));
		builder.setColor(ColorSchemeEnum.Text1, ColorPropertyExt.fromArgb(0x000000));
		builder.setColor(ColorSchemeEnum.Dark1, ColorPropertyExt.fromArgb(0x808080));
		builder.setColor(ColorSchemeEnum.Text2, ColorPropertyExt.fromArgb(0x000000));
		builder.setColor(ColorSchemeEnum.Light1, ColorPropertyExt.fromArgb(0xe3e0bb));
		builder.setColor(ColorSchemeEnum.Accent1, ColorPropertyExt.fromArgb(0x993333));
		builder.setColor(ColorSchemeEnum.Hyperlink, ColorPropertyExt.fromArgb(0x999900));
		builder.setColor(ColorSchemeEnum.HyperlinkFollowed, ColorPropertyExt.fromArgb(0x00cc99));

		Theme t = builder.build();
		document.registerTheme(t);
	}

	private void popFieldStack()
	{
		if (!fieldStack.peek().separated)
		{
			writeFieldBegin(null);
		}
		fieldStack.pop();
		currentBuilder.endParagraph();
	}

	private void writeParagraph(ListFormatInfo paraFmt)
	{
		flushText();
		currentBuilder.setRunProperties(paraFmt.paragraphProperties);
		currentBuilder.endRun();
	}

	private void writeRun(ParagraphFormatInfo currentFmt)
	{
		flushText();
		if (currentFmt != null)
		{
			currentBuilder.setSectionProperties(currentFmt.properties);
		}
		currentBuilder.beginSection();
		pendingChars = 0;
	}

	private void applySectionProperties(FileShapeAddress table, int sectionAddr) throws IOException
	{
		if (table == null)
		{
			throw new AssertionError();
		}
		final SectionProperties props = readSectionProperties(table);
		for (int i = 0; i <= 2; ++i)
		{
			final int headerId = headerMaps[i].get(sectionAddr, -1);
			if (headerId != -1)
			{
				props.putProperty(SectionProperties.HEADER_REFERENCE_IDS[i], IntProperty.of(headerId));
			}

			final int footerId = sectionMaps[i].get(sectionAddr, -1);
			if (footerId != -1)
			{
				props.putProperty(SectionProperties.FOOTER_REFERENCE_IDS[i], IntProperty.of(footerId));
			}
		}
		currentBuilder.setTableProperties(props);
		currentBuilder.endTable();
	}

	private void flushText()
	{
		if (bufferLength > 0)
		{
			currentBuilder.addText(CharBuffer.wrap(textBuffer, 0, bufferLength));
		}
		bufferLength = 0;
	}

	@Override
	public int getListIndex(int listId)
	{
		return listStyleIds.get(listId);
	}

	private int findAnnotationId(int index)
	{
		for (int i = 0; i < headerCharTable.getMaxIndex(); ++i)
		{
			if ((0xFFFF & headerCharTable.getPosition(i)) != index)
			{
				continue;
			}
			final int fc = listOverrides.get(i);
			final int entryIndex = commentTable.findIndexByOffset(fc);
			if (entryIndex != -1)
			{
				return commentIds.get(entryIndex, -1);
			}
			if (assertsEnabled)
			{
				throw new AssertionError();
			}
			break;
		}
		return -1;
	}

	private int findAnnotationIdByPos(int pos)
	{
		final int fc = listOverrides.get(pos);
		final int entryIndex = commentTable.findIndexByOffset(fc);
		return (entryIndex != -1) ? commentIds.get(entryIndex, -1) : -1;
	}

	@Override
	public FileInformationBlock getFib()
	{
		return _fib;
	}

	@Override
	public int cancel()
	{
		return 1;
	}

	@Override
	public int getPageIndex(int index)
	{
		return elementStyleIds.get(index, -1);
	}

	public int getLastDrawingId()
	{
		return _lastDrawingID;
	}

	@Override
	public int getCharIndex(int index)
	{
		if (assertsEnabled && index == 0)
		{
			throw new AssertionError();
		}
		return altListIds.get(index - 1, -1);
	}

	@Override
	public PropertyRegistry getStyleSheet()
	{
		return document;
	}

	public DocFileReader getStorage()
	{
		return storage;
	}

	private ParagraphStyle getParagraphStyle(ListFormatInfo paraFmt)
	{
		final IntProperty styleIndex = (IntProperty) paraFmt.paragraphProperties.getProperty(0);
		return styleIndex == null ? styleSheet.getNormalParagraphStyle()
				: (ParagraphStyle) styleSheet.getStyle(styleIndex.getValue());
	}

	private SectionProperties readSectionProperties(FileShapeAddress table) throws IOException
	{
		SectionProperties docProps;
		if (table.getShapeId() != -1)
		{
			final long old = mainStream.getPosition();
			mainStream.seek(SeekType.begin, table.getShapeId());
			final int size = mainStream.readUnsignedShort();
			mainStream.setLength(mainStream.getPosition() + size);
			try
			{
				docProps = sectionReader.readSectionProperties(mainStream);
			}
			finally
			{
				mainStream.resetLength();
			}
			mainStream.seek(SeekType.begin, old);
		}
		else
		{
			docProps = new SectionProperties();
		}
		return docProps;
	}

	@Override
	public int getCpOffset(int id)
	{
		if (styleSheet == null)
		{
			throw new AssertionError();
		}
		return styleSheet.getStyleIndex(id);
	}

	private void syncBookmarks(int currentCp)
	{
		if (bookmarkStarts == null)
		{
			return;
		}
		while (bookmarkStarts.getValue(bookmarkStartIndex) < currentCp)
		{
			bookmarkStartIndex++;
		}
		while (bookmarkEnds.getValue(bookmarkEndIndex) < currentCp)
		{
			bookmarkEndIndex++;
		}
		final boolean beginning = bookmarkStarts.getValue(bookmarkStartIndex) == currentCp;
		final boolean ending = bookmarkEnds.getValue(bookmarkEndIndex) == currentCp;
		if (!beginning && !ending)
		{
			return;
		}
		flushText();
		if (beginning)
		{
			int nextId = bookmarkStartIndex;
			while (bookmarkStarts.getValue(nextId) == currentCp)
			{
				final String name = bookmarkNames.getString(nextId);
				// It turns out we may have a null string in the string table ...
				if (name != null)
				{
					final BookmarkProperties props = new BookmarkProperties();
					props.putProperty(400, new StringProperty(name));
					if (name.charAt(0) == '_')
					{
						props.putProperty(401, BooleanProperty.TRUE);
					}
					currentBuilder.endBookmark(props);
					final CharacterPosition entry = (CharacterPosition) bookmarkStarts.get(nextId);
					bookmarkMap.append(entry.getFc(), props);
				}
				nextId++;
				if (nextId >= bookmarkStarts.getMaxIndex() + 1)
				{
					break;
				}
			}
		}
		if (ending)
		{
			int nextId = bookmarkEndIndex;
			do
			{
				if (bookmarkEnds.getValue(nextId) != currentCp)
				{
					return;
				}
				final BookmarkProperties props = bookmarkMap.get(nextId);
				if (props != null)
				{
					currentBuilder.addBookmark(props);
					bookmarkMap.delete(nextId);
				}
				nextId++;
			}
			while (nextId < bookmarkEnds.getMaxIndex() + 1);
		}
	}

	private void writeFootnoteMark(ParagraphStyle ps) throws IOException
	{
		if (!trackingHeaders)
		{
			return;
		}
		if (!sectionTable.isCurrent(characterIterator.charPos))
		{
			final ParagraphFormatInfo fmt = characterIterator.getSpanStyle(ps);
			if (pendingChars > 0)
			{
				writeRun(fmt);
			}
			appendSpecialString("\uE000", fmt);
		}
		else
		{
			appendChar('\n');
		}
	}

	private void writeEndnoteMark(ParagraphStyle ps) throws IOException
	{
		final ParagraphFormatInfo fmt = characterIterator.getSpanStyle(ps);
		if (pendingChars > 0)
		{
			writeRun(fmt);
		}
		appendSpecialString("\uE001", fmt);
	}

	private void applyAnnotationStyle(int index, ParagraphStyle style) throws IOException
	{
		if (commentTable == null)
		{
			return;
		}
		final int entryIndex = commentTable.indexOfFc(index);
		if (entryIndex != -1)
		{
			final int id = commentIds.get(entryIndex, -1);
			if (id != -1)
			{
				if (!usedIds.contains(id))
				{
					currentBuilder.endSpan(id);
					currentBuilder.beginSpan(id);
				}
				else
				{
					usedIds.remove(id);
				}
			}
		}
		else
		{
			appendChar('\u0005');
		}
	}

	private void syncHeaderRefs(int currentCp)
	{
		if (headerCharTable == null)
		{
			return;
		}
		while (headerCharTable.getValue(headerIndex) < currentCp && headerIndex != headerCharTable.getMaxIndex() - 1)
		{
			headerIndex++;
		}
		while (textBoxRanges.getValue(textBoxIndex) < currentCp && textBoxIndex != textBoxRanges.getMaxIndex() - 1)
		{
			textBoxIndex++;
		}
		final boolean beginning = headerCharTable.getValue(headerIndex) == currentCp;
		final boolean textBox = textBoxRanges.getValue(textBoxIndex) == currentCp;
		if (!beginning && !textBox)
		{
			return;
		}
		flushText();
		if (beginning)
		{
			int nextId;
			for (nextId = headerIndex; nextId < headerCharTable.getMaxIndex()
					&& headerCharTable.getValue(nextId) == currentCp; ++nextId)
			{
				final int id = findAnnotationIdByPos(nextId);
				if (id != -1)
				{
					currentBuilder.endSpan(id);
					usedIds.add(id);
				}
				else if (assertsEnabled)
				{
					throw new AssertionError();
				}
			}
		}
		if (textBox)
		{
			int nextId;
			for (nextId = textBoxIndex; nextId < textBoxRanges.getMaxIndex()
					&& textBoxRanges.getValue(nextId) == currentCp; ++nextId)
			{
				final int id = findAnnotationId(nextId);
				if (id != -1)
				{
					if (!usedIds.contains(id))
					{
						if (assertsEnabled)
						{
							throw new AssertionError();
						}
					}
					else
					{
						currentBuilder.beginSpan(id);
					}
				}
				else if (assertsEnabled)
				{
					throw new AssertionError();
				}
			}
		}
	}

	public void addComment()
	{
		final PropertiedBuilder builder = (PropertiedBuilder) currentBuilder;
		final CommentDocumentProperties props = new CommentDocumentProperties();
		props.putProperty(1401, new StringProperty(
				((AuthorEntry) commentTable.get(commentIndex)).name));
		final int idx = builder.appendProperties(props);
		commentIds.append(commentIndex, idx);
		commentIndex++;
	}

	public void addFootnote()
	{
		final PropertiedBuilder builder = (PropertiedBuilder) currentBuilder;
		final NoteProperties props = new NoteProperties();
		props.putProperty(1500, IntProperty.of(0));
		final int idx = builder.appendProperties(props);
		endnoteIds.append(footnoteCount, idx);
		footnoteCount++;
	}

	public void addEndnote()
	{
		final PropertiedBuilder builder = (PropertiedBuilder) currentBuilder;
		final NoteProperties props = new NoteProperties();
		props.putProperty(1500, IntProperty.of(0));
		final int idx = builder.appendProperties(props);
		footnoteIds.append(endnoteCount, idx);
		endnoteCount++;
	}

	private void readLastSection() throws IOException
	{
		final int sectionIndex = sectionTable.getCurrentIndex() - 1;
		final FileShapeAddress s = (FileShapeAddress) sectionTable.get(sectionIndex);
		applySectionProperties(s, sectionIndex);
	}

	private void processFootnotes() throws Exception
	{
		this.commentIndex = 0;
		currentBuilder = commentStory = document.getTextRanges();
		int start = _fib.getLong3() + _fib.getLong4() + _fib.getLong5();
		// the story's last mark ends it and is no comment's
		final int end = _fib.getLong7() + start - 1;
		if (start < end)
		{
			final TextEventHandler[] callbacks =
			{ new CommentCallback(start) };
			processRange(start, end, callbacks);
		}
		currentBuilder.flush();
	}

	private void processEndnotes() throws Exception
	{
		this.footnoteCount = 0;
		currentBuilder = endnoteStory = document.getCharacterRanges();
		int start = _fib.getLong3() + _fib.getLong4() + _fib.getLong5() + _fib.getLong7();
		final int end = _fib.getLong8() + start - 1;
		if (start < end)
		{
			final TextEventHandler[] callbacks =
			{ new FootnoteCallback(start) };
			processRange(start, end, callbacks);
		}
		currentBuilder.flush();
	}

	private void processFootnoteStory() throws Exception
	{
		this.endnoteCount = 0;
		currentBuilder = footnoteStory = document.getFieldRanges();
		int start = _fib.getLong3();
		// the story's last mark ends it and is no note's
		final int end = _fib.getLong4() + start - 1;
		if (start < end)
		{
			final TextEventHandler[] callbacks =
			{ new EndnoteCallback(start) };
			processRange(start, end, callbacks);
		}
		currentBuilder.flush();
	}

	private void processTextboxes() throws IOException
	{
	}

	private void processMainStory() throws Exception
	{
		trackingHeaders = true;
		currentBuilder = document.getBuilder();
		final TextEventHandler[] callbacks =
		{ new SectionCallback() };
		processRange(0, _fib.getLong3(), callbacks);
		if (sectionTable.getLast() >= _fib.getLong3())
		{
			final int sectionIndex = sectionTable.getMaxIndex() - 1;
			final FileShapeAddress s = (FileShapeAddress) sectionTable.get(sectionIndex);
			applySectionProperties(s, sectionIndex);
		}
	}

	/**
	 * The header story, after the footnotes: its PlcfHdd gives the six separator stories of the
	 * notes, then for each section its even and odd header, even and odd footer and first page
	 * header and footer, and a last mark. Each story read is a span of the model's header or footer
	 * story that the section refers to by its index; a section's empty story is its previous one's.
	 */
	private void processHeaders() throws Exception
	{
		if (endnoteRanges == null || _fib.getLong5() <= 0)
		{
			return;
		}
		final int base = _fib.getLong3() + _fib.getLong4();
		final PropertiedBuilder headers = document.getSectionRanges();
		final PropertiedBuilder footers = document.getBookmarkRanges();
		// the model's slots: 0 default (odd pages), 1 even pages, 2 first page
		final int[] slots = { 1, 0, 1, 0, 2, 2 };
		for (int i = 6; i < endnoteRanges.getMaxIndex() - 1; ++i)
		{
			final int section = (i - 6) / 6;
			final boolean header = i % 6 == 0 || i % 6 == 1 || i % 6 == 4;
			final SparseIntArray stories = (header ? headerMaps : sectionMaps)[slots[i % 6]];
			final PropertiedBuilder builder = header ? headers : footers;
			if (endnoteRanges.getValue(i) < endnoteRanges.getValue(i + 1))
			{
				currentBuilder = builder;
				processRange(base + endnoteRanges.getValue(i), base + endnoteRanges.getValue(i + 1),
						new TextEventHandler[0]);
				stories.append(section, builder.appendProperties(new HeaderFooterProperties()));
			}
			else if (stories.get(section - 1, -1) != -1)
			{
				stories.append(section, stories.get(section - 1));
			}
		}
		headers.flush();
		footers.flush();
	}

	private void processRange(int start, int end, TextEventHandler[] callbacks) throws IOException,
			ImportCanceledException, CloneNotSupportedException
	{
		Assert.assertTrue(start < end);
		Assert.assertTrue(callbacks != null);

		// Reset pendingChars in case we ended a paragraph with a pending
		// run up to this point
		pendingChars = 0;
		characterIterator.seekTo(start);
		for (final TextEventHandler callback : callbacks)
		{
			callback.clearFlag(start);
		}
		bookmarkStartIndex = 0;
		bookmarkEndIndex = 0;
		headerIndex = 0;
		textBoxIndex = 0;
		syncBookmarks(start);
		syncHeaderRefs(start);
		if (footnoteRefs != null)
		{
			footnoteRefs.seek(start);
		}
		if (endnoteRefs != null)
		{
			endnoteRefs.seek(start);
		}
		while (characterIterator.charPos < end)
		{
			checkCancelled();
			characterIterator.flush();
			final ListFormatInfo paraFmt = characterIterator.getParagraph();
			final ParagraphStyle ps = getParagraphStyle(paraFmt);
			if (paraFmt.tableDepth != listLevel)
			{
				if (paraFmt.tableDepth > listLevel)
				{
					while (paraFmt.tableDepth > listLevel)
					{
						currentBuilder.finish();
						final TableState tableState = new TableState();
						listLevel++;
						tableState.cursor = listLevel;
						listStack.push(tableState);
					}
				}
				else
				{
					while (paraFmt.tableDepth < listLevel)
					{
						final TableState tableState = listStack.pop();
						currentBuilder.setCellProperties(tableState.tableProperties);
						currentBuilder.endSection();
						listLevel--;
					}
				}
			}
			if (paraFmt.inTable)
			{
				if (listStack.isEmpty())
				{
					if (assertsEnabled)
					{
						throw new AssertionError();
					}
				}
				else
				{
					final TableState tableState = listStack.peek();
					if (paraFmt.tableTerminator)
					{
						tableState.removeEndCell();
					}
					characterIterator.setTableState(tableState);
				}
			}

			charCount = 0;
			boolean endParagraph = false;
			while (characterIterator.isAtPieceStart())
			{
				characterIterator.flushStyles();

				ParagraphFormatInfo fmt = null;
				while (characterIterator.isAtStyleBoundary() && characterIterator.isAtPieceStart())
				{
					char ch = characterIterator.readChar();
					for (int i = 0; i < callbacks.length; ++i)
					{
						callbacks[i].setFlag(characterIterator.charPos);
					}

					if (characterIterator.charPos % 100 == 0)
					{
						// Check for a cancellation request periodically
						checkCancelled();
					}

					if (fmt == null)
					{
						fmt = characterIterator.getSpanStyle(ps);
					}
					if (fmt.isSymbol)
					{
						ch = fmt.symbolChar;
					}

					advanceProgress(1);
					// only a cell mark outside a row end leaves this set
					endParagraph = false;
					switch (ch)
					{
						case 0x01:
							if (!inField)
							{
								if (fieldStack.size() > 0 && fieldStack.peek().separated)
								{
									break;
								}
								if (pendingChars > 0)
								{
									writeRun(fmt);
								}
								writeImage(fmt);
								break;
							}
							break;
						case 0x02:
							if (footnoteRefs != null && footnoteRefs.isCurrent(characterIterator.charPos - 1))
							{
								appendChar('\uE004');
								break;
							}
							if (endnoteRefs != null && endnoteRefs.isCurrent(characterIterator.charPos - 1))
							{
								appendChar('\uE003');
								break;
							}
							if (pendingChars > 0)
							{
								writeRun(fmt);
							}
							if (currentBuilder != footnoteStory)
							{
								if (currentBuilder != endnoteStory)
								{
									appendChar(ch);
									break;
								}
								appendSpecialString("\uE007", fmt);
								break;
							}
							else
							{
								appendSpecialString("\uE006", fmt);
								break;
							}
						case 0x05:
							if (currentBuilder != commentStory)
							{
								applyAnnotationStyle(characterIterator.charPos - 1, ps);
								break;
							}
							if (pendingChars > 0)
							{
								writeRun(fmt);
							}
							appendSpecialString("\uE00A", fmt);
							break;
						case 0x07:
							if (paraFmt.tableTerminator)
							{
								charCount++;
								break;
							}
							appendChar('\n');
							endParagraph = true;
							break;
						case 0x08:
							if (!inField)
							{
								if (pendingChars > 0)
								{
									writeRun(fmt);
								}
								this.writeShape(fmt);
							}
							break;
						case 0x0B:
							if (pendingChars > 0)
							{
								writeRun(fmt);
							}
							appendSpecialString("\uE002", fmt);
							break;
						case 0x0C:
							writeFootnoteMark(ps);
							break;
						case 0x0D:
							if (paraFmt.tableTerminator)
							{
								charCount++;
								break;
							}
							appendChar('\n');
							break;
						case 0x0E:
							writeEndnoteMark(ps);
							break;
						case 0x13:
							if (pendingChars > 0)
							{
								writeRun(fmt);
							}
							beginField();
							break;
						case 0x14:
							writeFieldBegin(fmt);
							break;
						case 0x15:
							popFieldStack();
							break;
						case 0x1E:
							appendChar('\u2011');
							break;
						case 0x1F:
							if (pendingChars > 0)
							{
								writeRun(fmt);
							}
							appendSpecialString("\uE00B", fmt);
							break;
						case 0x28:
							appendChar(ch);
							break;
						default:
							appendChar(ch);
							break;
					}
					if (footnoteRefs != null)
					{
						if (footnoteRefs.isCurrent(characterIterator.charPos - 1))
						{
							final ParagraphFormatInfo cFmt = (ParagraphFormatInfo) fmt.clone();
							final int footId = footnoteRefs.getCurrentIndex();
							final int id = footnoteIds.get(footId, -1);
							if (id != -1)
							{
								cFmt.properties.putProperty(125, IntProperty.of(id));
								writeRun(cFmt);
							}
						}
						footnoteRefs.advance(characterIterator.charPos);
					}
					if (endnoteRefs != null)
					{
						if (endnoteRefs.isCurrent(characterIterator.charPos - 1))
						{
							final ParagraphFormatInfo cFmt = (ParagraphFormatInfo) fmt.clone();
							final int footId = endnoteRefs.getCurrentIndex();
							final int id = endnoteIds.get(footId, -1);
							if (id != -1)
							{
								cFmt.properties.putProperty(124, IntProperty.of(id));
								writeRun(cFmt);
							}
						}
						endnoteRefs.advance(characterIterator.charPos);
					}
					syncBookmarks(characterIterator.charPos);
					syncHeaderRefs(characterIterator.charPos);
				}
				// If we have pending text but have hit the end of the piece,
				// flush the run
				if (pendingChars > 0)
				{
					writeRun(characterIterator.getSpanStyle(ps));
				}
			}
			if (!paraFmt.tableTerminator || !(charCount > 0))
			{
				writeParagraph(paraFmt);
			}
			for (int i = 0; i < callbacks.length; ++i)
			{
				if (callbacks[i].hasFlag(characterIterator.charPos))
				{
					callbacks[i].finish();
				}
			}

			if (!paraFmt.tableTerminator)
			{
				if (endParagraph || paraFmt.innerTableCell)
				{
					if (listStack.isEmpty())
					{
						throw new AssertionError();
					}
					final TableState tableState = listStack.peek();
					if (charCount > 0)
					{
						final CellProperties cellProps = tableState.getEndCell();
						currentBuilder.setParagraphProperties(cellProps);
						currentBuilder.beginParagraph();
					}
					tableState.addEndCell();
				}
			}
			else
			{
				final TableState tableState = listStack.peek();
				if (charCount > 0)
				{
					currentBuilder.setListProperties(tableState.rowProperties);
					currentBuilder.beginTable();
				}
				tableState.reset();
			}

		}
	}

	private void writeShape(ParagraphFormatInfo fmt) throws IOException
	{
		new SpanProperties();
		final SpanProperties props = (SpanProperties) fmt.properties.copy();
		final int sp = characterIterator.charPos - 1;
		final ShapeAnchor anchor = (ShapeAnchor) drawingTable.findByKey(sp);
		if (anchor != null)
		{
			final int shapeId = anchor.getShapeId();
			final OliveArtContainer container = drawingReader.findRecord(shapeId);
			if (container != null)
			{
				final ShapeReader shp = new ShapeReader(container, anchor, this);
				final Shape s = shp.read();
				if (s != null)
				{
					props.putProperty(139, IntProperty.of(document.registerShape(s)));
					charCount++;
					currentBuilder.setSectionProperties(props);
					currentBuilder.addText("\uE008");
					currentBuilder.beginSection();
				}
			}
		}
	}

	private void writeImage(ParagraphFormatInfo currentFmt) throws IOException
	{
		final int dataOffset = currentFmt.picLocation;
		DocImage image;
		if (dataOffset != -1)
		{
			image = new DocImage(altStream, dataOffset, ImageSource.PictureAnchorType.Inline);
			setLastDrawingId(image.getPictureId());
		}
		else
		{
			image = new DocImage();
		}

		_images.add(image);
		final int imageId = document.registerImage(image);
		if (image.picture.hasPictureData())
		{
			currentFmt.properties.putProperty(121, IntProperty.of(imageId));
			final SizeProperty size = image.getSize();
			if (size != null)
			{
				currentFmt.properties.putProperty(122, size);
			}
			charCount++;
			currentBuilder.setSectionProperties(currentFmt.properties);
			currentBuilder.addText("\uE001");
			currentBuilder.beginSection();
		}
	}

	private void writeFieldBegin(ParagraphFormatInfo fmt)
	{
		inField = false;
		final FieldProperties props = new FieldProperties();
		final FieldState state = fieldStack.peek();
		state.separated = true;
		props.putProperty(700, new StringProperty(state.Instruction));
		if (fmt != null && fmt.picLocation != -1)
		{
			props.putProperty(1, new SimpleUnknownDataProperty(UnknownDataIds.DOC_DATA, fmt.picLocation, 0));
		}
		currentBuilder.addField(props);
	}

	private void beginField()
	{
		inField = true;
		final FieldState state = new FieldState();
		fieldStack.push(state);
	}

	/**
	 * Registers the picture of the drawing's blip store entry pib (counted from 1, as a shape's
	 * option table names it) and returns its image index, or -1 when the store has no such entry.
	 * The entry's blip lies in the WordDocument stream at the entry's offset.
	 */
	int registerBlip(int pib) throws IOException
	{
		if (blipList == null || pib < 1 || pib > blipList.size())
		{
			return -1;
		}
		final DocImage image = new DocImage(mainStream, blipList.get(pib - 1).getOffset(),
				ImageSource.PictureAnchorType.Anchor);
		_images.add(image);
		return document.registerImage(image);
	}

	public void setLastDrawingId(int pictureId)
	{
		if (_lastDrawingID < pictureId)
			_lastDrawingID = pictureId;
	}

	private void advanceProgress(int delta)
	{
		charProgress += delta;
		setProgress(charProgress * 1000 / totalWork);
	}

	class SectionCallback implements TextEventHandler
	{
		@Override
		public void clearFlag(int position)
		{
			sectionTable.seek(position);
		}

		@Override
		public void setFlag(int position)
		{
			sectionTable.advance(position);
		}

		@Override
		public void finish() throws IOException
		{
			readLastSection();
		}

		@Override
		public boolean hasFlag(int position)
		{
			return sectionTable.isCurrent(characterIterator.charPos);
		}
	}

	class CommentCallback implements TextEventHandler
	{
		int base;

		public CommentCallback(int base)
		{
			this.base = base;
		}

		@Override
		public void finish() throws IOException
		{
			addComment();
		}

		@Override
		public boolean hasFlag(int position)
		{
			return commentRanges.isCurrent(position - base);
		}

		@Override
		public void setFlag(int position)
		{
			commentRanges.advance(position - base);
		}

		@Override
		public void clearFlag(int position)
		{
			commentRanges.seek(position - base);
		}
	}

	class FootnoteCallback implements TextEventHandler
	{
		int base;

		public FootnoteCallback(int base)
		{
			this.base = base;
		}

		@Override
		public void finish() throws IOException
		{
			addFootnote();
		}

		@Override
		public boolean hasFlag(int position)
		{
			return annotationRanges.isCurrent(position - base);
		}

		@Override
		public void setFlag(int position)
		{
			annotationRanges.advance(position - base);
		}

		@Override
		public void clearFlag(int position)
		{
			annotationRanges.seek(position - base);
		}
	}

	class EndnoteCallback implements TextEventHandler
	{
		int base;

		public EndnoteCallback(int base)
		{
			this.base = base;
		}

		@Override
		public void finish() throws IOException
		{
			addEndnote();
		}

		@Override
		public boolean hasFlag(int position)
		{
			return footnoteRanges.isCurrent(position - base);
		}

		@Override
		public void setFlag(int position)
		{
			footnoteRanges.advance(position - base);
		}

		@Override
		public void clearFlag(int position)
		{
			footnoteRanges.seek(position - base);
		}
	}

}
