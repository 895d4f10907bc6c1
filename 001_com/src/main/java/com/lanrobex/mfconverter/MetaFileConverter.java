/*
 * Converts a WMF or EMF stream into an Android Bitmap. The constructor sniffs the first four bytes
 * to pick a WmfParser or EmfReader over the same buffered stream, then reads the header. convert
 * sizes a bitmap and sets up a matching renderer. It then reads every record into the records list
 * and replays each one onto the bitmap. getBounds and setupRenderer depend on the header that the
 * constructor has already read.
 */
package com.lanrobex.mfconverter;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.build.AppLog;
import com.lanrobex.mfconverter.emf.EmfReader;
import com.lanrobex.mfconverter.emf.RecordWithContext;
import com.lanrobex.mfconverter.option.ConversionOptions;
import com.lanrobex.mfconverter.render.AbstractStreamReader;
import com.lanrobex.mfconverter.render.EmptyRecord;
import com.lanrobex.mfconverter.render.EndOfFileRecord;
import com.lanrobex.mfconverter.render.GraphicsObject;
import com.lanrobex.mfconverter.render.Header;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.wmf.WmfParser;
import com.lanrobex.mfconverter.wmf.WmfRenderer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MetaFileConverter {

	private static final int[] wmfSignature = { 0xD7, 0xCD, 0xC6, 0x9A };
	private static final int[] emfSignature = { 0x01, 0x00, 0x00, 0x00 };

	private boolean isWmf;
	private boolean legacyHeader = false;
	protected AbstractStreamReader parser;

	protected ArrayList<GraphicsObject> records = new ArrayList<GraphicsObject>();

	protected RenderContext renderer;
	private Header info = null;
	protected ConversionOptions options;

	public MetaFileConverter(InputStream stream)
			throws MetaFileCorruptException, IOException {
		if (stream == null) {
			throw new IllegalArgumentException();
		}
		// The signature check and the chosen parser read from this one buffer, so the parser
		// starts right after the four signature bytes.
		BufferedInputStream bufferedStream = new BufferedInputStream(stream,
				8 * 1024);

		readHeader(bufferedStream);
		if (isWmf) {
			parser = new WmfParser(bufferedStream);
			((WmfParser) parser).setLegacyHeader(legacyHeader);
		} else {
			parser = new EmfReader(bufferedStream);
		}

		parse();
	}

	private void readHeader(InputStream stream)
			throws MetaFileCorruptException, IOException {
		// read returns -1 at end of stream, so input shorter than four bytes matches no signature
		// and is rejected as corrupt.
		long b1 = stream.read();
		long b2 = stream.read();
		long b3 = stream.read();
		long b4 = stream.read();

		if (b1 == emfSignature[0] && b2 == emfSignature[1]
				&& b3 == emfSignature[2] && b4 == emfSignature[3]) {
			isWmf = false;
		} else if (b1 == wmfSignature[0] && b2 == wmfSignature[1]
				&& b3 == wmfSignature[2] && b4 == wmfSignature[3]) {
			isWmf = true;
		} else if (b1 == 1 && b2 == 0 && b3 == 9 && b4 == 0) {
			isWmf = true;
			legacyHeader = true;
		} else {
			throw new MetaFileCorruptException("File not EMF or WMF!");
		}
	}

	public void parse() throws IOException {
		info = parser.readHeader();
	}

	private void playRecord(GraphicsObject rec) {
		long time = System.currentTimeMillis();
		rec.apply(renderer);
		long time2 = System.currentTimeMillis();
	}

	private Bitmap.Config getBitmapConfig() {
		// Without options, the bitmap falls back to ARGB_4444.
		return (options == null)?Bitmap.Config.ARGB_4444:options.getConfig();
	}
	
	private GraphicsObject readRecord() throws IOException {
		return parser.readRecord();
	}

	private void readRecords() throws IOException {
		int count = 0;
		GraphicsObject record = readRecord();
		if (record == null) return;
		int consumed = 0;
		// Every record is kept, including EmptyRecord and the final EndOfFileRecord. Reading stops
		// at that end record, at a null record, or on cancellation.
		do {		
			records.add(record);			
			if(!(record instanceof EmptyRecord)) {
				++consumed;
			}
			if (record instanceof EndOfFileRecord) {
				return;
			}
			// check for cancellation every 30 records
			if(count % 30 == 0) {
				if(options != null) {
					if(options.isCancelled()) {
						return;
					}
				}
			}
			++count;
			record = readRecord();
		}while(record != null);		
	}

	protected Bitmap createBitmap(int width, int height) {
		Bitmap bitmap;	
		// A zero or negative width or height makes the bitmap take the header bounds instead, e.g.
		// convert(0, 0, opts) on a header with 640x480 bounds gives a 640x480 bitmap.
		boolean boundsUnknown = ! (width > 0 && height > 0);
		if (boundsUnknown) {
			AppLog.debug(String.format("w: %1$d h: %2$d", getBounds().width(),
					getBounds().height()));		
			bitmap = Bitmap.createBitmap(getBounds().width(),
					getBounds().height(),getBitmapConfig());
		}
		else {
			bitmap = Bitmap.createBitmap(width,height,getBitmapConfig());
		}
		return bitmap;
	}
	
	public void draw() throws IOException {
		try{
			readRecords();
			for (GraphicsObject rec : records) {
				playRecord(rec);
			}
		}
		catch(IOException ex) {
			AppLog.error(ex.getMessage());
			return;
		}
	}

	public Bitmap convert(int width, int height, ConversionOptions options) {
		try{
			// Options are stored first so that createBitmap, setupRenderer and the cancellation
			// checks see them.
			this.options = options;
			Bitmap result = createBitmap(width,height);
			renderTo(result);
			return result;
		}
		catch(IOException ex) {
			throw new IllegalArgumentException("Cannot read from stream", ex);
		}
		
	}

	public Rect getBounds() {
		return info.getBounds();
	}

	protected void setupRenderer(Bitmap bitmap) {
		renderer = isWmf ? new WmfRenderer(parser, options)
				: new RecordWithContext(parser, options);

		// A non-positive header width turns on the renderer's bounds adjustment. The header bounds
		// are passed either way.
		if (info.getBounds().width() <= 0) {
			renderer.setBoundsAdjust(true);
			renderer.setBounds(info.getBounds());
		} else {
			renderer.setBounds(info.getBounds());
		}

		renderer.setGraphicsMode(info.getGraphicsMode());
		renderer.setBitmap(bitmap);
		
	}

	public void renderTo(Bitmap bitmap) throws IOException{
		long time = System.currentTimeMillis();
		setupRenderer(bitmap);
		draw();
		long time2 = System.currentTimeMillis();
	}

}
