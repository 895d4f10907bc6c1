package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SecondPieSizeElement extends ElementHandler
{
  public long secondPieSize = 75L;

  @Override
  public void readAttributes(Attributes attributes)
  {
    String val = attributes.getValue("", "val");
    // An absent val keeps the default 75. Non-numeric text makes parseLong throw.
    if (val != null)
      this.secondPieSize = Long.parseLong(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_SecondPieSize' sholdn't have child element '" + localName + "'!");
  }
}
