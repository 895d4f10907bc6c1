/*
 * Gathers the children of one data-label element into fields. createChild matches the tag, creates
 * the handler, assigns it and returns it. The show flags and delete all use BooleanElement, each
 * in its own field. A repeated tag replaces the earlier handler, attributes are ignored, and an
 * unknown tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DataLabelElement extends ElementHandler {

    // block 'idx'
    public IntElement index;
    // block 'layout'
    public LayoutElement layout;
    // block 'tx'
    public TextElement text;
    // block 'numFmt'
    public NumFormat numFmt;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'txPr'
    public TextPropertiesElement textProps;
    // block 'dLblPos'
    public DLblPosHandler positionLabel;
    // block 'showLegendKey'
    public BooleanElement showLegendKey;
    // block 'showVal'
    public BooleanElement showVal;
    // block 'showCatName'
    public BooleanElement showCatName;
    // block 'showSerName'
    public BooleanElement showSerName;
    // block 'showPercent'
    public BooleanElement showPercent;
    // block 'showBubbleSize'
    public BooleanElement showBubbleSize;
    // block 'separator'
    public CommentTextNode separator;
    // block 'delete'
    public BooleanElement delete;
    /**
     * Null until an extLst child arrives.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        ElementHandler handler = null;
        // The tests run in a different order from the field declarations, with delete tested
        // second. Each branch compares a distinct tag, so only one can match and the order does
        // not change the result.
        if ("idx".equals(qName)) {
            handler = this.index = new IntElement();
        } else if ("delete".equals(qName)) {
            handler = this.delete = new BooleanElement();
        } else if ("layout".equals(qName)) {
            handler = this.layout = new LayoutElement();
        } else if ("tx".equals(qName)) {
            handler = this.text = new TextElement();
        } else if ("numFmt".equals(qName)) {
            handler = this.numFmt = new NumFormat();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("txPr".equals(qName)) {
            handler = this.textProps = new TextPropertiesElement();
        } else if ("dLblPos".equals(qName)) {
            // dLblPos is stored in positionLabel, whose DLblPosHandler keeps the position as the
            // raw val string.
            handler = this.positionLabel = new DLblPosHandler();
        } else if ("showLegendKey".equals(qName)) {
            handler = this.showLegendKey = new BooleanElement();
        } else if ("showVal".equals(qName)) {
            handler = this.showVal = new BooleanElement();
        } else if ("showCatName".equals(qName)) {
            handler = this.showCatName = new BooleanElement();
        } else if ("showSerName".equals(qName)) {
            handler = this.showSerName = new BooleanElement();
        } else if ("showPercent".equals(qName)) {
            handler = this.showPercent = new BooleanElement();
        } else if ("showBubbleSize".equals(qName)) {
            handler = this.showBubbleSize = new BooleanElement();
        } else if ("separator".equals(qName)) {
            // The separator child is handed to a CommentTextNode, so whatever it carries is read
            // by that handler rather than by a String field here.
            handler = this.separator = new CommentTextNode();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            // Unknown tags, such as a misspelled showVals, land here and throw with the tag in the
            // message.
            throw new RuntimeException(
                    "Element 'CT_DLbl' sholdn't have child element '" + qName
                            + "'!");
        }
        return handler;
    }
}
