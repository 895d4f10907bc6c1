/*
 * Writes a formula and its cached value into one cell and keeps the workbook calculation chain in
 * step. execute updates or creates the f and v children and removes any chain entry for this sheet
 * and cell. When the formula references other cells, it inserts a new entry before the earliest
 * entry of this sheet that one of those references names. Chain entries without an i attribute
 * take the sheet id of the nearest earlier entry that has one, so every scan carries that id
 * forward, and an insertion may have to pin it on the following entry.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyFormula implements Command {
    private Document document;
    private String sheetId;
    private String formula;
    private String value;
    private String cellIndex;

    public ModifyFormula(String formula, String value, String cellIndex,
            Document document, String sheetId) {
        this.document = document;
        this.sheetId = sheetId;
        // 此处删除掉公式中带有的 = 的标识
        this.formula = formula.replaceFirst("=", "");
        this.value = value;
        this.cellIndex = cellIndex;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public String execute() {
        Node node = InnerCommand.getCell(document, cellIndex);
        Node fNode;
        Node vNode;
        Node textNode;
        NodeList nodeInCellList = node.getChildNodes();
        // 把内部的类型属性改为n 标识这个还是数值型
        if (node.getAttributes().getNamedItem("t") != null) {
            node.getAttributes().getNamedItem("t").setNodeValue("n");
        }
        // 标识该格子中是否有f与v标签
        boolean hasF = false;
        boolean hasV = false;
        // For each f and v child the first child, the old text, is replaced, so the new formula
        // and value overwrite the old ones.
        for (int i = 0; i < nodeInCellList.getLength(); i++) {
            Node nodeInCell = nodeInCellList.item(i);
            // 单元格中有f标签
            if (nodeInCell.getNodeName().equals("f")) {
                hasF = true;
                if (nodeInCell.getFirstChild() != null) {
                    nodeInCell.removeChild(nodeInCell.getFirstChild());
                }

                textNode = document.createTextNode(formula);
                nodeInCell.appendChild(textNode);

            }
            // 单元格中有v标签
            if (nodeInCell.getNodeName().equals("v")) {
                hasV = true;
                if (nodeInCell.getFirstChild() != null) {
                    nodeInCell.removeChild(nodeInCell.getFirstChild());
                }

                textNode = document.createTextNode(value);
                nodeInCell.appendChild(textNode);
            }

        }
        // Missing f and v elements are appended after any existing children, f before v.
        if (!hasF) {
            fNode = document.createElement("f");
            textNode = document.createTextNode(formula);
            fNode.appendChild(textNode);
            node.appendChild(fNode);
        }
        if (!hasV) {
            vNode = document.createElement("v");
            textNode = document.createTextNode(value);
            vNode.appendChild(textNode);
            node.appendChild(vNode);
        }

        // 对于calcu文件的操作
        ArrayList<String> refsList = DomUtil.getCellrefFromf(formula);
        Document calcuDocument = Dom.getInstance().getCalc();
        // 计算链文档不存在时需要重新创建一个
        if (calcuDocument == null) {
            // The newly created chain document is used for the rest of this call.
            calcuDocument = InnerCommand.createCalcDoc();
        }
        Node calcNode = calcuDocument.getElementsByTagName("calcChain").item(0);
        // 获取所有的公式
        ArrayList<Node> cList = DomUtil.getChildNodesByName(calcNode, "c");
        String iId = null;
        Iterator<Node> cIterator = cList.iterator();
        // iId carries the sheet of the last entry that has an i attribute, since entries without
        // one belong to the same sheet as the entry before them.
        while (cIterator.hasNext()) {
            Node cNode = cIterator.next();
            String i = DomUtil.getNodeAttr(cNode, "i");
            if (i != null) {
                iId = i;
            }
            String r = DomUtil.getNodeAttr(cNode, "r");
            // sheet与坐标都等于当前单元格时删除这个计算链中的元素节点
            if (sheetId.equals(iId) && cellIndex.equals(r)) {
                InnerCommand.removeCalc(cNode);
                // Removing through the iterator keeps cList matching the chain after removeCalc,
                // so the indexes used below stay valid.
                cIterator.remove();
            }
        }
        // 公式中有引用的单元格时才加入计算链
        if (refsList.size() != 0) {
            // 计算链为空时则添加到最后
            if (cList.size() != 0) {
                // Starting at the last entry means the new entry goes just before it when no
                // referenced cell of this sheet is found in the chain.
                int index = cList.size() - 1;
                Iterator<String> refIterator = refsList.iterator();
                //找出引用的坐标中计算链中在当前计算链之前最小的那一个作为计算链插入的下标
                while (refIterator.hasNext()) {
                    String ref = refIterator.next();
                    // Example: the chain is A1 i=1, B2, C3 and the formula "B2+1" is on sheet 1.
                    // B2 sits at position 1, so index drops from 2 to 1 and the new entry goes
                    // before B2.
                    for (int j = 0; j < cList.size(); j++) {
                        Node cNode = cList.get(j);
                        String i = DomUtil.getNodeAttr(cNode, "i");
                        if (i != null) {
                            iId = i;
                        }
                        String r = DomUtil.getNodeAttr(cNode, "r");
                        if (sheetId.equals(iId) && r.equals(ref) && j < index) {
                            index = j;
                        }
                    }
                }

                // 插入到找到的下标所对应的节点之前
                Node newCNode = calcuDocument.createElement("c");
                ((Element) newCNode).setAttribute("r", cellIndex);
                ((Element) newCNode).setAttribute("i", sheetId);
                Node insertPlaceNode = cList.get(index);
                // placeId becomes the sheet the target entry belongs to before the insertion.
                String placeId = null;
                for (int j = 0; j <= index; j++) {
                    String placeI = DomUtil.getNodeAttr(cList.get(j), "i");
                    if (placeI != null) {
                        placeId = placeI;
                    }
                }
                // The new entry carries i=sheetId, so a following entry without i would otherwise
                // inherit sheetId; writing placeId onto it keeps it on its own sheet. For example,
                // inserting a sheet 2 entry before one that inherited sheet 1 gives that entry
                // i="1".
                if (placeId != null && !placeId.equals(sheetId)
                        && DomUtil.getNodeAttr(insertPlaceNode, "i") == null) {
                    ((Element) insertPlaceNode).setAttribute("i", placeId);
                }
                calcNode.insertBefore(newCNode, insertPlaceNode);
            } else {
                // With an empty chain, the entry is appended to the document element with both r
                // and i.
                Node newCNode = calcuDocument.createElement("c");
                ((Element) newCNode).setAttribute("r", cellIndex);
                ((Element) newCNode).setAttribute("i", sheetId);
                calcuDocument.getDocumentElement().appendChild(newCNode);
            }
        }
        InnerCommand.addDimension(cellIndex);
        return null;
    }

    @Override
    public void unexecute() {
        // 撤销的时候不管
    }

}
