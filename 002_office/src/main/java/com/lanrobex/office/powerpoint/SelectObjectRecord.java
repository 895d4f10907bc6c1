/*
 * Reads an object index from a drawing record stream and, on replay, applies the selected
 * GraphicsObject to the DrawingContext. A non-negative index is looked up in the context's
 * objects, and a negative one through StockObjectTable.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

import java.io.IOException;

public class SelectObjectRecord extends RecordAtom {

	protected int index;

	public SelectObjectRecord() {
		super(37);
	}

	public SelectObjectRecord(int index) {
		this();
		this.index = index;
	}

	@Override
	public void applyTo(DrawingContext context) {
		GraphicsObject o;
		// Looked up before the sign check so the log and toString can name it; it is null when no
		// stock object matches.
		StockObject so = StockObject.fromValue(index);
		// negative indices refer to stock objects
		if (index >= 0)
			o = context.getObject(index);
		else
			o = StockObjectTable.get(so);

		// A missing object is only logged; nothing is applied and the context stays as it was.
		if (o == null) {
			Log.w("RENDER", "SELECT OBJECT: o is null, index:" + index
					+ " Stock object: "
					+ (so == null ? "null" : so.name()));
		}

		if (o != null) {
			o.applyTo(context);
		}
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		index = reader.readInt();
	}

	@Override
	public String toString() {
		StockObject so = StockObject.fromValue(index);
		return super.toString() + " index: " + index + " Stock object: "
				+ (so == null ? "null" : so.name());
	}

}
