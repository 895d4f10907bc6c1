/*
 * Collects the children of a category-axis element into typed fields while parsing. childElement
 * maps each tag name to a newly created handler, assigns it to its field and returns it so it
 * receives that child's content. Every child here is single-valued, so a repeated tag replaces the
 * earlier handler. Attributes are ignored, and an unknown tag ends parsing with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CategoryAxis extends ElementHandler {
	public IntElement axId;
	public ScalingElement scaling;
	public BooleanElement delete;
	public AxPosElement axPos;
	/**
	 * Major and minor gridlines share the ChartLines handler, and only the tag name decides which
	 * field is filled.
	 */
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public TitleElement title;
	public NumFormat numFormat;
	public TickMarkElement majorTickMark;
	public TickMarkElement minorTickMark;
	public TickLabelPosElement tickLblPos;
	public ShapePropertiesElement shapeProperties;
	public TextPropertiesElement txPr;
	/**
	 * crosses and crossesAt are separate children filled independently, so a document may leave
	 * both set or both null.
	 */
	public IntElement crossAx;
	public CrossesElement crosses;
	public DoubleElement crossesAt;
	public BooleanElement auto;
	public LblAlgnElement lblAlgn;
	public LblOffsetElement lblOffset;
	/**
	 * Both skip settings use SkipElement and differ only by the tag that created them.
	 */
	public SkipElement tickLblSkip;
	public SkipElement tickMarkSkip;
	public BooleanElement noMultiLvlLbl;
	public ExtensionListElement extLst;

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler childElement(String name) {
		ElementHandler e;
		if ("axId".equals(name)) {
			e = axId = new IntElement();
		} else if ("scaling".equals(name)) {
			e = scaling = new ScalingElement();
		} else if ("delete".equals(name)) {
			e = delete = new BooleanElement();
		} else if ("axPos".equals(name)) {
			e = axPos = new AxPosElement();
		} else if ("majorGridlines".equals(name)) {
			e = majorGridlines = new ChartLines();
		} else if ("minorGridlines".equals(name)) {
			e = minorGridlines = new ChartLines();
		} else if ("title".equals(name)) {
			e = title = new TitleElement();
		} else if ("numFmt".equals(name)) {
			e = numFormat = new NumFormat();
		} else if ("majorTickMark".equals(name)) {
			e = majorTickMark = new TickMarkElement();
		} else if ("minorTickMark".equals(name)) {
			e = minorTickMark = new TickMarkElement();
		} else if ("tickLblPos".equals(name)) {
			e = tickLblPos = new TickLabelPosElement();
		} else if ("spPr".equals(name)) {
			e = shapeProperties = new ShapePropertiesElement();
		} else if ("txPr".equals(name)) {
			e = txPr = new TextPropertiesElement();
		} else if ("crossAx".equals(name)) {
			e = crossAx = new IntElement();
		} else if ("crosses".equals(name)) {
			e = crosses = new CrossesElement();
		} else if ("crossesAt".equals(name)) {
			e = crossesAt = new DoubleElement();
		} else if ("auto".equals(name)) {
			e = auto = new BooleanElement();
		} else if ("lblAlgn".equals(name)) {
			e = lblAlgn = new LblAlgnElement();
		} else if ("lblOffset".equals(name)) {
			e = lblOffset = new LblOffsetElement();
		} else if ("tickLblSkip".equals(name)) {
			e = tickLblSkip = new SkipElement();
		} else if ("tickMarkSkip".equals(name)) {
			e = tickMarkSkip = new SkipElement();
		} else if ("noMultiLvlLbl".equals(name)) {
			e = noMultiLvlLbl = new BooleanElement();
		} else if ("extLst".equals(name)) {
			e = extLst = new ExtensionListElement();
		} else {
			// An unexpected child is not ignored: it makes the whole parse fail.
			throw new RuntimeException(
					"Element 'CT_CatAx' sholdn't have child element '" + name
							+ "'!");
		}
		return e;
	}
}
