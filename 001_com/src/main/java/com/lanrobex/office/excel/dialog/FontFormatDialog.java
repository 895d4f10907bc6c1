/*
 * Lets the user edit a cell style's font size, bold/italic style, text color and fill color, then
 * hands the changed style to a RecordVisitor. onCreate inflates the layout and routes both buttons
 * to this object. onStart then reads the current font and fill from the CellStyle, through
 * FormatUtil and the workbook's color palette, to preset the spinners and color selectors.
 * Pressing OK runs saveFont, which builds a new Font from the widgets, maps the chosen colors back
 * to palette indices, writes font and fill onto the style, flags them modified and calls
 * callback.visit. onDismiss, when invoked, clears the style and view references.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanrobex.customUi.AdvancedColorSelector;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.excel.ExcelResources;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

public class FontFormatDialog  extends AlertDialog implements DialogInterface.OnClickListener,DialogInterface.OnDismissListener{

	View contentView;
	PictureTable workbook;
	CellStyle cell;
	/**
	 * The first entry is empty and means no size chosen: saveFont then leaves the font height
	 * unset, and initFontSize selects it when the current size is above every listed size. The
	 * numeric entries must stay ascending for initFontSize's search to work.
	 */
	private static final String [] fontSizes  = new String [] {"","4","6","8","9","10","11","12","14","16","18","20","22","24","26","28","30","36","48","72"};

	private static final String [] fontNames = new String []{"Arial", "Calibri", "Tahoma", "Times New Roman", "Verdana"};

	RecordVisitor callback;

	public FontFormatDialog(RecordVisitor cb, Context context, CellStyle cell, PictureTable workbook) {
		super(context);
		this.cell = cell;
		this.workbook = workbook;
		this.callback = cb;
	}

	@Override
	protected void onStart() {
		// Runs after onCreate has installed the content view, so the findViewById lookups below
		// find the inflated widgets; it repeats on every show.
		initFontSize();
		initFontStyle();
		initTextColor();
		initBackgroundColor();
	}

	private void initBackgroundColor() {
		AdvancedColorSelector backgroundCS = getBackgroundColorSelector();
		// An unfilled cell is shown as white; otherwise the fill foreground palette index is
		// converted to an ARGB color for the selector.
		if(FormatUtil.getFillPattern(cell) == HSSFCellStyle.NO_FILL){
			backgroundCS.setColor(Color.WHITE);//default
		}
		else{
			short bk_color_index = FormatUtil.getFillForegroundColor(cell);
			backgroundCS.setColor(HSSFColor.toArgb(workbook.getColorPalette()
					.getColor(bk_color_index)));
		}
		backgroundCS.invalidate();
	}
	private void initTextColor() {
		AdvancedColorSelector fontColorCS = getTextColorSelector();
		short font_color_index = FormatUtil.getFont(cell,workbook).getColor();
		fontColorCS.setColor(HSSFColor.toArgb(workbook.getColorPalette()
				.getColor(font_color_index)));
		fontColorCS.invalidate();
	}
	private void initFontSize(){

		ArrayAdapter<String> sizes  = new ArrayAdapter<String>(getContext(),ExcelResources.LayoutIds.excel_2003_spinner_text, fontSizes);
		getFontSizeSpinner().setAdapter(sizes);
		short currentsize = FormatUtil.getFont(cell,workbook).getFontHeightInPoints();
		int size =fontSizes.length;
		// Starts at 1 to skip the empty entry, which Integer.parseInt would reject.
		int cursize= 1;
		// Stops at the first listed size not smaller than the current one, e.g. a 13 pt font stops
		// at "14" (index 8) and 12 pt selects "12" exactly.
		while(cursize<size&&Integer.parseInt(fontSizes[cursize])<currentsize){
			cursize++;
		}
		// A size above 72, e.g. 100, runs past the end and falls back to the empty entry.
		if(cursize >= size)cursize =0;
		getFontSizeSpinner().setSelection(cursize);
	}

	private void initFontStyle(){
		int pos = 0;
		// 0- regular, 1-italic, 2-Blod,3-italic bold
		if (700 == FormatUtil.getFont(cell,workbook).getBoldWeight()){
			pos=2;
			if(FormatUtil.getFont(cell,workbook).isItalic()) {
				pos=3;
			}
		} else {
			if(FormatUtil.getFont(cell,workbook).isItalic()) {
				pos=1;
			}
		}
		getFontStyleSpinner().setSelection(pos);
	}


	public void onDismiss(DialogInterface dialog) {
		cell = null;
		this.contentView = null;
	}
	
	protected Spinner getFontSizeSpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.spinner_fontSize);
	}
	
	protected Spinner getFontStyleSpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.spinner_fontstyle);
	}
	protected AdvancedColorSelector getTextColorSelector(){
		return (AdvancedColorSelector)findViewById(ExcelResources.ViewIds.colorselector_text);
	}
	protected AdvancedColorSelector getBackgroundColorSelector(){
		return (AdvancedColorSelector)findViewById(ExcelResources.ViewIds.colorselector_textbg);
	}
	

	private void saveFont() {//Implement store format information of current dialog
		// A fresh Font is built on every save, so attributes not set below keep whatever
		// createFont gives rather than the cell's old font values.
		Font f = workbook.createFont();

		// set font size
		Spinner spinner = getFontSizeSpinner();
		String sSize = (String) spinner.getSelectedItem();
		if (sSize != null && sSize.length() > 0) {
			f.setFontHeightInPoints(Short.parseShort(sSize));
		}

		// set font bold and italic
		spinner = getFontStyleSpinner();
		switch (spinner.getSelectedItemPosition()) {
		case 1:
			f.setItalic(true);
			f.setBoldWeight((short) 400);
			break;
		case 2:
			f.setItalic(false);
			f.setBoldWeight((short) 700);
			break;
		case 3:
			f.setItalic(true);
			f.setBoldWeight((short) 700);
			break;
		default:
			f.setItalic(false);
			f.setBoldWeight((short) 400);
			break;
		}

		// set font color
		AdvancedColorSelector advanceColorSelector = getTextColorSelector();
		byte[] rgbb;
		com.lanrobex.office.eio.hssf.util.HSSFColor hc2;
		com.lanrobex.office.eio.hssf.util.HSSFColor hc;

		rgbb = com.lanrobex.office.eio.hssf.util.HSSFColor
				.toRgbBytes(advanceColorSelector.getColor());
		// The font stores only a palette index, so an exact palette match is tried first and the
		// nearest palette color is used when none exists.
		hc2 = workbook.getColorPalette().findColor(rgbb[0], rgbb[1],
				rgbb[2]);
		if (hc2 == null)
			hc = workbook.getColorPalette().findSimilarColor(
					rgbb[0], rgbb[1], rgbb[2]);
		else
			hc = hc2;
		f.setColor(hc.getIndex());

		advanceColorSelector = getBackgroundColorSelector();
		// The fill is written only when the background selector reports a selection; otherwise the
		// cell's existing fill stays untouched.
		if (advanceColorSelector.isColorSelected()) {
			rgbb = com.lanrobex.office.eio.hssf.util.HSSFColor
					.toRgbBytes(advanceColorSelector.getColor());
			hc2 = workbook.getColorPalette().findColor(rgbb[0],
					rgbb[1], rgbb[2]);
			if(hc2 == null) {
				hc2 = workbook.getColorPalette().findSimilarColor(rgbb[0], rgbb[1], rgbb[2]);
			}
			// A solid pattern is set with the same index for foreground and background so the
			// chosen color is what shows.
			cell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			cell.setFillForegroundColor(hc2.getIndex());
			cell.setFillBackgroundColor(hc2.getIndex());
			cell.setFillModified(true);
		}

		cell.setFont(f);
		cell.setFontModified(true);
		// Called last, after both font and fill changes are on the style, so the visitor sees the
		// complete result.
		callback.visit(cell);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			saveFont();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context c = getContext();
		LayoutInflater factory = LayoutInflater.from(c);
		contentView =  factory.inflate(ExcelResources.LayoutIds.excel_2003_dialog_format_cell_font, null);
		this.setView(contentView);
		
		this.setTitle(ExcelResources.StringIds.excel_2003_font);
		this.setButton(DialogInterface.BUTTON_POSITIVE,c.getString(ExcelResources.StringIds.excel_2003_ok), this);
		this.setButton(DialogInterface.BUTTON_NEGATIVE, c.getString(ExcelResources.StringIds.excel_2003_cancel), this);
		
		
		// Called after setView, setTitle and setButton because AlertDialog builds its layout from
		// those settings in its own onCreate.
		super.onCreate(savedInstanceState);
	}
}
