/*
 * Container record whose payload is a run of child records, parsed from the bytes after the
 * eight-byte header and written back with its own options and type.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ContainerA extends RecordContainer {

	public ContainerA(){
		setOptions((short)0x000f);
		setType((short)0x2b02);
	}

	public ContainerA(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		// inputSize covers the header too, so eight bytes are subtracted to leave only the child
		// payload.
		children = BaseRecord.readRecords(input, inputOffset + 8, inputSize - 8);

	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeRecord(getOptions(), getType(), children, output);
	}

}
