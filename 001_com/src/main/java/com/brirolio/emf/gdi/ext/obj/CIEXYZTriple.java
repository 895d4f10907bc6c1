package com.brirolio.emf.gdi.ext.obj;

import com.brirolio.emf.gdi.core.BinInputStream;

import java.io.IOException;

/**
 * 
 * The CIEXYZTriple Object specifies the CIE chromaticity x, y, and Y coordinates for the red, green and blue endpoints of a logical color space.
 * 
 *
 */
public class CIEXYZTriple {
	CIEXYZ ciexyzRed; //     A CIEXYZ Object that specifies the XYZ coordinates for the red endpoint of the logical color space.
	CIEXYZ ciexyzGreen; //     A CIEXYZ Object that specifies the XYZ coordinates for the green endpoint of the logical color space.
	CIEXYZ ciexyzBlue; //     A CIEXYZ Object that specifies the XYZ coordinates for the blue endpoint of the logical color space.
	
	/**
	 * All three endpoints stay null until they are set or read.
	 */
	public CIEXYZTriple(){
		this.ciexyzRed = null;
		this.ciexyzGreen = null;
		this.ciexyzBlue = null;
	}
	
	public CIEXYZTriple(CIEXYZ ciexyzRed, CIEXYZ ciexyzGreen, CIEXYZ ciexyzBlue){
		this.ciexyzRed = ciexyzRed;
		this.ciexyzGreen = ciexyzGreen;
		this.ciexyzBlue = ciexyzBlue;
	}
	
	/**
	 * The stream must be at the red endpoint, because reading starts at once.
	 */
	public CIEXYZTriple(BinInputStream buf) throws IOException{
		this.read(buf);
	}
	
	public void setCiexyzRed(CIEXYZ ciexyzRed){
		this.ciexyzRed = ciexyzRed;
	}
	
	public CIEXYZ getCiexyzRed(){
		return this.ciexyzRed;
	}
	
	
	public void setCiexyzGreen(CIEXYZ ciexyzGreen){
		this.ciexyzGreen = ciexyzGreen;
	}
	
	public CIEXYZ getCiexyzGreen(){
		return this.ciexyzGreen;
	}
	
	
	public void setCiexyzBlue(CIEXYZ ciexyzBlue){
		this.ciexyzBlue = ciexyzBlue;
	}
	
	public CIEXYZ getCiexyzBlue(){
		return this.ciexyzBlue;
	}
	
	
	/**
	 * Red, green and blue must be read in this order to match the stream.
	 */
	public void read(BinInputStream buf) throws IOException{
		ciexyzRed = new CIEXYZ( buf );
		ciexyzGreen = new CIEXYZ( buf );
		ciexyzBlue = new CIEXYZ( buf );
	}
	
	/**
	 * The size is the sum of the three parts. It throws NullPointerException if any endpoint is
	 * null, for example after the no-argument constructor.
	 */
	public short getSize(){
		return (short)(ciexyzRed.getSize() + ciexyzGreen.getSize() + ciexyzBlue.getSize());
	}
}
