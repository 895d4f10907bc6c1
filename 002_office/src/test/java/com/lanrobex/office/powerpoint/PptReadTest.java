package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Size;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A .ppt (two slides: a bold text box and an ellipse, then a second text box) opens as the viewer
 * opens it (the session's .ppt extract and convert tasks) into its slides, with their layout and
 * master, the master's background and its placeholders keeping their text.
 */
@RunWith(RobolectricTestRunner.class)
public class PptReadTest {

    private PowerPointDocument open(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        InputStream in = getClass().getResourceAsStream(name);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        return PptxReadTest.open(file);
    }

    /**
     * The shapes of a slide of footer.ppt, as LibreOffice saves two slides with a title, two
     * paragraphs and a footer, fixed date and slide numbers set: the title, the body, then the
     * master's date, slide number and footer.
     */
    private List<TextShape> libreOfficeSlide(int number) throws Exception {
        List<TextShape> shapes = new ArrayList<TextShape>();
        for (Iterator it = open("footer.ppt").getSlideShape(number).childIterator(); it.hasNext();) {
            shapes.add((TextShape) it.next());
        }
        return shapes;
    }

    private List<String> texts(List<TextShape> shapes) {
        List<String> texts = new ArrayList<String>();
        for (TextShape shape : shapes) {
            texts.add(shape.subText(0, shape.getTextLength()).toString());
        }
        return texts;
    }

    @Test
    public void theMastersDateFooterAndSlideNumberShowTheSlidesDateFooterAndNumber() throws Exception {
        assertEquals(java.util.Arrays.asList("Title\r", "One\rTwo\r", "Fixed date\r", "1\r", "Footer words\r"), texts(libreOfficeSlide(1)));
        assertEquals("2\r", texts(libreOfficeSlide(2)).get(3));
    }

    @Test
    public void aParagraphWhoseBulletFlagIsOffHasNoBullet() throws Exception {
        // LibreOffice writes the bullet flags of its body paragraphs and of the master's levels,
        // with the has-bullet bit off
        TextShape body = libreOfficeSlide(1).get(1);
        Paragraph2 paragraph = new Paragraph2(new StyleHierarchy(body.getParagraphStyle()));
        paragraph.load(body, 0);
        assertTrue(paragraph.getListMarker() instanceof IdentityMarker);
    }

    @Test
    public void aBinaryPresentationOpensWithItsSlidesAndMaster() throws Exception {
        PowerPointDocument document = open("text.ppt");

        assertEquals(2, document.getSlideCount());
        assertEquals(new Size(9144000, 6858000), document.getSlideSize());
        Iterator shapes = document.getSlideShape(1).childIterator();
        TextShape box = (TextShape) shapes.next();
        assertEquals("Hello slide\r", box.subText(0, box.getTextLength()).toString());
        assertTrue(new InheritedTextStyles((PresentationRecordRegistry) box.getSpanProperties().get(0)).isBold2());
        TextShape ellipse = (TextShape) shapes.next();
        assertEquals(0, ellipse.getTextLength());
        assertFalse(shapes.hasNext());
        TextShape second = (TextShape) document.getSlideShape(2).childIterator().next();
        assertEquals("Second\r", second.subText(0, second.getTextLength()).toString());

        // The master's background: its colour scheme's background colour, white.
        ShapeElement4 main = document.getSlideShape(1).getLayoutShape().resolveProperties();
        ObjectRefMatcher background = (ObjectRefMatcher) main.getBackground().getFill(main.getFormatInfo());
        assertEquals(0xFFFFFFFF, background.getRef().resolve(document.getSlideShape(1).getProvider()));
        Iterator master = main.childIterator();
        TextShape title = (TextShape) master.next();
        // A text bytes atom: one byte a character.
        assertEquals("Click to edit Master title style\r", title.subText(0, title.getTextLength()).toString());
    }

    @Test
    public void aLineWithAStartArrowKeepsItsArrowWidthAndLength() throws Exception {
        // text.ppt with the ellipse's fill colours (385, 387) turned into a start arrowhead (464)
        // and a start arrow width (466) of 2, wide
        byte[] data = getClass().getResourceAsStream("text.ppt").readAllBytes();
        byte[] fill = {(byte) 0x81, 1, (byte) 0xFF, 0, 0, 0, (byte) 0x83, 1, 0, 0, 0, 8};
        int at = 0;
        while (!Arrays.equals(fill, Arrays.copyOfRange(data, at, at + fill.length))) {
            at++;
        }
        System.arraycopy(new byte[] {(byte) 0xD0, 1, 1, 0, 0, 0, (byte) 0xD2, 1, 2, 0, 0, 0}, 0, data, at, fill.length);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "arrow.ppt");
        Files.write(file.toPath(), data);

        Iterator shapes = PptxReadTest.open(file).getSlideShape(1).childIterator();
        shapes.next();
        ChartRecordRegistry line = ((TextShape) shapes.next()).getLineStyle();
        assertEquals(ArrowWidth.Large, ((EnumValue2) line.getProperty(1806)).getValue());
        assertEquals(ArrowLength.Medium, ((EnumValue2) line.getProperty(1807)).getValue());
    }
}
