/*
 * Collects the secondPiePt children of a custom-split element as IntElement handlers, in document
 * order. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CustSplitElement extends ElementHandler {

    // block 'secondPiePt'
    public List secondPiePoints = new ArrayList();

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        ElementHandler handler = null;
        if ("secondPiePt".equals(qName)) {
            // Each secondPiePt adds a new entry, so duplicates are kept: two children with the
            // same value give two list entries.
            IntElement point = new IntElement();
            this.secondPiePoints.add(point);
            handler = point;
        } else {
            throw new RuntimeException(
                    "Element 'CT_CustSplit' sholdn't have child element '"
                            + qName + "'!");
        }
        return handler;
    }
}
