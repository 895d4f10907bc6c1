/*
 * Holds four bytes read in order as hours, minutes, seconds and frames.
 */
package com.lanrobex.office.powerpoint;

public class TimeStruct {
	
	private byte hours;
	private byte minutes;
	private byte seconds;
	private byte frames;

	public TimeStruct() {
	}
	
	public TimeStruct(byte[] source) {
		// Any array whose length is not exactly 4 throws IllegalStateException instead of being
		// partly read.
		if (source.length != 4) {
			throw new IllegalStateException("TmsfTimeStruct must be 4 bytes!");
		}
		this.hours = source[0];
		this.minutes = source[1];
		this.seconds = source[2];
		this.frames = source[3];
	}

	public byte getHours() {
		return hours;
	}

	public byte getMinutes() {
		return minutes;
	}

	public byte getSeconds() {
		return seconds;
	}

	public byte getFrames() {
		return frames;
	}

}
