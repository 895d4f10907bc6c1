/*
 * Gathers the data-label settings of a chart element into typed handlers as the XML is parsed.
 * Each recognised child tag gets a new handler, which is stored and returned to take that child's
 * content. dLbl children collect in a list, one entry per occurrence. Every other child is
 * single-valued, so a repeat replaces the earlier handler. Attributes are ignored, and an unknown
 * tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DataLabels extends ElementHandler {
	/**
	 * Raw list of DataLabelElement handlers in document order; it stays empty when no dLbl child
	 * is present.
	 */
	public List labels = new ArrayList();
	public NumFormat numberFormat;
	public ShapePropertiesElement shapeProperties;
	public TextPropertiesElement textProperties;
	public DLblPosHandler labelPosition;
	public BooleanElement showLegendKey;
	public BooleanElement showVal;
	public BooleanElement showCatName;
	public BooleanElement showSerName;
	public BooleanElement showPercent;
	public BooleanElement showBubbleSize;
	public CommentTextNode separator;
	public BooleanElement showLeaderLines;
	public ChartLines leaderLines;
	public BooleanElement deleted;
	public ExtensionListElement extLst;

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler childElement(String name) {
		ElementHandler e;
		if ("dLbl".equals(name)) {
			e = new DataLabelElement();
			labels.add(e);
		} else if ("delete".equals(name)) {
			e = deleted = new BooleanElement();
		} else if ("numFmt".equals(name)) {
			e = numberFormat = new NumFormat();
		} else if ("spPr".equals(name)) {
			e = shapeProperties = new ShapePropertiesElement();
		} else if ("txPr".equals(name)) {
			e = textProperties = new TextPropertiesElement();
		} else if ("dLblPos".equals(name)) {
			e = labelPosition = new DLblPosHandler();
		} else if ("showLegendKey".equals(name)) {
			e = showLegendKey = new BooleanElement();
		} else if ("showVal".equals(name)) {
			e = showVal = new BooleanElement();
		} else if ("showCatName".equals(name)) {
			e = showCatName = new BooleanElement();
		} else if ("showSerName".equals(name)) {
			e = showSerName = new BooleanElement();
		} else if ("showPercent".equals(name)) {
			e = showPercent = new BooleanElement();
		} else if ("showBubbleSize".equals(name)) {
			e = showBubbleSize = new BooleanElement();
		} else if ("separator".equals(name)) {
			e = separator = new CommentTextNode();
		} else if ("showLeaderLines".equals(name)) {
			e = showLeaderLines = new BooleanElement();
		} else if ("leaderLines".equals(name)) {
			// leaderLines reuses ChartLines, the same handler used for axis gridlines, so it
			// carries only shape properties.
			e = leaderLines = new ChartLines();
		} else if ("extLst".equals(name)) {
			e = extLst = new ExtensionListElement();
		} else {
			// A single unexpected child makes the whole parse fail.
			throw new RuntimeException(
					"Element 'CT_DLbls' sholdn't have child element '" + name
							+ "'!");
		}
		return e;
	}
}
