/*
 * Adds span properties built from a FontFormatSet to the characters between start and end as one
 * undoable command. It then publishes a snapshot whose old and new lengths match, since no text
 * moves. canExecute refuses empty or reversed ranges. undo replays the recorded command and
 * publishes the same snapshot.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.Scanner;

public class FontFormat extends EditCommand {

    private int start;
    private int end;
    private FontFormatSet fontFormats;
    private CombinedUndoCommand undoCommand;

    FontFormat() {
    }

    FontFormat(int start, int end,
               FontFormatSet fontFormats) {
        this.start = start;
        this.end = end;
        this.fontFormats = fontFormats;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        // At least one character is required, so start 5, end 5 is refused; this command does not
        // widen a collapsed range.
        return this.start < this.end;
    }

    @Override
    public void execute(LayoutContext context) {
        SpanProperties p = fontFormats.toSpanProperties();
        TextDocument document = context.getTextModel();
        int oldLength = this.end-this.start;
        context.getDocument().beginCommand();

        // The length is end - start, so a range of 5..9 formats the four characters at 5, 6, 7 and
        // 8.
        document.addSpanProperties(this.start, oldLength, p);

        this.undoCommand = context.getDocument().endCommand();

        setSnapshot(new EditCommand.Snapshot(this.start, oldLength, oldLength));
    }

    @Override
    public void redo(LayoutContext context) {

    }

    @Override
    public void undo(LayoutContext context) {
        this.undoCommand.undo();
        context.getDocument().decrementNesting();

        int len = this.end-this.start;
        setSnapshot(new EditCommand.Snapshot(this.start, len, len));
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected String serialize() {
        // Only the version is written; the range and the formats are not part of the serialized
        // form.
        return String.format("%d", 1);
    }

    @Override
    protected void deserialize(String text) {
        Scanner scanner = new Scanner(text);
        int version = scanner.nextInt();
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: " + version);
        }
    }
}
