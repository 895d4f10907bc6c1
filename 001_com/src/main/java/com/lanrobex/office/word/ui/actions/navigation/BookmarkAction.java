/*
 * Toolbar command that lists the document's bookmark names in a StringListDialog and acts on the
 * user's choice. Picking a name passes it to setDocumentTitle. Deleting a name first asks for
 * confirmation through UiUtils.showConfirmDialog, and that dialog's click handler passes the name
 * to setFilePath. The list dialog closes itself after either action.
 */
package com.lanrobex.office.word.ui.actions.navigation;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.util.UiUtils;
import com.lanrobex.office.word.ui.dialog.StringListDialog;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

import java.util.List;

public class BookmarkAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new BookmarkAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private BookmarkAction() {
		super(AppResources.DrawableIds.ic_bookmark, AppResources.DimenIds.bookmarks, "bookmark");
	}

	@Override
	public void execute(final WordView view,ToolbarItemView itemView) {
        // view, context and the deleted item are final because the anonymous listeners below
        // capture them.
        final Context context = view.getContext();
        // Bookmark names of the document.
        List<String> input = view.getDocument().getBookmarkNames();
        StringListDialog dialog = new StringListDialog(context, input);

        dialog.setListener(new StringListDialog.StringListListener() {
            @Override
            public void onItemSelected(String item) {
                    view.setDocumentTitle(item);
            }

            @Override
            public void onItemDeleted(final String item) {
                UiUtils.showConfirmDialog(context, AppResources.DimenIds.delete_bookmark_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // setFilePath runs only if showConfirmDialog invokes this listener; the
                        // list dialog has already closed by then.
                        view.setFilePath(item);
                    }
                });
            }
        });
        dialog.show();
	}
}
