/*
 * Clears one cell: it removes the cell's c element from the sheet's sheetData and the matching
 * entries from the calculation chain, then passes the remaining chain list to
 * InnerCommand.verifyCalcu. Nothing changes when the sheet has no sheetData.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyNull implements Command {

    private String cellIndex;
    private Document document;
    private String sheetId;

    public ModifyNull(String cellIndex, Document document, String sheetId) {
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
        if (document.getElementsByTagName("sheetData").item(0) != null) {
            // 删除sheet文件的内容
            Node sheetDataNode = document.getElementsByTagName("sheetData")
                    .item(0);
            NodeList cNodeList = ((Element) sheetDataNode)
                    .getElementsByTagName("c");

            // Cells are matched by r alone; the enclosing row is kept even when it becomes empty.
            for (int i = 0; i < cNodeList.getLength(); i++) {
                Node cNode = cNodeList.item(i);

                String nodeRef = DomUtil.getNodeAttr(cNode, "r");
                if (nodeRef.equals(cellIndex)) {
                    Node rowNode = cNode.getParentNode();
                    rowNode.removeChild(cNode);
                }

            }
            // 删除calcu文件的内容
            Document calcuDocument = Dom.getInstance().getCalc();
            if (calcuDocument != null) {
                NodeList cInCalNodeList = calcuDocument
                        .getElementsByTagName("c");

                // Entries before the first i attribute count as sheet "1"; after that, each i
                // value carries forward to the following entries that lack one.
                String sheetIdString = "1";
                for (int j = 0; j < cInCalNodeList.getLength(); j++) {
                    Node cNode = cInCalNodeList.item(j);
                    if (cNode.getAttributes().getNamedItem("i") != null) {
                        sheetIdString = cNode.getAttributes()
                                .getNamedItem("i").getNodeValue();
                    }
                    if (sheetIdString.equals(sheetId)) {
                        String cellIndexInCalcu = cNode.getAttributes()
                                .getNamedItem("r").getNodeValue();
                        if (cellIndexInCalcu.equals(cellIndex)) {
                            InnerCommand.removeCalc(cNode);
                            // The chain NodeList is live, so after removeCalc takes the entry out,
                            // the next one moves to index j and has to be read again.
                            j--;
                        }
                    }
                }
                InnerCommand.verifyCalcu(cInCalNodeList);
            }

        }
        return null;
    }

    @Override
    public void unexecute() {
    }

}
