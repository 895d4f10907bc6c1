package com.lanrobex.office.explorer.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.office.explorer.UpdateActivity;
import com.lanrobex.office.explorer.adapter.AppPopupAdapter;
import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.model.FileInfo;
import com.lanrobex.office.explorer.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.UpdateServer;

/** The update check and the companion-app list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	private static final String PRODUCT = "00000000-0000-0000-0000-000000000000";
	private Application app;
	private UpdateServer server;
	private File served;

	@Before
	public void startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		served = new File(app.getCacheDir(), "served");
		served.mkdirs();
		server = new UpdateServer(served);
		server.start();
		app.getSharedPreferences("olive_prefs", 0).edit().putString("update_address", server.getUpdateAddress())
				.putString("app_info_address", server.getAppListAddress()).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
		writeApk(new File(served, "office.apk"));
		server.publish(PRODUCT, "2.0", 2, false, server.getFileAddress("office.apk"));
		String[] token = query();
		assertEquals("2.0", token[0]);
		assertEquals("false", token[1]);

		// the explorer hands the answer on to UpdateActivity, which offers the update
		Intent intent = new Intent(app, UpdateActivity.class).putExtra("isUpdate", true).putExtra("token", token);
		UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Version 2.0 is available"));
		ShadowDialog.getLatestDialog().findViewById(com.lanrobex.office.explorer.R.id.positiveButton).performClick();
		ListView mirrors = (ListView) ShadowDialog.getLatestDialog().findViewById(com.lanrobex.office.explorer.R.id.list);
		shadowOf(mirrors).performItemClick(1);
		Intent install = waitForStartedActivity(activity);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void aDownloadThatCannotConnectEndsWithAMessage() throws Exception {
		UpdateServer gone = new UpdateServer(served);
		gone.start();
		server.publish(PRODUCT, "2.0", 2, false, gone.getFileAddress("office.apk"));
		gone.stop();
		Intent intent = new Intent(app, UpdateActivity.class).putExtra("isUpdate", true).putExtra("token", query());
		UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		ShadowDialog.getLatestDialog().findViewById(com.lanrobex.office.explorer.R.id.positiveButton).performClick();
		ListView mirrors = (ListView) ShadowDialog.getLatestDialog().findViewById(com.lanrobex.office.explorer.R.id.list);
		shadowOf(mirrors).performItemClick(1);
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sameVersionOrUnknownProductIsNoUpdate() throws Exception {
		server.publish("11111111-1111-1111-1111-111111111111", "9.0", 9, false, server.getFileAddress("office.apk"));
		assertNull(query());
		server.publish(PRODUCT, "1.0", 1, false, server.getFileAddress("office.apk"));
		assertNull(query());
	}

	@Test
	public void appListIsFetchedAndAnAppOffered() throws Exception {
		writeApk(new File(served, "notes.png"));
		FileOutputStream out = new FileOutputStream(new File(served, "app_info.xml"));
		out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?><APPINFO version=\"7\">"
				+ "<Item packageName=\"com.lanrobex.notes\" name=\"Notes\" cnName=\"Notes\" downloadUrl1=\""
				+ server.getFileAddress("notes.apk") + "\" iconUrl=\"" + server.getFileAddress("notes.png")
				+ "\" sellType=\"free\" price=\"\" size=\"1\" info=\"Take notes\" cninfo=\"\"/></APPINFO>").getBytes("UTF-8"));
		out.close();

		DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
		AppListHelper helper = new AppListHelper(app);
		File icon = new File(helper.getAppDir(), "com.lanrobex.notes.png");
		// the service's own thread fetches the list and the icons, then reloads the list
		Field worker = DownloadService.class.getDeclaredField("worker");
		worker.setAccessible(true);
		((Thread) worker.get(service)).join(20000);
		assertTrue(icon.exists());

		ArrayList<FileInfo> apps = new ArrayList<FileInfo>();
		helper.loadLocalApps(apps);
		assertEquals(1, apps.size());
		android.app.Activity recent = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		AppPopupAdapter adapter = new AppPopupAdapter(recent, apps);
		View item = adapter.getView(0, null, new FrameLayout(recent));
		assertEquals("Notes", ((TextView) item.findViewById(com.lanrobex.office.explorer.R.id.app_name)).getText().toString());
		item.performClick();
		Intent offer = shadowOf(recent).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals(server.getFileAddress("notes.apk"), offer.getStringExtra("downloadUrl1"));
	}

	/** Runs the update query as the explorer does and returns what its handler gets. */
	private String[] query() throws Exception {
		final Object[] result = new Object[] { this };
		new UpdateQueryTask(app, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = msg.obj;
			}
		}).execute();
		for (int i = 0; i < 200 && result[0] == this; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("no answer", result[0] == this ? null : "answered");
		return (String[]) result[0];
	}

	private static Intent waitForStartedActivity(android.app.Activity activity) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("nothing started");
	}

	private static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				sb.append(texts(g.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static void writeApk(File file) throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
		zip.write(new byte[] { 1, 2, 3 });
		zip.closeEntry();
		zip.close();
	}
}
