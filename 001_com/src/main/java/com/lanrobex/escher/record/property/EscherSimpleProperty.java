/*
 * Property made of just the id and int value held by the base class; it only adds the type code
 * 0x1.
 */
package com.lanrobex.escher.record.property;

import com.lanrobex.escher.record.EscherProperty;

/*
 * 这个类保存了EscherProperty的数据，而具体的某个类
 * 里边的字段，然后这些字段其实是load进去的，在设计
 * 的时候要注意这些字段的意思
 * */
public class EscherSimpleProperty extends EscherProperty {
	public static final byte TYPE = 0x1;

	public EscherSimpleProperty(short id, int value) {
		super(id, value);
	}
}
