/*
 * Find/replace bar over a WordView, inflated from a layout with find, replace and cancel buttons.
 * setParams must run first, because find and replace throw IllegalStateException until it has.
 * find scans forward from the cursor on a BackgroundTask, one paragraph at a time, behind a
 * cancelable progress dialog. It then selects the first hit or shows a not-found toast.
 */
package com.lanrobex.office.word.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.util.Analytics;
import com.lanrobex.office.word.util.StringUtils;
import com.lanrobex.office.word.util.UiUtils;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.widget.BackgroundTask;

public class SearchController extends FrameLayout {

	private WordView wordView;

	private Button findButton;
	private Button replaceButton;
	private Button cancelButton;

	private ProgressDialog progressDialog;

	private String searchText;
	private String replaceText;
	private boolean matchCase;
	private boolean paramsSet = false;

	public SearchController(Context context) {
		super(context);
		inflateViews();
		bindListeners();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setParams(WordView wordView, String searchText,
			String replaceText, boolean matchCase) {
		if (wordView == null) {
			throw new NullPointerException();
		}
		if (searchText == null) {
			throw new NullPointerException();
		}
		// A null replacement becomes empty so replace can always take its length.
		if (replaceText == null) {
			replaceText = "";
		}

		this.wordView = wordView;
		this.searchText = searchText;
		this.replaceText = replaceText;
		this.matchCase = matchCase;
		paramsSet = true;
	}

	public void find() {
		if (paramsSet == false) {
			throw new IllegalStateException("params must be set");
		}

		final ContentSource document = wordView.getDocument();
		final int startPos = wordView.getCursorPosition();

		new BackgroundTask<Void, Void, Void>() {

			// Written on the worker thread and read in onPostExecute, hence volatile.
			private volatile TextRange match;

			@Override
			protected void onPreExecute() {
				Context context = getContext();
				progressDialog = ProgressDialog.show(getContext(), context
						.getString(AppResources.DimenIds.search_progress_title), context
						.getString(AppResources.DimenIds.search_progress_message), true, true);
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog cancels the task; the loop checks for this before
						// each paragraph.
						cancel(true);
					}
				});
			}

			@Override
			protected Void doInBackground(Void... params) {
				int docLength = document.getLength();
				int pos = startPos;
				String content;
				while (pos < docLength) {
					if (isCancelled()) {
						break;
					}

					// Each pass covers only pos to the end of the paragraph containing pos, so a
					// match spanning two paragraphs is not found.
					int end = document.getParagraph(pos).getEnd();

					content = document.getTextRange(pos, end).toString();
					String searchText = SearchController.this.searchText;
					// Without matchCase, both the text and the search string are lowercased before
					// the index search.
					if (matchCase == false) {
						content = content.toLowerCase();
						searchText = searchText.toLowerCase();
					}
					int index = TextUtils.indexOf(content, searchText);
					if (index != -1) {
						// Example: cursor at 40, paragraph ending at 100, search text abc found at
						// index 5 gives a match of 45..48; with no hit, pos jumps to 100 for the
						// next paragraph.
						int start = pos + index;
						end = start + SearchController.this.searchText.length();
						match = new com.lanrobex.office.word.view.TextRange(
								start, end);
						break;
					} else {
						pos = end;
						continue;
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// The dialog is null-checked because it is only assigned in onPreExecute.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (match == null) {
					UiUtils.showShortToast(getContext(),
							AppResources.DimenIds.search_not_found);
				} else {
					wordView.setSelection(match.getStart(), match.getEnd());
				}
			}
		}.execute();
	}

	public void replace() {
		if (paramsSet == false) {
			throw new IllegalStateException("params must be set");
		}

		int start = wordView.getPageCount();
		int end = wordView.getCursorPosition();
		// When the two values are equal, only a search runs; otherwise the steps below run with
		// start as the base before the next search.
		if (start == end) {
			find();
		} else {
			wordView.scrollToPosition(start, end);

			if (StringUtils.isEmpty(replaceText) == false) {
				wordView.loadDocument(replaceText);
			}

			// For start 10 and replacement xyz the new selection is 10..13; an empty replacement
			// gives 10..10.
			end = start + replaceText.length();
			wordView.setSelection(start, end);
			find();
		}
	}

	private void inflateViews() {
		addView(LayoutInflater.from(getContext()).inflate(
				AppResources.LayoutIds.find_replace_bar, null));
		findButton = (Button) findViewById(AppResources.IdIds.find_button);
		replaceButton = (Button) findViewById(AppResources.IdIds.replace_button);
		cancelButton = (Button) findViewById(AppResources.IdIds.cancel_button);
	}

	private void bindListeners() {
		findButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.logUop("toolbar-find/replace-find");
				find();
			}
		});

		replaceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.logUop("toolbar-find/replace-replace");
				replace();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.logUop("toolbar-find/replace-cancel");
				// Cancel only hides the bar, and the stored params stay set for the next find or
				// replace.
				setVisibility(View.GONE);
			}
		});
	}
}
