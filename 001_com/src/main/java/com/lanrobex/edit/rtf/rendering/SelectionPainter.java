/*
 * Keeps a text selection as two cursor positions, the anchor set first and the focus set later,
 * then paints it on a canvas and pulls the selected text out of the editor's document. The handles
 * stay in the order they were set. The ordered getters use isBefore to hand back the ends in
 * document order, comparing block, then element, then char offset. draw paints both carets and
 * fills the span between them using the layout's line bounds. getSelectedText turns the ordered
 * ends into "block,element,offset" strings, which extractText parses back to walk paragraphs and
 * text entities. setAnchor must come before draw, and setFocus must also come before the string
 * position getters, because these read the handles without null checks.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;

import com.lanrobex.edit.rtf.rendering.entity.Document;
import com.lanrobex.edit.rtf.rendering.entity.DocumentNode;
import com.lanrobex.edit.rtf.rendering.entity.Element;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.TextEntity;

public class SelectionPainter {

	/**
	 * Anchor and focus, kept in the order they were set rather than document order; each is a new
	 * CursorPosition built by setAnchor or setFocus.
	 */
	private CursorPosition startHandle = null;
	private CursorPosition endHandle = null;
	/**
	 * Only setAnchor sets this to true and only clear resets it; setFocus leaves it unchanged.
	 */
	private boolean active = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Built once in the constructor: an AvoidXfermode keyed to white in TARGET mode, applied only
	 * to the highlight fill.
	 */
	private final Xfermode xfermode;
	private EditorView layout;

	public SelectionPainter(EditorView layout) {
		this.layout = layout;
		xfermode = new AvoidXfermode(Color.WHITE, 255, AvoidXfermode.Mode.TARGET);
	}
	
	/**
	 * Returns the handle that comes first in the document. If there is no focus, or both handles
	 * are equal, it returns the anchor or the focus respectively; e.g. anchor 2,0,5 and focus
	 * 1,3,0 gives the focus.
	 */
	public CursorPosition getStartHandle() {
		if (endHandle != null && !isBefore(startHandle, endHandle))
			return endHandle;
		else
			return startHandle;
	}

	/**
	 * Mirror of getStartHandle; with no focus set it returns null.
	 */
	public CursorPosition getEndHandle() {
		if (endHandle != null && !isBefore(startHandle, endHandle))
			return startHandle;
		else
			return endHandle;
	}

	public CursorPosition getAnchor() {
		return startHandle;
	}
	
	public CursorPosition getFocus() {
		return endHandle;
	}
	
	public void draw(Canvas canvas) {
		// The paint is shared between calls, and the previous draw left it with the highlight
		// colour and xfermode, so both are reset before the carets are painted.
		this.paint.setColor(Color.BLACK);
		this.paint.setXfermode(null);
		CursorPosition cp1 = startHandle;
		CursorPosition cp2 = endHandle;
		// Swap so cp1 is the earlier position in the document and cp2 the later one.
		if (cp2 != null && !isBefore(cp1, cp2)) {
			CursorPosition tmp = cp1;
			cp1 = cp2;
			cp2 = tmp;
		}
		Rect r1 = cp1.getBounds();
		canvas.drawRect(r1, paint);
		// The start caret gets two 5 by 2 pixel ticks at its top and bottom pointing right; the
		// end caret's ticks below point left.
		canvas.drawRect(r1.right, r1.top, r1.right + 5, r1.top + 2, paint);
		canvas.drawRect(r1.right, r1.bottom - 2, r1.right + 5, r1.bottom, paint);
		if (cp2 != null) {
			Rect r2 = cp2.getBounds();
			canvas.drawRect(r2, paint);
			canvas.drawRect(r2.left - 5, r2.top, r2.left, r2.top + 2, paint);
			canvas.drawRect(r2.left - 5, r2.bottom - 2, r2.left, r2.bottom,
					paint);
			// Carets count as being on the same line when their bounds share a vertical centre.
			int row1 = r1.centerY();
			int row2 = r2.centerY();

			paint.setColor(Color.rgb(168, 205, 241));
			paint.setXfermode(this.xfermode);
			// 选区主要有三种可能的情况:
			if (row1 == row2) {
				// 1、单行选区.
				Rect r = new Rect(r1.left, r1.top, r2.right, r2.bottom);
				canvas.drawRect(r, paint);
			} else if (row1 < row2) {
				// 2、多行选区.
				int row1Index = layout.lineIndexAt(row1);
				int row2Index = layout.lineIndexAt(row2);
				Rect[] rects = layout.lineBounds;
				Rect row1Rect = new Rect(r1.left, r1.top,
						rects[row1Index].right, rects[row1Index].bottom);
				canvas.drawRect(row1Rect, paint);
				for (int i = row1Index + 1; i < row2Index; i++)
					canvas.drawRect(rects[i], paint);
				Rect row2Rect = new Rect(rects[row2Index].left,
						rects[row2Index].top, r2.right, r2.bottom);
				canvas.drawRect(row2Rect, paint);
			} else {
				// 3、不正选区, 未定义.
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	//返回是否拥有焦点和锚点
	public boolean isComplete() {
		return active && startHandle != null && endHandle != null;
	}

	/**
	 * Copies block, element and offset into a fresh position and marks the selection active. Any
	 * earlier focus is kept until setFocus or clear is called.
	 */
	public void setAnchor(CursorPosition a) {
		this.startHandle = new CursorPosition();
		this.startHandle.setPosition(a.getBlockIndex(), a.getElementIndex(), a.getCharOffset());
		this.startHandle.setBounds(a.getBounds());
		active = true;
	}

	public void setFocus(CursorPosition f) {
		this.endHandle = new CursorPosition();
		this.endHandle.setPosition(f.getBlockIndex(), f.getElementIndex(), f.getCharOffset());
		this.endHandle.setBounds(f.getBounds());
	}
	
	public void clear() {
		startHandle = null;
		endHandle = null;
		active = false;
	}

	/**
	 * Needs both handles set; when they are equal the focus string is returned.
	 */
	public String getStartPosition() {
		if (isBefore(startHandle, endHandle)) {
			return getAnchorPosition();
		} else {
			return getFocusPosition();
		}
	}
	
	public String getEndPosition() {
		if (isBefore(startHandle, endHandle)) {
			return getFocusPosition();
		} else {
			return getAnchorPosition();
		}
	}
	
	/**
	 * Format is "block,element,offset", e.g. "3,1,7", which is the form extractText splits on
	 * commas.
	 */
	public String getAnchorPosition() {
		return startHandle.getBlockIndex() + "," + startHandle.getElementIndex() + "," + startHandle.getCharOffset();
	}
	
	public String getFocusPosition() {
		return endHandle.getBlockIndex() + "," + endHandle.getElementIndex() + "," + endHandle.getCharOffset();
	}

	public String getSelectedText() {
		if (isComplete())
			return extractText(layout.document, getStartPosition(), getEndPosition());
		else
			return "";
	}

	/**
	 * Returns "" unless both strings split into exactly three numbers. Text starts at offset1 + 1
	 * and runs through offset2 inclusive; e.g. one element "abcdef" with offsets 1 and 4 gives
	 * substring(2, 5) = "cde".
	 */
	private String extractText(Document doc, String start, String end) {
		String[] s = start.split(",");
		String[] e = end.split(",");
		String text = "";
		if(s.length == 3 && e.length == 3)
		{
		int blockIndex1 = Integer.parseInt(s[0]);
		int blockIndex2 = Integer.parseInt(e[0]);
		int elementIndex1 = Integer.parseInt(s[1]);
		int elementIndex2 = Integer.parseInt(e[1]);
		int offset1 = Integer.parseInt(s[2]);
		int offset2 = Integer.parseInt(e[2]);

		// Blocks that are not paragraphs, or are empty, add nothing, and paragraph texts are
		// joined with nothing between them.
		if (blockIndex1 != blockIndex2) {
			// 1、首尾段落不是同一段落, 需要在三个段落块中提取,
			// 第一个段落从开始字符至段落结束,
			// 中间段落全部提取
			// 最后一个段落从开始至结束字符
			DocumentNode block1 = doc.getBlock(blockIndex1);
			if (block1 instanceof Paragraph && !((Paragraph) block1).isEmpty()) {
				Element e11 = ((Paragraph) block1).getElement(elementIndex1);
				if (e11 instanceof TextEntity) {
					text += ((TextEntity) e11).getText().substring(offset1 + 1);
				}
				for (int i = elementIndex1 + 1; i < ((Paragraph) block1)
						.getElementCount(); i++) {
					Element e12 = ((Paragraph) block1).getElement(i);
					if (e12 instanceof TextEntity) {
						text += ((TextEntity) e12).getText();
					}
				}
			}
			for (int i = blockIndex1 + 1; i < blockIndex2; i++) {
				DocumentNode block2 = doc.getBlock(i);
				if (block2 instanceof Paragraph
						&& !((Paragraph) block2).isEmpty()) {
					for (int j = 0; j < ((Paragraph) block2).getElementCount(); j++) {
						Element e2 = ((Paragraph) block2).getElement(j);
						if (e2 instanceof TextEntity) {
							text += ((TextEntity) e2).getText();
						}
					}
				}
			}
			DocumentNode block3 = doc.getBlock(blockIndex2);
			if (block3 instanceof Paragraph && !((Paragraph) block3).isEmpty()) {
				// Elements before the end element are taken whole; only the end element is cut at
				// offset2.
				for (int i = 0; i < elementIndex2; i++) {
					Element e30 = ((Paragraph) block3).getElement(i);
					if (e30 instanceof TextEntity)
						text += ((TextEntity) e30).getText();
				}
				Element e31 = ((Paragraph) block3).getElement(elementIndex2);
				if (e31 instanceof TextEntity) {
					text += ((TextEntity) e31).getText()
							.substring(0, offset2 + 1);
				}
			}
		} else {
			// 2、首尾段落是同一段落
			DocumentNode block = doc.getBlock(blockIndex1);
			if (block instanceof Paragraph && !((Paragraph) block).isEmpty()) {
				if (elementIndex1 != elementIndex2) {
					// 第一个元素, 从首偏移位置开始至最后,
					// 中间元素全部
					// 最后元素, 从开始至尾偏移
					Element e11 = ((Paragraph) block).getElement(elementIndex1);
					if (e11 instanceof TextEntity) {
						text += ((TextEntity) e11).getText()
								.substring(offset1 + 1);
					}
					for (int i = elementIndex1 + 1; i < elementIndex2; i++) {
						Element e12 = ((Paragraph) block).getElement(i);
						if (e12 instanceof TextEntity) {
							text += ((TextEntity) e12).getText();
						}
					}
					Element e13 = ((Paragraph) block).getElement(elementIndex2);
					if (e13 instanceof TextEntity) {
						text += ((TextEntity) e13).getText()
								.substring(0, offset2 + 1);
					}
				} else {
					// 首尾文本元素是同一元素,
					// 由开始偏移位置至结束偏移位置
					Element e11 = ((Paragraph) block).getElement(elementIndex1);
					if (e11 instanceof TextEntity) {
						text += ((TextEntity) e11).getText()
								.substring(offset1 + 1, offset2 + 1);
					}
				}
			}
		}
		}
		return text;
	}

	/**
	 * Strict comparison in order of block, then element, then char offset, so equal positions give
	 * false; e.g. (1,2,9) against (1,3,0) is true because element 2 < 3.
	 */
	private boolean isBefore(CursorPosition pos1, CursorPosition pos2) {
		return (pos1.getBlockIndex() < pos2.getBlockIndex())
				|| ((pos1.getBlockIndex() == pos2.getBlockIndex()) && ((pos1.getElementIndex() < pos2
						.getElementIndex()) || (pos1.getElementIndex() == pos2.getElementIndex())
						&& (pos1.getCharOffset() < pos2.getCharOffset())));
	}

}
