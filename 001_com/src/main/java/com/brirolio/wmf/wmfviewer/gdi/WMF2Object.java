/*
 * Holds a metafile's drawing commands with text logs, load progress and picture bounds, filled
 * while a WMF2Loader created by the constructor reads the wrapped stream. The add methods,
 * hasLoaded, setWMFSize and loadFinished are the entry points for filling it, and drawWMF is built
 * to paint commands as they appear while loading continues. The loading flag, set before the
 * loader is created, tells drawWMF whether more commands may come; the synchronized methods guard
 * the command list, logs and flag.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WMF2Object {
    /**
     * Raw list of GDI2Command objects; add and get go through this object's monitor.
     */
    private List commands;
    private boolean loading;
    private int bytesloaded;
    private int loadsize;
    private StringBuffer mfcomment = new StringBuffer("");
    private StringBuffer info  = new StringBuffer("");
    private StringBuffer list  = new StringBuffer("");
    private StringBuffer error = new StringBuffer("");
    private boolean loaderror;
    private int objectcount;
    private int maxObjectSize;
    /**
     * Picture bounds in units of dpi; null until setWMFSize.
     */
    private Rectangle size;
    private int dpi;
    BinInputStream in;

    public static final String HASLOADED  = "hasLoaded";
    public static final String LOADFINISHED = "loadFinished";
    public static final String SIZELOADED = "sizeLoaded";

    public WMF2Object(InputStream in) 
    {
    	this(in, true);
    }
    
    public WMF2Object(InputStream in, boolean allFinished) 
    {
        this.in = new BinInputStream(in);
        this.commands = new ArrayList();
        loadWMF(250, allFinished);
    }

    public synchronized void addCommand(GDI2Command gdi2command) {
        commands.add(gdi2command);
    }

    public synchronized void addError(String error)
    {
        this.error.append(error).append("\n");
    }

    public synchronized void addInfo(String info)
    {
        this.info.append(info).append("\n");
    }

    public synchronized void addList(String list)
    {
        this.list.append(list).append("\n");
    }

    public void setObjectCount(int objectCount) {
        this.objectcount = objectCount;
    }

    public void setMaxObjectSize(int maxObjectSize) {
        this.maxObjectSize = maxObjectSize;
    }

    /**
     * Paints commands in list order, resuming from the last index painted, so each command is
     * painted once. drawl must not be null, as drawingFinished is called on it at the end.
     */
    public void drawWMF(Graphics2D g2, GDI2State state, WMF2DrawListener drawl, int accur) {
    	boolean finished = false;
    	int max = 0;
        while (!finished) {
            while (max < commands.size()) {
            	GDI2Command cmd = getCommand(max); 
            	cmd.paint(g2, state);
            	max++;
            }
            // Stops only once loading is false after all commands so far are painted; otherwise it
            // waits up to one second, or until notified, then paints any new commands.
            synchronized(this) {
            if (!getLoading()) finished = true;
            else {
                try {
                	wait(1000);
                } catch (InterruptedException ix) {} //LOOP
            } // else
            } // sync
        }
        drawl.drawingFinished();
    }

    public int getBytesLoaded() {
        return bytesloaded;
    }

    public synchronized GDI2Command getCommand(int i) {
        return (GDI2Command) commands.get(i);
    }

    public synchronized String getError()
    {
        return error.toString();
    }

    public synchronized String getInfo()
    {
        return info.toString();
    }

    public synchronized String getList()
    {
        return list.toString();
    }

    public int getLoadSize() {
        return loadsize;
    }

    public synchronized boolean getLoading() {
        return loading;
    }

    /**
     * Scales every field by newdpi/dpi in integer arithmetic, multiplying first: width 1440 at dpi
     * 1440 gives 96 for newdpi 96. A dpi of 0 makes the division throw ArithmeticException.
     */
    public Rectangle getWMFSize(int newdpi) {
        return (size==null?null:new Rectangle((int)size.x*newdpi/dpi,
                                              (int)size.y*newdpi/dpi,
                                              (int)size.width*newdpi/dpi,
                                              (int)size.height*newdpi/dpi));
    }

    public synchronized void hasLoaded(int loaded, int exspected) {
        bytesloaded = loaded;
        loadsize    = exspected;
    }

    public boolean isLoadError() {
        return loaderror;
    }

    /**
     * Marks progress as complete, but does not clear loading; drawWMF ends only after
     * setLoading(false).
     */
    public synchronized void loadFinished(boolean error) {
        loaderror = error;
        bytesloaded = loadsize;
    }

    protected void loadWMF(int size, boolean allFinished) {
        // Set before the loader starts, so a drawWMF running at once waits instead of finishing on
        // an empty list.
        setLoading(true);
        if (allFinished)
            new WMF2Loader(this, in, size, true, true, true);
        else
            new WMF2Loader(this, in, size, false, false, false);
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setWMFSize(Rectangle size, int dpi) {
        this.size = size;
        this.dpi = dpi;
    }
}
