/*
 * Turns the XML elements of a presentation package's slides into rendering objects: shapes,
 * pictures, tables, text bodies with their paragraphs and runs, plus the colours and bitmaps used
 * as fills. getAllDrawables and getUserDrawnList walk a shape-tree node list and choose
 * parseTable, parsePic or parseShape by element name. Those methods descend through parseTextBody,
 * parseParagraph and the run parsers, and resolve fills through parseSolidFill and
 * parseBlipFillRef. The PresentDocument passed down every call supplies theme colours, placeholder
 * inheritance, list-level defaults and the relationship document that locates embedded images.
 * Images are read from the package zip and cached by their package path. Child node lists are cast
 * straight to Element, so the parsed DOM must hold no text or comment nodes between elements.
 */
package com.lanrobex.edit.ppt07.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.dom.Relationship;
import com.lanrobex.edit.ppt07.rendering.document.PresentDocument;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.rendering.document.Slide;
import com.lanrobex.edit.ppt07.rendering.entity.element.BreakRun;
import com.lanrobex.edit.ppt07.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt07.rendering.entity.element.Paragraph;
import com.lanrobex.edit.ppt07.rendering.entity.element.Picture;
import com.lanrobex.edit.ppt07.rendering.entity.element.RenderSlide;
import com.lanrobex.edit.ppt07.rendering.entity.element.Run;
import com.lanrobex.edit.ppt07.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt07.rendering.entity.element.Table;
import com.lanrobex.edit.ppt07.rendering.entity.element.TableCell;
import com.lanrobex.edit.ppt07.rendering.entity.element.TableRow;
import com.lanrobex.edit.ppt07.rendering.entity.element.TextBody;
import com.lanrobex.edit.ppt07.rendering.entity.element.TextRun;
import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;
import com.lanrobex.global.picture.PictureService;
import com.lanrobex.ppt03.util.ShapePathGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PPTEntityParser {
     /**
      * Chooses the first fill kind present, in the order picture fill, solid fill, then p:bgRef.
      * It returns a Bitmap, a boxed ARGB Integer, or null when none of the three tags occurs. A
      * picture fill wins even when a solid fill is also present.
      */
     public static Object getBg(PresentDocument doc, Element spElement) {
	    Object bg = null;
	    if (XMLHelper.hasNodeByTagName("a:blipFill",spElement)){
	    	Element blipFill = XMLHelper.getChildElement("a:blipFill", spElement);
		    bg = parseBlipFillRef(blipFill, doc);
		}else if (XMLHelper.hasNodeByTagName("a:solidFill",spElement)){
			Element solidFill = (Element)spElement.getElementsByTagName("a:solidFill").item(0);
			bg = parseSolidFill(doc, solidFill);
		}else if(XMLHelper.hasNodeByTagName("p:bgRef", spElement)){
			Element bgRef = (Element)spElement.getElementsByTagName("p:bgRef").item(0);
			bg = parseSolidFill(doc, bgRef);
		}

		return bg;
	}

    
    
    /**
     * Copies the background and the user-drawn elements of the slide at slideIndex into a new
     * RenderSlide. If either getter throws, the exception is logged and the partly filled
     * RenderSlide is still returned, never null.
     */
    public static RenderSlide parseRenderSlide(int slideIndex){
    	Slide slide = Presentation.getSlide(slideIndex); 
		RenderSlide renderSlide = new RenderSlide(null, slideIndex);
		try {
			renderSlide.setBackground(slide.getBg());
			renderSlide.setSlideDrawables(slide.getUserDrawnElement());
		} catch (Exception e) {
			Log.e("", "", e);
		}
		return renderSlide;
    	
    }
    
    /**
     * 单幅X12幻灯片的非背景形状构建入口函数 
     */
    public static ArrayList<DrawableElement> getAllDrawables(PresentDocument holder,NodeList spTreeList){
    	 ArrayList<DrawableElement> presetElements = new ArrayList<DrawableElement>();
    	// Counts recognised elements in document order. It advances before parsing, so an element
    	// whose parse throws still uses up an index.
    	int drawIndex = 0;
         // Tags other than graphic frame, picture and shape (for example group shapes) fall
         // through every branch and are skipped. An exception in one element is logged and only
         // that element is left out of the list.
         for(int i=0; i < spTreeList.getLength();i++){
       	  Element spElement = (Element)(spTreeList.item(i));
       	  DrawableElement drawable;
       	  if("p:graphicFrame".equals(spElement.getNodeName())){
       		  try {
					 drawable = parseTable(holder, spElement,drawIndex++);
					presetElements.add(drawable);
				} catch (Exception e) {
					Log.e("", "", e);
				}
       	  }else if("p:pic".equals(spElement.getNodeName())){
       		  try {
				drawable = parsePic(holder, spElement,drawIndex++);
				presetElements.add(drawable);
			} catch (Exception e) {
				Log.e("", "", e);
			}
       	  }else if("p:sp".equals(spElement.getNodeName())){
       		  try {
				drawable = parseShape(holder, spElement,drawIndex++);
				presetElements.add(drawable);
			} catch (Exception e) {
				Log.e("", "", e);
			}
       	  }
         }
         return presetElements;
    }
    
    
    /**
     * Works the same way as getAllDrawables, but keeps only elements that isUserDrawn accepts.
     * isUserDrawn runs only after the tag name matches, so other tags are never checked for
     * p:nvPr. A throw inside isUserDrawn happens outside the per-element try blocks.
     */
    public static ArrayList<DrawableElement> getUserDrawnList(PresentDocument doc, NodeList shapeTreeNodes) {
    	
    	 ArrayList<DrawableElement> presetElements = new ArrayList<DrawableElement>();
    	 int drawIndex = 0;
        for(int i=0; i < shapeTreeNodes.getLength();i++){
      	  Element spElement = (Element)(shapeTreeNodes.item(i));
      	  DrawableElement drawable;
      	  if("p:graphicFrame".equals(spElement.getNodeName())
      			  && isUserDrawn(spElement)){
      		  try {
					 drawable = parseTable(doc, spElement,drawIndex++);
					presetElements.add(drawable);
				} catch (Exception e) {
					Log.e("", "", e);
				}
      	  }else if("p:pic".equals(spElement.getNodeName())
      			  && isUserDrawn(spElement)){
      		  try {
				drawable = parsePic(doc, spElement,drawIndex++);
				presetElements.add(drawable);
			} catch (Exception e) {
				Log.e("", "", e);
			}
      	  }else if("p:sp".equals(spElement.getNodeName())
      			  && isUserDrawn(spElement)){
      		  try {
				drawable = parseShape(doc, spElement,drawIndex++);
				presetElements.add(drawable);
			} catch (Exception e) {
				Log.e("", "", e);
			}
      	  }
        }
    	return presetElements;
	}
    
    
    /**
     * Uses the first p:nvPr anywhere under the element, so the element must contain one. It
     * returns true only when userDrawn is present and reads as true.
     */
    public static boolean isUserDrawn(Element shapeElement){
		Element nvPr = (Element)shapeElement.getElementsByTagName("p:nvPr").item(0);
		return nvPr.hasAttribute("userDrawn")&&XMLHelper.getAttrBooleanValue("userDrawn", nvPr);
	}
    
    /**
     * Builds a Shape from p:spPr (position, preset outline, fill, line), then placeholder
     * inheritance, then text. The placeholder must be set before parseTextBody runs, because
     * parseTextBody reads it to look up per-level paragraph defaults.
     */
    public static Shape parseShape(PresentDocument holder, Element sp,int spIndex)
	{
		Shape shape = new Shape(null);
		Element spPr = XMLHelper.getChildElement("p:spPr", sp);
		if(spPr != null){
			NodeList spPrList = spPr.getChildNodes();
			for(int i=0; i<spPrList.getLength(); i++){
				// Each spPr child is matched by tag. A later fill element of the same kind
				// replaces the fill object set by an earlier one.
				Element ele = (Element)spPrList.item(i);
				if("a:xfrm".equals(ele.getTagName())){
					setXfrm(shape, ele);
				}
				else if("a:custGeom".equals(ele.getTagName())){
					//custom geometry is ignored
					
				}else if("a:prstGeom".equals(ele.getTagName())){
					String preset = XMLHelper.getAttrStringValue("prst", ele);
					Element avList = XMLHelper.getChildElement("a:avLst", ele);
					// The preset name and its adjust values go to the path generator. When the
					// result is null, the shape keeps whatever path it had before.
					String path = ShapePathGenerator.getPathByShape(preset,
							parseAjustValues(avList));
					if (path != null) {
						shape.setPath(path);
					}

				}else if("a:solidFill".equals(ele.getTagName())){
					int solidFill = parseSolidFill(holder, ele);
					shape.setFillObject(solidFill);
				}else if("a:blipFill".equals(ele.getTagName())){
					Bitmap picture = parseBlipFillRef(ele, holder);
					shape.setFillObject(picture);
				}else if("a:ln".equals(ele.getTagName())){
					// parseLine returns null when the line has no solid fill colour, so such a
					// line leaves the shape's line settings untouched.
					int[] ln = parseLine(ele, holder);
					if (ln != null && ln.length == 2) {
						shape.setLine(ln[0], ln[1]);
					}
				}				
			}
		}
		
		Shape refShape = null;
		// refShape is the layout or master shape that holder matches to this placeholder. It is
		// stored as the inherited properties and reused below for list styles.
		Element ph = XMLHelper.getChildElement("p:ph", sp);
		if (ph != null) {
			SpPlaceHolder placeHolder = parsePlaceHolder(ph);
			shape.setPlaceHoder(placeHolder);
			refShape = holder.getRefShapeByPlaceHolder(placeHolder);
			shape.setInheritedPrs(refShape);
		}
		
		Element txBody = XMLHelper.getChildElement("p:txBody", sp);
		if(txBody != null){
			TextBody textBody = parseTextBody(holder, txBody, shape);
			shape.setTextBody(textBody);
		}
			
		// When both shapes have text, the inherited list styles replace any lstStyle parsed from
		// this shape's own text body.
		if (refShape != null && shape.getTxBody() != null
				&& refShape.getTxBody() != null) {
			shape.getTxBody().setListStyle(
					refShape.getTxBody().getListStyles());
		}
		return shape;
	}
	
    /**
     * Maps each a:gd in a:avLst to an integer pair: the name loses its first three characters and
     * the formula its first four. For example, name "adj2" with fmla "val 50000" gives key 2 and
     * value 50000. The first entry that fails to parse is logged and ends the loop, keeping the
     * entries added before it. A null avLst gives an empty map.
     */
    private static HashMap<Integer, Integer> parseAjustValues(Element avList) {
    	HashMap<Integer,Integer> gdmap = new HashMap<Integer, Integer>();
    	try {
    		if (avList  != null) {
    			NodeList list = avList.getChildNodes();
    			for (int i = 0; i < list.getLength(); i++) {
    				Element gd = (Element)list.item(i);
    				String name = gd.getAttribute("name").substring(3);
    				String fmla = gd.getAttribute("fmla").substring(4);
    				gdmap.put(Integer.parseInt(name), Integer.parseInt(fmla));
    			}
    		}
		} catch (Exception e) {
			Log.e("", "", e);
		}
		return gdmap;
	}
	//parse a:ln
	private static int[] parseLine(Element ln, PresentDocument holder) {
		Element solidFill = XMLHelper.getChildElement("a:solidFill",ln);
		if (solidFill != null) {
			int clr = parseSolidFill(holder,solidFill);
			// Default width when w is absent: 9525 EMU, which is 0.75 pt at 12700 EMU per point.
			int w = 9525;
			if(ln.hasAttribute("w")) {
				w = XMLHelper.getAttrIntValue("w", ln);
			}
			// Order is {width, colour}, matching the setLine(width, colour) call in parseShape.
			return new int[]{w,clr};
		}
		return null;
	}
	//parse p:ph
	private static SpPlaceHolder parsePlaceHolder(Element ph) {
		
		// Stays null when p:ph has neither idx nor type, so a bare placeholder tag gives no
		// placeholder object. For example, type="title" without idx gives an SpPlaceHolder with a
		// null idx and type "title".
		SpPlaceHolder placeHolder = null;
		if (ph.hasAttribute("idx")
				|| ph.hasAttribute("type")) {
			String idx = null;
			if (ph.hasAttribute("idx")) {
				idx = XMLHelper.getAttrStringValue("idx", ph);
			}
			placeHolder = new SpPlaceHolder(idx);
			if (ph.hasAttribute("type")) {
				String type = XMLHelper.getAttrStringValue("type", ph);
				placeHolder.setType(type);
			}
			
		}
		return placeHolder;
	}
    
	/**
	 * a:off sets the offset and a:ext sets the size, both passed on as raw EMU integers. Any other
	 * child is ignored, and a missing one leaves that property unchanged.
	 */
	private static void setXfrm(DrawableElement drawable, Element xfrm) {
		 NodeList nlist = xfrm.getChildNodes();
		 if(nlist == null){
			 return ;
		 }
		 if(nlist.getLength() > 0){
			 for(int i=0;i < nlist.getLength();i++){
				 Element element = (Element)(nlist.item(i));
				 if(element.getNodeName().equals("a:off")){
					 int offx = XMLHelper.getAttrIntValue("x", element);
					 int offy = XMLHelper.getAttrIntValue("y", element);
					 drawable.setOffset(offx, offy);
				 }else if(element.getNodeName().equals("a:ext")){
					 int cx = XMLHelper.getAttrIntValue("cx", element);
					 int cy = XMLHelper.getAttrIntValue("cy", element);
					 drawable.setDimension(cx,cy);
				 }
			 }
		 }

	}
	/**
	 * The picture is built even when parseBlipFillRef returns null, so callers can get a Picture
	 * with no bitmap.
	 */
	public static Picture parsePic(PresentDocument holder,Element pic,int picIndex) {
		 Element blipFill = XMLHelper.getChildElement("p:blipFill", pic);
		 Bitmap bitmap = parseBlipFillRef(blipFill, holder);
		 Picture picture = new Picture(null, bitmap);
		 Element xfrm = XMLHelper.getChildElement("a:xfrm", pic);
		 if(xfrm != null){
			 setXfrm(picture, xfrm);

		 }	
		 return picture;

	}
	
	/**
	 * Reads position and size from p:xfrm, then walks a:tbl. a:tblGrid gives the column widths,
	 * and each a:tr becomes a row whose index counts only a:tr elements.
	 */
	public static Table parseTable(PresentDocument holder, Element graphicFrame,int tableIndex) {
		 Table table = new Table(null);
		 NodeList graphicFrameList = graphicFrame.getChildNodes();
		 for(int i=0; i<graphicFrameList.getLength(); i++){
			 Element ele = (Element)graphicFrameList.item(i);
			 String name = ele.getTagName();
			 if("p:xfrm".equals(name)){
				 setXfrm(table, ele);
			 }else if("a:graphic".equals(name)){
				 Element tbl = XMLHelper.getChildElement("a:tbl", ele);
				 if(tbl != null){
					 
					 NodeList tblList = tbl.getChildNodes();
					 int rowIndex = 0;
					 for(int rowCount = 0; rowCount < tblList.getLength(); rowCount++){
						 Element trEle = (Element)tblList.item(rowCount);
						 String trEleName = trEle.getTagName();
						 if("a:tblGrid".equals(trEleName)){
							    //parse tblInfo
							  NodeList gridList = trEle.getChildNodes();
							  if(gridList != null){
								  int l = gridList.getLength();
								  // One width per grid child, in document order. Cell gridSpan
								  // values refer to these columns.
								  int [] cols = new int[l ];
								  for(int gridIndex =0;gridIndex < gridList.getLength(); gridIndex++){
									  Element grid = (Element)gridList.item(gridIndex);
									  int w = XMLHelper.getAttrIntValue("w", grid);
									  cols[gridIndex] = w;
								  }
								  table.setCols(cols);
							  }	
							 
						 }else if(trEle.getTagName().equals("a:tr")){
							 TableRow tableRow = parseTableRow(holder, table, trEle, rowIndex++);
							 table.addRow(tableRow);
						 }else if(trEle.getTagName().equals("a:tblPr")){
							 //table properties are ignored
							 
						 }
						 
					 }
				 }
			 }else if("p:nvGraphicFramePr".equals(name)){
				 
			 }
		 }
		 return table;
	}
	
	/**
	 * The row stores only its height; its width is left at 0, so widths come from the table's
	 * column grid. The cell index counts only a:tc children.
	 */
	private static TableRow parseTableRow(PresentDocument holder, Table table,Element tr,int rowIndex){
		
		TableRow tableRow = new TableRow(table , rowIndex);
		
		int h = XMLHelper.getAttrIntValue("h", tr);
		
		tableRow.setDimension(0, h);
		
		
		NodeList tcList = tr.getChildNodes();
		int cellIndex = 0;
		for(int i=0;i<tcList.getLength();i++){
			Element tcElement = (Element)tcList.item(i);
			if(tcElement.getTagName().equals("a:tc")){
				TableCell cell = parseTableCell(holder, tableRow, tcElement, cellIndex++);
				tableRow.addTableCell(cell);
			}
		}
		
		return tableRow;
		
	}
	private static TableCell parseTableCell(PresentDocument holder, TableRow row,Element ce,int cellIndex){
		
		// rowSpan and gridSpan are set only when present, so a cell without them keeps the
		// TableCell defaults. The merge flags are read whether the attributes exist or not.
		TableCell cell = new TableCell(row,cellIndex);
		/**
		 * 可合并spanned cell
		 */
		if(ce.hasAttribute("rowSpan")){
			int rs = XMLHelper.getAttrIntValue("rowSpan", ce);
			cell.setRowSpan(rs);
		}
		if(ce.hasAttribute("gridSpan")){
			int gs = XMLHelper.getAttrIntValue("gridSpan", ce);
			cell.setGridSpan(gs);
		}
		
		cell.setvMerge(XMLHelper.getAttrBooleanValue("vMerge", ce));
		cell.sethMerge(XMLHelper.getAttrBooleanValue("hMerge", ce));
		
		NodeList childList = ce.getChildNodes();
		for(int i=0;i < childList.getLength(); i++){
			Element childElement = (Element)childList.item(i);
			String nodeName = childElement.getTagName();
			if("a:tcPr".equals(nodeName)){
				setTcPr(holder, cell, childElement);
			}else if("a:txBody".equals(nodeName)){
				TextBody txBody = parseTextBody(holder, childElement, cell);
				cell.setTextBody(txBody);
			}
		}
		
		
		return cell;
		
	}
	
	public static void setTcPr(PresentDocument holder, TableCell cell ,Element tcPr){
		if(tcPr.hasAttribute("marL")){
			
		}
		if(tcPr.hasAttribute("marR")){
			
		}
		if(tcPr.hasAttribute("marT")){
			
		}
		if(tcPr.hasAttribute("marB")){
			
		}
		if(tcPr.hasAttribute("anchor")){
			
		}
		if(tcPr.hasAttribute("vert")){
			
		}
		
		// Each border becomes an {width, colour} array from parseLineBorder. A fill object is
		// either a Bitmap or an ARGB int, depending on the fill kind.
		NodeList prList = tcPr.getChildNodes();
		for (int i = 0; i < prList.getLength(); i++) {
			 Element element = (Element)(prList.item(i));
			 String nodeName = element.getTagName();
			
			
			if ("a:lnL".equals(nodeName)){
				cell.setLeftBorder(parseLineBorder(holder, element));
			}else if ("a:lnR".equals(nodeName)){
				cell.setRightBorder(parseLineBorder(holder, element));
			}else if ("a:lnT".equals(nodeName)){
				cell.setTopBorder(parseLineBorder(holder, element));
			}else if ("a:lnB".equals(nodeName)){
				cell.setBottomBorder(parseLineBorder(holder, element));
			}else if ("a:blipFill".equals(nodeName)){
				Bitmap b = parseBlipFillRef(element, holder);
				cell.setFillObject(b);
			}else if ("a:solidFill".equals(nodeName)){
				int clr = parseSolidFill(holder, element);
				cell.setFillObject(clr);
			}
		}
		
	}
	
	/**
	 * Returns {width, colour}. Without w the width is 10000. Without a solid fill the colour stays
	 * -1, which as an ARGB int is opaque white.
	 */
	public static int[] parseLineBorder(PresentDocument holder, Element lnBorderEle) {
		int width = 10000;
		int color = -1;
		
		if (lnBorderEle.hasAttribute("w")) {
			width = XMLHelper.getAttrIntValue("w", lnBorderEle);
		}
		Element solidFill = XMLHelper.getChildElement("a:solidFill", lnBorderEle);
		if (solidFill != null) {
			color = PPTEntityParser.parseSolidFill(holder, solidFill);
		}
		
		return new int[]{width, color};

	}
    /**
     * Parses paragraphs, body properties and the local list style in document order. For Shape
     * containers, each paragraph first takes level defaults for its placeholder and level from
     * holder. Automatic-numbering labels come from a running counter per level, with a stack
     * holding the counters of the outer levels.
     */
    public static TextBody parseTextBody(PresentDocument holder, Element txBody, DrawableElement container)
    {
         TextBody textBody = new TextBody(container);
         int currentLvl = 0, currentIndex = 0, paragraphIndex=0;
         NodeList childList = txBody.getChildNodes();
         
         // Holds one saved counter for each level above the current one, so that returning to an
         // outer level can resume its count.
         Stack<Integer> currentIndexStack = new Stack<Integer>();
         for(int i=0;i<childList.getLength();i++){
        	 Element childElement = (Element)childList.item(i);
        	 String nodeName = childElement.getTagName();
        	 if("a:p".equals(nodeName)){
        		 Paragraph paragraph = parseParagraph(childElement, paragraphIndex++, textBody, holder);
        		 if(container instanceof Shape){
        			 SpPlaceHolder spPlaceHolder = ((Shape)container).getPlaceHolder();
        			 LvlpPr lvlpPr = holder.getLvlpPr(spPlaceHolder, paragraph.getLvl());
        			 paragraph.updateParagraphDefPr(lvlpPr);
        		 }
        		 textBody.addParagraph(paragraph);
        		 // bullet mode 1: automatic numbering
        		 if(paragraph.getbuMode() == 1){
        			 int lvl = paragraph.getLvl();
        			 // Example with all paragraphs numbered, at levels 0,0,1,1,0. This yields
        			 // "1.", "2.", then at level 1 the 2 is pushed and "1.", "2." follow, then
        			 // back at level 0 the 2 is popped and "3." is produced.
        			 if (lvl == currentLvl) {
    					currentIndex++;
    					paragraph.setBulletObject(currentIndex+".");
        			 } 
        			 else if (lvl > currentLvl) {
    					currentIndexStack.push(currentIndex);
    					// Jumping more than one level deeper pushes a 0 for each skipped level.
    					// For example, going from 0 to 2 pushes the current counter and then one
    					// 0, so the stack depth still matches the level.
    					for (; lvl > currentLvl+1; currentLvl++) {
    						currentIndexStack.push(0);
    					}
    					currentIndex = 1;
    					currentLvl = lvl;
    					paragraph.setBulletObject(currentIndex+".");
    				}else {
    					if (!currentIndexStack.isEmpty()) {
    						// When dropping more than one level, the counters of the levels passed
    						// through are discarded. Only the counter of the target level is
    						// popped and incremented.
    						for (; lvl < currentLvl -1 && !currentIndexStack.isEmpty(); currentLvl--) {
    							currentIndexStack.pop();
    						}
    						if (!currentIndexStack.isEmpty()) {
    							currentIndex = currentIndexStack.pop();
    						} else {
    							currentIndex = 1;
    						}
    						currentIndex ++;
    					}else{
    						currentIndex = 1;
    					}
    					currentLvl = lvl;
    					paragraph.setBulletObject(currentIndex+".");
    				}
        		 }else{
        			 // A paragraph without automatic numbering restarts the count. The level and
        			 // the stack are kept, so the next numbered paragraph at the same level shows
        			 // "1.".
        			 currentIndex = 0;
        		 }
				
        	 }else if("a:bodyPr".equals(nodeName)){
        		 if(childElement.hasAttribute("vert")){
        			 String vert = childElement.getAttribute("vert");
        			 // Matches any vert value containing "vert" in any case, such as "vert",
        			 // "vert270" or "eaVert", and turns the body vertical. "horz" leaves it
        			 // unchanged.
        			 if(vert.toLowerCase().contains("vert")){
        				 textBody.setVert(true);
        			 }
        		 }
        	 }else if("a:lstStyle".equals(nodeName)){
        		 NodeList listList = childElement.getChildNodes();
        		 HashMap<Integer, LvlpPr> lvlStyle = new HashMap<Integer, LvlpPr>();
        		 for(int ii=0; ii < listList.getLength(); ii++){
        			 Element lvlPpr = (Element)listList.item(ii);
        			 // Keyed by the parsed level. If two entries give the same level, the later
        			 // one overwrites the earlier.
        			 LvlpPr lvlpPr = LvlpPr.getLvlpPr(holder, lvlPpr);
        			 lvlStyle.put(lvlpPr.getLvl(), lvlpPr);
        		 }
        		 textBody.setListStyle(lvlStyle); 
        	 }
         }
         return textBody;
    	 
    }
    
    
    /**
     * Reads a:pPr for level, margins, alignment, line spacing and bullet mode, then adds one run
     * per a:r, a:fld or a:br, in document order. The bullet text for automatic numbering is filled
     * in later by parseTextBody.
     */
    private static Paragraph parseParagraph(Element pElement,int pIndex, DrawableElement textBody, PresentDocument holder){
		
		Paragraph paragraph = new Paragraph(textBody, pIndex);
		
		NodeList pList = pElement.getChildNodes();
		if(pList == null){
			return paragraph;
		}
		for(int i=0; i<pList.getLength(); i++){
			Element ele = (Element)pList.item(i);
			String name = ele.getTagName();
			if("a:pPr".equals(name)){
				if (ele.hasAttribute("lvl")) {
					paragraph.setLvl(XMLHelper.getAttrIntValue("lvl",ele));
				}
				paragraph.setMarL(XMLHelper.getAttrIntValue("marL", ele));
				paragraph.setMarR(XMLHelper.getAttrIntValue("marR", ele));
				paragraph.setLvl(XMLHelper.getAttrIntValue("lvl", ele));
				// alignment: 1 left, 2 center, 3 right, 0 default
				if(ele.hasAttribute("algn")){
					String algn = ele.getAttribute("algn");
					if(algn.equals("l")){
						paragraph.setAlgn(1);
					}else if(algn.equals("ctr")){
						paragraph.setAlgn(2);
					}else if(algn.equals("r")){
						paragraph.setAlgn(3);
					}else{
						paragraph.setAlgn(0);
					}
				}else{
					paragraph.setAlgn(0);
				}
				NodeList pPrList = ele.getChildNodes();
				
				// bullet mode: 0 none, 1 automatic numbering, 2 character
				for(int tt=0; tt<pPrList.getLength(); tt++){
					Element ppr = (Element)pPrList.item(tt);
					String nodeName = ppr.getTagName();
					if("a:lnSpc".equals(nodeName)){
						NodeList lnspcList = ppr.getChildNodes();
						if(lnspcList.getLength()>0){
							// Only the first child of a:lnSpc is read, and its val is stored as
							// given without unit conversion.
							Element lnspc = (Element)lnspcList.item(0);
							int val = XMLHelper.getAttrIntValue("val", lnspc);
							paragraph.setLineSpaceing(val);
						}
					}else if("a:buAutoNum".equals(nodeName)){
						paragraph.setBuMode(1);
					}else if("a:buChar".equals(nodeName)){
						paragraph.setBuMode(2);
						String buChar = ppr.getAttribute("char");
						paragraph.setBulletObject(buChar);
					}else if("a:buBlip".equals(nodeName)){
						paragraph.setBuMode(2);
						// Picture bullets are not loaded; a middle dot character is shown in their
						// place.
						String buChar = "·";
						paragraph.setBulletObject(buChar);
					}else if("a:buNone".equals(nodeName)){
						paragraph.setBuMode(0);
					}
				}
				
			}else if("a:r".equals(name)){
				TextRun textRun = parseTextRun(ele, paragraph, holder);
				paragraph.addRun(textRun);
			}else if("a:br".equals(name)){
				BreakRun breakRun = parseBreakRun(ele, paragraph, holder);
				paragraph.addRun(breakRun);
			}else if("a:fld".equals(name)){
				// A field element is treated like a plain text run: its a:rPr and a:t are read,
				// and the field type is not examined.
				TextRun textRun = parseTextRun(ele, paragraph, holder);
				paragraph.addRun(textRun);
			}else if("a:endParaRPr".equals(name)){
				
			}
		}			
		return paragraph;
	}

    /**
     * Applies the a:rPr formatting first, then sets the text from a:t. A run with no a:rPr keeps
     * the TextRun defaults.
     */
    public static TextRun parseTextRun(Element text, DrawableElement container, PresentDocument holder){
    	 TextRun textRun = new TextRun(container);
    	 
    	 Element rPr = XMLHelper.getChildElement("a:rPr", text);
    	 if(rPr != null){
    		 parseRunProperty(textRun, rPr, holder);
    	 }
    	 String textString = XMLHelper.getNodeStringValue("a:t", text);
    	 textRun.setText(textString);
    	 
    	 return textRun;
    }
    
    /**
     * Each property falls back to a default when its attribute is absent: size 0, not struck, not
     * underlined. The colour and typeface are set only when present, so values already on the run
     * survive.
     */
    public static void parseRunProperty(Run run, Element rPr, PresentDocument holder){
    	 boolean isBold = XMLHelper.getAttrBooleanValue("b", rPr);
    	 boolean isItalic = XMLHelper.getAttrBooleanValue("i", rPr);
    	 boolean isUnderline = false;
    	 // Any underline value other than "none", such as "sng", counts as underlined. An empty or
    	 // missing value counts as not underlined.
    	 String u = XMLHelper.getAttrStringValue("u", rPr);
    	 if(u != null & !"".equals(u)){
    		 isUnderline = !"none".equals(u);
    	 }
    	 
    	 int fontSize = 0;
    	 if(rPr.hasAttribute("sz")){
    		 // sz is kept in its file units, hundredths of a point, so 1800 means 18 pt.
    		 fontSize = XMLHelper.getAttrIntValue("sz", rPr);
    	 }
    	 
    	 boolean isStrike = false;
    	 
    	 if(rPr.hasAttribute("strike")){
    		 String strike = rPr.getAttribute("strike");
    		 // Every value except "noStrike", for example "sngStrike" or "dblStrike", is treated
    		 // as struck through.
    		 if("noStrike".equals(strike)){
    			 isStrike = false;
    		 }else{
    			 isStrike = true;
    		 }
    	 }
    	 
    	 Element solidFill = XMLHelper.getChildElement("a:solidFill", rPr);
    	 
    	 if(solidFill != null){
    		 int fontColor = parseSolidFill(holder, solidFill);
    		 run.setSolidFill(fontColor);
    	 }
    	 
    	 Element typefaceEle = null;
    	 // Latin typeface is preferred. The East Asian typeface is used only when no a:latin child
    	 // exists, not when a:latin lacks the typeface attribute.
    	 typefaceEle = XMLHelper.getChildElement("a:latin", rPr);
		 if ( typefaceEle == null) {
			typefaceEle = XMLHelper.getChildElement("a:ea", rPr);
		 }
    	 if( typefaceEle != null
    			 && typefaceEle.hasAttribute("typeface")){
    		 String typeface = typefaceEle.getAttribute("typeface");
    		 run.setTypeface(typeface);
    	 }
    	 
    	 run.setBold(isBold);
    	 run.setItalic(isItalic);
    	 run.setUnderline(isUnderline);
    	 run.setFontSize(fontSize);
    	 run.setStrike(isStrike);
    	 
    }
    
    /**
     * A line break carries only formatting and no text. Its properties are parsed like a text
     * run's so the break can take the run's font size.
     */
    public static BreakRun parseBreakRun(Element breakRun,DrawableElement container, PresentDocument holder){
    	 BreakRun br = new BreakRun(container);
    	 Element rPr = XMLHelper.getChildElement("a:rPr", breakRun);
    	 if(rPr != null){
    		 parseRunProperty(br, rPr, holder);
    	 }
    	 return br;
    }
    /**
     *  solidFill
     */
    public static int parseSolidFill(PresentDocument holder, Element solidFill){
    	 // The colour element must be the first child of the fill. The result is an ARGB int, or
    	 // -1 when the colour kind is unrecognised or a system colour has no lastClr.
    	 Element clr = (Element)solidFill.getChildNodes().item(0);
    	 int resultClr = -1;

    	 String clrString = clr.getTagName();
    	 if (clrString.equals("a:scrgbClr")) {
    		 int r = XMLHelper.getAttrIntValue("r", clr);
    		 int g = XMLHelper.getAttrIntValue("g", clr);
    		 int b = XMLHelper.getAttrIntValue("b", clr);
			resultClr = Color.rgb(r,g,b);
			resultClr |= 0xFF000000;
		}else if(clrString.equals("a:srgbClr")){
			String val = XMLHelper.getAttrStringValue("val", clr);
			// Example: val "FF0000" parses to 0xFF0000, and OR-ing in full alpha gives 0xFFFF0000.
			resultClr = Integer.parseInt(val,16);
			resultClr |= 0xFF000000;
		}else if(clrString.equals("a:hslClr")){
			int hue = XMLHelper.getAttrIntValue("hue", clr);
			int sat = XMLHelper.getAttrIntValue("sat", clr);
			int lum = XMLHelper.getAttrIntValue("lum", clr);
			resultClr = HSLColorHelper.HSL2RGB(hue, sat, lum);
			resultClr |= 0xFF000000;
		}else if(clrString.equals("a:sysClr")){
			if (clr.hasAttribute("lastClr")) {
				resultClr = Integer.parseInt(clr.getAttribute("lastClr"),16);
				resultClr |= 0xFF000000;
			}
		}else if(clrString.equals("a:schemeClr")){
			String val = XMLHelper.getAttrStringValue("val", clr);
			// A scheme name is resolved to a colour through holder before any modifiers are
			// applied.
			resultClr = holder.getSysClr(val);
			XMLHelper.getChildElement("a:tint",clr);
			Element lumMode = XMLHelper.getChildElement("a:lumMod",clr);
			if( lumMode != null) {
				int intVal = XMLHelper.getAttrIntValue("val", lumMode);
				int r = Color.red(resultClr);
				int g = Color.green(resultClr);
				int b = Color.blue(resultClr);
				Log.e("", "before r["+r+"],g["+g+"],b["+b+"]");
				float f = 0.0f;
				// With a:lumOff present, each channel moves toward 255 by the lumMod factor: r 200
				// with val 40000 gives 255 - 55 * 0.4 = 233. Without it, each channel is scaled: r
				// 200 with val 75000 gives 150.
				if (XMLHelper.hasNodeByTagName("a:lumOff", clr)) {
					f = intVal / 100000.0f;
					r = (int)(255 - ((255-r)*f));
					g = (int)(255 - ((255-g)*f));
					b = (int)(255 - ((255-b)*f));
				}else{
					f = intVal / 100000.0f;
					r = (int)(r * f);
					g = (int)(g * f);
					b = (int)(b * f);
				}
				resultClr = Color.rgb(r, g, b);
			}
			Element alpha = XMLHelper.getChildElement("a:alpha", clr);
			if (alpha != null) {
				int a = XMLHelper.getAttrIntValue("val", alpha);
				// Alpha in thousandths of a percent is converted to 0..255: val 50000 gives (int)
				// 127.5 = 127. That value replaces the top byte, keeping the RGB bits.
				a = (int)(a / 100000.0f *255);
				Log.e("", "alpha"+a);
				resultClr = resultClr & (0xFFFFFF);
				resultClr = (a << 24) + resultClr;
				Log.e("", "color"+Integer.toHexString(resultClr));
				
			}else{
				resultClr |= 0xFF000000;
			}
		}else if(clrString.equals("a:prstClr")){
			// Preset colours are not looked up; every one of them renders as white.
			resultClr = Color.WHITE;
		}
		return resultClr;
    	
    }

    /**
     *  blipFill
     */
 	public static Bitmap parseBlipFillRef(Element blipFill, PresentDocument holder){
 		NodeList nList = blipFill.getElementsByTagName("a:blip");
 		if(nList == null || nList.getLength() != 1){
 			return null;
 		}else{
 			String embed = ((Element)nList.item(0)).getAttribute("r:embed");
 			Document rdoc = holder.getResDocument();
 			String imageTarget = Relationship.getTargetById(rdoc, embed);
 			String realPath = "ppt"+imageTarget.substring(2);
 			Bitmap bitmap = BitmapCache.getCahedBitmap(realPath);
 			if (bitmap != null) {
				return bitmap;
	        }
 			ZipFile zipFile = Dom.getInstance().getDocZipFile();
 	    	 ZipEntry slideEntry = zipFile.getEntry(realPath);
 	    	 try (InputStream inputStream = zipFile.getInputStream(slideEntry)) {
				if (inputStream != null) {
					// The picture type is taken from the text after the last dot, upper-cased into
					// the enum. An extension with no matching constant throws
					// IllegalArgumentException, which ends in a null result.
					String[] sArray = realPath.split("\\.");
					PictureService.PictureType pictureType = PictureService.PictureType.valueOf(sArray[sArray.length-1].toUpperCase());
					byte[] data = PictureService.getImgData(inputStream);
					bitmap = PictureService.convertToBitmap(data, pictureType.getValue());
					// Only successfully decoded bitmaps are cached. A failed read or decode
					// returns null and is retried on the next request for the same path.
					BitmapCache.addCachedBitmap(realPath, bitmap);
					return bitmap;
				}
 	    		
 	    	 }catch (IOException | IllegalArgumentException | OutOfMemoryError e) {
 	    		
 	    	 }
 	    	 
 	    	 return null;
 		}
 	}
 	
 	/**
 	 * Copies the twelve colour-map attributes into a map keyed by attribute name, each value being
 	 * the scheme slot it points to, for example "bg1" to "lt1". An attribute missing from the
 	 * element is stored with whatever value XMLHelper returns for it.
 	 */
 	public static HashMap<String, String> parseClrMap(Element clrMapEle){
 		 HashMap<String,String> clrMap = new HashMap<String,String>();
 		 String bg1 = "bg1";
 		 String tx1 = "tx1";
 		 String bg2 = "bg2";
 		 String tx2 = "tx2";
 		 String accent1 = "accent1";
 		 String accent2 = "accent2";
 		 String accent3 = "accent3";
 		 String accent4 = "accent4";
 		 String accent5 = "accent5";
 		 String accent6 = "accent6";
 		 String hlink = "hlink";
 		 String folHlink = "folHlink";
 		 clrMap.put(bg1, XMLHelper.getAttrStringValue(bg1, clrMapEle));
 		 clrMap.put(tx1, XMLHelper.getAttrStringValue(tx1, clrMapEle));
 		 clrMap.put(bg2, XMLHelper.getAttrStringValue(bg2, clrMapEle));
 		 clrMap.put(tx2, XMLHelper.getAttrStringValue(tx2, clrMapEle));
 		 clrMap.put(accent1, XMLHelper.getAttrStringValue(accent1, clrMapEle));
 		 clrMap.put(accent2, XMLHelper.getAttrStringValue(accent2, clrMapEle));
 		 clrMap.put(accent3, XMLHelper.getAttrStringValue(accent3, clrMapEle));
 		 clrMap.put(accent4, XMLHelper.getAttrStringValue(accent4, clrMapEle));
 		 clrMap.put(accent5, XMLHelper.getAttrStringValue(accent5, clrMapEle));
 		 clrMap.put(accent6, XMLHelper.getAttrStringValue(accent6, clrMapEle));
 		 clrMap.put(hlink, XMLHelper.getAttrStringValue(hlink, clrMapEle));
 		 clrMap.put(folHlink, XMLHelper.getAttrStringValue(folHlink, clrMapEle));
 		 
 		 return clrMap;
 	}
}
