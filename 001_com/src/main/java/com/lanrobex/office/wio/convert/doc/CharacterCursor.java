/*
 * Walks the formatting runs of the text pieces. seek turns a character position into a byte offset
 * inside its piece and places a BinTable reader on the formatting bucket for that offset. advance
 * then moves to each following run boundary. readCurrent returns the ParagraphState of the current
 * run and applyChange loads a change into it; both throw once no bucket covers the offset. Buckets
 * are found through propertyModel and read from fileStream.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.ParagraphState;
import com.lanrobex.office.wio.convert.doc.model.Piece;
import com.lanrobex.office.wio.convert.doc.model.PlcTable2;
import com.lanrobex.office.wio.convert.doc.model.PositionTable2;

import java.io.IOException;

/**
 * the generic characters iterator        
 */
public class CharacterCursor {
    /**
     * Piece table: a piece's length comes from the next value in positions, so positions must hold
     * one more value than entries.
     */
    protected PositionTable2 textInfo;
    protected PlcTable2 propertyModel;
    protected BinTable formattingReader;
    protected DocStreamReader fileStream;
    protected int pieceIndex;
    protected int pieceEnd;
    protected int pieceStart;
    /**
     * A byte offset in the file, not a character position; it is compared with pieceStart,
     * pieceEnd and the reader's positions.
     */
    protected int currentCp;
    protected int bucketIndex;
    protected boolean exhausted;

    public CharacterCursor(DocStreamReader reader, PositionTable2 textInfo, PlcTable2 propertyModel,
                           DocumentContext context, DocStreamReader tableStream) {
        this.fileStream = reader;
        this.textInfo = textInfo;
        this.propertyModel = propertyModel;
        this.formattingReader = new BinTable(context, tableStream);
    }

    public ParagraphState readCurrent() throws IOException {
        if (exhausted) {
            throw new AssertionError();
        }
        return formattingReader.getCurrent();
    }

    public void applyChange(PropertyChange change) throws IOException {
        if (exhausted) {
            throw new AssertionError();
        }
        formattingReader.loadCurrent(change);
    }

    private void seekBucket(int offset) throws IOException {
        // A result of -1 means no bucket covers the offset; the cursor is then marked exhausted
        // and the reader is left as it was.
        this.bucketIndex = this.propertyModel.findIndex(offset);
        if (this.bucketIndex == -1) {
            exhausted = true;
            return;
        } else {
            exhausted = false;
        }

        int address = this.propertyModel.values.valueAt(this.bucketIndex);
        // A bucket is read only when its address changes, so seeks within one bucket do no I/O.
        if (this.formattingReader.currentBucket != address) {
            this.formattingReader.read(this.fileStream, address);
            if (this.bucketIndex >= this.propertyModel.starts.size() - 1) {
                throw new AssertionError();
            }
        }
        this.formattingReader.seek(offset);
    }

    private void nextPiece() throws IOException {
        // Pieces with no bucket at their start are skipped; running out of pieces throws
        // BadWordFormatException.
        do {
            if (pieceIndex + 1 >= this.textInfo.entries.length) {
                throw new BadWordFormatException();
            }

            pieceIndex++;
            Piece piece = this.textInfo.entries[pieceIndex];
            int bytesPerChar = piece.isUnicode() ? 2 : 1;
            int charCount = this.textInfo.positions[pieceIndex + 1] -
                    this.textInfo.positions[pieceIndex];
            pieceStart = piece.getFileOffset();
            // Example: 30 characters at file offset 1024 give pieceEnd 1054 for 1-byte text and
            // 1084 for 2-byte text.
            pieceEnd = pieceStart + charCount * bytesPerChar;
            seekBucket(pieceStart);
            currentCp = pieceStart;
        } while (exhausted && pieceIndex + 1 <= this.textInfo.entries.length);
    }

    public void advance() throws IOException {
        if (currentCp == pieceEnd || exhausted) {
            nextPiece();
        }

        while (pieceIndex + 1 <= this.textInfo.entries.length) {
            // A bucket whose last position is at or before currentCp is used up; the next one is
            // read and must begin exactly at currentCp.
            if (this.formattingReader.getLastPosition() <= currentCp) {
                this.bucketIndex++;
                if (this.bucketIndex >= this.propertyModel.values.size()) {
                    throw new AssertionError();
                }

                int address = this.propertyModel.values.valueAt(this.bucketIndex);
                this.formattingReader.read(this.fileStream, address);
                if (this.formattingReader.getFirstPosition() != currentCp) {
                    throw new AssertionError();
                }
            }

            int nextPos = this.formattingReader.getCurrentPosition();
            // A boundary up to pieceEnd becomes the new position; a later one lies in another
            // piece, so the next piece is loaded and the check repeats.
            if (nextPos <= pieceEnd) {
                this.formattingReader.seek(nextPos);
                currentCp = nextPos;
                break;
            }
            nextPiece();
        }
    }

    public void seek(int pos) throws IOException {
        this.pieceIndex = this.textInfo.findIndex(pos);
        if (pieceIndex < 0 || pieceIndex >= this.textInfo.entries.length) {
            throw new BadWordFormatException();
        }
        Piece piece = this.textInfo.entries[pieceIndex];
        int bytesPerChar = piece.isUnicode() ? 2 : 1;
        int charCount = this.textInfo.positions[pieceIndex + 1] -
                this.textInfo.positions[pieceIndex];
        currentCp = piece.getFileOffset() +
                (pos - this.textInfo.positions[pieceIndex]) * bytesPerChar;
        pieceStart = piece.getFileOffset();
        pieceEnd = pieceStart + charCount * bytesPerChar;
        seekBucket(currentCp);
        if (!exhausted) {
            this.formattingReader.seek(currentCp);
        }
    }
}
