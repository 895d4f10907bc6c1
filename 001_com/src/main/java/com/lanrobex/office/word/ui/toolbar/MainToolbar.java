/*
 * A ScrollToolbar built from a fixed list of shared action instances, wired so that most clicks
 * run the item's ToolbarCommand on the WordView and a few go to a MainToolbarListener instead. The
 * constructor installs the items and a generic click handler that logs the command title and calls
 * execute. It then replaces the click listeners of the file, save, find/replace, full screen and
 * display settings views so that those views notify the host. The setters find item views by
 * reference against the same instances, so each getInstance call must return the object that was
 * placed in TOOLBAR_ITEMS.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.view.View;

import com.lanrobex.office.word.util.Analytics;
import com.lanrobex.office.word.ui.actions.format.IndentAction;
import com.lanrobex.office.word.ui.actions.format.ListAction;
import com.lanrobex.office.word.ui.actions.format.ParagraphAction;
import com.lanrobex.office.word.ui.actions.misc.DisplaySettingsAction;
import com.lanrobex.office.word.ui.actions.misc.WebSearchAction;
import com.lanrobex.office.word.ui.actions.navigation.BookmarkAction;
import com.lanrobex.office.word.ui.actions.navigation.FullScreenAction;
import com.lanrobex.office.word.ui.actions.navigation.PageDownAction;
import com.lanrobex.office.word.ui.actions.navigation.PageUpAction;
import com.lanrobex.office.word.ui.edit.CopyAction;
import com.lanrobex.office.word.ui.edit.FindReplaceAction;
import com.lanrobex.office.word.ui.edit.InsertAction;
import com.lanrobex.office.word.ui.edit.KeyboardAction;
import com.lanrobex.office.word.ui.edit.PasteAction;
import com.lanrobex.office.word.ui.edit.RedoAction;
import com.lanrobex.office.word.ui.edit.UndoAction;
import com.lanrobex.office.word.ui.file.FileAction;
import com.lanrobex.office.word.ui.file.SaveAction;
import com.lanrobex.office.word.ui.format.BoldAction;
import com.lanrobex.office.word.ui.format.FontAction;
import com.lanrobex.office.word.ui.format.ItalicAction;
import com.lanrobex.office.word.ui.format.UnderlineAction;
import com.lanrobex.office.word.view.WordView;

public class MainToolbar extends ScrollToolbar {

    /**
     * Each constant holds the single instance returned by the action class on its right-hand side,
     * and findItemView later matches views to these objects by reference.
     */
    private final static ToolbarItem FILE_ITEM = FileAction.getInstance();

    private final static ToolbarItem SAVE_ITEM = SaveAction.getInstance();

    private final static ToolbarItem UNDO_ITEM = CopyAction.getInstance();

    private final static ToolbarItem FIND_ITEM = PasteAction.getInstance();

    private final static ToolbarItem GRID_ITEM = UndoAction.getInstance();

    private final static ToolbarItem ALIGN_ITEM = RedoAction.getInstance();

    private final static ToolbarItem ZOOM_ITEM = KeyboardAction.getInstance();

    private final static ToolbarItem BOLD_ITEM = BoldAction.getInstance();

    private final static ToolbarItem ITALIC_ITEM = ItalicAction.getInstance();

    private final static ToolbarItem UNDERLINE_ITEM = UnderlineAction.getInstance();

    private final static ToolbarItem FONT_ITEM = FontAction.getInstance();

    private final static ToolbarItem INSERT_IMAGE_ITEM = IndentAction.getInstance();

    private final static ToolbarItem INSERT_TABLE_ITEM = ListAction.getInstance();

    private final static ToolbarItem INSERT_LINK_ITEM = ParagraphAction.getInstance();

    private final static ToolbarItem REDO_ITEM = InsertAction.getInstance();

    private final static ToolbarItem FORMAT_ITEM = FindReplaceAction.getInstance();

    private final static ToolbarItem COPY_ITEM = WebSearchAction.getInstance();

    private final static ToolbarItem PASTE_ITEM = PageUpAction.getInstance();

    private final static ToolbarItem CUT_ITEM = PageDownAction.getInstance();

    private final static ToolbarItem PRINT_PREVIEW_ITEM = BookmarkAction.getInstance();

    private final static ToolbarItem FULL_SCREEN_ITEM = FullScreenAction.getInstance();

    private final static ToolbarItem VIEW_ITEM = DisplaySettingsAction.getInstance();

    /**
     * The array order is the left-to-right order of the item views, with a separator between each
     * pair of neighbours.
     */
    private final static ToolbarItem[] TOOLBAR_ITEMS = {
        FILE_ITEM,
        SAVE_ITEM,
        UNDO_ITEM,
        FIND_ITEM,
        GRID_ITEM,
        ALIGN_ITEM,
        ZOOM_ITEM,
        BOLD_ITEM,
        ITALIC_ITEM,
        UNDERLINE_ITEM,
        FONT_ITEM,
        INSERT_IMAGE_ITEM,
        INSERT_TABLE_ITEM,
        INSERT_LINK_ITEM,
        REDO_ITEM,
        FORMAT_ITEM,
        COPY_ITEM,
        PASTE_ITEM,
        CUT_ITEM,
        PRINT_PREVIEW_ITEM,
        FULL_SCREEN_ITEM,
        VIEW_ITEM
    };

    /**
     * The click handler in the constructor uses the captured constructor parameter, not this
     * field.
     */
    private final WordView wordView;

    /**
     * Callbacks for the items whose view clicks are routed to the host rather than to
     * ToolbarCommand.execute; the zoom callback is raised by the display settings item.
     */
    public interface MainToolbarListener {

        public void onFileClicked();

        public void onSaveClicked();

        public void onUndoClicked();

        public void onFindReplaceClicked();

        public void onFullScreenClicked();

        public void onZoomClicked();
    }

    /**
     * May be null. Each handler checks it at click time, so clicks that come before setListener do
     * nothing beyond logging.
     */
    private MainToolbarListener listener;

    public MainToolbar(Context context, final WordView wordView) {
        super(context);

        this.wordView = wordView;

        // This must run before any findItemView call, because the item views only exist after it.
        setItems(TOOLBAR_ITEMS);
        setListener(new ItemClickListener() {

            @Override
            public void onItemClick(ToolbarItemView item) {
                // The cast requires every entry in TOOLBAR_ITEMS to be a ToolbarCommand, and the
                // command title forms the logged event name.
                final ToolbarCommand command = (ToolbarCommand) item.getItem();
                Analytics.logUop("toolbar-" + command.getTitle());
                command.execute(wordView, item);
            }
        });
        // The undo and redo views start disabled until the host enables them through these
        // setters.
        setUndoEnabled(false);
        setRedoEnabled(false);

        // setOnClickListener replaces the listener that setItems installed on this view, so this
        // item no longer reaches execute and only logs and notifies the host. The same holds for
        // each view below that gets its own click listener.
        findItemView(FileAction.getInstance()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logUop("toolbar-file");
                if (listener != null) {
                    listener.onFileClicked();
                }
            }
        });
        findItemView(SaveAction.getInstance()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logUop("toolbar-save");
                if (listener != null) {
                    listener.onSaveClicked();
                }
            }
        });

        ((InsertAction)InsertAction.getInstance()).setListener(new InsertAction.Listener() {
            @Override
            public void onSelected() {
                if (listener != null) {
                    listener.onUndoClicked();
                }
            }
        });
        findItemView(FindReplaceAction.getInstance()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logUop("toolbar-find/replace");
                if (listener != null) {
                    listener.onFindReplaceClicked();
                }
            }
        });
        findItemView(FullScreenAction.getInstance()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logUop("toolbar-full-screen");
                if (listener != null) {
                    listener.onFullScreenClicked();
                }
            }
        });
        // Unlike the other rerouted items, this one logs nothing before it notifies the host.
        findItemView(DisplaySettingsAction.getInstance()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZoomClicked();
                }
            }
        });
    }

    /**
     * This is an overload of the inherited setListener: it takes a MainToolbarListener and affects
     * only the rerouted items, not the generic item handler.
     */
    public void setListener(MainToolbarListener listener) {
        this.listener = listener;
    }

    public void setSaveEnabled(boolean enabled) {
        // findItemView returns null for an item that is not on the bar, so each of these setters
        // depends on its action being present in TOOLBAR_ITEMS.
        findItemView(SaveAction.getInstance()).setEnabled(enabled);
    }

    public void setUndoEnabled(boolean enabled) {
        findItemView(UndoAction.getInstance()).setEnabled(enabled);
    }

    public void setRedoEnabled(boolean enabled) {
        findItemView(RedoAction.getInstance()).setEnabled(enabled);
    }

    public void setBoldEnabled(boolean selected) {
        // Unlike setSaveEnabled, this setter and the ones below change the view's highlighted
        // flag, not its enabled flag.
        findItemView(BoldAction.getInstance()).setHighlighted(selected);
    }

    public void setItalicEnabled(boolean selected) {
        findItemView(ItalicAction.getInstance()).setHighlighted(selected);
    }

    public void setUnderlineEnabled(boolean selected) {
        findItemView(UnderlineAction.getInstance()).setHighlighted(selected);
    }

    public void setFullScreenEnabled(boolean selected) {
        findItemView(FullScreenAction.getInstance()).setHighlighted(selected);
    }

    public boolean isFullScreen() {
        // The class keeps no separate full-screen flag, so the highlight on the item view is the
        // only record of that state here.
        return findItemView(FullScreenAction.getInstance()).isHighlighted();
    }

}
