/*
 * Parses the raw bytes of a textbox's client-textbox record into child atoms, then reads and edits
 * the text they hold. The readers go through getTextRecords, which returns either the wrapper's
 * own children or, when the first child is an outline text reference, the matching records kept in
 * the Document reached through the PowerPoint singleton. setText is the editing path: it rebuilds
 * the character array and re-encodes it into the byte or char atom, swapping a byte atom for a
 * char atom once a wide character appears. It then keeps the spec-info run length in step and
 * returns the updated "para,run,char" index. The wrapper's children must be non-empty before the
 * reading and editing methods run, because they inspect the first child.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.OutlineTextRefAtom;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.atom.record.TextAtom;
import com.lanrobex.ppt03.atom.record.TextBytesAtom;
import com.lanrobex.ppt03.atom.record.TextCharsAtom;
import com.lanrobex.ppt03.atom.record.TextHeaderAtom;
import com.lanrobex.ppt03.atom.record.TextSpecInfoAtom;
import com.lanrobex.ppt03.atom.record.TextStyleAtom;
import com.lanrobex.ppt03.atom.service.StyleTextPropAtomService;
import com.lanrobex.ppt03.atom.service.TextAtomService;
import com.lanrobex.ppt03.atom.service.TextBytesAtomService;
import com.lanrobex.ppt03.atom.service.TextCharsAtomService;
import com.lanrobex.ppt03.atom.service.TextSpecInfoAtomService;
import org.apache.poi.util.StringUtil;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.util.RecordAtomUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class EscherTextboxWrapperService extends RecordContainerService {
	/**
	 * Wrapper whose client-textbox bytes initialChildren parses and whose children list the other
	 * methods read and edit in place.
	 */
	private EscherTextboxWrapper txtBox;

	/**
	 * Walks the client-textbox payload as a sequence of records, each an 8-byte header (2-byte
	 * property, 2-byte type, 4-byte length) followed by its body, and replaces the wrapper's
	 * children with the atoms built from them.
	 */
	public void initialChildren() throws IOException {
		ArrayList<Record> children = new ArrayList<Record>();
		byte[] data = txtBox.getMsofbtClientTextbox().getData();
		RecordInputStream ris = new RecordInputStream(data);
		int bytesRemaining = data.length;
		// Fewer than 8 bytes left cannot hold a header, so any trailing bytes are ignored.
		while (bytesRemaining >= 8) {
			Record record = new Record();
			record.setProperty(ris.readShort());
			record.setType(ris.readShort());
			record.setLength(ris.readInt());
			// A negative length, or one running past the remaining payload, stops parsing and
			// keeps the records read so far; e.g. with 20 bytes left, a length of 16 exceeds the
			// 12 available after the header.
			if (record.getLength() < 0
					|| record.getLength() > bytesRemaining - 8) {
				break;
			}
			// Counts the whole record, header included, against the remaining bytes.
			bytesRemaining -= (record.getLength() + 8);
			// Rewinds over the 8 header bytes just read so getRecordAtom reads the record from its
			// start.
			ris.offset -= 8;
			if (record.getType() == TextBytesAtom.TYPE) {
				System.out.println("for debug in EsTBXWrapperService");
			}
			// Replaces the header-only record with the typed atom RecordAtomUtil builds for this
			// type.
			record = RecordAtomUtil.getRecordAtom(record.getType(), ris);
			children.add(record);
		}
		txtBox.setChildren(children);
	}

	/**
	 * Scans for a type-3999 record (the type getHeaderAtom casts to TextHeaderAtom) and decodes
	 * the record right after it when that is a char or byte atom; with several headers the last
	 * decoded one wins, and an empty string comes back when none match.
	 */
	public String getText(Integer sheetId) throws IOException {
		String text = "";
		ArrayList<Record> recordList = getTextRecords(sheetId);
		// Stops one short of the end so that i + 1 is always a valid index.
		for (int i = 0; i + 1 < recordList.size(); i++) {
			if (recordList.get(i).getType() == 3999) {
				Record textRecord = recordList.get(i + 1);
				if (textRecord.getType() == TextCharsAtom.TYPE) {
					TextCharsAtomService textService = new TextCharsAtomService();
					textService.setTextCharsAtom((TextCharsAtom) textRecord);
					text = textService.getText();
				} else if (textRecord.getType() == TextBytesAtom.TYPE) {
					TextBytesAtomService textService = new TextBytesAtomService();
					textService.setTextBytesAtom((TextBytesAtom) textRecord);
					text = textService.getText();
				} else if (textRecord.getType() == TextStyleAtom.TYPE) {
				} else {
					textRecord.getType();
				}
			}
		}
		// Vertical-tab characters (0x0B) are returned as carriage returns.
		return text.replace((char) 0x0B, '\r');

	}

	public EscherTextboxWrapper getTxtBox() {
		return txtBox;
	}

	public void setTxtBox(EscherTextboxWrapper txtBox) {
		this.txtBox = txtBox;
	}

	/**
	 * @function:得到同一TextBox中的TextHeaderAtom
	 * @param sheetId
	 * @throws IOException
	 */
	public TextHeaderAtom getHeaderAtom(Integer sheetId) throws IOException {
		// Returns the first type-3999 record cast to TextHeaderAtom, or null when the text records
		// hold none.
		ArrayList<Record> recordList = getTextRecords(sheetId);
		Iterator<Record> iter = recordList.iterator();
		while (iter.hasNext()) {
			Record record = iter.next();
			if (record.getType() == 3999) {
				return (TextHeaderAtom) record;
			}
		}
		return null;
	}

	/**
	 * Returns the first TextBytesAtom or null; setText relies on the null to fall back to the char
	 * atom.
	 */
	public TextBytesAtom getTextBytesAtom(Integer sheetId) throws IOException {
		ArrayList<Record> recordList = getTextRecords(sheetId);
		Iterator<Record> iter = recordList.iterator();
		while (iter.hasNext()) {
			Record record = iter.next();
			if (record.getType() == TextBytesAtom.TYPE) {
				return (TextBytesAtom) record;
			}
		}
		return null;
	}

	/**
	 * Same first-match search as getTextBytesAtom, for the char atom.
	 */
	public TextCharsAtom getTextCharsAtom(Integer sheetId) throws IOException {
		ArrayList<Record> recordList = getTextRecords(sheetId);
		Iterator<Record> iter = recordList.iterator();
		while (iter.hasNext()) {
			Record record = iter.next();
			if (record.getType() == TextCharsAtom.TYPE) {
				return (TextCharsAtom) record;
			}
		}
		return null;
	}

	/**
	 * Same first-match search, for the spec-info atom whose run length setText keeps in step with
	 * the text.
	 */
	public TextSpecInfoAtom getTextSpecInfoAtom(Integer sheetId)throws IOException {
		ArrayList<Record> recordList = getTextRecords(sheetId);
		Iterator<Record> iter = recordList.iterator();
		while (iter.hasNext()) {
			Record record = iter.next();
			if (record.getType() == TextSpecInfoAtom.TYPE) {
				return (TextSpecInfoAtom) record;
			}
		}
		return null;
	}

	/**
	 * Finds the first StyleTextPropAtom and, the first time only, lets StyleTextPropAtomService
	 * lay out its styles over the current text length; the atom's initialized flag stops later
	 * calls from repeating that. An IOException while reading the text yields null, as does having
	 * no such atom.
	 */
	public StyleTextPropAtom getStyleAtom(Integer sheetId) throws IOException {
		ArrayList<Record> textRecords = getTextRecords(sheetId);
		try {
			// Computed before the search because initialStyles is given the character count of the
			// text the styles cover.
			int size = getText(sheetId).length();
			Iterator<Record> iter = textRecords.iterator();
			while (iter.hasNext()) {
				Record record = iter.next();
				if (record.getType() == StyleTextPropAtom.TYPE) {
					StyleTextPropAtomService styleService = new StyleTextPropAtomService();
					styleService
							.setStyleTextPropAtom((StyleTextPropAtom) record);
					if (!((StyleTextPropAtom) record).isInitialized()) {
						styleService.initialStyles(size);
					}
					((StyleTextPropAtom) record).setInitialized(true);
					return (StyleTextPropAtom) record;
				}
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/**
	 * @function:若首个子记录为OutlineTextRefAtom，则从文档中取出该幻灯片对应的文本记录；否则返回文本框自身的子记录
	 * @param sheetId
	 *            文本所在幻灯片的id
	 * @return 文本的子记录
	 * @throws IOException
	 */
	private ArrayList<Record> getTextRecords(Integer sheetId)
			throws IOException {
		ArrayList<Record> recordList = txtBox.getChildren();
		// An empty children list makes get(0) throw IndexOutOfBoundsException, so callers need at
		// least one child.
		if (recordList.get(0).getType() == 3998) {// 文本记录在文档中，按index引用
			OutlineTextRefAtom refAtom = (OutlineTextRefAtom) recordList.get(0);
			// The Document is fetched under the sheet id PowerPoint records for it, and
			// DocumentService picks out this slide's records by sheetId and the reference's index.
			PowerPoint instance = PowerPoint.getInstance();
			Document doc = (Document) instance.getIdRecord().get(
					instance.getSheetIdOfDoc());
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			recordList = docService.getSlideTextRecords(sheetId,
					refAtom.getIndex());
		} //文本还在TextBytes或TextChars记录中
		return recordList;
	}

	/**
	 * Puts a widened TextCharsAtom where the byte atom was: in the local children every
	 * TextBytesAtom slot is overwritten, while referenced text goes to
	 * DocumentService.setSlideTextRecords with false, where buildTextAtom passes true.
	 */
	private void changeTextBytesAtomToCharAtom(TextCharsAtom charAtom,
			Integer sheetId) throws IOException {
		ArrayList<Record> recordList = txtBox.getChildren();
		if (recordList.get(0).getType() != 3998) {
			for (int i = 0; i < recordList.size(); i++) {
				Record record = recordList.get(i);
				if (record.getType() == TextBytesAtom.TYPE) {
					recordList.set(i, charAtom);
				}
			}
			txtBox.setChildren(recordList);
		} else {
			OutlineTextRefAtom refAtom = (OutlineTextRefAtom) recordList.get(0);
			PowerPoint instance = PowerPoint.getInstance();
			Document doc = (Document) instance.getIdRecord().get(
					instance.getSheetIdOfDoc());
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			docService.setSlideTextRecords(sheetId, refAtom.getIndex(),
					charAtom, false);
		}
	}

	/**
	 * @function:为单个字符建立文本内容记录，并插入到TextHeaderAtom之后
	 * @param newText
	 * @param sheetId
	 */
	private void buildTextAtom(char newText, Integer sheetId) {
		// A character above one byte is stored as a 2-byte little-endian TextCharsAtom, any other
		// as a 1-byte TextBytesAtom; e.g. 'A' gives one byte, while a CJK character gives two.
		TextAtom textAtom;
		String text = new String(new char[] { newText });
		byte[] dest;
		if (StringUtil.hasMultibyte(text)) {
			dest = new byte[2];
			StringUtil.putUnicodeLE(text, dest, 0);
			textAtom = new TextCharsAtom();
			textAtom.setProperty((short) 0x0000);
			textAtom.setType(TextCharsAtom.TYPE);
			textAtom.setLength(dest.length);
			textAtom.setContent(dest);
		} else {
			dest = new byte[1];
			StringUtil.putCompressedUnicode(text, dest, 0);
			textAtom = new TextBytesAtom();
			textAtom.setProperty((short) 0x0000);
			textAtom.setType(TextBytesAtom.TYPE);
			textAtom.setLength(dest.length);
			textAtom.setContent(dest);
		}

		ArrayList<Record> recordList = txtBox.getChildren();
		if (recordList.get(0).getType() != 3998) {
			// The new atom goes immediately after each type-3999 record; the loop then steps onto
			// the inserted atom, which is not a header, so each header gets it once.
			for (int i = 0; i < recordList.size(); i++) {
				Record record = recordList.get(i);
				if (record.getType() == 3999) {
					recordList.add(i+1,textAtom); 
					//into TextCharsAtom or TextBytesAtom
				}
			}
			txtBox.setChildren(recordList);
		} else {
			OutlineTextRefAtom refAtom = (OutlineTextRefAtom) recordList.get(0);
			PowerPoint instance = PowerPoint.getInstance();
			Document doc = (Document) instance.getIdRecord().get(
					instance.getSheetIdOfDoc());
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			docService.setSlideTextRecords(sheetId, refAtom.getIndex(),
					textAtom, true);
		}

	}

	/**
	 * @function:得到当前文本属于什么类型的文本
	 * @param sheetId
	 * @return
	 */
	public int getRunType(Integer sheetId) {
		int i = 0;
		try {
			TextHeaderAtom headerAtom = this.getHeaderAtom(sheetId);
			i = headerAtom.getTxType();
		} catch (IOException e) {
			return i;
		}
		return i;
	}
	/**
	 * @function:根据文本本身的定位计算文本的位置（paraPos,runPos,charPos之间的映射）
	 * @param sheetId
	 * @param charStartPos
	 *            文本起始位置
	 * @param preRunLen
	 *            前一run的文本长度
	 * @param index
	 *            文本中所在的位置
	 * @param newText
	 *            要插入的文本
	 * @param delete
	 *            true为删除，false为插入
	 * @throws IOException
	 */
	public String setText(Integer sheetId,int charStartPos, int preRunLen, String index,char newText, boolean delete)
			throws IOException {
		// The index holds three comma-separated integers, paragraph, run and character position,
		// parsed in that order; fewer than three parts throws.
		String[] pos = index.split(",");
		int paraIndex = Integer.parseInt(pos[0]);
		int runIndex = Integer.parseInt(pos[1]);
		int textIndex = Integer.parseInt(pos[2]);
		// Keeps the incoming character position for the run-boundary test after the edit.
		int backup = textIndex;
		boolean firstPos = false;
		int nextPos = 0;
		byte[] dest = new byte[0];
		char[] charArray = null;
		boolean isUnicode = false;// 是否为TextCharsAtom
		String newIndex;

		if (!delete)// 删除操作不可能刚好在＋1的位置（-1的情况不存在）
		{
			// On insert, -1 becomes 0; when the run is also the first one (runIndex 0), firstPos
			// makes the character go before that position instead of after it.
			if (textIndex == -1) {
				if (runIndex == 0) {
					firstPos = true;// 在段落开始处插入文本（记录位置在charLen 和 IndentLevel之间）
				}
				textIndex++;
			}
		}
		// The byte atom is preferred; only when none exists is the char atom used, and isUnicode
		// is set even if that lookup also returns null.
		TextAtom textAtom = this.getTextBytesAtom(sheetId);// 得到字节文本内容子记录
		if (textAtom == null) {
			textAtom = this.getTextCharsAtom(sheetId);// 得到字符文本内容子记录
			isUnicode = true;
		}
		
		// 在空文本记录中　插入
		if ((textAtom == null) && (!delete)) {
			buildTextAtom(newText, sheetId);

			TextSpecInfoAtom specAtom = this.getTextSpecInfoAtom(sheetId);
			TextSpecInfoAtomService specAtomService = new TextSpecInfoAtomService();
			specAtomService.setTextSpecInfoAtom(specAtom);
			if (specAtom != null) {
				if (2 != specAtomService.getCharactersCovered()) { 
					specAtomService.resetSPIRun(2);
				}
			}
			
			if (newText != '\r'){
				newIndex = new String(Integer.toString(paraIndex) + ","+ "0,0");
			} else {
				newIndex = new String(Integer.toString(paraIndex + 1) + ","+ "-1,-1");
			}
			return newIndex;
		} 
		else {
			if (textAtom != null) {
				TextAtomService textService = (TextAtomService) RecordAtomUtil.getRecordAtomService(textAtom);
				char[] tmpCharArray = textService.getText().toCharArray();
				// The new array is one shorter for a delete and one longer for an insert.
				if (delete)// 删除
				{
					charArray = new char[tmpCharArray.length - 1];
				} else// 插入
				{
					charArray = new char[tmpCharArray.length + 1];
				}
				int j = 0;
				if (!delete)// 插入操作
				{
					// Into empty text the character becomes the only one; textIndex drops by one
					// here and rises by one below, so it ends unchanged.
					if (tmpCharArray.length == 0) {
						charArray[0] = newText;
						textIndex--;
						nextPos = 1;
					} else {
						// The absolute position p is charStartPos + textIndex; unless it equals
						// the length, the new character goes right after tmpCharArray[p], or
						// before it when firstPos. E.g. "abc" with p 1 gives "abXc" and nextPos 2;
						// with firstPos and p 0 it gives "Xabc" and nextPos 0.
						if ((charStartPos + textIndex) != tmpCharArray.length) {
							for (int i = 0; i < tmpCharArray.length; i++) {
								if (i == charStartPos + textIndex) {
									if (firstPos) {
										charArray[j++] = newText;
										charArray[j++] = tmpCharArray[i];
										nextPos = i;
										textIndex--;
									} else {
										charArray[j++] = tmpCharArray[i];
										charArray[j++] = newText;
										nextPos = i + 1;
									}
								} else {
									charArray[j++] = tmpCharArray[i];
								}
							}
						} else {
							// When p equals the length the character is appended, e.g. "abc" with
							// p 3 gives "abcX" and nextPos 4.
							System.arraycopy(tmpCharArray, 0, charArray, 0,
									tmpCharArray.length);
							charArray[charArray.length - 1] = newText;
							nextPos = charArray.length;
						}
					}
				} else {// 删除操作
					// The character at p is left out, e.g. "abcd" with p 2 gives "abd".
					for (int i = 0; i < tmpCharArray.length; i++) {
						if (i == (charStartPos + textIndex)) {
							if ((j + 1) <= i) {
								charArray[j++] = tmpCharArray[++i];
								nextPos = i;
							}
						} else {
							// When p matches no position, the final character finds the shorter
							// array full and is dropped, with its index kept in nextPos.
							if (j >= charArray.length) {
								nextPos = i;
								if (textIndex == 1) {
									textIndex--;
								}
							} else {
								charArray[j++] = tmpCharArray[i];
							}
						}
					}
				}
				String text = new String(charArray);
				// 根据新的文本衍生child中的textbody
				dest = new byte[charArray.length];

				// A byte atom stays a byte atom while every character fits in one byte; otherwise
				// the text is re-encoded as UTF-16LE into a new TextCharsAtom keeping the old
				// property, which then replaces the byte atom through
				// changeTextBytesAtomToCharAtom.
				if (isUnicode == false)// 原来是字节内容字串
				{
					if (!StringUtil.hasMultibyte(text))// 无双重表示加入，还是字节
					{
						StringUtil.putCompressedUnicode(text, dest, 0);
						textAtom.setContent(dest);
					} else// 原来单字节，新输入双字节
					{
						dest = new byte[charArray.length * 2];
						StringUtil.putUnicodeLE(text, dest, 0);
						short property = textAtom.getProperty();
						int length = dest.length;
						textAtom = new TextCharsAtom();
						textAtom.setProperty(property);
						textAtom.setType(TextCharsAtom.TYPE);
						textAtom.setLength(length);
						textAtom.setContent(dest);
						changeTextBytesAtomToCharAtom((TextCharsAtom) textAtom,
								sheetId);
					}
				} else {// 原来是双字节内容字串
					// Char atoms are rewritten as UTF-16LE, two bytes per character.
					if (textAtom.getType() == TextCharsAtom.TYPE) {
						dest = new byte[charArray.length * 2];
						StringUtil.putUnicodeLE(text, dest, 0);
						textAtom.setContent(dest);
					}
				}
				// The character position moves one past an inserted character, or one back after a
				// delete.
				if (delete) {
					textIndex--;
				} else {
					textIndex++;
				}
				pos[2] = Integer.toString(textIndex);// 更新index

				TextSpecInfoAtom specAtom = this.getTextSpecInfoAtom(sheetId);
				TextSpecInfoAtomService specAtomService = new TextSpecInfoAtomService();
				specAtomService.setTextSpecInfoAtom(specAtom);
				if (specAtom != null) {
					// The spec-info run is kept at one more than the text length, e.g. 6 for 5
					// characters, so it is reset whenever that count differs.
					if ((text.length() + 1) != specAtomService.getCharactersCovered()) {
						System.out.println(text.length()+"rest text length Line321In estbxwrapSVS"
										+ "text in specAtom :"+ specAtomService.getCharactersCovered());
						
						specAtomService.resetSPIRun(text.length() + 1);
					}
				}
			}
			// A delete that lands at absolute position -1 returns a paragraph-start index:
			// "0,-1,-1" when no bytes were produced or the first remaining character is '\r', else
			// "0,0,-1".
			if ((delete) && ((textIndex + charStartPos) == -1)) {
				if (dest.length == 0) {
					newIndex = new String("0,-1,-1");
				} else {
					if (charArray[0]!= '\r') {
						newIndex = new String("0,0,-1");
					} else {
						newIndex = new String("0,-1,-1");
					}
				}
			} else {
				// A delete that ends before the run (textIndex -2, or -1 when it began at 0) moves
				// to the previous run with preRunLen - 1 as its last position, e.g. preRunLen 4
				// gives char 3; with no previous run (preRunLen -1) in a later paragraph, null is
				// returned.
				if ((delete) && ((textIndex == -2)|| ((textIndex == -1) && (backup == 0)))) {
					if (preRunLen != -1) {
						pos[1] = Integer.toString(runIndex - 1);
						pos[2] = Integer.toString(preRunLen - 1);//长度的定位总比位置的定位多１
					} else {//段首
						if (paraIndex > 0) {
							return null;
						}
					}
				}
				// Clamping below -1 lets the paragraph-start test that follows still match.
				if ((delete) && (textIndex < -1)) {
					textIndex = -1;
				}
				// Deleting to the front of the first run gives run -1, the paragraph-start marker.
				if ((delete) && (textIndex == -1) && (runIndex == 0)) {
					pos[1] = "-1";//段首
				}
		
				// An inserted carriage return moves the index to the next paragraph: run -1 when
				// the break is at the end or just before another '\r', otherwise run 0, and char
				// -1 in both cases.
				if (!delete && (newText == '\r')) {// 插入换行符时，索引移到下一段
					pos[0] = Integer.toString(paraIndex + 1);
					if((nextPos == charArray.length) || (charArray[nextPos] == '\r')){ 
						//插在末尾或者下一个字符为\r
						pos[1] = "-1";
					} else {
						pos[1] = "0";
					}
					pos[2] = "-1";
				}
				newIndex = new String();
				// Rejoins the possibly updated parts with commas, e.g. {"0","2","5"} becomes
				// "0,2,5".
				for (int i = 0; i < pos.length; i++) {
					if (i == (pos.length - 1)) {
						newIndex += pos[i];
					} else {
						newIndex += pos[i] + ",";
					}
				}
			}
		}
		return newIndex;
	}
}
