/*
 * Stores a document's text as a two-level tree: the tree holds TextNode entries, each node holds
 * TextPiece entries, and each piece refers to a run of at most 512 characters in a content buffer
 * from the TextContentProvider. Parallel ends arrays keep cumulative end offsets, so a position is
 * mapped first to a node and then to a piece, with slot 0 of each level serving as the start
 * boundary that ends[index - 1] reads. Loading goes through appendText into the original content;
 * insertText and deleteText write to the edited content and return undo commands that can absorb
 * an adjacent follow-up edit. Nodes that overflow are split or rebuilt into balanced runs, and
 * TextRange reads characters lazily by walking pieces in order.
 */
package com.lanrobex.office.wio.docmodel.tree;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkPositionIndex;
import static com.google.common.base.Preconditions.checkPositionIndexes;
import static com.google.common.base.Preconditions.checkState;
import static junit.framework.Assert.assertFalse;
import static junit.framework.Assert.assertTrue;

import android.text.GetChars;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.office.wio.docmodel.ITextObject;
import com.lanrobex.office.wio.docmodel.ITextTree;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeDeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeInsertTextUndoCommand;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class TextTree extends TextNodeBase implements ITextTree {
    private static final long serialVersionUID = 8420976516106016521L;
    /**
     * Supplies the original content that appendText fills and the edited content that inserts
     * write to; pieces keep offsets into these buffers.
     */
    private TextContentProvider textContentProvider;
    /**
     * Becomes true on the first insert or delete; appendText asserts it is still false, so bulk
     * appends must all come before any edit.
     */
    private boolean editState;

    /**
     * Returns TextNode arrays so the many (TextNode[]) nodes casts in this class succeed.
     */
    @Override
    protected ITextObject[] newArray(int i) {
        return ensureCapacity(i);
    }

    public TextTree(TempDirectory tempDirectory, String path, boolean withEdit) throws
            IOException {
        textContentProvider = new TextContentProvider(tempDirectory, path, withEdit);
        editState = false;
        // The tree starts with one empty node so appendPiece has a last node to read from the
        // start.
        append(newNode());
    }

    private TextNode newNode() {
        return new TextNode();
    }

    @Override
    protected int getBlockSize() {
        return 64;
    }

    protected TextNode[] ensureCapacity(int i) {
        assertTrue(i <= getMaxSize());
        return new TextNode[i];
    }

    @Override
    protected int getMaxSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public CharSequence subSequence2(int i, int l) {
        return new TextRange(i, l);
    }

    @Override
    public void appendText(CharSequence text) {
        // Text goes into the original buffer at its current end, so textOffset is where the new
        // characters begin. Example: with a last piece of 500 characters, appending 1030 grows it
        // by 12, then adds pieces of 512 and 506.
        checkArgument(text.length() != 0);
        assertFalse(editState);
        ITextContent c = textContentProvider.getOriginal();
        int textOffset = c.length2();
        c.append(text);
        int textRemain = text.length();
        TextPiece lastPiece = getLastPiece();
        // A piece holds at most 512 chars: fill up the last piece first
        if (lastPiece != null) {
            // toGrow is 0 when the last piece is already full, leaving all the text to the loop
            // below.
            int toGrow = Math.min(512 - lastPiece.length2(), textRemain);
            // The piece length, its node's length and the tree's end offset for the last node
            // change together, so they are updated under the tree's lock.
            synchronized (this) {
                lastPiece.grow(toGrow);
                ((TextNode[]) nodes)[size - 1].extendLength(toGrow);
                ends[size - 1] += toGrow;
                textRemain -= toGrow;
                textOffset += toGrow;
            }
        }
        while (textRemain > 0) {
            int pieceLen = Math.min(512, textRemain);
            TextPiece newPiece = new TextPiece(c, textOffset, pieceLen);
            textOffset += pieceLen;
            textRemain -= pieceLen;
            appendPiece(newPiece);
        }
    }

    /**
     * Returns the final piece of the last node, or null when there is no node or the last node has
     * no pieces.
     */
    private TextPiece getLastPiece() {
        TextPiece lastPiece;
        if (size == 0) {
            lastPiece = null;
        } else {
            TextNode lastNode = ((TextNode[]) nodes)[size - 1];
            lastPiece = lastNode.size == 0 ? null : lastNode.nodes[lastNode.size - 1];
        }
        return lastPiece;
    }

    /**
     * A new node is started once the last one is half full, so nodes built by appending keep room
     * for later inserts without an immediate split.
     */
    private synchronized void appendPiece(TextPiece newPiece) {
        TextNode lastNode = ((TextNode[]) nodes)[size - 1];
        if (lastNode.isHalfFull()) {
            lastNode = newNode();
            append(lastNode);
        }
        lastNode.append(newPiece);
        // Only the last node's end grows, because no nodes follow it.
        ends[size - 1] += newPiece.length2();
    }

    @Override
    public TextTreeInsertTextUndoCommand insertText(int pos, CharSequence text, UndoCommand mergeCommand) {
        checkArgument(text.length() != 0);
        editState = true;
        TextTreeInsertTextUndoCommand undoCommand;
        int len = text.length();
        // With a mergeable insert command the text joins that command, which limits it to 512
        // characters and requires pos to be adjacent to its range; pos must also be above 0 here
        // because the piece before pos is looked up.
        if (TextTreeInsertTextUndoCommand.class.isInstance(mergeCommand)) {
            undoCommand = (TextTreeInsertTextUndoCommand) mergeCommand;
            checkState(len <= 512);
            checkState(undoCommand.isAdjacentTo(pos));
            ITextContent textc = textContentProvider.getEdited();
            int offset = textc.length2();
            textc.append(text);
            TextPiece head = getPieceAt(pos - 1);
            // If the piece ending before pos can take len more characters within the 512 limit it
            // is grown in place; otherwise a separate piece over the newly appended characters is
            // inserted.
            if (head.length2() + len <= 512) {
                extendPiece(pos, len, undoCommand);
            } else {
                insertPieceAt(pos, new TextPiece(textc, offset, len), undoCommand);

            }
        } else {
            TextPiece[] pieces = createPieces(text);

            undoCommand = insertPieces(pos, len, pieces);
        }
        return undoCommand;
    }

    /**
     * Splits text into ceil(length / 512) pieces over the edited buffer; for 1100 characters count
     * is (1100 + 511) / 512 = 3, giving pieces of 512, 512 and 76.
     */
    private TextPiece[] createPieces(CharSequence text) {
        int count;
        TextPiece[] pieces;
        count = (text.length() + 512 - 1) / 512;
        pieces = new TextPiece[count];
        ITextContent textc = textContentProvider.getEdited();
        int offset = textc.length2();
        textc.append(text);
        int remain = text.length();
        for (int i = 0; i < pieces.length; i++) {
            int len = Math.min(512, remain);
            pieces[i] = new TextPiece(textc, offset, len);
            offset += len;
            remain -= len;
        }
        return pieces;
    }


    private TextTreeInsertTextUndoCommand insertPieces(int pos, int binsertLength, TextPiece[] pieces) {
        insertPiecesAt(pos, binsertLength, pieces);
        return new TextTreeInsertTextUndoCommand(this, pos, binsertLength);
    }

    /**
     * Position 0 goes to the first node at slot 1; any other position goes to the node holding the
     * character just before it, so an insert at a node boundary lands at the end of the earlier
     * node.
     */
    private void insertPiecesAt(int pos, int binsertLength, TextPiece[] pieces) {
        int nodeIndex;
        if (pos == 0) {
            nodeIndex = 1;
        } else {
            nodeIndex = findPieceIndex(pos - 1);
        }
        TextNode node = ((TextNode[]) nodes)[nodeIndex];
        int nodePos = pos - ends[nodeIndex - 1];
        int piecesFreeSpace = node.freeSpace();
        // Inserts that fit the node's free slots go in place and only shift later end offsets;
        // otherwise the node is cut at nodePos and its head part, the new pieces and its tail part
        // are redistributed over fresh nodes.
        if (pieces.length < piecesFreeSpace) {
            node.insertPieces(nodePos, binsertLength, pieces);
            shiftEnds(nodeIndex, binsertLength);
        } else {
            replaceNodes(nodeIndex, 1, buildNodes(node.headNode(nodePos), pieces, node.tailNode(nodePos)), binsertLength);
        }
    }

    /**
     * Counts the pieces from all three sources (head and tail lose one for their unused slot 0),
     * then picks the fewest nodes of maxSize - 1 usable slots and an even share per node. Example:
     * with maxSize 9 and 20 pieces, nodesCount = (20 + 7) / 8 = 3 and balancedCount = (19 + 3) / 3
     * = 7.
     */
    private Vector<TextNode> buildNodes(TextNode headNode, TextPiece[] pieces, TextNode tailNode) {
        Vector<TextNode> result = new Vector<TextNode>();
        TextNode newNode = new TextNode();
        result.add(newNode);
        int pieceLength = pieces.length;
        if (headNode != null) {
            pieceLength += (headNode.size - 1);
        }
        if (tailNode != null) {
            pieceLength += (tailNode.size - 1);
        }
        checkState(pieceLength > 0);
        int maxSize = newNode.getMaxSize();
        int nodesCount = (pieceLength + maxSize - 2) / (maxSize - 1);
        int balancedCount = (pieceLength - 1 + nodesCount) / nodesCount;
        if (headNode != null) {
            fillNodes(result, headNode.nodes, 1, headNode.size, balancedCount);
        }
        fillNodes(result, pieces, 0, pieces.length, balancedCount);
        if (tailNode != null) {
            fillNodes(result, tailNode.nodes, 1, tailNode.size, balancedCount);
        }
        return result;
    }

    /**
     * Adds array[start, end) to the last node in chunks of at most balancedCount; appendAll
     * reports how many it took, and a new node is opened only while pieces remain, so a node
     * partly filled by the previous source is topped up first.
     */
    private void fillNodes(Vector<TextNode> result, TextPiece[] array, int start,
                           int end, int balancedCount) {
        TextNode lastNode = result.lastElement();
        do {
            int count = Math.min(end - start, balancedCount);
            int i = lastNode.appendAll(array, start, count);
            start += i;
            if (start >= end)
                break;
            lastNode = newNode();
            result.add(lastNode);

        } while (true);
    }

    /**
     * Replaces length nodes at pos with the given nodes: the array is widened or narrowed by the
     * size difference after the replaced range, then the new nodes are written and each end is
     * recomputed from its predecessor's end.
     */
    private void replaceNodes(int pos, int length, Vector<TextNode> nodes, int diffLength) {
        checkArgument(diffLength > 0, "Diff Length : %s", diffLength);
        checkPositionIndex(pos, size, "Start node index");
        checkArgument(length > 0 && pos + length <= size);

        int diffSize = nodes.size() - length;
        if (diffSize >= 0) {
            // grow is repeated until there are enough free slots for the extra nodes.
            while (freeSlots() < diffSize) {
                grow();
            }
            insertGap(pos + length, diffSize, diffLength);
        } else {
            checkArgument(diffLength >= 0);
            deleteRange(pos + length, -diffSize, -diffLength);
        }
        for (int i = 0; i < nodes.size(); i++) {
            TextNode newNode = nodes.elementAt(i);
            ends[pos] = ends[pos - 1] + newNode.length2();
            this.nodes[pos] = newNode;
            pos++;
        }
        size = size + diffSize;
    }

    /**
     * Grows the piece holding the character at pos - 1 by size characters, then shifts piece ends
     * inside that node and node ends in the tree by the same amount.
     */
    private void extendPiece(int pos, int size, TextTreeInsertTextUndoCommand undoCommand) {
        checkArgument(size != 0);
        checkArgument(pos != 0);
        int nodeIndex = findPieceIndex(pos - 1);
        TextNode node = ((TextNode[]) nodes)[nodeIndex];
        int nodePos = pos - ends[nodeIndex - 1];
        checkState(nodePos != 0);
        // nodePos now points at the last character before the insert, so the piece that ends at
        // pos is found rather than the one starting there.
        nodePos--;
        int pieceIndex = node.findPieceIndex(nodePos);
        node.nodes[pieceIndex].grow(size);
        node.shiftEnds(pieceIndex, size);
        shiftEnds(nodeIndex, size);
        undoCommand.extend(size);
    }

    private void insertPieceAt(int pos, TextPiece piece, TextTreeInsertTextUndoCommand undoCommand) {
        int size = piece.length2();
        assertTrue(pos != 0 && size != 0);
        int nodeIndex = findPieceIndex(pos - 1);
        TextNode node = ((TextNode[]) nodes)[nodeIndex];
        int nodePos = pos - ends[nodeIndex - 1];
        // A full node is split first; the insert goes to the second half when nodePos lies past
        // the end of the first half, and nodePos is recomputed against the chosen node.
        if (node.isFull()) {
            splitNode(nodeIndex);
            if (nodePos > ((TextNode[]) nodes)[nodeIndex].length2()) {
                nodeIndex++;
            }
            node = ((TextNode[]) nodes)[nodeIndex];
            nodePos = pos - ends[nodeIndex - 1];
        }
        int pieceIndex = node.findPieceIndex(nodePos);
        node.insertPiece(piece, pieceIndex);
        shiftEnds(nodeIndex, size);
        undoCommand.extend(size);
    }

    @Override
    public TextTreeDeleteTextUndoCommand deleteText(int pos, int length, UndoCommand mergeCommand) {
        editState = true;
        TextTreeDeleteTextUndoCommand undoCommand;
        // An adjacent earlier delete command absorbs this deletion, so consecutive deletes share
        // one command.
        if (TextTreeDeleteTextUndoCommand.class.isInstance(mergeCommand)) {
            undoCommand = (TextTreeDeleteTextUndoCommand) mergeCommand;
            checkState(undoCommand.isAdjacent(pos, length));
            undoCommand.mergeWith(deleteTextRange(pos, length));
        } else {
            undoCommand = deleteTextRange(pos, length);
        }
        return undoCommand;
    }

    /**
     * Records every piece touched by the range in the undo command, with replaceStart set to the
     * start of the first such piece, before removing the text.
     */
    public TextTreeDeleteTextUndoCommand deleteTextRange(int pos, int length) {
        checkArgument(pos >= 0);
        checkArgument(pos + length <= length2());
        checkArgument(length > 0);
        TextNode node;
        int nodeIndex = findPieceIndex(pos);
        if (((TextNode[]) nodes)[nodeIndex].isFull()) {
            // Split a full node first and continue in the second half when pos falls into it
            splitNode(nodeIndex);
            if (pos >= ends[nodeIndex]) {
                nodeIndex++;
            }
            node = ((TextNode[]) nodes)[nodeIndex];
        }
        TextTreeDeleteTextUndoCommand undoCmd = new TextTreeDeleteTextUndoCommand(this, pos, length);
        int replaceStart = findPieceStart(nodeIndex, pos);
        undoCmd.setReplaceStart(replaceStart);

        node = ((TextNode[]) nodes)[nodeIndex];
        int pieceIndex = node.findPieceIndex(pos - ends[nodeIndex - 1]);
        TextPiece piece = node.nodes[pieceIndex];
        undoCmd.addPiece(piece);
        // remain counts characters past the end of the first piece. Example: a piece starting at
        // 100 with 50 characters, pos 120 and length 60 give remain = 20 + 60 - 50 = 30, so
        // following pieces are collected until 30 is covered.
        int remain = pos - replaceStart + length - piece.length2();
        int boundary = nodeIndex;
        while (remain > 0) {
            pieceIndex++;
            // At a node's end the walk moves to the next node's first piece at slot 1.
            if (pieceIndex >= node.size) {
                boundary++;
                checkState(boundary < size);
                node = ((TextNode[]) nodes)[boundary];
                pieceIndex = 1;
            }
            piece = node.nodes[pieceIndex];
            undoCmd.addPiece(piece);
            remain -= piece.length2();
        }
        removePieces(pos, nodeIndex, length);
        return undoCmd;

    }


    /**
     * Requires the node to be full and the tree to have room. Later nodes and ends move right by
     * one; the second half keeps the old node's end, which still holds, so only the first half's
     * end is computed.
     */
    private void splitNode(int nodeIndex) {
        TextNode oldNode = ((TextNode[]) this.nodes)[nodeIndex];
        checkState(oldNode.isFull());
        checkState(!isFull());
        ensureSpace();
        TextNode[] splited = oldNode.split();
        for (int i = size - 1; i >= nodeIndex; i--) {
            this.ends[i + 1] = this.ends[i];
            this.nodes[i + 1] = this.nodes[i];
        }
        this.nodes[nodeIndex] = splited[0];
        this.nodes[nodeIndex + 1] = splited[1];
        this.ends[nodeIndex] = this.ends[nodeIndex - 1] + splited[0].length2();
        size++;
    }

    /**
     * Returns the absolute offset where the piece containing pos begins, adding the piece's start
     * inside the node to the node's start.
     */
    private int findPieceStart(int nodeIndex, int pos) {
        checkArgument(pos >= ends[nodeIndex - 1] && pos < ends[nodeIndex]);
        checkPositionIndex(nodeIndex, size);
        TextNode node = ((TextNode[]) nodes)[nodeIndex];
        int nodePos = ends[nodeIndex - 1];
        int pieceIndex = node.findPieceIndex(pos - nodePos);
        int replaceStart = node.ends[pieceIndex - 1] + nodePos;
        return replaceStart;
    }

    /**
     * Walks nodes from nodeIndex, taking from each the overlap with the remaining range: fully
     * covered nodes are only counted, while partly covered nodes delete their share after being
     * given at least one free piece slot.
     */
    private void removePieces(int startOffset, int nodeIndex, int length) {
        int emptyNodeCount = 0;
        int pos = startOffset;
        int remain = length;
        int nodeStartIndex = nodeIndex;
        while (remain > 0) {
            int nodePos = pos - this.ends[nodeIndex - 1];
            int nodeRemove = Math.min(this.ends[nodeIndex] - pos, remain);
            if (nodeRemove == this.ends[nodeIndex] - this.ends[nodeIndex - 1]) {
                emptyNodeCount++;
            } else {
                if (((TextNode[]) this.nodes)[nodeIndex].freeSlots() < 1) {
                    checkState(!((TextNode[]) this.nodes)[nodeIndex].isFull());
                    ((TextNode[]) this.nodes)[nodeIndex].grow();
                }
                ((TextNode[]) this.nodes)[nodeIndex].deleteText(nodePos, nodeRemove);
            }
            pos += nodeRemove;
            remain -= nodeRemove;
            nodeIndex++;
        }
        // When the deletion starts inside the first node and runs to or past its end, that node's
        // end is set directly to startOffset and excluded from the shift below. Example: with node
        // ends 100 and 200, deleting 150 characters at 50 sets the first end to 50.
        boolean canMerge = ends[nodeStartIndex - 1] != startOffset && startOffset + length >= ends[nodeStartIndex];
        if (canMerge) {
            this.ends[nodeStartIndex] = startOffset;
            nodeStartIndex++;
        }
        if (emptyNodeCount > 0 && emptyNodeCount == size - 1) {
            // Every node is covered: the first node is kept, emptied, so the tree always has one.
            this.nodes[nodeStartIndex] = newNode();
            this.ends[nodeStartIndex] = this.ends[nodeStartIndex - 1];
            nodeStartIndex++;
            emptyNodeCount--;
        }
        // Fully covered nodes are removed together with the end offset shift; otherwise only the
        // ends from nodeStartIndex onward drop by length.
        if (emptyNodeCount > 0) {
            deleteRange(nodeStartIndex + emptyNodeCount, emptyNodeCount, length);
            size -= emptyNodeCount;
        } else {
            this.shiftEnds(nodeStartIndex, -length);
        }
    }

    /**
     * Re-initializes the text content provider, if there is one.
     */
    public void reset(TempDirectory tempDirectory, String path, boolean withEdit) throws IOException {
        if (textContentProvider != null) {
            textContentProvider.reload(tempDirectory, path, withEdit);
        }
    }

    /**
     * Lists each node after slot 0 with its start and end offsets.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < size; i++) {
            text.append('{').append(ends[i - 1]).append(',').append(ends[i]).append('}');
            text.append(nodes[i]).append('\n');
        }
        return text.toString();
    }

    /**
     * The content provider is flushed before the tree's own fields are written.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        textContentProvider.flush();
        oos.defaultWriteObject();
    }

    /**
     * A CharSequence view of [startOffset, startOffset + textLength) that reads the tree's pieces
     * on demand instead of copying text. It keeps a cursor (offset in the range, node, piece and
     * offset in the piece), so reading in order avoids searching and any other index triggers
     * seek.
     */
    private class TextRange implements GetChars {
        int offset;
        int nodeIndex;
        int pieceIndex;
        TextPiece piece;
        int pieceOffset;
        int startOffset;
        int textLength;

        public TextRange(int startOffset, int textLength) {
            checkPositionIndex(startOffset, length2(), "Text offset");
            checkArgument(textLength >= 0);
            checkArgument(startOffset + textLength <= length2());
            this.startOffset = startOffset;
            this.textLength = Math.min(textLength, length2() - this.startOffset);
            seek(0);

        }

        /**
         * Finds the node and piece holding startOffset + offset and the offset inside that piece
         * by subtracting the node's and piece's start offsets.
         */
        private void seek(int offset) {
            this.offset = offset;
            nodeIndex = findPieceIndex(startOffset + offset);
            TextNode node = ((TextNode[]) nodes)[nodeIndex];
            pieceIndex = node
                    .findPieceIndex(startOffset + offset - ends[nodeIndex - 1]);
            piece = node.nodes[pieceIndex];
            pieceOffset = startOffset + offset - ends[nodeIndex - 1]
                    - node.ends[pieceIndex - 1];

        }


        private void advancePiece() {
            // The cursor only moves on while characters remain, so reaching the range's end never
            // steps beyond the last piece or node.
            if(offset<textLength) {
                pieceIndex++;
                pieceOffset = 0;
                if (pieceIndex == ((TextNode[]) nodes)[nodeIndex].size) {
                    advanceNode();
                } else {
                    piece = ((TextNode[]) nodes)[nodeIndex].nodes[pieceIndex];
                }
            }
        }

        private void advanceNode() {
            nodeIndex++;
            pieceIndex = 1;
            pieceOffset = 0;
            piece = ((TextNode[]) nodes)[nodeIndex].nodes[pieceIndex];
        }

        @Override
        public int length() {
            return textLength;
        }

        @Override
        public char charAt(int index) {
            // Reading at index offset continues from the cursor; any other index costs a seek.
            checkPositionIndex(index, textLength, "Char index");
            if (offset != index) {
                seek(index);
            }

            char c = piece.charAt(pieceOffset);
            offset++;
            pieceOffset++;
            if (pieceOffset == piece.length2()) {
                advancePiece();
            }
            return c;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            checkPositionIndexes(start, end, textLength);
            return new TextRange(startOffset + start, end - start);
        }

        /**
         * Copies piece by piece; the parameter offset is the position in buf, so the cursor field
         * is updated through the qualified this.
         */
        @Override
        public void getChars(int start, int end, char[] buf, int offset) {
            checkArgument(buf.length - offset >= end - start);
            checkPositionIndexes(start, end, textLength);
            if (this.offset != start) {
                seek(start);
            }
            while (start < end) {
                int pieceRemain = end - start;
                int copyLen = Math.min(pieceRemain, piece.length2() - pieceOffset);
                piece.copyChars(pieceOffset, pieceOffset + copyLen, buf, offset);
                pieceOffset += copyLen;
                offset += copyLen;
                start += copyLen;
                TextTree.TextRange.this.offset += copyLen;
                if (pieceOffset == piece.length2()) {
                    advancePiece();
                }
            }
        }

        /**
         * Restarts at the beginning and appends piece substrings until textLength characters are
         * collected, leaving the cursor at the end.
         */
        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(textLength);
            if (offset != 0) {
                seek(0);
            }
            while (offset < textLength) {
                TextPiece c = piece;
                int copyLen = Math.min(c.length2() - pieceOffset, textLength - offset);
                text.append(c.substring(pieceOffset, pieceOffset + copyLen));
                pieceOffset += copyLen;
                offset += copyLen;
                if (pieceOffset == c.length2()) {
                    advancePiece();
                }
            }
            return text.toString();
        }
    }

    /**
     * Puts the given pieces at pos: with nothing to delete they are inserted, otherwise they
     * replace bdeleteLength characters; binsertLength is the total length they add.
     */
    public void replacePieces(int pos, int bdeleteLength, int binsertLength, Vector<TextPiece> oldPieces) {
        checkArgument(oldPieces.size() > 0);
        TextPiece[] addPieces = new TextPiece[oldPieces.size()];
        oldPieces.toArray(addPieces);
        if (bdeleteLength <= 0) {
            insertPiecesAt(pos, binsertLength, addPieces);
        } else {
            replacePiecesRange(pos, bdeleteLength, binsertLength, addPieces);
        }
    }

    /**
     * Out-of-range requests are ignored rather than rejected.
     */
    public void removeText(int pos, int length) {
        if (pos < 0 || pos + length > length2())
            return;

        int nodeIndex = findPieceIndex(pos);
        removePieces(pos, nodeIndex, length);
    }

    /**
     * The head node holds pos and the tail node holds the last deleted character; the text before
     * pos in the head, the new pieces and the text after the deleted range in the tail are rebuilt
     * into nodes replacing the whole span.
     */
    protected void replacePiecesRange(int pos, int bdeleteLength, int binsertLength, TextPiece[] pieces) {
        int headIndex = findPieceIndex(pos);
        TextNode headNode = ((TextNode[]) nodes)[headIndex];
        int headPos = pos - ends[headIndex - 1];
        int tailIndex = findPieceIndex(pos + bdeleteLength - 1);
        TextNode rightNode = ((TextNode[]) nodes)[tailIndex];
        int tailPos = pos + bdeleteLength - ends[tailIndex - 1];

        Vector<TextNode> vector = buildNodes(headNode.headNode(headPos), pieces, rightNode.tailNode(tailPos));
        replaceNodes(headIndex, tailIndex + 1 - headIndex, vector, binsertLength);

    }

    /**
     * Finds the piece containing pos in two steps, through node ends and then piece ends.
     */
    protected TextPiece getPieceAt(int pos) {
        int nodeIndex = findPieceIndex(pos);
        TextNode node = ((TextNode[]) nodes)[nodeIndex];
        return node.getNodeAt(pos - ends[nodeIndex - 1]);
    }

}
