/*
 * Holds the static state of the open presentation package: the slide order as id/relationship-id
 * pairs, a map from relationship id to package path, the theme path, default text styles, and
 * caches of masters and layouts. initPresentation fills this state once from the presentation part
 * and its relationships in Dom. Most other methods assume it has run, and clearPresentation
 * empties it so the next init reads again. A slide index goes through sldList to a relationship
 * id, then to a path that Dom uses to fetch parts. copySlide, insertSlide and deleteSlide change
 * both collections and Dom around currentSlideIndex.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import android.util.Log;

import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.dom.Relationship;
import com.lanrobex.edit.ppt07.notes.NotesParser;
import com.lanrobex.edit.ppt07.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt07.rendering.entity.element.RenderSlide;
import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;
import com.lanrobex.edit.ppt07.util.DomUtil;
import com.lanrobex.edit.ppt07.util.PPTEntityParser;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 负责PPT文档各部分的解析以及记录各部件之间的关联关系
 */
public class Presentation {

	/**
	 * Package path of the theme part, taken from the theme relationship; while it is null,
	 * getColorScheme returns 0.
	 */
	private static String themePathString;
	/**
	 * Default paragraph properties by level, filled lazily by getDefaultStyle.
	 */
	private static HashMap<Integer, LvlpPr> defaultLvlPr;
	/**
	 * Keyed by part path, so each master and layout is built once until clearPresentation.
	 */
	private static HashMap<String, SlideMaster> masterBase = new HashMap<String, SlideMaster>();
	private static HashMap<String, SlideLayout> layoutBase = new HashMap<String, SlideLayout>();
	/**
	 * Slide order, each entry being {slide id, relationship id}; null also marks that
	 * initPresentation has not run yet.
	 */
	private static ArrayList<String[]> sldList;
	/**
	 * Relationship id to package path with "ppt/" prefixed, covering every relationship of the
	 * presentation part, not only slides.
	 */
	private static HashMap<String, String> relationShips;
	
	/**
	 * Position that copySlide, insertSlide and deleteSlide act on; callers set it.
	 */
	public static int currentSlideIndex=0;


	public static void initPresentation() {
		// Does work only while sldList is null, so repeated calls do nothing until
		// clearPresentation.
		if (sldList == null) {
			Document presentationDocument = Dom.getInstance()
					.getPresentationDocument();
			Document presentationRels = Dom.getInstance()
					.getPresentationRelsDocument();
			sldList = new ArrayList<String[]>();
			relationShips = new HashMap<String, String>();
			if (presentationDocument == null) {
				// Without a presentation part, the default styles become an empty map and the
				// slide list stays empty, so getSlideCount returns 0.
				defaultLvlPr = new HashMap<Integer, LvlpPr>();
			} else {
				Element presentationElement = presentationDocument
						.getDocumentElement();
				//解析sldSz标签
				if (XMLHelper.hasNodeByTagName("p:sldSz", presentationElement)) {
					Element sldszElement = (Element) presentationElement
							.getElementsByTagName("p:sldSz").item(0);
					// Both sizes are divided by 9525 with integer truncation, e.g. cx 9144000
					// gives a width of 960 and cy 6858000 a height of 720.
					Constants.DEFAULT_PPT_WIDTH = XMLHelper.getAttrIntValue(
							"cx", sldszElement) / 9525;
					Constants.DEFAULT_PPT_HEIGHT = XMLHelper.getAttrIntValue(
							"cy", sldszElement) / 9525;
				}
				//解析slideList
				Element sldIdLstElement = XMLHelper.getChildElement(
						"p:sldIdLst", presentationElement);
				if (sldIdLstElement != null) {
					NodeList sldIdList = sldIdLstElement.getChildNodes();
					for (int i = 0; i < sldIdList.getLength(); i++) {
						Element sldIdElement = (Element) sldIdList.item(i);
						String id = sldIdElement.getAttribute("id");
						String rId = sldIdElement.getAttribute("r:id");
						// Index 0 holds the slide id and index 1 the relationship id; path lookups
						// use index 1 and addSlideToSldList parses index 0.
						String[] rIdValueString = new String[2];
						rIdValueString[0] = id;
						rIdValueString[1] = rId;
						sldList.add(rIdValueString);
					}
				}
				//解析presentation关系树
				if (presentationRels != null) {
					NodeList relationList = presentationRels
							.getElementsByTagName("Relationship");
					String themeTypeString = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";
					for (int i = 0; i < relationList.getLength(); i++) {
						Element relationElement = (Element) relationList
								.item(i);
						String id = relationElement.getAttribute("Id");
						String target = relationElement.getAttribute("Target");
						String type = relationElement.getAttribute("Type");
						if (type.equals(themeTypeString)) {
							// Targets are relative to the ppt folder, so "slides/slide1.xml" is
							// stored as "ppt/slides/slide1.xml".
							themePathString = "ppt/" + target;
						}
						relationShips.put(id, "ppt/" + target);
					}
				}
			}
		}
	}

	/**
	 * 获得各级默认属性
	 */
	public static LvlpPr getDefaultStyle(PresentDocument document, int lvl) {
		// Parsed on the first call and cached until clearPresentation.
		if (defaultLvlPr == null) {
			defaultLvlPr = new HashMap<Integer, LvlpPr>();
			Document presentationDocument = Dom.getInstance()
					.getPresentationDocument();
			if(presentationDocument==null){
				return null;
			}
			Element defaultTextStyleElement=XMLHelper.getChildElement("p:defaultTextStyle", presentationDocument.getDocumentElement());
			if(defaultTextStyleElement!=null){
				NodeList prList = defaultTextStyleElement.getChildNodes();
				for (int i = 0; i < prList.getLength(); i++) {
					Element prElement = (Element) prList.item(i);
					LvlpPr property = LvlpPr.getLvlpPr(document, prElement);
					// Keyed by the level each LvlpPr reports, so a later element with the same
					// level replaces an earlier one.
					defaultLvlPr.put(property.getLvl(), property);
				}
			}
			
		}
		LvlpPr resultLvlpPr = defaultLvlPr.get(lvl);
		// Falls back to level 1 when the level is missing or its font size is 0; the result is
		// still null when there is no level-1 entry.
		if (resultLvlpPr == null || resultLvlpPr.getFontSize() == 0) {
			resultLvlpPr = defaultLvlPr.get(1);
		}
		return resultLvlpPr;
	}

	public static void clearPresentation() {
		defaultLvlPr = null;
		sldList = null;
		relationShips = null;
		masterBase.clear();
		layoutBase.clear();
		themePathString = null;
	}

	/**
	 * Needs initPresentation to have run; slideIndex is a position in sldList.
	 */
	public static Document getSlideDocument(int slideIndex) {
		String[] sldIdStrings = sldList.get(slideIndex);
		String slidePath = relationShips.get(sldIdStrings[1]);
		return Dom.getInstance()
				.getSlideDocument(slidePath);
	}

	public static Document getSlideRelsDocument(int slideIndex) {
		String[] sldIdStrings = sldList.get(slideIndex);
		String slidePath = relationShips.get(sldIdStrings[1]);
		return Dom.getInstance().getSlideRelsDocument(
				slidePath);
	}

	public static SlideMaster getSlideMaster(String masterPath) {
		SlideMaster slideMaster = masterBase.get(masterPath);
		if (slideMaster == null) {
			slideMaster = new SlideMaster(masterPath);
			masterBase.put(masterPath, slideMaster);
		}
		return slideMaster;
	}

	public static SlideLayout getSlideLayout(String layoutPath) {
		SlideLayout slideLayout = layoutBase.get(layoutPath);
		if (slideLayout == null) {
			slideLayout = new SlideLayout(layoutPath);
			layoutBase.put(layoutPath, slideLayout);
		}
		return slideLayout;
	}

	/**
	 * Builds a new Slide on every call, which parses the slide part again; slides are not cached
	 * like masters and layouts.
	 */
	public static Slide getSlide(int slideIndex) {
		String rId = sldList.get(slideIndex)[1];
		String slidepath = relationShips.get(rId);
		return new Slide(slidepath);
	}

	public static String getSlidePath(int slideIndex) {
		String[] params = sldList.get(slideIndex);
		return relationShips.get(params[1]);
	}

	public static int getColorScheme(String color) {
		return themePathString == null ? 0 : Theme.getColorScheme(color,
				themePathString);
	}

	public static int getSlideCount() {
		return sldList == null ? 0 : sldList.size();
	}

	/**
	 * Follows the slide's notesSlide relationship, turning "../notesSlides/notesSlide1.xml" into
	 * "ppt/notesSlides/notesSlide1.xml"; any exception on the way is logged and gives null.
	 */
	public static String getNotes(int slideIndex) {
		String noteString;
		try {
			Document relsDocument = getSlideRelsDocument(slideIndex);
			String notesPath = Relationship
					.getTargetByType(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide",
							relsDocument);
			notesPath = notesPath.replace("..", "ppt");
			Document notesDocument = Dom.getInstance().getNotesDocument(
					notesPath);
			noteString = NotesParser.getNoteString(notesDocument);
		} catch (Exception e) {
			Log.e("", "", e);
			noteString = null;
		}
		return noteString;
	}

	/**
	 * Initializes if needed, then parses each slide in sldList order into its own index of the
	 * result.
	 */
	public static RenderPresentation getRenderPresentation() {
		initPresentation();

		RenderPresentation renderPresentation = new RenderPresentation(getSlideCount());

		for(int i=0;i<getSlideCount();i++){			
			RenderSlide renderSlide = PPTEntityParser.parseRenderSlide(i);
			renderPresentation.intiSlideAtIndex(renderSlide,i);
		}

		return renderPresentation;
	}
	
	
	/**
	 * 复制幻灯片，位于当前幻灯片之后
	 */
	public static boolean copySlide() {
		if(sldList==null||sldList.size()==0){
			return false;
		}
		
		boolean result;
		String currentPathString = getSlidePath(currentSlideIndex);
		Document originSlideDocument = Dom.getInstance().getSlideDocument(currentPathString);
		Document originSlideRelsDocument = Dom.getInstance().getSlideRelsDocument(currentPathString);
		
		try {
			// The slide and its relationships are written to text and parsed again, so the copy is
			// made of new documents that share no nodes with the source.
			String slideXMLString = DomUtil.parseDomToStr(originSlideDocument);
			InputStream inputStream = new ByteArrayInputStream(slideXMLString.getBytes());
			Document newSlideDocument = DomUtil.parseInputStream2Document(inputStream);
			
			String relsXMLString = DomUtil.parseDomToStr(originSlideRelsDocument);
			InputStream inputStream2 = new ByteArrayInputStream(relsXMLString.getBytes());
			Document newSlideRelsDocument = DomUtil.parseInputStream2Document(inputStream2);
			
			// The new path and ids are reserved first, then both parts and a content-type entry
			// are registered in Dom under that path.
			String newSlidePathString = addSlideToSldList(currentSlideIndex);
			Dom.getInstance().addSlideDocument(newSlidePathString, newSlideDocument);
			Dom.getInstance().addSlideRelsDocument(newSlidePathString, newSlideRelsDocument);
			Dom.getInstance().addContentTypePair(newSlidePathString);
			
			result=true;
		} catch (Exception e) {
			Log.e("", "slideIndex" + currentSlideIndex);
			Log.e("", "", e);
			result=false;
		}
		
		return result;
	}
	
	/**
	 * 插入一张幻灯片到当前幻灯片之后
	 */
	public static boolean insertSlide(InputStream newSlide,InputStream newRels){
		boolean result;
		
		try {
			// Both streams are parsed before any state changes, so a parse failure leaves the
			// lists and Dom as they were.
			Document newSlideDocument = DomUtil.parseInputStream2Document(newSlide);
			Document newSlideRelsDocument = DomUtil.parseInputStream2Document(newRels);
			String newSlidePathString = addSlideToSldList(currentSlideIndex);
			Dom.getInstance().addSlideDocument(newSlidePathString, newSlideDocument);
			Dom.getInstance().addSlideRelsDocument(newSlidePathString, newSlideRelsDocument);
			Dom.getInstance().addContentTypePair(newSlidePathString);
			
			result=true;
		} catch (Exception e) {
			Log.e("", "position" + currentSlideIndex);
			Log.e("", "", e);
			result=false;
		}		
		return result;
	}
	
	
	/**
	 * 删除当前幻灯片
	 */
	public static boolean deleteSlide() {
		// Returns false only for an empty or uninitialized list; any removal that goes through
		// returns true.
		if(sldList==null||sldList.size()==0){
			return false;
		}
		
		boolean result;
		
		// Drops the entry at currentSlideIndex and its relationship, then removes that path's
		// slide, rels and content-type entries from Dom; currentSlideIndex itself is not changed.
		String[] ids=sldList.remove(currentSlideIndex);
		String slidePathString = relationShips.remove(ids[1]);
		Dom.getInstance().removeSlideDocument(slidePathString);
		Dom.getInstance().removeSlideRelsDocument(slidePathString);
		Dom.getInstance().removeContentTypePair(slidePathString);
		
		result=true;

		return result;
	}

	/**
	 * 将一个新的幻灯片路径添加进数结构，并将该路径返回
	 */
	private static String addSlideToSldList(int currentSlideIndex) {
		// Reserves a new slide id, a new "ppt/slides/slideN.xml" path and a new relationship id,
		// and records them in both collections.
		String newPathPrefix = "ppt/slides/slide";
		String newPathSurfix = ".xml";

		// The new slide id is one above the largest existing id, or 256 for an empty list; e.g.
		// ids 256 and 257 give 258.
		int newId = 0;
		//先组织sldList
		int size = sldList.size();
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				int parseInt = Integer.parseInt(sldList.get(i)[0]);
				if (newId <= parseInt) {
					newId = parseInt + 1;
				}
			}
		} else {
			newId = 256;
		}
		//组织relationShip
		int newSlideIndex = size;//默认值
		// The file number starts at the list size, or at 1 with no relationships, and is raised
		// past the highest number in use; with slide1 to slide3 and size 3, slide3 lifts it to 4.
		if(relationShips.isEmpty()){
			newSlideIndex = 1;			
		}else{
			Iterator<String> rIdIterator = relationShips.keySet().iterator();
			while(rIdIterator.hasNext()){
				String rIdString = rIdIterator.next();
				System.out.println(rIdString);
				String slidePathString = relationShips.get(rIdString);
				// Only slide paths are parsed; theme, master and other targets are skipped.
				if(slidePathString.contains(newPathPrefix)){
					int oldSlideIndex = Integer.parseInt(slidePathString.replace(newPathPrefix, "").replace(newPathSurfix, ""));
					newSlideIndex = oldSlideIndex>=newSlideIndex?oldSlideIndex+1:newSlideIndex;
				}					
			}
		}
		String newSlidePathString=newPathPrefix+newSlideIndex+newPathSurfix;

		//组织newrIdvalue
		int newrIdsufix = relationShips.size(); 
		// The candidate id starts at "rId" plus the map size and counts up until unused; e.g. with
		// rId1 to rId5 it tries rId5, then takes rId6.
		String newRId="rId"+newrIdsufix;
		while(relationShips.containsKey(newRId)){
			newRId="rId"+(++newrIdsufix);
		}
		Log.e("", "new rId:"+newRId);
		
		String[] newIdStrings = {newId+"", newRId};
		relationShips.put(newRId, newSlidePathString);
		// The new entry goes right after currentSlideIndex; when the list is empty or that slide
		// is the last, it is appended.
		if (size == 0) {
			sldList.add(newIdStrings);
		} else if (currentSlideIndex == size - 1) {
			sldList.add(newIdStrings);
		} else {
			sldList.add(currentSlideIndex + 1, newIdStrings);
		}
		return newSlidePathString;
	}

	
	/**
	 * Returns the live list, not a copy, so changes affect every slide lookup.
	 */
	public static ArrayList<String[]> getSldLst(){
		return sldList;
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public static HashMap<String, String> getRelationMap(){
		return relationShips;
	}
	
}
