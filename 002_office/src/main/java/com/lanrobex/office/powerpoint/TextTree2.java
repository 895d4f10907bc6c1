/*
 * Append-only text kept as a two-level tree. Appended text goes into the TextStore's primary
 * buffer, and the tree records it as TextSlice pieces of at most 512 chars, grouped into
 * TextRunList nodes. The outer list keeps cumulative prefix sums per node, so length is the last
 * sum, and TextTreeCharSequence finds a position by searching those sums. append first tops up the
 * last piece, then adds new pieces, starting a new node whenever the current one is full. Counts
 * and sums are updated while holding this object's lock.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class TextTree2 extends CumulativeList implements AppendableText {

	protected TextStore source;

	@Override
	protected int getPrefixSize() {
		return 2;
	}

	protected TextRunList[] resize(int capacity) {
		Preconditions.checkArgument(capacity <= maxLength());
		return new TextRunList[capacity];
	}

	protected int maxLength() {
		return Integer.MAX_VALUE;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new TextTreeCharSequence(this, start, end - start);
	}

	@Override
	public void append(CharSequence text) {
		int srcOffset = 0;
		// Empty text is rejected, so each call adds at least one char.
		Preconditions.checkArgument(text.length() != 0);
		TextBuffer buffer = this.source.getPrimary();
		int length = buffer.length();
		buffer.append(text);
		int textLength = text.length();
		TextSlice lastPiece = this.lastPiece();
		if (lastPiece != null) {
			// Tops up the last piece toward 512 chars: with a 500-char last piece and 30 new
			// chars, available is 12, which leaves 18 for one new piece below.
			int available = Math.min(512 - lastPiece.length(), textLength);
			synchronized (this) {
				lastPiece.extend(available);
				((TextRunList[]) this.items)[this.count - 1].addToLast(available);
				// Only the last node's sum changes, because every earlier node ends before the
				// appended text.
				this.prefixSums[this.count - 1] += available;
			}
			srcOffset += available;
			length += available;
		}

		while (srcOffset < textLength) {
			int chunkSize = Math.min(512, textLength - srcOffset);
			lastPiece = new TextSlice(buffer, length, chunkSize);
			length += chunkSize;
			srcOffset += chunkSize;
			this.appendPiece(lastPiece);
		}
	}

	@Override
	public int length() {
		synchronized (this) {
			// count must be at least 1; the constructor adds a first node for this.
			return this.prefixSums[this.count - 1];
		}
	}

	public TextTree2(String text, boolean initial) {
		this.source = new TextStore(text, initial);
		this.add(this.newTextNode());
	}

	private TextSlice lastPiece() {
		TextSlice result;
		if (this.count == 0) {
			result = null;
		} else {
			TextRunList lastNode = ((TextRunList[]) this.items)[this.count - 1];
			result = lastNode.count == 0 ? null : ((TextSlice[]) lastNode.items)[lastNode.count - 1];
		}

		return result;
	}

	protected TextRunList newTextNode() {
		return new TextRunList();
	}

	protected void appendPiece(TextSlice leaf) {
		synchronized (this) {
			TextRunList lastNode = ((TextRunList[]) this.items)[this.count - 1];
			if (lastNode.isFull()) {
				lastNode = this.newTextNode();
				this.add(lastNode);
			}

			lastNode.add(leaf);
			this.prefixSums[this.count - 1] += leaf.length();
		}
	}

	@Override
	protected TextRunList[] createArray(int capacity) {
		return this.resize(capacity);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("-----TextTree------\n");

		for (int nodeIdx = 1; nodeIdx < this.count; ++nodeIdx) {
			TextRunList node = ((TextRunList[]) this.items)[nodeIdx];
			result.append("TextNode " + nodeIdx + " " + this.prefixSums[nodeIdx] + "\n");

			for (int pieceIdx = 1; pieceIdx < node.count; ++pieceIdx) {
				TextSlice piece = ((TextSlice[]) node.items)[pieceIdx];
				result.append("TextPiece " + pieceIdx + " " + node.prefixSums[pieceIdx] + " "
						+ piece.substring(0, piece.length) + "\n");
			}
		}

		return result.toString();
	}
}
