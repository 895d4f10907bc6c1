package com.lanrobex.office.powerpoint;

/**
 * A theme's default for new shapes, lines or text boxes (a:spDef, a:lnDef, a:txDef): shape
 * properties, body properties, list style and shape style.
 */
public class StyleDefinition extends ElementHandler {
	public ShapePropertiesElement shapeProperties;
	public TextPropertiesElement.BodyProperties bodyProperties;
	public TextStyleHandler listStyle;
	public ShapeStyleNode style;
	public ExtensionList extensionList;

	@Override
	public ElementHandler createChild(String name) {
		if ("spPr".equals(name)) {
			return shapeProperties = new ShapePropertiesElement();
		} else if ("bodyPr".equals(name)) {
			return bodyProperties = new TextPropertiesElement.BodyProperties();
		} else if ("lstStyle".equals(name)) {
			return listStyle = new TextStyleHandler();
		} else if ("style".equals(name)) {
			return style = new ShapeStyleNode();
		} else if ("extLst".equals(name)) {
			return extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_DefaultShapeDefinition' sholdn't have child element '" + name + "'!");
	}
}
