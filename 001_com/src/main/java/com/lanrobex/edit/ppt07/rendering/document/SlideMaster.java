/*
 * Reads a slide master part once, at construction, into a colour map, three level-keyed text style
 * tables (title, body, other) and its drawable elements. SlideLayout falls back to it for colours,
 * backgrounds, user-drawn elements, placeholder shapes and paragraph level styles. It ends that
 * chain: getRefPresent is null and getBg gives null when the master has no background. When the
 * master document is absent, every map and list stays null.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.dom.Dom;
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
import org.w3c.dom.NodeList;

public class SlideMaster implements PresentDocument {

	private String masterPath;
	private HashMap<String, String> clrMap;
	/**
	 * Keyed by the level each parsed LvlpPr reports. A repeated level keeps the last entry read.
	 */
	private HashMap<Integer, LvlpPr> bodyLvlpPrs;
	private HashMap<Integer, LvlpPr> titleLvlpPrs;
	private HashMap<Integer, LvlpPr> otherLvlpPrs;
	private ArrayList<DrawableElement> allDrawableElements;
	private ArrayList<DrawableElement> userDrawnElements;
	private HashMap<SpPlaceHolder,Shape> masterShapes;
	public SlideMaster(String masterId) {
		masterPath = masterId;
		Document d = Dom.getInstance().getSlideMasterDocument(masterId);
		if (d != null) {
			Element root = d.getDocumentElement();
			parseClrMap(root);
			parseTitleLstStyles(root);
			parseBodyStyles(root);
			parseOtherStyles(root);
			initMasterDrawables(root);
		}
	}

	private void parseClrMap(Element root) {
		Element clrmap = XMLHelper.getChildElement("p:clrMap", root);
		if (clrmap != null) {
			clrMap = PPTEntityParser.parseClrMap(clrmap);
		}
	}

	/**
	 * Only the first p:bodyStyle is used, and each of its children is cast to Element and parsed.
	 * The title and other parsers below follow the same steps.
	 */
	private void parseBodyStyles(Element root) {
		bodyLvlpPrs = new HashMap<Integer, LvlpPr>();
		NodeList bodyStyleList = root.getElementsByTagName("p:bodyStyle");
		if (bodyStyleList != null && bodyStyleList.getLength() > 0) {
			Element bodyStyle = (Element) bodyStyleList.item(0);
			NodeList bodylistStyles = bodyStyle.getChildNodes();
			for (int i = 0; i < bodylistStyles.getLength(); i++) {
				Element e = (Element) bodylistStyles.item(i);
				LvlpPr lvlpPr = LvlpPr.getLvlpPr(this, e);
				bodyLvlpPrs.put(lvlpPr.getLvl(), lvlpPr);
			}

		}

	}

	private void parseTitleLstStyles(Element root) {
		titleLvlpPrs = new HashMap<Integer, LvlpPr>();
		NodeList titleStyleList = root.getElementsByTagName("p:titleStyle");
		if (titleStyleList != null && titleStyleList.getLength() > 0) {
			Element titleStyle = (Element) titleStyleList.item(0);
			NodeList titlelistStyles = titleStyle.getChildNodes();
			for (int i = 0; i < titlelistStyles.getLength(); i++) {
				Element e = (Element) titlelistStyles.item(i);
				LvlpPr lvlpPr = LvlpPr.getLvlpPr(this, e);
				titleLvlpPrs.put(lvlpPr.getLvl(), lvlpPr);
			}

		}

	}

	private void parseOtherStyles(Element root) {
		otherLvlpPrs = new HashMap<Integer, LvlpPr>();
		NodeList otherStyleList = root.getElementsByTagName("p:otherStyle");
		if (otherStyleList != null && otherStyleList.getLength() > 0) {
			Element otherStyle = (Element) otherStyleList.item(0);
			NodeList otherlistStyles = otherStyle.getChildNodes();
			for (int i = 0; i < otherlistStyles.getLength(); i++) {
				Element e = (Element) otherlistStyles.item(i);
				LvlpPr lvlpPr = LvlpPr.getLvlpPr(this, e);
				otherLvlpPrs.put(lvlpPr.getLvl(), lvlpPr);
			}

		}

	}

	/**
	 * A missing level, or one whose font size is 0, is replaced by level 1. For example, lvl 4
	 * with no entry returns the level 1 style, or null if level 1 is absent too.
	 */
	public LvlpPr getTitleListStyle(int lvl) {
		LvlpPr res = null;
		res = titleLvlpPrs.get(lvl);
		if (res == null || res.getFontSize() == 0) {
			res = titleLvlpPrs.get(1);
		}
		return res;
	}

	public LvlpPr getBodyListStyle(int lvl) {
		LvlpPr res = null;
		res = bodyLvlpPrs.get(lvl);
		if (res == null || res.getFontSize() == 0) {
			res = bodyLvlpPrs.get(1);
		}

		return res;
	}

	/**
	 * Same level 1 fallback as the title and body styles, with one more step: if level 1 is also
	 * missing or sized 0, the presentation default for lvl is used.
	 */
	public LvlpPr getOtherListStyle(int lvl) {
		LvlpPr res = null;
		res = otherLvlpPrs.get(lvl);
		if (res == null || res.getFontSize() == 0) {
			res = otherLvlpPrs.get(1);
		}
		if (res == null || res.getFontSize() == 0) {	
			res = Presentation.getDefaultStyle(this, lvl);
		}
		return res;
	}

	/**
	 * The master's p:clrMap turns a logical key, for example "tx1", into a theme slot such as
	 * "dk1" before the scheme lookup.
	 */
	@Override
	public int getSysClr(String key) {
		String themeclrstr = clrMap.get(key);
		return Presentation.getColorScheme(themeclrstr);
	}
	
	public PresentDocument getRefPresent()
	{
		return null;
	}
	
	/**
	 * Reads the master document again on each call and uses its first p:bg.
	 */
	@Override
	public Object getBg() {
		Object ret = null;
		Document d = Dom.getInstance().getSlideMasterDocument(masterPath);
		if (d != null) {
			Element root = d.getDocumentElement();
			if (XMLHelper.hasNodeByTagName("p:bg", root)) {
				Element bg = (Element) root.getElementsByTagName("p:bg").item(0);
				ret = PPTEntityParser.getBg(this, bg);
			}
		}
		return ret;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	@Override
	public ArrayList<DrawableElement> getUserDrawnElement() {
		return userDrawnElements;
	}

	@Override
	public Shape getRefShapeByPlaceHolder(SpPlaceHolder ph) {
		return masterShapes.get(ph);
	}

	/**
	 * The base style comes from the placeholder type: title or ctrTitle use the title styles, body
	 * or subTitle the body styles, any other type the presentation default, and no placeholder or
	 * no type the other styles.
	 */
	@Override
	public LvlpPr getLvlpPr(SpPlaceHolder ph, int lvl) {
	    
		Shape refshape = masterShapes.get(ph);
		LvlpPr res = null, refres = null;
		if (ph == null) {
			res = getOtherListStyle(lvl);
		} else {
			String type = ph.getType();
			if (type != null) {
				if (type.equals("title") || type.equals("ctrTitle")) {
					res = getTitleListStyle(lvl);
				} else if (type.equals("body") || type.equals("subTitle")) {
					res = getBodyListStyle(lvl);
				} else {
					res = Presentation.getDefaultStyle(this,lvl);
				}
			} else {
				res = getOtherListStyle(lvl);
			}
		}
		// If the master's placeholder shape has a list style for lvl, the base style is merged
		// into it and the shape's object is returned. No shape or no text body throws, the
		// exception is swallowed and the base style is returned.
		try {
			refres = refshape.getTxBody().getListStyles().get(lvl);
			if ( refres != null) {
				if (res != null) {
					LvlpPr.setOverrideLvlProperty(res, refres);
				}
				return refres;
			}
		} catch (Exception e) {

		}
		
		return res;
		
	}

	/**
	 * Same pass as in SlideLayout: spId counts tables, pictures and shapes in order, and
	 * placeholder shapes are indexed by their placeholder.
	 */
	private void initMasterDrawables(Element root) {
		allDrawableElements = new ArrayList<DrawableElement>();
		userDrawnElements = new ArrayList<DrawableElement>();
		masterShapes = new HashMap<SpPlaceHolder, Shape>();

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
				if (PPTEntityParser.isUserDrawn(n) == true)
					userDrawnElements.add(s);
				SpPlaceHolder ph = s.getPlaceHolder();
				if (ph != null) {
					masterShapes.put(ph, s);
				}
				allDrawableElements.add(s);
			}
		}
	}
	
	@Override
	public Document getResDocument(){
		return Dom.getInstance().getMasterRelsDocument(masterPath);
	}
}
