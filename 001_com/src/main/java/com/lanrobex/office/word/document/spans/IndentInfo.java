/*
 * Holds a paragraph's left-indent and added-indent properties and turns them into a
 * LeadingMarginSpan. The first line uses the sum of the two, and the remaining lines use the left
 * value alone. equals compares those two derived numbers rather than the property objects, which
 * lets SpanHandler treat equal indents as one value.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;

import com.lanrobex.office.util.DisplayMetricsUtil;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

final class IndentInfo {
    private IntProperty leftIndent;
    private IntProperty hangingIndent;

    /**
     * The left value comes from property 201 when isKeepNext is true and from 200 otherwise, and
     * property 202 is added to it for the first line. An instance is made only if the left value
     * or the sum is non-zero. For example, left 360 with 202 at -360 still gives one, with a first
     * line of 0; both properties missing gives null.
     */
    public static IndentInfo fromRun(ParagraphContext paragraph) {
        int type = 200;
        if (paragraph.isKeepNext()) {
            type = 201;
        }
        IntProperty indentValue = (IntProperty)paragraph.getProperty(type);
        IntProperty hangingValue = (IntProperty)paragraph.getProperty(202);
        IndentInfo info = null;
        if ((IndentInfo.getPropertyValue(indentValue) | IndentInfo.sumValues(indentValue, hangingValue)) != 0) {
            info = new IndentInfo();
            info.leftIndent = indentValue;
            info.hangingIndent = hangingValue;
        }
        return info;
    }

    /**
     * A missing property counts as 0, so with a null second argument the sum is just the left
     * value.
     */
    protected static int sumValues(IntProperty left, IntProperty right) {
        int value = IndentInfo.getPropertyValue(left);
        if (right != null) {
            value += right.getValue();
        }
        return value;
    }

    protected static int getPropertyValue(IntProperty value) {
        int result = 0;
        if (value != null) {
            result = value.getValue();
        }
        return result;
    }

    /**
     * The input is converted with DisplayMetricsUtil.getDimension, then multiplied by density and
     * truncated toward zero.
     */
    protected static int toPixels(int dimension) {
        DisplayMetrics metrics = DisplayMetricsUtil.getDisplayMetrics();
        float dp = DisplayMetricsUtil.getDimension(dimension);
        return (int)(metrics.density * dp);
    }


    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof IndentInfo) {
            IndentInfo info = (IndentInfo)obj;
            result = this.getLeftIndent() == info.getLeftIndent() && this.getTotalIndent() == info.getTotalIndent();
        }
        return result;
    }

    protected int getTotalIndent() {
        return IndentInfo.sumValues(leftIndent, hangingIndent);
    }

    protected int getLeftIndent() {
        return IndentInfo.getPropertyValue(this.leftIndent);
    }

    /**
     * LeadingMarginSpan.Standard takes the first-line margin first and the margin for the other
     * lines second. For example, left 720 with 202 at -360 gives 360 for the first line and 720
     * for the rest, both passed through toPixels.
     */
    public LeadingMarginSpan.Standard createLeadingMarginSpan() {
        int leftValue = getLeftIndent();
        int firstLineIndent = getTotalIndent();
        return new LeadingMarginSpan.Standard(toPixels(firstLineIndent), toPixels(leftValue));
    }

}
