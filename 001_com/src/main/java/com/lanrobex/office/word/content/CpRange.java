package com.lanrobex.office.word.content;

/**
 * CpRange is an abstraction for a range of text: `[ ... )`, which has a start and a end position. A range, for example,
 * can be a paragraph, a table, or recursively, any structural element of a document.
 */
public abstract class CpRange extends BlockContent {

    /**
     * Represents the position of the start range, at the beginning.
     */
    private int start;

    /**
     * Represents the position of the end range, at the end.
     */
    private int end;

    /**
     * Nesting level. ContentSource uses the top-level length lookup for 0 and the nested lookup
     * for any other level.
     */
    private int level;

    /**
     * Constructor for internal object creation.
     *
     * @param start The beginning position, at the beginning.
     * @param end   The end position, at the end.
     * @param level A value that reflects the content block nesting level, as read from the document.
     */
    protected CpRange(int start, int end, int level) {
        this.start = start;
        this.end = end;
        this.level = level;
    }

    void setStart(int start) {
        this.start = start;
    }

    @Override
    public int getStart() {
        return start;
    }


    void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int getEnd() {
        return end;
    }

    /**
     * Shift the object in the defining character space by the specified amount (can be negative).
     *
     * @param cpDelta The amount of character shift.
     */
    @Override
    public void shift(int cpDelta) {
        // Both ends move together, so the length stays unchanged.
        this.start += cpDelta;
        this.end += cpDelta;
    }

    public int getLevel() {
        return level;
    }

}
