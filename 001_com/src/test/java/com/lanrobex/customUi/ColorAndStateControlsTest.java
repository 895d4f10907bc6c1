package com.lanrobex.customUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The controls of the Word paragraph and font dialogs and the spreadsheet's format dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ColorAndStateControlsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The mixed state leaves a paragraph setting as it is; a tap decides it, then toggles it. */
    @Test
    public void threeStateCheckBoxLeavesMixedOnTap() {
        ThreeStateCheckBox box = new ThreeStateCheckBox(context);
        box.setState(ThreeStateCheckBox.MIXED);
        assertEquals(2, box.getState());
        box.performClick();
        assertEquals(1, box.getState());
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(0, box.getState());
        assertFalse(box.isChecked());
    }

    /** Touching the picker's field picks the color under the finger; the strip below keeps it. */
    @Test
    public void colorPickerPicksTheTouchedColor() {
        ColorPickerView picker = new ColorPickerView(context);
        picker.layout(0, 0, 360, 100);
        picker.setColor(Color.BLUE);
        long t = SystemClock.uptimeMillis();
        // Left edge, middle row: hue 0 at full saturation and value.
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 40, 0));
        assertEquals(Color.RED, picker.getColor());
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 180, 95, 0));
        assertEquals(Color.RED, picker.getColor());
        assertEquals(Color.WHITE, ColorPickerView.colorAt(0.3f, 0f));
        assertEquals(Color.BLACK, ColorPickerView.colorAt(0.7f, 1f));
    }

    /** A spreadsheet fill is written only after the user picked a color in the selector. */
    @Test
    public void selectorCountsOnlyAPickedColor() {
        AdvancedColorSelector selector = new AdvancedColorSelector(context, null);
        selector.setColor(Color.WHITE);
        assertFalse(selector.isColorSelected());
        selector.onColorChanged(Color.GREEN);
        assertTrue(selector.isColorSelected());
        assertEquals(Color.GREEN, selector.getColor());
    }
}
