/*
 * Builds an AbsoluteSizeSpan in pixels from run property 107 by scaling the stored number with the
 * display density.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

import com.lanrobex.office.util.DisplayMetricsUtil;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class FontSizeHandler extends PropertyHandler {
    /**
     * The pixel size is the property value times DisplayMetrics.density, truncated toward zero.
     * For example, 11 at density 2.75 gives 30.25, which becomes 30 px.
     */
    protected Object createFontSizeSpan(IntProperty value, ElementStore document) {
        DisplayMetrics metrics = DisplayMetricsUtil.getDisplayMetrics();
        float dp = value.getValue();
        int pixels = (int)(metrics.density * dp);
        return new AbsoluteSizeSpan(pixels);
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createFontSizeSpan((IntProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 107;
    }
}
