/*
 * Builds a trendline node from up to twelve kinds of child element. createChild matches the child
 * name, creates a new handler, stores it in the matching field and returns it so the parser fills
 * it. Attributes are ignored, and a repeated child replaces the earlier handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TrendlineElement extends ElementHandler {

	/**
	 * The trendline name is parsed by a CommentTextNode handler.
	 */
	public CommentTextNode name;
	public ShapePropertiesElement shapeProperties;
	public TrendlineTypeElement trendlineType;
	public OrderElement order;
	public PeriodElement period;
	/**
	 * forward, backward and intercept share DoubleElement but are kept apart by child name.
	 */
	public DoubleElement forward;
	public DoubleElement backward;
	public DoubleElement intercept;
	/**
	 * dispRSqr and dispEq are separate BooleanElement handlers, one per child name.
	 */
	public BooleanElement dispRSqr;
	public BooleanElement dispEq;
	public TrendlineLblElement trendlineLbl;
	public ExtensionListElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		if ("name".equals(uri)) {
			name = new CommentTextNode();
			return name;
		} else if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("trendlineType".equals(uri)) {
			trendlineType = new TrendlineTypeElement();
			return trendlineType;
		} else if ("order".equals(uri)) {
			order = new OrderElement();
			return order;
		} else if ("period".equals(uri)) {
			period = new PeriodElement();
			return period;
		} else if ("forward".equals(uri)) {
			forward = new DoubleElement();
			return forward;
		} else if ("backward".equals(uri)) {
			backward = new DoubleElement();
			return backward;
		} else if ("intercept".equals(uri)) {
			intercept = new DoubleElement();
			return intercept;
		} else if ("dispRSqr".equals(uri)) {
			dispRSqr = new BooleanElement();
			return dispRSqr;
		} else if ("dispEq".equals(uri)) {
			dispEq = new BooleanElement();
			return dispEq;
		} else if ("trendlineLbl".equals(uri)) {
			trendlineLbl = new TrendlineLblElement();
			return trendlineLbl;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Any other child name aborts the parse with an unchecked exception.
			throw new RuntimeException(
					"Element 'CT_Trendline' sholdn't have child element '"
							+ uri + "'!");
		}
	}

}
