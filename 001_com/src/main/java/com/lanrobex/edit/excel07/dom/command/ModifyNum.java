/*
 * Stores a plain number in one cell. It sets t to "n" when present, writes num into the v child or
 * a new one, and deletes every f child so the cell stops being a formula. For each f removed,
 * entries for this sheet and cell are also dropped from the calculation chain, using the same
 * sheet-id carry-forward as ModifyNull, before InnerCommand.verifyCalcu checks the remaining
 * chain.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyNum implements Command {

    private String num;
    private String cellIndex;
    private Document document;
    private String sheetId;

    public ModifyNum(String cellIndex, String num, Document document,
            String sheetId) {
        // num is written as given, with no check that it is numeric.
        this.num = num;
        this.cellIndex = cellIndex;
        this.document = document;
        this.sheetId = sheetId;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public String execute() {

        Node node = InnerCommand.getCell(document, cellIndex);
        Node vNode;
        Node textNode;
        NodeList nodeInCellList = node.getChildNodes();
        // 把内部的类型属性改为n 标识这个还是数值型
        if (node.getAttributes().getNamedItem("t") != null) {
            node.getAttributes().getNamedItem("t").setNodeValue("n");
        }
        boolean hasV = false;

        // A single pass both replaces the text of every v child and removes the f children.
        for (int i = 0; i < nodeInCellList.getLength(); i++) {
            Node nodeInCell = nodeInCellList.item(i);
            if (nodeInCell.getNodeName().equals("v")) {
                hasV = true;
                if (nodeInCell.getFirstChild() != null) {
                    nodeInCell.removeChild(nodeInCell.getFirstChild());
                }
                textNode = document.createTextNode(num);
                nodeInCell.appendChild(textNode);
            }
            if (nodeInCell.getNodeName().equals("f")) {
                // 设置完是数值格式应该将多余的f删除
                node.removeChild(nodeInCell);
                // 子节点列表是动态的，删除后下一个节点移到当前下标
                i--;
                // 同时删除计算链中该单元格对应的c节点
                Document calcuDocument = Dom.getInstance().getCalc();
                if (calcuDocument != null) {
                    NodeList cNodeList = calcuDocument
                            .getElementsByTagName("c");
                    // Entries before the first i attribute are treated as sheet "1"; each later i
                    // value carries forward.
                    String sheetIdString = "1";
                    for (int j = 0; j < cNodeList.getLength(); j++) {
                        Node cNode = cNodeList.item(j);
                        if (cNode.getAttributes().getNamedItem("i") != null) {
                            sheetIdString = cNode.getAttributes()
                                    .getNamedItem("i").getNodeValue();
                        }
                        if (sheetIdString.equals(sheetId)) {
                            String cellIndexInCalcu = cNode.getAttributes()
                                    .getNamedItem("r").getNodeValue();
                            if (cellIndexInCalcu.equals(cellIndex)) {
                                InnerCommand.removeCalc(cNode);
                                // The chain list is live, so after removal the following entry
                                // shifts into index j.
                                j--;
                            }
                        }
                    }
                    InnerCommand.verifyCalcu(cNodeList);
                }
            }
        }

        // A new v is appended only when the cell had none, placing it after any remaining
        // children.
        if (!hasV) {
            vNode = document.createElement("v");
            textNode = document.createTextNode(num);
            vNode.appendChild(textNode);
            node.appendChild(vNode);
        }
        // Called once the cell is updated, with the same cell reference that InnerCommand.getCell
        // used.
        InnerCommand.addDimension(cellIndex);
        return null;
    }

    @Override
    public void unexecute() {
    }

}
