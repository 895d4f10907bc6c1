/*
 * Registers each mergeCell reference of a worksheet as a merged range on the sheet, and skips the
 * case where a single merge spans the whole grid.
 */
package com.lanrobex.edit.excel07.dom.extract;

import com.lanrobex.edit.excel07.ui.entity.CellRangeAddress;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtractMergeCell implements Extract {

    private Node nodeInWorkSheet;

    private Sheet sheet;
    public ExtractMergeCell(Node nodeInWorkSheet, Sheet sheet) {
        this.nodeInWorkSheet = nodeInWorkSheet;
        this.sheet = sheet;
    }

    public String extract() {
        NodeList mergeCellList = nodeInWorkSheet.getChildNodes();
        // A lone merge of A1:XFD1048576 covers every row and column of the format, so no range is
        // created for it.
        if (mergeCellList.getLength() == 1 && checkMergeCellList(mergeCellList)) {
            return null;
        }

        for (int i = 0; i < mergeCellList.getLength(); i++) {
            Node mergeNode = mergeCellList.item(i);
            // Each ref must be a two-cell range such as B2:D4; a single-cell ref leaves no second
            // part to read.
            String[] mergeStrings = mergeNode.getAttributes().getNamedItem("ref").getNodeValue()
                    .split(":");

            String startString = mergeStrings[0];
            String endString = mergeStrings[1];
            LogicPoint startPoint = Converter.getPointFromHeaderString(startString);
            LogicPoint endPoint = Converter.getPointFromHeaderString(endString);
            // Arguments run first row, last row, first column, last column, all taken from the
            // converted points, so B2:D4 spans rows 2 to 4 and columns B to D.
            CellRangeAddress cellRangeAddress = new CellRangeAddress(startPoint.y, endPoint.y,
                    startPoint.x, endPoint.x);
            // The range is linked back to its sheet before it is added.
            cellRangeAddress.setSheet(sheet);
            sheet.addMergedRegion(cellRangeAddress);
        }
        return null;
    }

    private boolean checkMergeCellList(NodeList mergeCellList) {
        boolean is_whole_sheet_merged = false;
        if(mergeCellList.getLength() == 1)
        {
            Node mergeNode = mergeCellList.item(0);
            // Only an exact string match counts; the same region written another way is not
            // recognised.
            if(mergeNode.getAttributes().getNamedItem("ref").getNodeValue().equals("A1:XFD1048576"))
            {
                is_whole_sheet_merged = true;
            }
        }
        return is_whole_sheet_merged;
    }
}
