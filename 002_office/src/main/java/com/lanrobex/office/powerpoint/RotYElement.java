/*
 * Leaf handler that reads a Y rotation as a long from the val attribute and rejects child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RotYElement extends ElementHandler
{
  public long rotationY = 0L;

  @Override
  public void readAttributes(Attributes attributes)
  {
    String val = attributes.getValue("", "val");
    // Without val the value stays 0; unparsable text throws NumberFormatException.
    if (val != null)
      this.rotationY = Long.parseLong(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_RotY' sholdn't have child element '" + localName + "'!");
  }
}
