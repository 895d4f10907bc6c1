package com.lanrobex.edit.gdocs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.os.Message;
import android.widget.EditText;

import api.wireless.gdata.docs.data.DocumentEntry;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.model.GDocsFile;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GDocsServer;

/** J21: a Google Docs account on the loopback stand-in: log in, list, download. */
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
        System.setProperty("gdata.docs.server", address);
        System.setProperty("gdata.login.server", address);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Activity logIn(String password) {
        Activity activity = Robolectric.buildActivity(GDocsLoginActivity.class).setup().get();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.user)).setText("ann@example.com");
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.positiveButton).performClick();
        return activity;
    }

    @Test
    public void logInStoresTheAccountEncrypted() throws Exception {
        Activity activity = logIn("secret1");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ann@example.com", result.getStringExtra("user"));

        Map<String, ?> accounts = activity.getSharedPreferences("account_prefs", Context.MODE_PRIVATE).getAll();
        assertEquals(1, accounts.size());
        String key = accounts.keySet().iterator().next();
        assertTrue(key.endsWith("&gdocs"));
        assertFalse(key.contains("ann@example.com"));
        assertNotEquals("secret1", accounts.get(key));
        assertArrayEquals(new String[] {"ann@example.com", "secret1"},
                GDocsManager.getInstance(activity).getCredentials(key));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity activity = logIn("wrong!!");
        String refused = activity.getString(R.string.explorer_login_failed);
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void listsAndDownloadsADocument() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GDocsManager manager = GDocsManager.getInstance(context);
        final List<Message> messages = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        new FetchDocsTask(context, manager, "ann@example.com", "secret1", "", handler).execute();
        waitUntil(() -> !messages.isEmpty() && messages.get(messages.size() - 1).what == 1);
        List<DocumentEntry> documents = (List<DocumentEntry>) messages.get(messages.size() - 1).obj;
        assertEquals(1, documents.size());

        GDocsFile file = GDocsFile.fromDocsEntry(documents.get(0));
        assertEquals("plan.txt", file.getName());
        messages.clear();
        manager.download(true, file, handler);
        waitUntil(() -> !messages.isEmpty() && messages.get(messages.size() - 1).what == 21);
        assertEquals(20, messages.get(0).what);
        File local = new File(GDocsManager.documentsDir, "plan.txt");
        assertEquals("first draft", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
    }

    @Test
    public void savingKeepsAnExistingFileAndRefusesNamesOutsideTheFolder() throws Exception {
        GDocsManager manager = GDocsManager.getInstance(RuntimeEnvironment.getApplication());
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
        Files.write(new File(folder, "plan.txt").toPath(), "kept".getBytes("UTF-8"));
        new File(folder, "plan(1).txt").delete();
        GDocsFile file = new GDocsFile();
        file.setName("plan.txt");
        file.setPath(address + "/download/plan.txt");

        manager.download(false, file, handler);
        waitUntil(() -> codes.contains(32));
        assertEquals("kept", new String(Files.readAllBytes(new File(folder, "plan.txt").toPath()), "UTF-8"));
        assertEquals("first draft", new String(Files.readAllBytes(new File(folder, "plan(1).txt").toPath()), "UTF-8"));

        codes.clear();
        file.setName("../evil.txt");
        manager.download(false, file, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(33), codes);
        assertFalse(new File(folder.getParentFile(), "evil.txt").exists());
    }
}
