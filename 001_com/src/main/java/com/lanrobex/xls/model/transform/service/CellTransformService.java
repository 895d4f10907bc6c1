/*
 * Turns the parsed records behind one worksheet cell, or behind a run of cells, into CellTransform
 * objects that carry the value, its display text and the cell's formatting. A caller first runs
 * one of the transformCell overloads. Each looks up the record that a ColumnCoordinate points at
 * inside its parent Block, and resolves the cell's XF entry from the GlobalBook taken from the
 * WorkBookXLS singleton. setFormat then reads the current cellTransform and fills in alignment,
 * colours, font, rich-text runs and number format from the XF, FONT and FORMAT lists. Formula
 * cells can switch the whole workbook to non-editable and mark STRING records in their block as
 * used.
 */
package com.lanrobex.xls.model.transform.service;

import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.formula.paser.TokenPaser;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.ColumnCoordinate;
import com.lanrobex.xls.model.GlobalBook;
import com.lanrobex.xls.model.RowCoordinate;
import com.lanrobex.xls.model.SharedString;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.XfInformation;
import com.lanrobex.xls.model.retransform.Util;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.record.atom.BLANK;
import com.lanrobex.xls.record.atom.BOOLERR;
import com.lanrobex.xls.record.atom.FONT;
import com.lanrobex.xls.record.atom.FORMAT;
import com.lanrobex.xls.record.atom.FORMULA;
import com.lanrobex.xls.record.atom.LABELSST;
import com.lanrobex.xls.record.atom.MULBLANK;
import com.lanrobex.xls.record.atom.MULRK;
import com.lanrobex.xls.record.atom.NUMBER;
import com.lanrobex.xls.record.atom.RK;
import com.lanrobex.xls.record.atom.STRING;
import com.lanrobex.xls.record.atom.XF;
import com.lanrobex.xls.record.service.FORMULAService;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 所有对单元格的操作均在此类中实现
 * 包括 
 * 1.单元格数据赋值
 * 2.字体赋值
 * 3.单元格文字格式赋值
 * 4.单元格数字格式赋值
 * 在对两个Record进行操作时,采用的都是RecordInputStream依次读取的方法
 */

public class CellTransformService {
	/** 存放一个单元格的内容 */
	private CellTransform cellTransform;
	
	/** 存放多个单元格的内容 */
	private ArrayList<CellTransform> cellTransforms;
	
	/** 用于获取一些需要全局变量信息 */
	private GlobalBook globalBook;
	
	/**
	 * The GlobalBook is fetched once here, so every later XF, font, format and shared-string
	 * lookup uses the book that was current when this service was built.
	 */
	public CellTransformService() {
		this.globalBook = WorkBookXLS.getInstance().getGlobalBook();
	}
	
	
	/**
	 * Expands a multi-cell record into one CellTransform per column and stores them in
	 * cellTransforms, replacing any earlier list. After the loop, cellTransform holds the last
	 * cell built, so a following setFormat call formats only that one.
	 */
	public void transformCell(short[] columnNumber, ColumnCoordinate columnCoordinate) throws IOException {
		this.cellTransforms = new ArrayList<CellTransform>();
		ArrayList<XfInformation> xfInformations = this.globalBook.getXfInformations();
		// The column range is inclusive at both ends: {2, 4} gives 4 - 2 + 1 = 3 iterations, for
		// columns 2, 3 and 4.
		for(int i = 0; i < (columnNumber[1] - columnNumber[0] + 1); i++) {
			this.cellTransform = new CellTransform();
			this.cellTransform.setColumnNumber(columnNumber[0] + i);
			this.cellTransform.setCellType(columnCoordinate.getType());
			RowCoordinate rowCoordinate = columnCoordinate.getParentRowCoordinate();
			Block block = rowCoordinate.getParentBlock();
			switch(this.cellTransform.getCellType()) {
				// 0xBD entries come from the MULRK list and are relabelled with 0x27E, the code
				// the single-cell overload uses for RK cells, so later formatting treats them
				// alike.
				case 0xBD:
					this.cellTransform.setCellType(0x27e);
					int mulRkIndex = columnCoordinate.getIndexToDataType();
					MULRK tmpMulRk = block.getMulrks().get(mulRkIndex);
					RecordInputStream ris = new RecordInputStream(tmpMulRk.getRgrkrec());
					// Each MULRK entry is 6 bytes, a 2-byte XF index followed by a 4-byte RK
					// value. Entry i therefore starts at i * 6; the third cell (i = 2) starts 12
					// bytes in.
					ris.offset += i * (2 + 4);
					int mulRkXfIndex = ris.readShort();
					this.cellTransform.setXfInformation(getElement(xfInformations, mulRkXfIndex));
					this.cellTransform.setNumberValue(resolveRkNumber(ris.readInt()));
					break;
				case 0xBE:
					// 0xBE entries come from the MULBLANK list and are relabelled 0x201, the
					// single BLANK code. Their data is an array of 2-byte XF indexes, one per
					// column.
					this.cellTransform.setCellType(0X201);
					int mulBlankIndex = columnCoordinate.getIndexToDataType();
					MULBLANK tmpMulBlank = block.getMulblanks().get(mulBlankIndex);
					ris = new RecordInputStream(tmpMulBlank.getRgixfe());
					ris.offset += i * 2;
					int mulBlankXfIndex = ris.readShort();
					this.cellTransform.setXfInformation(getElement(xfInformations, mulBlankXfIndex));
					break;
			}
			// A type other than 0xBD or 0xBE still gets a list entry, but with only its column
			// number and type set.
			this.cellTransforms.add(this.cellTransform);
		}
	}
	
	/**
	 * Fills cellTransform for one cell by switching on the record type held in the coordinate.
	 * Types not listed leave only the column number and type set.
	 */
	public void transformCell(int columnNumber, ColumnCoordinate columnCoordinate) throws IOException {
		
		this.cellTransform = new CellTransform();
		this.cellTransform.setColumnNumber(columnNumber);
		this.cellTransform.setCellType(columnCoordinate.getType());
		ArrayList<XfInformation> xfInformations = globalBook.getXfInformations();
		RowCoordinate rowCoordinate = columnCoordinate.getParentRowCoordinate();
		Block block = rowCoordinate.getParentBlock();
		switch(this.cellTransform.getCellType()) {
			case 0x0203://数字类型
				int numberIndex = columnCoordinate.getIndexToDataType();
				NUMBER tmpNumber = block.getNumbers().get(numberIndex);
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpNumber.getIxfe()));
				// NUMBER stores the value as 8 raw bytes; resolveDoubleNumber rebuilds the double
				// from them.
				this.cellTransform.setNumberValue(resolveDoubleNumber(tmpNumber.getNum()));
				break;
			case 0x06://公式类型
				int formulaIndex = columnCoordinate.getIndexToDataType();
				FORMULA tmpFormula = block.getFormulas().get(formulaIndex);
				// The service is given the formula so convertTokenToString can turn its parsed
				// token bytes back into expression text.
				FORMULAService tmpFormulaService = new FORMULAService();
				tmpFormulaService.setFormula(tmpFormula);
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpFormula.getXFIndex()));
				this.cellTransform.setTokenValue(tmpFormula.getTokens());
				try {
					this.cellTransform.setResolveTokenValue(tmpFormulaService.convertTokenToString());//将Tokens转换为表达式
				} catch (NullPointerException e) {
					this.cellTransform.setResolveTokenValue("#ERROR!");
				}
				boolean editable = checkEditable(this.cellTransform.getResolveTokenValue(), tmpFormula.getTokens());//判断是否能被修改
				// This only ever clears the workbook-wide flag. One unconvertible formula makes
				// the whole workbook non-editable, and nothing here sets it back to true.
				if(!editable) {
					WorkBookXLS.getInstance().setEditable(false);
				}
				
				// When bytes 6 and 7 of the 8-byte result are both 0xFF, the result is not a
				// number and byte 0 gives its kind. Any other pattern is read as a double.
				if((tmpFormula.getValue()[6] & 0xFF) == 0xFF && (tmpFormula.getValue()[7] & 0xFF) == 0xFF) {//公式结果:非数字值
					WorkBookXLS.getInstance().setEditable(false);//不能被修改
					// The result type byte selects boolean, error or empty text. Any other value
					// is read as a string.
					if(tmpFormula.getValue()[0] == 0x01) {//a boolean value
						if(tmpFormula.getValue()[2] == 0X00) {
							this.cellTransform.setShowFormulaValue("FALSE");
						}
						else {
							this.cellTransform.setShowFormulaValue("TRUE");
						}
					}
					else if(tmpFormula.getValue()[0] == 0x02) {//an error value
						switch (tmpFormula.getValue()[2]) {
							case 0:
								this.cellTransform.setShowFormulaValue("#NULL!");
								break;
							case 0X07:
								this.cellTransform.setShowFormulaValue("#DIV/0!");
								break;
							case 0x0F:
								this.cellTransform.setShowFormulaValue("#VALUE!");
								break;
							case 0x17:
								this.cellTransform.setShowFormulaValue("#REF!");
								break;
							case 0X1D:
								this.cellTransform.setShowFormulaValue("#NAME?");
								break;
							case  0X24:
								this.cellTransform.setShowFormulaValue("#NUM!");
								break;
							case  0X2A:
								this.cellTransform.setShowFormulaValue("#N/A");
								break;
							// Any error code not listed falls back to "#ERROR!".
							default:
								this.cellTransform.setShowFormulaValue("#ERROR!");
								break;
						}
					}
					else if(tmpFormula.getValue()[0] == 0x03) {//an empty string value
						this.cellTransform.setShowFormulaValue("");
					}
					else {//a string value:必须注意此处的STRING的初始化
						// Each string result takes the first STRING record in the block that is
						// not yet marked used. Formula cells must therefore be transformed in the
						// order their STRING records appear, and transforming the same cell twice
						// takes the next record. If every record is used, the list lookup throws
						// IndexOutOfBoundsException.
						int formulaStringValueCount = 0;
						while(block.getStrings().get(formulaStringValueCount).isUsed() == true) {
							formulaStringValueCount++;
						}
						block.getStrings().get(formulaStringValueCount).setUsed(true);//本次赋值的String即被使用，以后不能再被使用
						String formulaStringValue = StaticFunctionsAndHashMaps.resolveUnicodeString(block.getStrings().get(formulaStringValueCount).getUnicode());
						this.cellTransform.setShowFormulaValue(formulaStringValue);
						// The STRING index is kept on the cell so the record it consumed can be
						// found again later.
						this.cellTransform.setIndexOfFormulaString(formulaStringValueCount);
					}
				}
				else {//公式结果:数字值
					// The numeric result is shown through Double.toString, so 2 appears as "2.0".
					Double tmpDouble = new Double(resolveDoubleNumber(tmpFormula.getValue()));
					this.cellTransform.setShowFormulaValue(tmpDouble.toString());
				}
				break;
			case 0x27E://RK数字类型
				int rkIndex = columnCoordinate.getIndexToDataType();
				RK tmpRk = block.getRks().get(rkIndex);
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpRk.getIxfe()));
				// RK packs a number into 4 bytes; resolveRkNumber unpacks it.
				this.cellTransform.setNumberValue(resolveRkNumber(tmpRk.getNum()));
				break;
			case 0xFd://字符串类型
				int labelsstIndex = columnCoordinate.getIndexToDataType();
				LABELSST tmpLabelsst = block.getLabelssts().get(labelsstIndex);
				ArrayList<SharedString> tmpSstStrings = this.globalBook.getSharedStrings();
				int sstIndex = tmpLabelsst.getIsst();
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpLabelsst.getIxfe()));
				// The shared-string index is kept alongside the text, and the rich-run list is
				// copied across. A non-empty run list later makes setFontFormat split the text
				// into styled runs.
				this.cellTransform.setStringIndex(sstIndex);
				SharedString tmpSharedString = getElement(tmpSstStrings, sstIndex);
				this.cellTransform.setStringValue(tmpSharedString.getString());
				this.cellTransform.setRichInformation(tmpSharedString.getIntegers());
				break;
			case 0x201://BLANK
				int blankIndex = columnCoordinate.getIndexToDataType();
				BLANK tmpBlank = block.getBlanks().get(blankIndex);
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpBlank.getXFIndex()));
				break;
			case 0x205://BOOLERR
				int boolerrIndex = columnCoordinate.getIndexToDataType();
				BOOLERR tmpBoolerr = block.getBoolerrs().get(boolerrIndex);
				this.cellTransform.setXfInformation(getElement(xfInformations, tmpBoolerr.getXFIndex()));
				// When type2 is 0 the cell holds a boolean, and only a value of 1 counts as true.
				// Otherwise the value is an error code.
				if(tmpBoolerr.getType2() == 0) {
					this.cellTransform.setBoolOrError(true);
					if(tmpBoolerr.getValue() == 1){
						this.cellTransform.setBoolValue(true);
					}
					else {
						this.cellTransform.setBoolValue(false);
					}
				}
				else {
					this.cellTransform.setBoolOrError(false);
					switch(tmpBoolerr.getValue()) {
					case 0:
						this.cellTransform.setErrorValue("#NULL!");
						break;
					case 0X07:
						this.cellTransform.setErrorValue("#DIV/0!");
						break;
					case 0X0F:
						this.cellTransform.setErrorValue("#VALUE!");
						break;
					case 0X17:
						this.cellTransform.setErrorValue("#REF!");
						break;
					case 0X1D:
						this.cellTransform.setErrorValue("#NAME?");
						break;
					case 0X24:
						this.cellTransform.setErrorValue("#NUM!");
						break;
					case 0X2A:
						this.cellTransform.setErrorValue("#N/A");
						break;
					default:
						// Unknown error codes show as "#N/A" here, not "#ERROR!" as in the formula
						// branch.
						this.cellTransform.setErrorValue("#N/A");
						break;
					}
				}	
				break;
			}//end switch
	}//end function
	
	/**
	 * A bounds-checked list lookup. A null list, or an index below 0 or at least the size, becomes
	 * an IOException naming the index, so bad record indexes surface as read errors.
	 */
	private static <T> T getElement(ArrayList<T> list, int index) throws IOException {
		if(list == null || index < 0 || index >= list.size()) {
			throw new IOException("Record index out of range: " + index);
		}
		return list.get(index);
	}
	
	/**
	 * Limits offset to the range [lower, length]: clampOffset(15, 3, 11) gives 11 and
	 * clampOffset(1, 3, 11) gives 3. If lower is above length, lower wins.
	 */
	private static int clampOffset(int offset, int lower, int length) {
		return Math.max(lower, Math.min(offset, length));
	}
	
	/**
	 * 检查单元格内容是否能被修改
	 * 如果Expression2Tokens,然后Tokens2Expression相互转换后得是同一个Expression，则能被修改，并输出true。
	 * @param
	 * 			Expression  单元格内部的内容	
	 * 			Tokens      byte流
	 * @return
	 * 			true   单元格的内容能被修改
	 * 			false  单元格的内容不能被修改
	 * @throws IOException 
	 */
	private boolean checkEditable(String expression, byte[] token) throws IOException {

		if(token == null) {
			return false;
		}
		if(expression == null) {
			return false;
		}
		
		/* 删除所有空格 */
		expression = deleteBlank(expression);
		
		// Editable means the space-free text survives a parse to tokens and back unchanged. A null
		// at either step counts as not editable. The token bytes passed in are only checked for
		// null.
		byte[] token2 = TokenPaser.Expression2Tokens(expression);
		if(token2 == null) {
			return false;
		}
		String expression2 = TokenPaser.Tokens2Expression(token2);
		if(expression2 == null) {
			return false;
		}
		else {
			return expression.equals(expression2) ? true : false;
		}
	}
	
	/**
	 * 删除字符串中的所有空格
	 * @param
	 * 		expression  待删除空格的字符串 
	 * @return
	 * 		删除所有空格的字符串
	 */
	private String deleteBlank(String expression) {
		StringBuffer strBuffer = new StringBuffer ();
		strBuffer.append(expression);
		int index = strBuffer.indexOf(" ");
		// The search restarts at the same index because deleteCharAt shifts later characters left,
		// so "a  b" loses both spaces and becomes "ab".
		while(index != -1) {
			strBuffer.deleteCharAt(index);
			index = strBuffer.indexOf(" ", index);
		}
		return strBuffer.toString();
	}
	
	/**
	 * 将单元格内的内容字符按照格式显示，如加下划线，加粗等
	 * @throws IOException 
	 */
	public void setFormat() throws IOException {
		// Works on cellTransform, so a transformCell call must come first. The steps run in this
		// order: XF alignment and colours, then font (which also builds text runs for SST cells),
		// then number format.
		int indexToXf = this.cellTransform.getXfInformation().getXfIndex();
		XF tmpXf = getElement(globalBook.getXfs(), indexToXf);
		setXfFormat(tmpXf);
		setFontFormat(tmpXf);
		setNumberFormat(tmpXf);
	}
	
	/**
	 * 赋值XF中的对齐方式、背景颜色
	 * @param
	 * 		tmpXf  格式对象
	 */
	private void setXfFormat(XF tmpXf) {
		// The horizontal alignment depends on the cell type as well as the XF, because general
		// alignment is resolved per type in getCellAlign.
		this.cellTransform.getFormatContent().setAlign(getCellAlign(tmpXf, this.cellTransform.getCellType()));
		this.cellTransform.getFormatContent().setVerticalAlign(getVerticalAlign(tmpXf));
		this.cellTransform.getFormatContent().setBackgroundColor(getBackgroundColor(tmpXf));
		this.cellTransform.getNonUiFormat().setPattern(getPattern(tmpXf));
		this.cellTransform.getNonUiFormat().setWrapText(getWrapText(tmpXf));
		this.cellTransform.getNonUiFormat().setVerticalText(getVerticalText(tmpXf));
		this.cellTransform.getNonUiFormat().setIcvBack(getIcvBack(tmpXf));
	}
	
	private byte getIcvBack(XF tmpXf)
	{
		// Bits 7 to 13 of block7 give a colour-map key. block7 = 0x0100 gives (0x0100 & 0x3F80) >>
		// 7 = 2. The RGB found is then mapped back through colorMapBack to a byte.
		Integer rgb = StaticFunctionsAndHashMaps.colorMap.get((tmpXf.getBlock7() & 0x3f80) >> 7);
		return StaticFunctionsAndHashMaps.colorMapBack.get(rgb).byteValue();
	}
	
	private boolean getVerticalText(XF tmpXf)
	{
		// True only when the whole high byte of block2 is 0xFF.
		return ((tmpXf.getBlock2() & 0xFF00) == 0xFF00);
	}
	
	private boolean getWrapText(XF tmpXf)
	{
		// Wrap is bit 3 of block2.
		return ((tmpXf.getBlock2()) & 0x0008) !=0;
	}
	
	private byte getPattern(XF tmpXf)
	{
		// Bits 26 to 30 of block6; the unsigned shift keeps the result in 0 to 31.
		return (byte)((tmpXf.getBlock6() & 0x7c000000)>>>26);		
	}
	/**
	 * 获取XF中的字体信息，返回FONT对象
	 * @param
	 * 			tmpXf  格式对象
	 * @throws IOException 
	 */
	private void setFontFormat(XF tmpXf) throws IOException {
		int indexToFont = 0;
		// When bit 0x0800 of block3 is clear, the font comes from the parent XF, whose index is
		// bits 4 to 15 of block1. block1 = 0x0025 gives parent 2.
		if((tmpXf.getBlock3() & 0x0800) == 0) {//从父XF继承字体
			tmpXf = getElement(globalBook.getXfs(), (tmpXf.getBlock1() & 0xFFF0) >>> 4);
			indexToFont = tmpXf.getIfnt();
		}
		else {//使用自身的字体
			indexToFont = tmpXf.getIfnt();
		}
		// Font indexes of 4 and above are shifted down by one before the list lookup, so index 5
		// reads list entry 4.
		if(indexToFont >= 4) {
			 indexToFont--;
		}
		FONT tmpFont = getElement(globalBook.getFonts(), indexToFont);
		this.cellTransform.getFormatContent().setFontName(getFontName(tmpFont));
		this.cellTransform.getFormatContent().setFontSize(getFontSize(tmpFont));
		this.cellTransform.getFormatContent().setBold(getFontBold(tmpFont));
		this.cellTransform.getFormatContent().setItalic(getFontItalic(tmpFont));
		this.cellTransform.getFormatContent().setUnderlined(getFontUnderline(tmpFont));
		this.cellTransform.getFormatContent().setFontColor(getFontColor(tmpFont));
		// Only SST string cells (0xFD) get text runs. A non-empty rich list yields several styled
		// runs; otherwise the whole text becomes one unstyled run.
		if(this.cellTransform.getCellType() == 0xFD) {
			if(this.cellTransform.getRichInformation().size() != 0) {
				setResolvedSstString();
			}
			else {
				setSingleTextRun();
			}
		}
	}
	
	private void setSingleTextRun() {
		ArrayList<TextWR> textWRs = new ArrayList<TextWR>();
		textWRs.add(new TextWR(this.cellTransform.getStringValue()));
		this.cellTransform.setTextRws(textWRs);
	}
	
	private void setResolvedSstString() throws IOException {
		ArrayList<Integer> fontIndex = new ArrayList<Integer>();
		ArrayList<String> splitedStrings = splitString(fontIndex);
		setTextWR(fontIndex, splitedStrings);
	}
	
	private void setTextWR(ArrayList<Integer> fontIndex, ArrayList<String> splitedStrings) throws IOException {
		ArrayList<FONT> fonts = this.globalBook.getFonts();
		ArrayList<TextWR> textWRs = new ArrayList<TextWR>();
		// The first piece is added without styles, so it shows in the cell's own font set above.
		// Styles are added only from the second piece on.
		TextWR tmpTextWr = new TextWR(splitedStrings.get(0));
		textWRs.add(tmpTextWr);
		for(int i = 1; i < fontIndex.size(); i++) {
			tmpTextWr = new TextWR(splitedStrings.get(i));
			int currentFontIndex = fontIndex.get(i);
			// Here only indexes above 4 are shifted down, so 5 reads entry 4 and 4 reads entry 4.
			if(currentFontIndex >4) {
				 currentFontIndex--;
			}
			FONT tmpFont = getElement(fonts, currentFontIndex);
			tmpTextWr.appendStyle(TextWR.StyleType.FontName, getFontName(tmpFont));
			tmpTextWr.appendStyle(TextWR.StyleType.FontSize, getFontSize(tmpFont));
			tmpTextWr.appendStyle(TextWR.StyleType.Bold, getFontBold(tmpFont));
			tmpTextWr.appendStyle(TextWR.StyleType.Italic, getFontItalic(tmpFont));
			tmpTextWr.appendStyle(TextWR.StyleType.Underlined, getFontUnderline(tmpFont));
			tmpTextWr.appendStyle(TextWR.StyleType.Color, getFontColor(tmpFont));
			textWRs.add(tmpTextWr);
		}
		this.cellTransform.setTextRws(textWRs);
	}
	
	/**
	 * Splits the string at each run start and fills fontIndex in step with the pieces. For "Hello
	 * World" with runs (start 3, font 5) and (start 8, font 6), the pieces are "Hel", "lo Wo" and
	 * "rld", and fontIndex is [0, 5, 6].
	 */
	private ArrayList<String> splitString(ArrayList<Integer> fontIndex) {
		ArrayList<String> splitedStrings= new ArrayList<String>();
		ArrayList<Integer> tmpRichInformation = this.cellTransform.getRichInformation();
		ArrayList<Integer> tmpRichStringBeginIndex = getRichStringBeginIndex(tmpRichInformation);
		int stringLength = this.cellTransform.getStringValue().length();
		int beginIndex = 0;
		int endIndex = 0;
		// Starts are clamped into the string, and each start is kept no lower than the one before,
		// so substring never gets a reversed or out-of-range span.
		endIndex = clampOffset(tmpRichStringBeginIndex.get(0), 0, stringLength);
		splitedStrings.add(this.cellTransform.getStringValue().substring(beginIndex, endIndex));
		// Index 0 marks the leading piece, which setTextWR leaves unstyled.
		fontIndex.add(0);//0号字体与Default样式是同时存在的
		for(int i = 0; i < tmpRichInformation.size(); i++) {				
			beginIndex = clampOffset(tmpRichStringBeginIndex.get(i), beginIndex, stringLength);
			if(i + 1 < tmpRichInformation.size()) {
				endIndex = clampOffset(tmpRichStringBeginIndex.get(i + 1), beginIndex, stringLength);
				splitedStrings.add(this.cellTransform.getStringValue().substring(beginIndex, endIndex));
				// Each rich entry packs the font index in its high 16 bits.
				fontIndex.add((tmpRichInformation.get(i)) >>> 16);
			}
			else {
				splitedStrings.add(this.cellTransform.getStringValue().substring(beginIndex));
				fontIndex.add((tmpRichInformation.get(i)) >>> 16);
			}
		}
		return splitedStrings;
	}
	
	private ArrayList<Integer> getRichStringBeginIndex(ArrayList<Integer> tmpRichInformation) {
		ArrayList<Integer> richBegins = new ArrayList<Integer>();
		for(int i = 0; i < tmpRichInformation.size(); i++) {
			// The low 16 bits of each entry are the character position where that run begins.
			richBegins.add(tmpRichInformation.get(i) % (256 * 256));
		}
		return richBegins;
	}
	
	/**
	 * 获取XF中的数字格式信息，返回FORMAT对象
	 * @param 
	 * 			tmpXf  格式对象
	 * @throws IOException 
	 */
	private void setNumberFormat(XF tmpXf) throws IOException {
		
		int indexToFormat = 0;
		
		
		// As with fonts, bit 0x0400 of block3 clear means the format index comes from the parent
		// XF, found in bits 4 to 15 of block1.
		if((tmpXf.getBlock3() & 0x0400) == 0) {
			tmpXf = getElement(globalBook.getXfs(), (tmpXf.getBlock1() & 0xFFF0) >>> 4);
			indexToFormat = tmpXf.getIfmt();
		}
		else {
			indexToFormat = tmpXf.getIfmt();
		}
		
		FORMAT tmpFormat = new FORMAT();
		boolean formatFound = false;
		// A linear search for a FORMAT record whose index matches; the first match wins.
		for(int countFormat = 0; countFormat < globalBook.getFormats().size(); countFormat++) {
			FORMAT formatToCheck = globalBook.getFormats().get(countFormat);
			if(formatToCheck.getIndex() == indexToFormat) {
				tmpFormat = globalBook.getFormats().get(countFormat);
				formatFound = true;
				break;
			}
		}
		if(formatFound) {
			this.cellTransform.getFormatContent().setFormatCode(StaticFunctionsAndHashMaps.resolveUnicodeString(tmpFormat.getStr()));//自定义的Format
		}
		else {
			// Without a matching FORMAT record, the built-in map is used. If the index is also
			// missing from that map, the format code is null.
			this.cellTransform.getFormatContent().setFormatCode(getNumericalFormat(indexToFormat));//没有自定义Format，使用内置的数字格式
		}
		
	}
	
	/**
	 * 获取XF中的背景颜色，返回颜色值
	 * @param tmpXf  格式对象
	 * @return
	 */
	private Integer getBackgroundColor(XF tmpXf) {
		Integer integer;
		// Pattern bits 26 to 30 of block6 decide the colour source: the low 7 bits of block7 when
		// a pattern is set, otherwise colour-map key 1.
		if((tmpXf.getBlock6() & 0x7c000000) != 0) {//有填充图案
			integer = StaticFunctionsAndHashMaps.colorMap.get(tmpXf.getBlock7() & 0x7F);
		}
		else {//没有填充图案，使用白色
			Integer whiteColor = 1;
			integer = StaticFunctionsAndHashMaps.colorMap.get(whiteColor);
		}
		return integer;
	}
	
	/**
	 * 获取XF中的文字竖向对齐方式,(上、中、下，靠下)
	 * @param tmpXf
	 * @return
	 */
	private int getVerticalAlign(XF tmpXf) {
		int i;
		// Bits 4 to 6 of block2 give the vertical alignment: 0x00 gives 0, 0x10 gives 1, and every
		// other value, e.g. 0x20 or 0x30, gives 2.
		switch(tmpXf.getBlock2() & 0x70) {
			case 0x00:
				i = 0;
				break;
			case 0x10:
				i = 1;
				break;
			case 0x20:
				i = 2;
				break;
			case 0x30:{
					i = 2;
				}
				break;
			default:
				i = 2;
				break;
		}
		return i;
	}
	
	/**
	 * 获取XF中的文字横向对齐方式
	 * @param tmpXf
	 * @return
	 */
	private int getCellAlign(XF tmpXf, int cellType) {
		int i;
		// The low 3 bits of block2 give the horizontal alignment. Only value 0 depends on the cell
		// type: numbers (0x203, 0x27E) give 2, BOOLERR (0x205) gives 1, everything else 0.
		switch((tmpXf.getBlock2() & 0x07)) {
			case 0x00:
				if(cellType == 0x203 || cellType == 0X27E) {
					i = 2;
				}
				else if(cellType == 0X205) {
					i = 1;
				}
				else {
					i = 0;
				}
				break;//一般状态下
			case 0x01:
				i = 0;//靠左边
				break;
			case 0x02:
				i = 1;//居中
				break;
			case 0x03:
				i = 2;//靠右边
				break;
			case 0x04:
				i = 0;//填充
				break;
			case 0x05:
				i = 0;//两边对齐
				break;
			case 0x06:
				i = 0;//跨列居中
				break;
			default:
				i = 0;
				break;
		}
		return i;
	}
	
	/**
	 * 将数字的显示格式进行输出显示：如数字、日期等
	 * @param
	 * @return
	 */
	private String getNumericalFormat(Integer integer) {
		return StaticFunctionsAndHashMaps.numericalFormatMap.get(integer);
	}
	
	private boolean getFontUnderline(FONT tmpFont) {
		return (tmpFont.getUndType() != 0x00);
	}
	
	private Integer getFontColor(FONT tmpFont) {
		Integer tmpInteger = (int)tmpFont.getColorIndex();
		// 0x7FFF is passed through unchanged, and any index outside 0 to 81 is replaced by 0x7FFF
		// before the colour-map lookup.
		if(tmpInteger != 0X7FFF) {//不为Automatic则需要自行设置
			if(tmpInteger > 81 || tmpInteger < 0)
				tmpInteger = 0X7FFF;//更改为默认
		}
		return StaticFunctionsAndHashMaps.colorMap.get(tmpInteger);
	}
	
	private boolean getFontBold(FONT tmpFont) {
		// Weights of 700 and up count as bold; 400 does not.
		return (tmpFont.getWeight() >= 700);
	}
	
	private boolean getFontItalic(FONT tmpFont) {
		// Italic is bit 1 of the option flags.
		return ((tmpFont.getOflag() & 0x0002) == 0x0002);
	}
	
	private String getFontName(FONT tmpFont) throws IOException {
		byte[] fontNameUnicodeBytes = Util.getFontNameUnicodeBytes(tmpFont);//取得Font Name的unicode
		return StaticFunctionsAndHashMaps.resolveUnicodeString(fontNameUnicodeBytes);
	}
	
	private int getFontSize(FONT tmpFont) {
		// Height is in twentieths of a point, and integer division truncates: 220 gives 11, and
		// 230 also gives 11.
		return tmpFont.getHeight()/20;
	}

	/**
	 * 解析NUMBER中的或者FORMULA中的Number
	 * @param
	 * @return
	 */
	private double resolveDoubleNumber(byte[] b) {
		//防止丢失精度
		long result = b[0] & 0xFFL;
		// Builds a little-endian long. Each mask clears the high bits that sign extension sets
		// when a negative byte is cast to long. The final byte needs no mask because shifting by
		// 56 leaves nothing above it.
		result = (result | (long) b[1] << 8) & 0xFFFFL;
		result = (result | (long) b[2] << 16) & 0xFFFFFFL;
		result = (result | (long) b[3] << 24) & 0xFFFFFFFFL;
		result = (result | (long) b[4] << 32) & 0xFFFFFFFFFFL;
		result = (result | (long) b[5] << 40) & 0xFFFFFFFFFFFFL;
		result = (result | (long) b[6] << 48) & 0xFFFFFFFFFFFFFFL;
		// The assembled bits are read as an IEEE 754 double.
		return Double.longBitsToDouble(result | (long) b[7] << 56);
	}
	
	/**
	 * 解析RK中的Number
	 * @param
	 * @return
	 */
	private double resolveRkNumber(int num) {
		double tmpRkNumber;
		// Bit 1 set means the top 30 bits are a signed integer, so num = 402 gives 402 >> 2 = 100.
		// Otherwise they are the top 30 bits of a double whose low 32 bits are zero.
		if((num & 0x02) != 0)
			tmpRkNumber = (num >> 2);
		else
			tmpRkNumber = Double.longBitsToDouble((long)(num &~3) << 32);//高30位为double的高位
		// Bit 0 set divides by 100, so num = 403 gives 100 / 100 = 1.0.
		if((num & 1) != 0)
			tmpRkNumber = tmpRkNumber / 100.0;
		return tmpRkNumber;
	}

	/**
	 * Holds the list built by the multi-column overload; it stays null until that overload has
	 * run.
	 */
	public ArrayList<CellTransform> getCellTransforms() {
		return cellTransforms;
	}

	public void setCellTransforms(ArrayList<CellTransform> cellTransforms) {
		this.cellTransforms = cellTransforms;
	}

	public CellTransform getCellTransform() {
		return cellTransform;
	}

	public void setCellTransform(CellTransform cellTransform) {
		this.cellTransform = cellTransform;
	}
}
