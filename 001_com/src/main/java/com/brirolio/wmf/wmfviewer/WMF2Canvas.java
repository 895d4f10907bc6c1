/*
 * Renders a Windows metafile read from a stream into an Android Bitmap at a fixed DPI.
 * convertToBitmap loads the stream into a WMF2Object and sets up a fresh Graphics2D and GDI2State.
 * It then lets the object draw itself, passing this class as the draw listener so that
 * interruption checks and drawing callbacks come back here. Settings stored through the setters
 * persist between calls, while the loaded file and the recorded draw thread are replaced on each
 * call.
 */
package com.brirolio.wmf.wmfviewer;

import android.graphics.Bitmap;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;
import com.brirolio.wmf.wmfviewer.gdi.Dimension;
import com.brirolio.wmf.wmfviewer.gdi.GDI2State;
import com.brirolio.wmf.wmfviewer.gdi.WMF2DrawListener;
import com.brirolio.wmf.wmfviewer.gdi.WMF2Object;

import java.io.InputStream;

public class WMF2Canvas implements WMF2Component, WMF2DrawListener {
    /**
     * Thread that last entered convertToBitmap; any other thread asking isDrawingInterrupted gets
     * true.
     */
    private Thread drawThread;
    private int wmfsizemode = GDI_ZOOM;
    /**
     * Starting user and window sizes are 500 by 500; the setters replace these references rather
     * than copying values into them.
     */
    private Dimension wmfusersize = new Dimension(500, 500);
    private Dimension wmfwindowsize = new Dimension(500, 500);
    private double zoom = 1.0;
    private int zoommode = 0;
    private WMF2Object file;
    private boolean isotropic;
    private Rectangle viewarea;
    /**
     * Resolution handed to each new GDI2State; fixed at construction.
     */
    private int dpi;

    public WMF2Canvas(int dpi) {
        this.dpi = dpi;
    }

    /**
     * Loads the stream, draws it into a new Graphics2D and returns whatever that graphics holds as
     * its bitmap once drawWMF returns.
     */
    public Bitmap convertToBitmap(InputStream inputStream) {
        loadWMF(inputStream);
        assert(file!=null);
        Bitmap bitmap = null;
        if (file != null) {
            Graphics2D g = new Graphics2D();
            GDI2State gs = new GDI2State(dpi);
            // The origin starts at 0,0. When a view area is set, the origin is shifted by the
            // negative of its corner so that corner lands at the bitmap origin; a view area at
            // (100, 40) gives a viewport origin of (-100, -40).
            gs.setViewportOrg(0, 0);
            if (viewarea != null) {
                gs.setViewportOrg(-viewarea.x, -viewarea.y);
            }
            // Must be set before drawWMF. drawThread starts as null, so without this line
            // isDrawingInterrupted would report true for this very thread.
            drawThread = Thread.currentThread();
            file.drawWMF(g, gs, this, 250);
            bitmap = g.getBitmap();
        }
        return bitmap;
    }

    @Override
    public WMF2Object getWMF2Object() {
        return file;
    }

    @Override
    public int getWMFBackground() {
        return 0;
    }

    @Override
    public int getWMFSizeMode() {
        return wmfsizemode;
    }

    @Override
    public Dimension getWMFUserSize() {
        return wmfusersize;
    }

    @Override
    public Dimension getWMFWindowSize() {
        return wmfwindowsize;
    }

    @Override
    public double getWMFZoom() {
        return zoom;
    }

    @Override
    public int getWMFZoomMode() {
        return zoommode;
    }

    /**
     * True before the first conversion, because drawThread is still null, and afterwards for every
     * thread but the last one to enter convertToBitmap.
     */
    @Override
    public boolean isDrawingInterrupted() {
        return (Thread.currentThread() != drawThread);
    }

    @Override
    public boolean isWMFIsotropicMode() {
        return isotropic;
    }

    /**
     * Parses the stream through the WMF2Object constructor and replaces any previously loaded
     * file.
     */
    @Override
    public void loadWMF(InputStream inputStream) {
        file = new WMF2Object(inputStream);
    }

    @Override
    public void loadBMP(InputStream inputStream) {

    }

    @Override
    public void setWMFBackground(int color) {

    }

    @Override
    public void setWMFIsotropicMode(boolean isotrop) {

    }

    /**
     * Stored without validation; getWMFSizeMode returns it unchanged.
     */
    @Override
    public void setWMFSizeMode(int mode) {
        wmfsizemode = mode;
    }

    @Override
    public void setWMFUserSize(Dimension user) {
        wmfusersize = user;
    }

    @Override
    public void setWMFWindowSize(Dimension window) {
        wmfwindowsize = window;
    }

    @Override
    public void setWMFZoom(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public void setWMFZoomMode(int mode) {

    }

    @Override
    public void setWMF2Object(WMF2Object object) {

    }

    @Override
    public void drawingFinished() {

    }

    @Override
    public void hasDrawn() {
    }
}
