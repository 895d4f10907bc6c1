package com.lanrobex.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.office.explorer.OfficeNewDocumentActivity;
import com.lanrobex.office.launcher.WordEditorLauncher;
import com.lanrobex.office.recovery.DocumentRecoveryManager;
import com.lanrobex.office.resources.ResourceIds;
import com.lanrobex.office.wio.convert.doc.DocConverter;
import com.lanrobex.office.wio.convert.txt.TxtImporter;
import com.lanrobex.office.wio.convert.docx.DocxImportTest;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.docmodel.NullDocumentHandler;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.ui.bottomtools.format.IndentTool;
import com.lanrobex.office.word.ui.bottomtools.format.ListTool;
import com.lanrobex.office.word.ui.bottomtools.format.ParagraphTool;
import com.lanrobex.office.word.ui.bottomtools.misc.VoiceInputTool;
import com.lanrobex.office.word.ui.bottomtools.misc.WebSearchTool;
import com.lanrobex.office.word.ui.bottomtools.misc.DisplaySettingsTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.BookmarkTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.FullScreenTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.PageDownTool;
import com.lanrobex.office.word.ui.bottomtools.navigation.PageUpTool;
import com.lanrobex.office.word.ui.edit.CopyTool;
import com.lanrobex.office.word.ui.edit.FindTool;
import com.lanrobex.office.word.ui.edit.InsertTool;
import com.lanrobex.office.word.ui.edit.PasteTool;
import com.lanrobex.office.word.ui.edit.RedoTool;
import com.lanrobex.office.word.ui.edit.UndoTool;
import com.lanrobex.office.word.ui.dialog.PasswordDialog;
import com.lanrobex.office.word.ui.file.SaveTool;
import com.lanrobex.office.word.ui.format.BoldTool;
import com.lanrobex.office.word.ui.format.FontTool;
import com.lanrobex.office.word.ui.format.ItalicTool;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.ThemeColors;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The Word jobs from the explorer's intent: action com.lanrobex.edit with the file's MIME type
 * reaches WordEditorLauncher, which starts WordEditor on the file; the user then works with the
 * editor's toolbar, keys and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNativeHeap.class)
public class WordEditorJobsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.close();
		return f;
	}

	/** The saved text, without the byte order mark the text exporter writes first. */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\uFEFF", "").trim();
	}

	private static void idle(long millis) throws InterruptedException {
		// the editor's loader and command threads post back to the main looper
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Runs the launcher as the explorer starts it, then the editor it starts, until the file is loaded. */
	private WordEditor open(File file, String mimeType) throws Exception {
		return loaded(launch(fromExplorer(file, mimeType)));
	}

	private static Intent fromExplorer(File file, String mimeType) {
		return new Intent("com.lanrobex.edit").setDataAndType(Uri.fromFile(file), mimeType);
	}

	private org.robolectric.android.controller.ActivityController<WordEditorLauncher> launcherController;
	private Activity launcher;
	private Intent toEditor;

	private WordEditor launch(Intent intent) {
		launcherController = Robolectric.buildActivity(WordEditorLauncher.class, intent).setup();
		launcher = launcherController.get();
		toEditor = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WordEditor.class.getName(), toEditor.getComponent().getClassName());
		return Robolectric.buildActivity(WordEditor.class, toEditor).setup().visible().get();
	}

	private static WordEditor loaded(WordEditor editor) throws InterruptedException {
		// loaded to its end (the toolbar's switch shows then), and laid out again for the window's
		// width: the view takes edits from then on
		for (int i = 0, ready = 0; i < 200 && ready < 5; i++) {
			idle(100);
			boolean whole = editor.navigationBar.getVisibility() == View.VISIBLE;
			ready = !whole || editor.wordView.getFormatSet(0, 0) == null ? 0 : ready + 1;
		}
		return editor;
	}

	private static String text(WordView view) {
		return view.getTextBetween(0, view.getWordDoc().getLength() - 1);
	}

	/** Back from an unmodified document leaves the editor; its launcher hears the result. */
	private void leave(WordEditor editor) throws InterruptedException {
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());
		// the launcher releases the document's temporary folder
		shadowOf(launcher).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		idle(200);
	}

	private static void click(WordEditor editor, BottomToolbar.ToolItem tool) throws InterruptedException {
		editor.getToolBar().getItemView(tool).performClick();
		idle(300);
	}

	private static void type(WordView view, int... keyCodes) throws InterruptedException {
		for (int keyCode : keyCodes) {
			view.getView().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		}
		idle(300);
	}

	@Test
	public void docxFileOpensAndShowsItsText() throws Exception {
		// the example document that the explorer copies on the first run
		File docx = new File(tmp.getRoot(), "example.docx");
		Files.copy(new File("src/main/res/raw/example_word.docx").toPath(), docx.toPath());
		WordEditor editor = open(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		assertTrue(text(editor.wordView).startsWith("Example document"));
		// each paragraph is laid out once, however the loading and the window's width interleave:
		// a tap below the text puts the caret in the last paragraph, not in the title shown again
		View page = editor.wordView.getView();
		long now = android.os.SystemClock.uptimeMillis();
		page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, page.getHeight() - 10, 0));
		page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, page.getHeight() - 10, 0));
		idle(500);
		assertTrue(editor.wordView.getSelectionStart() >= text(editor.wordView).indexOf("Open it"));
	}

	@Test
	public void aNewDocumentFromATemplateOpensWithItsText() throws Exception {
		// the explorer's gallery of new documents: the third template after the blank one is the report
		OfficeNewDocumentActivity gallery = Robolectric.buildActivity(OfficeNewDocumentActivity.class).setup().get();
		idle(100);
		GridView words = (GridView) gallery.findViewById(com.lanrobex.edit.R.id.newfile_gird);
		shadowOf(words).populateItems();
		words.performItemClick(words.getChildAt(3), 3, 3);
		WordEditor editor = loaded(launch(shadowOf(gallery).getNextStartedActivity()));
		assertTrue(text(editor.wordView).startsWith("Report\n"));
	}

	@Test
	public void docxWithAPictureOpensShowsItAndSavesIt() throws Exception {
		android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888);
		red.eraseColor(android.graphics.Color.RED);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		File docx = new File(tmp.getRoot(), "picture.docx");
		Files.write(docx.toPath(), DocxImportTest.docx(DocxImportTest.PICTURE, png.toByteArray()));
		WordEditor editor = open(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		WordView view = editor.wordView;
		// the picture's mark after "Pic" takes the picture's width, and the picture is drawn on the page
		assertTrue(view.getWordDoc().getCharacterInfo(3).getRangeStart() > 0);
		// the image loads in the background while the page shows a placeholder
		int redPixels = 0;
		for (int i = 0; i < 20 && redPixels == 0; i++) {
			android.view.View page = view.getView();
			android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(),
					android.graphics.Bitmap.Config.ARGB_8888);
			page.draw(new android.graphics.Canvas(shot));
			for (int x = 0; x < shot.getWidth(); x++) {
				for (int y = 0; y < shot.getHeight(); y++) {
					redPixels += shot.getPixel(x, y) == android.graphics.Color.RED ? 1 : 0;
				}
			}
			idle(200);
		}
		assertTrue(redPixels > 1000);

		// a second picture inserted at the start from the picker, then saved: the file keeps both
		File dot = new File(tmp.getRoot(), "dot.png");
		Files.write(dot.toPath(), png.toByteArray());
		view.setSelection(0, 0);
		click(editor, InsertTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_insert_image).performClick();
		idle(200);
		Intent picker = shadowOf(editor).getNextStartedActivity();
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dot)));
		idle(500);
		click(editor, SaveTool.getInstance());
		idle(1000);
		TempDirectory temp = TempDirFactory.createDirectory(tmp.newFolder().getPath());
		DocxImporter importer = new DocxImporter();
		assertFalse(importer.isEncrypted(docx));
		PersistentUndoModel saved = new PersistentUndoModel(temp, true);
		importer.importDocument(temp, saved.getAdapter(), new NullDocumentHandler());
		DocxImportTest.assertPicture(saved, png.toByteArray());
		int inserted = saved.getMainDocument().getPropertiesAt(0, ElementPropertiesType.spanProperties).getInt(121, -1);
		assertTrue(inserted >= 0);
		assertEquals("image/png", saved.getImage(inserted).getName());
	}

	@Test
	public void anUnderlinedRunIsDrawnWithItsUnderline() throws Exception {
		android.graphics.Bitmap shot = drawnPage("underline.docx", "<w:p><w:r><w:rPr><w:u w:val=\"single\"/></w:rPr><w:t>Some words</w:t></w:r></w:p>");
		// a letter's strokes are a few pixels wide; the line under the words is as wide as they are
		int widest = 0;
		for (int y = 0; y < shot.getHeight(); y++) {
			for (int x = 0, run = 0; x < shot.getWidth(); x++) {
				run = android.graphics.Color.red(shot.getPixel(x, y)) < 128 ? run + 1 : 0;
				widest = Math.max(widest, run);
			}
		}
		assertTrue("widest dark row " + widest, widest > 40);
	}

	@Test
	public void aDocxWithAShapeIsDrawnWithItsFill() throws Exception {
		android.graphics.Bitmap shot = drawnPage("oval.docx", "<w:p><w:r><w:t>Oval</w:t></w:r><w:r><w:pict><v:oval xmlns:v=\"urn:schemas-microsoft-com:vml\""
				+ " xmlns:o=\"urn:schemas-microsoft-com:office:office\" style=\"width:50pt;height:30pt\" fillcolor=\"red\"/></w:pict></w:r></w:p>");
		int red = 0;
		for (int y = 0; y < shot.getHeight(); y++) {
			for (int x = 0; x < shot.getWidth(); x++) {
				red += shot.getPixel(x, y) == android.graphics.Color.RED ? 1 : 0;
			}
		}
		assertTrue("red pixels " + red, red > 100);
	}

	/** Opens the body as a .docx in the editor and draws its page. */
	private android.graphics.Bitmap drawnPage(String name, String body) throws Exception {
		File docx = new File(tmp.getRoot(), name);
		Files.write(docx.toPath(), DocxImportTest.docx(body, null));
		View page = open(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document").wordView.getView();
		android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		page.draw(new android.graphics.Canvas(shot));
		return shot;
	}

	@Test
	public void textFileOpensAndShowsItsText() throws Exception {
		WordEditor editor = open(write("notes.txt", "Hello Word\nsecond line"), "text/plain");
		WordView view = editor.wordView;
		assertEquals("Hello Word", view.getTextBetween(0, 10));
		assertTrue(view.getView().getHeight() > 0);
	}

	@Test
	public void textEncodingSettingIsUsedToOpenText() throws Exception {
		WordPreferencesActivity settings = Robolectric.buildActivity(WordPreferencesActivity.class).setup().get();
		android.preference.ListPreference encoding = (android.preference.ListPreference) settings
				.findPreference("pref_key_word_text_file_encoding");
		encoding.setValue("ISO-8859-1");
		File file = new File(tmp.getRoot(), "latin.txt");
		Files.write(file.toPath(), new byte[] { 'c', 'a', 'f', (byte) 0xE9 });
		assertEquals("caf\u00E9", text(open(file, "text/plain").wordView));
	}

	@Test
	public void orientationSettingTurnsTheEditor() throws Exception {
		WordPreferencesActivity settings = Robolectric.buildActivity(WordPreferencesActivity.class).setup().get();
		((android.preference.ListPreference) settings.findPreference("pref_key_word_screen_orientation")).setValue("landscape");
		WordEditor editor = open(write("o.txt", "turned"), "text/plain");
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, editor.getRequestedOrientation());
	}

	@Test
	public void webSearchStartsTheChosenEngine() throws Exception {
		WordPreferencesActivity settings = Robolectric.buildActivity(WordPreferencesActivity.class).setup().get();
		((android.preference.ListPreference) settings.findPreference("pref_key_websearch_engine")).setValue("google");
		WordEditor editor = open(write("q.txt", "find this"), "text/plain");
		editor.wordView.setSelection(0, 4);
		click(editor, WebSearchTool.getInstance());
		Intent search = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("http://www.google.com/search?q=find", search.getDataString());
	}

	@Test
	public void insertPictureFromThePicker() throws Exception {
		File png = new File(tmp.getRoot(), "dot.png");
		FileOutputStream out = new FileOutputStream(png);
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		WordEditor editor = open(write("p.txt", "ab"), "text/plain");
		editor.wordView.setSelection(1, 1);
		click(editor, InsertTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_insert_image).performClick();
		idle(200);
		Intent picker = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		idle(500);
		assertEquals(4, editor.wordView.getWordDoc().getLength());
		// the picture's mark character, whose run carries the picture's size
		assertEquals("\uE005", editor.wordView.getWordDoc().getText(1, 2).toString());
		assertEquals(8, editor.wordView.getWordDoc().getCharacterInfo(1).getRangeStart());
	}

	@Test
	public void insertHyperlink() throws Exception {
		WordEditor editor = open(write("h.txt", " here"), "text/plain");
		editor.wordView.setSelection(0, 0);
		click(editor, InsertTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_insert_hypelink).performClick();
		idle(200);
		Dialog link = ShadowDialog.getLatestDialog();
		((TextView) link.findViewById(WordResourceIds.ViewIds.display_text)).setText("site");
		((TextView) link.findViewById(WordResourceIds.ViewIds.link_address)).setText("www.example.com");
		link.findViewById(WordResourceIds.ViewIds.positiveButton).performClick();
		idle(300);
		assertEquals("site here", text(editor.wordView));
		assertEquals("http://www.example.com", editor.wordView.getWordDoc().getFieldCode(1));
	}

	/** The list of the bookmark dialog: the second view of its frame, over the "no bookmarks" view. */
	private static android.widget.ListView bookmarkList() {
		android.view.ViewGroup content = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void bookmarkInsertedFoundAndDeleted() throws Exception {
		WordEditor editor = open(write("b.txt", "mark this"), "text/plain");
		editor.wordView.setSelection(0, 4);
		click(editor, InsertTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_insert_bookmarks).performClick();
		idle(200);
		Dialog name = ShadowDialog.getLatestDialog();
		((TextView) name.findViewById(WordResourceIds.ViewIds.bookmark_name_edit)).setText("first");
		name.findViewById(WordResourceIds.ViewIds.positiveButton).performClick();
		idle(300);
		assertEquals("[first]", editor.wordView.getWordDoc().getBookmarkNames().toString());

		// the bookmark list takes the caret to the bookmark
		editor.wordView.setSelection(9, 9);
		click(editor, BookmarkTool.getInstance());
		android.widget.ListView list = bookmarkList();
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle(300);
		assertEquals(0, editor.wordView.getSelectionStart());
		assertEquals(4, editor.wordView.getSelectionEnd());

		// and deletes it, once the user confirms
		click(editor, BookmarkTool.getInstance());
		list = bookmarkList();
		list.getChildAt(0).findViewById(WordResourceIds.ViewIds.deleteImageButton).performClick();
		idle(200);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(300);
		assertEquals("[]", editor.wordView.getWordDoc().getBookmarkNames().toString());
	}

	@Test
	public void insertShape() throws Exception {
		WordEditor editor = open(write("g.txt", "ab"), "text/plain");
		editor.wordView.setSelection(1, 1);
		click(editor, InsertTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_insert_pregeometry).performClick();
		idle(200);
		// the preset shapes by name, as the geometry factory knows them
		android.widget.ListView shapes = (android.widget.ListView) ((android.view.ViewGroup) ShadowDialog
				.getLatestDialog().findViewById(WordResourceIds.ViewIds.content)).getChildAt(0);
		int rect = ((android.widget.ArrayAdapter<String>) shapes.getAdapter()).getPosition("Rect");
		shapes.performItemClick(null, rect, rect);
		idle(300);
		// the shape's mark character, whose run carries the shape
		assertEquals("a\uE008b", text(editor.wordView));
	}

	@Test
	public void voiceInputTypesWhatWasSaid() throws Exception {
		// a device with a speech recogniser
		android.content.pm.ResolveInfo recogniser = new android.content.pm.ResolveInfo();
		recogniser.activityInfo = new android.content.pm.ActivityInfo();
		recogniser.activityInfo.packageName = "org.example.speech";
		recogniser.activityInfo.name = "org.example.speech.Recognise";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
		android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				"voice_recognition_service", "org.example.speech/.Service");
		WordEditor editor = open(write("v.txt", "said: "), "text/plain");
		editor.wordView.setSelection(6, 6);
		click(editor, VoiceInputTool.getInstance());
		android.os.Bundle results = new android.os.Bundle();
		results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION,
				new java.util.ArrayList<String>(java.util.Arrays.asList("hello")));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		idle(300);
		assertEquals("said: hello", text(editor.wordView));
	}

	@Test
	public void typingAndDeletingChangeTheText() throws Exception {
		WordView view = open(write("a.txt", "abc"), "text/plain").wordView;
		view.setSelection(3, 3);
		type(view, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_Z);
		assertEquals("abcxyz", text(view));
		type(view, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
		assertEquals("abcx", text(view));
		// the soft keyboard composes a word, then commits it
		android.view.inputmethod.InputConnection ime = view.getView().onCreateInputConnection(new android.view.inputmethod.EditorInfo());
		ime.setComposingText("h", 1);
		ime.setComposingText("hi", 1);
		ime.commitText("hi", 1);
		ime.deleteSurroundingText(1, 0);
		idle(300);
		assertEquals("abcxh", text(view));
	}

	@Test
	public void formattingTheSelection() throws Exception {
		WordEditor editor = open(write("f.txt", "Hello there\nnext"), "text/plain");
		WordView view = editor.wordView;
		view.setSelection(0, 5);
		click(editor, BoldTool.getInstance());
		click(editor, ItalicTool.getInstance());
		int size = view.getFormatSet(0, 5).getValue(FontFormatSet.FormatName.FONT_SIZE);
		// a size up and the red text colour through the font dialog
		click(editor, FontTool.getInstance());
		Dialog font = ShadowDialog.getLatestDialog();
		font.findViewById(WordResourceIds.ViewIds.font_size_plus).performClick();
		font.findViewById(WordResourceIds.ViewIds.font_color_red).performClick();
		font.findViewById(WordResourceIds.ViewIds.positiveButton).performClick();
		idle(300);
		FontFormatSet hello = view.getFormatSet(0, 5);
		assertTrue(hello.boldOr(false));
		assertTrue(hello.italicOr(false));
		assertTrue(hello.getValue(FontFormatSet.FormatName.FONT_SIZE) > size);
		assertEquals(0xFFFF4444, hello.getValue(FontFormatSet.FormatName.TEXT_COLOR));
		assertFalse(view.getFormatSet(6, 11).boldOr(false));

		// centred through the paragraph dialog
		click(editor, ParagraphTool.getInstance());
		Dialog paragraph = ShadowDialog.getLatestDialog();
		paragraph.findViewById(WordResourceIds.ViewIds.font_alignment_center).performClick();
		paragraph.findViewById(WordResourceIds.ViewIds.positiveButton).performClick();
		idle(300);
		assertEquals(Paragraph.Align.CENTER, view.getWordDoc().getParagraph(0).getAlign());

		view.setSelection(0, 0);
		click(editor, IndentTool.getInstance());
		assertTrue(view.getWordDoc().getParagraph(0).getLeftIndent() > 0);
		click(editor, ListTool.getInstance());
		assertTrue(view.getWordDoc().getParagraph(0).hasOutlineLevel());
	}

	@Test
	public void findAndReplace() throws Exception {
		WordEditor editor = open(write("r.txt", "one two one"), "text/plain");
		editor.wordView.setSelection(0, 0);
		click(editor, FindTool.getInstance());
		Dialog find = ShadowDialog.getLatestDialog();
		((TextView) find.findViewById(WordResourceIds.ViewIds.find_edit)).setText("one");
		((TextView) find.findViewById(WordResourceIds.ViewIds.replace_edit)).setText("three");
		find.findViewById(WordResourceIds.ViewIds.find).performClick();
		idle(500);
		assertEquals(0, editor.wordView.getSelectionStart());
		assertEquals(3, editor.wordView.getSelectionEnd());
		// the find bar's replace button replaces the match and finds the next one
		editor.findViewById(WordResourceIds.ViewIds.word_replace_button).performClick();
		idle(500);
		assertEquals("three two one", text(editor.wordView));
		assertEquals(10, editor.wordView.getSelectionStart());
	}

	@Test
	public void undoAndRedo() throws Exception {
		WordEditor editor = open(write("u.txt", "ab"), "text/plain");
		editor.wordView.setSelection(2, 2);
		type(editor.wordView, KeyEvent.KEYCODE_C);
		assertEquals("abc", text(editor.wordView));
		click(editor, UndoTool.getInstance());
		assertEquals("ab", text(editor.wordView));
		click(editor, RedoTool.getInstance());
		assertEquals("abc", text(editor.wordView));
		// saved, undone and edited otherwise: back offers to save the edit
		click(editor, SaveTool.getInstance());
		idle(1000);
		click(editor, UndoTool.getInstance());
		type(editor.wordView, KeyEvent.KEYCODE_D);
		assertEquals("abd", text(editor.wordView));
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(editor.isFinishing());
	}

	@Test
	public void leavingTheEditorSendsTheRecentFileBroadcast() throws Exception {
		File file = write("l.txt", "recent");
		File thumbnail = new File(tmp.getRoot(), "l.png");
		// the explorer asks for a thumbnail of the document for its recent list
		Intent intent = fromExplorer(file, "text/plain").putExtra("bitmapPath", thumbnail.getPath())
				.putExtra("bitmapWidth", 40).putExtra("bitmapHeigth", 60);
		leave(loaded(launch(intent)));
		java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent recent = sent.get(sent.size() - 1);
		assertEquals("notify.recent.file", recent.getAction());
		assertEquals(file.getAbsolutePath(), recent.getStringExtra("filePath"));
		assertTrue(recent.getBooleanExtra("isCreateBitmap", false));
		assertTrue(thumbnail.length() > 0);
	}

	@Test
	public void toolbarShowsFromItsSwitch() throws Exception {
		WordEditor editor = open(write("t.txt", "tools"), "text/plain");
		android.view.ViewGroup.MarginLayoutParams toolbar = (android.view.ViewGroup.MarginLayoutParams) editor.toolBar.getLayoutParams();
		// the toolbar waits below the window's edge; the switch shows over the page
		assertTrue(toolbar.bottomMargin < 0);
		assertTrue(editor.navigationBar.isShown() && editor.navigationBar.getWidth() > 10);
		editor.navigationBar.performClick();
		idle(700);
		assertEquals(0, toolbar.bottomMargin);
		editor.navigationBar.performClick();
		assertTrue(toolbar.bottomMargin < 0);
		// shown, and hidden again by a tap that comes while it slides in: it stays hidden
		editor.navigationBar.performClick();
		editor.navigationBar.post(new Runnable() {
			public void run() {
				editor.navigationBar.performClick();
			}
		});
		idle(700);
		assertTrue(toolbar.bottomMargin < 0);
	}

	/** The host draws no frames: runs the view's scroll animation as drawing its frames would. */
	private static void frames(View view) throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			idle(50);
			view.computeScroll();
		}
	}

	/** A plain text of count numbered lines. */
	private static String lines(int count) {
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < count; i++) {
			lines.append("line ").append(i).append('\n');
		}
		return lines.toString();
	}

	@Test
	public void aTouchStopsAFlingWhileTheDocumentStillLoads() throws Exception {
		View page = launch(fromExplorer(write("f.txt", lines(20000)), "text/plain")).wordView.getView();
		idle(300);
		long t = android.os.SystemClock.uptimeMillis();
		// a quick swipe up (down, moves, up), then a tap
		int[] ys = { 400, 300, 200, 100, 100, 100 };
		int[] actions = { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
				android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP,
				android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0));
			page.computeScroll();
		}
		// the fling under way when the finger came down, while the file still loads, stops there
		int y = page.getScrollY();
		frames(page);
		assertEquals(y, page.getScrollY());
	}

	@Test
	public void pagesFullScreenAndDisplayMode() throws Exception {
		WordEditor editor = open(write("v.txt", lines(100)), "text/plain");
		View page = editor.wordView.getView();
		click(editor, PageDownTool.getInstance());
		frames(page);
		assertEquals(page.getHeight(), page.getScrollY());
		click(editor, PageUpTool.getInstance());
		frames(page);
		assertEquals(0, page.getScrollY());

		click(editor, FullScreenTool.getInstance());
		assertEquals(View.GONE, editor.titleContainer.getVisibility());
		click(editor, FullScreenTool.getInstance());
		assertEquals(View.VISIBLE, editor.titleContainer.getVisibility());

		click(editor, DisplaySettingsTool.getInstance());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_visual_night).performClick();
		idle(200);
		assertEquals(ThemeColors.forMode(WordView.DisplayMode.NIGHT).getBackgroundColor(),
				((android.graphics.drawable.ColorDrawable) editor.quickScrollBar.getBackground()).getColor());
	}

	@Test
	public void copyAndPaste() throws Exception {
		WordEditor editor = open(write("c.txt", "copy me"), "text/plain");
		editor.wordView.setSelection(0, 4);
		click(editor, CopyTool.getInstance());
		editor.wordView.setSelection(7, 7);
		click(editor, PasteTool.getInstance());
		assertEquals("copy mecopy", text(editor.wordView));
	}

	@Test
	public void wordCountFromTheFileMenu() throws Exception {
		WordEditor editor = open(write("w.txt", "one two three\nfour"), "text/plain");
		editor.showFileMenu(false);
		idle(200);
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_word_count).performClick();
		idle(1000);
		Dialog counts = ShadowDialog.getLatestDialog();
		assertEquals("4", ((TextView) counts.findViewById(AppResources.IdIds.numWords)).getText().toString());
		assertEquals("2", ((TextView) counts.findViewById(AppResources.IdIds.numParagraphs)).getText().toString());
		assertEquals("15", ((TextView) counts.findViewById(AppResources.IdIds.numCharsNoSpaces)).getText().toString());
		counts.dismiss();
		idle(300);
	}

	@Test
	public void saveAndSaveAs() throws Exception {
		File file = write("s.txt", "kept");
		WordEditor editor = open(file, "text/plain");
		editor.wordView.setSelection(4, 4);
		type(editor.wordView, KeyEvent.KEYCODE_S);
		click(editor, SaveTool.getInstance());
		idle(1000);
		assertEquals("kepts", read(file));

		File copy = saveAs(editor, WordResourceIds.ViewIds.bt_file_types_txt, "copy");
		assertEquals(new File(tmp.getRoot(), "saved/copy.txt"), copy);
		assertEquals("kepts", read(copy));
	}

	@Test
	public void savedAsDocAndDocxOpenAgainWithTheEdits() throws Exception {
		WordEditor editor = open(write("e.txt", "edit"), "text/plain");
		editor.wordView.setSelection(4, 4);
		type(editor.wordView, KeyEvent.KEYCODE_S);
		File doc = saveAs(editor, WordResourceIds.ViewIds.bt_file_types_doc, "copy");
		leave(editor);
		editor = open(doc, "application/msword");
		assertEquals("edits", text(editor.wordView));
		File docx = saveAs(editor, WordResourceIds.ViewIds.bt_file_types_docx, "copy");
		leave(editor);
		assertEquals("edits", text(open(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document").wordView));
	}

	/** Save as from the file menu: the format dialog, then the folder and name screen; gives the saved file. */
	private File saveAs(WordEditor editor, int formatButton, String name) throws Exception {
		editor.showSaveAsDialog(false);
		idle(200);
		ShadowDialog.getLatestDialog().findViewById(formatButton).performClick();
		idle(200);
		if (formatButton == WordResourceIds.ViewIds.bt_file_types_txt) {
			// plain text loses the formatting: the user confirms
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(200);
		}
		Intent toChooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(WordChooseSavePathActivity.class.getName(), toChooser.getComponent().getClassName());
		WordChooseSavePathActivity chooser = Robolectric.buildActivity(WordChooseSavePathActivity.class, toChooser).setup().get();
		// the folder chooser, opened where the test's folder is (the host has no /sdcard): into "saved"
		new File(tmp.getRoot(), "saved").mkdir();
		chooser.findViewById(WordResourceIds.ViewIds.file_saveas_changepath).performClick();
		Intent toFolders = shadowOf(chooser).getNextStartedActivity();
		assertEquals(SaveFolderChooser.class.getName(), toFolders.getComponent().getClassName());
		Activity folders = Robolectric.buildActivity(SaveFolderChooser.class,
				new Intent(toFolders).putExtra("Folder", tmp.getRoot().getPath() + "/")).setup().get();
		// the list's first entry leads up a level, the folders follow
		((android.widget.ListView) folders.findViewById(ResourceIds.ViewIds.folder_listview)).performItemClick(null, 1, 0);
		folders.findViewById(ResourceIds.ViewIds.folder_btn).performClick();
		shadowOf(chooser).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
		((TextView) chooser.findViewById(WordResourceIds.ViewIds.file_saveas_filename)).setText(name);
		((Button) chooser.findViewById(WordResourceIds.ViewIds.file_saveas_save)).performClick();
		assertTrue(chooser.isFinishing());
		shadowOf(editor).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		idle(1500);
		File saved = new File(shadowOf(chooser).getResultIntent().getStringExtra("com.lanrobex.office.word.SavePathResult"));
		assertTrue(saved.exists());
		return saved;
	}

	@Test
	public void aPasswordProtectedFileAsksForItsPassword() throws Exception {
		// a .doc saved with a password, as the .doc writer saves a model that carries one
		TempDirectory temp = TempDirFactory.createDirectory(tmp.newFolder().getPath());
		TxtImporter importer = new TxtImporter("UTF-8");
		importer.isEncrypted(write("plain.txt", "secret"));
		PersistentUndoModel model = new PersistentUndoModel(temp, true);
		importer.importDocument(temp, model.getAdapter(), new NullDocumentHandler());
		model.setName("Geheim1");
		File doc = new File(tmp.getRoot(), "locked.doc");
		new DocConverter().start(doc, model, temp, null, new NullDocumentHandler());

		// a wrong password is refused: the editor says so and closes
		WordEditor editor = launch(fromExplorer(doc, "application/msword"));
		idle(300);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof PasswordDialog);
		((EditText) shadowOf(ask).getView()).setText("geheim1");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(1000);
		assertTrue(editor.isFinishing());
		shadowOf(launcher).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

		editor = launch(fromExplorer(doc, "application/msword"));
		idle(300);
		ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(ask).getView()).setText("Geheim1");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("secret", text(loaded(editor).wordView));
	}
	private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

	@Test
	public void aLibreOfficeDocxTakesAFontChangeAndSavesAsDocxAndDoc() throws Exception {
		// made with LibreOffice: a heading, bold text, a list, a table and a picture; its fonts are
		// not among the six built in, and its styles flag no default paragraph style
		File docx = new File(tmp.getRoot(), "report.docx");
		Files.copy(new File("src/test/resources/com/lanrobex/office/word/libreoffice.docx").toPath(), docx.toPath());
		WordEditor editor = open(docx, DOCX);
		WordView view = editor.wordView;
		assertTrue(text(view).startsWith("Report heading\nPlain text and bold words here.\nfirst item"));
		int size = view.getFormatSet(0, 6).getValue(FontFormatSet.FormatName.FONT_SIZE);
		// a size up for "Report", which has no highlight, then a letter typed after "heading" (the
		// selection holds once the view is laid out for its window)
		for (int i = 0; i < 20 && view.getSelectionEnd() != 6; i++) {
			view.setSelection(0, 6);
			idle(100);
		}
		click(editor, FontTool.getInstance());
		Dialog font = ShadowDialog.getLatestDialog();
		font.findViewById(WordResourceIds.ViewIds.font_size_plus).performClick();
		font.findViewById(WordResourceIds.ViewIds.positiveButton).performClick();
		idle(300);
		view.setSelection(14, 14);
		type(view, KeyEvent.KEYCODE_S);
		// saved in place, then as .doc: both read back with the edits and without a shading
		click(editor, SaveTool.getInstance());
		idle(1000);
		File doc = saveAs(editor, WordResourceIds.ViewIds.bt_file_types_doc, "report");
		leave(editor);
		for (File saved : new File[] { docx, doc }) {
			editor = open(saved, saved == doc ? "application/msword" : DOCX);
			view = editor.wordView;
			assertTrue(text(view).startsWith("Report headings\nPlain text and bold words here."));
			// a loaded machine may still be laying out the second paragraph
			for (int i = 0; i < 100; i++) {
				try {
					view.getFormatSet(31, 35);
					break;
				} catch (IllegalArgumentException notLaidOutYet) {
					idle(100);
				}
			}
			assertTrue(view.getFormatSet(0, 6).getValue(FontFormatSet.FormatName.FONT_SIZE) > size);
			// the font change wrote strike and double strike off: "Report" is not struck
			assertEquals(0, view.getFormatSet(0, 6).getValue(FontFormatSet.FormatName.STRIKETHROUGH));
			// and wrote the four text effects off: "Report" has none (read from the model, as the
			// font dialog's TEXT_DECORATION shows no imprint, 3)
			assertEquals(0, view.getWordDoc().getDocument().getMainDocument().getPropertiesAt(0, ElementPropertiesType.spanProperties)
					.getInt(115, 0));
			// the heading's and the bold words' weight
			assertTrue(view.getFormatSet(2, 2).boldOr(false));
			assertFalse(view.getFormatSet(16, 21).boldOr(true));
			assertTrue(view.getFormatSet(31, 35).boldOr(false));
			// "Report" has no solid shading (pattern 1), which other readers show black
			assertTrue(view.getWordDoc().getDocument().getMainDocument().getPropertiesAt(0, ElementPropertiesType.spanProperties)
					.getInt(111, 0) != 1);
			leave(editor);
		}
	}

	@Test
	public void aDocumentLoadedBeforeTheWindowIsLaidOutGetsItsCaret() throws Exception {
		launch(fromExplorer(write("k.txt", "keys"), "text/plain"));
		// the editor loads its file before its window has a width
		org.robolectric.android.controller.ActivityController<WordEditor> created = Robolectric.buildActivity(WordEditor.class, toEditor).create();
		idle(1000);
		assertEquals(0, created.get().wordView.getView().getWidth());
		WordView view = loaded(created.start().resume().visible().get()).wordView;
		assertEquals(0, view.getSelectionStart());
		type(view, KeyEvent.KEYCODE_A);
		assertEquals("akeys", text(view));
		view.getView().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
				new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0, KeyEvent.META_SHIFT_ON));
		assertEquals(1, view.getSelectionStart());
		assertEquals(2, view.getSelectionEnd());
	}

	@Test
	public void theCaretMovesWhileTheWindowsNewWidthIsLaidOut() throws Exception {
		WordEditor editor = open(write("w.txt", "narrower"), "text/plain");
		View page = editor.wordView.getView();
		// the window narrows just as the loader's end has moved the caret: the toolbar hears of the
		// caret before the new layout has begun
		synchronized (ReflectionHelpers.getField(page, "pageLayout")) {
			page.layout(0, 0, page.getWidth() - 40, page.getHeight());
			((WordView.MotionListener) ReflectionHelpers.getField(page, "motionListener")).onScrollChanged(3, 3);
		}
		idle(500);
		editor.wordView.setSelection(3, 3);
		assertEquals(3, editor.wordView.getSelectionStart());
	}

	@Test
	public void aWidthChangeJustBeforeTheLoadsLastUpdateLeavesTheWholeDocumentLaidOut() throws Exception {
		WordEditor editor = open(write("p.txt", "one\ntwo\nthree\n"), "text/plain");
		View page = editor.wordView.getView();
		com.lanrobex.office.word.layout.Block layout = ReflectionHelpers.getField(page, "pageLayout");
		com.lanrobex.office.word.content.LayoutContext doc = ReflectionHelpers.getField(page, "wordDoc");
		com.lanrobex.office.word.view.ImageLoader images = ReflectionHelpers.getField(page, "layoutThread");
		int whole = layout.getExtent();
		// the new width marks the layout, the loader's last update lays out the first paragraph
		// again, and then the load ends
		layout.setMarked(true);
		layout.layoutLineAt(0, doc, images);
		layout.ensureLaidOut(doc, images);
		assertEquals(whole, layout.getExtent());
	}

	@Test
	public void settingsFromTheMenu() throws Exception {
		WordEditor editor = open(write("m.txt", "menu"), "text/plain");
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(editor);
		assertTrue(editor.onCreateOptionsMenu(menu));
		android.view.MenuItem settings = menu.getItem(0);
		assertEquals(editor.getString(WordResourceIds.StringIds.word_settings), settings.getTitle());
		assertTrue(editor.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, settings));
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(WordPreferencesActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(30, next.requestCode);
	}

	@Test
	public void aNormalCloseLeavesNothingToRecoverAndACrashDoes() throws Exception {
		File file = write("n.txt", "closed");
		leave(open(file, "text/plain"));
		// opened again, it goes straight to the editor
		loaded(launch(fromExplorer(file, "text/plain")));
		// no question (a slow load may show its progress)
		assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		// the editor goes without a result, as in a crash: the launcher, in front again, offers it
		launcherController.pause().resume();
		idle(300);
		AlertDialog recovery = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(launcher.getString(com.lanrobex.edit.R.string.document_recovery), shadowOf(recovery).getTitle());
		// and opening the file asks whether to recover it
		launcherController = Robolectric.buildActivity(WordEditorLauncher.class, fromExplorer(file, "text/plain")).setup();
		idle(300);
		assertEquals(launcher.getString(com.lanrobex.edit.R.string.dlg_recover_title),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		// a file opened after that is on record for the app's next start too
		File other = write("o.txt", "other");
		launch(fromExplorer(other, "text/plain"));
		// (the records are where the first open of this run put them)
		SQLiteDatabase records = ReflectionHelpers.getStaticField(DocumentRecoveryManager.class, "database");
		SQLiteDatabase nextStart = SQLiteDatabase.openDatabase(records.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = nextStart.query("temp_dirs", null, "original_path = ?", new String[] { Uri.fromFile(other).toString() },
				null, null, null);
		assertEquals(1, c.getCount());
		c.close();
		nextStart.close();
	}

	@Test
	public void editsRecoveredAfterACrashAreRecoveredAgainAfterASecondCrash() throws Exception {
		File file = write("v.txt", "base");
		WordEditor editor = open(file, "text/plain");
		editor.wordView.setSelection(0, 0);
		type(editor.wordView, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_Y);
		// the editor goes without a result, twice: each time opening the file recovers all edits
		for (int crash = 0; crash < 2; crash++) {
			launcher = Robolectric.buildActivity(WordEditorLauncher.class, fromExplorer(file, "text/plain")).setup().get();
			idle(300);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(300);
			Intent recover = shadowOf(launcher).getNextStartedActivity();
			editor = loaded(Robolectric.buildActivity(WordEditor.class, recover).setup().visible().get());
			idle(500);
			assertEquals("xybase", text(editor.wordView));
		}
	}

	@Test
	public void aDocumentOpenInAnotherRunningTaskOffersToSwitchToIt() throws Exception {
		File file = write("t.txt", "taken");
		open(file, "text/plain");
		// the document's temporary folder belongs to another task, which still runs
		SQLiteDatabase records = ReflectionHelpers.getStaticField(DocumentRecoveryManager.class, "database");
		ContentValues owner = new ContentValues();
		owner.put("task_id", 77);
		records.update("temp_dirs", owner, null, null);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.id = 77;
		shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
		// opening the file again offers that task instead of taking its folder
		launcherController = Robolectric.buildActivity(WordEditorLauncher.class, fromExplorer(file, "text/plain")).setup();
		idle(300);
		assertEquals(launcher.getString(com.lanrobex.edit.R.string.dlg_switch_task_title),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void aDocxTableWhoseCellBorderHasNoColourOpensWhole() throws Exception {
		// a cell border without a colour, as many writers leave it
		File docx = new File(tmp.getRoot(), "borders.docx");
		Files.write(docx.toPath(), DocxImportTest.docx("<w:tbl><w:tblPr><w:tblW w:w=\"0\" w:type=\"auto\"/></w:tblPr>"
				+ "<w:tblGrid><w:gridCol w:w=\"2000\"/></w:tblGrid>"
				+ "<w:tr><w:tc><w:tcPr><w:tcBorders><w:top w:val=\"single\" w:sz=\"4\"/></w:tcBorders></w:tcPr>"
				+ "<w:p><w:r><w:t>Cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl>"
				+ "<w:p><w:r><w:t>After</w:t></w:r></w:p><w:p><w:r><w:t>More</w:t></w:r></w:p>", null));
		WordEditor editor = open(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		// read to its end, without the loading error
		assertTrue(text(editor.wordView), text(editor.wordView).endsWith("Cell\nAfter\nMore"));
		assertTrue(ShadowDialog.getLatestDialog() == null);
	}

	@Test
	public void backOnAnEditedDocumentOffersToSaveAndExit() throws Exception {
		File file = write("x.txt", "back");
		WordEditor editor = open(file, "text/plain");
		editor.wordView.setSelection(4, 4);
		type(editor.wordView, KeyEvent.KEYCODE_S);
		// Back, pressed and released: the file menu stays up and the editor with it
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(200);
		assertFalse(editor.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(WordResourceIds.ViewIds.bt_exit_and_save).performClick();
		idle(1000);
		assertEquals("backs", read(file));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void aWordWiderThanThePageEndingInAnAccentIsLaidOut() throws Exception {
		// the accent is a combining mark after the last letter, a character with no width of its own
		StringBuilder word = new StringBuilder();
		for (int i = 0; i < 300; i++) {
			word.append('M');
		}
		WordEditor editor = launch(fromExplorer(write("word.txt", word + "e\u0301"), "text/plain"));
		// the layout ends, and the progress dialog it shows after half a second goes again
		idle(2000);
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 100 && progress != null && progress.isShowing(); i++) {
			idle(100);
		}
		assertTrue(progress == null || !progress.isShowing());
		WordView view = loaded(editor).wordView;
		view.setSelection(0, 0);
		type(view, KeyEvent.KEYCODE_A);
		assertTrue(text(view).startsWith("aMM"));
	}
}
