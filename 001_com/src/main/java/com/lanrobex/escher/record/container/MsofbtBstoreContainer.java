/*
 * Marks a generic Escher record container with the fixed type code 0xF001; both constructors hand
 * off to the base class, with or without a starting child list.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

/*
 * 这个container里一般包含好几个BSE，它可以
 * 把文档中的图片这样的媒体资源以二进制存储在
 * 这个container的record中，这个container是 
 * 可选的，如果图片和文档都是存在于同一个文件
 * 中的。假如图片是连结他文件的，就不需要把图片
 * 存在在这里了，所以有时跟physical offset有关系
 * */

public class MsofbtBstoreContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF001;

	public MsofbtBstoreContainer() {
		super();
	}

	public MsofbtBstoreContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		// The constant is returned regardless of what was read, so every instance reports the same
		// code.
		return TYPE;
	}

}
