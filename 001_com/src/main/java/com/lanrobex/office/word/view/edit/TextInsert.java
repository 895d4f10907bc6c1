/*
 * Inserts a string at a position and applies addFieldCode with the given style over the inserted
 * characters, as one undoable command. canExecute checks the position and strips non-printable
 * characters from the text. execute and undo therefore both measure the stripped length. serialize
 * keeps the position, the text and the style, each string encoded as one token.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

class TextInsert extends EditCommand {

    private int position;
    private String text;
    private String style;
    private CombinedUndoCommand undoCommand;

    TextInsert(int position, String text, String style) {
        this.position = position;
        this.text = text;
        this.style = style;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        if (!context.isValidPosition(position)) {
            return false;
        }
        // Stripping replaces the stored text, so if one character of a 5-character string is
        // removed, execute, undo and serialize all work with 4.
        text = StringUtils.stripNonPrintable(text);
        return true;
    }

    @Override
    public void execute(LayoutContext context) {
        PersistentUndoModel document = context.getDocument();
        document.beginCommand();
        TextDocument textDocument = context.getTextModel();
        textDocument.insertText(position, text);
        int length = text.length();
        // The style covers exactly the inserted span, from position to position + length.
        textDocument.addFieldCode(position, length, style);
        undoCommand = document.endCommand();
        // Old length 0 and new length equal to the inserted length; undo publishes the reverse,
        // length to 0.
        setSnapshot(new EditCommand.Snapshot(this.position, 0, length));
    }

    @Override
    public void undo(LayoutContext context) {
        undoCommand.undo();
        context.getDocument().decrementNesting();
        int length = text.length();
        setSnapshot(new EditCommand.Snapshot(this.position, length, 0));
    }

    @Override
    protected String serialize() {
        return String.format("%d %d %s %s", 1, position,
                StringUtils.encodeString(text), StringUtils.encodeString(style));
    }

    @Override
    protected void deserialize(String text) {
        // The parameter shadows the text field, so the decoded value is assigned through
        // this.text.
        Scanner scanner = new Scanner(text);
        int version = scanner.nextInt();
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: "
                    + version);
        }
        position = scanner.nextInt();
        this.text = StringUtils.decodeString(scanner.next());
        this.style = StringUtils.decodeString(scanner.next());
    }
}
