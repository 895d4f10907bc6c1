package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.view.InkDrawView;
import com.lanrobex.office.powerpoint.view.ScaleProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * An ink part (InkML) read into InkElement is drawn by InkDrawView: each trace a stroke in its
 * brush's colour over the shape, the first point absolute and the later ones by differences; then
 * the rules of the trace text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InkDrawViewTest {

	private static final String INK = "<inkml:ink xmlns:inkml=\"http://www.w3.org/2003/InkML\"><inkml:definitions>"
			+ "<inkml:context xml:id=\"ctx0\"><inkml:inkSource xml:id=\"inkSrc0\"><inkml:traceFormat>"
			+ "<inkml:channel name=\"X\" type=\"integer\"/></inkml:traceFormat></inkml:inkSource></inkml:context>"
			+ "<inkml:brush xml:id=\"br0\"><inkml:brushProperty name=\"width\" value=\"0.0005\" units=\"cm\"/>"
			+ "<inkml:brushProperty name=\"color\" value=\"#0000FF\"/></inkml:brush></inkml:definitions>"
			+ "<inkml:trace contextRef=\"#ctx0\" brushRef=\"#br0\">10 5,'2'1,\"1 0</inkml:trace>"
			+ "<inkml:traceGroup><inkml:trace brushRef=\"#br0\">0 20, 40 -20</inkml:trace></inkml:traceGroup></inkml:ink>";

	private static InkElement parse(String xml) throws Exception {
		XmlParserBase parser = new XmlParserBase() {
			@Override
			protected ElementHandler createRoot(String name) {
				return new InkElement();
			}
		};
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parser);
		return (InkElement) parser.getRoot();
	}

	/** The ink drawn by InkDrawView over a shape of 1 by 0.5 inches. */
	private static Bitmap draw(String ink) throws Exception {
		PowerPointDocument doc = new PowerPointDocument(File.createTempFile("ink", ".pptx"), RuntimeEnvironment.getApplication());
		doc.setDocumentHandle(new FontManager(new AndroidFileStorage(RuntimeEnvironment.getApplication())));
		StyleAttributes anchor = new StyleAttributes();
		anchor.put(StyleAttributes.EXTENT, new LongPair2(914400L, 457200L));
		MediaBuilder builder = new MediaBuilder(doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next(), "5");
		builder.withAnchor(anchor);
		MediaShape shape = (MediaShape) builder.withElement(parse(ink)).build(doc);
		TextMetrics2 metrics = TextMetricsFactory.createTextMetrics(doc);

		InkDrawView view = new InkDrawView(metrics, null, shape, new ScaleProvider() {
			public double getScaleX() {
				return 1;
			}

			public double getScaleY() {
				return 1;
			}
		});
		int width = Math.round(metrics.getExtent(914400L));
		int height = Math.round(metrics.getExtent(457200L));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void inkStrokesAreDrawnWithTheirBrush() throws Exception {
		Bitmap bitmap = draw(INK);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// the strokes' box, (0,0) to (40,20), fills the shape: the group's stroke crosses its middle
		assertEquals(Color.BLUE, bitmap.getPixel(width / 2, height / 2));
		// (10,5), then (2,1) and (1,0) added up: a stroke from (12,6) to (15,7), none at (2,1)
		assertEquals(Color.BLUE, bitmap.getPixel(Math.round(width * 13.5f / 40), Math.round(height * 6.5f / 20)));
		assertEquals(0, bitmap.getPixel(Math.round(width * 2f / 40), Math.round(height * 1f / 20)));
	}

	@Test
	public void aBadTraceOrAnUnknownBrushSpoilsNoOtherStroke() throws Exception {
		Bitmap bitmap = draw(INK.substring(0, INK.indexOf("</inkml:definitions>"))
				+ "<inkml:brush xml:id=\"br1\"><inkml:brushProperty name=\"color\" value=\"#00FF00\"/></inkml:brush>"
				+ "</inkml:definitions><inkml:trace brushRef=\"#br1\">1 x</inkml:trace>"
				+ "<inkml:trace brushRef=\"#br0\">0 0, 40 20</inkml:trace>"
				+ "<inkml:trace brushRef=\"#br9\">5 0, 0 20</inkml:trace></inkml:ink>");
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// the trace that fails to parse takes its brush along: the next one keeps its own blue
		assertEquals(Color.BLUE, bitmap.getPixel(width / 2, height / 2));
		// a brush that no definition holds leaves the stroke red (its thin line covers the pixel in part)
		assertEquals(Color.RED, bitmap.getPixel(Math.round(width * 5f / 40), Math.round(height * 15f / 20)) | Color.BLACK);
	}

	@Test
	public void traceTextRules() throws Exception {
		List points = new TraceParser(new ByteArrayInputStream("1.6 -2-3, T*".getBytes())).parse();
		assertEquals(2, points.size());
		List first = (List) points.get(0);
		// a decimal rounds; a sign starts the next value
		assertEquals("2", first.get(0).toString());
		assertEquals("-2", first.get(1).toString());
		assertEquals("-3", first.get(2).toString());
		assertEquals("T", ((List) points.get(1)).get(0).toString());
		try {
			new TraceParser(new ByteArrayInputStream("1 2,,3 4".getBytes())).parse();
			fail("an empty point");
		} catch (TraceParseException expected) {
		}
		try {
			new TraceParser(new ByteArrayInputStream("1 x".getBytes())).parse();
			fail("a letter that is no value");
		} catch (TraceParseException expected) {
		}
	}
}
