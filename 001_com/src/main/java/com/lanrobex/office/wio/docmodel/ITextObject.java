/*
 * Serializable text object that reports its encoded length through length2.
 */
package com.lanrobex.office.wio.docmodel;

import java.io.Serializable;

public interface ITextObject extends Serializable {

	/**
	 * 文本编码长度.
	 */
	int length2();
}
