/*
 * Gathers the children of a bubble-chart element. createChild creates the handler for each
 * recognised tag, keeps it in a field or list, and returns it. Series (ser) and axis ids (axId)
 * accumulate in lists in document order, while other tags keep only their latest handler.
 * Attributes are ignored, and an unknown tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BubbleChartHandler extends ElementHandler {

    // block 'ser'
    public List series = new ArrayList();
    /**
     * Set from varyColors and null when the tag is absent.
     */
    public BooleanElement varyColors;
    // lbl elements
    public DataLabels dataLabels;
    // block 'bubble3D'
    public BooleanElement bubble3D;
    // block 'bubbleScale'
    public BubbleScaleElement bubbleScale;
    // block 'showNegBubbles'
    public BooleanElement showNegBubbles;
    // block 'sizeRepresents'
    public SizeRepresentsElement sizeRepresents;
    /**
     * Holds one IntElement per axId child, in the order read, so two axId tags give a two-element
     * list.
     */
    public List axIds = new ArrayList();
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        ElementHandler handler = null;
        if ("varyColors".equals(qName)) {
            handler = this.varyColors = new BooleanElement();
        } else if ("ser".equals(qName)) {
            // The BubbleSeries is assigned to handler before it is added, so the list entry and
            // the returned object are the same instance.
            handler = new BubbleSeries();
            this.series.add(handler);
        } else if ("dLbls".equals(qName)) {
            handler = this.dataLabels = new DataLabels();
        } else if ("bubble3D".equals(qName)) {
            handler = this.bubble3D = new BooleanElement();
        } else if ("bubbleScale".equals(qName)) {
            handler = this.bubbleScale = new BubbleScaleElement();
        } else if ("showNegBubbles".equals(qName)) {
            handler = this.showNegBubbles = new BooleanElement();
        } else if ("sizeRepresents".equals(qName)) {
            handler = this.sizeRepresents = new SizeRepresentsElement();
        } else if ("axId".equals(qName)) {
            IntElement axId = new IntElement();
            this.axIds.add(axId);
            handler = axId;
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            throw new RuntimeException(
                    "Element 'CT_BubbleChart' sholdn't have child element '"
                            + qName + "'!");
        }
        return handler;
    }
}
