package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A slide's metafile picture is sized and drawn by the slide engine's picture loader through the
 * metafile converter.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidePictureTest {

    /** A placeable WMF of 200 x 100 units that fills a rectangle with a red brush. */
    private static byte[] redRectangleWmf() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] placeable = { 0xCDD7, 0x9AC6, 0, 0, 0, 200, 100, 1440, 0, 0, 0 };
        for (int w : placeable) {
            word(out, w);
        }
        int[] header = { 1, 9, 0x300, 0, 0, 1, 0, 0, 0 };
        for (int w : header) {
            word(out, w);
        }
        record(out, 0x02FC, 0, 0x00FF, 0x0000, 0); // brush: solid, red (0x000000FF)
        record(out, 0x012D, 0); // select it
        record(out, 0x041B, 100, 200, 0, 0); // rectangle: bottom, right, top, left
        record(out, 0x0000); // end of file
        return out.toByteArray();
    }

    private static void record(ByteArrayOutputStream out, int function, int... params) {
        int words = 3 + params.length;
        word(out, words & 0xFFFF);
        word(out, words >>> 16);
        word(out, function);
        for (int p : params) {
            word(out, p);
        }
    }

    private static void word(ByteArrayOutputStream out, int w) {
        out.write(w & 0xFF);
        out.write((w >> 8) & 0xFF);
    }

    @Test
    public void metafilePictureIsSizedAndDrawnThroughTheConverter() throws Exception {
        File file = File.createTempFile("picture", ".wmf");
        FileOutputStream out = new FileOutputStream(file);
        out.write(redRectangleWmf());
        out.close();

        // the document as PresentationReader sets it up: its fonts on the app's file storage
        PowerPointDocument doc = new PowerPointDocument(file, RuntimeEnvironment.getApplication());
        doc.setDocumentHandle(new FontManager(new AndroidFileStorage(RuntimeEnvironment.getApplication())));
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        FileImage image = new FileImage(doc, file, "wmf");
        doc.addImage(id, image);

        ImageLoader loader = doc.getSlideStore();
        BitmapFactory.Options bounds = loader.readBounds(doc.getImage(id));
        assertEquals(200, bounds.outWidth);
        assertEquals(100, bounds.outHeight);

        Bitmap bitmap = loader.loadScaledBitmap(TextMetricsFactory.createTextMetrics(doc), image, id, 40, 20);
        assertNotNull(bitmap);
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        // no size, no picture
        assertNull(loader.loadScaledBitmap(TextMetricsFactory.createTextMetrics(doc), image, id, 0, 20));
    }
}
