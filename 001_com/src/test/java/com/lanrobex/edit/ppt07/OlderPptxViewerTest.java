package com.lanrobex.edit.ppt07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.edit.ppt07.command.DeleteCommand;
import com.lanrobex.edit.ppt07.command.InsertEnterCommand;
import com.lanrobex.edit.ppt07.command.InsertStringCommand;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.rendering.entity.element.Paragraph;
import com.lanrobex.edit.ppt07.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt07.rendering.entity.element.TextBody;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.PPTEntityParser;
import com.lanrobex.edit.ppt07.util.PptOpenSave;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The older .pptx viewer's package: a new presentation opens with its slide, a copied slide is
 * saved as a part of its own, listed in the presentation, and the saved file opens with both;
 * typing, Enter and Backspace in the outline keep the text and its order; the next file opened
 * shows its own theme colours; a picture-filled shape shows its picture; numbered lists and
 * table cells spanning rows keep their numbers and heights.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPptxViewerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static int open(String file) {
		Presentation.clearPresentation();
		Dom.createDocument(file);
		Presentation.initPresentation();
		return Presentation.getSlideCount();
	}

	@Test
	public void copiedSlideIsSavedAndOpensAgain() throws Exception {
		String created = new File(tmp.getRoot(), "new.pptx").getPath();
		PptOpenSave.CreatePpt(RuntimeEnvironment.getApplication(), created);
		assertEquals(1, open(created));
		assertNotNull(Dom.getInstance().getSlideRelsDocument(Presentation.getSlidePath(0)));

		Presentation.currentSlideIndex = 0;
		assertTrue(Presentation.copySlide());
		String saved = new File(tmp.getRoot(), "saved.pptx").getPath();
		PptOpenSave.modifyDocumentAndSave(saved);
		ZipFile zip = new ZipFile(saved);
		assertNotNull(zip.getEntry("ppt/slides/slide2.xml"));
		assertNotNull(zip.getEntry("ppt/slides/_rels/slide2.xml.rels"));
		zip.close();

		assertEquals(2, open(saved));
		assertEquals("ppt/slides/slide2.xml", Presentation.getSlidePath(1));
		Presentation.clearPresentation();
	}

	@Test
	public void nextPresentationTakesItsOwnThemeColours() throws Exception {
		String created = new File(tmp.getRoot(), "new.pptx").getPath();
		PptOpenSave.CreatePpt(RuntimeEnvironment.getApplication(), created);
		open(created);
		assertEquals(0xFF4F81BD, Presentation.getColorScheme("accent1"));
		Element accent1 = (Element) Dom.getInstance().getThemeDocument("ppt/theme/theme1.xml")
				.getElementsByTagName("a:accent1").item(0);
		((Element) accent1.getFirstChild()).setAttribute("val", "123456");
		String saved = new File(tmp.getRoot(), "saved.pptx").getPath();
		PptOpenSave.modifyDocumentAndSave(saved);

		open(saved);
		assertEquals(0xFF123456, Presentation.getColorScheme("accent1"));
		Presentation.clearPresentation();
	}

	/** Puts a text shape with the given paragraphs on the first slide and returns it. */
	private static Element textShape(String paragraphs) throws Exception {
		Document slide = Presentation.getSlideDocument(0);
		String xml = "<p:sp xmlns:p=\"p\" xmlns:a=\"a\"><p:txBody><a:bodyPr/><a:lstStyle/>"
				+ paragraphs + "</p:txBody></p:sp>";
		Element shape = (Element) slide.importNode(parse(xml), true);
		slide.getElementsByTagName("p:spTree").item(0).appendChild(shape);
		return shape;
	}

	/** The shape's paragraphs' texts, each followed by "|". */
	private static String texts(Element shape) {
		StringBuilder texts = new StringBuilder();
		NodeList paragraphs = shape.getElementsByTagName("a:p");
		for (int i = 0; i < paragraphs.getLength(); i++) {
			texts.append(paragraphs.item(i).getTextContent()).append('|');
		}
		return texts.toString();
	}

	@Test
	public void outlineEditsKeepTextInOrder() throws Exception {
		PptOpenSave.CreatePpt(RuntimeEnvironment.getApplication(),
				new File(tmp.getRoot(), "new.pptx").getPath());
		open(new File(tmp.getRoot(), "new.pptx").getPath());

		// Enter at the end of the middle run: "abcd" and "ef", in that order.
		Element shape = textShape("<a:p><a:r><a:t>ab</a:t></a:r><a:r><a:t>cd</a:t></a:r>"
				+ "<a:r><a:t>ef</a:t></a:r></a:p>");
		assertEquals("0,0,1,-1,-1", new InsertEnterCommand("0,0,0,1,2").execute());
		assertEquals("abcd|ef|", texts(shape));
		shape.getParentNode().removeChild(shape);

		// Text typed on the paragraph end goes before it.
		shape = textShape("<a:p><a:r><a:t>ab</a:t></a:r><a:endParaRPr/></a:p>");
		assertEquals("0,0,0,1,2", new InsertStringCommand("0,0,0,1,0", "xy").execute());
		assertEquals("abxy|", texts(shape));
		assertEquals("a:endParaRPr", shape.getElementsByTagName("a:p").item(0).getLastChild().getNodeName());
		shape.getParentNode().removeChild(shape);

		// Backspace at the start of the first paragraph keeps it and drops only its bullet.
		shape = textShape("<a:p><a:pPr/><a:r><a:t>ab</a:t></a:r></a:p><a:p><a:r><a:t>cd</a:t></a:r></a:p>");
		assertEquals("0,0,0,-1,-1", new DeleteCommand("0,0,0,1,0").execute());
		assertEquals("ab|cd|", texts(shape));
		assertEquals(1, shape.getElementsByTagName("a:buNone").getLength());
		Presentation.clearPresentation();
	}

	/** A shape filled with a picture (a:blipFill) shows the picture, not a box over it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureFilledShapeShowsItsPicture() {
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		Shape shape = new Shape(null);
		shape.setDimension(40 * 9525, 40 * 9525);
		shape.setFillObject(picture);
		shape.setTextBody(new TextBody(shape));
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		shape.draw(0, 0, new Canvas(shot));
		assertEquals(Color.RED, shot.getPixel(20, 20));
	}

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	/** Back from two levels deeper, a numbered list goes on from its last number. */
	@Test
	public void numberingGoesOnAfterADeeperList() throws Exception {
		String numbered = "<a:p><a:pPr lvl=\"%d\"><a:buAutoNum type=\"arabicPeriod\"/></a:pPr></a:p>";
		TextBody body = PPTEntityParser.parseTextBody(null, parse("<p:txBody xmlns:p=\"p\" xmlns:a=\"a\">"
				+ String.format(numbered + numbered + numbered + numbered, 0, 0, 2, 0) + "</p:txBody>"), null);
		List<String> bullets = new ArrayList<String>();
		for (Paragraph paragraph : body.getParagraphs()) {
			bullets.add(paragraph.getBullet());
		}
		assertEquals("[1., 2., 1., 3.]", bullets.toString());
	}

	/** A cell of the second row spanning two rows is as high as those two rows. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCellSpanningRowsCoversThem() throws Exception {
		String row = "<a:tr h=\"%d\"><a:tc%s><a:txBody><a:bodyPr/></a:txBody><a:tcPr>%s</a:tcPr></a:tc></a:tr>";
		String red = "<a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill>";
		Element frame = parse("<p:graphicFrame xmlns:p=\"p\" xmlns:a=\"a\"><a:graphic><a:tbl>"
				+ "<a:tblGrid><a:gridCol w=\"381000\"/></a:tblGrid>"
				+ String.format(row, 5 * 9525, "", "")
				+ String.format(row, 10 * 9525, " rowSpan=\"2\"", red)
				+ String.format(row, 20 * 9525, " vMerge=\"1\"", "")
				+ "</a:tbl></a:graphic></p:graphicFrame>");
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		PPTEntityParser.parseTable(null, frame, 0).draw(0, 0, new Canvas(shot));
		assertEquals(Color.RED, shot.getPixel(20, 30));
	}
}
