/*
 * Measurable, serializable text that can be appended to and read back by range.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public interface AppendableText extends Measurable, Serializable {

    CharSequence subSequence(int start, int end);

    void append(CharSequence value);

}
