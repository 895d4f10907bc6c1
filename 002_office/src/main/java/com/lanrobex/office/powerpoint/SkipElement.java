/*
 * Leaf handler that parses a skip count as a long from its required val attribute and accepts no
 * children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SkipElement extends ElementHandler
{
  public long skipValue;

  @Override
  public void readAttributes(Attributes attributes)
  {
    // A missing val passes null to Long.parseLong, which throws NumberFormatException.
    this.skipValue = Long.parseLong(attributes.getValue("", "val"));
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_Skip' sholdn't have child element '" + localName + "'!");
  }
}
