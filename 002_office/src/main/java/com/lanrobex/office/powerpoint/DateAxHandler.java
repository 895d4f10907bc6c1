/*
 * Builds the model of a date axis from its child elements. createChild matches each tag, creates
 * the handler, stores it in the field for that tag and returns it. Several tags share one handler
 * type, such as majorGridlines and minorGridlines with ChartLines, or axId and crossAx with
 * IntElement, yet each writes its own field. Every child is single-valued, so a repeated tag keeps
 * only its last handler. Attributes are ignored, and an unrecognised tag throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DateAxHandler extends ElementHandler {

    // block 'axId'
    public IntElement axId;
    // block 'scaling'
    public ScalingElement scaling;
    // block 'delete'
    public BooleanElement delete;
    // block 'axPos'
    public AxPosElement axPos;
    // block 'majorGridlines'
    public ChartLines majorGridlines;
    // block 'minorGridlines'
    public ChartLines minorGridlines;
    // block 'title'
    public TitleElement title;
    // block 'numFmt'
    public NumFormat numFmt;
    // block 'majorTickMark'
    public TickMarkElement majorTickMark;
    // block 'minorTickMark'
    public TickMarkElement minorTickMark;
    // block 'tickLblPos'
    public TickLabelPosElement tickLabelPos;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'txPr'
    public TextPropertiesElement textProps;
    // block 'crossAx'
    public IntElement crossAx;
    // block 'crosses'
    public CrossesElement crosses;
    // block 'crossesAt'
    public DoubleElement crossesAt;
    // block 'auto'
    public BooleanElement auto;
    // block 'lblOffset'
    public LblOffsetElement lblOffset;
    // block 'baseTimeUnit'
    public TimeUnitElement baseTimeUnit;
    // block 'majorUnit'
    public AxisUnitElement majorUnit;
    // block 'majorTimeUnit'
    public TimeUnitElement majorTimeUnit;
    // block 'minorUnit'
    public AxisUnitElement minorUnit;
    // block 'minorTimeUnit'
    public TimeUnitElement minorTimeUnit;
    /**
     * Null until an extLst child is parsed. Like the other fields, it is assigned only by
     * createChild.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // Starts as null but is never returned as null, because every branch assigns a handler or
        // throws.
        ElementHandler handler = null;
        if ("axId".equals(qName)) {
            // axId and crossAx both use IntElement, so only the tag name decides which field
            // receives the value.
            handler = this.axId = new IntElement();
        } else if ("scaling".equals(qName)) {
            handler = this.scaling = new ScalingElement();
        } else if ("delete".equals(qName)) {
            handler = this.delete = new BooleanElement();
        } else if ("axPos".equals(qName)) {
            handler = this.axPos = new AxPosElement();
        } else if ("majorGridlines".equals(qName)) {
            // Major and minor gridlines both use ChartLines. A missing minorGridlines tag leaves
            // that field null rather than copying the major one.
            handler = this.majorGridlines = new ChartLines();
        } else if ("minorGridlines".equals(qName)) {
            handler = this.minorGridlines = new ChartLines();
        } else if ("title".equals(qName)) {
            handler = this.title = new TitleElement();
        } else if ("numFmt".equals(qName)) {
            handler = this.numFmt = new NumFormat();
        } else if ("majorTickMark".equals(qName)) {
            // Tick marks follow the same pattern: both use TickMarkElement, each in its own field.
            handler = this.majorTickMark = new TickMarkElement();
        } else if ("minorTickMark".equals(qName)) {
            handler = this.minorTickMark = new TickMarkElement();
        } else if ("tickLblPos".equals(qName)) {
            handler = this.tickLabelPos = new TickLabelPosElement();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("txPr".equals(qName)) {
            handler = this.textProps = new TextPropertiesElement();
        } else if ("crossAx".equals(qName)) {
            handler = this.crossAx = new IntElement();
        } else if ("crosses".equals(qName)) {
            // crosses keeps val as a string, while crossesAt parses val as a double. Either, both
            // or neither may be set, since nothing here checks them against each other.
            handler = this.crosses = new CrossesElement();
        } else if ("crossesAt".equals(qName)) {
            handler = this.crossesAt = new DoubleElement();
        } else if ("auto".equals(qName)) {
            handler = this.auto = new BooleanElement();
        } else if ("lblOffset".equals(qName)) {
            handler = this.lblOffset = new LblOffsetElement();
        } else if ("baseTimeUnit".equals(qName)) {
            // The three time-unit children share TimeUnitElement but land in distinct fields, so
            // majorTimeUnit never overwrites baseTimeUnit.
            handler = this.baseTimeUnit = new TimeUnitElement();
        } else if ("majorUnit".equals(qName)) {
            // majorUnit and minorUnit use AxisUnitElement, which is distinct from the
            // TimeUnitElement fields that sit beside them in the branch chain.
            handler = this.majorUnit = new AxisUnitElement();
        } else if ("majorTimeUnit".equals(qName)) {
            handler = this.majorTimeUnit = new TimeUnitElement();
        } else if ("minorUnit".equals(qName)) {
            handler = this.minorUnit = new AxisUnitElement();
        } else if ("minorTimeUnit".equals(qName)) {
            handler = this.minorTimeUnit = new TimeUnitElement();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            // Thrown for any tag not matched above, with the tag name in the message.
            throw new RuntimeException(
                    "Element 'CT_DateAx' sholdn't have child element '" + qName
                            + "'!");
        }
        return handler;
    }
}
