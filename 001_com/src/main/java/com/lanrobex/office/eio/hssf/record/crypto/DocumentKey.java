package com.lanrobex.office.eio.hssf.record.crypto;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;

/** The password used to decrypt the next .xls read on this thread (POI keeps it per thread). */
public final class DocumentKey {
	private DocumentKey() {
	}

	public static void setCurrentPassword(String password) {
		Biff8EncryptionKey.setCurrentUserPassword(password);
	}

	public static String getCurrentPassword() {
		return Biff8EncryptionKey.getCurrentUserPassword();
	}
}
