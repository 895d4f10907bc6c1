/*
 * Stores the children of a single data-point element in fields. createChild creates the handler
 * for each recognised tag, assigns it and returns it. idx and explosion both use IntElement, and
 * invertIfNegative and bubble3D both use BooleanElement, but each writes its own field. Repeated
 * tags keep the last handler, attributes are ignored, and other tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DataPointElement extends ElementHandler {

    // block 'idx'
    public IntElement index;
    // block 'invertIfNegative'
    public BooleanElement invertIfNegative;
    // block 'marker'
    public Marker2 marker;
    // block 'bubble3D'
    public BooleanElement bubble3D;
    // block 'explosion'
    public IntElement explosion;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'pictureOptions'
    public PictureOptionsElement pictureOptions;
    /**
     * Null unless the point has an extLst child.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // Always replaced before the return, since the final else throws.
        ElementHandler handler = null;
        if ("idx".equals(qName)) {
            handler = this.index = new IntElement();
        } else if ("invertIfNegative".equals(qName)) {
            handler = this.invertIfNegative = new BooleanElement();
        } else if ("marker".equals(qName)) {
            handler = this.marker = new Marker2();
        } else if ("bubble3D".equals(qName)) {
            handler = this.bubble3D = new BooleanElement();
        } else if ("explosion".equals(qName)) {
            // explosion shares IntElement with idx but writes its own field, so the point's index
            // is not overwritten.
            handler = this.explosion = new IntElement();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("pictureOptions".equals(qName)) {
            handler = this.pictureOptions = new PictureOptionsElement();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            throw new RuntimeException(
                    "Element 'CT_DPt' sholdn't have child element '" + qName
                            + "'!");
        }
        return handler;
    }
}
