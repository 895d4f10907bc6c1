/*
 * Entry screen: on creation it builds a DrawViewer bound to this activity and shows it as the
 * entire content view.
 */
package com.lanrobex.draw;

import android.app.Activity;
import android.os.Bundle;

import com.lanrobex.draw.viewer.DrawViewer;

public class DrawActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawViewer viewer = new DrawViewer(this);
        setContentView(viewer);
    }
}
