/*
 * Builds a slide layout from its layout part and links it to the slide master named in the
 * layout's relationships. Colour, background, placeholder and text-level queries are answered from
 * the layout's own data first and otherwise passed to that master, so the master must load before
 * the layout's parts are parsed. The constructor parses everything once, but getBg reads the
 * layout document again on each call.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.dom.Relationship;
import com.lanrobex.edit.ppt07.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt07.rendering.entity.element.Picture;
import com.lanrobex.edit.ppt07.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt07.rendering.entity.element.Table;
import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;
import com.lanrobex.edit.ppt07.util.PPTEntityParser;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SlideLayout implements PresentDocument {
	private String layoutPath;
	private SlideMaster slideMaster;
	private HashMap<String, String> clrMap;
	private ArrayList<DrawableElement> allDrawableElements;
	private ArrayList<DrawableElement> userDrawnElements;
	private HashMap<SpPlaceHolder, Shape> layoutShapes;

	/**
	 * The relationships document is read without a null check, so a layout document that exists
	 * needs a relationships part too. When there is no layout document, the drawable lists, the
	 * placeholder map and slideMaster all stay null.
	 */
	public SlideLayout(String relationshipId) {
		layoutPath = relationshipId;
		Document d = Dom.getInstance().getSlideLayoutDocument(relationshipId);
		Document relDoc = Dom.getInstance().getLayoutRelsDocument(relationshipId);

		if (d != null) {
			String masterId = null;
			Node relNode = relDoc.getElementsByTagName("Relationships").item(0);
			int len = relNode.getChildNodes().getLength();

			// Ids are tried as rId1 to rIdN, where N is the child count of Relationships, and the
			// scan stops at the first target that points into slideMasters.
			for (int i = 1; i <= len; i++) {
				masterId = Relationship.getTargetById(relDoc, "rId" + i);
				if (masterId != null && masterId.contains("/slideMasters/slideMaster")) {
					break;
				}
			}

			if (null != masterId) {
				// Turns a relative target such as "../slideMasters/slideMaster1.xml" into the
				// package path "ppt/slideMasters/slideMaster1.xml", which is the key Presentation
				// uses for masters.
				masterId = masterId.replace("..", "ppt");
				slideMaster = Presentation.getSlideMaster(masterId);
			}

			Element root = d.getDocumentElement();

			// clrMap is still null while the drawables are parsed, so any colour that getSysClr
			// resolves during that step comes from the master's mapping.
			initMasterDrawables(root);
			parseClrMap(root);
		}

	}

	private void parseClrMap(Element root) {
		Element clrmap = XMLHelper.getChildElement("a:overrideClrMapping", root);
		if (clrmap != null) {
			clrMap = PPTEntityParser.parseClrMap(clrmap);
		}
	}

	/**
	 * An override entry, for example "bg1" mapped to "lt1", is resolved through the presentation's
	 * scheme. A missing override or key falls through to the master.
	 */
	@Override
	public int getSysClr(String key) {
		if (clrMap != null) {
			String themeclrstr = clrMap.get(key);
			if (themeclrstr != null) {
				return Presentation.getColorScheme(themeclrstr);
			}
		}

		return slideMaster.getSysClr(key);
	}

	/**
	 * Only the first p:bg in the layout is used. A layout without one takes the master's
	 * background, which may be null.
	 */
	public Object getBg() {
		Object ret = null;
		Document d = Dom.getInstance().getSlideLayoutDocument(layoutPath);
		if (d != null) {
			Element root = d.getDocumentElement();
			if (XMLHelper.hasNodeByTagName("p:bg", root)) {
				Element bg = (Element) root.getElementsByTagName("p:bg").item(0);
				ret = PPTEntityParser.getBg(this, bg);
				return ret;
			}
		}

		ret = slideMaster.getBg();
		return ret;
	}
	
	public PresentDocument getRefPresent()
	{
		return slideMaster;
	}

	/**
	 * Returns a new list holding the master's elements first and then the layout's, so adding to
	 * it never changes the master's own list.
	 */
	@Override
	public ArrayList<DrawableElement> getUserDrawnElement() {
		ArrayList<DrawableElement> masterUser = slideMaster.getUserDrawnElement();
		ArrayList<DrawableElement> alluser = new ArrayList<DrawableElement>(masterUser);
		alluser.addAll(userDrawnElements);
		return alluser;
	}

	/**
	 * spId counts only tables, pictures and shapes, so ids run 0, 1, 2 in document order over
	 * those three kinds. Every child of p:spTree is cast to Element. Only shapes with a
	 * placeholder go into layoutShapes, and a later shape with an equal placeholder replaces an
	 * earlier one.
	 */
	private void initMasterDrawables(Element root) {
		allDrawableElements = new ArrayList<DrawableElement>();
		userDrawnElements = new ArrayList<DrawableElement>();
		layoutShapes = new HashMap<SpPlaceHolder, Shape>();
		Element spTree = (Element) root.getElementsByTagName("p:spTree").item(0);
		NodeList nltable = spTree.getChildNodes();
		int i = 0, spId = 0;
		for (i = 0; i < nltable.getLength(); i++) {
			Element n = (Element) nltable.item(i);
			if ("p:graphicFrame".equals(n.getNodeName())) {
				Table t = PPTEntityParser.parseTable(this, n, spId++);
				if (PPTEntityParser.isUserDrawn(n) == true)
					userDrawnElements.add(t);
				allDrawableElements.add(t);
			} else if ("p:pic".equals(n.getNodeName())) {
				Picture p = PPTEntityParser.parsePic(this, n, spId++);
				if (PPTEntityParser.isUserDrawn(n) == true)
					userDrawnElements.add(p);
				allDrawableElements.add(p);
			} else if ("p:sp".equals(n.getNodeName())) {
				Shape s = PPTEntityParser.parseShape(this, n, spId++);
				if(PPTEntityParser.isUserDrawn(n) == true)
					userDrawnElements.add(s);
				SpPlaceHolder ph = s.getPlaceHolder();
				if (ph != null) {
					layoutShapes.put(ph, s);
				}
				allDrawableElements.add(s);
			}
		}
	}

	/**
	 * The layout's shape wins and gets the master's shape attached through setInheritedPrs before
	 * it is returned. Without a layout shape, the master's shape is returned, which may be null.
	 */
	public Shape getRefShapeByPlaceHolder(SpPlaceHolder ph) {
		Shape refShape = slideMaster.getRefShapeByPlaceHolder(ph);
		Shape shape = layoutShapes.get(ph);
		if (shape != null) {
			if(refShape != null){
				shape.setInheritedPrs(refShape);
			}
			refShape = shape;
		}
		return refShape;
	}

	@Override
	public Document getResDocument() {
		return Dom.getInstance().getLayoutRelsDocument(layoutPath);
	}

	/**
	 * Merges the layout shape's own list style for lvl with the master's answer, passing the
	 * master value first as SlideMaster also does, and returns the layout's object. A missing
	 * layout level gives the master's result.
	 */
	@Override
	public LvlpPr getLvlpPr(SpPlaceHolder ph, int lvl) {
		Shape refshape = layoutShapes.get(ph);
		LvlpPr res, refRes = null;
		try {
			res = refshape.getTxBody().getListStyles().get(lvl);
			refRes = slideMaster.getLvlpPr(ph,lvl);
			if ( res != null) {
				if (refRes != null) {
					LvlpPr.setOverrideLvlProperty(refRes, res);
				}
			}
			else{
				res = refRes;
			}
		} catch (Exception e) {
			// Reached when no layout shape has this placeholder or the shape has no text body.
			res = slideMaster.getLvlpPr(ph,lvl);
		}
	
		return res;
	
	}
}
