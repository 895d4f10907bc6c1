/*
 * Holds the 16-byte salt, encrypted verifier and verifier hash that a password key is checked
 * against.
 */
package com.lanrobex.office.crypto;

public class EncryptionVerifier {	
	
	public byte[] salt;
	public byte[] encryptedVerifier;
	public byte[] verifierHash;	

	public EncryptionVerifier(){
		salt = new byte[16];
		encryptedVerifier = new byte[16];
		verifierHash = new byte[16];
	}
}
