/*
 * Splits the paragraph under the cursor in two at the cursor, in the shared DOM's w:body. insert
 * places a deep copy of the paragraph right after it. It then trims the original to the runs up to
 * the cursor, trims the copy to the runs from the cursor on, and divides the cursor run's text
 * between them. A second copy is kept so that a runtime failure during this work restores the
 * original paragraph. The returned cursor points to the start of the new paragraph.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class InsertEnterCommand implements Command {
	String para;
	Document doc;

	public InsertEnterCommand(String para) {
		this.para = para;
		doc = Dom.getInstance().getDoc();
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		// Exceptions outside the rollback block, such as a paragraph index out of range, yield
		// "0,0,-1".
		String returnPara = "0,0,-1";
		try{
		Element body = (Element) doc.getElementsByTagName("w:body").item(0);
		returnPara = insert(body, para);
		} catch (Exception e) {
			
		}
		return returnPara;
	}

	private String insert(Node paragraphPath, String para) {
		List<Node> paras = CommandUtil.findChildByName(paragraphPath, "w:p",
				"w:tbl");

		String[] nps = para.split(",");
		String returnPara;
		if (nps.length == 3) {

			int wp = Integer.parseInt(nps[0]);
			int wr = Integer.parseInt(nps[1]);
			// wt is the number of chars kept in the first paragraph: "3,0,1" on run text "hello"
			// keeps "he" and moves "llo", while "3,0,-1" gives wt 0 and drops the run from the
			// first paragraph.
			int wt = Integer.parseInt(nps[2]) + 1;

			Element firstPara = (Element) paras.get(wp);
			Element secondPara = (Element) firstPara.cloneNode(true);
			Element backupPara = (Element) firstPara.cloneNode(true);
			try {
			if (paragraphPath.getLastChild().equals(firstPara)) {
				paragraphPath.appendChild(secondPara);
			} else {
				paragraphPath.insertBefore(secondPara,
						firstPara.getNextSibling());
			}

			// With a negative run index nothing is trimmed, so the new paragraph is a full copy of
			// the old one.
			if (wr >= 0) {
				// Run中的信息要拷贝到后1半部分
				// 获取所有要分割的Run 包括了分割光标所在的那个
				List<Node> firstWStrs = CommandUtil.findChildByName(firstPara,
						"w:r");
				List<Node> secondWStrs = CommandUtil.findChildByName(
						secondPara, "w:r");
				// Runs match by position, so secondPart is the copy of firstPart; the first
				// paragraph keeps runs 0 to wr and the copy keeps run wr onward.
				Element firstPart = (Element) firstWStrs.get(wr);
				Element secondPart = (Element) secondWStrs.get(wr);

				// 截取第二段的信息
				for (int i = wr + 1; i < firstWStrs.size(); i++)
					firstPara.removeChild(firstWStrs.get(i));

				// 截取第一段的信息
				for (int i = wr - 1; i >= 0; i--)
					secondPara.removeChild(secondWStrs.get(i));

				// A run without w:t, such as a drawing, stays only in the first paragraph when wt
				// is 1 (cursor after it), and only in the new paragraph for any other wt.
				if (isTextElement(firstPart)) {
					Element ft = (Element) firstPart.getElementsByTagName("w:t")
							.item(0);
					Element st = (Element) secondPart
							.getElementsByTagName("w:t").item(0);

					Text firstTxt = (Text) ft.getFirstChild();
					Text secondTxt = (Text) st.getFirstChild();

					String firstString = firstTxt.getData();
					String first = firstString.substring(0, wt);
					String second = firstString.substring(wt);

					// A half left with no text loses its run instead of keeping an empty one.
					if (first.equals(""))
						firstPara.removeChild(firstPart);
					else
						firstTxt.setData(first);

					if (second.equals(""))
						secondPara.removeChild(secondPart);
					else
						secondTxt.setData(second);

				} else {
					// Drawing/Picture
					if (wt == 1)
						secondPara.removeChild(secondPart);
					else
						firstPara.removeChild(firstPart);
				}
			}
			} catch (RuntimeException e) {
				// Put the paragraph back as it was before the split; the cursor stays.
				if (secondPara.getParentNode() != null)
					paragraphPath.removeChild(secondPara);
				// The backup copy replaces the partly trimmed paragraph, and the unchanged cursor
				// is returned.
				paragraphPath.replaceChild(backupPara, firstPara);
				return para;
			}
			// 计算Run
			List<Node> secondWStrs = CommandUtil.findChildByName(secondPara, "w:r");
			// The new paragraph is index wp + 1; if it has no runs the cursor is "-1,-1" inside
			// it, otherwise it sits before run 0's first char.
			if (secondWStrs == null || secondWStrs.size() == 0)
				returnPara = (wp + 1) + "," + -1 + "," + -1;
			else
				returnPara = (wp + 1) + "," + 0 + "," + -1;

		} else
			returnPara = para;

		return returnPara;
	}

	@Override
	public void unexecute() {
	}

	/**
	 * 判断wr下是否含有w:t文本节点
	 * @param wrele
	 * @return
	 */
	private boolean isTextElement(Element wrele) {
		NodeList ns = wrele.getElementsByTagName("w:t");
		if (ns == null || ns.getLength() == 0) {
			return false;
		}
		return true;
	}
}
