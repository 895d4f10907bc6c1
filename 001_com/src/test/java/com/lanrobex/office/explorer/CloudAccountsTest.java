/*
 * Drives the explorer's cloud features against local servers. Each test starts a server over a
 * temporary folder and hands the address that start() returns to the app through a system
 * property. The app's effects are then checked both on screen and in the served files. waitUntil
 * polls for work done off the main thread, and find looks up a listed item by name. Each test
 * stops its server in a finally block.
 */
package com.lanrobex.office.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.model.FileItem;
import com.box.androidlib.activities.BoxAuthentication;
import com.lanrobex.edit.dropbox.DropboxManager;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BoxServer;
import standin.DropboxServer;

/** From the explorer: a Dropbox account on the cloud page, and a local file uploaded to Box. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountsTest {
	/**
	 * The external-storage root reported by FileHelper once storage is marked mounted.
	 */
	private File storage;

	/**
	 * The mounted state is set before the path is read, so FileHelper sees usable storage.
	 */
	@Before
	public void mountStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		storage = new File(FileHelper.getExternalStoragePath());
	}

	/**
	 * Runs up to 500 rounds of main-looper idling plus a 20 ms sleep (about 10 s). It then asserts
	 * the condition, so a condition that never holds fails the test here.
	 */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Returns null when no listed item has the name, so waitUntil can poll until a listing
	 * arrives.
	 */
	private static FileItem find(FileListFragment page, String name) {
		for (FileItem item : page.getItems()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void dropboxIsAuthorisedBrowsedOpenedAndDeleted() throws Exception {
		// The served tree is work/notes.txt containing "to do"; the folder "more" is added later
		// to test refresh.
		File served = Files.createTempDirectory("dropbox").toFile();
		new File(served, "work").mkdir();
		File notes = new File(served, "work/notes.txt");
		Files.write(notes.toPath(), "to do".getBytes("UTF-8"));
		DropboxServer server = new DropboxServer(served);
		System.setProperty("dropbox.server", server.start());
		try {
			ActivityController<OfficePanelActivity> controller = Robolectric.buildActivity(OfficePanelActivity.class).setup();
			OfficePanelActivity panel = controller.get();
			panel.findViewById(R.id.cloud_service).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			final CloudFragment cloud = (CloudFragment) panel.getCurrentFragment();

			// add an account: the cloud picker, then Dropbox's authorisation
			cloud.getView().findViewById(R.id.add_account).performClick();
			// Item 1 of the cloud picker leads to Dropbox's authorisation activity. Pausing and
			// resuming the panel afterwards brings it back to the foreground, after which the page
			// lists one account.
			GridView clouds = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.cloud_grid);
			shadowOf(clouds).performItemClick(1);
			Intent auth = shadowOf(panel).getNextStartedActivity();
			Robolectric.buildActivity(com.dropbox.client2.android.AuthActivity.class, auth).setup();
			controller.pause().resume();
			ListView accounts = (ListView) cloud.getView().findViewById(R.id.account_list);
			assertEquals(1, accounts.getAdapter().getCount());

			// open it, then the folder, then the file
			shadowOf(accounts).performItemClick(0);
			waitUntil(() -> find(cloud, "work") != null);
			// the menu's refresh lists the root again
			new File(served, "more").mkdir();
			panel.menuView.findViewById(R.id.refresh).performClick();
			waitUntil(() -> find(cloud, "more") != null);
			cloud.openItem(find(cloud, "work"));
			waitUntil(() -> find(cloud, "notes.txt") != null);
			cloud.openItem(find(cloud, "notes.txt"));
			final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
			final Intent[] opened = new Intent[1];
			// Other activities may be started too, so every queued start is drained and the last
			// one with the edit action is kept.
			waitUntil(() -> {
				for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
					opened[0] = "com.lanrobex.edit".equals(next.getAction()) ? next : opened[0];
				}
				return opened[0] != null;
			});
			assertEquals("text/plain", opened[0].getType());
			// The opened intent points at a local copy whose bytes match the served file.
			assertEquals("to do", new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8"));

			// download it through the menu: it lands beside the opened copy, under a free name
			cloud.toggleSelectionMode();
			find(cloud, "notes.txt").setChecked(true);
			panel.menuView.findViewById(R.id.download).performClick();
			final String landed = "Downloaded to " + DropboxManager.LOCAL_ROOT;
			waitUntil(() -> landed.equals(ShadowToast.getTextOfLatestToast()));
			// The opened copy already takes work/notes.txt under LOCAL_ROOT, so the download is
			// saved as notes(1).txt.
			File copy = new File(DropboxManager.LOCAL_ROOT + "/work/notes(1).txt");
			assertEquals("to do", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));

			// delete it through the menu
			find(cloud, "notes.txt").setChecked(true);
			panel.menuView.findViewById(R.id.delete).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
			// Deleting through the app removes the file from the served folder itself.
			waitUntil(() -> !notes.exists());
		} finally {
			server.stop();
		}
	}

	@Test
	public void selectedFileIsUploadedToBox() throws Exception {
		// A local docs/plan.txt holding "plan" is the file to upload.
		new File(storage, "docs").mkdirs();
		Files.write(new File(storage, "docs/plan.txt").toPath(), "plan".getBytes("UTF-8"));
		File served = Files.createTempDirectory("box").toFile();
		BoxServer server = new BoxServer(served);
		System.setProperty("box.server", server.start());
		try {
			OfficePanelActivity panel = Robolectric.buildActivity(OfficePanelActivity.class).setup().get();
			panel.findViewById(R.id.local_file).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			LocalPanel local = (LocalPanel) panel.getCurrentFragment();
			// The local page's first item is the storage root; opening it and then docs lists
			// plan.txt.
			local.openItem(local.getItems().get(0));
			local.openItem(find(local, "docs"));
			local.toggleSelectionMode();
			find(local, "plan.txt").setChecked(true);

			// the first upload signs in to Box, then sends the file
			panel.menuView.findViewById(R.id.upload).performClick();
			// With no Box sign-in stored, the upload first starts BoxAuthentication for a result;
			// that activity's result code and intent are passed back to the panel, which then
			// sends the file.
			Intent auth = shadowOf(panel).getNextStartedActivityForResult().intent;
			BoxAuthentication signIn = Robolectric.buildActivity(BoxAuthentication.class, auth).setup().get();
			shadowOf(panel).receiveResult(auth, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
			final String done = panel.getString(R.string.explorer_upload_success, "plan.txt");
			waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("plan", new String(Files.readAllBytes(new File(served, "plan.txt").toPath()), "UTF-8"));
			// The sign-in leaves a non-empty token under box_auth_token in the account_prefs
			// preferences.
			assertFalse(panel.getSharedPreferences("account_prefs", 0).getString("box_auth_token", "").isEmpty());
		} finally {
			server.stop();
		}
	}
}
