/*
 * Loads a spreadsheet file through XlsxFileLoader and then reads cell text from it using
 * sheet-qualified range references. load passes the file path and the inner listener to the loader
 * and starts it. The listener stores the resulting workbook and sets loaded, or sets failed on
 * error, and ignores the password and progress callbacks. Callers check isLoaded or hasFailed, and
 * readRange may be used only after a workbook has been stored.
 */
package com.lanrobex.edit.excel;

import java.io.File;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

import com.lanrobex.office.excel.loader.WorkbookLoader.LoadListener;
import com.lanrobex.office.excel.loader.XlsxFileLoader;

public class ExcelWorkbookLoader {
    private File file;
    private HSSFWorkbook workbook;
    private boolean loaded = false;
    private boolean failed = false;

    public void load(File file) {
        this.file = file;
        String filePath = file.getAbsolutePath();
        XlsxFileLoader xlsLoader = new XlsxFileLoader(filePath, listener, null);
        xlsLoader.start();
    }

    LoadListener listener = new LoadListener() {
        @Override
        public void onWrongPassword() {
        }

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onPasswordRequired() {
        }

        @Override
        public void onLoaded(HSSFWorkbook wk) {
            ExcelWorkbookLoader.this.workbook = wk;
            loaded = true;
        }

        @Override
        public void onError(Throwable error) {
            ExcelWorkbookLoader.this.failed = true;
        }
    };

    /**
     * Reads the cell texts of a reference in the form "Sheet!A1:B2", row by row.
     */
    public ArrayList<String> readRange(String str) {
        ArrayList<String> list = new ArrayList<String>();
        // The text before the first "!" is the sheet name and the text after it is the address. A
        // reference with no "!" has no second part and fails at split[1].
        String[] split = str.split("!");
        String sheetName = split[0];
        String addrName = split[1];
        HSSFSheet sheet = workbook.getSheet(sheetName);
        CellRangeAddress addr = CellRangeAddress.valueOf(addrName.replace("$",
                ""));
        // Cells are added row by row, left to right, so "Data!$A$1:$B$2" yields the texts of A1,
        // B1, A2 and B2 in that order.
        for (int rowIndex = addr.getFirstRow(); rowIndex <= addr.getLastRow(); rowIndex++) {
            for (int colIndex = addr.getFirstColumn(); colIndex <= addr.getLastColumn(); colIndex++) {
                HSSFRow row = sheet.getRow(rowIndex);
                list.add(row.getCell(colIndex).toString());
            }
        }
        return list;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasFailed() {
        return failed;
    }

}
