/*
 * Applies a font and fill change to one worksheet cell by giving it a brand new cell format in the
 * styles part. execute appends a copy of the first cellXfs entry and points the cell's s attribute
 * at it. formatFont and formatFill then either edit the font or fill that copy already references,
 * or, when that id is "0", append a new font or fill and repoint the copy at it. Boolean options
 * set to null and string options equal to "none" mean leave that property unchanged. Each call
 * adds one xf, and possibly one font and one fill, without looking for an existing equal entry.
 */
package com.lanrobex.edit.excel07.dom.command;

import android.util.Log;

import com.lanrobex.edit.excel07.dom.DomUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyCellStyle implements Command {
    /**
     * Tri-state flags: TRUE adds the b, i or u element to the font, FALSE removes it, and null
     * leaves the font as it is.
     */
    private Boolean bold;
    private Boolean italic;
    private Boolean underline;
    /**
     * String options use the literal "none" to mean no change; any other value is written as given
     * (sz val for the size, rgb for both colors), and a null here throws on equals.
     */
    private String textColorString;
    private String cellColorString;
    private String sizeString;

    /**
     * Sheet part that holds the cell; InnerCommand.getCell looks the cell up in it by cellIndex.
     */
    private Document document;
    /**
     * Styles part that receives the new xf, font and fill entries.
     */
    private Document styleDocument;
    private String cellIndex;

    public ModifyCellStyle(Boolean bold, Boolean italic, Boolean underline,
            String sizeString, String textColorString, String cellColorString,
            Document document, Document styleDocument, String cellIndex) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.textColorString = textColorString;
        this.cellColorString = cellColorString;
        this.sizeString = sizeString;
        this.document = document;
        this.styleDocument = styleDocument;
        this.cellIndex = cellIndex;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public String execute() {
        // The returned cell node is cast to Element below to write its s attribute.
        Node node = InnerCommand.getCell(document, cellIndex);

        // 在将新的控件的样式加入到Xf中：使用克隆的方式在styles文件中添加一个Xf

        Node cellXfsNode = styleDocument.getElementsByTagName("cellXfs").item(0);
        ArrayList<Node> styleList = DomUtil.getChildNodesByName(cellXfsNode,
                "xf");
        // The new xf's index equals the number of xf entries before it is added: three existing
        // entries give index 3, written to the cell as s="3".
        int count = styleList.size();

        // 得出新样式，使用克隆的方法加入到cellXfs中
        Node styleNode = creatXf(cellXfsNode, count);

        // 修改表中的Node节点
        ((Element) node).setAttribute("s", String.valueOf(count));

        // Both steps read fontId and fillId from the copied xf, which still carries the ids of the
        // first cellXfs entry, not those of the cell's previous style.
        formatFont(styleNode);
        formatFill(styleNode);
        InnerCommand.addDimension(cellIndex);
        return null;
    }

    /**
     * Deep-clones the first child of cellXfs, appends it and sets count to count + 1, adding the
     * attribute if it is missing; with count 3 it becomes "4". The copy starts from the first
     * style, so formatting the cell had through its earlier s value is not carried over.
     */
    private Node creatXf(Node xfsNode, int count) {
        Node styleNode = xfsNode.getFirstChild().cloneNode(true);
        xfsNode.appendChild(styleNode);
        String newCount = String.valueOf((count + 1));
        if (xfsNode.getAttributes().getNamedItem("count") != null) {
            xfsNode.getAttributes().getNamedItem("count")
                    .setNodeValue(newCount);
        } else {
            ((Element) xfsNode).setAttribute("count", newCount);
        }
        return styleNode;
    }

    private void formatFill(Node styleNode) {
        // A missing fillId leaves the fill alone, as does id "0" together with cellColorString
        // "none".
        String fillIdString = DomUtil.getNodeAttr(styleNode, "fillId");
        if (fillIdString!=null) {
            // A non-zero id picks the fill at that position among all fill elements in document
            // order and recolors it in place, so every xf that shares that fill changes too.
            if(!fillIdString.equals("0")){
                int fillId = Integer.parseInt(fillIdString);
                Node fillNode = styleDocument.getElementsByTagName("fill").item(fillId);
                formatCellColor(fillNode);
            }else if (!cellColorString.equals("none")) {
                Node fillsNode = styleDocument.getElementsByTagName("fills").item(0);
                ArrayList<Node> fillList = DomUtil.getChildNodesByName(fillsNode, "fill");
                int count = fillList.size();
                Node fillNode = createFill(fillsNode, count);
                formatCellColor(fillNode);
                ((Element) styleNode).setAttribute("fillId", String.valueOf(count));
                if (styleNode.getAttributes().getNamedItem("applyFill") != null) {
                    styleNode.getAttributes().removeNamedItem("applyFill");
                }
                ((Element) styleNode).setAttribute("applyFill", "1");
            }
        }
    }

    /**
     * Builds fill > patternFill patternType="solid" with no colors, appends it to fills and bumps
     * count to count + 1; two existing fills give index 2 and count "3". formatCellColor adds the
     * colors afterwards.
     */
    private Node createFill(Node fillsNode, int count) {
        Node fillNode = styleDocument.createElement("fill");
        Node patternFill = styleDocument.createElement("patternFill");
        ((Element) patternFill).setAttribute("patternType", "solid");
        fillNode.appendChild(patternFill);
        String newCount = String.valueOf(count + 1);
        fillsNode.appendChild(fillNode);
        if (fillsNode.getAttributes().getNamedItem("count") != null) {
            fillsNode.getAttributes().getNamedItem("count").setNodeValue(newCount);
        } else {
            ((Element) fillsNode).setAttribute("count", newCount);
        }
        return fillNode; 
    }

    private void formatFont(Node styleNode){
        // Unlike formatFill, the "0" branch here runs whatever the options are, so a style on font
        // 0 always gets a fresh font copy.
        String fontIdString = DomUtil.getNodeAttr(styleNode, "fontId");
        if (fontIdString!=null) {
            if (!fontIdString.equals("0")) {
                int fontId = Integer.parseInt(fontIdString);
                // The font at that document-order position is edited in place and is shared by
                // every xf that uses it.
                Node fontNode = styleDocument.getElementsByTagName("font").item(
                        fontId);
                formatBold(fontNode);
                formatItalic(fontNode);
                formatUnderline(fontNode);
                formatSize(fontNode);
                formatTextColor(fontNode);
            }else {
                Node fontsNode = styleDocument.getElementsByTagName("fonts").item(0);
                ArrayList<Node> fontList = DomUtil.getChildNodesByName(fontsNode, "font");
                int count = fontList.size();
                // The new font is copied from the first child of fonts, so it inherits that font's
                // size, color and flags before the options are applied; with 2 existing fonts the
                // xf gets fontId "2".
                Node fontNode = createFont(fontsNode, count);
                formatBold(fontNode);
                formatItalic(fontNode);
                formatUnderline(fontNode);
                formatSize(fontNode);
                formatTextColor(fontNode);
                ((Element) styleNode).setAttribute("fontId", String.valueOf(count));
                if (styleNode.getAttributes().getNamedItem(
                        "applyFont") != null) {
                    styleNode.getAttributes()
                            .removeNamedItem("applyFont");
                }
                ((Element) styleNode).setAttribute("applyFont", "1");
            }
        }
    }
    
    /**
     * Uses the same append and count bump as creatXf, applied to fonts.
     */
    private Node createFont(Node fontsNode, int count) {
        Node fontNode = fontsNode.getFirstChild().cloneNode(true);
        fontsNode.appendChild(fontNode);
        String newCount = String.valueOf(count + 1);
        if (fontsNode.getAttributes().getNamedItem("count") != null) {
            fontsNode.getAttributes().getNamedItem("count").setNodeValue(newCount);
        } else {
            ((Element) fontsNode).setAttribute("count", newCount);
        }
        return fontNode;
    }

    @Override
    public void unexecute() {
    }

    private boolean formatBold(Node fontNode) {
        if (bold != null) {
            // Searches descendants of the font. When the flag is FALSE only the first match is
            // removed; when it is TRUE a new element goes at the end of the font's children.
            NodeList bList = ((Element) fontNode).getElementsByTagName("b");
            if (bold == true) {
                if (bList.getLength() == 0) {
                    fontNode.appendChild(styleDocument.createElement("b"));
                }
            } else if (bold == false && bList.getLength() != 0) {
                fontNode.removeChild(bList.item(0));
            }
        }
        return true;
    }

    private boolean formatItalic(Node fontNode) {
        if (italic != null) {
            NodeList iList = ((Element) fontNode).getElementsByTagName("i");
            if (italic == true) {
                if (iList.getLength() == 0) {
                    fontNode.appendChild(styleDocument.createElement("i"));
                }
            } else if (italic == false && iList.getLength() != 0) {
                fontNode.removeChild(iList.item(0));
            }
        }
        return true;
    }

    private boolean formatUnderline(Node fontNode) {
        if (underline != null) {
            NodeList uList = ((Element) fontNode).getElementsByTagName("u");
            if (underline == true) {
                if (uList.getLength() == 0) {
                    fontNode.appendChild(styleDocument.createElement("u"));
                }
            } else if (underline == false && uList.getLength() != 0) {
                fontNode.removeChild(uList.item(0));
            }
        }
        return true;
    }
    
    private boolean formatSize(Node fontNode){
        // Drops the first existing sz and appends a new one, so the size is replaced rather than
        // duplicated.
        if (!sizeString.equals("none")) {
            NodeList szList = ((Element) fontNode).getElementsByTagName("sz");
            if (szList.getLength() != 0) {
                fontNode.removeChild(szList.item(0));
            }
            Element szElement = styleDocument.createElement("sz");
            szElement.setAttribute("val", sizeString);
            fontNode.appendChild(szElement);
        } 
        return true;
    }
    
    private boolean formatTextColor(Node fontNode){
        // Follows the same replace pattern as formatSize, writing the value into the rgb attribute
        // of color.
        if (!textColorString.equals("none")) {
            NodeList tcNodeList = ((Element) fontNode).getElementsByTagName("color");
            if (tcNodeList.getLength() != 0) {
                fontNode.removeChild(tcNodeList.item(0));
            }
            Element tcElement = styleDocument.createElement("color");
            tcElement.setAttribute("rgb", textColorString);
            fontNode.appendChild(tcElement);
        }
        return true;
    }


    private boolean formatCellColor(Node fillNode) {
         if (!cellColorString.equals("none")) {
             // Only the fill's first child is inspected.
             Node infill = fillNode.getChildNodes().item(0);
             // 只处理 patternFill 类型的填充，其它类型暂时跳过
             if(infill.getNodeName().equals("patternFill")){
                NodeList fgColorList = ((Element)infill).getElementsByTagName("fgColor");
                NodeList bgColorList = ((Element)infill).getElementsByTagName("bgColor");
                // The first existing fgColor and bgColor are removed before new ones are appended,
                // so a repeated call replaces the colors instead of adding more.
                if(fgColorList.getLength() != 0){
                    infill.removeChild(fgColorList.item(0));
                }
                if(bgColorList.getLength() != 0){
                    infill.removeChild(bgColorList.item(0));
                }
                // fgColor carries the requested rgb; bgColor is always written with indexed="64".
                Element fgColorElement = styleDocument.createElement("fgColor");
                fgColorElement.setAttribute("rgb", cellColorString);
                Element bgColorElement = styleDocument.createElement("bgColor");
                bgColorElement.setAttribute("indexed", "64");
                infill.appendChild(fgColorElement);
                infill.appendChild(bgColorElement);
                Log.e("test", cellColorString);
            }      
         }
        return true;
    }
    
}
