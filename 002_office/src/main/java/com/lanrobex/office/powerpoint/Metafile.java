/*
 * Reads a metafile stream and draws it into an Android Bitmap. The constructor sniffs the first
 * four bytes to choose a compressed or uncompressed reader, then reads the file header to get the
 * bounds. render stores the options, sizes a bitmap and calls renderTo. renderTo builds the
 * matching renderer, reads every record into a list, and then replays them in order.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class Metafile {

    private boolean compressed;
    protected PositionTrackingStream reader;
    protected DrawingContext renderer;

    protected ArrayList records = new ArrayList();

    protected RenderOptions header;

    private static final int[] signature = { 215, 205, 198, 154 };
    private static final int[] altSignature = { 1, 0, 0, 0 };

    private Boundable bounds = null;
    private boolean isEmfPlus = false;

    public Metafile(InputStream in) throws IOException {
        if (in == null) {
            throw new IllegalArgumentException();
        }
        // The four signature bytes read next are consumed and not pushed back, so each reader
        // starts right after them.
        BufferedInputStream input = new BufferedInputStream(in, 8192);
        readSignature(input);
        if (compressed) {
            reader = new TextStyle(input);
            ((TextStyle)reader).setEmfPlus(isEmfPlus);
        } else {
            reader = new RecordStreamReader(input);
        }
        init();
    }

    private void readSignature(InputStream input) throws IOException {
        // At end of stream read returns -1, so input shorter than four bytes matches no signature
        // and throws.
        long c1 = input.read();
        long c2 = input.read();
        long c3 = input.read();
        long c4 = input.read();
        if ((c1 == altSignature[0] && c2 == altSignature[1] && c3 == altSignature[2] && c4 == altSignature[3])) {
            compressed = false;
        } else if (c1 == signature[0] && c2 == signature[1] && c3 == signature[2] && c4 == signature[3]) {
            compressed = true;
        } else if (c1 == 0x1 && c2 == 0x00 && c3 == 0x09 && c4 == 0x00) {
            compressed = true;
            isEmfPlus = true;
        } else {
            throw new RecordException("File not EMF or WMF!");
        }
    }

    /**
     * This must run before getBounds or prepareRenderer, since both dereference bounds. The
     * constructor already calls it.
     */
    public void init() throws IOException {
        bounds = reader.readFileHeader();
    }

    private void playRecord(TypedRecord rec) {
        long start = System.currentTimeMillis();
        rec.applyTo(renderer);
        long elapsed = System.currentTimeMillis() - start;
    }

    private Bitmap.Config getBitmapConfig() {
        return header == null ? Bitmap.Config.ARGB_4444 : header.getBitmapConfig();
    }

    private TypedRecord nextRecord() throws IOException {
        return reader.readNextRecord();
    }

    /**
     * The end Marker record is added to the list before the loop stops. The cancel check runs
     * after adding records 0, 30, 60 and so on, and only when options were supplied.
     */
    private void readAllRecords() throws IOException {
        int numRecords = 0;
        TypedRecord rec = nextRecord();
        int numUnRenderedRecords = 0;
        while (rec != null) {
            records.add(rec);
            if (!(rec instanceof NodeVisitor)) {
                ++numUnRenderedRecords;
            }
            // stop at the end marker, or when rendering was cancelled (checked every 30 records)
            if (rec instanceof Marker
                    || (numRecords % 30 == 0 && header != null && header.isCancelled())) {
                break;
            }
            ++numRecords;
            rec = nextRecord();
        }
    }

    protected Bitmap createBitmap(int width, int height) {
        Bitmap bmp = null;
        // If either size is zero or negative, both come from the bounds. For example, render(0,
        // 600, options) ignores 600.
        boolean useBoundsForWidth = (width <= 0 || height <= 0);
        if (useBoundsForWidth) {
            AppLog.debug(String.format("w: %1$d h: %2$d", getBounds().width(), getBounds().height()));
            bmp = Bitmap.createBitmap(getBounds().width(), getBounds().height(),
                    getBitmapConfig());
        } else {
            bmp = Bitmap.createBitmap(width, height, getBitmapConfig());
        }
        return bmp;
    }

    /**
     * All records are read before any is played. An IOException therefore leaves the play loop
     * unrun, and it is only logged.
     */
    public void playAll() {
        try {
            readAllRecords();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                playRecord((TypedRecord) iterator.next());
            }
        } catch (IOException e) {
            AppLog.error(e.getMessage());
        }
    }

    public Bitmap render(int width, int height, RenderOptions options) {
        Bitmap bmp = null;
        // header must be set before renderTo, because prepareRenderer passes it to the renderer.
        header = options;
        bmp = createBitmap(width, height);
        renderTo(bmp);
        return bmp;
    }

    public Rect getBounds() {
        return bounds.getBounds();
    }

    protected void prepareRenderer(Bitmap bmp) {
        // A compressed source is drawn by WmfRenderer and an uncompressed one by EmfRenderer. Both
        // share the reader that parsed the header.
        renderer = compressed ? new WmfRenderer(reader, header)
                : new EmfRenderer(reader, header);
        if (bounds.getBounds().width() <= 0) {
            renderer.setEmptyBounds(true);
            renderer.setBounds(bounds.getBounds());
        } else {
            renderer.setBounds(bounds.getBounds());
        }
        renderer.setFrame(bounds.getFrame());
        renderer.setBitmap(bmp);
    }

    public void renderTo(Bitmap bmp) {
        long start = System.currentTimeMillis();
        prepareRenderer(bmp);
        playAll();
        long elapsed = System.currentTimeMillis() - start;
    }

}
