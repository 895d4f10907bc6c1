/*
 * Holds the fields of header section 0. Only fileSize can be set; the others keep fixed defaults
 * (flag 0x01FE, the rest 0) and are read-only.
 */
package com.lanrobex.office.chm.parser;

public class CHMHeaderSection0 {
	private int flag = 0x01FE;
	private int uk1 = 0;
	private long fileSize;
	private int uk2 = 0;
	private int uk3 = 0;
	private int uk4 = 0;

	public int getFlag() {
		return flag;
	}

	public int getUk1() {
		return uk1;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getUk2() {
		return uk2;
	}

	public int getUk3() {
		return uk3;
	}

	public int getUk4() {
		return uk4;
	}

}
