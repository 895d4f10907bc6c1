/*
 * Parses a Windows Metafile byte stream into an ordered list of drawing commands on a WMF2Object,
 * sending it progress, info, errors and a record listing. The constructor runs the parse on a new
 * thread and blocks on a condition variable until that thread ends, so it returns only after
 * loading. readHeader checks for a placeable header and records its bounds; readBody then reads
 * the standard header and each record, turning its function code into a GDI2 command or an
 * unsupported note. The stream's length field counts bytes left in the current header or record
 * and drives progress, bounds checks and skipping of unread parameters.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Color;
import android.os.ConditionVariable;

import com.brirolio.wmf.wmfviewer.awt.Polygon;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Runs as the Runnable of its own load thread, and serves as the listener GDI2Bitmap calls while
 * it decodes bitmap data from the shared stream, so progress can be reported in the middle of a
 * large record.
 */
public class WMF2Loader implements Runnable, GDI2BitmapLoadListener {

    /**
     * Receives every parsed command and all progress, info, error and listing output; readBody
     * also notifies on its monitor when parsing ends.
     */
    WMF2Object file; // WMF-File-Object
    /**
     * Reused for each font record's face name; it is reset before every name so names never run
     * together.
     */
    ByteArrayOutputStream bos = new ByteArrayOutputStream(); // buffer for font names
    /**
     * Besides reading, in.length holds the bytes still unread in the current header or record, and
     * in.eof ends the record loop.
     */
    BinInputStream in; // Input-Stream
    /**
     * Raised by the whole size of a header or record as soon as that size is known, so the bytes
     * truly consumed are bytesloaded minus in.length.
     */
    private int bytesloaded; // Number of loaded bytes
    /**
     * Total file size in bytes, taken from the standard header's size in 16-bit words times two;
     * zero until readBody reads it.
     */
    private int loadsize; // Number of bytes to load
    private int updatefrequency;
    private Thread loadthread; // WMF-Load-Thread
    /**
     * Created closed; start blocks on it and run opens it in its finally block, so the
     * constructing thread waits for the whole load.
     */
    private ConditionVariable mLock = new ConditionVariable(false);

    /**
     * Each flag gates one output channel: info for addInfo, errors for addError, list for the
     * addList line naming each record.
     */
    boolean info, errors, list;
    /**
     * Set by readHeader when the placeable key is found; it stops SetWindowExt records from
     * overriding the bounds that header gave.
     */
    private boolean isplaceablewmf;


    /**
     * Every field is assigned before start because the new thread reads them at once; start then
     * blocks, so the caller gets the object back only when parsing has finished or failed.
     */
    public WMF2Loader(final WMF2Object file, final BinInputStream in, final int updatefrequency, final boolean info, final boolean errors, final boolean list) {
        this.file = file;
        this.in = in;
        this.updatefrequency = updatefrequency;
        this.info = info;
        this.errors = errors;
        this.list = list;
        start();
    }

    /**
     * Defaults to an update frequency of 1 with no info, error or list output.
     */
    public WMF2Loader(final WMF2Object file, final BinInputStream in) {
        this(file, in, 1, false, false, false);
    }

    /**
     * Same as the full constructor with info, error and list output all off.
     */
    public WMF2Loader(final WMF2Object file, final BinInputStream in, final int updatefrequency) {
        this(file, in, updatefrequency, false, false, false);
    }

    /**
     * Called by GDI2Bitmap during bitmap decoding; subtracting the bytes still unread in the
     * record from bytesloaded gives the bytes consumed so far, e.g. 5000 counted through the
     * record's end with 700 unread reports 4300.
     */
    @Override
    public void hasLoadedHeader() {
        file.hasLoaded(bytesloaded - in.length, loadsize);
    }

    /**
     * Reports progress the same way as hasLoadedHeader; the line count passed in is not used.
     */
    @Override
    public void hasLoadedLine(final int linesloaded) {
        file.hasLoaded(bytesloaded - in.length, loadsize);
    }


    /**
     * Runs the whole load on the loader thread and always ends with file.loadFinished, passing
     * true when either phase failed.
     */
    protected void loadWMF() {

        boolean loaderror = false;

        // readHeader returns false only when an IOException occurred; a file without a placeable
        // header still counts as success.
        if (!readHeader()) {
            loaderror = true;
        }

        // The || skips readBody entirely once the header failed; the stream is closed here only on
        // failure, since readBody closes it itself after a normal end.
        if (loaderror || !readBody()) {
            loaderror = true;
            // A failure while closing is ignored because the load is already marked as failed.
            try {
                in.close();
            } catch (IOException e) {
                // --- do nothing
            }
        }

        file.loadFinished(loaderror);
    }

    /**
     * Final bitmap callback; reports the same consumed-byte figure as the other listener methods.
     */
    @Override
    public void loadingFinished() {
        file.hasLoaded(bytesloaded - in.length, loadsize);
    }

    /**
     * Reads the standard header, then loops over records until end of stream or a record with
     * function code 0, adding one command per supported record. Returns false only on an
     * IOException; unknown or unsupported records are reported and skipped, never fatal. Always
     * clears the file's loading flag and notifies on the file before returning.
     */
    protected boolean readBody() {
        // --- read the whole body

        boolean ioerror = false;
        int n, param[], options, code, filetype;
        int xp1, yp1, xp2, yp2, xp3, yp3, xp4, yp4;
        int arcwidth, archeight, width, height, rop;
        int sx, sy, swidth, sheight, dx, dy, dwidth, dheight;
        int type, states, r, g, b, pitchandfamily, escapement, weight;
        boolean wmfnull = false;
        boolean italic, underline, strikeout;
        String s;
        byte buf[];
        Polygon poly;

        // in.length starts at -2 so that, after the type word and the header-size field are read,
        // adding the header size in words times two leaves it counting the header bytes still
        // unread; a size of 9 words adds 18 bytes.
        try {

            // --- the header is read

            // --- definition of the header
            in.length = -2;

            // --- type of file
            filetype = in.readWord();
            if (info)
                file.addInfo("Filetype: " + filetype);

            // --- header size
            in.length += (in.readWord() * 2);
            // The remaining header bytes are counted as loaded before they are read, in the same
            // way each record's size is counted up front.
            bytesloaded += in.length;
            if (info)
                file.addInfo("Length Header: " + in.length);

            // --- version number
            s = "" + in.readByte() + in.readByte();
            // Each byte is turned into its decimal text and the two are joined, so bytes 0 and 3
            // give "03" rather than a number.
            if (info)
                file.addInfo("Version number: " + s);

            // --- size of file
            loadsize = in.readInt() * 2;
            // The stored size is in 16-bit words, so doubling gives bytes; it is the total in
            // every progress report.
            if (info)
                file.addInfo("Length File: " + loadsize);

            // --- number of GDI objects
            param = new int[1];
            param[0] = in.readWord();
            // The object count is both queued as a command for playback and stored on the file
            // directly.
            file.addCommand(new GDI2SetGDI2ObjectCount(param[0]));
            if (info)
                file.addInfo("GDI object number: " + param[0]);
            file.setObjectCount(param[0]);

            // --- max record size
            param = new int[1];
            // The largest record size is stored in words as read; only the info line doubles it to
            // bytes.
            param[0] = in.readInt();
            file.setMaxObjectSize(param[0]);
            if (info)
                file.addInfo("Largest record: " + (param[0] * 2));

            // --- skip the rest of the header
            while (in.length > 0)
                in.readByte();

            // --- body is read
            file.hasLoaded(bytesloaded, loadsize);

            // Ends at stream end or after a record with code 0; wmfnull also stops the skip loop
            // so nothing past that record is read.
            while (!in.eof && !wmfnull) {

                // --- length of a record
                in.length = (in.readInt() - 2) * 2;
                // The size field counts 16-bit words for the whole record, including its own four
                // bytes and the two-byte code; (size - 2) * 2 therefore covers the code plus the
                // parameters, e.g. a size of 5 words gives 6, and adding 4 counts all 10 bytes as
                // loaded.
                bytesloaded += in.length + 4;

                // --- which record is it?
                code = in.readWord();

                // Scratch variables used only by the bitmap, brush and PolyPolygon cases.
                GDI2Object brush;
                GDI2Bitmap bitmap;
                Polygon[] po;
                int[] lines;

                // Most records store their parameters in reverse order, so the values are read
                // last-first and passed in the opposite order to reading; anything a case leaves
                // unread is skipped after the switch.
                switch (code) {
                    // Code 0 marks the end record; it ends the loop even when bytes remain in the
                    // stream.
                    case (0):
                        wmfnull = true;
                        break;
                    // Four shorts read in reverse, so the pair read last becomes the first two
                    // constructor arguments.
                    case (1024):
                        if (list)
                            file.addList("ScaleWindowExt");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2ScaleWindowExt(xp2, yp2, xp1, yp1));
                        break;
                    case (1042):
                        if (list)
                            file.addList("ScaleViewportExt");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2ScaleViewportExt(xp2, yp2, xp1, yp1));
                        break;
                    case (1045):
                        if (list)
                            file.addList("ExcludeClipRect");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2ExcludeClipRect(xp2, yp2, xp1, yp1));
                        break;
                    case (1046):
                        if (list)
                            file.addList("IntersectClipRect");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2IntersectClipRect(xp2, yp2, xp1, yp1));
                        break;
                    case (1048):
                        if (list)
                            file.addList("Ellipse");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2Ellipse(xp2, yp2, xp1, yp1));
                        break;
                    // Unsupported records only produce an error or listing line and queue no
                    // command; their parameters are discarded by the skip loop below.
                    case (1049):
                        if (errors)
                            file.addError("FLOODFILL not supported");
                        if (list)
                            file.addList("FLOODFILL not supported");
                        break;
                    case (1051):
                        if (list)
                            file.addList("Rectangle");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2Rectangle(xp2, yp2, xp1, yp1));
                        break;
                    case (1055):
                        if (list)
                            file.addList("SetPixel");
                        // Color arrives as red, green and blue bytes followed by an unused fourth
                        // byte, which must still be read so the coordinates are read from the
                        // right place.
                        r = in.readByte();
                        g = in.readByte();
                        b = in.readByte();
                        in.readByte();
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2SetPixel(xp1, yp1,
                                Color.rgb(r, g, b)));
                        break;
                    case (1078):
                        if (errors)
                            file.addError("ANIMATEPALETTE not supported");
                        if (list)
                            file.addList("ANIMATEPALETTE not supported");
                        break;
                    case (1313):
                        if (list)
                            file.addList("TextOut");
                        // A TextOut record gives the string length in bytes before the text and
                        // the position after it.
                        n = in.readWord();
                        buf = new byte[n];
                        in.read(buf);
                        // The string's bytes are taken off in.length by hand, as is done after
                        // skip below, so the record's remaining count stays right for the skip
                        // loop.
                        in.length -= n;
                        // new String decodes the bytes with the platform's default charset.
                        s = new String(buf);
                        // Strings are padded to an even byte count, so an odd length such as 5 is
                        // followed by one filler byte before the coordinates.
                        if (n % 2 != 0)
                            in.readByte();
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2TextOut(xp1, yp1, s));
                        break;
                    case (1336):
                        if (list)
                            file.addList("PolyPolygon");
                        // The record holds the polygon count, one point count per polygon, then
                        // all points as x, y pairs in that order, not reversed.
                        n = in.readWord();
                        // A count whose point-count words would run past the record is cut to what
                        // fits, e.g. 10 polygons with only 6 bytes left gives 3; Math.max keeps a
                        // negative remainder from producing a negative array size.
                        if (n * 2 > in.length)
                            n = Math.max(in.length, 0) / 2;
                        // All point counts are listed before any points, so they are collected
                        // first.
                        lines = new int[n];
                        for (int i = 0; i < n; i++)
                            lines[i] = in.readWord();
                        po = new Polygon[n];
                        for (int i = 0; i < n; i++) {
                            // Each polygon takes at most as many four-byte points as the record
                            // still holds as reads lower in.length, e.g. 50 points claimed with 40
                            // bytes left gives 10; later polygons may then get none and stay
                            // empty.
                            int npoints = Math.min(lines[i], Math.max(in.length, 0) / 4);
                            poly = new Polygon();
                            for (int j = 0; j < npoints; j++) {
                                xp1 = in.readShortInt();
                                yp1 = in.readShortInt();
                                poly.addPoint(xp1, yp1);
                            }
                            po[i] = poly;
                        }
                        file.addCommand(new GDI2PolyPolygon(po));
                        break;
                    case (1564):
                        if (list)
                            file.addList("RoundRect");
                        // Corner sizes come first, before the reversed rectangle, and are passed
                        // after it.
                        archeight = in.readShortInt();
                        arcwidth = in.readShortInt();
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        file.addCommand(new GDI2RoundRect(xp2, yp2, xp1, yp1,
                                arcwidth, archeight));
                        break;
                    case (1565):
                        if (list)
                            file.addList("PatBlt");
                        // The raster operation is a 32-bit value ahead of the size and position,
                        // which are read height before width and y before x.
                        rop = in.readInt();
                        height = in.readShortInt();
                        width = in.readShortInt();
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2PatBlt(xp1, yp1, width, height, rop));
                        break;
                    case (1583):
                        if (errors)
                            file.addError("DRAWTEXT not supported");
                        if (list)
                            file.addList("DRAWTEXT not supported");
                        break;
                    case (1791):
                        if (errors)
                            file.addError("CREATEREGION not supported");
                        if (list)
                            file.addList("CREATEREGION not supported");
                        break;
                    case (2071):
                        if (list)
                            file.addList("Arc");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        yp3 = in.readShortInt();
                        xp3 = in.readShortInt();
                        yp4 = in.readShortInt();
                        xp4 = in.readShortInt();
                        file.addCommand(new GDI2Arc(xp4, yp4, xp3, yp3, xp2, yp2, xp1, yp1));
                        break;
                    case (2074):
                        if (list)
                            file.addList("Pie");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        yp3 = in.readShortInt();
                        xp3 = in.readShortInt();
                        yp4 = in.readShortInt();
                        xp4 = in.readShortInt();
                        file.addCommand(new GDI2Pie(xp4, yp4, xp3, yp3, xp2, yp2,
                                xp1, yp1));
                        break;
                    case (2096):
                        if (list)
                            file.addList("Chord (not correctly supported)");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        yp2 = in.readShortInt();
                        xp2 = in.readShortInt();
                        yp3 = in.readShortInt();
                        xp3 = in.readShortInt();
                        yp4 = in.readShortInt();
                        xp4 = in.readShortInt();
                        file.addCommand(new GDI2Chord(xp4, yp4, xp3, yp3, xp2, yp2,
                                xp1, yp1));
                        break;
                    case (2338):
                        if (errors)
                            file.addError("BITBLT not supported");
                        if (list)
                            file.addList("BITBLT not supported");
                        break;
                    case (2368):
                        if (list)
                            file.addList("BitBlt3");
                        // This form carries a bitmap inside the record: the raster operation,
                        // destination position and size, and source position come first, and the
                        // rest is bitmap data.
                        rop = in.readInt();
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        height = in.readShortInt();
                        width = in.readShortInt();
                        sy = in.readShortInt();
                        sx = in.readShortInt();
                        // The bitmap is only attempted when at least 40 bytes remain; with less,
                        // no command is queued and the skip loop discards the data.
                        if (in.length >= 40) {
                            // The bitmap reader is given exactly the bytes left in the record, and
                            // this loader as listener so the progress callbacks above fire during
                            // decoding.
                            in.initBitmapArray(in.length);
                            bitmap = new GDI2Bitmap(in, this);
                            // Only a decoded bitmap yields a command; this form passes no source
                            // size, unlike the two stretch forms below, which pass both source and
                            // destination extents.
                            if (bitmap.isLoaded())
                                file.addCommand(new GDI2StretchBlt(code, xp1, yp1, sx,
                                        sy, width, height, rop, bitmap));
                            else if (errors)
                                file.addError("Bitmap format not supported");
                        }
                        break;
                    case (2610):
                        if (list)
                            file.addList("ExtTextOut");
                        // Position comes first, y before x, then the byte count and an options
                        // word.
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        n = in.readWord();
                        options = in.readWord();
                        xp2 = 0;
                        yp2 = 0;
                        xp3 = 0;
                        yp3 = 0;
                        // A non-zero options word means four shorts of rectangle follow before the
                        // text, read here in x, y order; with 0 the rectangle arguments stay 0.
                        if (options != 0) {
                            xp2 = in.readShortInt();
                            yp2 = in.readShortInt();
                            xp3 = in.readShortInt();
                            yp3 = in.readShortInt();
                        }
                        // Bytes after the padded string, if any, are left for the skip loop.
                        buf = new byte[n];
                        in.read(buf);
                        in.length -= n;
                        s = new String(buf);
                        if (n % 2 != 0)
                            in.readByte();
                        file.addCommand(new GDI2ExtTextOut(xp1, yp1, s, options,
                                xp2, yp2, xp3, yp3));
                        break;
                    case (2851):
                        if (errors)
                            file.addError("STRETCHBLT not supported");
                        if (list)
                            file.addList("STRETCHBLT not supported");
                        break;
                    case (2881):
                        if (list)
                            file.addList("StretchBlt3");
                        // Source size and position are read before the destination ones, each
                        // reversed; both extents go to the command.
                        rop = in.readInt();
                        sheight = in.readShortInt();
                        swidth = in.readShortInt();
                        sy = in.readShortInt();
                        sx = in.readShortInt();
                        dheight = in.readShortInt();
                        dwidth = in.readShortInt();
                        dy = in.readShortInt();
                        dx = in.readShortInt();
                        if (in.length >= 40) {
                            in.initBitmapArray(in.length);
                            bitmap = new GDI2Bitmap(in, this);
                            if (bitmap.isLoaded())
                                file.addCommand(new GDI2StretchBlt(code, sx, sy, swidth,
                                        sheight, dx, dy, dwidth, dheight, rop,
                                        bitmap));
                            else if (errors)
                                file.addError("Bitmap format not supported");
                        }
                        break;
                    case (3379):
                        if (errors)
                            file.addError("SETBITSTODEVICE not supported");
                        if (list)
                            file.addList("SETBITSTODEVICE not supported");
                        break;
                    case (3907):
                        if (list)
                            file.addList("StretchDIBits");
                        // The extra options word after the raster operation must be 0 for the
                        // command to be queued; any other value is reported as an unsupported
                        // bitmap format.
                        rop = in.readInt();
                        options = in.readWord();
                        sheight = in.readShortInt();
                        swidth = in.readShortInt();
                        sy = in.readShortInt();
                        sx = in.readShortInt();
                        dheight = in.readShortInt();
                        dwidth = in.readShortInt();
                        dy = in.readShortInt();
                        dx = in.readShortInt();
                        if (in.length >= 40) {
                            in.initBitmapArray(in.length);
                            bitmap = new GDI2Bitmap(in, this);
                            if (bitmap.isLoaded() && options == 0)
                                file.addCommand(new GDI2StretchBlt(code, sx, sy, swidth,
                                        sheight, dx, dy, dwidth, dheight, rop,
                                        bitmap));
                            else if (errors)
                                file.addError("Bitmap format not supported");
                        }
                        break;
                    case (247):
                        if (errors)
                            file.addError("CREATEPALETTE not supported");
                        if (list)
                            file.addList("CREATEPALETTE not supported");
                        // A placeholder GDI2Object is still queued as a created object, so the
                        // number and order of created objects match the file's create records,
                        // which later SelectObject and DeleteObject indices refer to.
                        file.addCommand(new GDI2CreateObject(new GDI2Object(), code));
                        break;
                    case (262):
                        param = new int[1];
                        param[0] = in.readWord();
                        if (list)
                            file.addList("SetPolyFillMode: " + param[0]);
                        file.addCommand(new GDI2SetPolyFillMode(param[0]));
                        break;
                    case (259):
                        if (list)
                            file.addList("SetMapMode");
                        param = new int[1];
                        param[0] = in.readWord();
                        file.addCommand(new GDI2SetMapMode(param[0]));
                        break;
                    case (260):
                        param = new int[1];
                        param[0] = in.readWord();
                        if (list)
                            file.addList("SetROP2: " + param[0]);
                        file.addCommand(new GDI2SetROP2(param[0]));
                        break;
                    case (53):
                        if (errors)
                            file.addError("RELEALIZEPALETTE not supported");
                        if (list)
                            file.addList("RELEALIZEPALETTE not supported");
                        break;
                    case (30):
                        if (list)
                            file.addList("SaveDC");
                        file.addCommand(new GDI2SaveDC());
                        break;
                    case (521):
                        if (list)
                            file.addList("SetTextColor");
                        r = in.readByte();
                        g = in.readByte();
                        b = in.readByte();
                        in.readByte();
                        file.addCommand(new GDI2SetTextColor(Color.rgb(r, g, b)));
                        break;
                    case (522):
                        if (errors)
                            file.addError("SETTEXTJUSTIFICATION not supported");
                        if (list)
                            file.addList("SETTEXTJUSTIFICATION not supported");
                        break;
                    case (322):
                        if (list)
                            file.addList("CreatePatternBrush3");
                        type = in.readWord();
                        // A bitmap pattern brush is built only when the second word is 0 and at
                        // least 40 bytes remain for the bitmap; the first word is passed to the
                        // brush as its type.
                        if (in.readWord() == 0 && in.length >= 40) {
                            in.initBitmapArray(in.length);
                            bitmap = new GDI2Bitmap(in, this);
                            if (bitmap.isLoaded()) {
                                file.addCommand(new GDI2CreateObject(new GDI2Brush(bitmap,
                                        type), code));
                                // This break leaves the switch, skipping the placeholder that is
                                // queued whenever the bitmap could not be used.
                                break;
                            }
                        }
                        // Fallback placeholder keeps the sequence of created objects intact, as
                        // for the unsupported create records.
                        file.addCommand(new GDI2CreateObject(new GDI2Object(), code));
                        break;
                    case (295):
                        if (list)
                            file.addList("RestoreDC");
                        param = new int[1];
                        // Read as a signed short, so negative values are kept.
                        param[0] = in.readShortInt();
                        file.addCommand(new GDI2RestoreDC(param[0]));
                        break;
                    case (263):
                        if (errors)
                            file.addError("SETSTRETCHBLTMODE not supported");
                        if (list)
                            file.addList("SETSTRETCHBLTMODE not supported");
                        break;
                    case (313):
                        if (errors)
                            file.addError("RESIZEPALETTE not supported");
                        if (list)
                            file.addList("RESIZEPALETTE not supported");
                        break;
                    case (561):
                        if (errors)
                            file.addError("SETMAPPERFLAGS not supported");
                        if (list)
                            file.addList("SETMAPPERFLAGS not supported");
                        break;
                    case (564):
                        if (errors)
                            file.addError("SELECTPALETTE not supported");
                        if (list)
                            file.addList("SELECTPALETTE not supported");
                        break;
                    case (505):
                        if (errors)
                            file.addError("CREATEPATTERNBRUSH not supported");
                        if (list)
                            file.addList("CREATEPATTERNBRUSH not supported");
                        file.addCommand(new GDI2CreateObject(new GDI2Object(), code));
                        break;
                    case (55):
                        if (errors)
                            file.addError("SETPALETTEENTRIES not supported");
                        if (list)
                            file.addList("SETPALETTEENTRIES not supported");
                        break;
                    case (264):
                        if (errors)
                            file.addError("SETTEXTCHAREXTRA not supported");
                        if (list)
                            file.addList("SETTEXTCHAREXTRA not supported");
                        break;
                    case (300):
                        param = new int[1];
                        param[0] = in.readWord();
                        if (list)
                            file.addList("SelectClipRgn: " + param[0]);
                        // Only region 0 is queued; any other value is reported and dropped.
                        if (param[0] == 0)
                            file.addCommand(new GDI2SelectClipRgn(param[0]));
                        else if (errors)
                            file.addError("SELECTCLIPRGN not supported: " + param[0]);
                        break;
                    case (301):
                        param = new int[1];
                        param[0] = in.readWord();
                        if (list)
                            file.addList("SelectObject " + param[0]);
                        file.addCommand(new GDI2SelectObject(param[0]));
                        break;
                    case (302):
                        if (list)
                            file.addList("SetTextAlign");
                        param = new int[1];
                        param[0] = in.readWord();
                        file.addCommand(new GDI2SetTextAlign(param[0]));
                        break;
                    case (762):
                        if (list)
                            file.addList("CreatePen");
                        // Pen style word, then width as a short, an ignored word, and a color with
                        // its pad byte.
                        states = in.readWord();
                        xp1 = in.readShortInt();
                        in.readWord();
                        r = in.readByte();
                        g = in.readByte();
                        b = in.readByte();
                        in.readByte();
                        file.addCommand(new GDI2CreateObject(new GDI2Pen(states, xp1,
                                Color.rgb(r, g, b)), code));
                        break;
                    case (763):
                        if (list)
                            file.addList("CreateFontIndirekt");
                        // Fields are read in fixed order; width and orientation are read and
                        // dropped because the font command does not take them.
                        height = in.readShortInt();
                        // width is ignored
                        in.readShortInt();
                        escapement = in.readShortInt();
                        // orientation is ignored
                        in.readShortInt();
                        weight = in.readWord();
                        italic = in.readByte() != 0;
                        underline = in.readByte() != 0;
                        strikeout = in.readByte() != 0;
                        // Four bytes between the style flags and pitch-and-family are read and not
                        // used.
                        in.readInt();
                        pitchandfamily = in.readByte();
                        bos.reset();
                        // face name is terminated by a zero byte
                        while ((n = in.readByte()) != 0) {
                            bos.write(n);
                        }
                        // toString decodes the collected bytes with the platform's default
                        // charset.
                        s = bos.toString();
                        file.addCommand(new GDI2CreateObject(new GDI2Font(height, escapement,
                                weight, italic, underline, strikeout, (byte) pitchandfamily, s),
                                code));
                        break;
                    case (764):
                        if (list)
                            file.addList("CreateBrush");
                        type = in.readWord();
                        r = in.readByte();
                        g = in.readByte();
                        b = in.readByte();
                        in.readByte();
                        states = in.readWord();
                        // Brush type 0 makes a color brush, 1 a brush built with no arguments, 2 a
                        // brush from the hatch word and color; any other type becomes a
                        // placeholder object so the created-object sequence stays aligned.
                        switch (type) {
                            case (0):
                                brush = new GDI2Brush(Color
                                        .rgb(r, g, b));
                                break;
                            case (1):
                                brush = new GDI2Brush();
                                break;
                            case (2):
                                brush = new GDI2Brush(states, Color
                                        .rgb(r, g, b));
                                break;
                            default:
                                brush = new GDI2Object();
                                break;
                        }
                        file.addCommand(new GDI2CreateObject(brush, code));
                        break;
                    case (804):
                        if (list)
                            file.addList("Polygon");
                        // Point count then x, y pairs, each four bytes, read in file order.
                        n = in.readWord();
                        poly = new Polygon();
                        for (int i = 0; i < n; i++) {
                            xp1 = in.readShortInt();
                            yp1 = in.readShortInt();
                            poly.addPoint(xp1, yp1);
                        }
                        file.addCommand(new GDI2Polygon(poly));
                        break;
                    case (805):
                        if (list)
                            file.addList("Polyline");
                        n = in.readWord();
                        poly = new Polygon();
                        for (int i = 0; i < n; i++) {
                            xp1 = in.readShortInt();
                            yp1 = in.readShortInt();
                            poly.addPoint(xp1, yp1);
                        }
                        file.addCommand(new GDI2Polyline(poly));
                        break;
                    case (496):
                        param = new int[1];
                        param[0] = in.readWord();
                        if (list)
                            file.addList("DeleteObject " + param[0]);
                        file.addCommand(new GDI2DeleteObject(param[0]));
                        break;
                    case (1574):
                        if (list)
                            file.addList("Escape");
                        // Only the first word is read; the rest of the escape data is discarded by
                        // the skip loop.
                        in.readWord();
                        break;
                    case (531):
                        if (list)
                            file.addList("LineTo");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2LineTo(xp1, yp1));
                        break;
                    case (532):
                        if (list)
                            file.addList("MoveTo");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2MoveTo(xp1, yp1));
                        break;
                    case (258):
                        if (list)
                            file.addList("SetBKMode");
                        param = new int[1];
                        param[0] = in.readWord();
                        file.addCommand(new GDI2SetBKMode(param[0]));
                        break;
                    case (513):
                        if (list)
                            file.addList("SetBKColor");
                        r = in.readByte();
                        g = in.readByte();
                        b = in.readByte();
                        in.readByte();
                        file.addCommand(new GDI2SetBKColor(Color.rgb(r, g, b)));
                        break;
                    case (544):
                        if (list)
                            file.addList("OffsetClipRgn");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2OffsetClipRgn(xp1, yp1));
                        break;
                    case (524):
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2SetWindowExt(xp1, yp1));
                        if (list)
                            file.addList("SetWindowExt " + xp1 + " " + yp1);
                        // Without a placeable header the window extent becomes the image size at a
                        // fixed 72 dpi, e.g. an extent of 800 by 600 gives Rectangle(0, 0, 800,
                        // 600); each such record calls setWMFSize again.
                        if (!(isplaceablewmf)) {
                            file.setWMFSize(new Rectangle(
                                    0, 0, xp1, yp1), 72);
                        }
                        break;
                    case (523):
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2SetWindowOrg(xp1, yp1));
                        if (list)
                            file.addList("SetWindowOrg " + xp1 + " " + yp1);
                        break;
                    case (525):
                        if (list)
                            file.addList("SetViewportOrg");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2SetViewportOrg(xp1, yp1));
                        break;
                    case (526):
                        if (list)
                            file.addList("SetViewportExt");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2SetViewportExt(xp1, yp1));
                        break;
                    case (527):
                        if (list)
                            file.addList("OffsetWindowOrg");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2OffsetWindowOrg(xp1, yp1));
                        break;
                    case (529):
                        if (list)
                            file.addList("OffsetViewportOrg");
                        yp1 = in.readShortInt();
                        xp1 = in.readShortInt();
                        file.addCommand(new GDI2OffsetViewportOrg(xp1, yp1));
                        break;
                    // Unknown codes are only reported; the skip loop then discards the whole
                    // parameter block, so parsing continues at the next record.
                    default:
                        if (errors)
                            file.addError("Unknown Code:" + code);
                        if (list)
                            file.addList("Unknown Code:" + code);
                        break;
                }

                // --- read the remaining bytes of a block (until the next block
                // starts)
                while ((in.length > 0) && (in.eof != true) && !wmfnull) {
                    // skip may move fewer bytes than asked, so it repeats; only a positive result
                    // lowers in.length, and the loop also stops at end of stream.
                    n = (int) in.skip(in.length);
                    if (n > 0)
                        in.length -= n;
                } // while

            } // while

            // On a normal end the stream is closed here; after an IOException it is left for
            // loadWMF to close.
            in.close();

        } catch (IOException ios) {
            ioerror = true;
        }

        // Runs after success and failure alike.
        file.setLoading(false);

        // Wakes one thread waiting on the file's monitor; notify must be called while holding that
        // monitor, hence the synchronized block.
        synchronized (file) {
            file.notify(); // by the last command, the outer Loop and the
            // wmfobject must be reported
        }

        if (info)
            file.addInfo("End of parsing");

        return !ioerror;
    }

    /**
     * Looks for a placeable header in front of the standard header. On a match it records the
     * bounds and dpi on the file and leaves the stream just after that header; otherwise it
     * rewinds to the start. Returns false only if an IOException occurs.
     */
    protected boolean readHeader() {
        // --- read the header (placeable)

        boolean ok;
        byte t1, t2, t3, t4;
        int wmfdpi, xStart, yStart, xSize, ySize;
        Dimension d;

        ok = false;
        d = new Dimension();

        // The mark lets the four key bytes be unread when they are not a placeable key; 128 bytes
        // covers the 4 read before reset.
        try {
            // --- mark a position
            in.mark(128);

            // --- can it be a placeable wmf?
            t1 = (byte) in.read();
            // read returns each raw byte; casting to byte gives signed values, so the constants
            // below are cast the same way for the comparison to match.
            t2 = (byte) in.read();
            t3 = (byte) in.read();
            t4 = (byte) in.read();
            // All four bytes must equal the fixed key in order; a single mismatch treats the file
            // as a plain metafile.
            if (((t1 == (byte) 215) && (t2 == (byte) 205))
                    && ((t3 == (byte) 198) && (t4 == (byte) 154))) {

                // --- object is a placeable wmf
                isplaceablewmf = true;

                // --- handle
                in.readWord();

                // --- left and top
                xStart = in.readShortInt();
                if (info)
                    file.addInfo("Left: " + xStart);
                yStart = in.readShortInt();
                if (info)
                    file.addInfo("Top: " + yStart);

                // --- right and bottom
                xSize = in.readShortInt() - xStart;
                // Width is right minus left, e.g. left 100 and right 2100 give 2000; height on the
                // next lines is bottom minus top.
                if (info)
                    file.addInfo("Width: " + xSize);
                ySize = in.readShortInt() - yStart;
                if (info)
                    file.addInfo("Height: " + ySize);

                // --- Meta dpi
                wmfdpi = in.readWord();
                // This word is passed as the dpi argument of setWMFSize below.
                if (info)
                    file.addInfo("Scale: " + wmfdpi + " dpi");

                // --- ignore rest
                in.readInt();
                // Together with the readInt above, this skips the last six bytes of the placeable
                // header, so readBody starts at the standard header.
                in.readWord();

                // --- store true size in the wmf object
                d.width = xSize;
                d.height = ySize;
                // The rectangle keeps the header's left and top with the computed size;
                // isplaceablewmf, set above, keeps SetWindowExt records from replacing it.
                file.setWMFSize(new Rectangle(xStart, yStart, xSize,
                        ySize), wmfdpi);

            } else {

                // --- object is not a placeable wmf
                // --- goes back to the start position
                in.reset();
                // After reset the four bytes just read are read again by readBody as the start of
                // the standard header.
                if (info) file.addInfo("Not a placeable WMF-Format");
            }

            // --- that went well
            ok = true;

        } catch (IOException j) {
            // --- do nothing
        }

        // --- ready
        return ok;
    }

    /*
     * methods from Runnable
     */
    @Override
    public void run() {
        // Memory exhaustion and bad array sizes or indices raised while parsing end the load as
        // failed; other throwables are not caught here.
        try {
            loadWMF();
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | NegativeArraySizeException e) {
            // Mirrors what readBody and loadWMF do on a normal end, so the file is not left marked
            // as loading.
            file.setLoading(false);
            file.loadFinished(true);
        } finally {
            // Opening the lock in finally releases the constructor's wait even when an uncaught
            // throwable ends run.
            mLock.open();
        }
    }

    /**
     * Starts the load thread and makes the calling thread wait for it, so parsing runs on another
     * thread but never alongside the caller.
     */
    protected void start() {
        loadthread = new Thread(this);
        loadthread.start();
        // block returns once run opens mLock; the lock is never closed again, so a later block
        // would return at once.
        mLock.block();
    }
}
