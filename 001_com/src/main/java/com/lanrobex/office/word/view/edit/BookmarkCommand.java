/*
 * Removes a named bookmark from the text model as one undoable step, and stores the name as a
 * versioned one-line record for the command log. execute looks the bookmark up by name again and
 * passes that range to removeBookmark, so it relies on the bookmark canExecute found still being
 * there. The removal sits between beginCommand and endCommand, and the combined undo is kept. undo
 * replays that undo and then calls decrementNesting on the same document.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class BookmarkCommand extends EditCommand {

    /**
     * Set only by execute, so undo must follow an execute.
     */
    private CombinedUndoCommand undoCommand;

    private String bookmarkName;

    BookmarkCommand() {
    }

    BookmarkCommand(String sectionBookmarkName) {
        this.bookmarkName = sectionBookmarkName;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block target) {
        // Refuses an empty name and a name that the text model cannot resolve to a bookmark range.
        return !StringUtils.isEmpty(bookmarkName)
                && context.getTextModel().findBookmark(bookmarkName) != null;
    }

    @Override
    public void execute(LayoutContext context) {
        PersistentUndoModel undoModel = context.getDocument();
        TextDocument document = context.getTextModel();
        RangesTree.Range<BookmarkProperties> range = document.findBookmark(bookmarkName);
        undoModel.beginCommand();
        document.removeBookmark(range);
        undoCommand = undoModel.endCommand();
    }

    @Override
    public void undo(LayoutContext context) {
        undoCommand.undo();
        context.getDocument().decrementNesting();
    }

    @Override
    public boolean isMergeable() {
        return false;
    }

    @Override
    public boolean isRecordable() {
        return false;
    }

    @Override
    protected String serialize() {
        // Writes version 1 and the encoded name as two space-separated tokens, the layout
        // deserialize reads back.
        return String.format("%d %s", 1, StringUtils.encodeString(bookmarkName));
    }

    @Override
    protected void deserialize(String s) {
        Scanner scanner = new Scanner(s);
        int version = scanner.nextInt();
        // Any version other than 1 is rejected before the name token is read.
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: " + version);
        }
        bookmarkName = StringUtils.decodeString(scanner.next());
    }

}
