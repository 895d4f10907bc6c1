/*
 * Models one paragraph: an ordered run list, a fixed EndRun marker that is not in that list,
 * list-numbering state, alignment and first-line indent. Runs know their paragraph through addRun,
 * and the paragraph finds its place through its parent document, which Document.addBlock sets.
 * Neighbouring paragraphs, run indices and location paths are found by indexOf on those lists, so
 * the back-references must be set before they are used.
 */
package com.lanrobex.edit.word.rendering.entity;

import com.lanrobex.edit.word.rendering.WordConstants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 表示Word文档中的段落的实体类。一个段落由一系列的Run组成。是正文block的实现类。
 */
public class Paragraph implements Block {

	/**
	 * 表示多级项目符号所处的层级（如几级列表）
	 */
	private int listLevel = 0;

	/** 有序列表的序号 */
	private int listNumber = 0;

	/**
	 * 是否是有序列表:
	 * <p>
	 * True 代表是有序的，即那种标上数字序号的
	 * <p>
	 * False是无序的
	 */
	private boolean ordered = false;

	/**
	 * 段落末尾的CP索引。
	 * */
	private int endCp;

	/**
	 * 所有的run对象
	 */
	private ArrayList<Run> runs = new ArrayList<Run>();

	/**
	 * One EndRun per paragraph, created with it; it stands for the position after the last run.
	 */
	private EndRun endRun = new EndRun();

	private Alignment alignment = Alignment.LEFT;

	private int firstLineIndent = WordConstants.DEFAULT_FIRST_LINE_INDENT;

	/**
	 * Set by Document.addBlock; getIndex, getLocationParams and the neighbour lookups dereference
	 * it.
	 */
	private Document parentDocument;

	/**
	 * 段落的对齐方式.
	 */
	public enum Alignment {
		LEFT, CENTER, RIGHT
	}

	/**
	 * 获取该段落末尾的CP索引。
	 * 
	 * @return 该段落末尾的CP索引。
	 */
	public int getEndCp() {
		return endCp;
	}

	/**
	 * 设置该段落末尾的CP索引。
	 * 
	 * @param endCp
	 *            段落末尾的CP索引。
	 */
	public void setEndCp(int endCp) {
		this.endCp = endCp;
	}

	/**
	 * 获得段落的级别
	 * 
	 * @return int 级别
	 */
	public int getListLevel() {
		return listLevel;
	}

	public void setListLevel(int listLevel) {
		this.listLevel = listLevel;
	}

	/**
	 * 获得有序列表的序号
	 * 
	 * @return int 序号
	 */
	public int getListNumber() {
		return listNumber;
	}

	public void setListNumber(int listNumber) {
		this.listNumber = listNumber;
	}

	/**
	 * 返回该段落是不是有序列表
	 * 
	 * @return true false
	 */
	public boolean isOrdered() {
		return ordered;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	/**
	 * 获得段落中的所有的Run对象。
	 * 
	 * @return runs 段落中的所有的Run对象
	 */
	public ArrayList<Run> getAllRuns() {
		return runs;
	}

	/**
	 * Sets the back-reference so the run's index, neighbours and location path work; removeRun
	 * does not clear it.
	 */
	public void addRun(Run run) {
		run.setParentParagraph(this);
		runs.add(run);
	}

	public void removeRun(Run run) {
		runs.remove(run);
	}

	/**
	 * 获得指定索引处的Run对象。
	 * 
	 * @param index
	 * @return Run类型的对象
	 */
	public Run runAt(int index) {
		return runs.get(index);
	}

	/** 获得该段落最后一个Run对象，如果返回null，说明此段中没有Run对象。 */
	public Run getLastRun() {
		return runs.size() > 0 ? runs.get(runs.size() - 1) : null;
	}

	/**
	 * 获取该段落中的Run的个数。
	 * 
	 * @return 段落中的Run的个数
	 */
	public int getRunCount() {
		return runs.size();
	}

	/**
	 * 获得EndRun对象，EndRun实际上是一个空的Run对象。
	 * 
	 * @return
	 */
	public EndRun getEndRun() {
		return endRun;
	}

	/**
	 * 这个段落中是否有Run对象。
	 * 
	 * @return 若段落中含有Run，则返回false，否则返回true。
	 */
	public boolean isEmpty() {
		return runs.isEmpty();
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	/**
	 * 获得段落的首行缩进量.
	 * 
	 * @return 段落首行的缩进量.
	 */
	public int getFirstLineIndent() {
		return firstLineIndent;
	}

	/**
	 * 设置段落首行的缩进量.
	 * 
	 * @param indent
	 *            段落首行的缩进量.
	 */
	public void setFirstLineIndent(int indent) {
		// Zero is allowed; only negative indents are rejected.
		if (indent < 0) {
			throw new IllegalArgumentException("段落首行缩进量不能为负值.");
		}
		this.firstLineIndent = indent;
	}

	/**
	 * 获得前一个段落对象
	 * 
	 * @return Paragraph对象
	 */
	public Paragraph getPreviousParagraph() {
		return (Paragraph) parentDocument.blockAt(getIndex() - 1);
	}

	/**
	 * 获得下一个段落对象
	 * 
	 * @return {@link Paragraph}对象，如果没有下一个段落，则返回null.
	 */
	public Paragraph getNextParagraph() {
		// Skips forward over tables in the same document to the next paragraph, and returns null
		// when there is none; paragraphs inside a table's cells are not visited.
		Paragraph result = null;
		int index = getIndex();
		int count = parentDocument.getBlockCount();
		if (count > index + 1) {
			Block block = parentDocument.blockAt(index + 1);
			if (block instanceof Paragraph) {
				result = (Paragraph) block;
			} else {
				do {
					index = block.getParentDocument().indexOf(block);
					if (index >= count - 1) {
						return null;
					}
					block = parentDocument.blockAt(index + 1);
				} while (!(block instanceof Paragraph));
				result = (Paragraph) block;
			}
		}
		return result;
	}

	/**
	 * 获得段落的对齐方式.
	 * 
	 * @return 段落的对齐方式.
	 */
	public Alignment getAlignment() {
		return alignment;
	}

	/**
	 * 获得段落各个Run的迭代器。
	 * 
	 * @return Run的迭代器。
	 */
	public Iterator<Run> runIterator() {
		return runs.iterator();
	}

	@Override
	public Document getParentDocument() {
		return parentDocument;
	}

	@Override
	public void setParentDocument(Document document) {
		this.parentDocument = document;
	}

	@Override
	public String toString() {
		String result = "Paragraph[";
		for (Run run : runs) {
			result += "\t" + run;
		}
		result += "]";
		return result;
	}

	/** 判断传入的run是否是段落中最后一个。 */
	public boolean isLastRun(Run run) {
		// Compares by identity, so an equal but different run object is not the last run; an empty
		// paragraph gives false.
		return runs.size() > 0 ? runs.get(runs.size() - 1) == run : false;
	}

	/**
	 * 返回这个run在段中的索引。请注意这个方法调用挺浪费时间的，应该少用。
	 * 
	 * @param run
	 * @return int index
	 */
	public int indexOf(Run run) {
		return runs.indexOf(run);
	}

	/**
	 * 获得指定Run对象的前一个Run对象，现在没有用。
	 * */
	@SuppressWarnings("unused")
	private Run getRunBefore(Run run) {
		Run result = null;
		int pos = runs.indexOf(run);
		if (pos != 0 && pos >= 0) {
			Run tempRun = runs.get(pos - 1);
			result = tempRun;
		}
		return result;
	}

	/**
	 * 获得指定Run对象的后一个Run对象，现在没有用。
	 * */
	@SuppressWarnings("unused")
	private Run getRunAfter(Run run) {
		Run result = null;
		int pos = runs.indexOf(run);
		if (pos != runs.size() - 1 && pos >= 0) {
			Run tempRun = runs.get(pos + 1);
			result = tempRun;
		}
		return result;
	}

	/**
	 * 将需要构造的Run对象插入现有的一个Run对象之前。
	 */
	public void insertRunBefore(Run run, Run insert) {
		// Nothing is inserted when run is not in this paragraph; unlike addRun, insert's parent
		// paragraph is left unchanged.
		int pos = runs.indexOf(run);
		if (pos >= 0) {
			runs.add(pos, insert);
		}
	}

	/**
	 * 将需要构造的Run对象插入现有的一个Run对象之后。
	 */
	public void insertRunAfter(Run run, Run insert) {
		// Same lookup as insertRunBefore; inserting after the last run appends at the end.
		int pos = runs.indexOf(run);
		if (pos >= 0) {
			runs.add(pos + 1, insert);
		}
	}

	/**
	 * 获得该段落在本级块结构中的索引。
	 * 
	 * @return
	 */
	public int getIndex() {
		return getParentDocument().indexOf(this);
	}

	/**
	 * 获得该段落的路径参数。
	 * 
	 * @return
	 */
	@Override
	public String getLocationParams() {
		// Top-level paragraphs give just their block index, e.g. "4"; inside a cell the cell's
		// path is prefixed, e.g. "1,0,2,4" for paragraph 4 in cell 2 of row 0 of table 1.
		TableCell parentCell = parentDocument.getParentCell();

		return parentCell == null ? "" + getIndex()
				: parentCell.getLocationParams() + "," + getIndex();
	}

	/** 内部类，表示段落结构中最后一个Run对象 */
	public class EndRun implements Run {

		/**
		 * EndRun always answers for the enclosing paragraph: setParentParagraph is ignored, its
		 * length is 0, and its index is the -1 that Document.getRunByLocationParams maps back to
		 * getEndRun.
		 */
		@Override
		public Paragraph getParentParagraph() {
			return Paragraph.this;
		}

		@Override
		public void setParentParagraph(Paragraph parentParagraph) {
			// Do nothing.
		}

		@Override
		public Run getPreviousRun() {
			return Paragraph.this.getLastRun();
		}

		@Override
		public Run getSubsequentRun() {
			return null;
		}

		@Override
		public int getLength() {
			return 0;
		}

		@Override
		public String getLocationParams() {
			return Paragraph.this.getLocationParams() + "," + getIndex();
		}

		@Override
		public int getIndex() {
			return -1;
		}
	}
	/** 调整段落的首行缩进和段落中run的大小 */
	@Override
	public void adjustAfterZoom(double zoom){
		// Scales the indent with truncation, e.g. 28 at zoom 1.5 becomes 42 and 5 at 0.5 becomes
		// 2; runs other than TextRun and ImageRun are left as they are.
		firstLineIndent = (int) (firstLineIndent * zoom);
		for (int i = 0; i < this.runs.size(); i++) {
			Run temp = this.runs.get(i);
			if (temp instanceof TextRun) { // 如果是文本,则调整字号
				((TextRun) temp).adjustAfterZoom(zoom);
			} else if(temp instanceof ImageRun){
				((ImageRun) temp).adjustAfterZoom(zoom);
			}
		}
	}
}
