/*
 * Parses an EMF byte stream into drawing commands that are appended in order to an EMFObject, with
 * optional list and info entries along the way. Construction starts a worker thread and blocks
 * until it ends, so the whole parse has finished when the constructor returns. loadEMF runs
 * readHeader first and readBody only if the header was accepted. readBody reads each record's type
 * and size, then dispatches on the type to build a command, to read and drop fields, or to skip
 * bytes. The shared recordsize field holds the current record's size, and checkLength uses it to
 * bound counts read from the stream before any array is allocated.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.ConditionVariable;

import com.brirolio.emf.Config;
import com.brirolio.emf.awt.Polygon;
import com.brirolio.emf.awt.Rectangle;
import com.brirolio.emf.gdi.ext.CreatePalette;
import com.brirolio.emf.gdi.ext.GDI2AngleArc;
import com.brirolio.emf.gdi.ext.GDI2ArcTo;
import com.brirolio.emf.gdi.ext.GDI2BeginPath;
import com.brirolio.emf.gdi.ext.GDI2CloseFigure;
import com.brirolio.emf.gdi.ext.GDI2EndPath;
import com.brirolio.emf.gdi.ext.GDI2FillPath;
import com.brirolio.emf.gdi.ext.GDI2GradientFill;
import com.brirolio.emf.gdi.ext.GDI2PolyBezier;
import com.brirolio.emf.gdi.ext.GDI2PolyBezierTo;
import com.brirolio.emf.gdi.ext.GDI2PolyDraw;
import com.brirolio.emf.gdi.ext.GDI2PolyPolyline;
import com.brirolio.emf.gdi.ext.GDI2PolylineTo;
import com.brirolio.emf.gdi.ext.GDI2SelectClipPath;
import com.brirolio.emf.gdi.ext.GDI2SetArcDirection;
import com.brirolio.emf.gdi.ext.GDI2SetStretchBltMode;
import com.brirolio.emf.gdi.ext.GDI2StrokeAndFillPath;
import com.brirolio.emf.gdi.ext.GDI2StrokePath;
import com.brirolio.emf.gdi.ext.LogColorSpace;
import com.brirolio.emf.gdi.ext.LogColorSpaceW;
import com.brirolio.emf.gdi.ext.PixelFormatDescriptor;
import com.brirolio.emf.gdi.ext.ResizePalette;
import com.brirolio.emf.gdi.ext.SetPaletteEntries;
import com.brirolio.emf.gdi.ext.blt.GDI2BitBlt;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Acts as the thread body and also as the listener that GDI2Bitmap reports bitmap-loading progress
 * to.
 */
public class EMFLoader implements Runnable, GDI2BitmapLoadListener, Config {
	/**
	 * Receives every parsed command, list entry, info line, progress report and the final load
	 * result.
	 */
	EMFObject file;
	/**
	 * Source of all record bytes; its eof flag ends the record loop, and its length field feeds
	 * the progress reports.
	 */
	BinInputStream in;
	/**
	 * Stored by the constructor; the parsing code here never reads it.
	 */
	private int updatefrequency;
	/**
	 * list controls only some addList calls, because many record types add their list entry
	 * unconditionally; info controls the end-of-parse info line.
	 */
	boolean errors, info, list;
	/**
	 * Set to true once readHeader sees a first record whose type is 1.
	 */
	private boolean isplaceablewmf;
	/**
	 * Starts closed; run opens it in its finally block, and start blocks on it, so the caller
	 * waits for the parse to end whether it succeeds or fails.
	 */
	private ConditionVariable mLock = new ConditionVariable(false);

	private Thread loadthread;

	/**
	 * Passed to file.hasLoaded in every progress callback; the position reported is bytesloaded
	 * minus in.length.
	 */
	private int loadsize, bytesloaded;

	/**
	 * Size of the record being parsed, including its 8-byte type and size fields, and the upper
	 * limit that checkLength allows.
	 */
	private int recordsize;

	/**
	 * The call to start() at the end runs the whole load before the constructor returns, so every
	 * field must be assigned before it.
	 */
	public EMFLoader(EMFObject file, BinInputStream in, int updatefrequency, boolean info, boolean errors, boolean list) {
		this.file = file;
		this.in = in;
		this.updatefrequency = updatefrequency;
		this.info = info;
		this.errors = errors;
		this.list = list;
		start();
	}

	/**
	 * Uses update frequency 1 and turns off info, error and list output.
	 */
	public EMFLoader(EMFObject file, BinInputStream in) {
		this(file, in, 1, false, false, false);
	}

	public EMFLoader(EMFObject file, BinInputStream in, int updatefrequency) {
		this(file, in, updatefrequency, false, false, false);
	}

	/**
	 * Wraps a plain DataInputStream in a BinInputStream before delegating.
	 */
	public EMFLoader(EMFObject file, DataInputStream fis) {
		this(file, new BinInputStream(fis));
	}

	/**
	 * Called back by GDI2Bitmap while a bitmap is loading; it forwards the same progress figures
	 * as the other two callbacks.
	 */
	@Override
	public void hasLoadedHeader() {
		file.hasLoaded(bytesloaded - in.length, loadsize);
	}

	/**
	 * The line number is ignored; each call reports the current stream position.
	 */
	@Override
	public void hasLoadedLine(int line) {
		file.hasLoaded(bytesloaded - in.length, loadsize);
	}

	/**
	 * Reports the outcome exactly once through file.loadFinished, with true meaning the load
	 * failed.
	 */
	protected void loadEMF() {
		boolean loaderror;

		if (!readHeader()) {
			loaderror = true;
		} else {
			loaderror = false;
		}

		try {
			// Because of the short-circuit, readBody is never called when the header was rejected.
			if (loaderror || !readBody()) {
				loaderror = true;
			} else {
				loaderror = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			loaderror = true;
		}

		file.loadFinished(loaderror);
	}

	/**
	 * Third progress callback, reporting the same figures as hasLoadedHeader.
	 */
	@Override
	public void loadingFinished() {
		file.hasLoaded(bytesloaded - in.length, loadsize);
	}

	/**
	 * The record body is a 16-byte bounds rectangle, a point count, and then that many points of
	 * two 32-bit ints each.
	 */
	protected void readGDI2PolyBezier() throws IOException {
		System.out.println("贝塞尔曲线 EMR_POLYBEZIER");
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());// 曲线边界框的左上角和右下角坐标矩形
		System.out.println("曲线多边形点数： ");
		int count = in.readInt();// 曲线多边形顶点数量
		// The multiply is done in long so a huge count cannot wrap to a small number: 536870912 *
		// 8 is 4294967296 as a long, but 0 as an int, which would pass the check.
		checkLength((long) count * 8);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			int x = in.readInt();
			int y = in.readInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolyBezier(bounds, poly));
	}

	/**
	 * Same layout as the 32-bit version, but each coordinate is a 16-bit value, so each point
	 * takes 4 bytes.
	 */
	protected void readGDI2PolyBezier16() throws IOException {// EMR_POLYBEZIER16
		System.out.println("贝塞尔曲线 readGDI2POLYBEZIER16");
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());// 曲线边界框的左上角和右下角坐标矩形
		System.out.println("曲线多边形点数： ");
		int count = in.readInt();// 曲线多边形顶点数量
		checkLength((long) count * 4);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			int x = in.readShortInt();
			int y = in.readShortInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolyBezier(bounds, poly));
	}

	/**
	 * Same parsing as readGDI2PolyBezier; only the command type built at the end differs.
	 */
	protected void readGDI2PolyBezierTo() throws IOException {
		System.out.println("贝塞尔曲线  GDI2PolyBezierTo");
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());// 曲线边界框的左上角和右下角坐标矩形
		System.out.println("曲线多边形点数： ");
		int count = in.readInt();// 曲线多边形顶点数量
		checkLength((long) count * 8);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			int x = in.readInt();
			int y = in.readInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolyBezierTo(bounds, poly));
	}

	/**
	 * 16-bit coordinate form of readGDI2PolyBezierTo, with 4 bytes checked per point.
	 */
	protected void readPolyBezierTo16() throws IOException {
		System.out.println("贝塞尔曲线  readPOLYBEZIERTO16");
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());// 曲线边界框的左上角和右下角坐标矩形
		System.out.println("曲线多边形点数： ");
		int count = in.readInt();// 曲线多边形顶点数量
		checkLength((long) count * 4);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			int x = in.readShortInt();
			int y = in.readShortInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolyBezierTo(bounds, poly));
	}

	/**
	 * The bounds rectangle is kept and passed to GDI2Polygon together with the points.
	 */
	protected void readPolygon() throws IOException {// EMR_POLYGON
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npoints = in.readInt();
		checkLength((long) npoints * 8);
		Polygon poly = new Polygon();
		for (int i = 0; i < npoints; i++) {
			int x = in.readInt();
			int y = in.readInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2Polygon(bounds, poly));
	}

	/**
	 * The bounds are read only to move past them; GDI2Polyline receives just the points.
	 */
	protected void readPolyline() throws IOException {// EMR_POLYLINE
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		System.out.println("多边形点数： ");
		int count = in.readInt();
		checkLength((long) count * 8);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			poly.addPoint(in.readInt(), in.readInt());
		}
		file.addCommand(new GDI2Polyline(poly));
	}

	/**
	 * Like readPolyline, except it emits GDI2PolylineTo and the bounds are not used.
	 */
	protected void readPolylineTo() throws IOException {// EMR_POLYLINETO
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npoints = in.readInt();
		checkLength((long) npoints * 8);
		Polygon poly = new Polygon();
		for (int i = 0; i < npoints; i++) {
			int x = in.readInt();
			int y = in.readInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolylineTo(poly));
	}

	/**
	 * The layout is bounds, polygon count, total point count, one point count per polygon, and
	 * then all points back to back; the per-polygon counts, not the total, decide how many points
	 * are read.
	 */
	protected void readPolyPolygon() throws IOException {// EMR_POLYPOLYGON
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npolylines = in.readInt();
		// Checks that the array of per-polygon counts, 4 bytes each, fits in the record before
		// both arrays are sized from npolylines.
		checkLength((long) npolylines * 4);
		System.out.println("多边形个数NumberOfPolylines ： " + npolylines);
		Polygon[] polygons = new Polygon[npolylines];
		int[] polylineVertixes = new int[npolylines];// 多边形点数 数组
		int count = in.readInt();
		System.out.println("所有多边形点数之和: " + count);
		long total = 0;
		for (int i = 0; i < npolylines; i++) {
			polylineVertixes[i] = in.readInt();// 多边形点数
			// Each count is checked on its own, and the long sum is checked afterwards: counts 3
			// and 4 give 7 points, which is 56 bytes and must not exceed recordsize.
			checkLength((long) polylineVertixes[i] * 8);
			total += polylineVertixes[i];
		}
		checkLength(total * 8);
		for (int i = 0; i < npolylines; i++) {
			polygons[i] = new Polygon();
			for (int j = 0; j < polylineVertixes[i]; j++) {
				int x = in.readInt();
				int y = in.readInt();
				polygons[i].addPoint(x, y);
			}
		}
		file.addCommand(new GDI2PolyPolygon(polygons));
	}

	/**
	 * Same parsing as readPolyPolygon, but the result becomes a GDI2PolyPolyline.
	 */
	protected void readPolyPolyline() throws IOException {// EMR_POLYPOLYLINE
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npolylines = in.readInt();
		checkLength((long) npolylines * 4);
		System.out.println("多边形个数NumberOfPolylines ： " + npolylines);
		int[] polylineVertixes = new int[npolylines];// 多边形点数 数组
		Polygon[] polygons = new Polygon[npolylines];
		int count = in.readInt();
		System.out.println("所有多边形点数之和: " + count);
		long total = 0;
		for (int i = 0; i < npolylines; i++) {
			polylineVertixes[i] = in.readInt();// 多边形点数
			checkLength((long) polylineVertixes[i] * 8);
			total += polylineVertixes[i];
		}
		checkLength(total * 8);
		for (int i = 0; i < npolylines; i++) {
			polygons[i] = new Polygon();
			for (int j = 0; j < polylineVertixes[i]; j++) {
				polygons[i].addPoint(in.readInt(), in.readInt());
			}
		}
		file.addCommand(new GDI2PolyPolyline(polygons));
	}

	/**
	 * 16-bit form of readPolygon, with 4 bytes per point in the length check.
	 */
	protected void readPolygon16() throws IOException {// EMR_POLYGON16
		System.out.println("EMR_POLYGON16");
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npoints = in.readInt();
		checkLength((long) npoints * 4);
		Polygon poly = new Polygon();
		for (int i = 0; i < npoints; i++) {
			int x = in.readShortInt();
			int y = in.readShortInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2Polygon(bounds, poly));
	}

	/**
	 * 16-bit form of readPolyline; the bounds are read and dropped.
	 */
	protected void readPolyline16() throws IOException {// EMR_POLYLINE16
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		System.out.println("多边形点数： ");
		int count = in.readInt();
		checkLength((long) count * 4);
		Polygon poly = new Polygon();
		for (int i = 0; i < count; i++) {
			poly.addPoint(in.readShortInt(), in.readShortInt());
		}
		file.addCommand(new GDI2Polyline(poly));
	}

	/**
	 * 16-bit form of readPolylineTo.
	 */
	protected void readPolylineTo16() throws IOException {// EMR_POLYLINETO16
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npoints = in.readInt();
		checkLength((long) npoints * 4);
		Polygon poly = new Polygon();
		for (int i = 0; i < npoints; i++) {
			int x = in.readShortInt();
			int y = in.readShortInt();
			poly.addPoint(x, y);
		}
		file.addCommand(new GDI2PolylineTo(poly));
	}

	/**
	 * 16-bit form of readPolyPolyline; both the per-polygon checks and the total check use 4 bytes
	 * per point.
	 */
	protected void readPolyPolyline16() throws IOException {// EMR_POLYPOLYLINE16
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npolylines = in.readInt();
		checkLength((long) npolylines * 4);
		System.out.println("多边形个数NumberOfPolylines ： " + npolylines);
		int[] polylineVertixes = new int[npolylines];// 多边形点数 数组
		Polygon[] polygons = new Polygon[npolylines];
		int count = in.readInt();
		System.out.println("所有多边形点数之和: " + count);
		long total = 0;
		for (int i = 0; i < npolylines; i++) {
			polylineVertixes[i] = in.readInt();// 多边形点数
			checkLength((long) polylineVertixes[i] * 4);
			total += polylineVertixes[i];
		}
		checkLength(total * 4);
		for (int i = 0; i < npolylines; i++) {
			polygons[i] = new Polygon();
			for (int j = 0; j < polylineVertixes[i]; j++) {
				polygons[i].addPoint(in.readShortInt(), in.readShortInt());
			}
		}
		file.addCommand(new GDI2PolyPolyline(polygons));
	}

	/**
	 * 16-bit form of readPolyPolygon, with the same checks as the other 16-bit multi-shape
	 * readers.
	 */
	protected void readPolyPolygon16() throws IOException {// EMR_POLYPOLYGON16
		Rect bounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		int npolylines = in.readInt();
		checkLength((long) npolylines * 4);
		System.out.println("多边形个数NumberOfPolylines ： " + npolylines);
		Polygon[] polygons = new Polygon[npolylines];
		int[] polylineVertixes = new int[npolylines];// 多边形点数 数组
		int count = in.readInt();
		System.out.println("所有多边形点数之和: " + count);
		long total = 0;
		for (int i = 0; i < npolylines; i++) {
			polylineVertixes[i] = in.readInt();// 多边形点数
			checkLength((long) polylineVertixes[i] * 4);
			total += polylineVertixes[i];
		}
		checkLength(total * 4);
		for (int i = 0; i < npolylines; i++) {
			polygons[i] = new Polygon();
			for (int j = 0; j < polylineVertixes[i]; j++) {
				polygons[i].addPoint(in.readShortInt(), in.readShortInt());
			}
		}
		file.addCommand(new GDI2PolyPolygon(polygons));
	}

	/**
	 * Each case has to consume exactly the bytes of its record after the 8-byte header, or every
	 * later record is read from the wrong offset. Returns true only from the end-of-file record;
	 * running out of input returns false.
	 */
	protected boolean readBody() throws IOException {
		boolean ioerror = false;

		int cmdtype, size, x, y;

		while (!in.eof) {
			cmdtype = in.readInt();
			size = in.readInt();// 记录大小
			// Must be set before any case runs, because checkLength in the readers and the cases
			// compares against it.
			recordsize = size;
			switch (cmdtype) {

			case 2:
				file.addList("EMR_POLYBEZIER");
				readGDI2PolyBezier();
				break;
			case 3:
				if (list)
					file.addList("Polygon");
				readPolygon();// 画多边形
				break;
			case 4:
				if (list)
					file.addList("Polyline");
				readPolyline();
				break;
			case 5:
				file.addList("EMR_POLYBEZIERTO");
				readGDI2PolyBezierTo();
				break;
			case 6:
				readPolylineTo();
				break;
			case 7:
				file.addList("EMR_POLYPOLYLINE");
				readPolyPolyline();
				break;
			case 8:
				file.addList("EMR_POLYPOLYGON");
				readPolyPolygon();
				break;
			case 9:
				if (list)
					file.addList("SetWindowExt ");

				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2SetWindowExt(x, y));// 逻辑单位

				break;
			case 10:
				System.out.println("EMR_SETWINDOWORGEX");
				if (list)
					file.addList("SetWindowOrg ");
				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2SetWindowOrg(x, y));
				break;
			case 11:
				if (list)
					file.addList("SetViewportExt");
				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2SetViewportExt(x, y));
				break;
			case 12:
				if (list)
					file.addList("EMR_SETVIEWPORTORGEX");
				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2SetViewportOrg(x, y));
				break;

			// Both values are read only to keep the stream aligned; no command is emitted.
			case 13:
				file.addList("EMR_SETBRUSHORGEX");
				in.readInt();
				in.readInt();
				break;

			// Ends parsing: it clears the loading flag and wakes any thread waiting on file's
			// monitor. It returns true, because ioerror is never set.
			case 14:
				file.addList("EMR_EOF");
				file.setLoading(false);
				synchronized (file) {
					file.notify();
				}
				if (info)
					file.addInfo("End of parsing");

				in.skip(size - 8);
				return !ioerror;

			case 15:
				if (list)
					file.addList("SetPixel");
				// Two 32-bit coordinates, then a color stored as red, green and blue bytes
				// followed by one padding byte.
				int x1 = in.readInt();
				int y1 = in.readInt();
				x = in.readByte();
				y = in.readByte();
				int z = in.readByte();
				in.skip(1);
				file.addCommand(new GDI2SetPixel(x1, y1, Color.rgb(x, y, z)));
				break;

			case 16:
				file.addList("EMR_SETMAPPERFLAGS");

				in.readInt();
				break;

			case 17:
				if (list)
					file.addList("SetMapMode");

				x = in.readInt();
				file.addCommand(new GDI2SetMapMode(x));
				break;

			case 18:
				if (list)
					file.addList("SetBKMode");

				x = in.readInt();
				file.addCommand(new GDI2SetBKMode(x));
				break;

			case 19:
				if (list)
					file.addList("SetPolyFillMode: ");

				x = in.readInt();
				file.addCommand(new GDI2SetPolyFillMode(x));
				break;

			case 20:
				if (list)
					file.addList("SetROP2: ");

				x = in.readInt();

				file.addCommand(new GDI2SetROP2(x));

				break;

			case 21:
				file.addList("EMR_SETSTRETCHBLTMODE");

				x = in.readInt();
				file.addCommand(new GDI2SetStretchBltMode(x));

				break;

			case 22:
				if (list)
					file.addList("SetTextAlign");

				x = in.readInt();

				file.addCommand(new GDI2SetTextAlign(x));

				break;

			// Twelve 16-bit fields, 24 bytes in all, are consumed and dropped.
			case 23:
				file.addList("EMR_SETCOLORADJUSTMENT");

				in.readShortInt();// ca.caSize
				in.readShortInt();// ca.caFlags
				in.readShortInt();// ca.caIlluminantIndex
				in.readShortInt();// ca.caRedGamma
				in.readShortInt();// ca.caGreenGamma
				in.readShortInt();// ca.caBlueGamma
				in.readShortInt();// ca.caReferenceBlack
				in.readShortInt();// ca.caReferenceWhite
				in.readShortInt();// ca.caContrast
				in.readShortInt();// ca.caBrightness
				in.readShortInt();// ca.caColorfulness;
				in.readShortInt();// ca.caRedGreenTint;

				break;

			case 24:
				if (list)
					file.addList("SetTextColor");

				// The color bytes come in the order red, green, blue, then a padding byte that is
				// skipped.
				x = in.readByte();
				y = in.readByte();
				z = in.readByte();
				in.skip(1);
				file.addCommand(new GDI2SetTextColor(Color.rgb(x, y, z)));
				break;
			case 25:
				if (list)
					file.addList("SetBKColor");

				x = in.readByte();
				y = in.readByte();
				z = in.readByte();
				in.skip(1);

				file.addCommand(new GDI2SetBKColor(Color.rgb(x, y, z)));

				break;

			case 26:
				if (list)
					file.addList("OffsetClipRgn");
				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2OffsetClipRgn(x, y));
				break;

			case 27:
				if (list)
					file.addList("MoveTo");
				x = in.readInt();
				y = in.readInt();
				file.addCommand(new GDI2MoveTo(x, y));

				break;

			// This record type carries no payload beyond its header.
			case 28:
				file.addList("EMR_SETMETARGN");

				break;

			case 29:
				if (list)
					file.addList("ExcludeClipRect");

				int left, top, right, bottom;

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				file.addCommand(new GDI2ExcludeClipRect(left, top, right, bottom));
				break;

			case 30:
				if (list)
					file.addList("IntersectClipRect");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				file.addCommand(new GDI2IntersectClipRect(left, top, right, bottom));

				break;

			// The four scale values are read in numerator, denominator order for x and then for y.
			case 31:
				file.addList("EMR_SCALEVIEWPORTEXTEX");

				int xNum = in.readInt();
				int xDenom = in.readInt();
				int yNum = in.readInt();
				int yDenom = in.readInt();

				file.addCommand(new GDI2ScaleViewportExt(xNum, xDenom, yNum, yDenom));

				break;

			case 32:
				if (list)
					file.addList("ScaleWindowExt");

				xNum = in.readInt();
				xDenom = in.readInt();
				yNum = in.readInt();
				yDenom = in.readInt();
				file.addCommand(new GDI2ScaleWindowExt(xNum, yNum, xDenom, yDenom));

				break;

			case 33:
				if (list)
					file.addList("SaveDC");

				file.addCommand(new GDI2SaveDC());
				break;

			case 34:
				if (list)
					file.addList("RestoreDC");

				x = in.readInt();
				file.addCommand(new GDI2RestoreDC(x));
				break;

			// Six 32-bit values are read and dropped, with no transform command emitted.
			case 35:
				file.addList("EMR_SETWORLDTRANSFORM");

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				break;

			// Seven 32-bit values are read and dropped here, one more than for type 35.
			case 36:
				file.addList("EMR_MODIFYWORLDTRANSFORM");

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();
				in.readInt();
				break;

			case 37:
				if (list)
					file.addList("SelectObject ");
				int lhObject = in.readInt();
				file.addCommand(new GDI2SelectObject(lhObject));
				break;

			// The handle and the int after the width are read but not used; the pen command is
			// built with a second argument of 0.
			case 38:
				if (list)
					file.addList("CreatePen");
				System.out.println(38);
				int penHandle = in.readInt();
				int penStyle = in.readInt();
				int penWidth = in.readInt();
				in.readInt();
				int redColorRef = in.readByte();
				int greenColorRef = in.readByte();
				int blueColorRef = in.readByte();
				in.skip(1);
				file.addCommand(new GDI2CreateObject(new GDI2Pen(penStyle, penWidth, Color.rgb(redColorRef, greenColorRef, blueColorRef)), 0));
				break;

			case 39:
				if (list)
					file.addList("CreateBrush");

				int brushHandle = in.readInt();
				int brushStyle = in.readInt();
				int brushColorRefRed = in.readByte();
				int brushColorRefGreen = in.readByte();
				int brushColorRefBlue = in.readByte();
				in.skip(1);
				int brushHatch = in.readInt();
				GDI2Object brushObject = null;

				// Style 0 gives a solid colored brush, 1 a brush built without a color, and 2 a
				// hatched brush in the given color. Any other style still emits a create command,
				// holding a plain GDI2Object.
				switch (brushStyle) {
				case 0:
					brushObject = new GDI2Brush(Color.rgb(brushColorRefRed, brushColorRefGreen, brushColorRefBlue));
					break;
				case 1:
					brushObject = new GDI2Brush();
					break;
				case 2:
					brushObject = new GDI2Brush(brushHatch, Color.rgb(brushColorRefRed, brushColorRefGreen, brushColorRefBlue));
					break;
				default:
					brushObject = new GDI2Object();
					break;
				}

				file.addCommand(new GDI2CreateObject(brushObject));

				break;

			case 40:
				if (list)
					file.addList("DeleteObject ");

				int ihObject = in.readInt();
				file.addCommand(new GDI2DeleteObject(ihObject));

				break;

			case 41:
				file.addList("EMR_ANGLEARC");

				int centerX = in.readInt();
				int centerY = in.readInt();
				int radius = in.readInt();
				// The start angle and the sweep angle are 32-bit floats, unlike the integer fields
				// before them.
				float fAngle = in.readFloat();
				float fSweepAngle = in.readFloat();

				file.addCommand(new GDI2AngleArc(centerX, centerY, radius, fAngle, fSweepAngle));

				break;

			case 42:
				if (list)
					file.addList("Ellipse");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				file.addCommand(new GDI2Ellipse(left, top, right, bottom));

				break;
			case 43:
				if (list)
					file.addList("Rectangle");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				file.addCommand(new GDI2Rectangle(left, top, right, bottom));

				break;

			case 44:
				file.addList("EMR_ROUNDRECT");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int width = in.readInt();
				int height = in.readInt();
				file.addCommand(new GDI2RoundRect(left, top, right, bottom, width, height));
				break;

			case 45:
				file.addList("EMR_ARC");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int xStartArc = in.readInt();
				int yStartArc = in.readInt();
				int xEndArc = in.readInt();
				int yEndArc = in.readInt();

				file.addCommand(new GDI2Arc(left, top, right, bottom, xStartArc, yStartArc, xEndArc, yEndArc));
				break;

			case 46:
				if (list)
					file.addList("Chord (not correctly supported)");
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int xStartChord = in.readInt();
				int yStartChord = in.readInt();
				int xEndChord = in.readInt();
				int yEndChord = in.readInt();
				file.addCommand(new GDI2Chord(left, top, right, bottom, xStartChord, yStartChord, xEndChord, yEndChord));
				break;

			case 47:
				if (list)
					file.addList("Pie");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int xStartPie = in.readInt();
				int yStartPie = in.readInt();
				int xEndPie = in.readInt();
				int yEndPie = in.readInt();
				file.addCommand(new GDI2Pie(left, top, right, bottom, xStartPie, yStartPie, xEndPie, yEndPie));

				break;

			// The palette handle is read and dropped.
			case 48:
				file.addList("EMR_SELECTPALETTE");
				in.readInt();
				break;

			case 49:
				file.addList("EMR_CREATEPALETTE");

				// The palette handle and one 16-bit field are skipped; the 16-bit value after them
				// is the entry count.
				in.readInt();

				in.readShortInt();

				int numberOfEntries = in.readShortInt();
				checkLength((long) numberOfEntries * 4);

				int[] paletteEntries = new int[numberOfEntries];

				// Each 4-byte entry is read as one dropped byte followed by blue, green and red,
				// which are recombined with Color.rgb.
				for (int i = 0; i < numberOfEntries; i++) {
					in.readByte();// peFlags

					int blue = in.readByte();
					int green = in.readByte();
					int red = in.readByte();

					paletteEntries[i] = Color.rgb(red, green, blue);
				}
				file.addCommand(new CreatePalette(paletteEntries));
				break;

			// The first int is skipped; after it come the starting index and a 32-bit entry count,
			// and the entries are read as in type 49.
			case 50:
				in.readInt();

				int startIndex = in.readInt();

				numberOfEntries = in.readInt();
				checkLength((long) numberOfEntries * 4);

				paletteEntries = new int[numberOfEntries];

				for (int i = 0; i < numberOfEntries; i++) {
					in.readByte();// peFlags

					int blue = in.readByte();
					int green = in.readByte();
					int red = in.readByte();

					paletteEntries[i] = Color.rgb(red, green, blue);
				}

				file.addCommand(new SetPaletteEntries(startIndex, paletteEntries));

				break;

			case 51:
				int ihPal = in.readInt();
				numberOfEntries = in.readInt();
				file.addCommand(new ResizePalette(ihPal, numberOfEntries));
				break;

			// Consumes nothing beyond the 8-byte header.
			case 52:
				break;

			// All fields are read to stay aligned, but no command is emitted.
			case 53:
				file.addList("EMR_EXTFLOODFILL");

				int xStart = in.readInt();
				int yStart = in.readInt();
				int redFlood = in.readByte();
				int greenFlood = in.readByte();
				int blueFlood = in.readByte();
				in.skip(1);
				in.readInt();// FloodFill Mode
				break;

			case 54:
				if (list)
					file.addList("LineTo");
				System.out.println("EMR_LINETO");
				int xLine = in.readInt();
				int yLine = in.readInt();

				file.addCommand(new GDI2LineTo(xLine, yLine));

				break;

			case 55:
				file.addList("EMR_ARCTO");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int xRadial1 = in.readInt();
				int yRadial1 = in.readInt();
				int xRadial2 = in.readInt();
				int yRadial2 = in.readInt();

				file.addCommand(new GDI2ArcTo(left, top, right, bottom, xRadial1, yRadial1, xRadial2, yRadial2));

				break;

			// Each point needs 9 bytes, 8 for its coordinates and 1 for its type byte, and all
			// points come before all type bytes.
			case 56:
				file.addList("EMR_POLYDRAW");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				int numPoints = in.readInt();
				checkLength((long) numPoints * 9);

				Point[] aPoints = new Point[numPoints];
				for (int i = 0; i < numPoints; i++) {
					aPoints[i] = new Point(in.readInt(), in.readInt());
				}

				int[] abTypes = new int[numPoints];
				for (int i = 0; i < numPoints; i++) {
					abTypes[i] = in.readByte();
				}
				// 28 is the 8-byte header plus 16 bytes of bounds and 4 bytes of count. For 3
				// points in a 56-byte record, 28 + 27 = 55, so 1 padding byte is skipped.
				in.skip(size - 28 - numPoints * 9);

				file.addCommand(new GDI2PolyDraw(aPoints, abTypes));
				break;
			case 57:
				file.addList("EMR_SETARCDIRECTION");

				int arcDirection = in.readInt();

				file.addCommand(new GDI2SetArcDirection(arcDirection));

				break;
			case 58:
				file.addList("EMR_SETMITERLIMIT");
				System.out.println("EMR_SETMITERLIMIT");
				in.readInt();// eMiterLimit
				break;

			case 59:
				file.addList("EMR_BEGINPATH");
				file.addCommand(new GDI2BeginPath());
				break;

			case 60:
				file.addList("EMR_ENDPATH");
				file.addCommand(new GDI2EndPath());
				break;

			case 61:
				file.addList("EMR_CLOSEFIGURE");
				file.addCommand(new GDI2CloseFigure());
				break;

			case 62:
				file.addList("EMR_FILLPATH");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				file.addCommand(new GDI2FillPath(new Rect(left, top, right, bottom)));
				break;

			case 63:
				file.addList("EMR_STROKEANDFILLPATH");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				file.addCommand(new GDI2StrokeAndFillPath(new Rect(left, top, right, bottom)));
				break;
			case 64:
				file.addList("EMR_STROKEPATH");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				file.addCommand(new GDI2StrokePath(new Rect(left, top, right, bottom)));
				break;

			// Only a list entry is added; no command is emitted.
			case 65:
				file.addList("EMR_FLATTENPATH");
				break;

			case 66:
				break;

			case 67:
				int regionMode = in.readInt();

				file.addCommand(new GDI2SelectClipPath(regionMode));
				break;
			case 68:
				break;

			// The switch has only a default path, so every identifier is handled the same way:
			// cbComment - 4 bytes are read and dropped. A cbComment below 4 fails the length
			// check.
			case 70:
				int cbComment = in.readInt();
				int identifier = in.readInt();
				switch (identifier) {
				case 0x00000002:
				default:
					checkLength((long) cbComment - 4);
					byte[] data = new byte[cbComment - 4];
					in.read(data);
				}
				break;

			// After bounds, cbRgnData and iType, exactly cbRgnData bytes of region data are
			// consumed. For 70, two 32-byte groups of eight ints are read and the remaining 6
			// bytes are skipped.
			case 71:
				int rclLeft = in.readInt();
				int rclTop = in.readInt();
				int rclRight = in.readInt();
				int rclBottom = in.readInt();

				int cbRgnData = in.readInt();
				checkLength(cbRgnData);
				int iType = in.readInt();

				for (int i = 0; i < cbRgnData / 32; i++) {
					int rectLeft = in.readInt();
					int rectTop = in.readInt();
					int rectRight = in.readInt();
					int rectBottom = in.readInt();
					int rectTopLeft = in.readInt();
					int rectTopRight = in.readInt();
					int rectBottomLeft = in.readInt();
					int rectBottomRight = in.readInt();
				}
				in.skip(cbRgnData % 32);

				break;

			// Same as type 71, with two more ints before the region data.
			case 72:
				rclLeft = in.readInt();
				rclTop = in.readInt();
				rclRight = in.readInt();
				rclBottom = in.readInt();

				cbRgnData = in.readInt();
				checkLength(cbRgnData);
				iType = in.readInt();
				int nCount = in.readInt();
				int nRgnSize = in.readInt();

				for (int i = 0; i < cbRgnData / 32; i++) {
					int rectLeft = in.readInt();
					int rectTop = in.readInt();
					int rectRight = in.readInt();
					int rectBottom = in.readInt();
					int rectTopLeft = in.readInt();
					int rectTopRight = in.readInt();
					int rectBottomLeft = in.readInt();
					int rectBottomRight = in.readInt();
				}
				in.skip(cbRgnData % 32);

				break;

			// Bounds, a size, and then the region data, consumed the same way as in type 71.
			case 73:
				rclLeft = in.readInt();
				rclTop = in.readInt();
				rclRight = in.readInt();
				rclBottom = in.readInt();

				cbRgnData = in.readInt();
				checkLength(cbRgnData);

				for (int i = 0; i < cbRgnData / 32; i++) {
					int rectLeft = in.readInt();
					int rectTop = in.readInt();
					int rectRight = in.readInt();
					int rectBottom = in.readInt();
					int rectTopLeft = in.readInt();
					int rectTopRight = in.readInt();
					int rectBottomLeft = in.readInt();
					int rectBottomRight = in.readInt();
				}
				in.skip(cbRgnData % 32);

				break;

			case 74:
				rclLeft = in.readInt();
				rclTop = in.readInt();
				rclRight = in.readInt();
				rclBottom = in.readInt();

				cbRgnData = in.readInt();
				checkLength(cbRgnData);

				for (int i = 0; i < cbRgnData / 32; i++) {
					int rectLeft = in.readInt();
					int rectTop = in.readInt();
					int rectRight = in.readInt();
					int rectBottom = in.readInt();
					int rectTopLeft = in.readInt();
					int rectTopRight = in.readInt();
					int rectBottomLeft = in.readInt();
					int rectBottomRight = in.readInt();
				}
				in.skip(cbRgnData % 32);
				break;

			// No bounds here; the size and iType come first, and then the region data.
			case 75:
				cbRgnData = in.readInt();
				checkLength(cbRgnData);
				iType = in.readInt();

				for (int i = 0; i < cbRgnData / 32; i++) {
					int rectLeft = in.readInt();
					int rectTop = in.readInt();
					int rectRight = in.readInt();
					int rectBottom = in.readInt();
					int rectTopLeft = in.readInt();
					int rectTopRight = in.readInt();
					int rectBottomLeft = in.readInt();
					int rectBottomRight = in.readInt();
				}
				in.skip(cbRgnData % 32);
				break;

			// GDI2BitBlt reads its own fields from the stream, using the record size passed to it.
			case 76:
				file.addCommand(new GDI2BitBlt(in,size));

				break;

			case 77:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				int xDest = in.readInt();
				int yDest = in.readInt();
				int widthDest = in.readInt();
				int heightDest = in.readInt();
				int bitBltRasterOperation = in.readInt();
				in.readInt();// Source X
				in.readInt();// Source Y
				// 2D affine matrix
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();// Color-ref
				in.readInt();// Usage Src
				in.readInt();// Offset Dib Src
				in.readInt();// Size Dib Src
				in.readInt();// Offset Bitmap Src
				in.readInt();// Size Bitmap Src

				// The fixed fields are 23 ints, 92 bytes, plus the 8-byte header, which gives 100;
				// whatever follows in the record is skipped.
				in.skip(size - 100);
				break;

			case 78:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				xDest = in.readInt();
				yDest = in.readInt();

				int cxDest = in.readInt();
				int cyDest = in.readInt();

				bitBltRasterOperation = in.readInt();
				in.readInt();// Source X
				in.readInt();// Source Y
				// 2D affine matrix
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();// Color-ref
				in.readInt();// Usage Src
				in.readInt();// Offset Dib Src
				in.readInt();// Size Dib Src
				in.readInt();// Offset Bitmap Src
				in.readInt();// Size Bitmap Src
				// Same 100-byte fixed part as type 77, with the destination size read into cxDest
				// and cyDest.
				in.skip(size - 100);
				break;

			case 79:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				// The three destination points are read and printed only.
				for (int i = 0; i < 3; i++) {
					final int x3 = in.readInt();
					final int y3 = in.readInt();
					System.out.println(" [x=" + x3 + ", y=" + y3);
				}

				int xSrc = in.readInt();
				int ySrc = in.readInt();
				cxDest = in.readInt();
				cyDest = in.readInt();

				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				// 4 bounds ints, 6 point ints, 4 source ints and 17 more ints make 124 bytes, plus
				// the 8-byte header gives 132.
				in.skip(size - 132);
				break;

			case 80:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				xDest = in.readInt();
				yDest = in.readInt();
				xSrc = in.readInt();
				ySrc = in.readInt();
				cxDest = in.readInt();
				cyDest = in.readInt();

				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();

				// 16 ints, 64 bytes, plus the 8-byte header gives 72; the rest of the record is
				// skipped.
				in.skip(size - 72);
				break;

			case 81:
				if (list)
					file.addList("StretchDIBits");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				xDest = in.readInt();
				yDest = in.readInt();
				xSrc = in.readInt();
				ySrc = in.readInt();

				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();

				bitBltRasterOperation = in.readInt();
				cxDest = in.readInt();
				cyDest = in.readInt();
				// Everything after the fixed 80 bytes (18 ints plus the header) is handed over as
				// bitmap data. This must happen before the GDI2Bitmap below is built from in.
				in.initBitmapArray(size - 80);

				// Passing this makes the bitmap's progress callbacks reach file.hasLoaded.
				GDI2Bitmap bmp = new GDI2Bitmap(in, this);

				file.addCommand(new GDI2StretchBlt(0, xSrc, ySrc, xDest, yDest, cxDest, cyDest, bitBltRasterOperation, bmp));

				break;

			case 82:
				int iFont = in.readInt();
				height = in.readInt();
				width = in.readInt();
				int escapement = in.readInt();
				int orientation = in.readInt();

				// The italic, underline and strike-out flags are separate bytes, and any nonzero
				// value counts as true.
				int weight = in.readInt(); /* 400 = normal, 700 = bold */

				boolean italic = false; /* FALSE or TRUE. */
				if (in.readByte() != 0)
					italic = true;
				boolean underline = false; /* FALSE or TRUE. */
				if (in.readByte() != 0)
					underline = true;
				boolean strikeOut = false;/* FALSE or TRUE. */
				if (in.readByte() != 0)
					strikeOut = true;
				int charSet = in.readByte();
				int outPrecision = in.readByte();
				int clipPrecision = in.readByte();
				int quality = in.readByte();
				int pitchAndFamily = in.readByte();
				// The face name is a 64-byte UTF-16LE field, so 32 characters; trim also removes
				// the trailing NUL characters, since they are below the space character.
				byte[] data = new byte[64];// facename[LF_FACESIZE]
				in.read(data);
				String faceName = new String(data, "UTF-16LE").trim();
				System.out.println("facename: " + faceName);

				// The fixed font fields end at byte 104 of the record; any extra bytes are
				// skipped.
				if (size > 104) {
					in.skip(size - 104);
				}

				file.addCommand(new GDI2CreateObject(new GDI2Font(height, escapement, weight, italic, underline, strikeOut, (byte) pitchAndFamily, faceName)));

				break;

			// The fixed part of this record ends 76 bytes from its start, and offString and offDx
			// are offsets from that start.
			case 83:
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				int ptlReference_X = in.readInt();
				int ptlReference_Y = in.readInt();
				int nChars = in.readInt();
				int offString = in.readInt();
				int loefOptions = in.readInt();
				System.out.println("rect: [left: " + in.readInt() + ", " + in.readInt() + ", " + in.readInt() + ", " + in.readInt());
				int offDx = in.readInt();

				// Moves from the end of the fixed part to the string offset, then reads one byte
				// per character.
				in.skip(offString - 76);
				checkLength(nChars);
				byte[] s = new byte[nChars];
				in.read(s);
				// Skips to the spacing array, then reads and prints one int per character.
				in.skip(offDx - offString - nChars);

				for (int i = 0; i < nChars; i++) {
					System.out.println(" space " + in.readInt());
				}
				break;
			// Same fixed part as type 83, but each character takes 2 bytes.
			case 84:
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				rclBottom = in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				ptlReference_X = in.readInt();
				ptlReference_Y = in.readInt();
				nChars = in.readInt();
				offString = in.readInt();
				loefOptions = in.readInt();
				System.out.println("rect: [left: " + in.readInt() + ", " + in.readInt() + ", " + in.readInt() + ", " + in.readInt());
				offDx = in.readInt();
				in.skip(offString - 76);
				checkLength((long) nChars * 2);
				s = new byte[nChars * 2];
				in.read(s);
				// Skips everything from the end of the string to the end of the record, including
				// the spacing array.
				in.skip(size - offString - nChars * 2);

				break;

			case 85:
				readGDI2PolyBezier16();
				break;
			case 86:
				if (list)
					file.addList("Polygon");
				readPolygon16();
				break;
			case 87:
				if (list)
					file.addList("Polyline");
				readPolyline16();
				break;
			case 88:
				readPolyBezierTo16();
				break;
			case 89:
				readPolylineTo16();
				break;
			case 90:
				readPolyPolyline16();
				break;
			case 91:
				readPolyPolygon16();
				break;

			// 16-bit form of the type 56 record: each point takes 4 bytes plus 1 type byte.
			case 92:
				in.readInt();// rclBounds Left

				in.readInt();// rclBounds top

				in.readInt();// rclBounds right

				in.readInt();// rclBounds bottom

				numberOfEntries = in.readInt();
				checkLength((long) numberOfEntries * 4);

				aPoints = new Point[numberOfEntries];
				for (int i = 0; i < numberOfEntries; i++) {
					aPoints[i] = new Point(in.readShortInt(), in.readShortInt());
				}

				abTypes = new int[numberOfEntries];
				for (int i = 0; i < numberOfEntries; i++) {
					abTypes[i] = in.readByte();
				}
				// Skips padding: 28 fixed bytes plus 5 bytes per point. For 3 points in a 44-byte
				// record, 1 byte is skipped.
				in.skip(size - 28 - numberOfEntries * 5);

				file.addCommand(new GDI2PolyDraw(aPoints, abTypes));
				break;
			// Six 32-bit values are read and dropped.
			case 93:
				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				break;

			// Six 32-bit values are read and dropped, as for type 93.
			case 94:
				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				in.readInt();

				break;

			// The first five ints are read and dropped; the pen style and width follow them.
			case 95:
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();

				penStyle = in.readInt();
				penWidth = in.readInt();
				in.readInt();
				redColorRef = in.readByte();
				greenColorRef = in.readByte();
				blueColorRef = in.readByte();
				in.skip(1);
				in.readInt();
				int numStyleEntries = in.readInt();
				checkLength((long) numStyleEntries * 4);
				for (int i = 0; i < numStyleEntries; i++) {
					in.readInt();// aStyleEntry
				}
				bmp = null;
				// 52 is the 8-byte header plus eleven 4-byte fixed fields, and each style entry
				// adds 4 bytes. With 2 entries that is 60, so a 60-byte record carries no bitmap.
				int bmphl = numStyleEntries * 4 + 52;
				if ((size - bmphl) > 0) {
					{
						in.initBitmapArray(size - bmphl);
						bmp = new GDI2Bitmap(in, this);
					}
				}

				// A loaded bitmap makes this a brush built from the bitmap and the pen style;
				// otherwise a solid pen is created from the style, width and color.
				if (bmp != null && bmp.isLoaded()) {
					file.addCommand(new GDI2CreateObject(new GDI2Brush(bmp, penStyle)));
				} else {
					file.addCommand(new GDI2CreateObject(new GDI2Pen(penStyle, penWidth, Color.rgb(redColorRef, greenColorRef, blueColorRef))));
				}
				break;

			case 96:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();

				int iMode = in.readInt();
				// The scales are read with readInt and widened to float.
				float eXScale = in.readInt();
				float eYScale = in.readInt();
				int cStrings = in.readInt();
				checkLength((long) cStrings * 40);

				// posIt starts at 36, the offset just after the fixed fields. It grows by 40 for
				// each text entry and by the string length, and a skip happens only when an offset
				// lies beyond it.
				int posIt = 36;

				for (int i = 0; i < cStrings; i++) {
					in.readInt();

					in.readInt();

					int chars = in.readInt();
					checkLength(chars);

					offString = in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					offDx = in.readInt();

					posIt = posIt + 40;

					if (offString > posIt) {
						in.skip(offString - posIt);
					}

					s = new byte[chars];
					in.read(s);

					posIt = posIt + chars;

					if (offDx > posIt) {
						in.skip(offDx - posIt);
					}

					// One spacing int per character is read and dropped.
					for (int j = 0; j < chars; j++) {
						in.readInt();
					}
				}
				break;

			// Same parsing as type 96; no command is emitted for either.
			case 97:
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				iMode = in.readInt();
				eXScale = in.readInt();
				eYScale = in.readInt();
				cStrings = in.readInt();
				checkLength((long) cStrings * 40);
				posIt = 36;

				for (int i = 0; i < cStrings; i++) {
					in.readInt();

					in.readInt();

					int chars = in.readInt();
					checkLength(chars);

					offString = in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					in.readInt();

					offDx = in.readInt();

					posIt = posIt + 40;

					if (offString > posIt) {
						in.skip(offString - posIt);
					}

					s = new byte[chars];
					in.read(s);

					posIt = posIt + chars;

					if (offDx > posIt) {
						in.skip(offDx - posIt);
					}

					for (int j = 0; j < chars; j++) {
						in.readInt();
					}
				}
				break;

			case 98:
				left = in.readInt();

				break;

			// LogColorSpace reads its own fields from the stream; the object is not kept.
			case 99:
				LogColorSpace logcolorspace = new LogColorSpace(in);
				break;

			case 100:
				in.readInt();
				break;

			case 101:
				in.readInt();
				break;

			// A length-prefixed block, checked against the record size, then read and dropped.
			case 102:
				cbComment = in.readInt();
				checkLength(cbComment);
				data = new byte[cbComment];
				in.read(data);
				break;

			// Bounds followed by a length-prefixed block, read and dropped.
			case 103:
				left = in.readInt();

				top = in.readInt();

				right = in.readInt();

				bottom = in.readInt();
				cbComment = in.readInt();
				checkLength(cbComment);
				data = new byte[cbComment];
				in.read(data);
				break;

			case 104:
				PixelFormatDescriptor pfd = new PixelFormatDescriptor(in);
				break;

			// Three ints and four skipped bytes consume 16 bytes in all.
			case 111:
				left = in.readInt();

				right = in.readInt();

				bottom = in.readInt();

				in.skip(4);

				break;

			// The two blocks, of offBmiSrc and then cbBmiSrc bytes, are each bounded by the record
			// size, read and dropped.
			case 112:
				int cbFormat =in.readInt();
				int offBmiSrc = in.readInt();
				int cbBmiSrc = in.readInt();
				checkLength(offBmiSrc);
				checkLength(cbBmiSrc);
				data = new byte[offBmiSrc];
				in.read(data);
				data = new byte[cbBmiSrc];
				in.read(data);
				break;

			case 113:
				cbFormat =in.readInt();
				offBmiSrc = in.readInt();
				cbBmiSrc = in.readInt();
				checkLength(offBmiSrc);
				checkLength(cbBmiSrc);
				data = new byte[offBmiSrc];
				in.read(data);
				data = new byte[cbBmiSrc];
				in.read(data);
				break;

			// Consumes the record and then aborts the parse; loadEMF turns the exception into a
			// failed load.
			case 114:
				in.skip(size - 8);
				throw new IOException("not support");

			case 115:
				iMode = in.readInt();
				break;

			// After the fixed fields, in.length is handed to initBitmapArray; the GDI2Bitmap built
			// from it is not added as a command.
			case 116:
				if (list)
					file.addList("StretchDIBits");

				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				xDest = in.readInt();
				yDest = in.readInt();
				cxDest = in.readInt();
				cyDest = in.readInt();
				redColorRef = in.readByte();

				greenColorRef = in.readByte();

				blueColorRef = in.readByte();
				in.skip(1);
				xSrc = in.readInt();
				ySrc = in.readInt();
				int cxSrc = in.readInt();
				int cySrc = in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				redColorRef = in.readByte();
				greenColorRef = in.readByte();
				blueColorRef = in.readByte();
				in.skip(1);
				left = in.readInt();
				top = in.readInt();
				right = in.readInt();
				bottom = in.readInt();
				xDest = in.readInt();
				yDest = in.readInt();
				cxSrc = in.readInt();

				in.initBitmapArray(in.length);

				new GDI2Bitmap(in, this);
				break;

			// GDI2GradientFill reads its own fields from the stream.
			case 118:
				file.addCommand(new GDI2GradientFill(in));
				break;

			// Same block handling as types 112 and 113, after an identifier int.
			case 121:
				identifier = in.readInt();
				int offBmiSrc1 = in.readInt();
				int cbBmiSrc1 = in.readInt();
				checkLength(offBmiSrc1);
				checkLength(cbBmiSrc1);
				data = new byte[offBmiSrc1];
				in.read(data);
				data = new byte[cbBmiSrc1];
				in.read(data);
				break;

			// LogColorSpaceW reads its own fields between two dropped ints, then two
			// length-checked blocks are read and dropped.
			case 122:
				in.readInt();
				@SuppressWarnings("unused")
				LogColorSpaceW colorSpaceW = new LogColorSpaceW(in);
				in.readInt();

				int cbBmi = in.readInt();

				int cbBits = in.readInt();
				checkLength(cbBmi);
				checkLength(cbBits);
				data = new byte[cbBmi];
				in.read(data);
				data = new byte[cbBits];
				in.read(data);
				break;

			default:
				// skip the rest of an unhandled record
				in.skip(size - 8);
				break;
			}
		}
		// Reached when the stream ends without an end-of-file record, which loadEMF reports as a
		// failed load.
		return false;
	}

	/**
	 * Rejects negative sizes and any size larger than the whole record, header included. With
	 * recordsize 40, 5 points at 8 bytes pass, but 6 points, which need 48 bytes, throw.
	 */
	private void checkLength(long bytes) throws IOException {
		if (bytes < 0 || bytes > recordsize) {
			throw new IOException("invalid record length");
		}
	}

	/**
	 * Accepts the stream only if the first record has type 1, the signature and version fields
	 * match the fixed values, and no IOException occurs. Every failure returns false instead of
	 * throwing.
	 */
	protected boolean readHeader() {
		Dimension size = new Dimension();
		try {
			int header = in.readInt();
			int x, y;

			// EMF header record
			if (header == 1) {
				isplaceablewmf = true;

				int start = in.readInt();
				x = in.readInt();
				y = in.readInt();
				// The bounds are stored as corner coordinates and turned into a width and height:
				// 10, 20, 110, 220 gives 100 by 200.
				int xsize = in.readInt() - x;
				int ysize = in.readInt() - y;

				file.addCommand(new GDI2SetWindowExt(xsize, ysize));

				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
			
				header = in.readInt();
				// The signature must equal this fixed value, or the header is rejected.
				if (header != 0x464D4520) {
					System.out.println("签名有误");
					return false;
				}

				header = in.readInt();
				if (header != 0x10000) {
					System.out.println("源文件版本有误");
					return false;
				}

				int filesize = in.readInt();
				int recordcount = in.readInt();
				// The 16-bit handle count sets the size of the GDI object table through a command.
				int maxgdiobjects = in.readShortInt();
				file.addCommand(new GDI2SetGDI2ObjectCount(maxgdiobjects));

				in.readShortInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				in.readInt();
				// 108 header bytes have been consumed so far; start holds the header record's
				// size, so this moves to the first body record.
				in.skip(start - 108);

				size.width = xsize;
				size.height = ysize;

				// The window extent is emitted again, after the header checks, followed by the
				// origin and an initial create command for a plain GDI2Object.
				file.setWMFSize(new Rectangle(x, y, xsize, ysize), 1);
				file.addCommand(new GDI2SetWindowExt(xsize, ysize));
				file.addCommand(new GDI2SetWindowOrg(x, y));

				file.addCommand(new GDI2CreateObject(new GDI2Object()));
				return true;
			}

			return false;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The finally block clears the loading flag and opens the lock even when loadEMF throws. An
	 * OutOfMemoryError is caught and dropped, so loadFinished is not reached in that case, but the
	 * waiting caller is still released.
	 */
	@Override
	public void run() {
		try {
			loadEMF();
		} catch (OutOfMemoryError e) {
		} finally {
			file.setLoading(false);
			mLock.open();
		}
	}

	/**
	 * Blocks the calling thread until run has finished, so loading happens on a separate thread
	 * but the caller sees it as a synchronous call.
	 */
	protected void start() {
		loadthread = new Thread(this);
		loadthread.start();
		mLock.block();
	}
}
