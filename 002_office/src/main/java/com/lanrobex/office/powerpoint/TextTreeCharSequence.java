/*
 * A read-only window of totalLength chars, starting at start, over a TextTree2. It keeps a cursor
 * made of node, piece and offset within that piece, so sequential reads walk the pieces without
 * searching again. charAt, getChars and toString call seek only when the requested position
 * differs from charPos, then step piece by piece and node by node as each piece runs out.
 * subSequence creates a new window on the same tree, so windows do not share a cursor.
 */
package com.lanrobex.office.powerpoint;

import android.text.GetChars;
import com.google.common.base.Preconditions;

class TextTreeCharSequence implements GetChars {

	final TextTree2 owner;
	TextSlice currentPiece;
	int pieceOffset;
	int charPos = 0;
	int nodeIndex;
	int pieceIndex;
	int start;
	int totalLength;

	public TextTreeCharSequence(TextTree2 tree, int start, int length) {
		this.owner = tree;
		Preconditions.checkElementIndex(start, tree.length());
		Preconditions.checkArgument(length >= 0);
		// The window must fit inside the current text; totalLength is fixed here, so later appends
		// to the tree do not make the window longer.
		Preconditions.checkArgument(start + length <= tree.length());
		this.start = start;
		this.totalLength = Math.min(length, tree.length() - start);
		this.seek(0);
	}

	private void seek(int offset) {
		this.charPos = offset;
		// Finds the node through the outer prefix sums, then the piece through the node's own
		// sums, using the position measured from where the previous node ends.
		this.nodeIndex = this.owner.findIndex(start + offset);
		TextRunList node = ((TextRunList[]) this.owner.items)[this.nodeIndex];
		this.pieceIndex = node.findIndex(start + offset - this.owner.prefixSums[(this.nodeIndex - 1)]);
		this.currentPiece = ((TextSlice[]) node.items)[this.pieceIndex];
		// For example, start 600 and offset 10, with the previous node ending at 512 and the
		// previous piece in this node ending at 0, give a pieceOffset of 98.
		this.pieceOffset = start - this.owner.prefixSums[(this.nodeIndex - 1)]
				- node.prefixSums[(this.pieceIndex - 1)] + offset;
	}

	private void advanceNode() {
		Preconditions.checkState(this.nodeIndex + 1 < this.owner.count);
		this.nodeIndex += 1;
		// Reading resumes at piece index 1, which matches the index-minus-one lookups in seek.
		this.pieceIndex = 1;
		this.pieceOffset = 0;
		this.currentPiece = ((TextSlice[]) ((TextRunList[]) this.owner.items)[this.nodeIndex].items)[this.pieceIndex];
	}

	private void advancePiece() {
		// At the window's end the cursor stays where it is, so it never steps past the last piece.
		if (this.charPos < this.totalLength) {
			this.pieceIndex += 1;
			this.pieceOffset = 0;
			if (this.pieceIndex != ((TextRunList[]) this.owner.items)[this.nodeIndex].count) {
				this.currentPiece = ((TextSlice[]) ((TextRunList[]) this.owner.items)[this.nodeIndex].items)[this.pieceIndex];
			} else {
				this.advanceNode();
			}

		}
	}

	@Override
	public int length() {
		return this.totalLength;
	}

	@Override
	public char charAt(int index) {
		Preconditions.checkElementIndex(index, this.totalLength);
		if (this.charPos != index)
			this.seek(index);
		TextSlice piece = this.currentPiece;
		char retVal = piece.charAt(this.pieceOffset);
		this.pieceOffset += 1;
		this.charPos += 1;
		if (this.pieceOffset == piece.length()) {
			this.advancePiece();
		}

		return retVal;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		Preconditions.checkPositionIndexes(start, end, this.totalLength);
		return new TextTreeCharSequence(this.owner, this.start + start, end - start);
	}

	@Override
	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		// dst must have room for the whole range starting at dstBegin.
		Preconditions.checkArgument(dst.length - dstBegin >= srcEnd - srcBegin);
		Preconditions.checkPositionIndexes(srcBegin, srcEnd, this.totalLength);
		if (this.charPos != srcBegin) {
			this.seek(srcBegin);
		}

		while (srcBegin < srcEnd) {
			int charsToCopy = Math.min(srcEnd - srcBegin, this.currentPiece.length - this.pieceOffset);
			this.currentPiece.getChars(this.pieceOffset, this.pieceOffset + charsToCopy, dst, dstBegin);
			this.pieceOffset += charsToCopy;
			this.charPos += charsToCopy;
			srcBegin += charsToCopy;
			dstBegin += charsToCopy;
			if (this.pieceOffset == this.currentPiece.length()) {
				this.advancePiece();
			}
		}

	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(this.totalLength);
		if (this.charPos != 0)
			this.seek(0);

		while (this.charPos < this.totalLength) {

			TextSlice piece = this.currentPiece;
			int charsToCopy = Math.min(piece.length() - this.pieceOffset, this.totalLength - this.charPos);
			buf.append(piece.substring(this.pieceOffset, this.pieceOffset + charsToCopy));
			this.pieceOffset += charsToCopy;
			this.charPos += charsToCopy;
			if (this.pieceOffset == piece.length()) {
				this.advancePiece();
			}
		}

		return buf.toString();
	}
}
