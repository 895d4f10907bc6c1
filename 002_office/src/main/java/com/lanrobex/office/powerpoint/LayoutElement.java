/*
 * Layout container with two optional children, manualLayout and extLst, each stored in its own
 * field; it reads no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LayoutElement extends ElementHandler {

  public ManualLayout manualLayout;
  public ExtensionListElement extensionList;

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("manualLayout".equals(localName)) {
      // A second manualLayout child replaces the first handler, and its earlier values are lost.
      manualLayout = new ManualLayout();
      child = manualLayout;
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
