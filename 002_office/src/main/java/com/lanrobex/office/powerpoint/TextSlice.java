/*
 * A view of an offset and a length over a shared TextBuffer. Positions passed to its methods are
 * relative to the slice and are checked against its length before the buffer is read. extend
 * changes only the length, so the buffer must already hold any added characters.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import com.google.common.base.Preconditions;

public class TextSlice implements Measurable, Serializable {

    protected int offset;

    protected int length;

    protected TextBuffer source;

    public TextSlice(TextBuffer source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    public char charAt(int index) {
        Preconditions.checkElementIndex(index, length, "index");
        return source.charAt(offset + index);
    }

    public void getChars(int start, int end, char[] dest, int destSrc) {
        Preconditions.checkPositionIndex(destSrc, dest.length);
        Preconditions.checkPositionIndexes(start, end, length);
        // The destination needs room from destSrc for end - start characters; with offset 10,
        // start 2 and end 5, buffer characters 12 to 14 are copied.
        Preconditions.checkArgument(end - start <= dest.length - destSrc);
        source.getChars(offset + start, offset + end, dest, destSrc);
    }

    public String substring(int start, int end) {
        Preconditions.checkPositionIndexes(start, end, this.length);
        // Converts the end into a length, because TextBuffer.substring takes a start and a length.
        return this.source.substring(this.offset + start, end - start);
    }

    @Override
    public int length() {
        return this.length;
    }

    public void extend(int delta) {
        this.length += delta;
    }

    @Override
    public String toString() {
        // substring() takes positions relative to this slice
        return substring(0, length);
    }
}
