package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.office.entry.PptDefault;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.launcher.PowerpointLauncher;
import com.lanrobex.office.powerpoint.view.PresentationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The slide viewer from the explorer's intent: action com.lanrobex.edit with a presentation's MIME type reaches
 * PowerpointLauncher, which starts PptDefault; that hands the file on to PowerPointActivity, which
 * runs PowerPointActivityContent from the app itself. The user pages through the slides, goes to
 * one by its number, reads its notes, sees the thumbnails and zooms; leaving sends the recent-file
 * notice. A slide show (.ppsx) opens the same way and shows its picture, table and chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SlideViewerJobsTest {

	private static void idle(long millis) throws InterruptedException {
		// the session's tasks and the thumbnail export post back to the main looper
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Two slides, the first with its notes; the second says "Second". */
	private static File twoSlides() throws Exception {
		List parts = new java.util.ArrayList(Arrays.asList(PptxReadTest.parts()));
		for (int i = 0; i < parts.size(); i++) {
			String[] part = (String[]) parts.get(i);
			if (part[0].equals("ppt/presentation.xml")) {
				part[1] = part[1].replace("<p:sldId id=\"256\" r:id=\"rId2\"/>",
						"<p:sldId id=\"256\" r:id=\"rId2\"/><p:sldId id=\"257\" r:id=\"rId4\"/>");
			} else if (part[0].equals("ppt/_rels/presentation.xml.rels")) {
				part[1] = part[1].replace("</Relationships>", PptxReadTest.rel("rId4", "slide", "slides/slide2.xml") + "</Relationships>");
			}
		}
		parts.add(new String[] {"ppt/slides/slide2.xml", PptxPartsTest.SLIDE.replace("Hello", "Second")});
		parts.add(new String[] {"ppt/slides/_rels/slide2.xml.rels", PptxReadTest.RELS
				+ PptxReadTest.rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml")
				+ PptxReadTest.rel("rId2", "image", "../media/image1.png") + "</Relationships>"});
		return PptxReadTest.write("slides.pptx", (String[][]) parts.toArray(new String[0][]));
	}

	private Activity launcher;
	private Intent toViewer;

	/** The launcher, the entry and the viewer they start, until the first slide shows. */
	private PowerPointActivity open(File file) throws Exception {
		// as the explorer sends it; the manifest routes the type to the slide launcher
		Intent intent = new Intent("com.lanrobex.edit").setDataAndType(Uri.fromFile(file), FileHelper.getMimeTypeForPath(file.getPath()));
		assertEquals(PowerpointLauncher.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		launcher = Robolectric.buildActivity(PowerpointLauncher.class, intent).setup().get();
		Intent toEntry = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PptDefault.class.getName(), toEntry.getComponent().getClassName());
		Activity entry = Robolectric.buildActivity(PptDefault.class, toEntry).setup().get();
		for (int i = 0; i < 100 && toViewer == null; i++) {
			idle(50);
			toViewer = shadowOf(entry).getNextStartedActivity();
		}
		assertEquals(PowerPointActivity.class.getName(), toViewer.getComponent().getClassName());
		PowerPointActivity viewer = Robolectric.buildActivity(PowerPointActivity.class, toViewer).setup().visible().get();
		for (int i = 0; i < 100 && page(viewer).length() == 0; i++) {
			idle(100);
		}
		return viewer;
	}

	private static String page(Activity viewer) {
		return ((TextView) viewer.findViewById(R.id.slide_page)).getText().toString();
	}

	/** A swipe across the slide: to the left for the next one, to the right for the previous one. */
	private static void swipe(View slides, boolean next) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		float y = slides.getHeight() / 2f;
		float from = next ? slides.getWidth() - 10 : 10;
		float to = next ? 10 : slides.getWidth() - 10;
		slides.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int step = 1; step <= 10; step++) {
			slides.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
					from + (to - from) * step / 10, y, 0));
		}
		slides.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, to, y, 0));
		idle(300);
	}

	private static MotionEvent fingers(long down, long time, int action, float cx, float cy, float spacing, int count) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx + (i == 0 ? -spacing : spacing) / 2;
			coords[i].y = cy;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Two fingers spread apart over the slide. */
	private static void pinch(View slides, float from, float to) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		float cx = slides.getWidth() / 2f;
		float cy = slides.getHeight() / 2f;
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		slides.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, cx, cy, from, 1));
		slides.dispatchTouchEvent(fingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | second, cx, cy, from, 2));
		for (int step = 1; step <= 6; step++) {
			slides.dispatchTouchEvent(fingers(now, now + 10 + step * 20, MotionEvent.ACTION_MOVE, cx, cy, from + (to - from) * step / 6, 2));
		}
		slides.dispatchTouchEvent(fingers(now, now + 150, MotionEvent.ACTION_POINTER_UP | second, cx, cy, to, 2));
		slides.dispatchTouchEvent(fingers(now, now + 160, MotionEvent.ACTION_UP, cx, cy, to, 1));
		idle(300);
	}

	@Test
	public void aPresentationOpensAndItsSlidesAreBrowsed() throws Exception {
		PowerPointActivity viewer = open(twoSlides());
		// the viewer's content is the app's own class, not one loaded from a downloaded ppt.jar
		assertFalse(new File(viewer.getFilesDir(), "ppt.jar").exists());
		assertEquals("1/2", page(viewer));
		TextView notes = viewer.findViewById(R.id.slide_note_content);
		assertEquals("Say hello", notes.getText().toString().trim());

		// the slide is drawn with its red background
		View slides = ((LinearLayout) viewer.findViewById(R.id.slide_content_wrapper)).getChildAt(0);
		Bitmap shot = Bitmap.createBitmap(slides.getWidth(), slides.getHeight(), Bitmap.Config.ARGB_8888);
		slides.draw(new Canvas(shot));
		int red = 0;
		for (int x = 0; x < shot.getWidth(); x += 4) {
			for (int y = 0; y < shot.getHeight(); y += 4) {
				red += shot.getPixel(x, y) == Color.RED ? 1 : 0;
			}
		}
		assertTrue(red > 100);

		// thumbnails of both slides
		AdapterView thumbnails = viewer.findViewById(R.id.slide_image_navigate_box_hoz);
		for (int i = 0; i < 100 && thumbnails.getAdapter().getCount() < 2; i++) {
			idle(100);
		}
		assertEquals(2, thumbnails.getAdapter().getCount());

		// next and previous
		swipe(slides, true);
		assertEquals("2/2", page(viewer));
		swipe(slides, true);
		assertEquals("2/2", page(viewer));
		assertEquals(viewer.getString(R.string.ppt_navigate_no_next), ShadowToast.getTextOfLatestToast());
		swipe(slides, false);
		assertEquals("1/2", page(viewer));

		// go to a slide: a number out of range is refused
		viewer.findViewById(R.id.slide_page).performClick();
		GotoDialog dialog = (GotoDialog) ShadowDialog.getLatestDialog();
		dialog.getInputServer().setText("3");
		dialog.findViewById(R.id.powerpoint_navigate_goto_positive_button).performClick();
		idle(100);
		assertEquals("1/2", page(viewer));
		assertEquals(viewer.getString(R.string.ppt_navigate_no_slide), ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.slide_page).performClick();
		dialog = (GotoDialog) ShadowDialog.getLatestDialog();
		dialog.getInputServer().setText("2");
		dialog.findViewById(R.id.powerpoint_navigate_goto_positive_button).performClick();
		idle(100);
		assertEquals("2/2", page(viewer));
		assertFalse(dialog.isShowing());

		// zoom: two fingers spread apart enlarge the slide past the screen
		PresentationView presentation = (PresentationView) slides;
		int width = presentation.getMaxScrollX();
		pinch(slides, 200, 320);
		assertTrue(presentation.getMaxScrollX() > width);
		// the first of two fingers lifts: the other one moves the slide by its own way only
		long now = SystemClock.uptimeMillis();
		int cx = slides.getWidth() / 2;
		int cy = slides.getHeight() / 2;
		slides.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, cx, cy, 200, 1));
		slides.dispatchTouchEvent(fingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, 200, 2));
		slides.dispatchTouchEvent(fingers(now, now + 20, MotionEvent.ACTION_POINTER_UP, cx, cy, 200, 2));
		int scrollX = presentation.getCurrentScrollX();
		slides.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, cx + 90, cy, 0));
		assertEquals(scrollX + 10, presentation.getCurrentScrollX());
		slides.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, cx + 90, cy, 0));

		// leaving tells the explorer's recent list
		viewer.finish();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent recent = sent.get(sent.size() - 1);
		assertEquals("notify.recent.file", recent.getAction());
		assertTrue(recent.getStringExtra("filePath").endsWith(".pptx"));
	}

	/** The example .ppt that the explorer copies on the first run opens on its first slide. */
	@Test
	public void theExamplePresentationOpens() throws Exception {
		File ppt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "example.ppt");
		java.nio.file.Files.copy(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.example_ppt), ppt.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		assertEquals("1/2", page(open(ppt)));
	}

	/**
	 * A .ppt whose text box's fill is off and names no colour, as LibreOffice writes its title and
	 * body placeholders: the box shows no fill, so its text can be read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBinaryPresentationOpens() throws Exception {
		byte[] bytes = java.nio.file.Files.readAllBytes(new File(getClass().getResource("text.ppt").toURI()).toPath());
		// the first slide's text box, found by its text id (property 128): its fill colour (385) becomes a
		// property the reader doesn't take (389), so its fill is off and names no colour
		String text = new String(bytes, "ISO-8859-1");
		int box = text.indexOf("\u0081\u0001\u0004\u0000\u0000\u0008", text.indexOf("\u0080\u0000\u00c3\u00ac\u001f\u00ce"));
		bytes[box] = (byte) 0x85;
		File ppt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.ppt");
		java.nio.file.Files.write(ppt.toPath(), bytes);
		PowerPointActivity viewer = open(ppt);
		assertEquals("1/2", page(viewer));
		Bitmap shot = ((PresentationView) ((LinearLayout) viewer.findViewById(R.id.slide_content_wrapper)).getChildAt(0)).getCapture(2);
		// "Hello slide" at the top left: its dark text on white, with no black box
		assertTrue(count(shot, Color.DKGRAY, 0, 0, 0.5, 0.3) > 20);
		assertTrue(count(shot, Color.BLACK, 0, 0, 0.5, 0.3) < 0.02 * shot.getWidth() * shot.getHeight() * 0.15);
		// the ellipse below it red, as the file packs its colour (red in the low byte)
		assertTrue(count(shot, Color.RED, 0, 0.3, 0.5, 0.6) > 1000);
	}

	/**
	 * A slide show as LibreOffice and PowerPoint 2010 write it, with the transitions of its slide,
	 * layout and master in alternate content, and no background on any of them: it opens, and its
	 * slide is white where no shape is.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSlideShowWithNoBackgroundOpensWhite() throws Exception {
		String[][] parts = PptxReadTest.parts();
		for (String[] part : parts) {
			if (part[0].equals("ppt/slides/slide1.xml")) {
				part[1] = part[1].replaceFirst("<p:bg>.*</p:bg>", "").replace("</p:sld>", PptxPartsTest.TRANSITION + "</p:sld>");
			} else if (part[0].equals("ppt/slideLayouts/slideLayout1.xml")) {
				part[1] = part[1].replace("</p:sldLayout>", PptxPartsTest.TRANSITION + "</p:sldLayout>");
			} else if (part[0].equals("ppt/slideMasters/slideMaster1.xml")) {
				part[1] = part[1].replaceFirst("<p:bg>.*</p:bg>", "").replace("<p:txStyles>", PptxPartsTest.TRANSITION + "<p:txStyles>");
			}
		}
		PowerPointActivity viewer = open(PptxReadTest.write("plain.ppsx", parts));
		assertEquals("1/1", page(viewer));
		Bitmap shot = ((PresentationView) ((LinearLayout) viewer.findViewById(R.id.slide_content_wrapper)).getChildAt(0)).getCapture(1);
		// the title's accent fill, and white beside it
		assertTrue(count(shot, 0xFF4F81BD, 0, 0, 1, 1) > 100);
		int corner = (shot.getWidth() - (int) (0.6 * shot.getWidth())) * (shot.getHeight() - (int) (0.75 * shot.getHeight()));
		assertEquals(corner, count(shot, Color.WHITE, 0.6, 0.75, 1, 1));
	}

	/** A graphic frame at x, y (EMU) of the given size, holding the graphic data. */
	private static String frame(int id, int x, int y, int cx, int cy, String uri, String data) {
		return "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"" + id + "\" name=\"Frame " + id + "\"/><p:cNvGraphicFramePr/><p:nvPr/>"
				+ "</p:nvGraphicFramePr><p:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/></p:xfrm>"
				+ "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/" + uri + "\">" + data
				+ "</a:graphicData></a:graphic></p:graphicFrame>";
	}

	/** Counts the pixels near the colour in the capture's part from (left, top) to (right, bottom), as fractions of the slide. */
	private static int count(Bitmap shot, int colour, double left, double top, double right, double bottom) {
		int found = 0;
		for (int x = (int) (left * shot.getWidth()); x < right * shot.getWidth(); x++) {
			for (int y = (int) (top * shot.getHeight()); y < bottom * shot.getHeight(); y++) {
				int pixel = shot.getPixel(x, y);
				found += Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
						+ Math.abs(Color.blue(pixel) - Color.blue(colour)) < 150 ? 1 : 0;
			}
		}
		return found;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSlideShowShowsItsPictureTableAndChart() throws Exception {
		// a red picture at the top left, a table with blue borders at the top right, a green bar chart below
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		// the host's native decoder aborts when first used off the main thread: a file is decoded here first
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
		java.nio.file.Files.write(picture.toPath(), png.toByteArray());
		assertEquals(Color.RED, BitmapFactory.decodeFile(picture.getPath()).getPixel(0, 0));
		String border = "<a:solidFill><a:srgbClr val=\"0000FF\"/></a:solidFill></a:ln";
		String cell = "<a:tc><a:txBody><a:bodyPr/><a:p><a:r><a:rPr sz=\"2400\"/><a:t>Cell</a:t></a:r></a:p></a:txBody><a:tcPr>"
				+ "<a:lnL w=\"38100\">" + border + "L><a:lnR w=\"38100\">" + border + "R><a:lnT w=\"38100\">" + border + "T>"
				+ "<a:lnB w=\"38100\">" + border + "B></a:tcPr></a:tc>";
		String slide = "<p:sld" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/>"
				+ "</p:nvGrpSpPr><p:grpSpPr/><p:pic><p:nvPicPr><p:cNvPr id=\"2\" name=\"Picture\"/><p:cNvPicPr/><p:nvPr/></p:nvPicPr>"
				+ "<p:blipFill><a:blip r:embed=\"rId2\"/><a:stretch><a:fillRect/></a:stretch></p:blipFill>"
				+ "<p:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"1828800\" cy=\"1371600\"/></a:xfrm></p:spPr></p:pic>"
				+ frame(3, 4572000, 0, 3657600, 914400, "table", "<a:tbl><a:tblPr/><a:tblGrid><a:gridCol w=\"1828800\"/><a:gridCol w=\"1828800\"/>"
						+ "</a:tblGrid><a:tr h=\"914400\">" + cell + cell + "</a:tr></a:tbl>")
				+ frame(4, 0, 3429000, 3657600, 2743200, "chart", "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" r:id=\"rId4\"/>")
				+ "</p:spTree></p:cSld></p:sld>";
		String chart = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
				+ "<c:chart><c:plotArea><c:layout/><c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/><c:ser><c:idx val=\"0\"/>"
				+ "<c:order val=\"0\"/><c:spPr><a:solidFill><a:srgbClr val=\"00FF00\"/></a:solidFill></c:spPr><c:val><c:numRef><c:f>Sheet1!B2:B3</c:f>"
				+ "<c:numCache><c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>4</c:v></c:pt><c:pt idx=\"1\"><c:v>6</c:v></c:pt></c:numCache>"
				+ "</c:numRef></c:val></c:ser><c:axId val=\"100\"/><c:axId val=\"200\"/></c:barChart><c:catAx><c:axId val=\"100\"/>"
				+ "<c:crossAx val=\"200\"/></c:catAx><c:valAx><c:axId val=\"200\"/><c:crossAx val=\"100\"/></c:valAx></c:plotArea></c:chart></c:chartSpace>";
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shapes.ppsx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (String[] part : PptxReadTest.parts()) {
			zip.putNextEntry(new ZipEntry(part[0]));
			if (part[0].equals("ppt/slides/slide1.xml")) {
				part[1] = slide;
			} else if (part[0].equals("ppt/slides/_rels/slide1.xml.rels")) {
				part[1] = part[1].replace("</Relationships>", PptxReadTest.rel("rId4", "chart", "../charts/chart1.xml") + "</Relationships>");
			}
			zip.write(part[0].endsWith(".png") ? png.toByteArray() : part[1].getBytes("UTF-8"));
		}
		// the chart has no relationships part, as LibreOffice writes it
		zip.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
		zip.write(chart.getBytes("UTF-8"));
		zip.close();

		PowerPointActivity viewer = open(file);
		assertEquals("1/1", page(viewer));
		PresentationView presentation = (PresentationView) ((LinearLayout) viewer.findViewById(R.id.slide_content_wrapper)).getChildAt(0);
		Bitmap shot = presentation.getCapture(1);
		// the picture's pixels fill its frame, a fifth of the slide's width and height
		assertTrue(count(shot, Color.RED, 0, 0, 0.2, 0.2) > 0.9 * shot.getWidth() * shot.getHeight() / 25);
		assertEquals(count(shot, Color.RED, 0, 0, 0.2, 0.2), count(shot, Color.RED, 0, 0, 1, 1));
		// the table's blue borders and its dark text (grey at its edges), only at the top right
		assertTrue(count(shot, Color.BLUE, 0.5, 0, 0.9, 0.14) > 100);
		assertEquals(count(shot, Color.BLUE, 0.5, 0, 0.9, 0.14), count(shot, Color.BLUE, 0, 0, 1, 1));
		assertTrue(count(shot, Color.DKGRAY, 0.5, 0, 0.9, 0.14) > 40);
		// the chart's green bars in its frame below
		assertTrue(count(shot, Color.GREEN, 0, 0.5, 0.4, 0.9) > 100);
		assertEquals(count(shot, Color.GREEN, 0, 0.5, 0.4, 0.9), count(shot, Color.GREEN, 0, 0, 1, 1));
	}
}
