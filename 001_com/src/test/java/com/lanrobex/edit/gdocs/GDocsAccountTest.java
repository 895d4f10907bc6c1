/*
 * Drives the Google Docs screens against one GDocsServer on loopback, shared by the whole class,
 * that serves a folder holding plan.txt and knows one account. Both the docs and log-in host
 * properties point at it. Before each test, external storage is marked as mounted and the
 * GDocsManager singleton is given a fresh DocsService for that address; a test that replaces the
 * service therefore does not affect the next one. waitUntil pumps the main looper until a
 * condition holds, and logIn fills and submits the log-in form. The tests cover a refused
 * password, adding an account from the cloud page and opening and downloading a document, the
 * older screen's background read, and the naming of saved files.
 */
package com.lanrobex.edit.gdocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.EditText;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import api.wireless.gdata.client.XmlFactory;
import api.wireless.gdata.docs.client.xml.DocsRequestFactory;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.service.DocsService;
import api.wireless.gdata.docs.service.ServiceConfig;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.ServiceException;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.CloudFragment;
import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.GDocsFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GDocsServer;

/** A Google Docs account on the loopback stand-in: log in, list, download. */
@RunWith(RobolectricTestRunner.class)
public class GDocsAccountTest {
    private static File serverFolder;
    private static GDocsServer server;
    private static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        serverFolder = Files.createTempDirectory("gdocs").toFile();
        Files.write(new File(serverFolder, "plan.txt").toPath(), "first draft".getBytes("UTF-8"));
        server = new GDocsServer(serverFolder, Collections.singletonMap("ann@example.com", "secret1"));
        address = server.start();
        // The same server answers both the document requests and the log-in, so both properties
        // get one address.
        System.setProperty("gdata.docs.server", address);
        System.setProperty("gdata.login.server", address);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void mountStorage() {
        // Downloads write into GDocsManager.documentsDir, which is used only when storage is
        // reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the manager is made once per test run: it is pointed at this class's server
        URI server = URI.create(address);
        // Replacing the service on every test also undoes the override that the older-screen test
        // installs.
        GDocsManager.getInstance(RuntimeEnvironment.getApplication()).docsService = new DocsService(
                new ServiceConfig("test", server.getScheme(), server.getAuthority()), new DocsRequestFactory(new XmlFactory()));
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This polls for up to 500 rounds of 20 ms, idling the main looper each round so results
        // posted from background work are delivered, then asserts the condition.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A null intent opens the form on its own; a non-null intent is the one the cloud page sent,
     * so the activity's result can be handed back to the panel.
     */
    private static Activity logIn(Intent intent, String password) {
        Activity activity = Robolectric.buildActivity(GDocsLoginActivity.class, intent).setup().get();
        // The log-in form is a dialog, so it is found as the latest dialog rather than in the
        // activity's own views.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.user)).setText("ann@example.com");
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.positiveButton).performClick();
        return activity;
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity activity = logIn(null, "wrong!!");
        String refused = activity.getString(R.string.explorer_login_failed);
        // The refusal shows only as a toast, which the test waits for.
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form stays open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountIsAddedFromTheCloudPageAndADocumentOpened() throws Exception {
        OfficePanelActivity panel = Robolectric.buildActivity(OfficePanelActivity.class).setup().get();
        panel.findViewById(R.id.cloud_service).performClick();
        // Idling lets the fragment change to the cloud page finish before getCurrentFragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        final CloudFragment cloud = (CloudFragment) panel.getCurrentFragment();
        cloud.getView().findViewById(R.id.add_account).performClick();
        // Grid item 0 opens the log-in activity for a result, and the test picks up that request.
        shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.cloud_grid)).performItemClick(0);
        Intent login = shadowOf(panel).getNextStartedActivityForResult().intent;
        Activity form = logIn(login, "secret1");
        waitUntil(form::isFinishing);
        // The result is handed to the panel by hand once the form has finished.
        shadowOf(panel).receiveResult(login, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // the account is listed by its address; address and password are stored encrypted
        ListView accounts = (ListView) cloud.getView().findViewById(R.id.account_list);
        // The account list gets one row, showing the user's address.
        assertEquals(1, accounts.getAdapter().getCount());
        View row = accounts.getAdapter().getView(0, null, accounts);
        assertEquals("ann@example.com", ((TextView) row.findViewById(R.id.account_user)).getText().toString());
        Map<String, ?> stored = panel.getSharedPreferences("account_prefs", Context.MODE_PRIVATE).getAll();
        // Only one preference entry is expected; its key must not contain the plain address and
        // its value must not equal the password.
        String key = stored.keySet().iterator().next();
        assertFalse(key.contains("ann@example.com"));
        assertNotEquals("secret1", stored.get(key));

        // open it: its documents are listed; one is downloaded and opened
        shadowOf(accounts).performItemClick(0);
        // Opening the account loads its documents in the background, so the test waits until the
        // list has items.
        waitUntil(() -> !cloud.getItems().isEmpty());
        FileItem plan = cloud.getItems().get(0);
        assertEquals("plan.txt", plan.getName());
        cloud.openItem(plan);
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] opened = new Intent[1];
        // All started activities are drained, and the last one whose action is com.lanrobex.edit
        // is kept; its data path names the downloaded copy.
        waitUntil(() -> {
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                opened[0] = "com.lanrobex.edit".equals(next.getAction()) ? next : opened[0];
            }
            return opened[0] != null;
        });
        assertEquals("first draft", new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8"));

        // download it through the menu: it lands in My GDocs beside the opened copy, under a free name
        new File(GDocsManager.documentsDir, "plan(1).txt").delete();
        panel.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        // The menu key shows a popup, which needs this much idle time before the latest popup
        // window can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.multi_choice).performClick();
        // Multi-choice mode is switched on before the item is checked, so that the download acts
        // on the checked item.
        plan.setChecked(true);
        menu.findViewById(R.id.download).performClick();
        final String landed = "Downloaded to " + GDocsManager.documentsDir;
        waitUntil(() -> landed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("first draft", new String(Files.readAllBytes(new File(GDocsManager.documentsDir, "plan(1).txt").toPath()), "UTF-8"));
    }

    @Test
    public void theOlderScreenReadsTheDocumentsOffTheMainThread() throws Exception {
        final List<Thread> readers = new ArrayList<Thread>();
        URI server = URI.create(address);
        // This subclass records the thread that reads each feed, then delegates to the real
        // request.
        GDocsManager.getInstance(RuntimeEnvironment.getApplication()).docsService = new DocsService(
                new ServiceConfig("test", server.getScheme(), server.getAuthority()), new DocsRequestFactory(new XmlFactory())) {
            @Override
            public Feed<DocumentEntry> getFeedOf(String category) throws IOException, ServiceException, ParseException {
                readers.add(Thread.currentThread());
                return super.getFeedOf(category);
            }
        };
        // The full class name is used because the model class GDocsFile is imported under the same
        // simple name.
        Activity screen = Robolectric.buildActivity(com.lanrobex.edit.gdocs.GDocsFile.class).setup().get();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.dropbox_login_username_et)).setText("ann@example.com");
        ((EditText) form.findViewById(R.id.dropbox_login_pwd_et)).setText("secret1");
        // Submitting the form starts the log-in and the feed read; the test waits until the list
        // shows the one document.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ListView list = (ListView) screen.findViewById(R.id.office_main_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The first feed read must not have run on the main looper's thread.
        assertNotEquals(Looper.getMainLooper().getThread(), readers.get(0));
    }

    @Test
    public void savingKeepsAnExistingFileAndRefusesNamesOutsideTheFolder() throws Exception {
        GDocsManager manager = GDocsManager.getInstance(RuntimeEnvironment.getApplication());
        // Credentials are set directly on the service, so download can run without going through
        // the log-in screen.
        manager.docsService.setUserCredentials("ann@example.com", "secret1");
        final List<Integer> codes = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        File folder = new File(GDocsManager.documentsDir);
        folder.mkdirs();
        // A plan.txt already exists with other contents, and plan(1).txt is cleared, so the name
        // the download picks is known in advance.
        Files.write(new File(folder, "plan.txt").toPath(), "kept".getBytes("UTF-8"));
        new File(folder, "plan(1).txt").delete();
        GDocsFile file = new GDocsFile();
        file.setName("plan.txt");
        file.setPath(address + "/download/plan.txt");

        // The existing plan.txt stays untouched, and the server's copy is saved as plan(1).txt;
        // the test waits for what 32.
        manager.download(false, file, handler);
        waitUntil(() -> codes.contains(32));
        assertEquals("kept", new String(Files.readAllBytes(new File(folder, "plan.txt").toPath()), "UTF-8"));
        assertEquals("first draft", new String(Files.readAllBytes(new File(folder, "plan(1).txt").toPath()), "UTF-8"));

        codes.clear();
        // A name that climbs out of the folder must be refused.
        file.setName("../evil.txt");
        manager.download(false, file, handler);
        // A single idle is enough before the check, so the refusal message is already queued when
        // download returns.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(33), codes);
        // Nothing may be written in the folder's parent under the climbing name.
        assertFalse(new File(folder.getParentFile(), "evil.txt").exists());
    }
}
