package com.lanrobex.edit.olivebox;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older disk-server screen, logged out: folders and the back key. */
@RunWith(RobolectricTestRunner.class)
public class OliveboxFileTest {

    @Test
    public void backLeavesAScreenRecreatedInsideAFolder() {
        ActivityController<OliveboxFile> controller = Robolectric.buildActivity(OliveboxFile.class).setup();
        OliveBoxEntry folder = new OliveBoxEntry();
        folder.set("type", "Folder");
        folder.set("dir", "dir=5");
        controller.get().performItemClick(folder);
        OliveboxFile screen = controller.recreate().get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
