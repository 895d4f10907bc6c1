/*
 * Writes rich text into a spreadsheet cell. The StringCellValue's runs become one new si entry of
 * r elements in the shared strings document, and the cell stores that entry's index in v with t
 * set to "s". Any f child is dropped, and when Dom supplies a calculation chain document, the
 * cell's entries there are dropped too. execute then calls InnerCommand.changeSheetView and
 * addDimension; canUndo reports false and unexecute does nothing.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;
import com.lanrobex.edit.excel07.ui.entity.TextWR;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyStyleString implements Command
{

	private Document document;
	private StringCellValue cellValue;
	private String cellIndex;
	private Document shareString;
	private String sheetId;

	public ModifyStyleString(String cellIndex, StringCellValue cellString,
			Document document, String sheetId)
	{
		this.document = document;
		this.cellValue = cellString;
		this.cellIndex = cellIndex;
		// Falls back to a new document from InnerCommand.createSharedStringsDocument when Dom
		// holds no shared strings.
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
		if (node.getAttributes().getNamedItem("t") == null)
		{
			// createString runs before the cell is touched, so its returned index is ready for
			// every v written below.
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
						// A c element without i inherits the sheet id of the previous one,
						// starting at 1, so the id is carried across iterations.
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
									// The list from getElementsByTagName is live. If removeCalc
									// detaches cNode, the next c element shifts into slot j, and
									// stepping j back keeps it from being skipped.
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
			// Unlike the branch above, this one overwrites the existing t with "s". The v handling
			// is the same: an existing v is reused and its text replaced.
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
		InnerCommand.changeSheetView(cellIndex);
		InnerCommand.addDimension(cellIndex);
		return null;
	}

	@Override
	public void unexecute()
	{

	}

	/**
	 * Builds one si from the runs of cellValue and returns its index, taken as sst's child count
	 * before the append. count and uniqueCount, where present, become that count plus one. An
	 * empty run list still appends an empty si.
	 */
	private int createString()
	{
		Node sstNode = shareString.getElementsByTagName("sst").item(0);
		int count = sstNode.getChildNodes().getLength();

		Node siNode = shareString.createElement("si");

		ArrayList<TextWR> textruns = cellValue.getTextWRs();
		for (int i = 0; i < textruns.size(); i++)
		{
			TextWR textRun = textruns.get(i);
			// Each run becomes an r holding rPr then t; rPr is appended even when the run has no
			// styles.
			Node rNode = shareString.createElement("r");

			Node rprNode = shareString.createElement("rPr");
			HashMap<TextWR.StyleType, Object> styles = textRun.getStyles();
			// Bold, italic and underline are keyed by presence only, so their map values are never
			// read. The rPr children are added in the order b, i, u, color, sz, rFont.
			if (styles.containsKey(TextWR.StyleType.Bold))
			{
				Node bNode = shareString.createElement("b");
				rprNode.appendChild(bNode);
			}
			if (styles.containsKey(TextWR.StyleType.Italic))
			{
				Node iNode = shareString.createElement("i");
				rprNode.appendChild(iNode);
			}
			if (styles.containsKey(TextWR.StyleType.Underlined))
			{
				Node uNode = shareString.createElement("u");
				rprNode.appendChild(uNode);
			}
			if (styles.containsKey(TextWR.StyleType.Color))
			{
				// The color is written as lowercase hex of the stored Integer; for example,
				// 0xFF336699 gives "ff336699".
				String colorString = Integer.toHexString((Integer) styles
						.get(TextWR.StyleType.Color));
				Node colorNode = shareString.createElement("color");

				Attr valAttr = shareString.createAttribute("rgb");
				valAttr.setNodeValue(colorString);

				colorNode.getAttributes().setNamedItem(valAttr);
				rprNode.appendChild(colorNode);
			}
			if (styles.containsKey(TextWR.StyleType.FontSize))
			{
				// The size Integer is written in decimal, so 11 becomes val="11".
				String szString = String.valueOf((Integer) styles
						.get(TextWR.StyleType.FontSize));
				Node szNode = shareString.createElement("sz");
				Attr valAttr = shareString.createAttribute("val");
				valAttr.setNodeValue(szString);
				szNode.getAttributes().setNamedItem(valAttr);
				rprNode.appendChild(szNode);
			}
			if (styles.containsKey(TextWR.StyleType.FontName))
			{
				String fontString = (String) styles.get(TextWR.StyleType.FontName);
				Node fontNode = shareString.createElement("rFont");
				Attr valAttr = shareString.createAttribute("val");
				valAttr.setNodeValue(fontString);
				fontNode.getAttributes().setNamedItem(valAttr);
				rprNode.appendChild(fontNode);
			}

			rNode.appendChild(rprNode);

			Node tNode = shareString.createElement("t");
			// The run text goes in as a DOM text node, so any markup characters in it are escaped
			// on serialization rather than parsed.
			Node textNode = shareString.createTextNode(textRun.getText());
			tNode.appendChild(textNode);
			rNode.appendChild(tNode);

			siNode.appendChild(rNode);
		}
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
