/*
 * Loads an .xlsx workbook on its own thread. An encrypted file needs a password, which is checked
 * and then used to decrypt the file into the temp directory; the parser then reads either the
 * decrypted copy or the original path. Each failure is reported to the listener and ends the run,
 * and on success the parsed workbook goes to onLoaded.
 */
package com.lanrobex.office.excel.loader;

import com.lanrobex.office.OOXML.crypto.OoxmlEncryption;
import com.lanrobex.office.excel.xlsx.reader.XlsxWorkbookLoader;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lanrobex.tempFiles.TempFileManager;

public class XlsxFileLoader extends WorkbookLoader {
	private File decryptedFile;
	private String sourcePath;

	public XlsxFileLoader(String path, LoadListener listener, TempFileManager tempFileManager) {
		this(path, null, listener, tempFileManager);
	}

	public XlsxFileLoader(String path, String password, LoadListener listener, TempFileManager tempFileManager) {
		super(path, password, listener, tempFileManager);
		this.sourcePath = path;
		this.password = password;
		this.path = sourcePath;
	}

	@Override
	public void onProgress(int percent) {
		listener.onProgress(percent);
	}

	@Override
	public void run() {
		try {
			// 检查是否加密文件
			if (OoxmlEncryption.isEncrypted(new File(sourcePath))) {
				if (password == null) {// 如果没给密码，通知用户输入密码
					listener.onPasswordRequired();
					return;
				}
				else// 有密码，验证密码的有效性
				{
					if(!OoxmlEncryption.checkPassword(sourcePath, password))//错误的密码
					{
						listener.onWrongPassword();
						return;
					}
				}
				// 有密码的文件，生成解密的临时文件路径，用这个文件给解析器解析
				decryptedFile = new File(tempFileManager.getTempDirectory()
						.getAbsolutePath() + "/" + "_decrypted_temp.xlsx");
				OoxmlEncryption.decrypt(new File(sourcePath), decryptedFile, password);// 解密
				this.path = decryptedFile.getAbsolutePath();// 存储解密后的路径
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(e);
			return;
		}
		// 无密码的文件或解密后的文件，交给解析器解析
		XlsxWorkbookLoader loader;
		try {
			loader = new XlsxWorkbookLoader();
			// Progress from the parser comes back through onProgress and on to the listener.
			loader.setProgressListener(this);
			// open and load signal failure by returning false; each failure is turned into a bare
			// Throwable or RuntimeException for onError.
			if (!loader.open(path, tempFileManager)) {
				Throwable t = new Throwable();
				listener.onError(t);
				return;
			}
			if (!loader.load()) {
				RuntimeException e = new RuntimeException();
				listener.onError(e);
				return;
			}
			if (loader == null) {
				return;
			}
		} catch (Throwable t) {
			System.gc();
			listener.onError(t);
			return;
		}
		HSSFWorkbook workbook = loader.getWorkbook();
		listener.onLoaded(workbook);
		System.gc();
	}
}
