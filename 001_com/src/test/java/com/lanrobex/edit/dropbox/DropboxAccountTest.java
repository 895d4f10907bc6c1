/*
 * Runs DropboxManager and MetadataTask against a DropboxServer on loopback that serves a temporary
 * folder holding work/notes.txt. Every message sent to the handler is copied into a list.
 * waitForMessage pumps the main looper until the last message has the expected what, and list()
 * clears the list, runs a metadata task and returns that message's object. One test authorises,
 * browses and downloads. The other saves two accounts and asks for a download of a path the server
 * lacks.
 */
package com.lanrobex.edit.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.os.Message;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AuthActivity;
import com.lanrobex.office.explorer.model.DropboxFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.DropboxServer;

/** A Dropbox account on the loopback stand-in: authorise, browse, download. */
@RunWith(RobolectricTestRunner.class)
public class DropboxAccountTest {
    private File serverFolder;
    private DropboxServer server;
    private final List<Message> messages = new ArrayList<Message>();
    /**
     * The handler is bound to the main looper, so its messages arrive only when the test idles
     * that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles each message after dispatch, so a copy is kept instead of the
            // message itself.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() throws Exception {
        // External storage is reported as mounted so that the download code writes its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serverFolder = Files.createTempDirectory("dropbox").toFile();
        new File(serverFolder, "work").mkdir();
        Files.write(new File(serverFolder, "work/notes.txt").toPath(), "to do".getBytes("UTF-8"));
        server = new DropboxServer(serverFolder);
        // The client reads its server address from this property, so it must be set before the
        // manager makes any request.
        System.setProperty("dropbox.server", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void waitForMessage(int what) throws InterruptedException {
        // This polls for up to 500 rounds of 20 ms; each round idles the main looper so that
        // messages posted from background threads are delivered.
        for (int i = 0; i < 500 && (messages.isEmpty() || messages.get(messages.size() - 1).what != what); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the expected message never arrived, this assertion fails the test rather than letting
        // it hang.
        assertEquals(what, messages.get(messages.size() - 1).what);
    }

    private DropboxAPI.Entry list(DropboxManager manager, String path) throws InterruptedException {
        String[] account = manager.getSavedAccount();
        // Messages from earlier steps are dropped so an old what 2 cannot end the wait early.
        messages.clear();
        new MetadataTask(RuntimeEnvironment.getApplication(), manager, account[0], account[1], path, handler).execute();
        waitForMessage(2);
        return (DropboxAPI.Entry) messages.get(messages.size() - 1).obj;
    }

    @Test
    public void authorisesBrowsesAndDownloads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DropboxManager manager = DropboxManager.getInstance(host);
        // startAuthentication only starts AuthActivity; completing it through setup ends the
        // exchange with the server, and the activity finishes.
        manager.startAuthentication();
        Intent auth = shadowOf(host).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(AuthActivity.class, auth).setup().get().isFinishing());
        assertTrue(manager.completeLink());
        // The link completes only once; a second call reports nothing new.
        assertFalse(manager.completeLink());

        // The root lists one entry, the work folder, which is then opened by the path that
        // DropboxFile gives for it.
        DropboxAPI.Entry root = list(manager, "");
        assertEquals(1, root.contents.size());
        DropboxFile folder = DropboxFile.fromDropbox(root.contents.get(0));
        assertTrue(folder.isDirectory());
        DropboxAPI.Entry work = list(manager, folder.getPath());
        DropboxFile notes = DropboxFile.fromDropbox(work.contents.get(0));
        assertEquals("/work/notes.txt", notes.getPath());

        messages.clear();
        manager.downloadEntry(true, notes, handler);
        waitForMessage(21);
        // The local copy is placed under LOCAL_ROOT, followed by the entry's parent path and its
        // name.
        File local = new File(DropboxManager.LOCAL_ROOT + notes.getParentPath() + notes.getName());
        assertEquals("to do", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
    }

    @Test
    public void oneDropboxAccountIsKeptAndAFailedDownloadIsReported() throws Exception {
        DropboxManager manager = DropboxManager.getInstance(RuntimeEnvironment.getApplication());
        manager.saveAccount("key1", "secret1");
        // A second save replaces the first, so the preferences file holds a single entry.
        manager.saveAccount("key2", "secret2");
        assertEquals("key2", manager.getSavedAccount()[0]);
        assertEquals("secret2", manager.getSavedAccount()[1]);
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("account_prefs", 0).getAll().size());

        DropboxAPI.Entry missing = new DropboxAPI.Entry();
        // The entry's g is set to a path that does not exist in the server folder, so the download
        // must fail and report what 22.
        missing.g = "/gone.txt";
        manager.downloadEntry(true, DropboxFile.fromDropbox(missing), handler);
        waitForMessage(22);
    }
}
