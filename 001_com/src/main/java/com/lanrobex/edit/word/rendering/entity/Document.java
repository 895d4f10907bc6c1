/*
 * Holds the ordered blocks of the body or of one table cell's content, plus a separate flat run
 * list that addRuns appends to. Location strings built by Paragraph, Table, TableRow and TableCell
 * are comma-separated indices, and getRunByLocationParams walks them back down: table index, row,
 * cell, then the same format inside that cell's document, ending in paragraph index and run index.
 * Zoom is passed down block by block.
 */
package com.lanrobex.edit.word.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 表示Word文档的正文。一个正文含有多个段落或者表格。相当于Word文档中body元素。 一个表格的每个单元格都有它自己的Document，
 * 并且一个Document含有多个段落或者表格。
 */
public class Document {

	/** 所有段落的列表。 */
	private final ArrayList<Block> blocks = new ArrayList<Block>();

	/** 该document的所有的Run */
	private final ArrayList<Run> runs = new ArrayList<Run>();

	/**
	 * Null for the top-level body; Paragraph and Table treat a null parent cell as the root when
	 * building location paths.
	 */
	private TableCell parentCell;

	public Document(TableCell parentCell) {
		this.parentCell = parentCell;
	}

	public ArrayList<Run> getRuns() {
		return runs;
	}

	public void addRuns(ArrayList<Run> paraRuns) {
		this.runs.addAll(paraRuns);
	}

	public TableCell getParentCell() {
		return parentCell;
	}

	public void setParentCell(TableCell parentCell) {
		this.parentCell = parentCell;
	}

	public int getBlockCount() {
		return blocks.size();
	}

	/**
	 * Sets the back-reference before adding, so the block's getIndex and getLocationParams resolve
	 * against this document.
	 */
	public void addBlock(Block block) {
		block.setParentDocument(this);
		blocks.add(block);
	}

	/**
	 * 获得某一个块的索引
	 * 
	 * @param block
	 * @return
	 */
	public int indexOf(Block block) {
		return blocks.indexOf(block);
	}

	/** 获得某一个位置处的块 */
	public Block blockAt(int index) {
		return blocks.get(index);
	}

	public void removeBlock(Block block) {
		blocks.remove(block);
	}

	public Iterator<Block> blockIterator() {
		return blocks.iterator();
	}

	/**
	 * Returns null when the paragraph is first, is not in this document, or follows a table.
	 */
	public Paragraph getParagraphBefore(Paragraph paragraph) {
		Paragraph result = null;
		int pos = blocks.indexOf(paragraph);
		if (pos != 0 && pos >= 0) {
			Block block = blocks.get(pos - 1);
			if (block instanceof Paragraph) {
				result = (Paragraph) block;
			} else {
				return null;
			}
		}
		return result;
	}

	/**
	 * 根据locationParams获得指向位置的run。
	 * 
	 * @param locationParams
	 * @return Run
	 */
	public Run getRunByLocationParams(String locationParams) {
		// Example "2,0,1,0,3": it has more than three parts, so block 2 is taken as a table, then
		// row 0 and cell 1, and "0,3" is resolved in that cell's document as paragraph 0, run 3.
		String[] paramList = locationParams.split(",");
		if (paramList.length > 3) { // 目标位置在表格单元格中，下钻到单元格
			Table table = (Table) blocks.get(Integer.valueOf(paramList[0]));
			TableRow row = table.rowAt(Integer.valueOf(paramList[1]));
			TableCell cell = row.cellAt(Integer.valueOf(paramList[2]));
			Document doc = cell.getDocument();

			// Rejoins the remaining parts with commas so the cell's document can parse them the
			// same way.
			String subLocationParams = paramList[3];
			for (int i = 4; i < paramList.length; i++) {
				subLocationParams = String.format("%s%s%s", subLocationParams,
						",", paramList[i]);
			}

			return doc.getRunByLocationParams(subLocationParams);
		} else {
			int index = Integer.valueOf(paramList[0]);
			Block block = blocks.get(index);

			if (block instanceof Paragraph) {
				index = Integer.valueOf(paramList[1]);
				// 段落的EndRun的索引用-1表示，而Paragraph的runAt()方法不接受-1
				return index == -1 ? ((Paragraph) block).getEndRun()
						: ((Paragraph) block).runAt(index);
			} else {
				String subLocationParams = paramList[3];
				for (int i = 4; i < paramList.length; i++) {
					subLocationParams = String.format("%s%s%s",
							subLocationParams, ",", paramList[i]);
				}

				Table table = (Table) block;
				TableRow row = table.rowAt(Integer.valueOf(paramList[1]));
				TableCell cell = row.cellAt(Integer.valueOf(paramList[2]));
				Document doc = cell.getDocument();
				return doc.getRunByLocationParams(subLocationParams);
			}
		}
	}

	/**
	 * For a leading table, descends into the first cell of its first row, recursively; an empty
	 * document yields null.
	 */
	public Paragraph getFirstParagraph() {
		Block block = null;
		Paragraph result = null;
		Iterator<Block> iterator = blocks.iterator();
		if (iterator.hasNext()) {
			block = iterator.next();

			if (block instanceof Paragraph) {
				result = (Paragraph) block;
			} else {
				result = ((Table) block).rowAt(0).cellAt(0).getDocument()
						.getFirstParagraph();
			}
		}

		return result;
	}

	@Override
	public String toString() {
		String result = "Document{\r\n";
		for (Block block : blocks) {
			result += "\t" + block + "\r\n";
		}
		result += "}";
		return result;
	}

	/**
	 * The single-line form, used by TableCell, drops the line breaks; passing true gives the same
	 * text as toString().
	 */
	public String toString(boolean multipleLine) {
		String result;
		if (!multipleLine) {
			result = "Document{";
			for (Block block : blocks) {
				result += "\t" + block;
			}
			result += "}";
		} else {
			result = toString();
		}
		return result;
	}

	public void adjustAfterZoom(double zoom) {
		for (int i = 0; i < blocks.size(); i++) {
			blocks.get(i).adjustAfterZoom(zoom);
		}
	}
}
