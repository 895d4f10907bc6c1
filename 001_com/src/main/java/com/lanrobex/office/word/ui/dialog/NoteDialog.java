/*
 * Shows the footnote or endnote found at a document position as a rendered preview inside a
 * scrolling dialog. The constructor reads the span properties at that position and takes the note
 * from the footnote or endnote source. It pairs the note with the outer document in a
 * LayoutContext and hands it to NotePreview, which lays it out and paints it as one Block.
 * onCreate then installs the ScrollView the constructor built.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyResolver;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.view.ImageLoader;

public class NoteDialog extends Dialog {
	/**
	 * Lays out the note at the width it is measured with and reports the layout's extent as its
	 * height, so the ScrollView can scroll a long note.
	 */
	private static class NotePreview extends View {
		private LayoutContext content;
		private DrawPaint renderState = new DrawPaint();
		private Block layout;
		private ImageLoader gestureHandler;

		public NotePreview(Context context, LayoutContext content) {
			super(context);
			this.content = content;
			// When an image finishes loading, postInvalidate schedules a redraw so the image
			// appears.
			gestureHandler = new ImageLoader(context, new ImageLoader.ImageLoadListener() {

				@Override
				public void onImageLoaded(int absIndex, int imgIndex, int partNumber) {
					postInvalidate();
				}
			});
			layout = Block.create(0, this.content.getLength(), 0);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			layout.paint(canvas, renderState, content, gestureHandler);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int width = getMeasuredWidth();
			layout.setMarked(true);
			layout.setSize(width);
			try {
				layout.layout(content, gestureHandler);
			} catch (InterruptedException e) {
				// an interrupted layout keeps whatever height it reached
			}
			setMeasuredDimension(width, layout.getExtent());
		}
	}

	private ScrollView scrollView;

	public NoteDialog(Context context, LayoutContext outerContext, int position) {
		super(context);
		// The dialog window spans the full available width.
		getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
		PersistentUndoModel doc = outerContext.getDocument();
		TextDocument model = outerContext.getTextModel();

		SpanPropertyResolver resolver = new SpanPropertyResolver();
		resolver.beginSpan(doc, model, position);

		// 125 holds the footnote index, 124 the endnote index
		int footnote = resolver.getInt(125, -1);
		SpanSource source;
		ExtendedDocument content;
		// The footnote wins when both indexes are present; the endnote index is read only when the
		// footnote lookup returns -1.
		if (footnote != -1) {
			source = doc.getFootnotes();
			content = source.getSpan(footnote);
			setTitle(StringIds.word_footnote_title);
		} else {
			footnote = resolver.getInt(124, -1);
			if (footnote != -1) {
				source = doc.getEndnotes();
				content = source.getSpan(footnote);
				setTitle(StringIds.word_endnote_title);
			} else {
				// With neither note, the dialog gets an empty ScrollView and no title, and the
				// rest of the constructor is skipped.
				scrollView = new ScrollView(context);
				return;
			}
		}

		LinearLayout inner = new LinearLayout(context);
		int padding = UiUtils.dpToPx(5);
		inner.setPadding(padding, padding, padding, padding);
		inner.setOrientation(LinearLayout.VERTICAL);
		inner.setBackgroundColor(Color.WHITE);

		scrollView = new ScrollView(context);
		scrollView.addView(inner);

		// The note's content is laid out together with the outer document, which it shares with
		// the main text.
		LayoutContext context2 = LayoutContext.fromDocumentAndModel(doc, content);
		inner.addView(new NotePreview(context, context2));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// scrollView is set on both constructor paths, so a content view always exists here.
		setContentView(scrollView);
	}
}
