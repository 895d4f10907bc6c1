/*
 * Exercises the explorer from its splash screen, using Robolectric and local storage set up before
 * each test. The first test browses and manages files on the local page through the popup menu.
 * The second checks that an editor's leftover temporary copy is offered for recovery at the next
 * start. The third covers the functions page and the more page, with an update server serving from
 * storage. texts gathers the visible text of a view tree for assertions, and find fails the test
 * when a name is not listed.
 */
package com.lanrobex.office.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.swiftp.FTPServerService;
import com.lanrobex.edit.excel.ExcelDefault;
import com.lanrobex.office.launcher.ExcelEditorLauncher;
import com.lanrobex.office.recovery.DocumentRecoveryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.UpdateServer;

/** From the splash to the explorer's pages, and browsing the device's storage in the local page. */
@RunWith(RobolectricTestRunner.class)
public class OfficePanelTest {
	private File storage;

	@Before
	public void mountStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		storage = new File(FileHelper.getExternalStoragePath());
		new File(storage, "docs").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(storage, "docs/plan.txt"));
		out.write("plan".getBytes("UTF-8"));
		out.close();
		new FileOutputStream(new File(storage, "docs/todo.txt")).close();
	}

	@Test
	public void splashOpensThePanelWhichBrowsesTheStorage() throws Exception {
		OfficeSplash splash = Robolectric.buildActivity(OfficeSplash.class).setup().get();
		// Advancing the main looper by 1.6 s lets the splash's delayed start of the panel run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(OfficePanelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		OfficePanelActivity panel = Robolectric.buildActivity(OfficePanelActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The panel has five pages and opens on the recent page.
		assertEquals(5, panel.fragmentAdapter.getCount());
		assertTrue(panel.getCurrentFragment() instanceof RecentFragment);
		// the FTP server starts at launch, the setting being on by default
		assertEquals(FTPServerService.class.getName(), shadowOf(panel).getNextStartedService().getComponent().getClassName());

		// the local page: the storage first, then its folders
		panel.findViewById(R.id.local_file).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocalPanel local = (LocalPanel) panel.getCurrentFragment();
		// Item 0 of the local page is the storage root itself, not a folder inside it.
		assertEquals(storage.getPath(), local.getItems().get(0).getPath());
		local.openItem(local.getItems().get(0));
		FileItem docs = find(local, "docs");
		local.openItem(docs);
		assertEquals(new File(storage, "docs").getPath(), local.getCurrentPath());
		assertEquals("plan.txt", local.getItems().get(0).getName());

		// the menu key opens the menu in the tabs' place; the files stay on screen and two are ticked by touch
		panel.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(panel.popupMenu.isShowing());
		panel.menuView.findViewById(R.id.multi_choice).performClick();
		GridView files = (GridView) local.getView().findViewById(R.id.file_gird);
		// A positive height shows the grid is still laid out while the menu is open.
		assertTrue(files.getHeight() > 0);
		files.performItemClick(files.getChildAt(0), 0, 0);
		files.performItemClick(files.getChildAt(1), 1, 1);
		assertTrue(local.getItems().get(0).isChecked() && local.getItems().get(1).isChecked());

		// one stays selected, renamed through the menu's dialog
		files.performItemClick(files.getChildAt(1), 1, 1);
		panel.menuView.findViewById(R.id.rename).performClick();
		EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_input);
		input.setText("goals.txt");
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(new File(storage, "docs/goals.txt").exists());

		// its information, then send it by e-mail
		local.getItems().get(0).setChecked(true);
		panel.menuView.findViewById(R.id.information).performClick();
		String info = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(info, info.contains("goals.txt") && info.contains("4 B"));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		local.getItems().get(0).setChecked(true);
		panel.menuView.findViewById(R.id.send_by_email).performClick();
		Intent mail = shadowOf(panel).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The e-mail intent carries the file as a file Uri in EXTRA_STREAM.
		assertEquals(Uri.fromFile(new File(storage, "docs/goals.txt")), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		// delete it: the menu asks, then deletes
		local.getItems().get(0).setChecked(true);
		panel.menuView.findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertFalse(new File(storage, "docs/goals.txt").exists());

		// back closes the menu, then goes up to the storage's root
		panel.onBackPressed();
		assertFalse(panel.popupMenu.isShowing());
		panel.onBackPressed();
		assertEquals(storage.getPath(), local.getCurrentPath());
	}

	@Test
	public void unsavedDocumentsAreOfferedForRecoveryOnTheNextStart() throws Exception {
		// an editor's temp copy that was never cleaned up: the app ended while it was open
		Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
		// The temporary folder is registered with its source Uri and ExcelDefault and marked
		// loaded, but never cleared, so the next panel start treats it as an unsaved document.
		File temp = new File(editor.getCacheDir(), "temp1");
		temp.mkdirs();
		DocumentRecoveryManager.registerTempDir(editor, temp.getPath(), Uri.fromFile(new File(storage, "docs/plan.txt")),
				ExcelDefault.class);
		DocumentRecoveryManager.markLoaded(editor, temp.getPath());

		OfficePanelActivity panel = Robolectric.buildActivity(OfficePanelActivity.class).setup().get();
		// At start the panel launches the recover action, which the manifest resolves to
		// WordEditorLauncher.
		Intent recover = shadowOf(panel).getNextStartedActivity();
		assertEquals("com.lanrobex.office.Intent.RECOVER_DOCUMENT", recover.getAction());
		assertEquals("com.lanrobex.office.launcher.WordEditorLauncher",
				panel.getPackageManager().resolveActivity(recover, 0).activityInfo.name);

		// the launchers share EditorLauncher's recovery: the list, then the editor in recover mode
		recover.setClass(panel, ExcelEditorLauncher.class);
		ExcelEditorLauncher launcher = Robolectric.buildActivity(ExcelEditorLauncher.class, recover).setup().get();
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
		// The list's rows are built first so its children exist; row 1 is the entry for plan.txt.
		shadowOf(list).populateItems();
		assertTrue(texts(list.getChildAt(1)).contains("plan.txt"));
		shadowOf(list).performItemClick(1);
		// The editor intent keeps the recover action, targets ExcelDefault and carries the
		// temporary folder as TEMP_PATH.
		Intent editor2 = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.lanrobex.office.Intent.RECOVER_DOCUMENT", editor2.getAction());
		assertEquals(ExcelDefault.class.getName(), editor2.getComponent().getClassName());
		assertEquals(temp.getPath(), editor2.getStringExtra("com.lanrobex.office.TEMP_PATH"));
	}

	@Test
	public void functionsAndMorePages() throws Exception {
		// The update server serves from storage and publishes version 1.0; the about dialog shows
		// 1.0, and the check reports no update.
		UpdateServer server = new UpdateServer(storage);
		server.start();
		server.publish("00000000-0000-0000-0000-000000000000", "1.0", 1, false, server.getFileAddress("none.apk"));
		OfficePanelActivity panel = Robolectric.buildActivity(OfficePanelActivity.class).setup().get();
		// The update address is stored before the looper idles, so the later check reaches this
		// server.
		panel.getSharedPreferences("olive_prefs", 0).edit().putString("update_address", server.getUpdateAddress()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		// Drains the services the panel queued at launch, so later getNext calls see only new
		// starts.
		while (shadowOf(panel).getNextStartedService() != null) {
			// the services started at launch
		}

		// functions: with no app list saved, the built-in apps show with their names and icons;
		// the Wi-Fi transfer opens the FTP screen
		new File(new AppListHelper(panel).getAppDir(), "app_info.xml").delete();
		panel.findViewById(R.id.function).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView apps = (GridView) panel.getCurrentFragment().getView().findViewById(R.id.pop_apps_grid);
		shadowOf(apps).populateItems();
		assertEquals(14, apps.getAdapter().getCount());
		assertEquals("Sign PDF", ((TextView) apps.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
		assertTrue(((ImageView) apps.getChildAt(0).findViewById(R.id.app_icon)).getDrawable() instanceof BitmapDrawable);
		View wifi = apps.getChildAt(apps.getAdapter().getCount() - 1);
		assertEquals(panel.getString(R.string.olive_file_transfer), ((TextView) wifi.findViewById(R.id.app_name)).getText().toString());
		wifi.performClick();
		assertEquals(FTPServiceActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());

		// more: about shows the version, the update check finds this one current
		panel.findViewById(R.id.more).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View more = panel.getCurrentFragment().getView();
		more.findViewById(R.id.about).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.0"));
		more.findViewById(R.id.feedback).performClick();
		more.findViewById(R.id.update).performClick();
		// The update check answers with a toast; the test waits up to 200 rounds of 20 ms for one
		// to appear.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(panel.getString(R.string.explorer_no_update), ShadowToast.getTextOfLatestToast());
		server.stop();
	}

	/**
	 * Walks the tree depth-first, appending each TextView's text and a newline, then recursing
	 * into any ViewGroup's children in order.
	 */
	private static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(texts(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * Throws instead of returning null, since every name looked up here is expected to be listed
	 * already.
	 */
	private static FileItem find(FileListFragment page, String name) {
		for (FileItem item : page.getItems()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		throw new AssertionError(name + " not listed");
	}
}
