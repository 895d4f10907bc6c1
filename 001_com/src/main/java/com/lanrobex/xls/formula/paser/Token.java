/*
 * Byte constants for formula token codes, in four groups: base ptg codes, a separate eptg set, V
 * codes, and A codes derived from the V codes. PaserItem.tobytes writes ptgInt, ptgNum, ptgRefV,
 * ptgArea, the four arithmetic codes, ptgFuncVarV and ptgParen as the first byte of each item it
 * encodes.
 */
package com.lanrobex.xls.formula.paser;

public class Token {
	
	public final static byte ptgExp = 0x01; 
	public final static byte ptgTbl = 0x02;
	/**
	 * ptgExtend is listed out of numeric order; its 0x18 falls between ptgStr 0x17 and ptgAttr
	 * 0x19.
	 */
	public final static byte ptgExtend = 0x18;
	/**
	 * PaserItem.tobytes encodes each of these four arithmetic codes as a one-byte array for a
	 * type-4 item.
	 */
	public final static byte ptgAdd = 0x3; 
	public final static byte ptgSub = 0x4;
	public final static byte ptgMul = 0x5;
	public final static byte ptgDiv = 0x6;
	public final static byte ptgPower = 0x7; 
	public final static byte ptgConcat = 0x8; 
	public final static  byte ptgLT =  0x9; 
	public final static byte ptgLE = 0xa;
	public final static byte ptgEQ = 0xb;
	public final static byte ptgGE = 0xc; 
	public final static byte ptgGT = 0xd;
	public final static byte ptgNE = 0xe; 
	public final static byte ptgIsect = 0xf; 
	public final static byte ptgUnion = 0x10;
	public final static byte ptgRange =0x11; 
	public final static byte ptgUplus = 0x12; 
	public final static byte ptgUminus = 0x13;
	public final static byte ptgPercent = 0x14;
	public final static byte ptgParen = 0x15; //左括号(
	public final static byte ptgMissArg = 0x16;
	public final static byte ptgStr = 0x17;
	public final static byte ptgAttr = 0x19;
	public final static byte ptgSheet = 0x1a;
	public final static byte ptgEndSheet = 0x1b;
	public final static byte ptgErr = 0x1c; 
	public final static byte ptgBool = 0x1d;
	/**
	 * ptgInt starts the 3-byte integer item and ptgNum the 9-byte number item in tobytes.
	 */
	public final static byte ptgInt = 0x1e;
	public final static byte ptgNum =  0x1f;
	public final static byte ptgArray =  0x20;
	public final static byte ptgFunc =  0x21; 
	public final static byte ptgFuncVar = 0x22;
	public final static byte ptgName = 0x23;
	public final static byte ptgRef = 0x24; 
	/**
	 * ptgArea heads the 9-byte range item; tobytes uses this base code for ranges but ptgRefV for
	 * single cells.
	 */
	public final static byte ptgArea = 0x25; 
	public final static byte ptgMemArea = 0x26; 
	public final static byte ptgMemErr = 0x27;
	public final static byte ptgMemNoMem = 0x28; 
	public final static byte ptgMemFunc = 0x29; 
	public final static byte ptgRefErr = 0x2a;
	public final static byte ptgAreaErr = 0x2b;
	public final static byte ptgRefN =  0x2c; 
	public final static byte ptgArean = 0x2d; 
	public final static byte ptgMemAreaN = 0x2e; 
	public final static byte ptgMemNoMemN = 0x2f;
	public final static byte ptgNameX = 0x39; 
	public final static byte ptgRef3d = 0x3a; 
	public final static byte ptgArea3d = 0x3b;
	public final static byte ptgRefErr3d = 0x3c; 
			
	/**
	 * The eptg values form their own numbering: eptgElfLel shares 0x01 with ptgExp and eptgSxName
	 * shares 0x1d with ptgBool, so one lookup over both groups would clash.
	 */
	public final static byte eptgElfLel = 0x01;
	  public final static byte eptgElfRw = 0x02; 
	  public final static byte eptgElfCol = 0x03;
	  public final static byte eptgElfRwV = 0x06; 
	  public final static byte eptgElfColV = 0x07; 
	  public final static byte eptgElfRwS = 0x0c; 
	  public final static byte eptgElfColS = 0x0d; 
	  public final static byte eptgElfRwSV = 0x0e; 
	  public final static byte eptgElfColSV = 0x0f;
			   
	  public final static byte eptgElfRadical = 0x0a;
	  public final static byte eptgElfRadicalS = 0x0b; 
	  public final static byte eptgElfRadicalLel = 0x10;
			   
	  public final static byte eptgSxName = 0x1d;
	  
	  /**
	   * Where a base code exists, each V code equals it plus 0x20; for example ptgRef 0x24 becomes
	   * ptgRefV 0x44.
	   */
	  public final static byte ptgArrayV =  0x40;
	  public final static byte ptgFuncV =  0x41;
	  /**
	   * Heads the 4-byte function item built by tobytes.
	   */
	  public final static byte ptgFuncVarV =  0x42;
	  public final static byte ptgNameV =  0x43;  
	  /**
	   * Heads the 5-byte cell reference item built by tobytes.
	   */
	  public final static byte ptgRefV =  0x44;
	  public final static byte ptgAreaV =  0x45;
	  public final static byte ptgMemAreaV =  0x46;
	  public final static byte ptgMemErrV =  0x47;
	  public final static byte ptgMemNoMemV =  0x48;
	  public final static byte ptgMemFuncV =  0x49;
	  public final static byte ptgRefErrV =  0x4a;
	  public final static byte ptgAreaErrV =  0x4b;
	  public final static byte ptgRefNV =  0x4c;
	  public final static byte ptgAreaNV =  0x4d;
	  public final static byte ptgMemAreaNV =  0x4e; 
	  public final static byte ptgMemNoMemNV =  0x4f;
	  /**
	   * ptgFuncCEV and ptgAreaErr3dV have no base counterpart in this class.
	   */
	  public final static byte ptgFuncCEV =  0x58;
	  public final static byte ptgNameXV =  0x59;
	  public final static byte ptgRef3dV =  0x5a;
	  public final static byte ptgArea3dV =  0x5b;
	  public final static byte ptgRefErr3dV =  0x5c;  
	  public final static byte ptgAreaErr3dV =  0x5d;  
	  // 0x60
	  public final static byte ptgArrayA = (byte)(ptgArrayV|0x20);
	  // 0x61
	  public final static byte ptgFuncA = (byte)(ptgFuncV|0x20);
	  /**
	   * Evaluates to 0x62 (0x42 | 0x20); every V value lacks bit 0x20, so each A code equals its V
	   * code plus 0x20.
	   */
	  public final static byte ptgFuncVarA = (byte)(ptgFuncVarV|0x20);
	  // 0x63
	  public final static byte ptgNameA = (byte)(ptgNameV|0x20);
	  // 0x64
	  public final static byte ptgRefA = (byte)(ptgRefV|0x20);
	  // 0x65
	  public final static byte ptgAreaA = (byte)(ptgAreaV|0x20);
	  // 0x66
	  public final static byte ptgMemAreaA = (byte)(ptgMemAreaV|0x20);
	  // 0x67
	  public final static byte ptgMemErrA = (byte)(ptgMemErrV|0x20);
	  // 0x68
	  public final static byte ptgMemNoMemA = (byte)(ptgMemNoMemV|0x20);
	  // 0x69
	  public final static byte ptgMemFuncA = (byte)(ptgMemFuncV|0x20);
	  // 0x6a
	  public final static byte ptgRefErrA = (byte)(ptgRefErrV|0x20);
	  // 0x6b
	  public final static byte ptgAreaErrA = (byte)(ptgAreaErrV|0x20);
	  // 0x6c
	  public final static byte ptgRefNA = (byte)(ptgRefNV|0x20);
	  // 0x6d
	  public final static byte ptgAreaNA = (byte)(ptgAreaNV|0x20);
	  // 0x6e
	  public final static byte ptgMemAreaNA = (byte)(ptgMemAreaNV|0x20);
	  // 0x6f
	  public final static byte ptgMemNoMemNA = (byte)(ptgMemNoMemNV|0x20);
	  // 0x78
	  public final static byte ptgFuncCEA = (byte)(ptgFuncCEV|0x20);
	  /**
	   * Evaluates to 0x79 (0x59 | 0x20).
	   */
	  public final static byte ptgNameXA = (byte)(ptgNameXV|0x20);
	  // 0x7a
	  public final static byte ptgRef3dA = (byte)(ptgRef3dV|0x20);
	  /**
	   * Evaluates to 0x7b (0x5b | 0x20).
	   */
	  public final static byte ptgArea3dA = (byte)(ptgArea3dV|0x20);
	  /**
	   * Evaluates to 0x7c (0x5c | 0x20).
	   */
	  public final static byte ptgRefErr3dA = (byte)(ptgRefErr3dV|0x20);
	  // 0x7d
	  public final static byte ptgAreaErr3dA = (byte)(ptgAreaErr3dV|0x20);
	  

 
	}
