/*
 * A record type that adds nothing to AbstractRecordType: one constructor leaves the defaults, and
 * the other passes the stream to the superclass.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.types.AbstractRecordType;

import java.io.IOException;

public class TypedRecord extends AbstractRecordType
{
  public TypedRecord ()
  {
  }

  public TypedRecord (IOLEDataStream pDoc)
    throws IOException
  {
    super (pDoc);
  }
}
