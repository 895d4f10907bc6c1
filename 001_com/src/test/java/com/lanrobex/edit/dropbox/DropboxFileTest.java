/*
 * Opens the older Dropbox screen, the DropboxFile activity, against a DropboxServer on loopback
 * that serves a folder holding one empty subfolder. Before the activity is built, setup obtains a
 * token pair from the server through the older client API and stores it under DropboxService's
 * preference names, so the screen starts already signed in. The test opens the subfolder and
 * presses delete with nothing selected.
 */
package com.lanrobex.edit.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dropbox.client.DropboxAPI;
import com.lanrobex.edit.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DropboxServer;

/** The older Dropbox screen on the loopback stand-in: browse and delete. */
@RunWith(RobolectricTestRunner.class)
public class DropboxFileTest {
    private File serverFolder;
    private DropboxServer server;

    @Before
    public void startServer() throws Exception {
        serverFolder = Files.createTempDirectory("dropbox").toFile();
        new File(serverFolder, "empty").mkdir();
        server = new DropboxServer(serverFolder);
        System.setProperty("dropbox.server", server.start());
        // authenticate returns a config carrying the access token key and secret that the server
        // issued.
        DropboxAPI.Config config = new DropboxAPI().authenticate(new DropboxAPI.Config(), "ann@example.com", "secret1");
        // commit writes the preferences synchronously, so the token pair is present when the
        // activity reads it on creation.
        RuntimeEnvironment.getApplication().getSharedPreferences(DropboxService.ACCOUNT_PREFS_NAME, 0).edit()
                .putString(DropboxService.ACCESS_KEY_NAME, config.accessTokenKey)
                .putString(DropboxService.ACCESS_SECRET_NAME, config.accessTokenSecret).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deleteWithNothingSelectedKeepsTheOpenFolder() {
        DropboxFile screen = Robolectric.buildActivity(DropboxFile.class).setup().get();
        // Item 0 is the only entry, the empty folder; clicking it makes it the current path.
        shadowOf((ListView) screen.findViewById(R.id.office_main_list)).performItemClick(0);
        assertEquals("/empty", screen.currentPath);
        // With no item checked, delete must leave both the open folder and the server's copy in
        // place.
        screen.findViewById(R.id.main_menu_icon_delete_btn).performClick();
        assertTrue(new File(serverFolder, "empty").exists());
    }
}
