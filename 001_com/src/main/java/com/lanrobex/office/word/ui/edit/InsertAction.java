/*
 * Shows a list dialog of insert choices and sends the picked index to a helper, logging each
 * handled pick through Analytics first. Index 0 notifies the registered Listener. Index 2 asks for
 * text and inserts it at the view's page count and cursor position. Index 3 collects names from
 * the document's ranges and opens a hyperlink dialog. The listener is stored on the shared
 * singleton, so the last caller of setListener is the one that receives image picks.
 */
package com.lanrobex.office.word.ui.edit;

import android.app.Dialog;
import android.content.Context;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.util.Analytics;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.ui.dialog.HyperlinkDialog;
import com.lanrobex.office.word.ui.dialog.InputDialog;
import com.lanrobex.office.word.ui.dialog.ListDialog;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class InsertAction extends ToolbarCommand {

	/**
	 * Receives only the image pick and gets no arguments, so any further choice has to happen
	 * inside the listener.
	 */
	public interface Listener {
		void onSelected();
	}

	private static final ToolbarItem INSTANCE = new InsertAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	/**
	 * Stays null until setListener is called, and while it is null the image entry does nothing.
	 */
	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	private InsertAction() {
		super(DrawableIds.toolbar_insert, DimenIds.toolbar_insert, "insert");
	}

	@Override
	public void execute(final WordView view, ToolbarItemView item) {
		Context context = view.getContext();
		new ListDialog(context, new ListDialog.Listener() {
			@Override
			public void onItemSelected(Dialog dialog, int which) {
				// Dismissal happens before the switch, so an index with no case, such as 1, closes
				// the list and does nothing else.
				dialog.dismiss();
				switch (which) {
				case 0: {
					Analytics.logUop("toolbar-insert-image");
					insertImage(view);
				}
					break;
				case 2: {
					Analytics.logUop("toolbar-insert-bookmark");
					insertBookmark(view);
				}
					break;
				case 3: {
					Analytics.logUop("toolbar-insert-hyperlink");
					insertHyperlink(view);
				}
					break;
				}
			}
		}).show();
	}

	private void insertImage(WordView view) {
		if (listener != null) {
			listener.onSelected();
		}
	}

	private void insertBookmark(final WordView view) {
		Context context = view.getContext();
		new InputDialog(context, new InputDialog.InputCallback() {
			@Override
			public void onInputSubmitted(String text) {
				// Page count and cursor position are read when the text is submitted, not when the
				// input dialog opened.
				int pageNo = view.getPageCount();
				int position = view.getCursorPosition();
				view.insertText(pageNo, position, text);
			}
		}).show();
	}

	public static void insertHyperlink(final WordView view) {
		Context context = view.getContext();
		ContentSource source = view.getDocument();
		Collection<RangesTree.Range> ranges = source.getTextDocument()
				.getRanges();
		// Adds one entry per range, read from string property 400 with "" as the default. A range
		// without that property adds an empty string, and repeated names are kept.
		final List<String> bookmarks = new ArrayList<String>();
		for (RangesTree.Range range : ranges) {
			ElementProperties props = (ElementProperties) range.getProperties();
			String str = props.getStringProperty(400, "");

			bookmarks.add(str);
		}
		// Uses natural String order, so uppercase letters sort before lowercase ones, for example
		// "Zeta" comes before "alpha".
		Collections.sort(bookmarks);

		// Read once and captured by the callback, so the link is written back at the position
		// taken when the dialog opened.
		final int position = view.getPageCount();
		String selected;
		String currentLink;
		// When a field result exists at that position, selected is null and the existing field
		// code is passed in. Otherwise both values start as empty strings.
		if (source.hasFieldResult(position)) {
			selected = null;
			currentLink = source.getFieldCode(position);
		} else {
			selected = "";
			currentLink = "";
		}
		new HyperlinkDialog(context, bookmarks, selected, currentLink,
				new HyperlinkDialog.Callback() {
					@Override
					public void onHyperlinkSet(String text, String link) {
						// A null text writes only the link at the captured position. Otherwise
						// replaceText receives both the text and the link.
						if (text == null) {
							view.setStringAt(position, link);
						} else {
							view.replaceText(text, link);
						}
					}
				}).show();
	}
}
