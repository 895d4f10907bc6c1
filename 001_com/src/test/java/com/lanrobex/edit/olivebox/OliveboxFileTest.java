/*
 * Robolectric tests of the OliveboxFile screen and OliveBoxseDialog against a LoopbackServer that
 * each test starts itself. Each test sets the olivebox.ip property to the server's base plus
 * /ip.txt, and the server answers that path with its own host and port so that later requests come
 * back to it. Server handlers run on other threads, so the tests advance the main looper by idling
 * it and sleeping in bounded loops instead of expecting results at once. The holdingServer helper
 * blocks the answer for one script on a latch, so a test can check what the screen does while that
 * request is still open.
 */
package com.lanrobex.edit.olivebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrobex.edit.R;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoopbackServer;

/** The older disk-server screen: folders and the back key, delete, the upload dialog and the list after an upload. */
@RunWith(RobolectricTestRunner.class)
public class OliveboxFileTest {

    @Test
    public void backLeavesAScreenRecreatedInsideAFolder() {
        // setup() takes the activity through create, start and resume, so the screen is fully
        // shown before the folder click.
        ActivityController<OliveboxFile> controller = Robolectric.buildActivity(OliveboxFile.class).setup();
        OliveBoxEntry folder = new OliveBoxEntry();
        folder.set("type", "Folder");
        folder.set("dir", "dir=5");
        controller.get().performItemClick(folder);
        // recreate() destroys the activity and builds a new one, so the back key below goes to a
        // screen rebuilt while a folder was open.
        OliveboxFile screen = controller.recreate().get();
        // Back is sent as a down event and then an up event, the way a real key press arrives; the
        // rebuilt screen must be finishing afterwards.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListIsReadOnAThreadOfItsOwnAfterAnUpload() throws Exception {
        final CountDownLatch answer = new CountDownLatch(1);
        final AtomicBoolean listed = new AtomicBoolean();
        // The server holds its answer to listitem.php until answer counts down, and only then sets
        // listed.
        LoopbackServer server = holdingServer("/listitem.php", answer, listed);
        System.setProperty("olivebox.ip", server.start() + "/ip.txt");
        OliveboxFile screen = Robolectric.buildActivity(OliveboxFile.class).setup().get();
        // The service is marked as logged in before the upload button is pressed.
        OliveboxService.getOliveboxService(screen).setLogin(true);
        screen.findViewById(R.id.main_menu_icon_upload_btn).performClick();
        OliveBoxseDialog dialog = (OliveBoxseDialog) ShadowDialog.getLatestDialog();
        // pathname is pointed at a real, empty temporary file, so the upload has a file to read.
        dialog.pathname = File.createTempFile("notes", ".txt").getPath();
        dialog.findViewById(R.id.ok).performClick();
        // Polls up to 250 times, idling the main looper and sleeping 20 ms each time, which is
        // about 5 s, until the dialog closes.
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the dialog is gone and the screen refreshes while the server still holds the list
        assertFalse(dialog.isShowing());
        // listed is still false, so the list request is still held at the server while the dialog
        // has already closed.
        assertFalse(listed.get());
        // Releases the held handler so that it can answer before the server stops.
        answer.countDown();
        server.stop();
    }

    @Test
    public void deleteWithNothingSelectedKeepsTheOpenFolder() throws Exception {
        final List<String> deleted = new ArrayList<String>();
        // Reads each request body before answering. remotelogin.php answers "\n7". listitem.php
        // returns one folder, "work" with dir=5, for dir=0 and an empty list for any other dir.
        // Any other path containing "delete" is recorded.
        LoopbackServer server = new LoopbackServer(null) {
            @Override
            protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
                    throws IOException {
                readAll(exchange.getRequestBody());
                if (path.equals("/ip.txt")) {
                    send(exchange, 200, exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort());
                } else if (path.endsWith("/remotelogin.php")) {
                    send(exchange, 200, "\n7");
                } else if (path.endsWith("/listitem.php")) {
                    send(exchange, 200, "0".equals(query.get("dir"))
                            ? "<list><item><name>work</name><type>Folder</type><dir>dir=5</dir><size>0</size></item></list>" : "<list/>");
                } else {
                    if (path.contains("delete")) {
                        deleted.add(path);
                    }
                    send(exchange, 200, "\nok");
                }
            }
        };
        System.setProperty("olivebox.ip", server.start() + "/ip.txt");
        OliveboxFile screen = Robolectric.buildActivity(OliveboxFile.class).setup().get();
        // The login dialog is the latest alert dialog shown while the screen was being set up.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(R.id.olivebox_login_username_et)).setText("ann");
        ((EditText) login.findViewById(R.id.olivebox_login_pwd_et)).setText("secret1");
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ListView list = (ListView) screen.findViewById(R.id.office_main_list);
        // Waits until the root listing has arrived and shows its one folder.
        for (int i = 0; i < 250 && list.getAdapter().getCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Clicking the folder lists dir=5, which the server answers with an empty list, so the
        // loop waits for a count of 0.
        shadowOf(list).performItemClick(0);
        for (int i = 0; i < 250 && list.getAdapter().getCount() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        screen.findViewById(R.id.main_menu_icon_delete_btn).performClick();
        // With nothing selected, pressing delete must send no delete request. The recorded paths
        // become the failure message.
        assertTrue(deleted.toString(), deleted.isEmpty());
        server.stop();
    }

    @Test
    public void okUploadsOnAThreadOfItsOwn() throws Exception {
        final CountDownLatch answer = new CountDownLatch(1);
        LoopbackServer server = holdingServer("/upload.php", answer, new AtomicBoolean());
        System.setProperty("olivebox.ip", server.start() + "/ip.txt");
        // A plain Activity hosts the dialog, so only the dialog's own upload path runs here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OliveBoxseDialog dialog = new OliveBoxseDialog(host);
        dialog.show();
        dialog.pathname = File.createTempFile("notes", ".txt").getPath();
        dialog.findViewById(R.id.ok).performClick();
        // the click is back while the server still holds its answer
        assertTrue(dialog.isShowing());
        answer.countDown();
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(dialog.isShowing());
        // Once the upload is answered, the dialog closes and a toast with the success string is
        // shown.
        assertEquals(host.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    /** A loopback disk server that names itself as the host and holds its answer to the held script until answer counts down. */
    private static LoopbackServer holdingServer(final String held, final CountDownLatch answer, final AtomicBoolean served) {
        // /ip.txt is answered before the body is read and is never held. The held path waits at
        // most 5 s for the latch. await's result is ignored, so after a timeout the path still
        // answers and still sets served. InterruptedException is wrapped because serve may only
        // throw IOException.
        return new LoopbackServer(null) {
            @Override
            protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
                    throws IOException {
                if (path.equals("/ip.txt")) {
                    send(exchange, 200, exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort());
                    return;
                }
                readAll(exchange.getRequestBody());
                if (path.endsWith(held)) {
                    try {
                        answer.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                    served.set(true);
                }
                send(exchange, 200, "\nok");
            }
        };
    }
}
