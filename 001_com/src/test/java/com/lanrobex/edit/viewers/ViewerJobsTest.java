/*
 * Runs each document viewer activity under Robolectric against a small file written into a JUnit
 * temporary folder, then checks what ends up in the viewer's WebView, list or alert dialog. The
 * helpers build the launch intent, write and read files, and poll for results. The viewers work
 * off the main thread, so each check goes through waitFor, which drains the main looper until a
 * condition holds. The CHM test follows the chain ChmViewer, then ChmContent, then ChmDisplay: it
 * takes each started intent from the activity's shadow and builds the next activity from it.
 */
package com.lanrobex.edit.viewers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.chm.ChmContent;
import com.lanrobex.edit.chm.ChmDisplay;
import com.lanrobex.edit.chm.ChmViewer;
import com.lanrobex.edit.htm.HtmlViewer;
import com.lanrobex.edit.mht.MHTView;
import com.lanrobex.office.chm.parser.ChmBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Each viewer, started as DefaultEntry (or, for a PDF, ExtendedFormatLauncher) starts
 * it for a file that the explorer opens, shows the file's content.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
	/**
	 * A fresh folder for each test, removed afterwards; every written file and every TEMP_PATH
	 * folder lives under it, so tests share no files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The intent that DefaultEntry (or, for a PDF, ExtendedFormatLauncher) hands on for a file
	 * that the explorer opens: the file's URI and the temp folder of the launch.
	 */
	private Intent viewIntent(Class<? extends Activity> viewer, File file) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.fromFile(file));
		// Each call makes a new subfolder through newFolder, so two intents in one test never
		// share a temp folder; the MHT test reads this extra back to find where the parts were
		// saved.
		intent.putExtra("com.lanrobex.office.TEMP_PATH", tmp.newFolder().getPath());
		return intent;
	}

	/** Lets the viewer's worker thread finish and the main looper run what it posted. */
	private static boolean waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// 500 rounds with a 10 ms sleep bound the wait to roughly five seconds plus idling time;
		// returning false lets the caller's assertTrue fail instead of hanging.
		for (int i = 0; i < 500; i++) {
			// Runs whatever the worker thread posted to the main looper; the test thread does not
			// drain that queue by itself, so results posted to the UI would never arrive.
			shadowOf(Looper.getMainLooper()).idle();
			// Checked after idling, so a result posted just before this round already counts.
			if (done.call()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	private File write(String name, byte[] data) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	private static String read(File f) throws Exception {
		// The "\A" delimiter matches only at the start of input, so next() returns the whole file
		// as one token; an empty file has no token, hence the "" fallback.
		Scanner s = new Scanner(f, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		s.close();
		return text;
	}

	@Test
	public void htmlFileIsShownInTheWebView() throws Exception {
		File html = write("page.html", "<html><body>Hello</body></html>".getBytes(StandardCharsets.UTF_8));
		// HtmlViewer takes its path from the TEXTFILENAME extra rather than from the data URI that
		// viewIntent sets.
		Intent toViewer = new Intent(RuntimeEnvironment.getApplication(), HtmlViewer.class).putExtra("TEXTFILENAME",
				html.getPath());
		Activity viewer = Robolectric.buildActivity(HtmlViewer.class, toViewer).setup().get();
		final ShadowWebView web = shadowOf((WebView) viewer.findViewById(R.id.txtwebview));
		assertTrue(waitFor(() -> web.getLastLoadedUrl() != null));
		assertEquals("file://" + html.getPath(), web.getLastLoadedUrl());
	}

	@Test
	public void htmlOfAnotherCaseIsReadInItsDetectedEncoding() throws Exception {
		String text = "\u4e2d\u6587\u7f51\u9875\uff0c\u8fd9\u662f\u4e00\u4e2a\u7b80\u5355\u7684\u4e2d\u6587\u6587\u672c\u3002"
				+ "\u6211\u4eec\u7528\u5b83\u6765\u6d4b\u8bd5\u7f16\u7801\u3002";
		text = text + text + text;
		// The GB18030 bytes and the upper-case .HTM name take the other path: the viewer decodes
		// the text itself and passes it to loadDataWithBaseURL, which this test reads back instead
		// of the last loaded URL.
		File html = write("PAGE.HTM", text.getBytes(Charset.forName("GB18030")));
		Intent toViewer = new Intent(RuntimeEnvironment.getApplication(), HtmlViewer.class).putExtra("TEXTFILENAME",
				html.getPath());
		Activity viewer = Robolectric.buildActivity(HtmlViewer.class, toViewer).setup().get();
		final ShadowWebView web = shadowOf((WebView) viewer.findViewById(R.id.txtwebview));
		assertTrue(waitFor(() -> web.getLastLoadDataWithBaseURL() != null));
		// The expected data is the text followed by a single "\n", so the decoded output carries
		// one trailing newline.
		assertEquals(text + "\n", web.getLastLoadDataWithBaseURL().data);

		String latin = "Caf\u00e9 cr\u00e8me br\u00fbl\u00e9e na\u00efve \u00e0 la fa\u00e7on d\u00e9j\u00e0 vu. ";
		latin = latin + latin + latin;
		// A .txt file in windows-1252 goes through the same decode-and-loadData path; accented
		// letters such as é must come back as the same characters.
		File note = write("note.txt", latin.getBytes(Charset.forName("windows-1252")));
		Activity second = Robolectric.buildActivity(HtmlViewer.class, new Intent(RuntimeEnvironment.getApplication(),
				HtmlViewer.class).putExtra("TEXTFILENAME", note.getPath())).setup().get();
		final ShadowWebView web2 = shadowOf((WebView) second.findViewById(R.id.txtwebview));
		assertTrue(waitFor(() -> web2.getLastLoadDataWithBaseURL() != null));
		assertEquals(latin + "\n", web2.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void mhtPartsAreSavedAndTheHomePageShown() throws Exception {
		// A multipart/related archive with boundary B holds an HTML part and a base64 PNG part,
		// each with a Content-Location. The HTML refers to the image by that location twice (link
		// href and img src) and also has a fragment-only link.
		String mht = "MIME-Version: 1.0\r\nContent-Type: multipart/related; boundary=\"B\"\r\n\r\n--B\r\n"
				+ "Content-Type: text/html; charset=utf-8\r\nContent-Location: http://example.test/index.html\r\n\r\n"
				+ "<html><head><link rel=\"icon\" href=\"http://example.test/pic.png\"></head><body><p>Archived</p>"
				+ "<img src=\"http://example.test/pic.png\"><a href=\"#end\">end</a></body></html>\r\n--B\r\n"
				+ "Content-Type: image/png\r\nContent-Transfer-Encoding: base64\r\n"
				+ "Content-Location: http://example.test/pic.png\r\n\r\niVBORw0KGgo=\r\n--B--\r\n";
		File file = write("archive.mht", mht.getBytes(StandardCharsets.US_ASCII));
		Intent toViewer = viewIntent(MHTView.class, file);
		Activity viewer = Robolectric.buildActivity(MHTView.class, toViewer).setup().get();
		final ShadowWebView web = shadowOf((WebView) viewer.findViewById(R.id.webview));
		assertTrue(waitFor(() -> web.getLastLoadedUrl() != null));
		File dir = new File(toViewer.getStringExtra("com.lanrobex.office.TEMP_PATH"));
		// The home page is saved as f0.html in the intent's temp folder and the image as f1.png,
		// numbered in part order.
		assertEquals("file://" + dir.getPath() + "/f0.html", web.getLastLoadedUrl());
		String page = read(new File(dir, "f0.html"));
		assertTrue(page, page.contains("Archived"));
		// Both references to the image's location are rewritten to the file URL of the saved part,
		// while the fragment link "#end" is left untouched.
		assertTrue(page, page.contains("src=\"file://" + dir.getPath() + "/f1.png\""));
		assertTrue(page, page.contains("href=\"file://" + dir.getPath() + "/f1.png\""));
		assertTrue(page, page.contains("href=\"#end\""));
		byte[] png = java.nio.file.Files.readAllBytes(new File(dir, "f1.png").toPath());
		// The base64 body decodes to bytes that begin with 0x89 followed by 'P', the start of the
		// PNG signature.
		assertEquals((byte) 0x89, png[0]);
		assertEquals('P', png[1]);
	}

	@Test
	public void chmShowsItsContentsThenAPage() throws Exception {
		String hhc = "<HTML><BODY><UL><LI> <OBJECT type=\"text/sitemap\"><param name=\"Name\" value=\"Welcome\">"
				+ "<param name=\"Local\" value=\"welcome.html\"></OBJECT></UL></BODY></HTML>";
		byte[] page = "<html><body>Welcome page</body></html>".getBytes(StandardCharsets.US_ASCII);
		byte[] r = { 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0 };
		// The compressed section's stream is built with ChmBuilder.LzxBits: the page bytes are
		// appended as they are after the bits and raw bytes that precede them.
		byte[] lzx = new ChmBuilder.LzxBits().bits(0, 1).bits(3, 3).bits(0, 16).bits(page.length, 8).raw(r)
				.append(page).toByteArray();
		// The archive holds a root entry, a toc.hhc whose sitemap names welcome.html under the
		// title "Welcome", and welcome.html pointing into the compressed data with the page's
		// length.
		File chm = new ChmBuilder().add("/", new byte[0]).add("/toc.hhc", hhc).entry("/welcome.html", 1, 0, page.length)
				.compressed(lzx, page.length).write(new File(tmp.getRoot(), "help.chm"));

		Intent toViewer = viewIntent(ChmViewer.class, chm);
		final Activity viewer = Robolectric.buildActivity(ChmViewer.class, toViewer).setup().get();
		// ChmViewer finishes itself once it has parsed the file and started ChmContent, so waiting
		// for isFinishing also covers the worker thread.
		assertTrue(waitFor(() -> viewer.isFinishing()));
		Intent toContents = shadowOf(viewer).getNextStartedActivity();
		assertEquals(ChmContent.class.getName(), toContents.getComponent().getClassName());

		ChmContent contents = Robolectric.buildActivity(ChmContent.class, toContents).setup().get();
		ListView list = contents.getListView();
		// The single sitemap object in toc.hhc yields exactly one list row, whose item is its Name
		// value.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Welcome", list.getAdapter().getItem(0));
		// The click extracts the page to a file and starts ChmDisplay with that file's path in the
		// "filePath" extra.
		shadowOf(list).performItemClick(0);
		Intent toPage = shadowOf(contents).getNextStartedActivity();
		assertEquals(ChmDisplay.class.getName(), toPage.getComponent().getClassName());
		String path = toPage.getStringExtra("filePath");
		assertEquals("<html><body>Welcome page</body></html>", read(new File(path)));

		Activity display = Robolectric.buildActivity(ChmDisplay.class, toPage).setup().get();
		// No waitFor here: the assertion runs straight after setup, so ChmDisplay must load the
		// URL while it is being set up.
		assertEquals("file://" + path, shadowOf((WebView) display.findViewById(R.id.chmWebView)).getLastLoadedUrl());
	}

	@Test
	public void aFileThatIsNoChmIsRefusedWithItsCode() throws Exception {
		File chm = new File(tmp.getRoot(), "broken.chm");
		// Plain ASCII text with a .chm name, which the CHM parser must reject.
		java.nio.file.Files.write(chm.toPath(), "no help file".getBytes(StandardCharsets.US_ASCII));
		Activity viewer = Robolectric.buildActivity(ChmViewer.class, viewIntent(ChmViewer.class, chm)).setup().get();
		final String refused = "The file could not be opened (error 1007)";
		// The dialog is raised from the worker's result, so the test polls until the latest alert
		// dialog carries exactly this message with its error code.
		assertTrue(waitFor(() -> refused.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// the message stays until the user answers it
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Unlike the success path, a refused file leaves the viewer open instead of finishing it.
		assertFalse(viewer.isFinishing());
	}
}
