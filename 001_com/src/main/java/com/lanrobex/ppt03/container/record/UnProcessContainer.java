/*
 * Generic container that stores whatever type number is given to setType instead of a fixed TYPE
 * constant.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;

public class UnProcessContainer extends RecordContainer {

	private short type;// 我们未知的record

	public void setType(short type) {
		this.type = type;
	}

	public short getType() {
		return type;
	}

}
