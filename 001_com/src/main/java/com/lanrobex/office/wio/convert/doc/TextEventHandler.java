/*
 * Declares a finish step plus set, clear and test operations on integer flags.
 */
package com.lanrobex.office.wio.convert.doc;

import java.io.IOException;

public interface TextEventHandler {

	public abstract void finish() throws IOException;

	public abstract boolean hasFlag(int f);

	public abstract void setFlag(int flag);

	public abstract void clearFlag(int flag);

}
