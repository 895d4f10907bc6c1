package com.lanrobex.chart;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * The paints chosen for the sections of a pie, by section key.
 */
public class PaintMap extends HashMap<Comparable, Paint> {
}
