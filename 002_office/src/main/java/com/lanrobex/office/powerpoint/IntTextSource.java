/*
 * A TextSource that can also give an int for an index, with a fallback code.
 */
package com.lanrobex.office.powerpoint;

public interface IntTextSource extends TextSource {

    public abstract int getIntOrDefault(int curIndex, int defaultCode);
}
