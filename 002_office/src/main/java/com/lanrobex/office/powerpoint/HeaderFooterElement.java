/*
 * Parses header and footer settings: three optional boolean attributes and up to six format-code
 * children, each kept in its own field by child name. When an attribute is missing,
 * alignWithMargins stays true and the other two stay false. createChild builds a fresh
 * FormatCodeElement for each recognized name, so a repeated child replaces the earlier one, and
 * any other name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HeaderFooterElement extends ElementHandler {

  public boolean alignWithMargins = true;
  public boolean differentOddEven = false;
  public boolean differentFirst = false;

  public FormatCodeElement oddHeader;
  public FormatCodeElement oddFooter;
  public FormatCodeElement evenHeader;
  public FormatCodeElement evenFooter;
  public FormatCodeElement firstHeader;
  public FormatCodeElement firstFooter;

  @Override
  public void readAttributes(Attributes attributes) {
    String alignWithMargins = attributes.getValue("", "alignWithMargins");
    if (alignWithMargins != null) {
      // "true" in any case or "1" gives true; any other value that is present, such as "0", gives
      // false, and the same rule holds for the two flags below.
      this.alignWithMargins = Boolean.parseBoolean(alignWithMargins) || "1".equals(alignWithMargins);
    }
    String differentOddEven = attributes.getValue("", "differentOddEven");
    if (differentOddEven != null) {
      this.differentOddEven = Boolean.parseBoolean(differentOddEven) || "1".equals(differentOddEven);
    }
    String differentFirst = attributes.getValue("", "differentFirst");
    if (differentFirst != null) {
      this.differentFirst = Boolean.parseBoolean(differentFirst) || "1".equals(differentFirst);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("oddHeader".equals(localName)) {
      oddHeader = new FormatCodeElement();
      child = oddHeader;
    } else if ("oddFooter".equals(localName)) {
      oddFooter = new FormatCodeElement();
      child = oddFooter;
    } else if ("evenHeader".equals(localName)) {
      evenHeader = new FormatCodeElement();
      child = evenHeader;
    } else if ("evenFooter".equals(localName)) {
      evenFooter = new FormatCodeElement();
      child = evenFooter;
    } else if ("firstHeader".equals(localName)) {
      firstHeader = new FormatCodeElement();
      child = firstHeader;
    } else if ("firstFooter".equals(localName)) {
      firstFooter = new FormatCodeElement();
      child = firstFooter;
    } else {
      throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + localName + "'!");
    }
    // The handler returned is the object stored in the field, so the parser fills in the same
    // instance that callers read afterwards.
    return child;
  }

}
