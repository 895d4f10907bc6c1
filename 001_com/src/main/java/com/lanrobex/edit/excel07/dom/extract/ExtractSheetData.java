/*
 * Copies a worksheet's sheetData element into a sheet's cells. For each row it applies the row
 * style and height. For each cell it applies the cell style, gathers the formula and value
 * children, and stores a typed value chosen by the cell's t attribute: shared string, error,
 * boolean, plain string or number, with any formula stored next to its cached value. Rows and
 * cells are looked up by position, so they must already exist from the sheet's dimension.
 */
package com.lanrobex.edit.excel07.dom.extract;

import android.util.Log;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.CreationHelper;
import com.lanrobex.edit.excel07.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtractSheetData implements Extract {

    private Node nodeInWorkSheet;
    private Sheet sheet;
    public ExtractSheetData(Node nodeInWorkSheet, Sheet sheet) {
        this.nodeInWorkSheet = nodeInWorkSheet;
        this.sheet = sheet;
    }

    public String extract() {
        // Every child is treated as a row element, and every child of a row as a c element.
        NodeList rowList = nodeInWorkSheet.getChildNodes();
        for (int i = 0; i < rowList.getLength(); i++) {
            Node rowNode = rowList.item(i);

            String rowIndex = null;
            // The row number r is optional; without it rowIndex stays null and the height step is
            // skipped.
            if (rowNode.getAttributes().getNamedItem("r") != null) {
                rowIndex = rowNode.getAttributes().getNamedItem("r")
                        .getNodeValue();
            }
            if (rowNode.getAttributes().getNamedItem("s") != null) {
                String rowStyle = rowNode.getAttributes().getNamedItem("s")
                        .getNodeValue();
                // The row style goes to every column first, so a cell's own s attribute, applied
                // later, overrides it.
                formatRowNode(rowIndex, rowStyle);
            }

            // resize height
            if (rowNode.getAttributes().getNamedItem("ht") != null
                    && rowIndex != null) {
                String rowHeight = rowNode.getAttributes().getNamedItem("ht")
                        .getNodeValue();
                SheetMetaInfo sheetMeta = sheet.getSheetMetaInfo();
                int row = Integer.parseInt(rowIndex);
                int row1 = row - 1;
                // Height applies only to positive row numbers; an ht of 15.75 is truncated to 15
                // and stored for zero-based row r - 1.
                if (row > 0) {
                    int height = (int) Float.parseFloat(rowHeight);
                    sheetMeta.resizeRowHeight(row1, height);
                }
            }

            if (rowNode.getAttributes().getNamedItem("hidden") != null) {
                String hidden = rowNode.getAttributes().getNamedItem("hidden")
                        .getNodeValue();
            }

            NodeList cNodeList = rowNode.getChildNodes();
            for (int j = 0; j < cNodeList.getLength(); j++) {
                Node cNode = cNodeList.item(j);

                String cellIndex = null;
                // A cell with no t attribute is numeric, as in SpreadsheetML.
                String cellType = "n";
                if (cNode.getAttributes().getNamedItem("r") != null) {
                    cellIndex = cNode.getAttributes().getNamedItem("r")
                            .getNodeValue();

                }
                if (cNode.getAttributes().getNamedItem("s") != null) {
                    String cellStyle = cNode.getAttributes().getNamedItem("s")
                            .getNodeValue();
                    Document styleDocument = Dom.getInstance().getStyle();
                    ExtractNodeFormat extractNodeFormat = new ExtractNodeFormat(
                            styleDocument, sheet, cellIndex, cellStyle);
                    // The cell style is applied before the value, using the one-based reference in
                    // r.
                    extractNodeFormat.extract();
                }

                if (cNode.getAttributes().getNamedItem("t") != null) {
                    cellType = cNode.getAttributes().getNamedItem("t")
                            .getNodeValue();
                }

                NodeList nodesInCell = cNode.getChildNodes();
                // Reset for each cell, so a cell without f or v never sees the previous cell's
                // text.
                String fun = null;
                String value = null;
                for (int k = 0; k < nodesInCell.getLength(); k++) {
                    Node nodeInCellNode = nodesInCell.item(k);
                    if (nodeInCellNode.getNodeName().equals("f")) {
                        String type = DomUtil.getNodeAttr(nodeInCellNode, "t");
                        if (nodeInCellNode.getFirstChild() != null) {
                            // The formula text is the f element's first child; an empty f leaves
                            // fun null, and the cell is then handled as a plain value.
                            fun = nodeInCellNode.getFirstChild().getNodeValue();
                        }
                        // 如果是共享公式
                        if (type != null && type.equals("shared")) {
                            String si = DomUtil.getNodeAttr(nodeInCellNode, "si");
                        }
                    }
                    if (nodeInCellNode.getNodeName().equals("v")) {
                        if (nodeInCellNode.getFirstChild() != null) {
                            // v holds the cached value, which the type checks below read as text,
                            // a number, 0 or 1, an error, or a shared string index.
                            value = nodeInCellNode.getFirstChild().getNodeValue();
                        }
                    }
                    if (nodeInCellNode.getNodeName().equals("is")) {
                        String sValue = null;
                        if (nodeInCellNode.getFirstChild() != null) {
                            sValue = nodeInCellNode.getFirstChild().getNodeValue();
                        }
                    }
                }

                // For shared strings, value is an index into the shared string table, which
                // ExtractString resolves for this cell.
                if (cellType.equals("s")) {
                    String sRel = value;
                    Document stringDocument = Dom.getInstance().getShareString();
                    ExtractString extractString = new ExtractString(
                            stringDocument, sheet, cellIndex, sRel);
                    extractString.extract();
                }

                // 错误值
                if (cellType.equals("e") && value != null) {
                    LogicPoint cellPoint = Converter
                            .getPointFromHeaderString(cellIndex);
                    // Error cells keep both the error text and any formula.
                    setCellErrorValue(cellPoint.y, cellPoint.x, value, fun);
                }
                if (cellType.equals("inlineStr")) {

                }

                // 布尔值
                if (cellType.equals("b")) {
                    // Without a formula, 1 sets true and 0 sets false, and any other value leaves
                    // the cell untouched; with a formula, the cached value is stored with formula
                    // type 0.
                    if (fun == null) {
                        if ("1".equals(value)) {
                            LogicPoint cellPoint = Converter
                                    .getPointFromHeaderString(cellIndex);
                            Boolean boolValue = true;
                            setCellBoolValue(cellPoint.y, cellPoint.x,
                                    boolValue);
                        } else if ("0".equals(value)) {
                            LogicPoint cellPoint = Converter
                                    .getPointFromHeaderString(cellIndex);
                            Boolean boolValue = false;
                            setCellBoolValue(cellPoint.y, cellPoint.x,
                                    boolValue);
                        }
                    } else {
                        LogicPoint cellPoint = Converter
                                .getPointFromHeaderString(cellIndex);
                        int type = 0;
                        setCellFormula(cellPoint.y, cellPoint.x, value, fun,
                                type);
                    }
                }

                // 文字值
                if (cellType.equals("str") && value != null) {
                    // Plain strings are stored as string cells; with a formula, the cached text is
                    // kept under formula type 2.
                    if (fun == null) {
                        LogicPoint cellPoint = Converter
                                .getPointFromHeaderString(cellIndex);
                        setCellStrValue(cellPoint.y, cellPoint.x, value);
                    } else {
                        LogicPoint cellPoint = Converter
                                .getPointFromHeaderString(cellIndex);
                        int type = 2;
                        setCellFormula(cellPoint.y, cellPoint.x, value, fun,
                                type);
                    }

                }

                // 数据值
                if (cellType.equals("n") && value != null) {
                    // Numbers without a formula are parsed as doubles; with a formula, the cached
                    // text is kept under formula type 1.
                    if (fun == null) {
                        LogicPoint cellPoint = Converter
                                .getPointFromHeaderString(cellIndex);
                        setCellNumValue(cellPoint.y, cellPoint.x, value);
                    } else {
                        LogicPoint cellPoint = Converter
                                .getPointFromHeaderString(cellIndex);
                        int type = 1;
                        setCellFormula(cellPoint.y, cellPoint.x, value, fun,
                                type);

                    }
                }

            }
        }
        // Always returns null; the cells carry the result.
        return null;
    }

    private void setCellStrValue(int y, int x, String value) {
        CreationHelper c = new CreationHelper();
        // Converts the one-based point to zero-based indices, so a point at row 5, column 3
        // selects row 4, cell 2.
        Cell cell = sheet.getRowAt(y - 1).getCellAt(x - 1);
        // string cell
        cell.setCellType(0);
        cell.setCellValue(c.createStringCellValue(value));
        // Links the new string value back to the cell that owns it.
        cell.getStringCellValue().setTextParentCell(cell);

    }



    private void setCellFormula(int y, int x, String value, String fun,
                                int type) {
        CreationHelper c = new CreationHelper();
        Cell cell = sheet.getRowAt(y - 1).getCellAt(x - 1);
        // formula cell
        cell.setCellType(3);
        // The formula value holds both the cached result text and the formula, and type records
        // which kind of result it is.
        FormulaCellValue formulaCellValue = c.createFormulaCellValue(value, fun);
        formulaCellValue.setFormulaType(type);
        cell.setCellValue(formulaCellValue);
    }

    private void formatRowNode(String rowIndex, String rowStyle) {
        // Styles every column from 0 up to the sheet's column count minus one, building references
        // such as A3 and B3 from the row number, so only columns counted by the dimension are
        // styled.
        int len = sheet.getSheetMetaInfo().getColumnNumber();

        for (int i = 0; i < len; i++) {
            String cellIndex = Converter.getHeaderStringFromIndex(i)
                    + String.valueOf(rowIndex);
            Document styleDocument = Dom.getInstance().getStyle();
            ExtractNodeFormat extractNode = new ExtractNodeFormat(styleDocument,
                    sheet, cellIndex, rowStyle);
            extractNode.extract();
        }
    }

    private void setCellNumValue(int y, int x, String value) {
        // Converted to zero-based before logging, so the log shows indices rather than the
        // reference's numbers.
        y -= 1;
        x -= 1;

        CreationHelper creationHelp = new CreationHelper();
        Log.d("", "[Row:"+y+"   Column:"+x+"]");
        Cell cell = sheet.getRowAt(y).getCellAt(x);
        // numeric cell
        cell.setCellType(1);
        // A value such as 1.5E3 parses to 1500.0; text that is not a number throws
        // NumberFormatException out of extract.
        cell.setCellValue(creationHelp.createNumericCellValue(Double
                .parseDouble(value)));
    }

    private void setCellErrorValue(int y, int x, String value, String fun) {
        CreationHelper c = new CreationHelper();
        Cell cell = sheet.getRowAt(y - 1).getCellAt(x - 1);
        // error cell
        cell.setCellType(4);
        // The formula text is passed along with the error, so it is kept when present.
        cell.setCellValue(c.createErrorCellValue(value, fun));
    }

    private void setCellBoolValue(int y, int x, Boolean value) {
        CreationHelper c = new CreationHelper();
        Cell cell = sheet.getRowAt(y - 1).getCellAt(x - 1);
        // boolean cell
        cell.setCellType(2);
        cell.setCellValue(c.createBooleanCellValue(value));
    }

}
