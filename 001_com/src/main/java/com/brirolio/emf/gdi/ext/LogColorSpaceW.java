package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.BinInputStream;

import java.io.IOException;

/**
 * 	A LogColorSpaceW object defines a logical color space.
 *
 */
public class LogColorSpaceW extends LogColorSpace{  	
	/**
	 * This reads with the same layout as LogColorSpace. The defaults set by super() are
	 * overwritten by read.
	 */
	public LogColorSpaceW(BinInputStream buf) throws IOException{
		super();
		this.read(buf);
	}

}
