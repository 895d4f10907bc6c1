package com.lanrobex.escher.record;

import com.lanrobex.escher.record.atom.MsofbtClientData;
import com.lanrobex.escher.record.atom.MsofbtClientTextbox;

import java.util.ArrayList;
import java.util.Iterator;

public class EscherRecordContainer extends EscherRecord {
	private ArrayList<EscherRecord> children;

	public ArrayList<EscherRecord> getChildren() {
		return children;
	}
	
	/**
	 * Sums the sizes of all children, each including its 8 byte header.
	 * 
	 * @return the total size of the children in bytes
	 */
	public int getChildrenSize() {
		int len = 0;
		Iterator<EscherRecord> iter = children.iterator();
		while(iter.hasNext()) {
			EscherRecord record = iter.next();
			// for avoiding recursive calculate the length of container, use the
			// record's length as a record.
			if (record.isContainer()
					&& record.getType() != MsofbtClientTextbox.TYPE
					&& record.getType() != MsofbtClientData.TYPE) {
				len += ((EscherRecordContainer) record).getChildrenSize() + 8;
			} else {
				len += record.getLength() + 8;
			}
		}
		return len;
	}
	
	public void setChildren(ArrayList<EscherRecord> children) {
		this.children = children;
	}
	
	public EscherRecordContainer() {
		children = new ArrayList<EscherRecord>();
	}

	/**
	 * The given list is kept as the live children list.
	 */
	public EscherRecordContainer(ArrayList<EscherRecord> children) {
		this.children = children;
	}
}
