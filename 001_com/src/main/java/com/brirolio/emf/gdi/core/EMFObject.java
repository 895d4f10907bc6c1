/*
 * Holds a metafile's drawing commands and its load status. The constructor wraps the input in a
 * BinInputStream, marks loading, and hands itself and the stream to an EMFLoader at 250 dpi.
 * Commands arrive through addCommand and are replayed in order by drawEMF, which keeps polling
 * while getLoading is true. The text logs, progress counters and loading flag are guarded by this
 * object's lock.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EMFObject {
	public static final String HASLOADED = "hasLoaded";
	public static final String LOADFINISHED = "loadFinished";
	public static final String SIZELOADED = "sizeLoaded";
	private StringBuffer mfcomment = new StringBuffer("");
	private StringBuffer info = new StringBuffer("");
	private StringBuffer list = new StringBuffer("");
	private StringBuffer error = new StringBuffer("");
	BinInputStream in;
	private List commands;
	private int dpi;
	private int objectcount;
	private int maxObjectSize;
	private boolean loading;
	private boolean loaderror;
	private int bytesloaded;
	private int loadsize;
	private Rectangle size;

	public EMFObject(InputStream amf) { this(amf, true); }

	public EMFObject(InputStream amf, boolean useTag23) {
		in = new BinInputStream(amf);
		commands = new ArrayList();
		loadWMF(250, useTag23);
	}

	public synchronized void addCommand(GDI2Command p) { commands.add(p); }

	public synchronized void addError(String s) { error.append(s).append("\n"); }

	public synchronized void addInfo(String s) { info.append(s).append("\n"); }

	public synchronized void addList(String s) { list.append(s).append("\n"); }

	public void setObjectCount(int c) { objectcount = c; }

	public void setMaxObjectSize(int s) { maxObjectSize = s; }

	public void drawEMF(Graphics2D g2, GDI2State gs, EMFDrawListener wordurl, int renderQuality) {
		int i = 0;
		while (true) {
			// The size is re-read on each pass, so commands added while drawing are picked up. i
			// keeps its place across waits, so no command is painted twice.
			while (i < commands.size()) {
				GDI2Command obj = getCommand(i);
				obj.paint(g2, gs);
				i++;
			}
			synchronized (this) {
				if (getLoading()) {
					try {
						// Waits up to one second, then loops to paint any newly added commands.
						// The loop ends only once loading is false.
						wait(1000);
					}
					catch (InterruptedException localInterruptedException) {
					}
				}
				else {
					break;
				}
			}
		}
		wordurl.drawingFinished();
	}

	public int getBytesLoaded() { return bytesloaded; }

	public synchronized GDI2Command getCommand(int i) { return (GDI2Command) commands.get(i); }

	public synchronized String getError() { return error.toString(); }

	public synchronized String getInfo() { return info.toString(); }

	public synchronized String getList() { return list.toString(); }

	public int getLoadSize() { return loadsize; }

	public synchronized boolean getLoading() { return loading; }

	/**
	 * Rescales the stored rectangle from its stored dpi to the given one using integer division:
	 * width 500 at 250 dpi becomes 192 at 96 dpi. Returns null before setWMFSize.
	 */
	public Rectangle getWMFSize(int dpi) { return size != null ? new Rectangle(size.x * dpi / this.dpi, size.y * dpi / this.dpi, size.width * dpi / this.dpi, size.height * dpi / this.dpi) : null; }

	public synchronized void hasLoaded(int loaded, int expected) {
		bytesloaded = loaded;
		loadsize = expected;
	}

	public boolean isLoadError() { return loaderror; }

	public synchronized void loadFinished(boolean error) {
		loaderror = error;
		// Progress then reads as complete, because bytes loaded equals the expected size.
		bytesloaded = loadsize;
	}

	protected void loadWMF(int dpi, boolean useIt) {
		setLoading(true);
		if (useIt) { new EMFLoader(this, in, dpi, true, true, true); }
		else { new EMFLoader(this, in, dpi, false, false, false); }
	}

	public synchronized void setLoading(boolean l) { loading = l; }

	public void setWMFSize(Rectangle size, int dpi) {
		this.size = size;
		this.dpi = dpi;
	}
}
