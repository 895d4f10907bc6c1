/*
 * Steps a PapxBinTable reader through the formatting runs of the text pieces and returns the
 * CharacterProperties in effect for a given SpanStyle. seek converts a character position into a
 * file offset inside its piece and loads the covering bucket. advanceSpan then moves one run
 * boundary at a time and goes on to the next piece when the current one ends. currentCp,
 * pieceStart and pieceEnd hold file byte offsets.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.PapxBinTable;
import com.lanrobex.office.wio.convert.doc.model.Piece;
import com.lanrobex.office.wio.convert.doc.model.PlcTable2;
import com.lanrobex.office.wio.convert.doc.model.PositionTable2;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;

/**
 * the span characters iterator        
 */
public class SpanCursor {
    protected PositionTable2 textInfo;
    protected PlcTable2 propertyModel;
    protected PapxBinTable spanReader;
    protected int pieceStart;
    protected int pieceEnd;
    protected int currentCp;
    protected DocStreamReader fileStream;
    protected boolean exhausted;
    protected int pieceIndex;
    protected int bucketIndex;
    SpanProperties spanProperties;

    public SpanCursor(DocStreamReader reader, PositionTable2 textInfo, PlcTable2 propertyModel,
                      DocumentContext context) {
        this.fileStream = reader;
        this.textInfo = textInfo;
        this.propertyModel = propertyModel;
        this.spanReader = new PapxBinTable(context);
    }

    private void seekBucket(int offset) throws IOException {
        this.bucketIndex = this.propertyModel.findIndex(offset);
        if (this.bucketIndex == -1) {
            exhausted = true;
            return;
        } else {
            exhausted = false;
        }

        int address = this.propertyModel.values.valueAt(this.bucketIndex);
        // A bucket is reloaded only when its address changes, and a newly read bucket may not be
        // the last entry in starts.
        if (this.spanReader.currentBucket != address) {
            this.spanReader.loadBucket(this.fileStream, address);
            if (this.bucketIndex >= this.propertyModel.starts.size() - 1) {
                throw new AssertionError();
            }
        }
        this.spanReader.seek(offset);
    }

    /**
     * Moves to the next piece that has a bucket at its start offset, and throws
     * BadWordFormatException once no pieces are left.
     */
    private void advance() throws IOException {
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
            pieceEnd = pieceStart + charCount * bytesPerChar;
            seekBucket(pieceStart);
            currentCp = pieceStart;
        } while (exhausted && pieceIndex + 1 <= this.textInfo.entries.length);
    }

    public com.lanrobex.office.wio.convert.doc.model.CharacterProperties readSpan(SpanStyle style) throws IOException {
        if (exhausted) {
            throw new AssertionError();
        }
        return spanReader.readCurrent(style);
    }

    public void advanceSpan() throws IOException {
        if(currentCp == pieceEnd || exhausted)
            advance();
        
        if (this.pieceIndex + 1 > this.textInfo.entries.length) {
            return;
        }

        // A used-up bucket is replaced by the next one in propertyModel, which must start exactly
        // at the current offset.
        if (this.spanReader.getLastPos() <= currentCp) {
            this.bucketIndex++;
            if (this.bucketIndex >= this.propertyModel.values.size()) {
                throw new AssertionError();
            }

            int address = this.propertyModel.values.valueAt(this.bucketIndex);
            this.spanReader.loadBucket(this.fileStream, address);
            if (this.spanReader.getFirstPos() != currentCp) {
                throw new AssertionError();
            }
        }

        int nextPos = this.spanReader.getCurrentPos();
        // A boundary past the piece end stops currentCp at pieceEnd, so the next call moves to the
        // following piece first. Example: pieceEnd 1084 and a next boundary of 1100 leave
        // currentCp at 1084 while the reader already sits at 1100.
        if (nextPos > pieceEnd) {
            this.spanReader.seek(nextPos);
            currentCp = pieceEnd;
        } else {
            this.spanReader.seek(nextPos);
            currentCp = nextPos;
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
        // Example: pos 205 in an 8-bit piece that starts at character 200 and file offset 1024
        // gives currentCp 1029; a 2-byte piece gives 1034.
        currentCp = piece.getFileOffset() +
                (pos - this.textInfo.positions[pieceIndex]) * bytesPerChar;
        pieceStart = piece.getFileOffset();
        pieceEnd = pieceStart + charCount * bytesPerChar;
        seekBucket(currentCp);
        this.spanReader.seek(currentCp);
    }
}
