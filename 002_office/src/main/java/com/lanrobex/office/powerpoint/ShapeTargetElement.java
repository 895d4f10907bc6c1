/*
 * Reads a shape target: the required spid attribute plus up to five kinds of child (bg, subSp,
 * oleChartEl, txEl, graphicEl). Each child is held in its own public field, which stays null when
 * that child is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLShapeTargetElement (Shape Target Element)
 */
public class ShapeTargetElement extends ElementHandler {
    public String shapeId;
    public EmptyElement background;
    public SubShapeId subShape;
    public OleChartTargetElement oleChartElement;
    public TextTargetElement textElement;
    public AnimationElementChoice graphicElement;

    @Override
    public void readAttributes(Attributes attrs) {
        // spid is required: when it is absent, getValue returns null and new String throws
        // NullPointerException.
        String val = attrs.getValue("spid");
        shapeId = new String(val);
    }

    @Override
    public ElementHandler readChild(String name) {
        // Each known name creates a fresh handler, replaces any earlier one in its field and is
        // returned for the child's content; unknown names throw RuntimeException.
        ElementHandler result;
        if ("bg".equals(name)) {
            background = new EmptyElement();
            result = background;
        } else if ("subSp".equals(name)) {
            subShape = new SubShapeId();
            result = subShape;
        } else if ("oleChartEl".equals(name)) {
            oleChartElement = new OleChartTargetElement();
            result = oleChartElement;
        } else if ("txEl".equals(name)) {
            textElement = new TextTargetElement();
            result = textElement;
        } else if ("graphicEl".equals(name)) {
            graphicElement = new AnimationElementChoice();
            result = graphicElement;
        } else {
            throw new RuntimeException("Element 'CT_TLShapeTargetElement' sholdn't have child element '" + name + "'!");
        }
        return result;
    }
}
