/*
 * Applies a worksheet's column definitions to a sheet's layout. Each col child gives a one-based
 * inclusive column span. An optional style is pushed through ExtractNodeFormat to every existing
 * cell in that span, and an optional width rescales each column in the span through the sheet's
 * meta info. The sheet's row and column counts must already be set and its cells created, because
 * styling looks cells up by position.
 */
package com.lanrobex.edit.excel07.dom.extract;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtractCols implements Extract{

    private Node nodeInWorkSheet;
    private Sheet sheet;
    public ExtractCols(Node nodeInWorkSheet, Sheet sheet) {
        this.nodeInWorkSheet = nodeInWorkSheet;
        this.sheet = sheet;
    }

    public String extract() {
        // Every child is read as a col element; min and max are read without a null check, so each
        // child must carry them.
        NodeList colList  = nodeInWorkSheet.getChildNodes();
        for(int i = 0; i < colList.getLength(); i++){
            Node colNode = colList.item(i);
            String startCol = (colNode.getAttributes().getNamedItem("min")).getNodeValue();
            String endCol = (colNode.getAttributes().getNamedItem("max")).getNodeValue();
            String width = null;
            if(colNode.getAttributes().getNamedItem("style") != null){
                String styleString = colNode.getAttributes().getNamedItem("style").getNodeValue();
                // Styling runs before the width step and does not depend on whether a width is
                // given.
                formatColNode(startCol,endCol,styleString);
            }
            if(colNode.getAttributes().getNamedItem("width") != null){
                width = colNode.getAttributes().getNamedItem("width").getNodeValue();

            }
            SheetMetaInfo sheetMetaInfo = sheet.getSheetMetaInfo();
            int start = Integer.parseInt(startCol);
            int end = Integer.parseInt(endCol);
            // a column without a width attribute keeps its default width
            if(width != null){
                for(int j = start; j <= end; j ++){
                    // Width is scaled by 9 and then truncated, so a width of 8.43 gives (int)
                    // 75.87 = 75 for every column from min to max.
                    sheetMetaInfo.resizeColumnWidth(j, (int) (9 * Double.parseDouble(width)));
                }
            }
            System.out.println("cols ==>" +
                    "startCol"+ " = " + startCol + " endCol"+ " = " + endCol + ":" + width);
        }
        // The result lives in the sheet; the return value is always null.
        return null;
    }

    private void formatColNode(String startCol, String endCol, String styleString) {
        int start = Integer.parseInt(startCol);
        int end = Integer.parseInt(endCol);
        for(int col = start; col <= end; col++){
            // Columns at or past the sheet's column count are not styled, and the loop stops at
            // the first one; with 5 columns, a span of 3..8 styles only columns 3 and 4.
            if(col >= sheet.getSheetMetaInfo().getColumnNumber()){
                break;
            }
            // Rows from 1 up to one less than the row count are visited, each addressed by a
            // reference built from the zero-based column index col-1 and the row number.
            for(int i = 1; i < sheet.getSheetMetaInfo().getRowNumber(); i++){
                String cellIndex = Converter.getHeaderStringFromIndex(col-1) +
                        String.valueOf(i);
                Document styleDocument = Dom.getInstance().getStyle();
                ExtractNodeFormat extractNode = new ExtractNodeFormat(styleDocument, sheet,
                        cellIndex , styleString);
                // ExtractNodeFormat resolves the style index and assigns it to the cell at that
                // reference.
                extractNode.extract();
            }
        }

    }
}
