/*
 * Edits the text of one cell, named by the "cellIndex" extra, in the sheet shown by
 * ExcelView07.oliveView. When the cell holds a non-empty StringCellValue, a clone of it is edited,
 * and the TextWatcher mirrors each keystroke into the clone's TextWR runs so that per-run
 * formatting is kept. On save, that clone is stored if the text still classifies as type 0.
 * Otherwise the text is stored as a plain value or, when it starts with "=", as a formula whose
 * parse result must not begin with "#". Every successful save goes through CommandManager,
 * refreshes the view and finishes with result code 7.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.command.CommandManager;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.CellValue;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;
import com.lanrobex.edit.excel07.ui.entity.TextWR;
import com.lanrobex.edit.excel07.util.CellTypeUtil;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.formula.FormulaParser;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuEditCellContent extends Activity {

	private String cellIndex;
	private CellValue cellValue;
	private String cellText;
	private Cell parentCell;
	/**
	 * True while edits are tracked run by run in the cloned StringCellValue. Cleared for other
	 * value types, for empty strings, and on save when the text no longer classifies as type 0.
	 */
	boolean stringValueFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.excel_edit_cell_content);
		Intent intent = this.getIntent();
		if (intent != null) {
			cellIndex = intent.getStringExtra("cellIndex");
			Sheet sheet = ((ExcelView) (ExcelView07.oliveView)).getSheet();
			LogicPoint point = Converter.getPointFromHeaderString(cellIndex);
			// The point from the header string is 1-based; the sheet is read by 0-based row and
			// column.
			int row = point.y - 1;
			int column = point.x - 1;
			parentCell = sheet.getCell(row, column);
			cellValue = parentCell.getCellValue();
			// An empty StringCellValue is handled like a non-string value, so typing starts fresh
			// instead of editing runs.
			if (!(cellValue instanceof StringCellValue)
					|| cellValue.getCellTextValue().equals("")) {
				stringValueFlag = false;

			} else {
				stringValueFlag = true;
				try {
					// Runs are edited on a clone, so the sheet's value only changes when save
					// passes the clone to CommandManager.modifyCellValue; Cancel discards it.
					cellValue = (CellValue) ((StringCellValue) cellValue)
							.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
			cellText = cellValue.getCellTextValue();
			// A "formula" extra of any value replaces the shown text with "=", which the focus
			// listener in init uses to open the function list.
			if (intent.getStringExtra("formula") != null)
				cellText = "=";
			init();
		} else
			throw new RuntimeException("wrong selected cell");
	}

	private void printStringCellValue(StringCellValue cellValue) {
		ArrayList<TextWR> textWRs = cellValue.getTextWRs();
		Log.e("textWRs.size", textWRs.size() + " ");
		for (TextWR textWR : textWRs) {
			Log.e("textWR:", textWR.getText());
		}
		Log.e("cellValue End", "cellValue End");
	}

	/**
	 * Adds up run lengths until the total reaches index, returning the run that holds the
	 * character just before index. For runs "ab","cd" and index 3 it stops after "cd" (total 4).
	 * Returns null for index 0 or an empty list, which the watcher treats as inserting at the
	 * front.
	 */
	private TextWR getStartTextWR(ArrayList<TextWR> textWRs, int index) {
		TextWR result = null;
		int numberOfChar = 0;
		Iterator<TextWR> iterator = textWRs.iterator();
		while (iterator.hasNext() && numberOfChar < index) {
			result = iterator.next();
			numberOfChar += result.getText().length();
		}

		return result;
	}

	/**
	 * Offset, inside the run found the same way, of the character just before index: run length -
	 * (total - index + 1). For runs "ab","cd" and index 3, this gives 2 - (4 - 3 + 1) = 0, the
	 * 'c'. Returns 0 when index is 0.
	 */
	private int getEditIndexInTextWR(ArrayList<TextWR> textWRs, int index) {
		int result = 0;
		int numberOfChar = 0;
		Iterator<TextWR> iterator = textWRs.iterator();
		while (iterator.hasNext() && numberOfChar < index) {
			TextWR tempTextWR = iterator.next();
			numberOfChar += tempTextWR.getText().length();
			if (numberOfChar >= index)
				result = tempTextWR.getText().length() - (numberOfChar - index + 1);
		}

		return result;
	}
	
	/**
	 * Removes the before characters starting at overall position start, with each run covering
	 * inclusive positions startIndex..endIndex of the text before deletion. A run inside the range
	 * is dropped, and a run overlapping one end keeps the part outside. For runs "abc","def",
	 * start 2, before 2: "abc" becomes "ab" and "def" becomes "ef".
	 */
	private void deleteCharsInTextWRs(ArrayList<TextWR> textWRs, int start, int before){
		// A pure insertion deletes nothing.
		if (before == 0)
			return;
		int startIndex;
		int endIndex = -1;
		Iterator<TextWR> iterator = textWRs.iterator();
		while (iterator.hasNext()) {
			TextWR tempTextWR = iterator.next();
			// Ranges are taken from each run's length before it is trimmed, so all positions stay
			// in the pre-deletion text.
			startIndex = endIndex + 1;
			endIndex = startIndex + tempTextWR.getText().length() - 1;
			if (startIndex >= start && endIndex <= start + before - 1) {
				iterator.remove();
				continue;
			}
			if ((startIndex >= start && startIndex <= start + before - 1)
					&& endIndex > start + before - 1) {
				// 则需要删除textWR的前半段
				String tmpStr = tempTextWR.getText();
				tempTextWR.setText(tmpStr.substring(start + before
						- startIndex));
				continue;
			}
			if ((startIndex < start && endIndex >= start)
					&& endIndex <= start + before - 1) {
				// 则需要删除textWR的后半段
				String tmpStr = tempTextWR.getText();
				tempTextWR.setText(tmpStr.substring(0, start - startIndex));
				continue;
			}
			if (startIndex < start && endIndex > start + before - 1) {
				// 则需要删除中间部分
				String tmpStr = tempTextWR.getText();
				tempTextWR.setText(tmpStr.substring(0, start - startIndex)
						+ tmpStr.substring(start + before - startIndex));
			}
		}
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.d("TAG", "[TextWatcher][onTextChanged]" + s);
			// Android reports that before characters at start were replaced by count new ones;
			// newValue holds those new characters.
			String newValue = s.subSequence(start, start + count).toString();
			// The runs already hold the initial text, so adding it again would double it.
			if ((s.length() == count && before == 0)
					&& (!cellValue.getCellTextValue().equals("")))
				return; // 说明是初始化的时候调用的
			if (stringValueFlag) {
				printStringCellValue(((StringCellValue) cellValue));
				ArrayList<TextWR> textWRs = ((StringCellValue) cellValue)
						.getTextWRs();
				// The run is looked up before deletion, while it still holds the character just
				// before start.
				TextWR startTextWR = getStartTextWR(textWRs, start);
				deleteCharsInTextWRs(textWRs, start, before);
				// Insert at position 0 or into no runs: the text becomes a new first run tied to
				// the edited cell.
				if (startTextWR == null) { // 空的string
					startTextWR = new TextWR(newValue);
					startTextWR.setParentCell(parentCell);
					textWRs.add(0, startTextWR);
					Log.e("path one ", "path one add new textWR");
				} else {
					Log.e("startTextWR", startTextWR.getText());
					// Offset after which newValue goes, computed on the runs as they are after the
					// deletion.
					int index = getEditIndexInTextWR(textWRs, start);
					String oldValue = startTextWR.getText();
					if (index == oldValue.length() - 1) {// 如果是在text内容的最后一个
						Log.e("path two",
								"path two modify the content in the end");
						startTextWR.setText(oldValue + newValue);
					} else {
						// Splices newValue after offset index; for run "abc", index 0 and newValue
						// "x" the result is "axbc".
						startTextWR.setText(oldValue.substring(0, index + 1)
								+ newValue + oldValue.substring(index + 1));
					}
				}
				printStringCellValue((StringCellValue) cellValue);
			}
		}
	};

	/**
	 * Autocomplete suggestions. Because each entry starts with "=", typing "=" offers all of them.
	 */
	private String[] functions = { "=ABS(VALUE)", "=AND(REF,REF,...)",
			"=AVERAGE(REF:REF)", "=COUNT(VALUE,VALUE,...)",
			"=IF(VALUE,TRUE_VALUE,FALSE_VALUE)", "=MAX(REF:REF)",
			"=MIN(REF:REF)", "=SIN(VALUE)", "=SUM(REF:REF)" };

	private void init() {

		final AutoCompleteTextView editText = (AutoCompleteTextView) this
				.findViewById(R.id.edit_cell_edit);
		editText.setThreshold(1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, functions);
		editText.setAdapter(adapter);
		// The watcher is attached before setText, so the initial text passes through
		// onTextChanged; that is why the watcher skips a whole-text change.
		editText.addTextChangedListener(watcher);
		editText.setText(cellText);

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When onCreate set the text to "=", focusing the field opens the function list at
				// once.
				if (cellText == "=") {
					editText.showDropDown();

				}
			}
		});
		Button saveButton = (Button) this.findViewById(R.id.edit_sure_button);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The document is marked edited before any check, so this holds even when the
				// formula is rejected below.
				Dom.getInstance().setEdited(true);
				String value = editText.getText().toString();
				// Removes each newline, any following whitespace, and the carriage return after
				// them.
				value = value.replaceAll("\\n\\s*\\r", "");
				// Text that CellTypeUtil does not classify as type 0 leaves run editing and is
				// saved as a plain value or formula.
				if (stringValueFlag && CellTypeUtil.getCellType(value) != 0) {
					stringValueFlag = false;
				}

				if (stringValueFlag) {
					CommandManager.modifyCellValue(
							((StringCellValue) cellValue), cellIndex);
					((ExcelView) (ExcelView07.oliveView)).updateView();
					setResult(7);
					finish();
				} else if (value.startsWith("=")) {
					FormulaParser parser = new FormulaParser(value
							.substring(1));
					// The parser reads cell references through the static sheet07 field, so it is
					// set only for this parse and cleared right after.
					FormulaParser.sheet07 = ((ExcelView) (ExcelView07.oliveView))
							.getSheet();
					// Any parse exception leaves "#ERROR", so the check below shows the error
					// toast and keeps the editor open.
					String parseValue = "#ERROR";
					try{
						parser.parse();
						parseValue = parser.getRoot().toString();
					}catch(Exception e){
						
					}
					FormulaParser.sheet07 = null;
					if (parseValue.startsWith("#")) 
						Toast.makeText(
								MenuEditCellContent.this,
								R.string.excel_error_formula,
								Toast.LENGTH_SHORT)
								.show();
					else {
						// Stores the evaluated result and the formula text, trimmed and
						// upper-cased with its "=" kept.
						CommandManager.modifyCellFormula(parseValue, value.trim().toUpperCase(),
								cellIndex);
						((ExcelView) (ExcelView07.oliveView)).updateView();
						setResult(7);
						finish();
					}
				} else {
					// Any other text is stored as a plain value.
					CommandManager.modifyCellValue(value, cellIndex);
					((ExcelView) (ExcelView07.oliveView)).updateView();
					setResult(7);
					finish();

				}
			}

		});

		Button cancelButton = (Button) this
				.findViewById(R.id.edit_cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes with no result code; the cell has not been written.
				finish();
			}

		});
	}
}
