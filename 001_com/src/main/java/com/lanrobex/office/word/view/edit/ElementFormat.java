/*
 * Applies the properties of one ParagraphState to every paragraph a selection touches, as a single
 * undoable command. canExecute widens the range to whole paragraph layouts and stores the widened
 * bounds. execute then walks those bounds paragraph by paragraph. Both execute and undo publish a
 * snapshot over that range whose old and new lengths are equal. serialize writes only the version
 * number.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.view.ParagraphState;
import com.lanrobex.office.word.view.ViewRange;

import java.util.Scanner;

public class ElementFormat extends EditCommand {

    private int start;
    private int end;
    private ParagraphState source;
    private CombinedUndoCommand undoCommand;

    ElementFormat() {
    }

    ElementFormat(int start, int end, ParagraphState source) {
        this.start = start;
        this.end = end;
        this.source = source;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        // Forces the range to cover at least one position so a collapsed selection still maps to
        // its paragraph: start 10, end 10 becomes end 11, and end-1 = 10 looks up the same layout
        // as start.
        this.end = Math.max(this.start+1, this.end);
        // expandRange runs before the two lookups below, which read the layouts at start and at
        // end-1.
        block.expandRange(new ViewRange(this.start, this.end));
        ParagraphLayout first = block.getLayoutAt(this.start);
        ParagraphLayout last = block.getLayoutAt(this.end-1);
        if (first == null || last == null) {
            return false;
        }
        // canExecute changes the command itself: start and end snap to paragraph bounds, so a
        // selection 15..22 across paragraphs 10..20 and 20..30 becomes 10..30.
        this.start = first.getStart();
        this.end = last.getEnd();
        return true;
    }

    @Override
    public void execute(LayoutContext context) {
        ElementProperties p = source.getProperties();
        TextDocument document = context.getTextModel();
        context.getDocument().beginCommand();

        int index = this.start;
        // Each pass jumps to the current paragraph's end, so the loop advances only while getEnd
        // returns a value greater than index.
        while (index < this.end) {

            Paragraph element = context.getParagraph(index);
            int elementEnd = element.getEnd();

            // There is one applyParagraphProperties call per paragraph, all inside one command, so undo
            // reverts them together.
            document.applyParagraphProperties(index, elementEnd - index, p);
            index = elementEnd;
        }

        this.undoCommand = context.getDocument().endCommand();

        int oldLength = this.end-this.start;
        // Old and new lengths match because applying paragraph properties moves no text.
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
        // The snapshot covers the same widened range as execute's, again with no change in length.
        setSnapshot(new EditCommand.Snapshot(this.start, len, len));
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected String serialize() {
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
