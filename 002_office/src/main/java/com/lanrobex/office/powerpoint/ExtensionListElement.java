/*
 * Parses an extension list whose only allowed children are ext elements; each becomes an
 * ExtensionElement appended to extensions in document order, and any other name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionListElement extends ElementHandler {

  public List<ElementHandler> extensions = new ArrayList<ElementHandler>();

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    if ("ext".equals(localName)) {
      ExtensionElement child = new ExtensionElement();
      extensions.add(child);
      return child;
    }
    throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + localName + "'!");
  }

}
