/*
 * Groups one-byte codes as static constants with a ptg prefix, for other code to compare against
 * or emit; each is final except ptgRefErr, a plain static byte that can be reassigned at run time.
 */
package com.lanrobex.xls;

public class Token {

	public final static byte ptgParen=0x15;
	public final static byte ptgAdd=0x03;

	public final static byte ptgSub=0x04;
	public final static byte ptgMul=0x05;

	public final static byte ptgDiv=0x06;
	public final static byte ptgMissArg=0x16;

	public final static byte ptgAttr=0x19;
	public final static byte ptgInt=0x1E;

	public final static byte ptgNum=0x1F;
	public final static byte ptgArea=0x25;

	public final static byte ptgRef=0x24;
	public final static byte ptgFuncVar=0x42;


	public final static byte ptgRefV=0x44;

	public static byte ptgRefErr = 0x2A;

}
