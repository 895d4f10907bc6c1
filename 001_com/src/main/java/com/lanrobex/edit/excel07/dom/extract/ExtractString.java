/*
 * Fills one sheet cell with a string value while a workbook is read in. The cell comes from a
 * header-style reference, and the value's position in the shared string list held by the Dom
 * singleton arrives as text. extract() copies the list entry, or makes an empty value when the
 * position is past the end. It then places the value in the addressed cell and links the value
 * back to that cell.
 */
package com.lanrobex.edit.excel07.dom.extract;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;
import com.lanrobex.edit.excel07.util.Converter;

import java.util.List;

import org.w3c.dom.Document;

public class ExtractString implements Extract {

    private Document stringDocument;

    private Sheet sheet;

    private String cellIndex;
    
    private String rel;

    public ExtractString(Document stringDocument, Sheet sheet, String cellIndex,String rel) {
        this.stringDocument = stringDocument;
        this.sheet = sheet;
        this.cellIndex = cellIndex;
        this.rel=rel;
    }

    @Override
    public String extract() {

        List<StringCellValue> stringlist = Dom.getInstance()
        .getStringlist();
        // rel must be decimal digits; any other text throws NumberFormatException before the sheet
        // is touched.
        int index = Integer.parseInt(rel);
        StringCellValue stringCellValue = null;
        if (index < stringlist.size()) {
            try {
                // The entry is cloned, so the back-link set below goes on this cell's own object
                // and not on the list entry.
                stringCellValue = (StringCellValue) stringlist.get(index).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            stringCellValue = new StringCellValue();
        }

        LogicPoint cellPoint = Converter.getPointFromHeaderString(cellIndex);
        int rowIndex = cellPoint.y;
        int colmnIndex = cellPoint.x;
        // The point from the header string is 1-based, while rows and cells are fetched by 0-based
        // position, hence the decrements.
        rowIndex--;
        colmnIndex--;
        Cell cell = this.sheet.getRowAt(rowIndex).getCellAt(colmnIndex);
        cell.setCellValue(stringCellValue);
        stringCellValue.setTextParentCell(cell);

        // Always returns null; the result is the change made to the sheet.
        return null;
    }

}
