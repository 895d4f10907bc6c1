/*
 * Collects the children of a bar-series element into public fields. createChild builds the handler
 * for each child tag, stores it in the field or list for that tag, and returns it to the caller.
 * Most tags fill a single field, while dPt and trendline children accumulate in lists in document
 * order. The element's own attributes are ignored, and any tag outside the recognised set throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BarSerHandler extends ElementHandler {

    // block 'idx'
    public IntElement index;
    // block 'order'
    public IntElement order;
    // block 'tx'
    public SerTxElement text;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'invertIfNegative'
    public BooleanElement invertIfNegative;
    // block 'pictureOptions'
    public PictureOptionsElement pictureOptions;
    // chart data points
    public List dataPoints = new ArrayList();
    // lbl elements
    public DataLabels dataLabels;
    /**
     * Holds one TrendlineElement per trendline child, in document order, and stays empty when none
     * appear.
     */
    public List trendlines = new ArrayList();
    // block 'errBars'
    public ErrBarsElement errorBars;
    // block 'cat'
    public AxDataSourceElement categories;
    // block 'val'
    public NumDataSourceElement values;
    // block 'shape'
    public ShapeElement3 shape;
    /**
     * Set from an extLst child and stays null when the series has none.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // The initial null is never returned, because every branch either assigns a new handler or
        // throws.
        ElementHandler handler = null;
        if ("idx".equals(qName)) {
            // A repeated single-valued tag, such as a second idx, replaces the earlier handler, so
            // only the last one is kept in its field.
            handler = this.index = new IntElement();
        } else if ("order".equals(qName)) {
            handler = this.order = new IntElement();
        } else if ("tx".equals(qName)) {
            handler = this.text = new SerTxElement();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("invertIfNegative".equals(qName)) {
            handler = this.invertIfNegative = new BooleanElement();
        } else if ("pictureOptions".equals(qName)) {
            handler = this.pictureOptions = new PictureOptionsElement();
        } else if ("dPt".equals(qName)) {
            // Each dPt gets its own handler, which is added to dataPoints before it is returned,
            // so three dPt children yield a list of three in the order they appear.
            DataPointElement dataPoint = new DataPointElement();
            this.dataPoints.add(dataPoint);
            handler = dataPoint;
        } else if ("dLbls".equals(qName)) {
            handler = this.dataLabels = new DataLabels();
        } else if ("trendline".equals(qName)) {
            TrendlineElement trendline = new TrendlineElement();
            this.trendlines.add(trendline);
            handler = trendline;
        } else if ("errBars".equals(qName)) {
            handler = this.errorBars = new ErrBarsElement();
        } else if ("cat".equals(qName)) {
            handler = this.categories = new AxDataSourceElement();
        } else if ("val".equals(qName)) {
            handler = this.values = new NumDataSourceElement();
        } else if ("shape".equals(qName)) {
            handler = this.shape = new ShapeElement3();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            throw new RuntimeException(
                    "Element 'CT_BarSer' sholdn't have child element '" + qName
                            + "'!");
        }
        return handler;
    }
}
