/*
 * Text metrics tied to one document. Display scaling starts from the document's context, and
 * typefaces are looked up through the document's handle.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Typeface;

import com.lanrobex.office.TypefaceProvider;

public class ContextTextMetrics extends DisplayScaleBase {

	private PowerPointDocument source;
	private TextMeasurer textState;

	public ContextTextMetrics(PowerPointDocument document) {
		super(document.getContext());
		this.source = document;
		// One measurer is created per instance and returned by every getTextState call. It
		// receives this object before the constructor has finished.
		textState = new TextMeasurer(this);
	}
	@Override
	public Typeface getTypeface(String typeface) {
		TypefaceProvider documentHandle = source.getDocumentHandle();
		return documentHandle.getTypeface(typeface);
	}

	@Override
	public TextMeasurer getTextState() {
		return textState;
	}
}
