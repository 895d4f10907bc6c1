/*
 * Saves a workbook as an .xlsx package. ContentTypesPart writes the package parts into a
 * PackageWriter, which saves them to a temporary file that is then renamed onto the target. A
 * write failure is reported through onError inside writeXlsx and flagged in writeFailed, so
 * execute returns before the rename.
 */
package com.lanrobex.office.excel.save;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.util.ExcelFileType;
import com.lanrobex.office.excel.xlsx.parts.ContentTypesPart;
import com.lanrobex.office.excel.xlsx.parts.PackageWriter;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.IOException;

public class XlsxSaveTask extends AbstractSaveTask {

    private boolean writeFailed;

    public XlsxSaveTask(SaveListener listener, PictureTable workbook, String fileName,
                          ExcelFileType fileType, TempDirectory tempDirectory) {

        super(listener, workbook, fileName, fileType);
    }

    public void execute() {
        try {
            listener.onStart();

            // For "book.xlsx" the temporary file is "book.xlsx.olivephonetemp.xlsx".
            String tempFileName = tempFileName(fileName);

            writeFailed = false;
            writeXlsx(tempFileName);
            if (writeFailed) {
                return;
            }
            // rename the temporary file to the original document
            File renameFile = new File(fileName);
            new File(tempFileName).renameTo(renameFile);

            listener.onFinish();
        } catch (Throwable e) {
            System.gc();

            listener.onError(e);
        }
    }

    private String tempFileName(String fileName) {
        return (fileName != "" ? fileName + ".olivephonetemp.xlsx" : null);
    }

    private void writeXlsx(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            try {
                deleteFile(fileName);

                ContentTypesPart workbookPart = new ContentTypesPart(this.workbook);

                PackageWriter packageWriter = new PackageWriter();

                // A false result becomes an IOException so it takes the same cleanup path as a
                // thrown error: the partial file is deleted, writeFailed is set and onError is
                // called.
                if (!workbookPart.writePackage(packageWriter)) {
                    throw new IOException("A part of the package could not be written");
                }

                packageWriter.save(fileName);

            } catch (Throwable e) {
                e.printStackTrace();
                // delete damaged file
                deleteFile(fileName);
                System.gc();
                writeFailed = true;
                listener.onError(e);
            }
        }
    }

    private void deleteFile(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            // No exists check is made; File.delete simply returns false for a missing file.
            file.delete();
        }
    }
}
