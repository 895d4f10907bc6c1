/*
 * Assigns a style from the workbook's parsed style list to the single cell named by a reference
 * such as B3.
 */
package com.lanrobex.edit.excel07.dom.extract;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.CellStyle;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;

public class ExtractNodeFormat implements Extract {

    private Sheet sheet;
    private Document styleDocument;
    private String nodeIndex;
    private String styleIndex;
    public ExtractNodeFormat(Document styleDocument, Sheet sheet, String nodeIndex, String styleIndex ) {
        this.styleDocument = styleDocument;
        this.sheet = sheet;
        this.nodeIndex = nodeIndex;
        this.styleIndex = styleIndex;
    }

    public String extract() {
        // The style index is a position in Dom's style list; a value that is not an integer throws
        // NumberFormatException.
        int styleIndexInt = Integer.parseInt(styleIndex);
        CellStyle s = Dom.getInstance().getStylelist().get(styleIndexInt);
        LogicPoint cellPoint = Converter.getPointFromHeaderString(nodeIndex);
        // The reference's one-based row and column become zero-based indices, so the row and cell
        // must already exist.
        int rowIndex = cellPoint.y - 1;
        int columnIndex = cellPoint.x - 1;
        Cell cell = sheet.getRowAt(rowIndex).getCellAt(columnIndex);
        cell.setCellStyle(s);
        return null;
    }
}
