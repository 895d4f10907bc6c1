/*
 * Inserts a string into the shared DOM's w:body at a cursor "paragraph,run,char", where char is
 * the index of the char just before the cursor. insert handles three cases. A paragraph without
 * runs gets a new run. A run without text gets a new sibling run before or after it. Otherwise the
 * string goes into the run's first w:t. The returned cursor, in the same form, points at the last
 * inserted char.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class InsertStringCommand implements Command {

	private String str;
	private String para;
	private Document doc;

	public InsertStringCommand(String para, String str) {
		this.str = str;
		this.para = para;
		doc = Dom.getInstance().getDoc();
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		// Any exception, such as a paragraph or run index out of range, yields "0,0,-1", and edits
		// made before it stay.
		String returnPara = "0,0,-1";
		try {
			Element body = (Element) doc.getElementsByTagName("w:body").item(0);
			returnPara = insert(body, para, str);
		} catch (Exception e) {
		}

		return returnPara;
	}

	private String insert(Node paragraphPath, String para, String str) {
		List<Node> paras = CommandUtil.findChildByName(paragraphPath, "w:p",
				"w:tbl");

		String[] nps = para.split(",");
		String returnPara;
		// Only a three-part cursor is handled; any other string is returned unchanged and nothing
		// is edited.
		if (nps.length == 3) {

			int wp = Integer.parseInt(nps[0]);
			int wr = Integer.parseInt(nps[1]);
			// Example: "0,2,4" with str "abc" inserts at offset 5 and returns "0,2,7", which is 3
			// + 5 - 1, the index of the last new char.
			int wt = Integer.parseInt(nps[2]) + 1;

			Element pelement = (Element) paras.get(wp);
			List<Node> ws = CommandUtil.findChildByName(pelement, "w:r");


			if (wr == -1) {
				// 段落没有Run
				List<Node> ppr = CommandUtil.findChildByName(pelement, "w:pPr");
				// A paragraph lacking w:pPr gets one holding an rPr with the eastAsia font hint,
				// appended after its existing children.
				if (ppr == null || ppr.size() == 0) {
					// 段落中无ppr 需要创建
					Element pPr = doc.createElement("w:pPr");
					pelement.appendChild(pPr);

					Element rPr = doc.createElement("w:rPr");
					pPr.appendChild(rPr);

					Element rFonts = doc.createElement("w:rFonts");
					rFonts.setAttribute("w:hint", "eastAsia");
					rPr.appendChild(rFonts);
				}

				Element r = doc.createElement("w:r");
				pelement.appendChild(r);

				Element rPr = doc.createElement("w:rPr");
				r.appendChild(rPr);

				Element rFonts = doc.createElement("w:rFonts");
				rFonts.setAttribute("w:hint", "eastAsia");
				rPr.appendChild(rFonts);

				Element t = doc.createElement("w:t");

				r.appendChild(t);

				Text mText = doc.createTextNode(str);
				t.appendChild(mText);
				// An empty str returns char -1, the start of the new run 0.
				returnPara = String.valueOf(wp) + "," + 0 + ","
						+ (str.length() - 1);

			} else if ((wt == 0 || wt == 1) && ((Element) ws.get(wr)).getElementsByTagName("w:t")
					.getLength() == 0) {
				// 光标在无文本Run之前或之后 ( wr >=0 )
				Element preAim = (Element) ws.get(wr);
				// A run without w:t, such as a drawing, gets a new run after it (before it at
				// char -1). It copies the run's attributes and deep-copies its rPr, if any, so
				// the inserted text keeps that formatting.
				Element curAim = (Element) preAim.cloneNode(false);
				Element rpr = (Element) preAim.getElementsByTagName("w:rPr").item(0);

				if (wt == 0) {
					pelement.insertBefore(curAim, preAim);
				} else if (pelement.getLastChild() == preAim) {
					pelement.appendChild(curAim);
				} else {
					pelement.insertBefore(curAim, ((Element) ws.get(wr))
							.getNextSibling());
				}

				if (rpr != null) {
					curAim.appendChild(rpr.cloneNode(true));
				}

				Element t = doc.createElement("w:t");
				curAim.appendChild(t);

				Text mText = doc.createTextNode(String.valueOf(str));
				t.appendChild(mText);

				// Inserted before the text-less run, the new run takes index wr; inserted after
				// it, the new run takes wr + 1.
				returnPara = String.valueOf(wp) + "," + (wt == 0 ? wr : wr + 1)
						+ ","
						+ (str.length() - 1);

			} else {
				// 一般情况 INSERT

				Element wstr = (Element) ws.get(wr);
				// Only the first Text child of the run's first w:t receives the string.
				Text insert = (Text) ((Element) wstr.getElementsByTagName("w:t")
						.item(0)).getFirstChild();
				insert.insertData(wt, str);

				returnPara = String.valueOf(wp) + "," + wr
						+ "," + (str.length() + wt - 1);
			}

		} else
			returnPara = para;

		return returnPara;
	}

	@Override
	public void unexecute() {
	}

}
