/*
 * Wraps one property so it can be written to an Escher output stream; setEp swaps which property
 * is written.
 */
package com.lanrobex.escher.record.property.service;

import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherProperty;

import java.io.IOException;

public class EscherPropertyService {
	protected EscherProperty ep;

	public EscherPropertyService(EscherProperty ep) {
		this.ep = ep;
	}

	/*
	 * 将property字段写入到输出流之中。如有必要子类可改写
	 */
	public void writeSimplePart(EscherOutputStream eos) throws IOException {
		// Writes 6 bytes, a short id then an int value; EscherArrayPropertyService overrides this
		// to write an adjusted length.
		eos.writeShort(ep.getId());
		eos.writeInt(ep.getValue());
	}

	public EscherProperty getEp() {
		return ep;
	}

	public void setEp(EscherProperty ep) {
		this.ep = ep;
	}

}
