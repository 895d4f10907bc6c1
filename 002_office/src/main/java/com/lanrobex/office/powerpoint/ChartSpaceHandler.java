/*
 * Captures the children of the top-level chart-space element into public fields. createChild
 * matches the child tag, builds the matching handler, stores it and returns it. Every recognised
 * child is single-valued, so a repeated tag replaces the earlier handler and only the last one is
 * kept. Attributes are ignored, and an unrecognised tag stops parsing with a RuntimeException that
 * names it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ChartSpaceHandler extends ElementHandler {

    // block 'date1904'
    public BooleanElement date1904;
    // block 'lang'
    public TextLanguageIdElement lang;
    // block 'roundedCorners'
    public BooleanElement roundedCorners;
    // block 'AlternateContent'
    public AlternateContent alternateContent;
    // block 'style'
    public StyleElement style;
    // block 'clrMapOvr'
    public ColorMapping clrMapOvr;
    // block 'pivotSource'
    public PivotSourceElement pivotSource;
    // block 'protection'
    public ChartProtection protection;
    // block 'chart'
    public Chart chart;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'txPr'
    public TextPropertiesElement textProps;
    // block 'externalData'
    public ExternalDataElement externalData;
    // block 'printSettings'
    public PrintSettings printSettings;
    // block 'userShapes'
    public RelIdElement userShapes;
    /**
     * Set from extLst and null when it is absent, like every other field here until its tag is
     * seen.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // Matching uses an exact, case-sensitive comparison of qName, so a prefixed name such as
        // c:chart falls through to the exception unless qName arrives without the prefix.
        ElementHandler handler = null;
        if ("date1904".equals(qName)) {
            // date1904 and roundedCorners both use BooleanElement but write to separate fields.
            handler = this.date1904 = new BooleanElement();
        } else if ("lang".equals(qName)) {
            handler = this.lang = new TextLanguageIdElement();
        } else if ("roundedCorners".equals(qName)) {
            handler = this.roundedCorners = new BooleanElement();
        } else if ("AlternateContent".equals(qName)) {
            // AlternateContent is matched by its local name alone and is stored like any other
            // single-valued child.
            handler = this.alternateContent = new AlternateContent();
        } else if ("style".equals(qName)) {
            handler = this.style = new StyleElement();
        } else if ("clrMapOvr".equals(qName)) {
            handler = this.clrMapOvr = new ColorMapping();
        } else if ("pivotSource".equals(qName)) {
            handler = this.pivotSource = new PivotSourceElement();
        } else if ("protection".equals(qName)) {
            handler = this.protection = new ChartProtection();
        } else if ("chart".equals(qName)) {
            handler = this.chart = new Chart();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("txPr".equals(qName)) {
            handler = this.textProps = new TextPropertiesElement();
        } else if ("externalData".equals(qName)) {
            handler = this.externalData = new ExternalDataElement();
        } else if ("printSettings".equals(qName)) {
            handler = this.printSettings = new PrintSettings();
        } else if ("userShapes".equals(qName)) {
            handler = this.userShapes = new RelIdElement();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            // The message quotes the rejected tag, so a parse failure shows which child caused it.
            throw new RuntimeException(
                    "Element 'CT_ChartSpace' sholdn't have child element '"
                            + qName + "'!");
        }
        return handler;
    }
}
