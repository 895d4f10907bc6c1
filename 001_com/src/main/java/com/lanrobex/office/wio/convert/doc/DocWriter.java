/*
 * Writes document text and formatting into a main OLE stream laid out in 512-byte sectors.
 * initialize pads the stream to 2048 bytes and creates the position tables. writeChar fills a
 * Windows1252Reader window and writes each full window to a sector it reserved at the window's
 * first character. The property writers queue byte blocks on in-memory pages, and a page is
 * written at the stream end as soon as the next block will not fit. streamEnd tracks that end, and
 * each written page is recorded with its last position and sector number. finish flushes the
 * partial text window and every non-empty page, then writes the sector table. initialize must
 * precede every other call.
 */
package com.lanrobex.office.wio.convert.doc;

import android.util.SparseIntArray;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.convert.doc.model.DocPropertyWriter;
import com.lanrobex.office.wio.convert.doc.model.FatSector;
import com.lanrobex.office.wio.convert.doc.model.FkpPageWriter;
import com.lanrobex.office.wio.convert.doc.model.FormattedDiskPage;
import com.lanrobex.office.wio.convert.doc.model.IntPositionTable;
import com.lanrobex.office.wio.convert.doc.model.ListTable;
import com.lanrobex.office.wio.convert.doc.model.PositionTableWriter;
import com.lanrobex.office.wio.convert.doc.model.RecordSequence;
import com.lanrobex.office.wio.convert.doc.model.SectionPropertiesWriter;
import com.lanrobex.office.wio.convert.doc.model.SprmMapper;
import com.lanrobex.office.wio.convert.doc.model.TextBlock;
import com.lanrobex.office.wio.convert.doc.model.Windows1252Reader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OLEOutputStream2.SeekType;

import java.io.IOException;

import junit.framework.Assert;

public class DocWriter {

	private OLEOutputStream2 mainStream;
	private OLEOutputStream2 tableStream;

	private Windows1252Reader sectorAllocator;
	private FatSector sectorTable;
	private FkpPageWriter paragraphLookup;
	private FormattedDiskPage tableLookup;

	private DocPropertyWriter spanWriter;

	private SprmMapper elementWriter;

	IntPositionTable sectionTable;

	private int paragraphSector;
	private int characterSector;

	private TextBlock characterLookup;

	IntPositionTable paragraphTable;
	IntPositionTable characterTable;
	private SectionPropertiesWriter propWriter;
	/**
	 * Offset where the next page or text sector goes; writeChar asserts it sits on a 512-byte
	 * boundary when a window starts.
	 */
	private int streamEnd;

	private byte[] buffer = new byte[512]; // zero bytes used for padding
	/**
	 * True when the next character begins a new text window and so needs a fresh sector.
	 */
	private boolean atSectorStart = true;

	/**
	 * Characters written so far; text sectors and section records are keyed by it.
	 */
	private int charCount;
	RecordSequence paragraphStore;
	PositionTableWriter bufferMap;

	public DocWriter(OLEOutputStream2 stream, OLEOutputStream2 out2, SparseIntArray styleLookup, Styles styleDefinitions,
			ListTable listTable) {
		super();
		this.mainStream = stream;
		this.tableStream = out2;

		spanWriter = new DocPropertyWriter(styleLookup,
				styleDefinitions, listTable, tableStream);
		elementWriter = new SprmMapper(styleLookup);
		propWriter = new SectionPropertiesWriter();
		paragraphStore = new RecordSequence();
		bufferMap = new PositionTableWriter();
	}

	public void initialize() throws IOException {
		// The first 2048 bytes are reserved as zero padding, so text starts in sector 2048 / 512 =
		// 4.
		int headerLength = 2048;
		this.padToSector(headerLength);

		mainStream.seek(SeekType.begin, headerLength);
		int startPosition = (int) mainStream.getPosition();
		this.sectorAllocator = new Windows1252Reader(startPosition / 512, true);
		
		this.streamEnd = startPosition;
		this.tableLookup = new FormattedDiskPage();
		this.paragraphLookup = new FkpPageWriter();
		this.characterLookup = new TextBlock();
		this.sectorTable = new FatSector();
		this.sectorTable.addEntry(startPosition);
		this.sectionTable = new IntPositionTable(startPosition);
		this.paragraphTable = new IntPositionTable(startPosition);
		this.characterTable = new IntPositionTable(startPosition);
		this.characterSector = startPosition;
		this.paragraphSector = startPosition;
		this.charCount = 0;
	}

	/**
	 * Appends zero bytes in chunks of at most 512 until the stream is newSectorStart long; a
	 * stream already that long is left alone. For example, length 2000 and target 2048 writes one
	 * 48-byte chunk.
	 */
	private void padToSector(int newSectorStart) throws IOException {
		int currentLength = (int) mainStream.getLength();
		while (currentLength < newSectorStart) {
			int newLength = Math.min(512, newSectorStart - currentLength);
			mainStream.writeRange(buffer, 0, newLength);
			currentLength = (int) mainStream.getLength();
		}
	}

	public void writeChar(char value) throws IOException {
		// The first character of a window claims the sector at the stream end by moving streamEnd
		// 512 bytes past it, so pages written while the window fills land after that sector.
		if (atSectorStart) {
			// initialize data
			mainStream.seek(SeekType.end, 0);
			int currentPosition = (int) mainStream.getPosition();
			Assert.assertEquals(streamEnd, currentPosition);
			Assert.assertEquals(0, currentPosition % 512);
			sectorAllocator.reset(currentPosition);

			streamEnd += 512;
		}
		sectorAllocator.writeChar(value);
		charCount += 1;
		atSectorStart = false;
		// A full window is written to its reserved sector, padding first if the stream is still
		// shorter, and bufferMap pairs the character count reached with that sector's offset.
		if (sectorAllocator.isAtWindowEnd()) {
			padToSector(sectorAllocator.getOffset());
			mainStream.seek(SeekType.begin, sectorAllocator.getOffset());
			mainStream.write(sectorAllocator.data);
			bufferMap.addEntry(charCount, sectorAllocator.getOffset());
			atSectorStart = true;
		}
	}

	/**
	 * This and the following writers down to writeProps only build a property block with
	 * elementWriter and queue it through writeCharBlock.
	 */
	public void writeParagraphProps(ElementProperties prop) throws IOException {
		this.writeCharBlock(elementWriter.buildSprms(prop));
	}

	public void writeSpanProps(SpanProperties prop, int defaultCharStyle) throws IOException {
		this.writeCharBlock(elementWriter.buildSpanSprms(prop, defaultCharStyle));
	}

	public void writeParagraphPropsAt(ElementProperties properties, int position) throws IOException {
		this.writeCharBlock(elementWriter.buildSprmsWithValue(properties, position));
	}

	public void writeChangeProps(ElementProperties insertedGrpprl, ElementProperties deletedGrpprl)
			throws IOException {
		this.writeCharBlock(elementWriter.buildSprmsWithList(insertedGrpprl, deletedGrpprl));
	}

	public void writePropsFlagged(ElementProperties prop, boolean isList) throws IOException {
		this.writeCharBlock(elementWriter.buildSprmsWithFlag(prop, isList));
	}

	public void writeProps(ElementProperties prop) throws IOException {
		this.writePropsFlagged(prop, false);
	}

	protected void writeParagraphBlock(GrowableByteBuffer block)
			throws IOException {
		// Blocks larger than FkpPageWriter.getMaxSize() are not queued at all.
		if (block.getSize() <= FkpPageWriter.getMaxSize()) {
			// When the block will not fit, the current page is finished and written at streamEnd,
			// characterTable gets its last character position with its sector number (streamEnd
			// 6144 gives 6144 / 512 = 12), and the page is emptied.
			if (!paragraphLookup.canFit(block.getSize())) {
				padToSector(streamEnd);
				mainStream.seek(SeekType.end, 0);
				Assert.assertEquals(streamEnd, mainStream.getPosition());
				paragraphLookup.finish();
				mainStream.write(paragraphLookup.data);
				characterTable.add(paragraphLookup.getFileCharPosition(paragraphLookup.getCount()), streamEnd / 512);
				streamEnd = (int) mainStream.getPosition();
				paragraphLookup.clear();
			}

			// Each entry covers the text from the end of the previous entry up to the position
			// reached so far, so paragraphSector then advances to that position.
			paragraphLookup.addEntry(paragraphSector, sectorAllocator.getPosition(), block);
			paragraphSector = sectorAllocator.getPosition();
		}
	}

	protected void writeCharBlock(GrowableByteBuffer block) throws IOException {
		// Same flush as in writeParagraphBlock, but for this page, which is recorded in
		// paragraphTable.
		if (!tableLookup.canFit(block.getSize())) {
			padToSector(streamEnd);
			mainStream.seek(SeekType.end, 0);
			Assert.assertEquals(streamEnd, mainStream.getPosition());
			tableLookup.serialize();
			mainStream.write(tableLookup.data);

			paragraphTable.add(tableLookup.getPosition(tableLookup.size()),
					streamEnd / 512);

			streamEnd = (int) mainStream.getPosition();
			tableLookup.clear();
		}
		// As with paragraph entries, characterSector marks where the previous block's range ended,
		// so consecutive blocks cover adjacent text.
		tableLookup.addEntry(characterSector, sectorAllocator.getPosition(), block);
		characterSector = sectorAllocator.getPosition();
	}

	/**
	 * These three writers build blocks with spanWriter and queue them on the page used by
	 * writeParagraphBlock.
	 */
	public void writeSpanPropsList(ElementProperties insertedGrpprl, int defaultCharStyle, ElementRun run)
			throws IOException {
		this.writeParagraphBlock(spanWriter.buildTable(insertedGrpprl, defaultCharStyle, run));
	}

	public void writeSpanPropsListAt(ElementProperties insertedGrpprl, int defaultCharStyle, ElementRun run)
			throws IOException {
		this.writeParagraphBlock(spanWriter.buildTableWithRows(insertedGrpprl, defaultCharStyle, run));
	}

	public void writeStyleProps(ElementProperties grpprl, int styleId) throws IOException {
		this.writeParagraphBlock(spanWriter.buildTableRow(grpprl, styleId));
	}

	public void recordSector() {
		sectorTable.addEntry(sectorAllocator.getPosition());
	}

	public void writeTableProps(ElementProperties prop) throws IOException {
		this.writeCharBlock(elementWriter.buildSprmsWithDefaults(prop));
	}

	public void writeCharacterProps(ElementProperties props) throws IOException {
		// Section data is keyed by charCount; when characterLookup is full, it is written out and
		// its entries are handed to paragraphStore with the page's stream offset.
		GrowableByteBuffer data = propWriter.buildSection(props);

		if (!characterLookup.hasRoom(data.getSize())) {
			padToSector(streamEnd);
			mainStream.seek(SeekType.end, 0);
			Assert.assertEquals(streamEnd, mainStream.getPosition());
			mainStream.write(characterLookup.data);

			characterLookup.writeTo(paragraphStore, streamEnd);

			streamEnd = (int) mainStream.getPosition();
			characterLookup.clear();
		}
		characterLookup.addItem(charCount, data);
	}

	public void finish() throws IOException {
		// A partly filled text window is written to its reserved sector first, so the text
		// positions used below are final.
		if (!atSectorStart) {
			// write remaining block
			padToSector(sectorAllocator.getOffset());
			mainStream.seek(SeekType.begin, sectorAllocator.getOffset());
			mainStream.write(sectorAllocator.data);
			bufferMap.addEntry(charCount, sectorAllocator.getOffset());
			atSectorStart = true;
		}

		// Pending pages are written in a fixed order: the writeCharBlock page, the
		// writeParagraphBlock page, the sector table, then section data.
		if (!tableLookup.isEmpty()) {
			padToSector(streamEnd);
			mainStream.seek(SeekType.end, 0);
			Assert.assertEquals(streamEnd, mainStream.getPosition());
			tableLookup.serialize();
			mainStream.write(tableLookup.data);
			
			paragraphTable.add(tableLookup.getPosition(tableLookup.size()), streamEnd / 512);

			streamEnd = (int) mainStream.getPosition();
		}

		if (!paragraphLookup.isEmpty()) {
			padToSector(streamEnd);
			mainStream.seek(SeekType.end, 0);
			Assert.assertEquals(streamEnd, mainStream.getPosition());
			paragraphLookup.finish();
			mainStream.write(paragraphLookup.data);
			characterTable.add(paragraphLookup.getFileCharPosition(paragraphLookup.getCount()), streamEnd / 512);
			streamEnd = (int) mainStream.getPosition();
		}

		// Adds the final text position so sectorTable ends with it before being written.
		recordSector();

		padToSector(streamEnd);
		mainStream.seek(SeekType.end, 0);

		// sectionTable maps the final text position to the sector where sectorTable starts, e.g.
		// streamEnd 8192 gives sector 16.
		sectionTable.add(sectorAllocator.getPosition(), streamEnd / 512);

		Assert.assertEquals(streamEnd, mainStream.getPosition());
		sectorTable.finishSector();
		mainStream.write(sectorTable.data);
		streamEnd = (int) mainStream.getPosition();

		if (!characterLookup.isEmpty()) {
			padToSector(streamEnd);
			mainStream.seek(SeekType.end, 0);
			Assert.assertEquals(streamEnd, mainStream.getPosition());
			mainStream.write(characterLookup.data);
			characterLookup.writeTo(paragraphStore, streamEnd);
			streamEnd = (int) mainStream.getPosition();
		}
	}

	public int getCharCount() {
		return charCount;
	}
}
