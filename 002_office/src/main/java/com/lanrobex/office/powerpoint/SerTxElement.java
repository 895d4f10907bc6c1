/*
 * Parses a series text element, which holds either a strRef reference or a literal v value;
 * attributes are ignored and other children throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SerTxElement extends ElementHandler
{
  public StrRefElement strRef;
  public FormatCodeElement value;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("strRef".equals(localName)) {
      this.strRef = new StrRefElement();
      element = this.strRef;
    } else if ("v".equals(localName)) {
      // The literal v text is handled by FormatCodeElement.
      this.value = new FormatCodeElement();
      element = this.value;
    } else {
      throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
