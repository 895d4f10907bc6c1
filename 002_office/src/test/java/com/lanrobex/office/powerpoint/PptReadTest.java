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
import java.util.Iterator;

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

    @Test
    public void aBinaryPresentationOpensWithItsSlidesAndMaster() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "text.ppt");
        InputStream in = getClass().getResourceAsStream("text.ppt");
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();

        PowerPointDocument document = PptxReadTest.open(file);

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
}
