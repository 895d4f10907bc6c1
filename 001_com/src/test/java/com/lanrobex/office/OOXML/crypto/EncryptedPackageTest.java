/*
 * Writes 5000 bytes through EncryptingStream with a password, using two unequal write calls, then
 * checks FileDecryptor against the result. The output must be a compound file, and the password
 * check must accept only the exact string, so it is case-sensitive as "S3cret" shows. Decrypting
 * with the right password must return the original bytes. A wrong password must throw
 * PasswordInvalidException and leave the output file empty.
 */
package com.lanrobex.office.OOXML.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.exceptions.PasswordInvalidException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A package saved with a password (EncryptingStream) opens with that password (FileDecryptor),
 * and a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedPackageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static byte[] read(File f) throws Exception {
		FileInputStream in = new FileInputStream(f);
		// The int cast sizes the buffer to the whole file; the loop keeps reading because read may
		// return fewer bytes than asked.
		byte[] data = new byte[(int) f.length()];
		int n = 0;
		while (n < data.length)
			n += in.read(data, n, data.length - n);
		in.close();
		return data;
	}

	@Test
	public void packageOpensWithItsPasswordOnly() throws Exception {
		// a package's bytes, not a multiple of the cipher's block size
		byte[] plain = new byte[5000];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) (i * 31 + 7);
		// The first two bytes are set to "PK", the way a zip package starts.
		plain[0] = 'P';
		plain[1] = 'K';
		File encrypted = tmp.newFile("saved.xlsx");
		OutputStream out = EncryptingStream.create("s3cret", encrypted, null);
		// The split at 1234 falls inside a cipher block, so the stream must join data that spans
		// two write calls.
		out.write(plain, 0, 1234);
		out.write(plain, 1234, plain.length - 1234);
		out.close();

		assertTrue(FileDecryptor.isCompoundFile(encrypted));
		assertTrue(FileDecryptor.checkPassword(encrypted.getPath(), "s3cret"));
		assertFalse(FileDecryptor.checkPassword(encrypted.getPath(), "secret"));

		File decrypted = tmp.newFile();
		FileDecryptor.decryptFile(encrypted, decrypted, "s3cret");
		assertArrayEquals(plain, read(decrypted));

		File refused = tmp.newFile();
		// The output file exists and is empty before the failing call, so the later check shows
		// nothing was written to it.
		new FileOutputStream(refused).close();
		try {
			FileDecryptor.decryptFile(encrypted, refused, "S3cret");
			fail();
		} catch (PasswordInvalidException expected) {
		}
		// A refused password must not leave even partly decrypted bytes in the output file.
		assertTrue(Arrays.equals(new byte[0], read(refused)));
		// a plain package is no compound file
		assertFalse(FileDecryptor.isCompoundFile(decrypted));
	}
}
