package com.lanrobex.office.powerpoint;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideRenderer;

/**
 * The text metrics of a PresentationView: scaled with the view's zoom (setScale) on the view's
 * display, with typefaces looked up through the document of the slide the view shows.
 */
public class ViewTextMetrics extends DisplayScaleBase {

	private final PresentationView view;
	private final TextMeasurer textState;

	public ViewTextMetrics(PresentationView view) {
		super(view.getContext());
		this.view = view;
		textState = new TextMeasurer(this);
	}

	@Override
	public Typeface getTypeface(String typeface) {
		SlideRenderer contentView = view.getContentView();
		if (contentView == null) {
			// no slide shown yet: the family by name, as the system has it
			return Typeface.create(typeface, Typeface.NORMAL);
		}
		return contentView.getSlideModel().getDocumentHandle().getTypeface(typeface);
	}

	@Override
	public TextMeasurer getTextState() {
		return textState;
	}
}
