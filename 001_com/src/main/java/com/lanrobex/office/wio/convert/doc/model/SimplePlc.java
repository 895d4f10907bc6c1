/*
 * PositionTable with nothing added; both constructors only pass their arguments through to the
 * superclass.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class SimplePlc extends PositionTable
{

	public SimplePlc()
	{
		super();
	}

	public SimplePlc(DocStreamReader reader, int size) throws IOException
	{
		super(reader, size);
	}

}
