/*
 * Writes a document's text and formatting into a data stream laid out in 512-byte blocks.
 * initialize must run first: it zero-fills the first 2048 bytes, starts the text there and creates
 * the tables, which are null before it. appendChar fills a one-block text buffer whose block is
 * reserved at the stream end when it opens, and the block is written back once full. The other
 * append methods build PropertyRun objects and pass them to appendPapx, appendChpx or
 * writeElement; each of these writes its page at streamEnd when the next run does not fit. close
 * writes every partly filled buffer and the closing tables.
 */
package com.lanrobex.office.wio.convert.doc;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.model.BinTableWriter;
import com.lanrobex.office.wio.convert.doc.model.CharacterPropertyTable;
import com.lanrobex.office.wio.convert.doc.model.ChunkBuffer;
import com.lanrobex.office.wio.convert.doc.model.DocumentOptions;
import com.lanrobex.office.wio.convert.doc.model.DocumentTable;
import com.lanrobex.office.wio.convert.doc.model.IntSectorWriter;
import com.lanrobex.office.wio.convert.doc.model.ParagraphPropertiesConverter;
import com.lanrobex.office.wio.convert.doc.model.ParagraphPropertyWriter;
import com.lanrobex.office.wio.convert.doc.model.PlcPieces;
import com.lanrobex.office.wio.convert.doc.model.PlcTable2;
import com.lanrobex.office.wio.convert.doc.model.RecordList;
import com.lanrobex.office.wio.convert.doc.model.SectionPropertiesWriter;
import com.lanrobex.office.wio.convert.doc.model.TextBufferReader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.storage.OleDataStream;
import com.lanrobex.property.PropertyRun;

import java.io.IOException;

public class DocumentWriter {
    static final boolean debugMode = false;
    DocumentTable documentTable;
    TextBufferReader bookmarkTable;
    BinTableWriter charTable;
    CharacterPropertyTable characterTable;
    ChunkBuffer listTable;
    IntSectorWriter fileTable;
    PlcTable2 charPropTable;
    PlcTable2 paragraphStore;
    ParagraphPropertyWriter propertyStore;
    ParagraphPropertiesConverter elementProperties;
    PlcPieces fileWriter;
    SectionPropertiesWriter styleCache;
    RecordList pageCache;
    /**
     * End of the data stream, counting a reserved text block that may not be written yet. Every
     * page write zero-pads the stream to this offset and then asserts that the stream ends exactly
     * here, so pages never land inside a reserved text block.
     */
    int streamEnd;
    /**
     * Number of characters appended so far; it is the position stored with each text piece and
     * chunk run, and the value getCurrentCp returns.
     */
    int characterCount;
    /**
     * Where the next run in characterTable starts; each run spans from here to bookmarkTable's
     * current position.
     */
    int lastParagraphOffset;
    /**
     * Same role as lastParagraphOffset, but for runs in charTable.
     */
    int lastCharOffset;
    OleDataStream dataStream;
    OleDataStream tableStream;
    /**
     * True when no text block is open, so the next appendChar must reserve a new one at the stream
     * end.
     */
    boolean bufferFlushed = true;
    byte[] buffer = new byte[512];

    public DocumentWriter(OleDataStream data, OleDataStream table, SparseIntArray elementPie, Styles styleSheet, DocumentOptions options) {
        dataStream = data;
        tableStream = table;
        propertyStore = new ParagraphPropertyWriter(elementPie, styleSheet, options, tableStream);
        elementProperties = new ParagraphPropertiesConverter(elementPie);
        styleCache = new SectionPropertiesWriter();
        pageCache = new RecordList();
        fileWriter = new PlcPieces();
    }

    // fills the data stream with zero bytes up to the given position
    private void padStream(int position) throws IOException {
        int currentPos;
        for (currentPos = (int) this.dataStream.getSize(); currentPos < position; currentPos = (int) this.dataStream.getSize()) {
            // Writes at most one block per pass and rereads the size, so a position already behind
            // the end writes nothing.
            dataStream.writeBytesRange(buffer, 0, Math.min(512, position - currentPos));
        }
    }


    public void appendChar(char ch) throws IOException {
        // A new text block starts at the stream end, which must equal streamEnd and sit on a
        // 512-byte boundary. streamEnd moves past the block so that property pages written before
        // the text fills go after it. Example: the first call after initialize opens the block at
        // 2048 and sets streamEnd to 2560.
        if (this.bufferFlushed) {
            dataStream.seek(IOLEDataStream.SeekType.end, 0);
            int position = (int) dataStream.getPosition();
            if (position != this.streamEnd) {
                throw new AssertionError();
            }
            if (position % 512 != 0) {
                throw new AssertionError();
            }
            bookmarkTable.initAt(position);
            this.streamEnd += 512;
        }

        bookmarkTable.appendChar(ch);
        characterCount++;
        this.bufferFlushed = false;
        // A full block is written back at its reserved offset, after padding if the stream has not
        // reached it yet, and is recorded as a piece ending at characterCount.
        if (this.bookmarkTable.isFull()) {
            this.padStream(this.bookmarkTable.getFileOffset());
            dataStream.seek(IOLEDataStream.SeekType.begin, this.bookmarkTable.getFileOffset());
            dataStream.writeBytes(bookmarkTable.data);
            this.fileWriter.addPiece(this.characterCount, this.bookmarkTable.getFileOffset());
            this.bufferFlushed = true;
        }
    }


    public void appendElement(ElementProperties properties) throws IOException {
        PropertyRun run = this.elementProperties.buildFromProperties(properties);
        this.appendPapx(run);
    }

    public void writeElement(ElementProperties properties) throws IOException {
        PropertyRun run = styleCache.toBytes(properties);
        // When the run does not fit, the current chunk is written at streamEnd, copied into
        // pageCache with that offset and cleared before the run is added.
        if (!this.listTable.hasRoom(run.getSize())) {
            padStream(streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            this.dataStream.writeBytes(this.listTable.data);
            listTable.copyTo(this.pageCache, this.streamEnd);
            this.streamEnd = (int) this.dataStream.getPosition();
            listTable.clear();
        }

        this.listTable.append(characterCount, run);
    }

    public void appendSpan(SpanProperties spanProperties, int style) throws IOException {
        PropertyRun run = elementProperties.buildSpan(spanProperties, style);
        appendPapx(run);
    }

    public void appendElementAt(ElementProperties properties, int position) throws IOException {
        PropertyRun run = elementProperties.buildWithValue(properties, position);
        appendPapx(run);
    }

    public void writeElementAt(ElementProperties properties, int i) throws IOException {
        PropertyRun run = propertyStore.buildRun(properties, i);
        appendChpx(run);
    }

    public void appendElementPair(ElementProperties properties, ElementProperties defaultProperties) throws IOException {
        PropertyRun run = elementProperties.buildWithStyle(properties, defaultProperties);
        appendPapx(run);
    }

    public void appendProperties(ElementProperties properties) throws IOException {
        appendElementFlag(properties, false);
    }

    public void appendElementFlag(ElementProperties propertGroup, boolean useParameter) throws IOException {
        PropertyRun run = elementProperties.buildWithFlag(propertGroup, useParameter);
        appendPapx(run);
    }

    protected void appendChpx(PropertyRun p) throws IOException {
        // A run larger than a whole table can hold could never fit, so it is rejected outright.
        if (p.getSize() > CharacterPropertyTable.maxRunSize()) {
            throw new AssertionError();
        }
        // The run spans from lastParagraphOffset to the current text position, and the next run
        // starts where this one ends.
        if (this.characterTable.canFit(p.getSize())) {
            this.characterTable.add(this.lastParagraphOffset, bookmarkTable.getPosition(), p);
            this.lastParagraphOffset = bookmarkTable.getPosition();
        } else {
            this.padStream(this.streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            // A full table is finished and written as one page at streamEnd, then registered in
            // paragraphStore under block number streamEnd / 512 before the run that did not fit is
            // added. Example: a page written at 3072 is recorded as block 6.
            this.characterTable.reset();
            this.dataStream.writeBytes(this.characterTable.data);
            this.paragraphStore.add(this.characterTable.toSector(characterTable.getSectorId()), this.streamEnd / 512);
            this.streamEnd = (int) this.dataStream.getPosition();
            this.characterTable.flush();
            this.characterTable.add(this.lastParagraphOffset, bookmarkTable.getPosition(), p);
            this.lastParagraphOffset = bookmarkTable.getPosition();
        }
    }

    protected void appendPapx(PropertyRun p) throws IOException {
        // Same scheme as appendChpx, but with charTable, lastCharOffset and charPropTable; the
        // page is keyed by the position charTable reports at index getCount().
        if (!this.charTable.canFit(p.getSize())) {
            this.padStream(this.streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            this.charTable.flush();
            this.dataStream.writeBytes(this.charTable.data);
            this.charPropTable.add(this.charTable.getPos(this.charTable.getCount()), this.streamEnd / 512);
            this.streamEnd = (int) this.dataStream.getPosition();
            this.charTable.clear();
        }

        this.charTable.addEntry(this.lastCharOffset, this.bookmarkTable.getPosition(), p);
        this.lastCharOffset = this.bookmarkTable.getPosition();
    }


    public void appendWithBuffer(ElementProperties properties, int i, PropertyBuffer propertyBuffer) throws IOException {
        PropertyRun run = propertyStore.createRun(properties, i, propertyBuffer);
        appendChpx(run);
    }

    public void writeWithBuffer(ElementProperties properties, int i, PropertyBuffer propertyBuffer) throws IOException {
        PropertyRun run = propertyStore.createBufferedRun(properties, i, propertyBuffer);
        appendChpx(run);
    }


    public void finishTable() {
        fileTable.add(bookmarkTable.getPosition());
    }

    public void close() throws IOException {
        // The open text block is written even when only partly filled, so the last piece covers
        // every appended character.
        if (!this.bufferFlushed) {
            this.padStream(this.bookmarkTable.getFileOffset());
            dataStream.seek(IOLEDataStream.SeekType.begin, this.bookmarkTable.getFileOffset());
            dataStream.writeBytes(bookmarkTable.data);
            this.fileWriter.addPiece(this.characterCount, this.bookmarkTable.getFileOffset());
            this.bufferFlushed = true;
        }

        // Partly filled property pages come next, each written after padding to streamEnd.
        if (!this.charTable.isEmpty()) {
            this.padStream(this.streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            this.charTable.flush();
            this.dataStream.writeBytes(this.charTable.data);
            this.charPropTable.add(this.charTable.getPos(this.charTable.getCount()), this.streamEnd / 512);
            this.streamEnd = (int) this.dataStream.getPosition();
        }

        if (!characterTable.isEmpty()) {
            this.padStream(this.streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            characterTable.reset();
            this.dataStream.writeBytes(characterTable.data);
            this.paragraphStore.add(characterTable.toSector(characterTable.getSectorId()), this.streamEnd / 512);
            this.streamEnd = (int) this.dataStream.getPosition();
        }
        // The final text position is added to fileTable before fileTable is written.
        this.finishTable();

        this.padStream(this.streamEnd);
        this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
        // documentTable records the text end and the block where fileTable is about to be written.
        this.documentTable.setEnd(this.bookmarkTable.getPosition());
        this.documentTable.setSector(this.streamEnd / 512);
        if (this.dataStream.getPosition() != this.streamEnd) {
            throw new AssertionError();
        }

        this.fileTable.fillSector();
        this.dataStream.writeBytes(this.fileTable.data);
        this.streamEnd = (int) this.dataStream.getPosition();

        if (!listTable.isEmpty()) {
            this.padStream(this.streamEnd);
            this.dataStream.seek(IOLEDataStream.SeekType.end, 0);
            if (this.dataStream.getPosition() != this.streamEnd) {
                throw new AssertionError();
            }

            this.dataStream.writeBytes(listTable.data);
            listTable.copyTo(this.pageCache, this.streamEnd);
            this.streamEnd = (int) this.dataStream.getPosition();
        }
    }

    public int getCurrentCp() {
        return this.characterCount;
    }

    public void initialize() throws IOException {
        // Text begins after 2048 zero bytes, at block 4, and every table is created with that
        // offset as its start.
        this.padStream(2048);
        this.dataStream.seek(IOLEDataStream.SeekType.begin, 2048);
        int position = (int) this.dataStream.getPosition();
        this.bookmarkTable = new TextBufferReader(position / 512, true);
        this.streamEnd = position;
        this.charTable = new BinTableWriter();
        this.characterTable = new CharacterPropertyTable();
        this.listTable = new ChunkBuffer();
        this.fileTable = new IntSectorWriter();
        this.fileTable.add(position);
        this.documentTable = new DocumentTable(position);
        this.charPropTable = new PlcTable2(position);
        this.paragraphStore = new PlcTable2(position);
        this.lastCharOffset = position;
        this.lastParagraphOffset = position;
        this.characterCount = 0;
    }
}
