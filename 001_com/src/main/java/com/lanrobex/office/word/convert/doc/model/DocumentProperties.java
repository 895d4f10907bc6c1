/*
 * Concrete form of DOPAbstractType: one constructor builds an empty instance, and the other reads
 * the fields from a little-endian input, letting the base class interpret them for the given Word
 * version.
 */
package com.lanrobex.office.word.convert.doc.model;

import com.lanrobex.office.word.convert.doc.LittleEndianInput;
import com.lanrobex.office.word.convert.doc.types.DOPAbstractType;
import com.lanrobex.office.word.convert.doc.types.FIBAbstractType;

import java.io.IOException;

public class DocumentProperties extends DOPAbstractType {
	private static final long serialVersionUID = -1448134619649786768L;
	public DocumentProperties() throws IOException
    {
        super();
    }
    
    public DocumentProperties( LittleEndianInput istream, FIBAbstractType.WordVersion version) throws IOException
    {
        super( istream, version );
    }
}
