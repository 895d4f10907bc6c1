/*
 * Tests the RC4 encryption of Word 97-2003 files through three routes: a block stream that
 * encrypts and then decrypts from the middle, a per-block key used with a session that leaves a
 * plain head, and the extended header's read and write. Each test creates its header empty, lets a
 * stream opened for writing with the password set it up, stores it in its fixed size and reads it
 * back before decrypting, so the stored form is what the decryption relies on.
 */
package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.lanrobex.office.exceptions.PasswordInvalidException;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RC4 encryption of Word 97-2003 files: the password verifier and the 1024-byte blocks. */
@RunWith(RobolectricTestRunner.class)
public class Rc4PasswordTest {

	@Test
	public void rightPasswordDecryptsAndWrongOneIsRefused() throws Exception {
		Rc4EncryptionHeader header = new Rc4EncryptionHeader();
		// The flag true makes this stream set up the empty header for the password, which the
		// header's stored form then carries.
		BlockRc4Stream encryptor = new BlockRc4Stream("Geheim1", header, true);
		byte[] plain = new byte[3000];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) (i * 7);
		}
		byte[] data = plain.clone();
		// One call over 3000 bytes crosses two 1024-byte block boundaries.
		encryptor.process(data, 0, data.length);
		assertFalse(Arrays.equals(plain, data));

		// the header as it is stored in the file and read back
		byte[] stored = new byte[Rc4EncryptionHeader.HEADER_SIZE];
		header.write(stored, 0);
		Rc4EncryptionHeader read = new Rc4EncryptionHeader(stored);

		// a reader that skips to the second block decrypts it on its own
		BlockRc4Stream decryptor = new BlockRc4Stream("Geheim1", read, false);
		byte[] tail = Arrays.copyOfRange(data, 1024, data.length);
		// Skipping a whole block must leave the key stream exactly where block 1 begins, as if the
		// first 1024 bytes had been processed.
		decryptor.skipBytes(1024);
		decryptor.process(tail, 0, tail.length);
		assertArrayEquals(Arrays.copyOfRange(plain, 1024, plain.length), tail);

		try {
			// The password differs only by the case of one letter, and the constructor itself must
			// throw.
			new BlockRc4Stream("geheim1", read, false);
			fail("a wrong password must be refused");
		} catch (PasswordInvalidException expected) {
		}
	}

	@Test
	public void sessionDecryptsEach512ByteBlockAndKeepsThePlainHead() throws Exception {
		Rc4EncryptionHeader header = new Rc4EncryptionHeader();
		PasswordKey writer = new PasswordKey("Geheim1", header);
		byte[] plain = new byte[1300];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) (i * 7);
		}
		byte[] data = plain.clone();
		// 1300 bytes give blocks 0, 1 and 2, the last of 1300 - 1024 = 276 bytes, each encrypted
		// with a key for its own block number.
		for (int block = 0; block * 512 < data.length; block++) {
			writer.rekey(block);
			writer.process(data, block * 512, Math.min(512, data.length - block * 512));
		}
		// the first 68 bytes are stored plain
		System.arraycopy(plain, 0, data, 0, 68);
		final CryptoSession session = new CryptoSession("Geheim1", header, true);
		// Run in a daemon thread with a bounded join so that a processBlock that never returns
		// fails the test instead of hanging it.
		Thread decrypting = new Thread(() -> session.processBlock(data, 68));
		decrypting.setDaemon(true);
		decrypting.start();
		decrypting.join(20000);
		assertFalse("processBlock must return", decrypting.isAlive());
		assertArrayEquals(plain, data);
	}

	@Test
	public void extendedHeaderReadsItsSaltAndVerifier() throws Exception {
		Rc4ExtendedHeader header = new Rc4ExtendedHeader();
		// Created only to fill the header with its salt and verifier.
		new BlockRc4Stream("Geheim1", header, true);
		byte[] stored = new byte[Rc4ExtendedHeader.EXTENDED_HEADER_SIZE];
		header.write(stored, 0);
		Rc4ExtendedHeader read = new Rc4ExtendedHeader(stored);
		assertArrayEquals(header.salt, read.salt);
		assertArrayEquals(header.encryptedVerifier, read.encryptedVerifier);
		assertArrayEquals(header.verifierHash, read.verifierHash);
		// Reading with the header built from its stored bytes must accept the right password.
		new BlockRc4Stream("Geheim1", read, false);
	}
}
