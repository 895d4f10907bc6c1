/*
 * Applies list numbering paragraph properties to each paragraph in a range as one undoable step; a
 * paragraph with an outline level goes through setParagraphProperties instead. canExecute must run
 * first, because it widens the range to whole paragraph layouts and writes the new bounds into
 * start and end. execute then builds one property set from a preset chosen by resetStyle and walks
 * the range paragraph by paragraph inside a single beginCommand and endCommand pair.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.DefaultListProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.units.ListNumberFormatter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.view.ViewRange;

import java.util.Scanner;

public class ParagraphRangeCommand extends EditCommand {

    private CombinedUndoCommand undoCommand;

    private int start;
    private int end;
    private boolean resetStyle;

    ParagraphRangeCommand() {
    }

    ParagraphRangeCommand(int start, int end, boolean resetStyle) {
        this.start = start;
        this.end = end;
        this.resetStyle = resetStyle;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block target) {
        boolean canExecute;
        // blockEnd holds the requested end for the checks, since end is overwritten below.
        int blockEnd = end;
        if (start > blockEnd || !target.containsRange(start, blockEnd)) {
            canExecute = false;
        } else {
            if (TableSpanCheck.spansTableCells(start, blockEnd, target)) {
                setKind(14);
                canExecute = false;
            } else {
                // Gives an empty range one character so the lookup at end - 1 falls in the start
                // paragraph; for example, 12..12 becomes 12..13.
                end = Math.max(start + 1, blockEnd);
                target.expandRange(new ViewRange(start, end));
                ParagraphLayout startBlock = target.getLayoutAt(start);
                ParagraphLayout endBlock = target.getLayoutAt(end - 1);
                if (startBlock == null || endBlock == null) {
                    canExecute = false;
                } else {
                    // Snaps to paragraph bounds: a request for 15..40 over paragraphs 10..30 and
                    // 30..55 becomes 10..55, and execute and serialize use these widened values.
                    this.start = startBlock.getStart();
                    this.end = endBlock.getEnd();

                    canExecute = true;
                }
            }
        }
        return canExecute;
    }

    @Override
    public void execute(LayoutContext context) {
        TextDocument document = context.getTextModel();
        PersistentUndoModel undoModel = context.getDocument();
        new ParagraphNumberingProperties().update(undoModel, document, start);
        // resetStyle true selects preset 0, false selects preset 1.
        ListProperties defaultProperties = DefaultListProperties.createPreset(resetStyle ? 0 : 1);
        // Creates a list from the preset, derives list properties from it, creates a second list
        // from those, and turns that list into paragraph properties.
        ParagraphProperties props = ListNumberFormatter.createParagraphProperties(undoModel.createList(ListNumberFormatter.createListProperties(undoModel.createList(defaultProperties))),-1);
        // These two keys are set to zero on the one property set shared by every paragraph without
        // an outline level.
        props.putProperty(200, IntProperty.ZERO);
        props.putProperty(202, IntProperty.ZERO);

        undoModel.beginCommand();

        int s = start;
        // Each pass covers s up to the end of the paragraph at s and then jumps there, so 10..55
        // is done as 10..30 and then 30..55. The loop advances only while each paragraph end is
        // greater than s.
        while (s < end) {
            Paragraph p = context.getParagraph(s);
            int e = p.getEnd();
            int l = e - s;
            if (p.hasOutlineLevel()) {
                document.setParagraphProperties(s, l);
            } else {
                document.applyParagraphProperties(s, l, props);
            }
            s = e;
        }

        undoCommand = undoModel.endCommand();

        int length = end - start;
        // Both slots hold the same length, because formatting leaves the text length unchanged.
        setSnapshot(new Snapshot(start, length, length));

    }

    @Override
    public void undo(LayoutContext context) {
        undoCommand.undo();
        context.getDocument().decrementNesting();
        int length = end - start;
        setSnapshot(new Snapshot(start, length, length));
    }

    @Override
    public boolean isRecordable() {
        return false;
    }

    @Override
    protected String serialize() {
        // After canExecute has run, these are the widened paragraph bounds.
        return String.format("%d %d %d %b", 1, start, end, resetStyle);
    }

    @Override
    protected void deserialize(String s) {
        Scanner scanner = new Scanner(s);
        int version = scanner.nextInt();
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: " + version);
        }
        start = scanner.nextInt();
        end = scanner.nextInt();
        resetStyle = scanner.nextBoolean();
    }

}
