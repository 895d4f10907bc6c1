/*
 * Routes each WordToolbar button to actions on the owning WordEditor, reading its toolbar, title
 * container, navigation bar, find/replace bar, word view and quick scroll bar directly. Several
 * buttons open dialogs whose callbacks log an analytics event and then change the editor's view,
 * while the image picker's result comes back through onActivityResult with request code 20.
 */
package com.lanrobex.office.word;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.ui.FindReplaceBar;
import com.lanrobex.office.word.ui.dialog.DisplayModeDialog;
import com.lanrobex.office.word.ui.dialog.FindReplaceDialog;
import com.lanrobex.office.word.ui.toolbar.WordToolbar;
import com.lanrobex.office.word.view.ThemeColors;
import com.lanrobex.office.word.view.WordView;

class EditorToolbarActions implements WordToolbar.WordToolbarListener {

	private WordEditor editor;

	EditorToolbarActions(WordEditor activity) {
		this.editor = activity;
	}

	@Override
	public void onFileClick() {
		editor.showFileMenu(false);
	}

	@Override
	public void onSaveClick() {
		// A read-only document is not saved in place; the save-as dialog is shown instead.
		if (editor.isReadOnly()) {
			editor.showSaveAsDialog(false);
		} else {
			editor.saveAndExit(false);
		}
	}

	@Override
	public void onEditClick() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			// Request code 20 is handled in BaseDocumentActivity.onActivityResult, which passes
			// the picked URI to openUri; a launch failure shows a "no available app" message.
			editor.startActivityForResult(intent,
					20);
		} catch (Exception e) {
			editor.showMessage(WordResourceIds.StringIds.word_no_available_app);
		}
	}

	@Override
	public void onFindReplaceClick() {
		WordEditor act = editor;
		FindReplaceDialog dlg = new FindReplaceDialog(act,
				new FindReplaceDialog.FindListener() {
					@Override
					public void onFind(String pattern, String replacement,
							boolean caseSensitive) {
						FindReplaceBar findReplaceBar = editor.findReplaceBar;
						// The bar is shown and loaded with the word view and search parameters
						// before the first findNext.
						findReplaceBar.show();
						findReplaceBar.setSearchParams(editor.wordView,
								pattern, replacement, caseSensitive);
						WordAnalytics.logUserEvent("toolbar-find/replace-find");
						findReplaceBar.findNext();
					}
				});
		dlg.show();
	}

	@Override
	public void onFullScreenClick() {
		WordToolbar t = editor.toolBar;
		View titleContainer = editor.titleContainer;
		Window w = editor.getWindow();

		// The toolbar's checked state decides the direction: checked leaves full screen by
		// restoring the title and clearing both window flags, unchecked enters it.
		if (t.isFullScreenChecked()) {
			if (titleContainer != null) {
				titleContainer.setVisibility(View.VISIBLE);
			}
			w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			t.setFullScreenButtonChecked(false);
		} else {
			if (titleContainer != null) {
				titleContainer.setVisibility(View.GONE);
			}
			w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			// Entering full screen also unchecks the navigation bar.
			editor.navigationBar.setChecked(false);
			t.setFullScreenButtonChecked(true);
		}
	}

	@Override
	public void onWebSearchClick() {
		new DisplayModeDialog(editor, new DisplayModeDialog.DisplayModeListener() {

			@Override
			public void onDisplayModeChanged(WordView.DisplayMode mode) {
				if (mode == WordView.DisplayMode.NORMAL) {
					WordAnalytics.logUserEvent("toolbar-display-settings-normal");
				} else if (mode == WordView.DisplayMode.NIGHT) {
					WordAnalytics.logUserEvent("toolbar-display-settings-night");
				} else if (mode == WordView.DisplayMode.GREEN) {
					WordAnalytics.logUserEvent("toolbar-display-settings-green");
				}
				// The quick scroll bar takes the background colour of the matching ThemeColors so
				// it follows the chosen mode.
				editor.wordView.setDisplayMode(mode);
				ThemeColors style = ThemeColors.forMode(mode);
				editor.quickScrollBar.setBackgroundColor(style
						.getBackgroundColor());
			}
		}).show();
	}

}
