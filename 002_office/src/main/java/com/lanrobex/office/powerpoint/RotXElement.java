/*
 * Leaf handler that reads an integer X rotation from the val attribute and rejects child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RotXElement extends ElementHandler
{
  public int rotationX = 0;

  @Override
  public void readAttributes(Attributes attributes)
  {
    String val = attributes.getValue("", "val");
    // A missing val leaves 0; non-numeric text throws NumberFormatException.
    if (val != null)
      this.rotationX = Integer.parseInt(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_RotX' sholdn't have child element '" + localName + "'!");
  }
}
