package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.Size;

import com.lanrobex.edit.R;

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
 * The blank .ppt that the app ships for new presentations opens as the viewer opens it (the
 * session's .ppt extract and convert tasks) into its slide, with its layout and master, the
 * master's placeholders keeping their text.
 */
@RunWith(RobolectricTestRunner.class)
public class PptReadTest {

    @Test
    public void aBinaryPresentationOpensWithItsSlideAndMaster() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "blank.ppt");
        InputStream in = context.getResources().openRawResource(R.raw.ppt03);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();

        PowerPointDocument document = PptxReadTest.open(file);

        assertEquals(1, document.getSlideCount());
        assertEquals(new Size(9144000, 6858000), document.getSlideSize());
        TextPlaceholderShape slide = document.getSlideShape(1);
        assertFalse(slide.childIterator().hasNext());
        Iterator master = slide.getLayoutShape().resolveProperties().childIterator();
        TextShape title = (TextShape) master.next();
        // A text bytes atom: one byte a character.
        assertEquals("Click to edit Master title style\r", title.subText(0, title.getTextLength()).toString());
        TextShape body = (TextShape) master.next();
        assertEquals("Click to edit Master text styles\rSecond level\r", body.subText(0, 46).toString());
    }
}
