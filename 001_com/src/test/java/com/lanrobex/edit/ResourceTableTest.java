package com.lanrobex.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt builds keeps the ids of the committed R.java, and the app runs as OfficeApp. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void committedIdsResolve() {
        OfficeApp app = (OfficeApp) RuntimeEnvironment.getApplication();
        assertEquals(app, OfficeApp.getApp());
        // string ok = 0x7f07000f and layout explorer_panel = 0x7f030042 in the committed R.java
        assertEquals("ok", app.getResources().getResourceEntryName(0x7f07000f));
        assertTrue(app.getString(0x7f07000f).length() > 0);
        // explorer_panel holds the explorer's own views, which need its activity; its menu does not
        View menu = LayoutInflater.from(app).inflate(0x7f03003b, null);
        assertNotNull(menu);
        assertEquals("explorer_menu", app.getResources().getResourceEntryName(0x7f03003b));
        assertEquals("explorer_panel", app.getResources().getResourceEntryName(0x7f030042));
    }
}
