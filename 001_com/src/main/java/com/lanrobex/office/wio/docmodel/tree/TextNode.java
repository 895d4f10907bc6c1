/*
 * Holds up to 512 slots of TextPiece references with cumulative end offsets, growing in blocks of
 * 64; slot 0 is a sentinel with end 0, so pieces sit at 1..size-1 and ends[i-1] is where piece i
 * begins. Edits split boundary pieces into new TextPiece views instead of copying text, then shift
 * later ends by the inserted or deleted length.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;

public class TextNode extends TextNodeBase<TextPiece> {

	private static final long serialVersionUID = 4110953226598053449L;

	@Override
	protected TextPiece[] newArray(int capacity) {
		return this.newPieceArray(capacity);
	}

	public TextNode() {
	}

	/**
	 * Creates new TextNode from existing one, filling it with pieces in range [start; end). Start should 
	 * be positive and bigger than zero end should be less or equal to the source node count.  
	 *  
	 * @param src
	 * @param start
	 * @param end
	 * @throws IllegalArgumentException
	 * @throws NullPointerException will be thrown if src is null
	 */
	public TextNode(TextNode src, int start, int end) {
		// Copies pieces start..end-1 into slots 1 onward and rebases their ends on ends[start-1];
		// e.g. ends [0,3,7,12] with start 2, end 4 become [0,4,9].
		Preconditions.checkArgument(start > 0);
		Preconditions.checkArgument(end <= src.size);

		allocate(roundUpToBlock(end - start + 1));
		size = end - start + 1;
		System.arraycopy(src.ends, start, ends, 1, end - start);

		int base = src.ends[start - 1];
		if (base > 0) {
			for (int i = 1; i < size; i++) {
				ends[i] -= base;
			}
		}
		System.arraycopy(src.nodes, start, nodes, 1, end - start);
	}

	@Override
	protected int getBlockSize() {
		return 64;
	}

	protected TextPiece[] newPieceArray(int capacity) {
		return new TextPiece[capacity];
	}

	@Override
	protected int getMaxSize() {
		return 512;
	}

	public TextNode headNode(int destPos) {
		TextNode result;
		if (destPos == 0) {
			result = null;
		} else {
			result = new TextNode();
			int pieceIdx = this.findPieceIndex(destPos - 1);
			result.reserve(pieceIdx + 1);
			for (int i = 1; i < pieceIdx; i++) {
				result.push(nodes[i]);
			}
			// Arguments evaluate left to right, so nodes[pieceIdx] is read before the decrement;
			// with ends [0,3,7] and destPos 5 this keeps the first 2 chars of piece 2.
			result.push(new TextPiece(nodes[pieceIdx], 0, destPos - ends[--pieceIdx]));
		}
		return result;
	}

	public TextNode tailNode(int startOffset) {
		TextNode result;
		if (startOffset == this.length2()) {
			result = null;
		} else {
			result = new TextNode();
			int pieceIdx = this.findPieceIndex(startOffset);
			result.reserve(size - pieceIdx + 1);
			result.push(new TextPiece(nodes[pieceIdx], startOffset - ends[pieceIdx - 1], ends[pieceIdx] - startOffset));
			for (int i = pieceIdx + 1; i < size; i++) {
				result.push(nodes[i]);
			}
		}
		return result;
	}

	public void deleteText(int startPos, int docCharCount) throws IndexOutOfBoundsException,
			IllegalArgumentException {
		Preconditions.checkPositionIndex(startPos, this.length2(), "Start position");
		Preconditions.checkArgument(docCharCount > 0, "Text length must large than 0.");
		Preconditions.checkArgument(startPos + docCharCount <= this.length2());
		
		// startPiece keeps what precedes startPos in the first touched piece, endPiece what
		// follows endPos in the last; null means nothing of that piece survives.
		int startIndex = findPieceIndex(startPos);
		int startOffset = ends[startIndex - 1];
		TextPiece startPiece = startPos > startOffset ? new TextPiece(nodes[startIndex], 0, startPos
				- startOffset) : null;
		TextPiece endPiece = null;
		int endIndex;
		int endPos = startPos + docCharCount;
		if (endPos >= ends[size - 1]) {
			endIndex = size - 1;
		} else {
			endIndex = this.findPieceIndex(endPos - 1);
			if (endPos < ends[endIndex]) {
				endPiece = new TextPiece(nodes[endIndex], endPos - ends[endIndex - 1]);
			}
		}
		// E.g. one piece with ends [0,10], deleting 3 chars at 3: slot 1 becomes the 3-char prefix
		// and slot 2 the 4-char suffix, whose end shifted by -3 is 7.
		if (startIndex == endIndex && startPiece != null && endPiece != null) {
			// The deleted text lies inside a single piece, which is split into two pieces
			this.ensureSpace();
			insertGap(startIndex, 1, -docCharCount);
			nodes[startIndex] = startPiece;
			ends[startIndex] = startPos;
			nodes[startIndex + 1] = endPiece;
			++size;
		} else {
			// Kept parts reuse the first touched slots; deleteRange moves later pieces back by the
			// remaining count and subtracts docCharCount from their ends.
			int piecesRemoved = endIndex + 1 - startIndex;
			if (startPiece != null) {
				ends[startIndex] = startPos;
				nodes[startIndex] = startPiece;
				--piecesRemoved;
				++startIndex;
			}
			if (endPiece != null) {
				ends[startIndex] = startPos + endPiece.length2();
				nodes[startIndex] = endPiece;
				--piecesRemoved;
			}
			deleteRange(endIndex + 1, piecesRemoved, docCharCount);
			size -= piecesRemoved;
		}
	}

	public void insertPiece(TextPiece replacement, int destPiece) {
		Preconditions.checkState(!isFull(), "MaxFreeSpace empty.");
		Preconditions.checkElementIndex(destPiece, size, "Destination");
		this.ensureSpace();
		int textLength = replacement.length2();
		insertGap(destPiece, 1, textLength);
		ends[destPiece] = textLength + ends[destPiece - 1];
		nodes[destPiece] = replacement;
		++size;
	}

	/**
	 * fillerLength is added to the ends of the pieces after the insertion point, so it must equal
	 * the summed length of packet for ends to stay cumulative.
	 */
	public void insertPieces(int destPos, int fillerLength, TextPiece[] packet) {
		Preconditions.checkState(this.freeSpace() > packet.length, "Free space not enough.");
		TextPiece f2;
		TextPiece f1 = null;
		int itemsLen = packet.length;
		if (destPos == ends[size - 1]) {
			while (freeSlots() < itemsLen) {
				this.grow();
			}
			for (int i = 0; i < packet.length; i++) {
				push(packet[i]);
			}
		} else {
			int destPiece = findPieceIndex(destPos);
			int pieceBegin = ends[destPiece - 1];
			f2 = destPos > pieceBegin ? new TextPiece(nodes[destPiece], 0, destPos - pieceBegin) : null;
			itemsLen = itemsLen + (f2 != null ? 1 : 0);
			if (destPos < ends[destPiece]) {
				f1 = new TextPiece(nodes[destPiece], destPos - pieceBegin);
				++itemsLen;
			}
			while (freeSlots() < itemsLen - 1) {
				this.grow();
			}
			// The gap is one less than the pieces written because slot destPiece is reused.
			insertGap(destPiece + 1, itemsLen - 1, fillerLength);
			if (f2 != null) {
				ends[destPiece] = destPos;
				nodes[destPiece] = f2;
				++destPiece;
			}
			int i = 0;
			while (i < packet.length) {
				TextPiece piece = packet[i];
				ends[destPiece] = ends[destPiece - 1] + piece.length2();
				nodes[destPiece] = piece;
				++i;
				++destPiece;
			}
			if (f1 != null) {
				ends[destPiece] = ends[destPiece - 1] + f1.length2();
				nodes[destPiece] = f1;
			}
			size += itemsLen - 1;
		}
	}

	public void extendLength(int length) {
		int lastOffsetInd = size - 1;
		// Only the last cumulative end moves; the last piece's own length has to be changed to
		// match.
		ends[lastOffsetInd] += length;
	}

	public boolean isHalfFull() {
		return size == 256;
	}

	public TextNode[] split() {
		Preconditions.checkState(size == 512);

		final int middle = size / 2;
		TextNode[] result = new TextNode[2];
		// Pieces 1..255 go to the first node and 256..511 to the second.
		result[0] = new TextNode(this, 1, middle);
		result[1] = new TextNode(this, middle, size);
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		for (int i = 1, max = size; i < max; i++) {
			builder.append('[');
			final String text = nodes[i].toString();
			// Backslashes are doubled before newlines are escaped, so the backslash added for a
			// newline is not doubled again.
			builder.append(text.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\n", "\\\\n"));
			builder.append(']');
		}
		return builder.toString();
	}
}
