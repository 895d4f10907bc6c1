package com.lanrobex.office.explorer.c.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.lanrobex.office.explorer.OfficeNewDocumentActivity;
import com.lanrobex.office.explorer.R;
import com.lanrobex.office.explorer.common.AppConstants;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.LocalFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

/** The explorer's jobs on local files: browse and open, recent, starred, new, send, examples. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerFilesTest {
	private Application app;
	private Activity activity;
	private File dir;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dir = new File(FileHelper.getExternalStoragePath(), "docs" + System.nanoTime());
		dir.mkdirs();
	}

	@Test
	public void openingAFileHandsItToItsLauncherAndMakesItRecent() throws Exception {
		File doc = write("report.docx", "x");
		assertTrue(FileHelper.openFile(activity, FileItem.fromFile(doc), ""));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.lanrobex.edit", sent.getAction());
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", sent.getType());
		assertEquals(Uri.fromFile(doc), sent.getData());
		assertEquals("com.lanrobex.office.launcher.WordEditorLauncher", handler(sent));
		assertEquals("com.lanrobex.office.launcher.ExcelEditorLauncher", handler(openIntent(write("a.xlsx", "x"))));
		assertEquals("com.lanrobex.office.launcher.PowerpointLauncher", handler(openIntent(write("a.pps", "x"))));
		assertEquals("com.lanrobex.office.launcher.ExtendedFormatLauncher", handler(openIntent(write("a.chm", "x"))));
		assertEquals("com.lanrobex.office.launcher.ExtendedFormatLauncher", handler(openIntent(write("a.pdf", "x"))));

		ArrayList<LocalFile> today = new ArrayList<LocalFile>();
		new RecentFileManager().loadRecentFiles(app, today);
		ArrayList<String> paths = new ArrayList<String>();
		for (LocalFile file : today) {
			paths.add(file.getPath());
		}
		assertTrue(paths.contains(doc.getPath()));
	}

	@Test
	public void aSavedDocumentIsAddedToTheRecentList() throws Exception {
		File doc = write("saved.doc", "x");
		app.sendBroadcast(new Intent("notify.recent.file").putExtra("filePath", doc.getPath()).putExtra("thumbnailPath", ""));
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<LocalFile> today = new ArrayList<LocalFile>();
		new RecentFileManager().loadRecentFiles(app, today);
		assertEquals(doc.getPath(), today.get(0).getPath());
	}

	@Test
	public void browsingListsSortsRenamesAndDeletes() throws Exception {
		// the explorer opens on the recent files page, which loads them first
		new RecentFileManager().loadRecentFiles(app, new ArrayList<LocalFile>());
		File folder = new File(dir, "b-folder");
		folder.mkdirs();
		write("c.txt", "ccc");
		write("a.txt", "a");
		write(".hidden", "h");
		write("b-folder/inner.txt", "i");
		ArrayList<FileItem> items = new ArrayList<FileItem>();
		FileHelper.listDirectory(dir.getPath(), items);
		FileHelper.sortFiles(items, 7);
		assertEquals("b-folder", items.get(0).getName());
		assertEquals("a.txt", items.get(1).getName());
		assertEquals("c.txt", items.get(2).getName());
		assertEquals(3, items.size());
		assertEquals(1, FileHelper.getFolderSize(items.get(0)));

		// a starred file keeps its star under its new name
		FileItem a = items.get(1);
		StarredFiles stars = new StarredFiles();
		stars.star(a, app);
		assertTrue(FileHelper.renameFile(app, a, FileItem.fromFile(new File(dir, "renamed.txt"))));
		assertTrue(new File(dir, "renamed.txt").exists());
		assertTrue(stars.isStarred(FileItem.fromFile(new File(dir, "renamed.txt")), app));
		assertFalse(stars.isStarred(FileItem.fromFile(new File(dir, "a.txt")), app));

		// a folder goes with its contents
		assertTrue(FileHelper.deleteItem(app, FileItem.fromFile(folder)));
		assertFalse(folder.exists());
	}

	@Test
	public void newDocumentsComeFromTheTemplates() throws Exception {
		// the template gallery: Word first, then Excel; a tap starts the launcher
		OfficeNewDocumentActivity gallery = Robolectric.buildActivity(OfficeNewDocumentActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView words = (GridView) gallery.findViewById(R.id.newfile_gird);
		assertEquals(9, words.getAdapter().getCount());
		shadowOf(words).populateItems();
		words.performItemClick(words.getChildAt(1), 1, 1);
		Intent sent = shadowOf(gallery).getNextStartedActivity();
		assertEquals("com.lanrobex.office.Intent.NEW_DOCUMENT", sent.getAction());
		assertEquals("com.lanrobex.office.launcher.WordEditorLauncher", handler(sent));
		assertEquals(R.raw.template_docx_0, sent.getIntExtra("templateId", 0));
		assertEquals(".docx", sent.getStringExtra("type"));
		FileHelper.startNewExcelDocument(activity, R.raw.template_xlsx_0, ".xlsx");
		assertEquals("com.lanrobex.office.launcher.ExcelEditorLauncher", handler(shadowOf(activity).getNextStartedActivity()));

		// the launcher's copy of the template: a docx, named after the ones already there
		String first = FileHelper.createUntitledFile(app, dir, ".docx", R.raw.template_docx_0);
		String second = FileHelper.createUntitledFile(app, dir, ".docx", R.raw.word07);
		assertEquals(new File(dir, "Untitled.docx").getPath(), first);
		assertEquals(new File(dir, "Untitled(1).docx").getPath(), second);
		assertTrue(isZipWith(new File(first), "word/document.xml"));
		String xls = FileHelper.createUntitledFile(app, dir, ".xls", R.raw.excel03);
		assertTrue(new File(xls).length() > 512);
	}

	@Test
	public void sendingByEmailAttachesTheFile() throws Exception {
		File doc = write("notes.txt", "hello");
		FileHelper.sendByEmail(activity, FileItem.fromFile(doc));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals(Uri.fromFile(doc), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void exampleFilesAreCopiedOnTheFirstRun() throws Exception {
		FileHelper.createExampleFiles(app);
		File examples = new File(AppConstants.testFileDir);
		assertTrue(isZipWith(new File(examples, "example.docx"), "word/document.xml"));
		assertTrue(isZipWith(new File(examples, "example.xlsx"), "xl/workbook.xml"));
		byte[] head = new byte[5];
		FileInputStream in = new FileInputStream(new File(examples, "example.pdf"));
		in.read(head);
		in.close();
		assertEquals("%PDF-", new String(head, "US-ASCII"));
		assertTrue(new File(examples, "example.ppt").exists());
		assertTrue(new File(examples, "example.chm").exists());
	}

	private Intent openIntent(File file) {
		FileHelper.openFile(activity, FileItem.fromFile(file), "");
		return shadowOf(activity).getNextStartedActivity();
	}

	private String handler(Intent intent) {
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	private File write(String name, String text) throws Exception {
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}

	private static boolean isZipWith(File file, String entryName) throws Exception {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
		try {
			for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				if (e.getName().equals(entryName)) {
					return true;
				}
			}
			return false;
		} finally {
			zip.close();
		}
	}
}
