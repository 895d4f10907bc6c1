/*
 * Walks paragraph-property runs of a Word binary document in step with its piece table, reading
 * each run through a ParagraphTable. seekTo turns a character position into a byte offset using
 * fkpTable's piece boundaries, then loads the page that binTable lists for that offset. next moves
 * filePosition to the end of the current run, switching to the next page or piece when needed.
 * exhausted is set when binTable has no page for a position, and getCurrentModel and applyModifier
 * throw AssertionError while it is set. seekTo must run before next, since next relies on
 * pieceEndPos and the loaded page.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.FkpPointer;
import com.lanrobex.office.wio.convert.doc.model.IntPositionTable;
import com.lanrobex.office.wio.convert.doc.model.ListFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.ParagraphTable;
import com.lanrobex.office.wio.convert.doc.model.PositionTable2;

import java.io.IOException;

import junit.framework.Assert;

public class CharacterRunIterator {

	private CompoundStreamReader stream;
	private PositionTable2 fkpTable;
	private IntPositionTable binTable;
	
	/**
	 * Byte offset just past the current piece; next moves to the following piece once filePosition
	 * reaches it.
	 */
	private int pieceEndPos;
	protected int filePosition;
	protected int pieceIndex;

	private ParagraphTable fkpReader;
	private int pageIndex;
	private int pieceStartPos;
	/**
	 * Set when binTable had no page covering the last position passed to loadPage.
	 */
	private boolean exhausted;
	
	public CharacterRunIterator(CompoundStreamReader stream, PositionTable2 fkpTable, IntPositionTable binTable, 
			DocumentContext context, CompoundStreamReader textStream) {
		this.stream = stream;
		this.fkpTable = fkpTable;
		this.binTable = binTable;
		this.fkpReader = new ParagraphTable(context, textStream);
	}
	
	public void seekTo(int target) throws IOException {
		pieceIndex = fkpTable.findPieceIndex(target);

		if (pieceIndex > fkpTable.pieces.length) {
			throw new BadWordFormatException();
		}
		int charStart = fkpTable.charPositions[pieceIndex];
		int charEnd = fkpTable.charPositions[pieceIndex + 1];

		FkpPointer pieceBlock = fkpTable.pieces[pieceIndex];
		// Formatted pieces take two bytes per character, others one.
		int multiplier = pieceBlock.isFormatted() ? 2 : 1;

		int pieceLength = charEnd - charStart;
		int delta = target - charStart;
		// For example, a formatted piece at byte 1024 whose charPositions entry is 10 puts target
		// 13 at 1024 + 2 * 3 = 1030.
		filePosition = pieceBlock.getPosition() + multiplier * delta;

		pieceStartPos = pieceBlock.getPosition();
		pieceEndPos = pieceStartPos + multiplier * pieceLength;
		loadPage(filePosition);
		if (!exhausted) {
			fkpReader.seek(filePosition);
		}
	}

	private void loadPage(int position) throws IOException {
		// A result of -1 means no page covers position, and the page already in fkpReader stays
		// loaded.
		pageIndex = binTable.findIndex(position);
		if (pageIndex == -1) {
			exhausted = true;
			return;
		}

		exhausted = false;
		int pageOffset = binTable.values.get(pageIndex);

		// A reader that already holds this page is not reloaded, so positions within one page do
		// not reread the stream.
		if (fkpReader.sectorIndex != pageOffset) {
			fkpReader.load(stream, pageOffset);
			Assert.assertTrue(pageIndex < binTable.positions.size() - 1);
		}
		fkpReader.seek(position);
	}

	private void advancePiece() throws IOException {

		// Steps through following pieces until one starts inside a known page; stepping past the
		// last piece throws BadWordFormatException, and filePosition ends on the new piece's first
		// byte.
		do {
			if (pieceIndex + 1 >= fkpTable.pieces.length) {
				throw new BadWordFormatException();
			}
			pieceIndex += 1;
			FkpPointer pieceBlock = fkpTable.pieces[pieceIndex];

			int multiplier = pieceBlock.isFormatted() ? 2 : 1;

			int pieceLength = fkpTable.charPositions[pieceIndex + 1]
					- fkpTable.charPositions[pieceIndex];
			pieceStartPos = pieceBlock.getPosition();
			pieceEndPos = pieceStartPos + multiplier * pieceLength;
			loadPage(pieceStartPos);
			filePosition = pieceStartPos;
		} while (exhausted && pieceIndex + 1 <= fkpTable.pieces.length);

	}

	public void next() throws IOException {
		// A used-up piece and a position with no page both move on to the next piece before the
		// run is read.
		if (filePosition == pieceEndPos) {
			advancePiece();
		} else if (exhausted) {
			advancePiece();
		}

		while (pieceIndex + 1 <= fkpTable.pieces.length) {
			// When the current page ends at or before filePosition, the next page in binTable
			// order is loaded, and it must start exactly at filePosition.
			if (fkpReader.getEnd() <= filePosition) {
				pageIndex += 1;
				Assert.assertTrue(pageIndex < binTable.values.size());
				fkpReader.load(stream, binTable.values.get(pageIndex));
				Assert.assertEquals(fkpReader.getStart(), filePosition);
			}
			// getCurrent gives the end offset of the current run; if that lies within the piece,
			// filePosition jumps there and the loop stops.
			int pageEndPos = fkpReader.getCurrent();
			if (pageEndPos <= pieceEndPos) {
				fkpReader.seek(pageEndPos);
				filePosition = pageEndPos;
				break;
			}
			// the run reaches past the current piece, continue in the next one
			advancePiece();
		}
	}

	public ListFormatInfo getCurrentModel() throws IOException {
		if (exhausted) {
			throw new AssertionError();
		}
		return fkpReader.readParagraph();
	}

	public void applyModifier(TableState grpphl) throws IOException {
		if (exhausted) {
			throw new AssertionError();
		}
		fkpReader.readParagraphInto(grpphl);
	}

}
