package com.lanrobex.office.crypto;

/**
 * A class for the state of the algorithm.
 *
 */
public class Rc4State {
	public byte posI;
	public byte posJ;
	public byte[] sbox;
	
	{
		sbox = new byte[256];
	}
}
