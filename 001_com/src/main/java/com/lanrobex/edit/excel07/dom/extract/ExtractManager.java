/*
 * Builds the in-memory workbook from the parsed package and fills one sheet from its worksheet
 * XML, keeping the results in static fields shared by all callers. getWorkbook creates one sheet
 * per entry of the workbook's sheets list. It resolves the chosen entry's relationship id to a
 * worksheet path and hands that document to extractSheet, which walks the worksheet's children and
 * sends each known part to its extractor. refreshSheet and the getters read the state left by the
 * last getWorkbook call, so getWorkbook must run first.
 */
package com.lanrobex.edit.excel07.dom.extract;

import android.util.Log;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.RelDoc;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Row;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel07.ui.entity.Workbook;
import com.lanrobex.edit.excel07.ui.entity.XSSFWorkbook;
import com.lanrobex.edit.excel07.util.Converter;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtractManager {

    /**
     * Rebuilt on every getWorkbook call; refreshSheet and getSheetList read it, so both depend on
     * an earlier load.
     */
    private static Workbook extraWorkbook;
    private static Sheet currentSheet;
    private static Dom dom;
    /**
     * Worksheet XML of the sheet last extracted; refreshSheet parses this same document again
     * instead of loading it.
     */
    private static Document currentDocument;

    /**
     * Relationships of the current worksheet; replaced only when a rels file exists, so a sheet
     * without one keeps the previous sheet's value.
     */
    private static RelDoc relDoc;

    /**
     * File name of the loaded worksheet, such as sheet2.xml, used to build its rels path and read
     * by getSheetIndex.
     */
    private static String selectSheet;

    private static int currentSheetIndex;

    private static String xlPath = "xl/";

    private static String sheetPath = "xl/worksheets/";

    public static Workbook getWorkbook() throws NullPointerException {
        // Loads the first sheet listed in the workbook.
        return getWorkbook(0);
    }

    public static Workbook getWorkbook(int sheetIndex)
            throws NullPointerException {
        Log.e("index", sheetIndex + "");
        // A fresh workbook on each call, so sheets from an earlier load do not accumulate.
        extraWorkbook = new XSSFWorkbook();
        dom = Dom.getInstance();
        Document workbookDocument = dom.getDoc();
        RelDoc workRelDocument = new RelDoc(dom.getDocRel());
        Node sheets = workbookDocument.getElementsByTagName("sheets").item(0);
        NodeList sheetsList = sheets.getChildNodes();
        // Sheets are created in document order, with sheetId parsed as an int.
        for (int i = 0; i < sheetsList.getLength(); i++) {
            Node tempSheet = sheetsList.item(i);
            String sheetName = tempSheet.getAttributes().getNamedItem("name")
                    .getNodeValue();
            String sheetId = tempSheet.getAttributes().getNamedItem("sheetId")
                    .getNodeValue();
            extraWorkbook
                    .createSheet(sheetName, Integer.parseInt(sheetId));
        }
        // sheetIndex selects from both the workbook and the sheets node list, which lines up
        // because the sheets were created in that list's order.
        Sheet sheet1 = extraWorkbook.getSheetAt(sheetIndex);
        currentSheet = sheet1;
        currentSheetIndex = sheetIndex;
        Node sheet = sheetsList.item(sheetIndex);
        String ridString = sheet.getAttributes().getNamedItem("r:id")
                .getNodeValue();
        // The target is relative to xl/: worksheets/sheet1.xml gives selectSheet sheet1.xml and
        // path xl/worksheets/sheet1.xml.
        String target = workRelDocument.getTargetById(ridString);
        int index = target.lastIndexOf('/');
        selectSheet = target.substring(index + 1);
        String path = xlPath + target;
        Document sheetDocument = dom.getDocument(path);
        extractSheet(sheetDocument);
        return extraWorkbook;
    }

    public static Document getSheetDocument() {
        return currentDocument;
    }

    public static Document getCalDocument() {
        return dom.getCalc();
    }

    public static Workbook refreshSheet() {
        // Dom is re-initialised and the current sheet entity replaced by a reset one before the
        // cached document is parsed into it again.
        Dom.getInstance().init();
        currentSheet = extraWorkbook.resetSheet(currentSheetIndex);
        extractSheet(currentDocument);
        return extraWorkbook;
    }

    public static String getSheetId() {
        return selectSheet;
    }

    public static int getSheetIndex() {
        String regex = "[a-zA-Z\\.]+";
        // The name is split on runs of letters and dots, so sheet3.xml gives an empty string and
        // "3", and element 1 yields 3; this is the number in the file name, not the sheet's
        // position in the workbook.
        return Integer.parseInt(selectSheet.split(regex)[1]);
    }

    /** The zero-based position in the workbook of the sheet shown now. */
    public static int getCurrentSheetIndex() {
        return currentSheetIndex;
    }

    public static Sheet getCurrentSheet() {
        return currentSheet;
    }

    public static Document getStyleDocument() {
        return dom.getStyle();
    }

    public static Document getDocument() {
        return currentDocument;
    }

    private static void extractSheet(Document sheetDocument)
            throws NullPointerException {
        currentDocument = sheetDocument;
        // For sheet1.xml this is xl/worksheets/_rels/sheet1.xml.rels.
        String sheetRelString = sheetPath + "_rels/" + selectSheet + ".rels";
        Document sheetRelDocument = dom.getDocument(sheetRelString);
        if (sheetRelDocument != null) {
            relDoc = new RelDoc(sheetRelDocument);
        }
        // Only the first worksheet element is processed; a document without one leaves the sheet
        // untouched.
        if (sheetDocument.getElementsByTagName("worksheet").getLength() != 0) {
            Node workSheet = sheetDocument.getElementsByTagName("worksheet")
                    .item(0);
            NodeList nodeInSheetList = workSheet.getChildNodes();
            // Parts are handled in document order. The dimension part sizes the sheet and creates
            // its rows and cells, so it must come before cols, sheetData and the other parts that
            // look cells up by position, as it does in SpreadsheetML schema order.
            for (int i = 0; i < nodeInSheetList.getLength(); i++) {
                Node nodeInWorkSheet = nodeInSheetList.item(i);
                if (nodeInWorkSheet.getNodeName().equals("dimension")) {
                    String active = nodeInWorkSheet.getAttributes()
                            .getNamedItem("ref").getNodeValue();
                    SheetMetaInfo sheetMetaInfo = currentSheet
                            .getSheetMetaInfo();
                    String endString;
                    // A ref of A1:D10 gives the end cell D10; a single-cell ref such as A1 is used
                    // whole.
                    String[] regionStrings = active.split(":");
                    if (regionStrings.length == 1) {
                        endString = active;
                    } else {
                        endString = regionStrings[1];
                    }

                    LogicPoint endPoint = Converter
                            .getPointFromHeaderString(endString);
                    // The end cell's row and column, which ExtractNodeFormat treats as one-based,
                    // become the sheet's row and column counts.
                    sheetMetaInfo.setRowNumber(endPoint.y);
                    sheetMetaInfo.setColumnNumber(endPoint.x);
                    Log.e("active region :", active);
                    initSheet();
                } // 单元格大小dimension
                if (nodeInWorkSheet.getNodeName().equals("cols")) {
                    Extract extract = new ExtractCols(nodeInWorkSheet,
                            currentSheet);
                    extract.extract();
                }

                if (nodeInWorkSheet.getNodeName().equals("mergeCells")) {
                    Extract extract = new ExtractMergeCell(nodeInWorkSheet,
                            currentSheet);
                    extract.extract();
                }

                if (nodeInWorkSheet.getNodeName().equals("sheetData")) {
                    Extract extract = new ExtractSheetData(nodeInWorkSheet,
                            currentSheet);
                    extract.extract();
                }

                if (nodeInWorkSheet.getNodeName().equals("drawing")) {
                    // The drawing extractor also receives the sheet's relationships and folder so
                    // it can resolve the drawing part.
                    Extract extract = new ExtractDrawing(nodeInWorkSheet,
                            currentSheet, relDoc, sheetPath);
                    extract.extract();
                }
                if(nodeInWorkSheet.getNodeName().equals("dataValidations"))
                {
                    ExtractDataValidation extract = new ExtractDataValidation(nodeInWorkSheet, currentSheet);
                    extract.extract();
                }
            }
        }
    }

    public static ArrayList<String> getSheetList() {
        ArrayList<String> sheetList = new ArrayList<String>();
        // Titles in the workbook's iteration order.
        Iterator<Sheet> iterator = extraWorkbook.iterator();
        while (iterator.hasNext()) {
            sheetList.add(iterator.next().getSheetTitle());
        }
        return sheetList;
    }

    private static void initSheet() {
        SheetMetaInfo sheetMetaInfo = currentSheet.getSheetMetaInfo();
        // Creates rowNumber rows with zero-based indices, then columnNumber cells in each, so 10
        // rows by 4 columns yields 40 cells.
        for (int i = 0; i < sheetMetaInfo.getRowNumber(); i++) {
            currentSheet.createRow(i);
        }
        Iterator<Row> iterator = currentSheet.iterator();
        while (iterator.hasNext()) {
            Row tempRow = iterator.next();
            for (int j = 0; j < sheetMetaInfo.getColumnNumber(); j++) {
                tempRow.createCell(j);
            }
        }
    }
}
