/*
 * Builds a group shape tree: the non-visual and group properties go into fields, and shapes,
 * groups, frames, connectors and pictures go into one children list in document order. Nested
 * groups recurse through new GroupShapeElement handlers.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_GroupShape complex type.
 */
public class GroupShapeElement extends ElementHandler {
	public List alternateContents;

	/**
	 * Holds mixed handler types, so callers must check each element's type.
	 */
	public List children;

	// Extension List:
	public ExtensionListModifyElement extensionList;

	// Child Elements:
	public GroupShapeNonVisualElement nonVisualProps;

	public GroupShapePropsElement shapeProps;

	public GroupShapeElement() {
		children = new ArrayList();
		alternateContents = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Property children are single fields, so a repeated one replaces the earlier handler.
		if ("nvGrpSpPr".equals(qName)) {
			handler = this.nonVisualProps = new GroupShapeNonVisualElement();
		} else if ("grpSpPr".equals(qName)) {
			handler = this.shapeProps = new GroupShapePropsElement();
		} else if ("sp".equals(qName)) {
			handler = new ShapeElement2();
			children.add(handler);
		} else if ("grpSp".equals(qName)) {
			// A nested grpSp gets its own handler, which fills its own lists, so the tree can be
			// any depth.
			handler = new GroupShapeElement();
			children.add(handler);
		} else if ("graphicFrame".equals(qName)) {
			handler = new GraphicalObjectFrameElement();
			children.add(handler);
		} else if ("cxnSp".equals(qName)) {
			handler = new ConnectorNode();
			children.add(handler);
		} else if ("pic".equals(qName)) {
			handler = new PictureElement();
			children.add(handler);
		} else if ("extLst".equals(qName)) {
			handler = this.extensionList = new ExtensionListModifyElement();
		} else if ("AlternateContent".equals(qName)) {
			// AlternateContent goes into a separate list, so its position relative to the entries
			// in children is not kept.
			handler = new AlternateContent();
			alternateContents.add(handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_GroupShape' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
