/*
 * Parses a series axis element during SAX parsing. It ignores attributes, and each of its nineteen
 * child tags creates a new handler that is stored in the matching field and returned so the parser
 * can fill it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SerAxElement extends ElementHandler
{
  /**
   * Each field stays null until its child is seen; a repeated child replaces the earlier handler.
   */
  public IntElement axId;
  public ScalingElement scaling;
  public BooleanElement delete;
  public AxPosElement axPos;
  public ChartLines majorGridlines;
  public ChartLines minorGridlines;
  public TitleElement title;
  public NumFormat numFmt;
  public TickMarkElement majorTickMark;
  public TickMarkElement minorTickMark;
  public TickLabelPosElement tickLblPos;
  public ShapePropertiesElement spPr;
  public TextPropertiesElement txPr;
  /**
   * crossAx is an integer like axId and is read by the same IntElement handler.
   */
  public IntElement crossAx;
  /**
   * crosses and crossesAt are separate fields with different handlers; both are stored if both
   * appear.
   */
  public CrossesElement crosses;
  public DoubleElement crossesAt;
  public SkipElement tickLblSkip;
  public SkipElement tickMarkSkip;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes localName)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    // Tag names are compared exactly and case-sensitively with String.equals.
    if ("axId".equals(localName)) {
      this.axId = new IntElement();
      element = this.axId;
    } else if ("scaling".equals(localName)) {
      this.scaling = new ScalingElement();
      element = this.scaling;
    } else if ("delete".equals(localName)) {
      this.delete = new BooleanElement();
      element = this.delete;
    } else if ("axPos".equals(localName)) {
      this.axPos = new AxPosElement();
      element = this.axPos;
    } else if ("majorGridlines".equals(localName)) {
      // Major and minor gridlines share the ChartLines handler and differ only in which field
      // receives it.
      this.majorGridlines = new ChartLines();
      element = this.majorGridlines;
    } else if ("minorGridlines".equals(localName)) {
      this.minorGridlines = new ChartLines();
      element = this.minorGridlines;
    } else if ("title".equals(localName)) {
      this.title = new TitleElement();
      element = this.title;
    } else if ("numFmt".equals(localName)) {
      this.numFmt = new NumFormat();
      element = this.numFmt;
    } else if ("majorTickMark".equals(localName)) {
      // Both tick mark kinds use TickMarkElement, stored in separate fields.
      this.majorTickMark = new TickMarkElement();
      element = this.majorTickMark;
    } else if ("minorTickMark".equals(localName)) {
      this.minorTickMark = new TickMarkElement();
      element = this.minorTickMark;
    } else if ("tickLblPos".equals(localName)) {
      this.tickLblPos = new TickLabelPosElement();
      element = this.tickLblPos;
    } else if ("spPr".equals(localName)) {
      this.spPr = new ShapePropertiesElement();
      element = this.spPr;
    } else if ("txPr".equals(localName)) {
      this.txPr = new TextPropertiesElement();
      element = this.txPr;
    } else if ("crossAx".equals(localName)) {
      this.crossAx = new IntElement();
      element = this.crossAx;
    } else if ("crosses".equals(localName)) {
      this.crosses = new CrossesElement();
      element = this.crosses;
    } else if ("crossesAt".equals(localName)) {
      this.crossesAt = new DoubleElement();
      element = this.crossesAt;
    } else if ("tickLblSkip".equals(localName)) {
      // Label and mark skip counts both use SkipElement, whose val attribute must be present.
      this.tickLblSkip = new SkipElement();
      element = this.tickLblSkip;
    } else if ("tickMarkSkip".equals(localName)) {
      this.tickMarkSkip = new SkipElement();
      element = this.tickMarkSkip;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Any other tag aborts parsing with an unchecked exception.
      throw new RuntimeException("Element 'CT_SerAx' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
