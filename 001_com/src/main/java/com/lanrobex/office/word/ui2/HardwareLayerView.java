/*
 * A View that forces software rendering for itself. On API 11 and above, every constructor sets
 * the software layer type. Older versions keep default drawing.
 */
package com.lanrobex.office.word.ui2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class HardwareLayerView extends View {

    public HardwareLayerView(Context context) {
        super(context);
        // The check is needed because setLayerType does not exist below API 11, and calling it
        // there would fail at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public HardwareLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public HardwareLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
