/*
 * Holds the listener, workbook, target file name and file type that the save tasks share. It also
 * defines the callback interface through which a save reports its start, progress, error and
 * finish.
 */
package com.lanrobex.office.excel.save;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.util.ExcelFileType;

public abstract class AbstractSaveTask {
    public interface SaveListener {
        public void onStart();

        public void onProgress(int percent);

        public void onError(Throwable e);

        public void onFinish();
    }

    protected SaveListener listener;
    protected String fileName;
    protected PictureTable workbook;
    protected ExcelFileType fileType;

    /**
     * Fields are set only when the workbook is non-null; with a null workbook every field stays
     * null, the listener included.
     */
    public AbstractSaveTask(SaveListener listener, PictureTable workbook, String fileName,
                            ExcelFileType fileType) {
        if (workbook != null) {
            this.listener = listener;
            this.workbook = workbook;
            this.fileName = fileName;
            this.fileType = fileType;
        }
    }
}
