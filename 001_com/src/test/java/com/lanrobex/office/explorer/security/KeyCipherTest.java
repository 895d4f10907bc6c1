package com.lanrobex.office.explorer.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

/** Stored cloud passwords: encrypted with the app's key, written as Base64 text and read back. */
@RunWith(RobolectricTestRunner.class)
public class KeyCipherTest {

	@Test
	public void passwordsOfEveryLengthComeBack() {
		KeyCipher cipher = new KeyCipher(RuntimeEnvironment.getApplication());
		StringBuilder password = new StringBuilder();
		// every padding case, and text past the 76-character line of the encoder
		for (int length = 0; length < 80; length++) {
			String stored = cipher.encrypt(password.toString());
			assertFalse(length > 3 && stored.contains(password));
			assertEquals(password.toString(), cipher.decrypt(stored));
			password.append((char) ('a' + length % 26));
		}
		// a second cipher reads the key the first one saved
		String stored = new KeyCipher(RuntimeEnvironment.getApplication()).encrypt("s3cret\u00e9");
		assertEquals("s3cret\u00e9", cipher.decrypt(stored));
	}

	@Test
	public void base64IsTheStandardOne() {
		byte[] bytes = new byte[] { 0, -1, 62, 63, -128, 127, 10 };
		for (int n = 0; n <= bytes.length; n++) {
			byte[] part = java.util.Arrays.copyOf(bytes, n);
			String text = new StringEncoder().encodeToString(part);
			assertEquals(Base64.getEncoder().encodeToString(part), text);
		}
	}
}
