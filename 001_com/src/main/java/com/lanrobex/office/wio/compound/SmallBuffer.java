/*
 * Collects up to 64 bytes of mini sector data. append takes only as many leading bytes of b as
 * still fit and returns that count: with 50 used and 20 offered, it copies 14.
 */
package com.lanrobex.office.wio.compound;

import com.lanrobex.office.util.ByteUtils;

/**
 * A 64 byte buffer for mini sector data.
 */
public class SmallBuffer {
	public static final int BUFFER_SIZE = 64; // = 1/8 Sector
	protected byte[] data;
	protected int used;

	protected SmallBuffer(){
		this.data = new byte[BUFFER_SIZE];
		this.reset();
	}
	
	protected void reset() {
		ByteUtils.clear(this.data);
		this.used = 0;
	}

	protected int remaining(){
		return BUFFER_SIZE - this.used;
	}
	
	protected int append(byte[] b){
		int q = b.length;
		int chunk = this.remaining();
		if(q <= chunk){
			chunk = q;
		}
		for(int i =0; i< chunk;i++){
			this.data[this.used+i] = b[i];
		}
		this.used += chunk;
		return chunk;
	}
	
}
