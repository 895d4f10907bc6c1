/*
 * Parses one legend entry: an idx integer, a delete flag, text properties and an extension list,
 * each kept in its own field and replaced if repeated. Without a delete child the field stays
 * null, rather than being a BooleanElement that defaults to true. No attributes are read, and
 * other children throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LegendEntryElement extends ElementHandler {

  public IntElement index;
  public BooleanElement delete;
  public TextPropertiesElement textProperties;
  public ExtensionListElement extensionList;

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("idx".equals(localName)) {
      index = new IntElement();
      child = index;
    } else if ("delete".equals(localName)) {
      delete = new BooleanElement();
      child = delete;
    } else if ("txPr".equals(localName)) {
      textProperties = new TextPropertiesElement();
      child = textProperties;
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
