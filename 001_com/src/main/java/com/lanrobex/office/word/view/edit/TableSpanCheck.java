package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.AbstractLayoutItem;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.view.ViewRange;

import java.util.List;

public class TableSpanCheck {

    /**
     * Returns true when [start, end) touches more than one table cell. With a single cell box in
     * range, it compares the cells holding the first and last character, then repeats the check
     * one block level up so nested tables are covered.
     */
    public static boolean spansTableCells(int start, int end, Block block) {
        boolean spans;
        List<AbstractLayoutItem> items = block.linesIn(new ViewRange(start, end));
        boolean hasCells = false;
        for (AbstractLayoutItem item : items) {
            if (item.isCellBox()) {
                hasCells = true;
                break;
            }
        }
        if (!hasCells) {
            spans = false;
        } else {
            //看起来, 前后选择包含有CellBox. 那么看看个数
            if (items.size() > 1) {
                spans = true;
            } else {
                //那么, 拿到第一个, 比较开始和结束的cell ID
                AbstractLayoutItem first = ArrayUtils.first(items);
                Table table = first.asCellBox().getTable();
                TableCell startCell = table.findCell(start);
                // end is exclusive, so end - 1 is the last character in the range.
                TableCell endCell = table.findCell(end - 1);
                if (startCell != endCell) {
                    spans = true;
                } else {
                    // Both ends are in the same cell at this level, so the check goes on in the
                    // cell's own block. A cell without content ends the check with false.
                    Block parent = startCell.getLayoutBuilder().getContent();
                    if (parent == null) {
                        spans = false;
                    } else {
                        spans = spansTableCells(start, end, parent);
                    }
                }
            }
        }
        return spans;
    }
}
