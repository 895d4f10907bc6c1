/*
 * Computes the cursor position one step to the left in the shared document's body. A position is
 * the string "p,r,i": p indexes the body's w:p and w:tbl children as returned by
 * CommandUtil.findChildByName, r indexes the w:r elements under that paragraph, and i is a
 * character offset into the run's first w:t text, with -1 meaning the paragraph head. execute
 * hands the string to move, which returns the new one, and moveToParagraphTail places the cursor
 * on the last run of the previous paragraph. No document content changes, so there is nothing to
 * undo.
 */
package com.lanrobex.edit.word07.command;

import android.util.Log;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class MoveCursorLeftCommand implements Command{
	
	private String para;
	private Document doc;

	public MoveCursorLeftCommand(String para) {
		this.para = para;
		this.doc = Dom.getInstance().getDoc();		
	}

	@Override
	public String execute() {
		String s = null;
		try {
			Element body = (Element)doc.getElementsByTagName("w:body").item(0);
			s = move(body, para);	
		} catch(Exception e) {
			Log.e("", "", e);
			return para;
		}		
		return s;
	}
	
	private String move(Node node, String para) {
		String s = null;
		List<Node> childs = CommandUtil.findChildByName(node, "w:p", "w:tbl");
		String value[] = para.split(",");
		if (value.length == 3) {// 光标位置合法
			int wp = Integer.parseInt(value[0]);
			int wr = Integer.parseInt(value[1]);
			int index = Integer.parseInt(value[2]);
			if (index == -1) { // 光标处于段落首部
				if (wp > 0) {// 回退到上一段
					Element prePElement = (Element)childs.get(wp - 1);
					if (prePElement.getNodeName().equals("w:p")) {
						s = moveToParagraphTail(wp - 1, prePElement);
					} else {// 上一元素非段落，不移动
						s = para;
					}
				} else { // 已在第一段起始处，不需操作
					s= "0,0,-1";
				}
			} else if (index == 0) { // 光标处于<w:r>起始
				Element wpElement = (Element)childs.get(wp);
				if (wr == 0) { // 光标处于第一<w:r>起始，移到段落首部
					s = wp + ",0,-1";
				} else { // 回退到上一<w:r>
					NodeList wrList = wpElement.getElementsByTagName("w:r");
					Element preRElement = (Element)wrList.item(wr -1);
					if (!isTextElement(preRElement)) { // 回退到非文字元素
						s = wp + "," + (wr - 1) + "," + 0;
					} else { // 回退到文字元素的末尾
						Element wtPre = (Element)preRElement.getElementsByTagName("w:t").item(0);
						Text textPre = (Text)wtPre.getFirstChild();
						s = wp + "," + (wr - 1) + "," + (textPre.getLength() - 1);
					}
				}
			} else {// 非<w:r>起始位置，位置减1
				s = wp + "," + wr + "," + (index - 1);
			}
		} else { // 光标位置非法, 置于文档起始
			s = "0,0,-1"; 
		}
		return s;
	}
	
	private String moveToParagraphTail(int wp, Element wpElement) {
		String s;
		NodeList wrList = wpElement.getElementsByTagName("w:r");
		// A paragraph without runs has only the head position to land on.
		if (wrList == null || wrList.getLength() == 0) { // 段落首部位置
			s = wp + "," + 0 + "," + (-1);
		} else { // 将光标置于段落尾部
			int lastWr = wrList.getLength() - 1;
			Element lastWrElement = (Element)wrList.item(lastWr);
			if (isTextElement(lastWrElement)) {
				Element wtElement = (Element)lastWrElement.getElementsByTagName("w:t").item(0);
				Text wt = (Text)wtElement.getFirstChild();
				s = wp + "," + lastWr + "," + (wt.getLength() - 1);
			} else {
				s = wp + "," + lastWr + "," + 0;
			}
		}
		return s;
	}
	
	@Override
	public void unexecute() {
	}

	@Override
	public boolean canUndo() {
		return false;
	}
	
	private boolean isTextElement(Element wrElement) {
		NodeList wdList = wrElement.getElementsByTagName("w:t");
		if (wdList == null || wdList.getLength() == 0) {
			return false;
		}
		return true;
	}

}
