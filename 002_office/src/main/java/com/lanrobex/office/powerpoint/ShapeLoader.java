package com.lanrobex.office.powerpoint;

public final class ShapeLoader extends RecordTree {
	private static final ValueSink logger = LogFactory
			.getLogger(ShapeLoader.class);
	private Context3 reader;

	/**
	 * Creates a new <code>ShapeLoader</code> object.
	 *
	 * @param io
	 */
	public ShapeLoader(DocumentReader io) {
		super(io);
		// The reader reference is taken once at construction and not refreshed later.
		this.reader = io.getContext();
	}
}
