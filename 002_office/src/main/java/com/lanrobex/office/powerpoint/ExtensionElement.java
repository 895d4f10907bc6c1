/*
 * Keeps the unprefixed uri attribute if present and accepts a child of any name, storing each as
 * an UnknownElement appended to extensions in document order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionElement extends ElementHandler {

  public String uri;
  public List<ElementHandler> extensions = new ArrayList<>();

  @Override
  public void readAttributes(Attributes attributes) {
    String uri = attributes.getValue("", "uri");
    if (uri != null) {
      this.uri = new String(uri);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    UnknownElement child = new UnknownElement();
    extensions.add(child);
    return child;
  }

}
