package com.lanrobex.office.powerpoint;

/**
 * A picture (p:pic): its non-visual properties, the picture fill that names its image part, its
 * shape properties and its style.
 */
public class PictureElement extends ElementHandler {
	public PictureNonVisualHandler nonVisualProps;
	public BlipFill blipFill;
	public ShapePropertiesElement shapeProps;
	public ShapeStyleNode style;
	public ExtensionListModifyElement extensionList;

	@Override
	public ElementHandler parseChild(String qName) {
		if ("nvPicPr".equals(qName)) {
			return nonVisualProps = new PictureNonVisualHandler();
		} else if ("blipFill".equals(qName)) {
			return blipFill = new BlipFill();
		} else if ("spPr".equals(qName)) {
			return shapeProps = new ShapePropertiesElement();
		} else if ("style".equals(qName)) {
			return style = new ShapeStyleNode();
		} else if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListModifyElement();
		}
		throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + qName + "'!");
	}
}
