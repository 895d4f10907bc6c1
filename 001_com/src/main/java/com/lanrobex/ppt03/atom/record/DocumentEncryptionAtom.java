/*
 * Final atom of type 12052 that stores an encryption provider name as a string, which may be null.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public final class DocumentEncryptionAtom extends RecordAtom {
	public final static short TYPE = (short) 12052;
	private String encryptionProviderName;

	public String getEncryptionProviderName() {
		return encryptionProviderName;
	}

	public void setEncryptionProviderName(String encryptionProviderName) {
		this.encryptionProviderName = encryptionProviderName;
	}
}
