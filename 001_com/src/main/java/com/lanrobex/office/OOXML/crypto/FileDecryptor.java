/*
 * Detects and decrypts password-protected Office files. The file's encryption header is parsed
 * into EncryptionInfo, and a Decryptor built from it with a password either throws
 * PasswordInvalidException or opens a stream of decrypted bytes. checkPassword uses that
 * construction only as a test, while decryptFile copies the stream into the destination file.
 */
package com.lanrobex.office.OOXML.crypto;

import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileDecryptor {
	/**
	 * Only the first byte is examined; an empty file makes read return -1, so the result is false.
	 */
	public static boolean isCompoundFile(File f) throws IOException {
		FileInputStream fis = new FileInputStream(f);
		int firstByte = fis.read();
		fis.close();
		return firstByte == 0xD0;
	}

	public static boolean checkPassword(String f, String password)
			throws UnsupportedCryptographyException,
			FileCorruptedException, IOException {
		boolean result = false;
		try {
			FileInputStream fis = new FileInputStream(f);
			EncryptionInfo cr = new EncryptionInfo(fis);
			// Construction alone decides the result: a wrong password surfaces as
			// PasswordInvalidException and yields false, while other errors propagate.
			new Decryptor(cr, password,null);
			result = true;
		} catch (PasswordInvalidException e) {
		}
		return result;
	}

	public static void decryptFile(File src, File dest, String password)
			throws UnsupportedCryptographyException, FileCorruptedException,
			IOException, UnsupportedFileFormatException, PasswordInvalidException {
		FileInputStream fis = new FileInputStream(src);
		EncryptionInfo cr = new EncryptionInfo(fis);
		
		// With a null password nothing is decrypted and dest is left unchanged.
		if (password != null) {
			InputStream is = null;
			RandomAccessFile raFile = null;
			
			try {
				Decryptor decryptor = new Decryptor(cr, password, null);
				is = decryptor.openStream();
				raFile = new RandomAccessFile(dest, "rw");
				// Truncating first keeps the tail of a longer earlier dest file from surviving
				// past the decrypted data.
				raFile.setLength(0);
				
				byte[] buff = new byte[1024];
				int len;
				while ((len = is.read(buff)) > 0) {
					raFile.write(buff, 0, len);
				}
			} finally {
			
			if (is != null) {
				is.close();
			}
			
			if(raFile != null){
				raFile.close();
			}
			}
		}
	}
}
