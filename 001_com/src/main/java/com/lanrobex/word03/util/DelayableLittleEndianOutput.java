package com.lanrobex.word03.util;

/**
 * Lets a writer reserve a region of known size at the current position and fill it through a
 * separate output.
 */
public interface DelayableLittleEndianOutput extends LittleEndianOutput {
    /**
     * Create an object to manage writing to a subsection of this output stream.
     *
     * @param size the number of bytes the caller plans to write to this output stream
     *  starting from the current writer index.
     * @return a LittleEndianOutput limited to <tt>size</tt> bytes.
     */
    LittleEndianOutput createDelayedOutput(int size);
}
