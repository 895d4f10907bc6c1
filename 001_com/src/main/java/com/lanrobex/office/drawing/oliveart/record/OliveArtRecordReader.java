package com.lanrobex.office.drawing.oliveart.record;

/**
 * Callback for reading nested records.
 * 
 */
public interface OliveArtRecordReader
{
	/**
	 * Callback method which reads that record.
	 * 
	 * @param data the data to read from.
	 * @param offset offset to start reading from.
	 * 
	 * @return the record read.
	 */
	public OliveArtRecord readRecord(byte[] data, int offset);
}
