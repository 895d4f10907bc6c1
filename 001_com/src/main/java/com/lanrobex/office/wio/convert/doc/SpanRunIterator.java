/*
 * Walks span-formatting runs of a Word binary document by mapping character positions through
 * fkpTable's pieces to byte offsets and reading properties from the page that binTable lists for
 * each offset. seekTo positions on a character. next moves filePosition to the end of the current
 * run, loading the next page or piece when the current one is used up. getSpanModel returns the
 * properties at that point. exhausted marks a position with no page, and getSpanModel throws
 * AssertionError while it is set. seekTo must be called before next.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.FkpPointer;
import com.lanrobex.office.wio.convert.doc.model.IntPositionTable;
import com.lanrobex.office.wio.convert.doc.model.ParagraphFormatInfo;
import com.lanrobex.office.wio.convert.doc.model.PositionTable2;
import com.lanrobex.office.wio.convert.doc.model.TextPropertyTable;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;

public class SpanRunIterator {

	protected int pieceEndPos;
	protected int filePosition;
	protected int pieceIndex;

	protected boolean exhausted;
	protected int pageIndex;
	protected CompoundStreamReader stream;
	protected PositionTable2 fkpTable;
	protected IntPositionTable binTable;
	protected int pieceStartPos;
	/**
	 * Holds the currently loaded page; its sectorIndex lets loadPage skip rereading a page it
	 * already has.
	 */
	protected TextPropertyTable spanBuilder;

	public SpanRunIterator(CompoundStreamReader stream, PositionTable2 fkpTable, IntPositionTable binTable, DocumentContext context) {
		this.stream = stream;
		this.fkpTable = fkpTable;
		this.binTable = binTable;
		this.spanBuilder = new TextPropertyTable(context);
	}

	private void loadPage(int position) throws IOException {
		pageIndex = binTable.findIndex(position);
		if (pageIndex == -1) {
			exhausted = true;
			return;
		}
		exhausted = false;
		
		int page = binTable.values.get(pageIndex);

		// A page already held by spanBuilder is not reloaded; after a reload the page index must
		// be below the last binTable position, or AssertionError is thrown.
		if (spanBuilder.sectorIndex != page) {
			spanBuilder.load(stream, page);

			if (pageIndex >= binTable.positions.size() - 1) {
				throw new AssertionError();
			}
		}
		spanBuilder.seek(position);
	}

	private void advancePiece() throws IOException {
		// Steps through following pieces until one starts inside a known page; running out of
		// pieces throws BadWordFormatException, and filePosition ends on the new piece's first
		// byte.
		do {
			if (pieceIndex + 1 >= fkpTable.pieces.length) {
				throw new BadWordFormatException();
			}
			pieceIndex += 1;

			FkpPointer pieceBlock = fkpTable.pieces[pieceIndex];
			int multiplier = !pieceBlock.isFormatted() ? 1 : 2;
			int pieceLength = fkpTable.charPositions[pieceIndex + 1] - fkpTable.charPositions[pieceIndex];
			
			pieceStartPos = pieceBlock.getPosition();
			pieceEndPos = pieceStartPos + multiplier * pieceLength;
			loadPage(pieceStartPos);
			filePosition = pieceStartPos;
		} while (exhausted && pieceIndex + 1 <= fkpTable.pieces.length);
	}

	public ParagraphFormatInfo getSpanModel(SpanStyle defaultSpanStyle) throws IOException {
		if (exhausted) {
			throw new AssertionError();
		}
		return spanBuilder.getCurrentProperties(defaultSpanStyle);
	}

	public void next() throws IOException {
		// Only a used-up piece triggers advancePiece here; an exhausted state on its own does not.
		if (filePosition == pieceEndPos) {
			advancePiece();
		}

		if (pieceIndex + 1 <= fkpTable.pieces.length) {
			// When the page ends at or before filePosition, the next page in binTable order is
			// loaded, and it must begin exactly at filePosition, or AssertionError is thrown.
			if (spanBuilder.getLastPosition() <= filePosition) {
				pageIndex += 1;
				if (pageIndex >= binTable.values.size()) {
					throw new AssertionError();
				}
				spanBuilder.load(stream, binTable.values.get(pageIndex));
				int firstPos = spanBuilder.getFirstPosition();
				if (firstPos != filePosition) {
					throw new AssertionError();
				}
			}
			int pageEndPos = spanBuilder.getCurrentPosition();
			
			// A run reaching past the piece is clipped: filePosition stops at pieceEndPos, so the
			// next call moves to the next piece, while the reader is still seeked to the run's
			// end.
			if (pageEndPos > pieceEndPos) {
				filePosition = pieceEndPos;
				spanBuilder.seek(pageEndPos);
			} else {
				// normal case: progress through the page
				filePosition = pageEndPos;
				spanBuilder.seek(pageEndPos);
			}
		}
	}

	public void seekTo(int target) throws IOException {
		pieceIndex = fkpTable.findPieceIndex(target);
		// Indexes outside the piece array, including -1, throw BadWordFormatException.
		if (pieceIndex < 0 || pieceIndex >= fkpTable.pieces.length) {
			throw new BadWordFormatException();
		}
		FkpPointer pieceBlock = fkpTable.pieces[pieceIndex];
		int multiplier;
		if (!pieceBlock.isFormatted()) {
			multiplier = 1;
		} else {
			multiplier = 2;
		}
		int pieceLength = fkpTable.charPositions[pieceIndex + 1] - fkpTable.charPositions[pieceIndex];
		int delta = target - fkpTable.charPositions[pieceIndex];
		// The offset is the piece position plus the character delta, doubled for formatted pieces;
		// a delta of 5 in a formatted piece at 2048 gives 2058.
		filePosition = pieceBlock.getPosition() + multiplier * delta;
		
		pieceStartPos = pieceBlock.getPosition();
		pieceEndPos = pieceStartPos + multiplier * pieceLength;
		loadPage(filePosition);
		spanBuilder.seek(filePosition);
	}

}
