/*
 * Builds an in-memory document model from the WordprocessingML that the Dom singleton already
 * holds, so Dom must have the main document, and the numbering, relationship and zip parts used
 * below, loaded before getDocument is called. getDocument walks the body's top-level paragraphs
 * and tables. extractTable recurses into each cell, and extractParagraph resolves paragraph style,
 * list numbering and alignment before handing each run to extractRun, which turns text, breaks and
 * drawings into text and image runs. Two static maps are shared across calls: highlight names to
 * colors, and a per-numId counter that numbers list items across the whole body, table cells
 * included. extractStyles turns a styles part into a map from style id to run formatting, the same
 * shape extractParagraph reads from Dom's style map.
 */
package com.lanrobex.edit.word07.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.ImageRun;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Table;
import com.lanrobex.edit.word.rendering.entity.TableCell;
import com.lanrobex.edit.word.rendering.entity.TableRow;
import com.lanrobex.edit.word.rendering.entity.TextRun;
import com.lanrobex.edit.word07.rendering.entity.TextRun07;
import com.lanrobex.global.picture.PictureService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomInput07 {

	/**
	 * Maps w:highlight names to colors. iniHighlightColor fills it and re-puts the same entries on
	 * every call, so calling it again is harmless.
	 */
	private static HashMap<String, Integer> highlightColor;
	/**
	 * Holds the running item count for each numId string. It is recreated at the start of every
	 * getDocument, so numbering restarts with each parse, and paragraphs inside table cells share
	 * it because extractTable reaches extractParagraph.
	 */
	private static HashMap<String, Integer> indexInList;

	public static Document getDocument() {
		iniHighlightColor();
    	indexInList = new HashMap<String, Integer>();
        // The top-level Document gets no owning cell, unlike the per-cell documents built in
        // extractTable.
        Document doc = new Document(null);
        org.w3c.dom.Document dom = Dom.getInstance().getDoc();
        // Only direct children of the first w:body are read, so other children such as section
        // properties are skipped; a body element is required.
        NodeList nodeList = dom.getElementsByTagName("w:body").item(0)
                .getChildNodes();
        for (int i = 0; i < nodeList.getLength(); ++i) {
            Node nodeWp = nodeList.item(i);
            if (nodeWp.getNodeName().equals("w:p")) {
                Paragraph p = extractParagraph(nodeWp);
                doc.addBlock(p);
            }
            if (nodeWp.getNodeName().equals("w:tbl")) {
                Table table = extractTable(nodeWp);
                doc.addBlock(table);
            }
        }
        return doc;
    }
	
	private static void iniHighlightColor() {
		if (highlightColor == null) {
			highlightColor = new HashMap<String, Integer>();
		}
		highlightColor.put("black", Color.BLACK);
		highlightColor.put("blue",  Color.BLUE);
		highlightColor.put("cyan",  Color.CYAN);
		highlightColor.put("darkBlue",  Color.parseColor("#000080"));
		highlightColor.put("darkCyan",  Color.parseColor("#008080"));
		highlightColor.put("darkGray",  Color.DKGRAY);
		highlightColor.put("darkGreen",  Color.parseColor("#008000"));
		highlightColor.put("darkRed",  Color.parseColor("#800000"));
		highlightColor.put("darkYellow",  Color.parseColor("#808000"));
		highlightColor.put("green",  Color.GREEN);
		highlightColor.put("lightGray",  Color.parseColor("#C0C0C0"));
		highlightColor.put("magenta",  Color.MAGENTA);
		highlightColor.put("red",  Color.RED);
		highlightColor.put("white",  Color.WHITE);
		highlightColor.put("yellow",  Color.YELLOW);
		
	}
	
	/**
	 * Builds a Table whose width is the sum of every w:gridCol w:w, divided by 15 with integer
	 * division: columns of 2880 and 1440 give 4320 / 15 = 288. When no w:tblGrid exists the width
	 * stays 0.
	 */
	private static Table extractTable(Node node) {
		int tableWidth = 0;
		// getElementsByTagName searches all descendants and takes the first in document order; a
		// table's own grid precedes its rows, so it is found ahead of any nested table's grid.
		if (((Element) node).getElementsByTagName("w:tblGrid").getLength() != 0) {
			Node tblGrid = ((Element) node).getElementsByTagName("w:tblGrid")
					.item(0);
			NodeList nodeListInTblGrid = tblGrid.getChildNodes();
			for (int i = 0; i < nodeListInTblGrid.getLength(); i++) {
				if (nodeListInTblGrid.item(i).getNodeName()
						.equals("w:gridCol")) {
					tableWidth += Integer.parseInt(nodeListInTblGrid.item(i)
							.getAttributes().getNamedItem("w:w").getNodeValue());
				}
			}
			tableWidth /= 15;
		}
		Table table = new Table(tableWidth);
		// Direct children only, so rows of nested tables are not collected here; the recursive
		// call for each cell handles them.
		ArrayList<Node> wTrNodeList = getChildNodesByTagName(node, "w:tr");
		for (Node nodeTr : wTrNodeList) { // Rows
			TableRow trRow = new TableRow(table);
			ArrayList<Node> nodeTcs = getChildNodesByTagName(nodeTr, "w:tc");
			for (int k = 0; k < nodeTcs.size(); k++) { // Cells
				Element nodeTc = (Element)nodeTcs.get(k);
				// Each cell must contain a w:tcW with a w:w attribute; the first one under the
				// cell is used and divided by 15 like the table width, so 2160 becomes 144.
				int cellWidthTwips = Integer.parseInt(nodeTc
						.getElementsByTagName("w:tcW").item(0).getAttributes()
						.getNamedItem("w:w").getNodeValue());
				int cellWidth = cellWidthTwips / 15;
				TableCell cell = new TableCell(trRow);
				cell.setWidth(cellWidth);
				// Each cell owns its own Document, which holds the cell's blocks.
				Document document = new Document(cell);
				// All nested tables are added before all paragraphs, so a cell's blocks come out
				// tables first, then paragraphs, whatever their order in the source.
				ArrayList<Node> tblNodeList = getChildNodesByTagName(nodeTc, "w:tbl");
				for (Node tblNode : tblNodeList) {
					Table innerTable = extractTable(tblNode);
					document.addBlock(innerTable);
				}
				ArrayList<Node> pNodeList = getChildNodesByTagName(nodeTc, "w:p");
				for (Node pNode : pNodeList) {
					Paragraph innerParagraph = extractParagraph(pNode);
					document.addBlock(innerParagraph);
				}
				// A cell with no blocks gets one empty paragraph, so every cell's document holds
				// at least one block.
				if(document.getBlockCount()==0){
					Paragraph emptyParagraph=new Paragraph();
					document.addBlock(emptyParagraph);
				}
				cell.setDocument(document);
				trRow.addTableCell(cell);
			}
			table.addRow(trRow);
		}
		return table;
	}

	/**
	 * @param node --Father Node
	 * @param string --Child's tag name
	 * @return ArrayList for each node whose name is equal to the string
	 */
	private static ArrayList<Node> getChildNodesByTagName(Node node,
			String string) {
		// Unlike Element.getElementsByTagName, only direct children are compared, in source order;
		// the match is exact, prefix included, and no match returns an empty list.
		NodeList nodeList = node.getChildNodes();
		ArrayList<Node> arrayNodeList = new ArrayList<Node>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeName().equals(string)) {
				arrayNodeList.add(nodeList.item(i));
			}
		}
		return arrayNodeList;
	}

	/**
	 * Reads one w:p: w:pPr children set style, list data and alignment on the paragraph, and each
	 * w:r is then parsed with its own copy of the paragraph style.
	 */
	private static Paragraph extractParagraph(Node wpNode) {
        Paragraph p = new Paragraph();
        // Stays null with no w:pStyle, with no style map in Dom, or when the id is missing from
        // that map; the first run then fills in a default Style built with Color.BLACK.
        Style ps = null;
        NodeList nodeListWr = wpNode.getChildNodes();
        for (int j = 0; j < nodeListWr.getLength(); ++j) {
            Node nodewr = nodeListWr.item(j);
            if (nodewr.getNodeName().equals("w:pPr")) {
                NodeList nodesInPPr = nodewr.getChildNodes();
                for (int h = 0; h < nodesInPPr.getLength(); ++h) {
                    Node nodeInPPr = nodesInPPr.item(h);
                    if (nodeInPPr.getNodeName().equals("w:pStyle")) {
                        String valId = nodeInPPr.getAttributes()
                                .getNamedItem("w:val").getNodeValue();
                        if (Dom.getInstance().getStyleMap() != null) {
                            ps = Dom.getInstance().getStyleMap().get(valId);
                        }
                    }
                    if(nodeInPPr.getNodeName().equals("w:numPr")){
                    	ArrayList<Node> numIdNodes = getChildNodesByTagName(nodeInPPr, "w:numId");
                    	// A list defaults to ordered; only a bullet format in the matching
                    	// abstract numbering clears it.
                    	boolean isOrdered = true;
                    	// continue moves on to the next w:pPr child, so a w:numPr without w:numId
                    	// sets no list data.
                    	if(numIdNodes.size()==0) continue;
                    	String numString = numIdNodes.get(0).getAttributes().getNamedItem("w:val").getNodeValue();
                    	// The counter key ignores level: three paragraphs with numId "3" get
                    	// numbers 1, 2 and 3 whatever their w:ilvl.
                    	int listIndex = 1;
                    	if(indexInList.containsKey(numString)){
                    		listIndex = indexInList.get(numString)+1;
                    		indexInList.put(numString, listIndex);
                    	}
                    	else{
                    		indexInList.put(numString, listIndex);
                    	}
                    	Log.e("numId", numString);
                    	Log.e("listIndex", listIndex+"");
                    	ArrayList<Node> listIndNodes = getChildNodesByTagName(nodeInPPr, "w:ilvl");
                    	// The counter has already advanced when a missing w:ilvl skips the rest,
                    	// so such a paragraph uses up a number without becoming a list item.
                    	if(listIndNodes.size()==0)continue;
                    	String listInd = listIndNodes.get(0).getAttributes().getNamedItem("w:val").getNodeValue();
                    	// w:ilvl counts from 0 while list levels here start at 1, so ilvl "0"
                    	// gives level 1.
                    	int listLevel = Integer.parseInt(listInd)+1;
                    	org.w3c.dom.Document documentNum = Dom.getInstance().getDocNum();
                    	// Without a numbering part the list stays ordered.
                    	if(documentNum != null){
                    		NodeList numNodes = documentNum.getElementsByTagName("w:num");
                    		String abstractNumString = null;
                    		// The loop does not stop at a match, so if several w:num share the id
                    		// the last one's abstractNumId is used; with no match
                    		// abstractNumString stays null and no abstractNum matches below.
                    		for(int i=0;i<numNodes.getLength();i++){
                    			Node numNode = numNodes.item(i);
                    			if(numNode.getAttributes().getNamedItem("w:numId").getNodeValue().equals(numString)){
                    				abstractNumString = getChildNodesByTagName(numNode,"w:abstractNumId").get(0).getAttributes().getNamedItem("w:val").getNodeValue();
                    			}
                    		}
                    		NodeList abstractNumList = documentNum.getElementsByTagName("w:abstractNum");
                    		for(int i=0;i<abstractNumList.getLength();i++){
                    			Node abstractNumNode = abstractNumList.item(i);
                    			if(abstractNumNode.getAttributes().getNamedItem("w:abstractNumId").getNodeValue().equals(abstractNumString)){
                    				// Only the first w:numFmt inside the matching abstractNum is
                    				// checked, regardless of this paragraph's level.
                    				if(((Element)abstractNumNode).getElementsByTagName("w:numFmt").getLength()!=0){
                    					abstractNumNode = (Element)abstractNumNode;
                    					String numFmt = ((Element) abstractNumNode).getElementsByTagName("w:numFmt").item(0).getAttributes().getNamedItem("w:val").getNodeValue();
                    					if(numFmt.equals("bullet")){
                    						isOrdered = false;
                    					}
                    				}
                    			}
                    		}
                    	}
                    	p.setListLevel(listLevel);
                    	p.setListNumber(listIndex);
                    	p.setOrdered(isOrdered);
                    }
                    // Only center, right and left are mapped; any other w:val leaves the
                    // paragraph's alignment as it was.
                    if(nodeInPPr.getNodeName().equals("w:jc")){
                    	String alignment = nodeInPPr.getAttributes().
						getNamedItem("w:val").getNodeValue();
                    	Log.e("alignment",alignment);
                    	if(alignment.equals("center"))p.setAlignment(Paragraph.Alignment.CENTER);
                    	if(alignment.equals("right"))p.setAlignment(Paragraph.Alignment.RIGHT);
                    	if(alignment.equals("left"))p.setAlignment(Paragraph.Alignment.LEFT);
                    }
                }
            }
            if (nodewr.getNodeName().equals("w:r")) {
                if (ps == null) {
                    ps = new Style(false, false, false, Color.BLACK,
                            null, null);
                }
                // Each run edits a copy, so run properties never leak into the paragraph style
                // that later runs start from.
                Style runStyle = new Style(ps);
                extractRun(p, nodewr, runStyle);
            }
        }
        return p;
    }

    /**
     * Walks the children of one w:r in order. w:rPr updates runStyle and a local background color,
     * w:t and breaks append to content, and w:drawing adds an image run straight to the paragraph.
     * After each child, pending text is flushed as its own TextRun07 using the style as it stands
     * then, so every w:t or break becomes a separate run and properties that follow text do not
     * reach it.
     */
    private static void extractRun(Paragraph p, Node nodewr, Style runStyle) {
        NodeList nodelistInwr = nodewr.getChildNodes();
        String content = "";
        // Starts white for every run; w:highlight and w:shd both write it, so whichever comes
        // later in w:rPr wins.
        int bgColor = Color.WHITE;
        for (int k = 0; k < nodelistInwr.getLength(); ++k) {
            Node nodeInwr = nodelistInwr.item(k);
            if (nodeInwr.getNodeName().equals("w:rPr")) {
                NodeList nodeListInRpr = nodeInwr.getChildNodes();
                for (int l = 0; l < nodeListInRpr.getLength(); l++) {
                    Node nodeInRpr = nodeListInRpr.item(l);
                    if (nodeInRpr.getNodeName().equals("w:rFonts")) {
                        // Takes the first attribute of w:rFonts, whichever font slot that is.
                        String fontName = nodeInRpr.getAttributes().item(0)
                                .getNodeValue();
                        runStyle.setFontName(fontName);
                    }
                    // The element's presence sets the flag, unless its w:val turns it off.
                    if (nodeInRpr.getNodeName().equals("w:b")) {
                        boolean bold = isOn(nodeInRpr);
                        runStyle.setBold(bold);
                    }
                    // Underline is on when w:val is missing or anything but "none", so "single"
                    // and "double" both turn it on.
                    if (nodeInRpr.getNodeName().equals("w:u")) {
                        Node underlineVal = nodeInRpr.getAttributes().getNamedItem("w:val");
                        boolean underlined = underlineVal == null || !underlineVal.getNodeValue().equals("none");
                        runStyle.setUnderlined(underlined);
                    }
                    if (nodeInRpr.getNodeName().equals("w:i")) {
                        boolean italic = isOn(nodeInRpr);
                        runStyle.setItalic(italic);
                    }
                    if (nodeInRpr.getNodeName().equals("w:sz")) {
                        try {
                            // The first attribute is parsed as a float and truncated: "24" stays
                            // 24 and "23.5" becomes 23; a value that does not parse keeps the
                            // inherited size.
                            float tempSize = Float.parseFloat(nodeInRpr
                                    .getAttributes().item(0).getNodeValue());
                            int fontSize = (int) tempSize;
                            runStyle.setFontSize(fontSize);
                        } catch (Exception e) {
                        	Log.e("Exception", e.getMessage());
                        }
                    }
                    if (nodeInRpr.getNodeName().equals("w:color")) {
                        try {
                            // Reads the first attribute as hex RRGGBB: "FF8000" gives red 255,
                            // green 128, blue 0. A non-hex value such as "auto" throws and is
                            // swallowed, keeping the inherited color.
                            String colorString = nodeInRpr.getAttributes()
                                    .item(0).getNodeValue();
                            int red = (Integer.parseInt(colorString, 16) & 0x00FF0000) >> 16;
                            int green = (Integer.parseInt(colorString, 16) & 0x0000FF00) >> 8;
                            int blue = (Integer.parseInt(colorString, 16) & 0x000000FF);
                            int colorValue = Color.rgb(red, green, blue);
                            runStyle.setColor(colorValue);
                        } catch (Exception e) {
                        	
                        }
                        
                    }
                    if (nodeInRpr.getNodeName().equals("w:highlight")) {
                        String highlight = nodeInRpr.getAttributes().getNamedItem("w:val").getNodeValue();
                        Log.e("highlight", highlight);
                        // Both branches do the same lookup, the first after building the map; an
                        // unknown name leaves bgColor unchanged.
                        if(highlightColor == null){
                        	iniHighlightColor();
                        	if(highlightColor.containsKey(highlight)){
                        		bgColor = highlightColor.get(highlight);
                        	}
                        }
                        else{
                        	if(highlightColor.containsKey(highlight)){
                        		bgColor = highlightColor.get(highlight);
                        	}
                        }
                    }
                    if(nodeInRpr.getNodeName().equals("w:shd")){
                    	// Only w:fill is read and parsed like w:color; a missing or non-hex fill
                    	// keeps the current background.
                    	Node fill = nodeInRpr.getAttributes().getNamedItem("w:fill");
                    	if(fill != null){
                    		try {
                                String colorString = fill.getNodeValue();
                                Log.e("shdColor", colorString);
                                int red = (Integer.parseInt(colorString, 16) & 0x00FF0000) >> 16;
                                int green = (Integer.parseInt(colorString, 16) & 0x0000FF00) >> 8;
                                int blue = (Integer.parseInt(colorString, 16) & 0x000000FF);
                                bgColor = Color.rgb(red, green, blue);
                            } catch (Exception e) {
                            	
                            }
                    	}
                    }
                }
            }
            // A w:t with no child node adds nothing.
            if (nodeInwr.getNodeName().equals("w:t")&&nodeInwr.getFirstChild()!=null) {
                content = content + nodeInwr.getFirstChild().getNodeValue();
            }
            if(nodeInwr.getNodeName().equals("w:br")||nodeInwr.getNodeName().equals("w:cr")){
            	// Both break kinds become a carriage return inside the text.
            	content = content + "\r";
            }
            if (nodeInwr.getNodeName().equals("w:drawing")) {
                ImageRun imageRun = null;
                // An IOException is printed and the drawing dropped; a null result or one without
                // a bitmap is skipped too.
                try {
                    imageRun = extractImage(nodeInwr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(imageRun!=null){
                	if(imageRun.getImage() != null){
                		p.addRun(imageRun);
                	}
                }
            }
            // Flushes after every child, so content never carries over from one child to the next.
            if (!content.equals("")) {
                TextRun textRun = new TextRun07(content);
                textRun.setBold(runStyle.isBold());
                textRun.setFontName(runStyle.getFontName());
                textRun.setFontSize(runStyle.getFontSize());
                textRun.setItalic(runStyle.isItalic());
                textRun.setUnderlined(runStyle.isUnderlined());
                textRun.setColor(runStyle.getColor());
                textRun.setBgColor(bgColor);
                Log.e("bgColor", bgColor+"");
                p.addRun(textRun);
                content = "";
            }
        }
    }

    /** A w:b or w:i is on unless its w:val is "false", "0" or "off". */
    private static boolean isOn(Node toggle) {
        Node val = toggle.getAttributes().getNamedItem("w:val");
        return val == null || !(val.getNodeValue().equals("false") || val.getNodeValue().equals("0")
                || val.getNodeValue().equals("off"));
    }

    /**
     * Resolves the first a:blip through its r:embed id to a relationship Target, then loads
     * "word/" plus that target from the document zip: Target "media/image1.png" opens
     * "word/media/image1.png" and looks up type "PNG". Returns null when there is no a:blip, no
     * matching entry, an extension that is not a PictureType constant (valueOf throws
     * IllegalArgumentException, which is caught), or no bitmap.
     */
    private static ImageRun extractImage(Node node) throws IOException {
        Node nodePicture = ((Element) node).getElementsByTagName("a:blip")
                .item(0);
        if (nodePicture != null) {
            String picRelString = null;
            // The attribute is matched by its qualified name, so it must carry the r prefix;
            // without it picRelString stays null.
            for (int i = 0; i < nodePicture.getAttributes().getLength(); i++) {
                if (nodePicture.getAttributes().item(i).getNodeName()
                        .equals("r:embed")) {
                    picRelString = nodePicture.getAttributes().item(i)
                            .getNodeValue();
                    break;
                }
            }
            org.w3c.dom.Document documentRel = Dom.getInstance().getDocRel();
            ZipFile documentZipFile = Dom.getInstance().getDocZipFile();
            Node nodeRelationships = documentRel.getElementsByTagName(
                    "Relationships").item(0);
            NodeList relationships = nodeRelationships.getChildNodes();
            Node relationNode;
            String picPlaceString = "";
            // The first relationship whose Id matches and which has a Target wins; a matching one
            // without Target is passed over.
            for (int i = 0; i < relationships.getLength(); i++) {
                relationNode = relationships.item(i);
                if (relationNode.getAttributes().getNamedItem("Id")
                        .getNodeValue().equals(picRelString)) {
                    if (relationNode.getAttributes().getNamedItem("Target") != null) {
                        picPlaceString = relationNode.getAttributes()
                                .getNamedItem("Target").getNodeValue();
                        break;
                    }
                }
            }
            ZipEntry pic = documentZipFile.getEntry("word/" + picPlaceString);
            ImageRun imageRun = null;
            if (pic != null) {
                InputStream picInputStream = documentZipFile.getInputStream(pic);
                try {
                	String[] tokens = picPlaceString.split("\\.");
                	int fileExtension = PictureService.PictureType.valueOf(tokens[tokens.length - 1].toUpperCase()).getValue();
                	Bitmap bitmap = PictureService.convertToBitmap(PictureService.getImgData(picInputStream), fileExtension);
                	if (bitmap != null) {
                		imageRun = new ImageRun(bitmap);
                	}
                }catch(IllegalArgumentException ne) {}
            }
            return imageRun;
        }
        return null;
    }
    
    /**
     * Builds a map from style id to Style, adding only styles that have a w:styleId and a w:rPr
     * child. Unlike extractRun, the presence of w:b, w:u or w:i sets the flag whatever its w:val.
     * w:sz and w:color parse as in extractRun and keep the Color.BLACK default when they fail. A
     * repeated style id replaces the earlier entry.
     */
    protected static HashMap<String, Style> extractStyles(org.w3c.dom.Document doc_style){
    	HashMap<String, Style> styleMap = new HashMap<String, Style>();
    	NodeList styleNodeList = doc_style.getElementsByTagName("w:style");
		for (int q = 0; q < styleNodeList.getLength(); ++q) {
			Node styleNode = styleNodeList.item(q);
			// 根据 styleId 的不同 生成不同的 Style对象
			if(styleNode.getAttributes().getNamedItem("w:styleId")!=null){
				String styleId = styleNode.getAttributes()
						.getNamedItem("w:styleId").getNodeValue();

				NodeList nodeListInStyle = styleNode.getChildNodes();
				for (int k = 0; k < nodeListInStyle.getLength(); k++) {
					Node nodeInStyle = nodeListInStyle.item(k);
					if (nodeInStyle.getNodeName().equals("w:rPr")) {
						Style style = new Style(false, false, false,
								Color.BLACK, null, null);
						NodeList nodeListInRpr = nodeInStyle.getChildNodes();
						for (int l = 0; l < nodeListInRpr.getLength(); l++) {
							Node nodeInRpr = nodeListInRpr.item(l);
							if (nodeInRpr.getNodeName().equals("w:rFonts")) {
								String fontName = nodeInRpr.getAttributes()
										.item(0).getNodeValue();
								style.setFontName(fontName);
							}
							if (nodeInRpr.getNodeName().equals("w:b")) {
								boolean bold = true;
								style.setBold(bold);
							}
							if (nodeInRpr.getNodeName().equals("w:u")) {
								boolean underlined = true;
								style.setUnderlined(underlined);
							}
							if (nodeInRpr.getNodeName().equals("w:i")) {
								boolean italic = true;
								style.setItalic(italic);
							}
							if (nodeInRpr.getNodeName().equals("w:sz")) {
								try {
									float tempSize = Float
											.parseFloat(nodeInRpr
													.getAttributes().item(0)
													.getNodeValue());
									int fontSize = (int) tempSize;
									style.setFontSize(fontSize);
								} catch (Exception e) {
								}
							}
							if (nodeInRpr.getNodeName().equals("w:color")) {
								try {
									String colorString = nodeInRpr
											.getAttributes().item(0)
											.getNodeValue();
									int red = (Integer.parseInt(colorString, 16) & 0x00FF0000) >> 16;
									int green = (Integer.parseInt(colorString,
											16) & 0x0000FF00) >> 8;
									int blue = (Integer.parseInt(colorString,
											16) & 0x000000FF);
									int colorValue = Color.rgb(red, green, blue);
									style.setColor(colorValue);
								} catch (Exception e) {

								}

							}
						}
						styleMap.put(styleId, style);
						// Stops at the first w:rPr, so any later w:rPr in the same style is
						// ignored.
						break;
					}
				}
			}

		}
    	return styleMap;
    }
}
