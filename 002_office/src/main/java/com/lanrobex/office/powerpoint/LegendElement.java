/*
 * Builds a chart legend from its child elements: legendEntry children accumulate in legendEntries
 * in document order, while each other recognized child fills a single field that a repeat
 * overwrites. No attributes are read, and an unknown child name throws a RuntimeException that
 * ends parsing of the legend.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LegendElement extends ElementHandler {

  public LegendPosElement legendPos;
  public List<ElementHandler> legendEntries = new ArrayList<ElementHandler>();
  public LayoutElement layout;
  public BooleanElement overlay;
  public ShapePropertiesElement shapeProperties;
  public TextPropertiesElement textProperties;
  public ExtensionListElement extensionList;

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("legendPos".equals(localName)) {
      legendPos = new LegendPosElement();
      child = legendPos;
    } else if ("legendEntry".equals(localName)) {
      // Each entry gets its own LegendEntryElement, but the list is typed as ElementHandler, so
      // readers must cast to reach its fields.
      child = new LegendEntryElement();
      legendEntries.add(child);
    } else if ("layout".equals(localName)) {
      layout = new LayoutElement();
      child = layout;
    } else if ("overlay".equals(localName)) {
      // overlay is a BooleanElement, so an overlay element present without a val attribute counts
      // as true.
      overlay = new BooleanElement();
      child = overlay;
    } else if ("spPr".equals(localName)) {
      shapeProperties = new ShapePropertiesElement();
      child = shapeProperties;
    } else if ("txPr".equals(localName)) {
      textProperties = new TextPropertiesElement();
      child = textProperties;
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
