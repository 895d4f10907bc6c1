/*
 * Builds a value axis node from up to twenty-one kinds of child element. createChild compares the
 * child name against each known name in turn, creates a new handler, stores it in the field for
 * that name and returns it so the parser fills it. Attributes are ignored. A repeated child
 * replaces the earlier handler, so only the last occurrence is kept.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ValAxElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}
	
	/**
	 * axId and crossAx both use IntElement; crossAx holds the id value of the axis this one
	 * crosses.
	 */
	public IntElement axId;
	public ScalingElement scaling;
	public BooleanElement delete;
	public AxPosElement axPos;
	/**
	 * Major and minor gridlines share ChartLines and are told apart only by the child name.
	 */
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public TitleElement title;
	public NumFormat numFmt;
	/**
	 * Major and minor tick marks share TickMarkElement and are told apart only by the child name.
	 */
	public TickMarkElement majorTickMark;
	public TickMarkElement minorTickMark;
	public TickLabelPosElement tickLblPos;
	public ShapePropertiesElement spPr;
	public TextPropertiesElement txPr;
	public IntElement crossAx;
	/**
	 * crosses and crossesAt are separate fields; both are filled if both children appear.
	 */
	public CrossesElement crosses;
	public DoubleElement crossesAt;
	public CrossBetweenHandler crossBetween;
	/**
	 * majorUnit and minorUnit share AxisUnitElement and are told apart only by the child name.
	 */
	public AxisUnitElement majorUnit;
	public AxisUnitElement minorUnit;
	public DispUnitsHandler dispUnits;
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("axId".equals(uri)) {
			axId = new IntElement();
			return axId;
		} else if ("scaling".equals(uri)) {
			scaling = new ScalingElement();
			return scaling;
		} else if ("delete".equals(uri)) {
			delete = new BooleanElement();
			return delete;
		} else if ("axPos".equals(uri)) {
			axPos = new AxPosElement();
			return axPos;
		} else if ("majorGridlines".equals(uri)) {
			majorGridlines = new ChartLines();
			return majorGridlines;
		} else if ("minorGridlines".equals(uri)) {
			minorGridlines = new ChartLines();
			return minorGridlines;
		} else if ("title".equals(uri)) {
			// A nested TitleElement parses the axis title with its own child rules.
			title = new TitleElement();
			return title;
		} else if ("numFmt".equals(uri)) {
			numFmt = new NumFormat();
			return numFmt;
		} else if ("majorTickMark".equals(uri)) {
			majorTickMark = new TickMarkElement();
			return majorTickMark;
		} else if ("minorTickMark".equals(uri)) {
			minorTickMark = new TickMarkElement();
			return minorTickMark;
		} else if ("tickLblPos".equals(uri)) {
			tickLblPos = new TickLabelPosElement();
			return tickLblPos;
		} else if ("spPr".equals(uri)) {
			spPr = new ShapePropertiesElement();
			return spPr;
		} else if ("txPr".equals(uri)) {
			txPr = new TextPropertiesElement();
			return txPr;
		} else if ("crossAx".equals(uri)) {
			crossAx = new IntElement();
			return crossAx;
		} else if ("crosses".equals(uri)) {
			crosses = new CrossesElement();
			return crosses;
		} else if ("crossesAt".equals(uri)) {
			crossesAt = new DoubleElement();
			return crossesAt;
		} else if ("crossBetween".equals(uri)) {
			crossBetween = new CrossBetweenHandler();
			return crossBetween;
		} else if ("majorUnit".equals(uri)) {
			majorUnit = new AxisUnitElement();
			return majorUnit;
		} else if ("minorUnit".equals(uri)) {
			minorUnit = new AxisUnitElement();
			return minorUnit;
		} else if ("dispUnits".equals(uri)) {
			dispUnits = new DispUnitsHandler();
			return dispUnits;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Any other child name aborts the parse with an unchecked exception.
			throw new RuntimeException("Element 'CT_ValAx' sholdn't have child element '" + uri + "'!");
		}
	}


}
