package com.lanrobex.compound.writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CompoundFileWriter writes implementations back to back after the header, so each must emit
 * exactly its allocated sectors.
 */
public interface CompoundFileStream {
	/**
	 * 写入到该节点所占空间
	 * @param os
	 * @throws IOException 
	 */
	public void writeFile(OutputStream os) throws IOException;
}
