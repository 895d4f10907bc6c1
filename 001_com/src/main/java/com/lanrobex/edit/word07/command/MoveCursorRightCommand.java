/*
 * Computes the cursor position one step to the right in the shared document, using the same
 * "p,r,i" string as the left move, where i is -1 at the paragraph head and otherwise a character
 * offset into the run's first w:t text. move steps through a text run first, then to the next run
 * at offset 0, then to the head of the next body child. At the last position of the last child, or
 * on any exception in execute, the input comes back unchanged.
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

public class MoveCursorRightCommand implements Command{
	
	private String para;
	private Document doc;

	public MoveCursorRightCommand(String location) {
		this.para = location;
		doc = Dom.getInstance().getDoc();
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
		if (value.length == 3) {
			int wp = Integer.parseInt(value[0]);
			int wr = Integer.parseInt(value[1]);
			int index = Integer.parseInt(value[2]);
			// 判断当前位置的<w:r>元素类型
			NodeList wrList = ((Element)childs.get(wp)).getElementsByTagName("w:r");
			// A paragraph without runs has no offsets to walk, so the cursor jumps to the next
			// child's head or stays put.
			if (wrList.getLength() == 0) { // 空段落
				if (childs.size() > wp + 1) { // 转到下一段
					return (wp + 1)  + "," + 0 + "," + (-1);
				}
				return para;
			}
			Element wrElement = (Element)wrList.item(wr);
			if (!isTextElement(wrElement)) { // 非文字元素
				// A non-text run has offset 0 as its only position, and it is reached from the
				// paragraph head.
				if (index == -1) { // 光标处于段落首部
					s = wp + "," + wr + "," + 0;
				} else if (wrList.getLength() == wr + 1) { // 已为最后一<w:r>
					if (childs.size() > wp + 1) { // 转到下一段
						s = (wp + 1)  + "," + 0 + "," + (-1);	
					} else { // 已是最后一段
						s = wp + "," + wr + "," + index;
					}
				} else { //非最后一<w:r>
					s = wp + "," + (wr + 1) + "," + 0;
				}
				
				
			} else { // 文字元素
				// 判断文字索引是否为<w:r>尾
				Element wtElement = (Element)wrElement.getElementsByTagName("w:t").item(0);
				Text wt = (Text)wtElement.getFirstChild();
				// Example: in a run holding "abcde", "1,0,3" gives "1,0,4"; "1,0,4" is the run
				// tail, so the cursor goes to "1,1,0" if another run follows, or to "2,0,-1" after
				// the last run when a child 2 exists. From -1 a text run moves to offset 0.
				if (wt.getLength() > index + 1) {// 非<w:r>尾索引值
					s = wp + "," + wr + "," + (index + 1);	
				} else { // 当前为<w:r>尾索引
					if (wrList.getLength() == wr + 1) {	// 已为最后一<w:r>
						if (childs.size() > wp + 1) {// 转到下一段
							s = (wp + 1)  + "," + 0 + "," + (-1);		
						} else { // 已是最后一段
							s = wp + "," + wr + "," + index;
						}		
					} else { //转到下一<w:r>
						s = wp + "," + (wr + 1) + "," + 0;
					}
				}
			}
			
		} else {
			s = para;
		}
		return s;
	}
	
	private boolean isTextElement(Element wrElement) {
		NodeList wdList = wrElement.getElementsByTagName("w:t");
		if (wdList == null || wdList.getLength() == 0) {
			return false;
		}
		return true;
	}
	
	
	@Override
	public void unexecute() {
	}

	@Override
	public boolean canUndo() {
		return false;
	}
	

}
