/*
 * Container record that parses its child records, then keeps direct references to a ColorRecord2
 * and a BinaryBlobRecord found among them.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ContainerB extends RecordContainer {

	private BinaryBlobRecord optionsRecord;
	private ColorRecord2 colorRecord;

	/**
	 * The default container holds only a new color record; optionsRecord stays null.
	 */
	public ContainerB(){
		setOptions((short)0x000f);
		setType((short)0x1014);
		colorRecord = new ColorRecord2();
		addChild(colorRecord);
	}

	public ContainerB(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		children = BaseRecord.readRecords(input, inputOffset + 8, inputSize - 8);
		findChildren();
	}

	/**
	 * Scans every child; if a kind appears more than once the last one wins, and an absent kind
	 * leaves its field unchanged.
	 */
	public void findChildren(){
		if(children.length > 0){
			for(int c = 0; c != children.length; ++c){
				if(children[c] instanceof ColorRecord2){
					colorRecord = (ColorRecord2) children[c];
				}
				else if(children[c] instanceof BinaryBlobRecord){
					optionsRecord = (BinaryBlobRecord) children[c];
				}
			}
		}
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeRecord(getOptions(), getType(), children, output);
	}
	
	

}
