/*
 * Puts a plain text value into a spreadsheet cell. The text is appended as a new si entry in the
 * shared strings document, and the cell stores that entry's index in its v child, with t set to
 * "s". Any f child is removed, and when Dom supplies a calculation chain document, the cell's
 * entries there are removed too. execute ends with InnerCommand.changeSheetView and addDimension;
 * canUndo reports false and unexecute does nothing.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyString implements Command
{

	private Document document;
	private String cellString;
	private String cellIndex;
	private Document shareString;
	private String sheetId;

	public ModifyString(String cellIndex, String cellString, Document document, String sheetId)
	{
		this.document = document;
		this.cellString = cellString;
		this.cellIndex = cellIndex;
		// Falls back to a document from InnerCommand.createSharedStringsDocument when Dom holds no
		// shared strings.
		shareString = Dom.getInstance().getShareString();
		if (shareString == null)
		{
			shareString = InnerCommand.createSharedStringsDocument();
		}
		this.sheetId = sheetId;
	}

	@Override
	public boolean canUndo()
	{
		return false;
	}

	@Override
	public String execute()
	{
		Node node = InnerCommand.getCell(document, cellIndex);
		int count;
		// A cell with no t attribute gets one set to "s". An existing v keeps its element, and
		// only its text is swapped for the new index.
		if (node.getAttributes().getNamedItem("t") == null)
		{
			count = createString();
			Attr tAttr = document.createAttribute("t");
			tAttr.setNodeValue("s");
			node.getAttributes().setNamedItem(tAttr);
			boolean hasV = false;
			NodeList nodeInCellList = node.getChildNodes();
			for (int i = 0; i < nodeInCellList.getLength(); i++)
			{
				Node nodeInCell = nodeInCellList.item(i);
				if (nodeInCell.getNodeName().equals("f"))
				{
					node.removeChild(nodeInCell);

					Document calcuDocument = Dom.getInstance().getCalc();
					if (calcuDocument != null)
					{
						NodeList cNodeList = calcuDocument
								.getElementsByTagName("c");
						// A c element without an i attribute counts as the same sheet as the one
						// before it. The id therefore carries over between iterations and starts
						// at 1.
						String sheetIdString = "1";
						for (int j = 0; j < cNodeList.getLength(); j++)
						{
							Node cNode = cNodeList.item(j);
							if (cNode.getAttributes().getNamedItem("i") != null)
								sheetIdString = cNode.getAttributes()
										.getNamedItem("i").getNodeValue();
							if (sheetIdString.equals(sheetId))
							{
								String cellIndexInCalcu = cNode.getAttributes()
										.getNamedItem("r").getNodeValue();
								if (cellIndexInCalcu.equals(cellIndex))
								{

									InnerCommand.removeCalc(cNode);
									// getElementsByTagName gives a live list, so if removeCalc
									// takes cNode out of the document, the next c element moves
									// into slot j. Stepping j back keeps that element from being
									// skipped.
									j--;
								}
							}
						}
						// verifyCalcu runs once per removed formula, after all matching c elements
						// have been handled.
						InnerCommand.verifyCalcu(cNodeList);
					}
				}
				if (nodeInCellList.item(i) != null
						&& nodeInCellList.item(i).getNodeName().equals("v"))
				{
					// the child list is live, so after removing <f> the next child sits at index i
					nodeInCell = nodeInCellList.item(i);
					hasV = true;
					if (nodeInCell.getFirstChild() != null)
					{
						nodeInCell.removeChild(nodeInCell.getFirstChild());
					}

					Node stringTextNode = document.createTextNode(String
							.valueOf(count));
					nodeInCell.appendChild(stringTextNode);

				}
			}
			if (!hasV)
			{
				Node vNode = document.createElement("v");
				Node stringTextNode = document.createTextNode(String
						.valueOf(count));
				vNode.appendChild(stringTextNode);
				node.appendChild(vNode);
			}

		}
		else
		{
			// A cell that already has t is switched to "s", and the v children found are removed.
			// hasV therefore stays false, and a fresh v holding the new index is appended.
			node.getAttributes().getNamedItem("t").setNodeValue("s");
			count = createString();
			boolean hasV = false;
			NodeList nodeInCellList = node.getChildNodes();
			for (int i = 0; i < nodeInCellList.getLength(); i++)
			{
				Node nodeInCell = nodeInCellList.item(i);
				if (nodeInCell.getNodeName().equals("f"))
				{
					node.removeChild(nodeInCell);

					Document calcuDocument = Dom.getInstance().getCalc();
					if (calcuDocument != null)
					{
						NodeList cNodeList = calcuDocument
								.getElementsByTagName("c");
						String sheetIdString = "1";
						for (int j = 0; j < cNodeList.getLength(); j++)
						{
							Node cNode = cNodeList.item(j);
							if (cNode.getAttributes().getNamedItem("i") != null)
								sheetIdString = cNode.getAttributes()
										.getNamedItem("i").getNodeValue();
							if (sheetIdString.equals(sheetId))
							{
								String cellIndexInCalcu = cNode.getAttributes()
										.getNamedItem("r").getNodeValue();
								if (cellIndexInCalcu.equals(cellIndex))
								{
									InnerCommand.removeCalc(cNode);
									j--;
								}
							}
						}
						InnerCommand.verifyCalcu(cNodeList);
					}
				}
				if (nodeInCellList.item(i) != null
						&& nodeInCellList.item(i).getNodeName().equals("v"))
				{
					node.removeChild(nodeInCellList.item(i));
					hasV = false;
				}
			}
			if (!hasV)
			{
				Node vNode = document.createElement("v");
				Node stringTextNode = document.createTextNode(String
						.valueOf(count));
				vNode.appendChild(stringTextNode);
				node.appendChild(vNode);
			}

		}
		InnerCommand.changeSheetView(cellIndex);
		InnerCommand.addDimension(cellIndex);
		return null;
	}

	@Override
	public void unexecute()
	{

	}

	/**
	 * Appends an si holding one t with cellString plus a phoneticPr element, and returns the index
	 * it takes, read as sst's child count before the append. Example: an sst with five children
	 * returns 5, and count and uniqueCount, where present, are set to "6".
	 */
	private int createString()
	{
		Node sstNode = shareString.getElementsByTagName("sst").item(0);
		int count = sstNode.getChildNodes().getLength();
		Node siNode = shareString.createElement("si");
		Node tNode = shareString.createElement("t");
		Node textNode = shareString.createTextNode(cellString);
		tNode.appendChild(textNode);
		Node phoneticPrNode = shareString.createElement("phoneticPr");
		Attr fontIdAttr = shareString.createAttribute("fontId");
		Attr typeAttr = shareString.createAttribute("type");
		fontIdAttr.setNodeValue("1");
		typeAttr.setNodeValue("noConversion");
		phoneticPrNode.getAttributes().setNamedItem(fontIdAttr);
		phoneticPrNode.getAttributes().setNamedItem(typeAttr);
		siNode.appendChild(tNode);
		siNode.appendChild(phoneticPrNode);
		sstNode.appendChild(siNode);
		if (sstNode.getAttributes().getNamedItem("count") != null)
			sstNode.getAttributes().getNamedItem("count")
					.setNodeValue(String.valueOf(count + 1));
		if (sstNode.getAttributes().getNamedItem("uniqueCount") != null)
			sstNode.getAttributes().getNamedItem("uniqueCount")
					.setNodeValue(String.valueOf(count + 1));
		return count;

	}

}
