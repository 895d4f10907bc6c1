/*
 * Holds the length field readDirectory reads right after a quick-reference block's signature. A
 * zero length ends the whole directory scan.
 */
package com.lanrobex.office.chm.parser;

public class QuickRefHeader {
	private static String signature = PMGIChunkHeader.getPMGI();
	private int quickRefLength = 0;
	public static String getSignature(){
		return signature;
	}
	public void setQuickRefLength(int val){
		quickRefLength = val;
	}
}
