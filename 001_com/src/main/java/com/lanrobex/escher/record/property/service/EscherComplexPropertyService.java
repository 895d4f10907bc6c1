/*
 * Adds writeComplexPart, which writes the property's byte buffer unchanged; the id and value are
 * written separately by the inherited writeSimplePart.
 */
package com.lanrobex.escher.record.property.service;

import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.property.EscherComplexProperty;

import java.io.IOException;

public class EscherComplexPropertyService extends EscherPropertyService {
	public EscherComplexPropertyService(EscherComplexProperty ecp) {
		super(ecp);
	}

	public void writeComplexPart(EscherOutputStream eos) throws IOException {
		eos.writeBytes(((EscherComplexProperty) ep).getComplexData());
	}

}
