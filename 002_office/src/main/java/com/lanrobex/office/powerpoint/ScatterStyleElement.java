package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ScatterStyleElement extends ElementHandler
{
  /**
   * Default when val is absent. Any supplied string replaces it unchecked.
   */
  public String style = "marker";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null)
      this.style = new String(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_ScatterStyle' sholdn't have child element '" + localName + "'!");
  }
}
