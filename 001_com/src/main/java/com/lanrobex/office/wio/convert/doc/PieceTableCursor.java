/*
 * Walks document text one character at a time across the pieces of a piece table. It turns each cp
 * into a byte offset in the text stream and reads through a 512-byte window. seekTo positions the
 * window and both run iterators; readChar then advances charPos and cpOffset, moving to the next
 * sector or piece at each window limit. The boundary checks compare cpOffset with the iterators'
 * file positions.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.FkpPointer;
import com.lanrobex.office.wio.convert.doc.model.IntPositionTable;
import com.lanrobex.office.wio.convert.doc.model.ListFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.ParagraphFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.PositionTable2;
import com.lanrobex.office.wio.convert.doc.model.Windows1252Reader;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;
import java.util.Arrays;

public class PieceTableCursor {

	private CompoundStreamReader reader;
	private PositionTable2 mapping;
	private Windows1252Reader chunk;
	private CharacterRunIterator textReader;
	private SpanRunIterator styleReader;
	private int pieceIndex;
	int charPos;
	/**
	 * Byte offset in the text stream of the next character, the value the boundary checks compare
	 * against.
	 */
	private int cpOffset;

	public PieceTableCursor(CompoundStreamReader textStream, DocumentContext context, PositionTable2 mapping,
			IntPositionTable fkpPositionTable, IntPositionTable binPositionTable, CompoundStreamReader dataStream) {
		this.reader = textStream;
		this.mapping = mapping;
		chunk = new Windows1252Reader();
		textReader = new CharacterRunIterator(textStream, mapping, binPositionTable, context, dataStream);

		styleReader = new SpanRunIterator(textStream, mapping, fkpPositionTable, context);
	}

	public void seekTo(int cp) throws IOException {

		charPos = cp;
		pieceIndex = mapping.findPieceIndex(cp);

		// charPositions holds one entry more than pieces, so pieceIndex + 1 below gives the
		// piece's end cp.
		if (pieceIndex < 0 || pieceIndex >= mapping.pieces.length) {
			String ms = Arrays.toString(mapping.charPositions);
			throw new BadWordFormatException("Start enumeration CP : " + cp + " is not in mapping(PLC) : " + ms);
		}

		int lowerCp = mapping.charPositions[pieceIndex];
		int upperCp = mapping.charPositions[pieceIndex + 1];

		FkpPointer pci = mapping.pieces[pieceIndex];

		int charWidth = (pci.isFormatted() ? 2 : 1);

		// Formatted pieces use two bytes per character. Example: a piece starting at cp 100 with
		// byte position 2048, seeking cp 110, gives 2048 + 10 * 2 = 2068, in block 4.
		int piecePos = (charPos - lowerCp) * charWidth + pci.getPosition();

		cpOffset = piecePos;
		int textBlockId = piecePos / 512;
		if (chunk.sectorIndex != textBlockId) {
			chunk.loadWindow(reader, textBlockId, pci.isFormatted());
		}
		// The limit is the characters remaining in the piece, so the window stops at the piece end.
		chunk.seek(piecePos, upperCp - charPos);

		styleReader.seekTo(cp);
		textReader.seekTo(cp);

	}

	public void flush() throws IOException {
		textReader.next();
	}

	public void flushStyles() throws IOException {
		// The span iterator is advanced only when the current byte offset equals its file
		// position.
		if (cpOffset == styleReader.filePosition) {
			styleReader.next();
		}
	}

	public char readChar() throws IOException {

		if (chunk.isAtLimit()) {
			// Inside the same piece, the next 512-byte sector is loaded and limited to the piece's
			// remaining characters; otherwise the next piece begins.
			if (charPos < mapping.charPositions[pieceIndex + 1]) {
				chunk.loadWindowBytes(reader, chunk.sectorIndex + 1);
				chunk.setWindowLimit(mapping.charPositions[pieceIndex + 1] - charPos);
			} else {
				advancePiece();
			}
		}

		char ch = chunk.readChar();
		cpOffset = chunk.advance();
		charPos++;
		return ch;

	}

	private void advancePiece() throws IOException {
		pieceIndex++;
		loadPiece();
	}

	private void loadPiece() throws IOException {
		// Past the last piece, nothing is loaded and the window is left as it was.
		if (pieceIndex == mapping.pieces.length) {
			return;
		}
		if (pieceIndex > mapping.pieces.length) {
			throw new BadWordFormatException();
		}

		FkpPointer pci = mapping.pieces[pieceIndex];
		{
			cpOffset = pci.getPosition();

			int textBlock = cpOffset / 512;
			if (chunk.sectorIndex != textBlock) {
				chunk.loadWindow(reader, textBlock, pci.isFormatted());
			}
			chunk.seek(cpOffset, mapping.charPositions[pieceIndex + 1] - mapping.charPositions[pieceIndex]);
		}
	}

	public ListFormatInfo getParagraph() throws IOException {
		return textReader.getCurrentModel();
	}

	public void setTableState(TableState ts) throws IOException {
		textReader.applyModifier(ts);
	}


	public ParagraphFormatInfo getSpanStyle(SpanStyle defaultStyle) throws IOException {
		return styleReader.getSpanModel(defaultStyle);
	}

	public boolean isAtPieceStart() {
		// Returns true whenever cpOffset differs from the character run iterator's file position.
		if (cpOffset != textReader.filePosition) {
			return true;
		}
		return false;
	}

	public boolean isAtStyleBoundary() {
		if (cpOffset != styleReader.filePosition) {
			return true;
		}
		return false;
	}

}
