/*
 * Sets the width and hidden flag of one column in a worksheet part. getColNode finds the col
 * element whose min–max range covers the column number. If none does, it creates a single-column
 * col, and also the cols element before sheetData when none exists. execute then writes width,
 * customWidth and hidden on that col. A matched range is used as is, so changing one column inside
 * a range such as min 1 max 3 changes all three columns.
 */
package com.lanrobex.edit.excel07.dom.command;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyCols implements Command {

    private Document document;
    // 要修改的列
    private String column;
    // 要设置的宽度
    private String width;
    // 是否隐藏
    private boolean hidden = false;

    public ModifyCols(Document document, String column, String width,
            boolean hidden) {
        this.document = document;
        this.column = column;
        this.width = width;
        this.hidden = hidden;
    }

    /**
     * column must be a decimal integer string; it is parsed for each col, and a non-numeric value
     * throws NumberFormatException.
     */
    private Node getColNode() {
        if (document.getElementsByTagName("cols").getLength() > 0) {
            Node colsNode = document.getElementsByTagName("cols")
                    .item(0);
            NodeList colNodeList = colsNode.getChildNodes();
            Node nextNode = null;
            for (int i = 0; i < colNodeList.getLength(); i++) {
                Node columnNode = colNodeList.item(i);
                String minString = columnNode.getAttributes()
                        .getNamedItem("min").getNodeValue();
                String maxString = columnNode.getAttributes()
                        .getNamedItem("max").getNodeValue();
                int colunmInt = Integer.parseInt(column);
                int minInt = Integer.parseInt(minString);
                int maxInt = Integer.parseInt(maxString);

                // Example: cols holds col 1–2 and col 5–5. Column "2" returns the first one, while
                // column "3" matches neither and remembers col 5–5 as the first with min above 3.
                if (colunmInt >= minInt && colunmInt <= maxInt) {
                    return columnNode;
                }
                if (nextNode == null && minInt > colunmInt) {
                    nextNode = columnNode;
                }
            }

            // 循环走到这里说明没有在已有的节点中找到，添加一个空的节点
            Node columnNode = document.createElement("col");

            // 添加最基本的属性的最大值和最小值
            Attr minAttr = document.createAttribute("min");
            minAttr.setNodeValue(column);

            Attr maxAttr = document.createAttribute("max");
            maxAttr.setNodeValue(column);

            // nextNode is the insertion point that keeps cols ordered by min; when it is null,
            // insertBefore appends at the end.
            colsNode.insertBefore(columnNode, nextNode);

            columnNode.getAttributes().setNamedItem(minAttr);
            columnNode.getAttributes().setNamedItem(maxAttr);
            return columnNode;
        } else {
            // 该文档没有cols节点，新建cols及col节点并插入到sheetData之前
            Node colsNode = document.createElement("cols");

            Node columnNode = document.createElement("col");

            // 添加最基本的属性的最大值和最小值
            Attr minAttr = document.createAttribute("min");
            minAttr.setNodeValue(column);
            columnNode.getAttributes().setNamedItem(minAttr);

            Attr maxAttr = document.createAttribute("max");
            maxAttr.setNodeValue(column);
            columnNode.getAttributes().setNamedItem(maxAttr);

            colsNode.appendChild(columnNode);

            Node sheetDataNode = document.getElementsByTagName(
                    "sheetData").item(0);

            // cols goes directly before sheetData under worksheet.
            document.getElementsByTagName("worksheet").item(0)
                    .insertBefore(colsNode, sheetDataNode);
            return columnNode;
        }

    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public String execute() {
        // 得到要修改的col节点
        Node colNode = getColNode();

        // 该属性已存在，则直接修改属性值

        if (colNode.getAttributes().getNamedItem("width") != null) {
            // An existing width is overwritten and customWidth is left as it was; a newly added
            // width also gets customWidth="1".
            colNode.getAttributes().getNamedItem("width")
                    .setNodeValue(width);
        } else {
            // 如果没有这个属性，还需要加入该属性以及customWidth标识
            Attr widthAttr = document.createAttribute("width");
            widthAttr.setNodeValue(width);
            colNode.getAttributes().setNamedItem(widthAttr);

            // 加入customwidth标识
            Attr customwidthAttr = document
                    .createAttribute("customWidth");
            customwidthAttr.setNodeValue("1");
            colNode.getAttributes().setNamedItem(customwidthAttr);
        }

        // Ensures hidden exists so the lines below can set it without a null check.
        if (colNode.getAttributes().getNamedItem("hidden") == null) {
            Attr hiddenAttr = document.createAttribute("hidden");
            hiddenAttr.setNodeValue("0");
            colNode.getAttributes().setNamedItem(hiddenAttr);
        }

        // hidden is always written, "1" or "0", even when it already holds that value.
        if (hidden) {
            colNode.getAttributes().getNamedItem("hidden")
                    .setNodeValue("1");
        } else {
            colNode.getAttributes().getNamedItem("hidden")
                    .setNodeValue("0");
        }

        return null;
    }

    @Override
    public void unexecute() {
    }

}
