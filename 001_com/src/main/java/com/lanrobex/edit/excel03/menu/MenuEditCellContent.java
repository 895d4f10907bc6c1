/*
 * Edits the text of one spreadsheet cell, named by the "cellIndex" extra, and writes the result
 * back through AreaEdit when the user confirms. If the cell already holds non-empty string text, a
 * TextWatcher copies each edit into that value's list of text runs (TextWR) and records each
 * deletion and insertion in actionList. Both are handed to AreaEdit on save. Other input is saved
 * as a formula when it starts with "=", and otherwise as a number or plain string. Confirming sets
 * result 7 and closes, and cancelling closes with no result.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.CellValue;
import com.lanrobex.edit.excel03.ui.entity.LogicPoint;
import com.lanrobex.edit.excel03.ui.entity.Sheet;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;
import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.edit.excel03.util.CellTypeUtil;
import com.lanrobex.edit.excel03.util.Converter;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.formula.FormulaParser;
import com.lanrobex.xls.edit.AreaEdit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * @ClassName: MenuEditCellContent
 * @Description: edit cell content
 */
public class MenuEditCellContent extends Activity {
	private Cell parentCell;

	private int row = 0; // row index
	private int column = 0; // column index
	private String cellIndex; // C45
	private String cellText;
	private CellValue cellValue;

	/**
	 * Edit log sent to AreaEdit on save, with "D start before," for each deletion and "A start
	 * count," for each insertion. For example, replacing 2 characters at index 3 with one
	 * character appends "D 3 2,A 3 1,".
	 */
	private String actionList = "";

	boolean stringValueFlag  = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.excel_edit_cell_content);
		Intent intent = getIntent();
		if (intent == null) {
			throw new RuntimeException("wrong selected cell");
		}

		cellIndex = intent.getStringExtra("cellIndex");

		Sheet sheet = ((ExcelView)ExcelView03.oliveView).getSheet();

		// Both coordinates are reduced by one to form the row and column used here and again by
		// AreaEdit on save.
		LogicPoint point = Converter.getPointFromHeaderString(cellIndex);
		row = point.y - 1;
		column = point.x - 1;

		parentCell = sheet.getCell(row,column);
		cellValue = parentCell.getCellValue();

		// Only non-empty string values are tracked run by run. The value is replaced by
		// getCloneObject's result so that the watcher edits that object, and if cloning throws,
		// the original value is kept.
		if(cellValue instanceof StringCellValue  && !cellValue.getCellTextValue().equals("")){
			stringValueFlag = true;
			try {
				cellValue = ((StringCellValue)cellValue).getCloneObject();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}else{
			stringValueFlag = false;
		}
		cellText = cellValue.getCellTextValue();

		init();
	}

	private void printStringCellValue(StringCellValue cellValue){
		ArrayList<TextWR> textWRs = cellValue.getTextWRs();
		Log.e("textWRs.size",""+textWRs.size() + " ");
		for(TextWR textWR:textWRs){
			Log.e("textWR:",textWR.getText());
		}
		Log.e("cellValue End","cellValue End");
	}
	
	/*
	 * 这个函数的作用是给出指定字符下标，返回该字符所在的的TextWR的引用。
	 */
	private TextWR getStartTextWR(ArrayList<TextWR> textWRs,int index){
		int numberOfChar = 0;
		TextWR tempTextWR = null;
		for(Iterator<TextWR> iterator = textWRs.iterator() ; iterator.hasNext() && numberOfChar < index ; ){
			tempTextWR = iterator.next();
			numberOfChar += tempTextWR.getText().length();
		}
		return tempTextWR;
	}
	
	/*
	 * 返回字的位置在哪个textWR的哪个位置，不是简单的下标。
	 */
	private int getEditIndexInTextWR(ArrayList<TextWR> textWRs,int index){
		int result = 0;
		int numberOfChar = 0;
		for( Iterator<TextWR> iterator = textWRs.iterator() ; iterator.hasNext() && numberOfChar < index ; ){
			TextWR tempTextWR = iterator.next();
			numberOfChar += tempTextWR.getText().length();
			if(numberOfChar >= index){
				result = tempTextWR.getText().length() - (numberOfChar - index + 1);
			}
		}
		
		return result;
	}

	/*
	 * start - before 之间的所有字都将被删掉。
	 * 底层做的事情，先找到哪个textWR,然后删掉textWR的一部分或者全部。如果到结构清空则删掉。
	 */
	private void deleteCharsInTextWRs( ArrayList<TextWR> textWRs,int start,int before){
		if(before != 0){
			int startIndex = -1;
			int endIndex = -1;
			for( Iterator<TextWR> iterator = textWRs.iterator(); iterator.hasNext() ; ){
				TextWR tempTextWR = iterator.next();
				startIndex = endIndex + 1;
				endIndex = tempTextWR.getText().length() + startIndex - 1;
				if(startIndex >= start && endIndex <= start + before - 1){
					iterator.remove();
				}else if( startIndex >= start && startIndex <= start + before - 1 && endIndex > start + before - 1){
					String oldValue = tempTextWR.getText();
					tempTextWR.setText(oldValue.substring(start + before - startIndex));
				}else if( startIndex < start && endIndex >= start && endIndex <= start + before - 1){
					String oldValue =  tempTextWR.getText();
					tempTextWR.setText(oldValue.substring(0,start - startIndex));
				}else if( startIndex < start && endIndex > start + before - 1){
					String oldValue =  tempTextWR.getText();
					tempTextWR.setText(oldValue.substring(0,start - startIndex) + oldValue.substring(start + before - startIndex));
				}
			}
		}
	}
	
	private TextWatcher watcher = new TextWatcher() {
		private TextWR first_TextWR_removed;
		private boolean is_first_text_run_removed = false;
		/* 
		 * S 是指整个的字符串
		 * start 是 操作的开始的位置下标
		 * before 是选中字的个数 ，如果有对字操作则不为0.
		 * count 是 操作后产生的字的个数，如果有删除，则为0.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Log.d("TAG", "[TextWatcher][onTextChanged]" + s);
			Log.e("[start,before,count]", "[ "+start+","+before+","+count+" ]");
			String newValue = s.subSequence(start, start+count).toString();
			// Skips a change that fills the whole field in one step while the value already has
			// text, as init's setText(cellText) does, so the existing runs are not added a second
			// time.
			if(s.length() == count && before == 0 && !cellValue.getCellTextValue().equals("")){
				
			}else{
				if(stringValueFlag){
					if(before > 0){
						actionList += "D " + start + " " + before + ",";
					}
					if(count > 0  ){	actionList += "A " + start + " " + count + ",";	}
						printStringCellValue( (StringCellValue)cellValue);
						ArrayList<TextWR> textWRs = ((StringCellValue)cellValue).getTextWRs();
						// Taken before the deletion. The run that holds character start-1 lies
						// before the deleted range, so it can be trimmed but never removed.
						TextWR startTextWR = getStartTextWR(textWRs, start);
						deleteCharsInTextWRs(textWRs,start,before);
						// Null means the edit is at position 0 or there are no runs, so the
						// inserted text becomes a new first run bound to this cell.
						if(startTextWR == null){
							TextWR tempTextWR = new TextWR(newValue);
							tempTextWR.setParentCell(parentCell);
							textWRs.add(0, tempTextWR);
							Log.e("path one ", "path one add new textWR");
						}else{
							Log.e("startTextWR",startTextWR.getText());
							// Computed after the deletion, which only touched characters from
							// start on, so the offset of character start-1 is unchanged. The new
							// text goes right after that character: it is appended when that is
							// the run's last character, and otherwise spliced in at index+1.
							int index = getEditIndexInTextWR(textWRs, start);
							String oldValue = startTextWR.getText();
							if(index == oldValue.length() - 1){
								Log.e("path two","path two modify the content in the end");
								startTextWR.setText(startTextWR.getText() + newValue);
							}else{
								Log.e("oldValue",oldValue);
								Log.e("index",index+"");
								Log.e("path three ", "path three modify the content in the middle");
								startTextWR.setText(oldValue.substring(0,index+1) + newValue + oldValue.substring(index+1));
							}
						}
		
						printStringCellValue( (StringCellValue)cellValue);
				}
				Log.e("(s,start,before,count)", "( "+ s +" , "+start+" , "+before+" , "+count+" )");
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	};

	private void init() {
		// This is the edit cell views.
		final EditText editText = (EditText) findViewById(R.id.edit_cell_edit);
		// The watcher is attached before setText, so loading the initial text reaches it and
		// depends on the skip in onTextChanged.
		editText.addTextChangedListener(watcher);
		final InputMethodManager imm = (InputMethodManager) editText
				.getContext().getSystemService(
						Service.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        editText.setText(cellText); 
		Button button = (Button) findViewById(R.id.edit_sure_button);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = editText.getText().toString();
				
				// Text that CellTypeUtil no longer classifies as type 0 leaves run-level saving
				// and goes to the formula or number/string branch.
				if(stringValueFlag && CellTypeUtil.getCellType(value) != 0 ){
					stringValueFlag = false;
				}
				if(stringValueFlag){
					AreaEdit areaEdit = new AreaEdit();
					LogicPoint point = Converter.getPointFromHeaderString(cellIndex.toUpperCase());
					areaEdit.EditLabelSSTCellContent(point.y -1 ,point.x - 1,(StringCellValue)cellValue,actionList);
					/*
					 * 更新UI显示
					 */
					((ExcelView)ExcelView03.oliveView).updateView();
					
					/*
					 * 结束编辑
					 */
					MenuEditCellContent.this.setResult(7);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					MenuEditCellContent.this.finish();
					
				}else if (value.startsWith("=")) {

					if (value.length() == 1) {
						Toast.makeText(
								MenuEditCellContent.this,
								R.string.excel_error_formula, Toast.LENGTH_SHORT)
								.show();
					} else {
						FormulaParser fp = new FormulaParser(value
								.substring(1));
						
						//为公式计算设置当前工作表
						FormulaParser.sheet03 = ((ExcelView) ExcelView03.oliveView)
								.getSheet();
						String result = "#ERROR";
						try {
							fp.parse();
							result = fp.getRoot().toString();
						} catch (Exception e) {
							result = "#ERROR";
						}
						FormulaParser.sheet03 = null;

						// A thrown exception and a result starting with "#" are both treated as
						// errors. The user sees a toast and can correct the formula, since the
						// screen stays open.
						if (result.startsWith("#")) {
							Toast.makeText(MenuEditCellContent.this,
									R.string.excel_error_formula,
									Toast.LENGTH_SHORT).show();
						} else {
							
							LogicPoint point = Converter.getPointFromHeaderString(cellIndex.toUpperCase());

							//公式的表达式
							String str = value.substring(1).toUpperCase();
							
							// The expression is stored upper-cased and without the "=". An
							// IOException is only printed, and the view still updates and closes.
							try {
								AreaEdit areaEdit = new AreaEdit();							
								areaEdit.EditFormula(point.y - 1,
										point.x - 1, str,
										result);
								
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							/*
							 * 更新UI显示
							 */
							((ExcelView)ExcelView03.oliveView).updateView();
							
							/*
							 * 结束编辑
							 */
							MenuEditCellContent.this.setResult(7); // 编辑状态
							
							imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
							MenuEditCellContent.this.finish();
						}
					}
				} else {
					LogicPoint point = Converter
							.getPointFromHeaderString(cellIndex.toUpperCase());

					AreaEdit areaEdit = new AreaEdit();
		
					try {
						// This local shadows the cellValue field. Trimmed text that parses, such
						// as " 12.5 ", is saved as a number. Any exception, including one thrown
						// by the numeric save, falls back to saving the raw text as a string.
						double cellValue = Double.parseDouble(value.trim());
						areaEdit.EditCellContent(point.y - 1, point.x - 1, cellValue);
					} catch (Exception e) {
						areaEdit.EditCellContent(point.y - 1, point.x - 1, value);  // string type

					}
										
					areaEdit.UpdateRegion();		
					areaEdit.UpdateCellFormulaValue();

					/*
					 * 结束编辑
					 */
					MenuEditCellContent.this.setResult(7);
					imm.toggleSoftInput(
							InputMethodManager.SHOW_FORCED, 0);
					MenuEditCellContent.this.finish();
				}
			}
		});
		Button button1 = (Button) findViewById(R.id.edit_cancel_button); // 取消
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final InputMethodManager imm = (InputMethodManager) editText
						.getContext().getSystemService(
								Service.INPUT_METHOD_SERVICE);
				// Toggles the keyboard opened in init closed when the input method is active. No
				// result is set, so the caller sees a cancel.
				if (imm.isActive()) {
					imm.toggleSoftInput(
							InputMethodManager.SHOW_FORCED, 0);
				}
				MenuEditCellContent.this.finish();
			}
		});
	}
}
