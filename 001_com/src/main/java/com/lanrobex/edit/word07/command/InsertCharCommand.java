/*
 * Inserts one character into the shared DOM's w:body at a cursor "paragraph,run,char", where char
 * is the index of the char just before the cursor (-1 at a run's start). insert picks one of three
 * cases. A paragraph with no run gets a new run holding the character. A run without text gets a
 * new sibling run before or after it. Otherwise the character goes into the run's first w:t. The
 * cursor after the insert is returned in the same form.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class InsertCharCommand implements Command {

	private char ch;
	private String para;
	private Document doc;

	public InsertCharCommand(String para, char ch) {
		this.ch = ch;
		this.para = para;
		doc = Dom.getInstance().getDoc();

	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		// Any exception, such as a paragraph or run index out of range, yields "0,0,-1" in place
		// of a position, and edits made before it stay.
		String returnPara = "0,0,-1";
		try {
			Element body = (Element) doc.getElementsByTagName("w:body").item(0);
			returnPara = insert(body, para, ch);
		} catch (Exception e) {
		}

		return returnPara;
	}

	private String insert(Node paragraphPath, String para, char ch) {
		List<Node> paras = CommandUtil.findChildByName(paragraphPath, "w:p",
				"w:tbl");

		String[] nps = para.split(",");
		String returnPara;
		// Only a three-part cursor is handled; any other string is returned unchanged and nothing
		// is edited.
		if (nps.length == 3) {

			int wp = Integer.parseInt(nps[0]);
			int wr = Integer.parseInt(nps[1]);
			// Adding 1 turns the char index into the insert offset: "2,1,3" inserts at offset 4
			// and returns "2,1,4", the index of the new char, so the cursor ends up after it.
			int wt = Integer.parseInt(nps[2]) + 1;

			Element pelement = (Element) paras.get(wp);
			List<Node> ws = CommandUtil.findChildByName(pelement, "w:r");

			if (wr == -1) {
				// 段落没有Run

				List<Node> ppr = CommandUtil
						.findChildByName(pelement, "w:pPr");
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

				Text mText = doc.createTextNode(String.valueOf(ch));
				t.appendChild(mText);

				// The new run is run 0 and its only char is index 0.
				returnPara = String.valueOf(wp) + "," + 0 + "," + 0;

			} else if ((wt == 0 || wt == 1)
					&& ((Element) ws.get(wr)).getElementsByTagName("w:t")
							.getLength() == 0) {
				// 光标在无文本Run之前或之后 ( wr >=0 )
				Element preAim = (Element) ws.get(wr);
				// The cursor sits just after (before it at char -1) a run with no w:t, such as a
				// drawing. A new run is built there: a shallow copy plus a deep copy of its rPr if
				// it has one, so the text keeps that formatting.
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

				Text mText = doc.createTextNode(String.valueOf(ch));
				t.appendChild(mText);

				// Inserted before the text-less run, the new run takes index wr; inserted after
				// it, the new run takes wr + 1.
				returnPara = String.valueOf(wp) + "," + (wt == 0 ? wr : wr + 1) + "," + 0;

			} else {
				// 一般情况 INSERT

				Element wstr = (Element) ws.get(wr);
				// Only the first Text child of the run's first w:t receives the char.
				Text insert = (Text) ((Element) wstr.getElementsByTagName("w:t")
						.item(0)).getFirstChild();
				insert.insertData(wt, String.valueOf(ch));

				returnPara = String.valueOf(wp) + "," + wr + "," + (wt);
			}

		} else
			returnPara = para;

		return returnPara;
	}

	@Override
	public void unexecute() {
	}

}
