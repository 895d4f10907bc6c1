/*
 * Encrypts and decrypts strings with a DES key kept as a serialized object in the app's cache
 * directory. The constructor loads that key, or generates and saves a new one when none can be
 * read, then sets up an encrypting and a decrypting cipher from it. encrypt turns UTF-8 bytes into
 * cipher text and then into text with StringEncoder; decrypt reverses this with StringDecoder.
 * Both return null for null input or a failed step.
 */
package com.lanrobex.office.explorer.security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class KeyCipher {
	private SecretKey key = null;
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	private final String keyFileName = "/BriroLio.bat";

	public KeyCipher(Context context) {
		// If this file is removed a new key is generated, and text encrypted with the old key will
		// no longer decrypt to the original.
		String filePatch = context.getCacheDir().getAbsolutePath() + keyFileName;
		if (key == null) {
			key = (SecretKey) loadObject(filePatch);
			// A missing file and a file that fails to deserialize both leave key null, so both
			// lead to a fresh key.
			if (key == null) {
				key = generateKey("DES");
				saveObject(filePatch, key);
			}
		}
		try {
			encryptCipher = Cipher.getInstance("DES");
			decryptCipher = Cipher.getInstance("DES");
			// doFinal returns a cipher to its initialized state, so these two instances serve
			// every later call.
			encryptCipher.init(Cipher.ENCRYPT_MODE, key);
			decryptCipher.init(Cipher.DECRYPT_MODE, key);
		} catch (NoSuchPaddingException | NoSuchAlgorithmException
				| InvalidKeyException e) {
		}
	}

	public String encrypt(String str) {
		String secured = null;
		if (str != null) {
			try {
				// encode the string into a sequence of bytes using the named
				// charset
				// storing the result into a new byte array.
				byte[] utf8 = str.getBytes("UTF-8");
				byte[] enc = encryptCipher.doFinal(utf8);
				// encode to text
				StringEncoder base64 = new StringEncoder();
				secured = base64.encodeToString(enc);
				return secured;
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return secured;
	}

	public String decrypt(String str) {
		String dec = null;
		if (str != null) {
			try {
				// decode the text to get bytes
				StringDecoder sDecoder = new StringDecoder();
				// These bytes must be exactly the cipher text that encrypt produced; otherwise
				// doFinal throws and null is returned.
				byte[] decoded = sDecoder.toBytes(str);

				byte[] utf8 = decryptCipher.doFinal(decoded);

				// create new string based on the specified charset
				return new String(utf8, "UTF-8");
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dec;
	}

	/**
	 * Returns null when the algorithm is not available.
	 */
	public static SecretKey generateKey(String algorithm) {

		SecretKey key = null;
		if (key == null) {
			KeyGenerator generator = null;
			try {
				generator = KeyGenerator.getInstance(algorithm);
				key = generator.generateKey();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return key;
	}

	/**
	 * Returns the first object serialized in the file, or null when the file is absent or reading
	 * fails. The object stream is closed whenever it was created.
	 */
	public Object loadObject(String filepath) {
		Object obj = null;
		ObjectInputStream ois = null;
		if (new File(filepath).exists()) {
			try {
				FileInputStream fis = new FileInputStream(filepath);
				ois = new ObjectInputStream(fis);
				for (int i = 0; i < 1; i++) {
					obj = ois.readObject();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return obj;
	}

	/**
	 * Overwrites any existing file. Failures are only printed, so the caller cannot tell whether
	 * the object was stored.
	 */
	public void saveObject(String filepath, Object obj) {
		ObjectOutputStream oos = null;
		try {
			File file = new File(filepath);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(filepath);
			oos = new ObjectOutputStream(fos);

			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
