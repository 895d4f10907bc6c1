/*
 * Applies bold, italic, underline, size and colour changes to the runs (w:r) of the shared DOM's
 * w:body that lie between two cursor positions, each written as "paragraph,run,char". split first
 * cuts the selection at its ends by cloning a run and dividing its first w:t text, so that whole
 * runs line up with the selection. The run list is then re-read and the run indices are shifted to
 * match the new runs. Each covered run goes through the five format methods, and each method adds,
 * removes or leaves one rPr child according to a tri-state flag. Entries named w:tbl count toward
 * paragraph indices but are never formatted.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class FormatCommand implements Command {

	String para1;
	String para2;
	/**
	 * Tri-state flags: -1 leaves the property alone, 1 sets it and 0 clears it; for size and
	 * color, any value other than -1 first drops the existing element.
	 */
	int bold;
	int italic;
	int underline;
	int size;
	int color;
	/**
	 * Raw w:val text written into w:sz and w:szCs, or into w:color, when size or color is 1.
	 */
	String sizeString;
	String colorString;
	Document doc;

	public FormatCommand(String para1, String para2, int bold, int italic,
			int underline, int size, int color, String sizeString,
			String colorString) {
		this.para1 = para1;
		this.para2 = para2;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.size = size;
		this.color = color;
		this.sizeString = sizeString;
		this.colorString = colorString;
		// The document is taken from the Dom singleton when the command is built, not when it
		// runs.
		this.doc = Dom.getInstance().getDoc();
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	/*
	 * 1.解析paragraph序列 2.判断是否需要拆分w:r 3.对结果进行格式化
	 * 
	 * 看是否需要拆WR/拆TX 如果拆了，分别针对拆分后的结果进行处理
	 */

	@Override
	public String execute() {
		// para1 is returned only if format finishes; any exception, such as an index beyond the
		// paragraph or run lists, yields "0,0,-1" instead, and splits already made stay in the
		// document.
		Element body = (Element) doc.getElementsByTagName("w:body").item(0);
		String returnPara1 = "0,0,-1";
		try{
		format(body, para1, para2);	
		returnPara1 = para1;
		} catch(Exception e) {}
		
		return returnPara1;
	}

	private void format(Node paragraphPath, String _para1, String _para2) {
		List<Node> paras = CommandUtil.findChildByName(paragraphPath, "w:p",
				"w:tbl");

		String[] para1 = _para1.split(",");
		String[] para2 = _para2.split(",");

		int wp1 = Integer.parseInt(para1[0]);
		int wp2 = Integer.parseInt(para2[0]);

		// Integer.MIN_VALUE and Integer.MAX_VALUE in the paragraph slots select everything, and
		// the run and char parts are then never read.
		if (wp1 == Integer.MIN_VALUE && wp2 == Integer.MAX_VALUE) {
			// Formatting all paragraph.

			for (int i = 0; i < paras.size(); i++) {

				Element wp = (Element) paras.get(i);
				if (wp.getNodeName().equals("w:p")) {
					List<Node> wrs = CommandUtil.findChildByName(wp, "w:r");
					for (int j = 0; j < wrs.size(); j++) {
						Element wr = (Element) wrs.get(j);

						formatBold(wr);
						formatItalic(wr);
						formatUnderline(wr);
						formatColor(wr);
						formatSize(wr);
					}
				}
			}
		} else if (wp1 == wp2) {
			Element wp = (Element) paras.get(wp1);
			if (wp.getNodeName().equals("w:p")) {
				// Formatting one paragraph.
				int wr1 = Integer.parseInt(para1[1]);
				int wr2 = Integer.parseInt(para2[1]);
				int wt1 = Integer.parseInt(para1[2]);
				int wt2 = Integer.parseInt(para2[2]);

				List<Node> wrs = CommandUtil.findChildByName(wp, "w:r");

				// Example: with run text "abcdef", wt1 = 1 and wt2 = 4, the first split leaves
				// "ab" and "cdef" (ret 2), and wt2 becomes 4 - 1 - 1 = 2 in run wr2 + 1; the
				// second split then cuts "cde" from "f", so exactly "cde" is formatted.
				if (wr1 == wr2) {
					// 同一个w：r中
					Element nwr = (Element) wrs.get(wr1);
					int ret = split(nwr, wt1);
					// ret 0 (wt1 = -1) means the selection starts at the run's first char, so
					// neither index moves.
					if (ret == 2) {
						wt2 = wt2 - wt1 - 1;
						wr2++;
					} else if (ret == 1) {
						wr1++;
					}

					// 拆分是否只针对待拆的wr和此处需要格式化的wr？
					wrs = CommandUtil.findChildByName(wp, "w:r");
					Element wrFrom = (Element) wrs.get(wr2);
					split(wrFrom, wt2);

					wrs = CommandUtil.findChildByName(wp, "w:r");
					Element wr = (Element) wrs.get(wr2);

					formatBold(wr);
					formatItalic(wr);
					formatUnderline(wr);
					formatColor(wr);
					formatSize(wr);

				} else {
					// 不在同一个w：r中

					// 先拆大的
					Element wr2r = (Element) wrs.get(wr2);
					// Cutting the later run first keeps wr1 valid, since the clone lands after
					// wr2.
					split(wr2r, wt2);

					// 再拆小的
					Element wr1r = (Element) wrs.get(wr1);
					int ret = split(wr1r, wt1);
					// A real split at wr1 inserts a run before wr2, so both indices move; with ret
					// 1 the cut is at the run's end, so the selection starts at the next run.
					if (ret == 2) {
						wr1++;
						wr2++;
					} else if (ret == 1) {
						wr1++;
					}

					wrs = CommandUtil.findChildByName(wp, "w:r");
					// 对拆分结果进行格式化
					for (int t = wr1; t <= wr2; t++) {
						Element wr = (Element) wrs.get(t);

						formatBold(wr);
						formatItalic(wr);
						formatUnderline(wr);
						formatColor(wr);
						formatSize(wr);
					}
				}
			}

		} else {
			// 跨段落格式化

			Element wp1Ele = (Element) paras.get(wp1);
			if (wp1Ele.getNodeName().equals("w:p")) {
				// 头段落是文本段落
				int wr1 = Integer.parseInt(para1[1]);
				int wt1 = Integer.parseInt(para1[2]);

				List<Node> wrs = CommandUtil.findChildByName(wp1Ele, "w:r");

				// In the head paragraph, everything from the cut to its last run is formatted.
				if (wrs != null && wrs.size() != 0) {
					int res = split((Element) wrs.get(wr1), wt1);
					if (res == 2) {
						wr1 = wr1 + 1;

					} else if (res == 1) {
						wr1++;
					}

					wrs = CommandUtil.findChildByName(wp1Ele, "w:r");
					for (int w = wr1; w < wrs.size(); w++) {
						Element wr = (Element) wrs.get(w);
						formatBold(wr);
						formatItalic(wr);
						formatUnderline(wr);
						formatColor(wr);
						formatSize(wr);
					}
				}
			}

			// Paragraphs strictly between the two ends are formatted whole.
			for (int v = wp1 + 1; v < wp2; v++) {
				Element wpn = (Element) paras.get(v);
				if (wpn.getNodeName().equals("w:p")) {
					List<Node> wrs = CommandUtil.findChildByName(wpn, "w:r");
					for (int t = 0; t < wrs.size(); t++) {
						Element wr = (Element) wrs.get(t);

						formatBold(wr);
						formatItalic(wr);
						formatUnderline(wr);
						formatColor(wr);
						formatSize(wr);
					}
				}
			}

			// 尾段落
			Element wp2Ele = (Element) paras.get(wp2);
			if (wp2Ele.getNodeName().equals("w:p")) {
				int wr2 = Integer.parseInt(para2[1]);
				int wt2 = Integer.parseInt(para2[2]);

				List<Node> wrs = CommandUtil.findChildByName(wp2Ele, "w:r");

				if (wrs == null || wrs.size() == 0)
					return;

				// After the split, the selected chars end run wr2, so runs 0 to wr2 are formatted.
				split((Element) wrs.get(wr2), wt2);

				// With wt2 of -1 nothing is split and the selection ends before run wr2.
				if (wt2 == -1)
					wr2--;

				wrs = CommandUtil.findChildByName(wp2Ele, "w:r");
				for (int w = 0; w <= wr2; w++) {
					Element wr = (Element) wrs.get(w);
					formatBold(wr);
					formatItalic(wr);
					formatUnderline(wr);
					formatColor(wr);
					formatSize(wr);
				}
			}

		}

	}

	/**
	 * 将nwr按照wt位置劈开
	 * 
	 * @param nwr
	 *            待拆分的w:r元素
	 * @param wt
	 *            w:t文本中拆分位置的字符下标
	 * @return 0表示在句首没有劈开，1表示在句尾或无文本没有劈开，2表示劈开了句中
	 */
	private int split(Element nwr, int wt) {

		// Only the first w:t of the run, and only its first child cast to Text, is examined and
		// cut.
		Element wp = (Element) nwr.getParentNode();
		NodeList ns = nwr.getElementsByTagName("w:t");
		if (ns == null || ns.getLength() == 0)
			return 1;

		Element t = (Element) ns.item(0);
		Text tx = (Text) t.getFirstChild();
		// Example: text "abc" with wt = 2 gives 3 >= 3, so the cut falls after the last char and
		// nothing changes.
		if (wt + 1 >= tx.getLength())
			// 句尾
			return 1;
		else if (wt + 1 <= 0)
			// 句首
			return 0;
		else {
			// 句中
			// 安插新节点
			Element nwr2 = (Element) nwr.cloneNode(true);
			// The deep clone goes directly after nwr, so callers that re-read the run list find it
			// at nwr's index + 1.
			if (wp.getLastChild().equals(nwr)) {
				wp.appendChild(nwr2);
			} else {
				wp.insertBefore(nwr2, nwr.getNextSibling());
			}

			// 拆分

			Element wt1 = (Element) nwr.getElementsByTagName("w:t").item(0);
			Element wt2 = (Element) nwr2.getElementsByTagName("w:t").item(0);

			Text tx1 = (Text) wt1.getFirstChild();
			Text tx2 = (Text) wt2.getFirstChild();

			CommandUtil.trimSplitHalves(wt1, wt2);

			// The text is read from nwr after trimSplitHalves has run; wt + 1 chars stay in nwr
			// and the rest go to the clone.
			String wrText = tx1.getData();
			String wrText1 = wrText.substring(0, wt + 1);
			String wrText2 = wrText.substring(wt + 1);

			tx1.setData(wrText1);

			tx2.setData(wrText2);

			return 2;
		}
	}

	@Override
	public void unexecute() {

	}

	/**
	 * A missing w:rPr is created before the flag value is checked, so any run without a drawing
	 * gets one whenever bold is not -1.
	 */
	private boolean formatBold(Element element) {
		if(bold == -1) return true;
		
		if(isDrawElement(element)) return true;

		List<Node> rppd = CommandUtil.findChildByName(element, "w:rPr");
		if(rppd.size() == 0)
		{
			createWrprElement(element);
		}
		
		Element wrPr = (Element) CommandUtil.findChildByName(element, "w:rPr")
				.get(0);
		NodeList ns = wrPr.getElementsByTagName("w:b");

		if (bold == 1) {

			if (ns.getLength() == 0) {

				Element b = doc.createElement("w:b");
				wrPr.appendChild(b);
			}

		} else if (bold == 0) {

			if (ns.getLength() == 0) {
			} else {
				Node w = ns.item(0);
				wrPr.removeChild(w);

			}
		}
		return true;
	}

	/**
	 * Same add-or-remove pattern as formatBold, applied to w:i.
	 */
	private boolean formatItalic(Element element) {
		if(italic == -1) return true;
		
		if(isDrawElement(element)) return true;

		List<Node> rppd = CommandUtil.findChildByName(element, "w:rPr");
		if(rppd.size() == 0)
		{
			createWrprElement(element);
		}
		Element wrPr = (Element) CommandUtil.findChildByName(element, "w:rPr")
				.get(0);
		NodeList ns = wrPr.getElementsByTagName("w:i");

		if (italic == 1) {

			if (ns.getLength() == 0) {

				Element i = doc.createElement("w:i");
				wrPr.appendChild(i);
			}

		} else if (italic == 0) {

			if (ns.getLength() == 0) {
			} else {
				Node w = ns.item(0);
				wrPr.removeChild(w);

			}
		}
		return true;
	}

	private boolean formatUnderline(Element element) {
		if(underline == -1) return true;
		
		if(isDrawElement(element)) return true;
		
		List<Node> rppd = CommandUtil.findChildByName(element, "w:rPr");
		if(rppd.size() == 0)
		{
			createWrprElement(element);
		}
		Element wrPr = (Element) CommandUtil.findChildByName(element, "w:rPr")
				.get(0);
		NodeList ns = wrPr.getElementsByTagName("w:u");

		// An existing w:u keeps its place and only its w:val is set to single; the element built
		// here is appended only when none exists.
		if (underline == 1) {

			Element u = doc.createElement("w:u");
			u.setAttribute("w:val", "single");

			if (ns.getLength() == 0) {
				wrPr.appendChild(u);
			} else {
				((Element) ns.item(0)).setAttribute("w:val", "single");
			}

		} else if (underline == 0) {

			if (ns.getLength() == 0) {
			} else {
				Node w = ns.item(0);
				wrPr.removeChild(w);

			}
		}

		return true;
	}

	private boolean formatSize(Element element) {
		if(size == -1) return true;
		
		if(isDrawElement(element)) return true;
		
		List<Node> rppd = CommandUtil.findChildByName(element, "w:rPr");
		if(rppd.size() == 0)
		{
			createWrprElement(element);
		}

		Element wrPr = (Element) CommandUtil.findChildByName(element, "w:rPr")
				.get(0);
		NodeList ns = wrPr.getElementsByTagName("w:sz");
		NodeList ncs = wrPr.getElementsByTagName("w:szCs");

		// Both old size elements are dropped, so size 0 clears an explicit size and size 1
		// replaces it with a fresh pair holding sizeString at the end of rPr.
		if (ns.getLength() != 0) {
			wrPr.removeChild(ns.item(0));
		}

		if (ncs.getLength() != 0) {
			wrPr.removeChild(ncs.item(0));
		}

		if (size == 1) {

			Element sz = doc.createElement("w:sz");
			sz.setAttribute("w:val", sizeString);

			Element cz = doc.createElement("w:szCs");
			cz.setAttribute("w:val", sizeString);

			wrPr.appendChild(sz);
			wrPr.appendChild(cz);

		}

		return true;
	}

	private boolean formatColor(Element element) {
		if(color == -1) return true;

		if(isDrawElement(element)) return true;
		
		List<Node> rppd = CommandUtil.findChildByName(element, "w:rPr");
		if(rppd.size() == 0)
		{
			createWrprElement(element);
		}
		
		Element wrPr = (Element) CommandUtil.findChildByName(element, "w:rPr")
				.get(0);

		NodeList ns = wrPr.getElementsByTagName("w:color");

		// Any existing w:color is removed first, so color 0 clears it and color 1 replaces it at
		// the end of rPr.
		if (ns.getLength() == 0) {
		} else {
			Node w = ns.item(0);
			wrPr.removeChild(w);
		}

		if (color == 1) {

			Element c = doc.createElement("w:color");
			c.setAttribute("w:val", colorString);
			wrPr.appendChild(c);

		}
		return true;
	}

	private boolean createWrprElement(Element element) {
		Element wrPr = doc.createElement("w:rPr");
		// The new rPr goes in front of the run's existing children and starts with an rFonts that
		// carries the eastAsia hint.
		element.insertBefore(wrPr, element.getFirstChild());
		Element font = doc.createElement("w:rFonts");
		font.setAttribute("w:hint", "eastAsia");
		wrPr.appendChild(font);
		
		return true;
	}

	/**
	 * 判断是否是Drawing wr 下的drawing节点是否为空能表明是否不是在draw节点上
	 * @param wrele
	 * @return
	 */
	private boolean isDrawElement(Element wrele) {
		// Any w:drawing among the run's descendants counts, at any depth.
		NodeList ns = wrele.getElementsByTagName("w:drawing");
		if (ns == null || ns.getLength() == 0) {
			return false;
		}
		return true;
	}

	

}
