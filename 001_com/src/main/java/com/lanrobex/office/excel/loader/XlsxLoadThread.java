/*
 * Loads an xlsx workbook on a background thread. Encrypted OOXML files are stored inside a
 * compound file, so such a file is first checked against the password and decrypted into the
 * temporary directory, and filePath is repointed at the decrypted copy. XlsxLoader then opens and
 * loads filePath, reporting progress back through this thread, and the resulting workbook goes to
 * onLoaded. Every failure ends the thread after a single listener call.
 */
package com.lanrobex.office.excel.loader;

import com.lanrobex.office.OOXML.crypto.FileDecryptor;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.xlsx.reader.XlsxLoader;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

public class XlsxLoadThread extends WorkbookLoadThread
{		
    private String sourcePath;
    private File decryptedFile;
	
    public XlsxLoadThread(String filePath, String password, LoadListener loadListener, TempDirectory tempFiles) 
    {
    	super(filePath, password, loadListener, tempFiles);
    	this.sourcePath = filePath;
    	this.password = password;
    	super.filePath = sourcePath;
    }

    /**
     * XlsxLoader receives this thread as its progress listener, so its percentages reach the load
     * listener here.
     */
    @Override
	public void onProgress(int percent)
	{
		listener.onProgress(percent);
	}	 
    
    @Override
    public void   run() {
        try {
            if (FileDecryptor.isCompoundFile(new File(sourcePath))) {
                if (this.password == null)
                {
                	listener.onPasswordRequired();
                	return;                	
                }
                else
                {
                    if (!FileDecryptor.checkPassword(sourcePath,password))
                    {
                    	listener.onWrongPassword();
                    	return;
                    }

                    // The decrypted copy uses one fixed name inside the temporary directory.
                    decryptedFile = new File(tempFiles.getRoot().getAbsolutePath()+"/"+"_decrypted_temp.xlsx");
                    FileDecryptor.decryptFile(new File(sourcePath), decryptedFile, this.password);
                    this.filePath = decryptedFile.getAbsolutePath();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            listener.onError(ex);
            return;
        }
        
		XlsxLoader xlsxLoader;
		try {
			xlsxLoader = new XlsxLoader();
	        xlsxLoader.setProgressListener(this);
	        
			
			// open and load signal failure by returning false; these failures are reported with
			// exceptions carrying no message.
			if (!xlsxLoader.open(this.filePath, tempFiles)) 
			{
	            Throwable t = new Throwable();
	            listener.onError(t);
	            return;				
			}
			if (!xlsxLoader.load())
			{
				RuntimeException t = new RuntimeException();
				listener.onError(t);
				return;
			}
			if (xlsxLoader == null) {
				return;
			}
		} catch (Throwable e) {
			
        	// Catches Throwable, so errors such as running out of memory are reported too, after
        	// asking for a garbage collection.
        	System.gc();  
			listener.onError(e);
			return;
		}

		PictureTable workbook = xlsxLoader.getWorkbook();

		listener.onLoaded(workbook);
		System.gc();
    }

}
