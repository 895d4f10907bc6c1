/*
 * Turns main-toolbar taps into editor actions: the file menu, save or save-as, picking an image,
 * find and replace, a full-screen toggle and the display mode. It keeps a single editor reference
 * and works directly on that editor's fields (topBar, wordView, bottomBar, titleBar, ribbon,
 * sideToolbar). Choices made in dialogs are applied through anonymous listeners when the dialog
 * reports back.
 */
package com.lanrobex.office.word;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanrobex.office.word.util.Analytics;
import com.lanrobex.office.word.ui.SearchController;
import com.lanrobex.office.word.ui.dialog.DisplayModeDialog;
import com.lanrobex.office.word.ui.dialog.FindReplaceDialog;
import com.lanrobex.office.word.ui.toolbar.MainToolbar;
import com.lanrobex.office.word.view.ThemeColors;
import com.lanrobex.office.word.view.WordView;

class WordToolbarActions implements MainToolbar.Listener
{
    private static final boolean DEBUG_ENABLED = false;

    private WordEditor editor;

    WordToolbarActions(WordEditor anEditor)
    {
        editor = anEditor;
    }

    @Override
    public void onFileClicked()
    {
        editor.showFileMenu(false);
    }

    @Override
    public void onSaveClicked()
    {
        // A read-only document cannot be overwritten in place, so save opens the save-as dialog
        // instead.
        if (editor.isReadOnly()) {
            editor.showSaveAsDialog(false);
        } else {
            editor.saveDocument(false);
        }
    }

    @Override
    public void onInsertImageClicked()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any launch failure, including no picker app being installed, ends in a toast.
        try
        {
            editor.startActivityForResult(intent, WordConstants.REQUEST_OPEN_FILE);
        }
        catch (Exception e)
        {
            editor.showToast(AppResources.StringIds.NO_IMAGE_PICKER);
        }
    }

    @Override
    public void onFindReplaceClicked()
    {
        // This local final copy is what the anonymous search listener captures.
        final WordEditor editor = this.editor;

        new FindReplaceDialog(editor, new FindReplaceDialog.OnSearchListener()
        {
            @Override
            public void onSearch(String string, String replaceString,
                                 boolean matchCase)
            {
                SearchController searchBar = editor.topBar;
                // The search bar is prepared, given the view, the search and replace strings and
                // the case flag, and then jumps to the first match at once.
                searchBar.prepare();
                searchBar.setSearchParameters(editor.wordView, string, replaceString, matchCase);
                Analytics.logUop("toolbar-find/replace-find");
                searchBar.findNext();
            }
        }).show();
    }

    @Override
    public void onFullScreenClicked()
    {
        MainToolbar actionBar = editor.bottomBar;
        View editorTitleBar = editor.titleBar;
        Window window = editor.getWindow();
        // The toolbar's own flag holds the full-screen state; each branch updates it last.
        if (actionBar.isFullScreen()) {
            if (editorTitleBar != null) {
                editorTitleBar.setVisibility(View.VISIBLE);
            }
			// Both window flags are cleared to undo what entering full screen set.
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            actionBar.setFullScreenEnabled(false);
        } else {
            if (editorTitleBar != null) {
                editorTitleBar.setVisibility(View.GONE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // The ribbon is hidden on entering full screen.
            editor.ribbon.setVisible(false);
            actionBar.setFullScreenEnabled(true);
        }
    }

    @Override
    public void onDisplayModeClicked()
    {
        new DisplayModeDialog(editor, new DisplayModeDialog.Listener()
        {
            @Override
            public void onDisplayModeSelected(WordView.DisplayMode mode)
            {
                if (mode == WordView.DisplayMode.NORMAL) {
                    Analytics.logUop("toolbar-display-settings-normal");
                } else if (mode == WordView.DisplayMode.NIGHT) {
                    Analytics.logUop("toolbar-display-settings-night");
                } else if (mode == WordView.DisplayMode.GREEN) {
                    Analytics.logUop("toolbar-display-settings-green");
                }
                // The mode is applied to the view, and then the side toolbar's background follows
                // the matching ThemeColors. A mode other than these three is applied without
                // logging.
                editor.wordView.setDisplayMode(mode);
                final ThemeColors colorInfo = ThemeColors.forMode(mode);
                editor.sideToolbar.setBackgroundColor(colorInfo.getBackgroundColor());
            }
        }).show();
    }

}
