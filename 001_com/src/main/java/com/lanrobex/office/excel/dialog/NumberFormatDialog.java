/*
 * Lets the user pick a cell's number format by category (general, number, currency, date, time,
 * percentage, scientific, text, special, custom). onCreate inflates a frame whose container
 * "father" holds one swappable panel; onStart selects the category detected from the cell's
 * current format string and registers this object as listener. Each category change in
 * onItemSelected replaces the panel with that category's layout and prefills it from the stored
 * format through updateControls. On OK, applyFormat builds a format string from the visible panel,
 * resolves it to a format index through FormatTable, stores it on the CellStyle and passes the
 * style to the callback. The category field holds the category spinner position, which is compared
 * directly with the NumberFormatCategory constants.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.FormatFactory;
import com.lanrobex.office.eio.hssf.usermodel.FormatTable;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.ExcelResources;
import com.lanrobex.widgets.NumberPicker;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NumberFormatDialog  extends AlertDialog implements DialogInterface.OnClickListener,DialogInterface.OnDismissListener,AdapterView.OnItemSelectedListener{

	
		
	View formatView;
	View dialogView;
	/**
	 * Copies the chosen predefined format into the edit box; the empty first entry is skipped so
	 * picking it does not wipe typed text.
	 */
	private class CustomItemListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			String currentText = (String) getCustomSpinner().getSelectedItem();
			if(currentText.length() > 0)getCustomEditText().setText(currentText);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	/**
	 * Starts at -1 so the first position reported by the category spinner, even 0, differs and
	 * triggers a panel build.
	 */
	int category = -1;
	PictureTable workbook;
	CellStyle cell;
	RecordVisitor callback;

	/**
	 * Predefined formats for the custom category; the trailing numbers give the index of the first
	 * entry on each line, and the empty entry at 0 stands for no predefined match.
	 */
	private static final String [] numberFormats = new String[] {
			"","General",//0
			"0","0.00",//2
			"#,##0","#,##0.00",//4
			"$#,##0","$#,##0.00",//6
			"0%","0.00%",//8
			"0.00E+00","##0.0E+0",//10
			"mm/dd/yyyy", "dd-mmm-yyyy", //12
			"dd-mmm", "mmm-yy",		//14
			"hh:mm AM/PM", "hh:mm:ss AM/PM",//16
			"hh:mm","hh:mm:ss", //18
			"mm/dd/yyyy hh:mm", "mm:ss",//20
			"@", "[h]:mm:ss"};//22
	
	public NumberFormatDialog(RecordVisitor cb, Context context, CellStyle cell, PictureTable workbook) {
		super(context);
		this.cell = cell;
		this.workbook = workbook;
		this.callback = cb;
		
	}

 	/**
 	 * Each value is the category spinner position for that category, so the constants must follow
 	 * the spinner's entry order.
 	 */
 	private static final class NumberFormatCategory {
 		public static final int GENERAL 	= 0;
		public static final int NUMBER 		= 1;
		public static final int CURRENCY	= 2;
		public static final int DATE 		= 3;
		public static final int TIME 		= 4;
		public static final int PERCENTAGE 	= 5;
		public static final int SCIENTIFIC	= 6;		
		public static final int TEXT 		= 7;
		public static final int SPECIAL 	= 8;
		public static final int CUSTOM 		= 9;
	}
	
	protected Spinner getCategorySpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.categorizer);
	}
	protected EditText getCustomEditText(){
		return (EditText)findViewById(ExcelResources.ViewIds.et_custom);
	}
	protected Spinner getCustomSpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.spinner_custom);
	}
	protected Spinner getDateTimeSpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.spinner_datetime);
	}
	protected Spinner getCurrencySpinner(){
		return (Spinner)findViewById(ExcelResources.ViewIds.spinner_currency);
	}
	protected NumberPicker getDecimalPicker(){
		return (NumberPicker)findViewById(ExcelResources.ViewIds.decplace_numpicker);
	}
	protected TextView getDescriptionText(){
		return (TextView)findViewById(ExcelResources.ViewIds.descriptionText);
	}
	
	
	public void onDismiss(DialogInterface dialog) {
		cell = null;
		this.dialogView = null;		
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			applyFormat();
		}
	}
	
	private void applyFormat(){
		// A category outside the cases below leaves the empty string.
		String format = "";
		switch(category){
		case NumberFormatCategory.CUSTOM:{
			format = getCustomEditText().getText().toString();
			break;
		}
		case NumberFormatCategory.CURRENCY:{
			format = buildCurrencyFormat();
			break;
		}
		case NumberFormatCategory.DATE:{
			format = getDateTimePattern(true);
			break;
		}
		case NumberFormatCategory.SCIENTIFIC:{
			String pattern2 = getDecimalPattern();
			// The picker's digit count becomes forced fraction digits in the decimal pattern, then
			// the exponent part is appended.
			format = pattern2+"E+00";
			break;
		}	
		case NumberFormatCategory.GENERAL:{
			format = "General";
			break;
		}
		case NumberFormatCategory.TEXT:{
			format = "@";
			break;
		}
		case NumberFormatCategory.TIME:{
			format = getDateTimePattern(false);
			break;
		}
		case NumberFormatCategory.NUMBER:{
			format = getNumberPattern();
			break;
		}
		case NumberFormatCategory.SPECIAL:{
			format = getSpecialPattern();
			break;
		}
		case NumberFormatCategory.PERCENTAGE:{
			String pattern2 = getDecimalPattern();			
			format = pattern2+"%";
			break;
		}
		}
		
		// The style holds a format index rather than the string, so the string is resolved against
		// the workbook model first.
		short index = new FormatTable(workbook.getWorkbookModel()).getFormatIndex(format);
		cell.setDataFormat(index);
		cell.setFormatModified(true);
		callback.visit(cell);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		LayoutInflater factory = LayoutInflater.from(context);
		dialogView = factory.inflate(ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number, null);
		LinearLayout father =(LinearLayout) dialogView.findViewById(ExcelResources.ViewIds.father);
		// The general panel is added up front so the container is not empty before any category is
		// reported.
		formatView = factory.inflate(ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_general, null);
		father.addView(formatView);
		setView(dialogView);
		
		setTitle(ExcelResources.StringIds.excel_2003_number);
		setButton(DialogInterface.BUTTON_POSITIVE,context.getString(ExcelResources.StringIds.excel_2003_ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(ExcelResources.StringIds.excel_2003_cancel), this);

		// Must follow setView and setButton because AlertDialog builds its layout from them in its
		// own onCreate.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart(){

		Spinner category = getCategorySpinner();
		// The selection is set before the listener is attached, and category stays -1 until
		// onItemSelected reports a position.
		category.setSelection(detectCategory());
		category.setOnItemSelectedListener(this);
	}
	
	/**
	 * Returns a category position by testing the format in order: empty or "general" gives 0; a
	 * decimal formatter gives 2 if "$" is present, else 5 for "%", else 6 for "E"/"e", else 1, so
	 * "$0%" counts as currency; a date formatter gives 3 if the pattern has d or y in either case,
	 * else 4, e.g. "hh:mm" gives 4; any other formatter gives 8 for an exact special pattern, 7
	 * for "@", otherwise 9.
	 */
	private int detectCategory(){
		
		int resultCategory = 0;
		String format = FormatUtil.getDataFormatString(cell);
		if(format.length() == 0 || (format.compareToIgnoreCase("general") == 0)) {
			resultCategory = 0;
		}else{
			Format localFormatter = new FormatFactory().createFormat(0.0, 0, format);
			if(localFormatter instanceof DecimalFormat){
				if (format.contains("$"))
					resultCategory = 2;
				else if (format.contains("%"))
					resultCategory = 5;
				else if (format.contains("E") || format.contains("e"))
					resultCategory = 6;
				else 
					resultCategory = 1;
			}
			else{
				if (localFormatter instanceof DateFormat) {
					if (format.contains("d") || format.contains("y") 
							|| format.contains("D") || format.contains("Y"))
						resultCategory = 3;
					else
						resultCategory = 4;
				} else {
					if (isSpecialFormat(format))
						resultCategory = 8;
					else {
						
						if (format.compareTo("@") == 0)
							resultCategory = 7;
						else
							resultCategory =9;
					}
				}
			}
		}	
		return resultCategory;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Reporting the current position again does nothing, so the panel's edits are not reset.
		if(category != position){
			// Detaches the custom listener from the spinner that is about to be removed with the
			// old panel.
			if(category == NumberFormatCategory.CUSTOM)
				getCustomSpinner().setOnItemSelectedListener(null);
			category = position;
			LinearLayout father =(LinearLayout) dialogView.findViewById(ExcelResources.ViewIds.father);		
			father.removeView(formatView);
			int layoutId= -1;
			switch(position){
			case NumberFormatCategory.CUSTOM:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_custom;
				break;
			}
			case NumberFormatCategory.DATE:case NumberFormatCategory.TIME:case NumberFormatCategory.SPECIAL:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_datetime;
				break;
			}
			case NumberFormatCategory.CURRENCY:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_currency;
				break;
			}
			case NumberFormatCategory.SCIENTIFIC:case NumberFormatCategory.PERCENTAGE:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_decplace;
				break;
			}
			case NumberFormatCategory.NUMBER:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_number;
				break;
			}
			case NumberFormatCategory.GENERAL:case NumberFormatCategory.TEXT:{
				layoutId = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_general;
				break;
			}
			}
			formatView = LayoutInflater.from(getContext()).inflate(layoutId, null);		
			father.addView(formatView);
			// The listener is attached only to the newly inflated custom spinner.
			if(category == NumberFormatCategory.CUSTOM)
				getCustomSpinner().setOnItemSelectedListener(new CustomItemListener());
			updateControls();
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * Always reads the format stored on the cell, not what another panel showed, so switching
	 * categories discards unsaved panel edits.
	 */
	private void updateControls(){		
		String format = FormatUtil.getDataFormatString(cell);
		DecimalFormat componentFormat = null;
		// Parsing happens only for decimal categories; when it yields no DecimalFormat,
		// componentFormat stays null and setupDecimalPicker falls back to 0 places.
		if(isDecimalCategory()){
			Format localFormatter = new FormatFactory().createFormat(0.0, 0, format);
			if(localFormatter != null && localFormatter instanceof DecimalFormat)
				componentFormat = (DecimalFormat)localFormatter;
		}
		
		switch(category){
		case NumberFormatCategory.GENERAL:{//general, show nothing
			showNoNumberFormat();
			break;
		}
		case NumberFormatCategory.TEXT:{
			showTextNumberFormat();
			break;
		}
		case NumberFormatCategory.CURRENCY:{
			setupDecimalPicker(componentFormat);
			fillCurrencySpinner(componentFormat);
			break;
		}
		case NumberFormatCategory.DATE:{
			fillDateTimeSpinner(format, true);
			break;
		}
		case NumberFormatCategory.TIME:{
			fillDateTimeSpinner(format, false);
			break;
		}
		case NumberFormatCategory.CUSTOM:{
			this.selectCustomFormat(format);
			break;
		}
		case NumberFormatCategory.SCIENTIFIC:
		case NumberFormatCategory.PERCENTAGE:{
			setupDecimalPicker(componentFormat);
			break;
		}
		case NumberFormatCategory.NUMBER:{
			setupDecimalPicker(componentFormat);
			break;
		}
		case NumberFormatCategory.SPECIAL:{
			this.selectSpecialType(format);
			break;
		}
		
		}
		
	}
	private boolean isDecimalCategory() {
		return category == NumberFormatCategory.NUMBER
				|| category == NumberFormatCategory.CURRENCY
				|| category == NumberFormatCategory.SCIENTIFIC
				|| category == NumberFormatCategory.PERCENTAGE;
	}
	private void fillCurrencySpinner(DecimalFormat componentFormat) {
		Context c = getContext();
		CharSequence[] styles = c.getResources().getTextArray(ExcelResources.AttrIds.excel_2003_currencyStyle);
		ArrayAdapter<CharSequence> styleArray = new ArrayAdapter<CharSequence>(c,ExcelResources.LayoutIds.excel_2003_spinner_text,styles);	
		getCurrencySpinner().setAdapter(styleArray);
		String format = FormatUtil.getDataFormatString(cell);
		int position = 0;
		// Maps bracketed locale tags back to the positions buildCurrencyFormat writes, e.g. a
		// format containing "-809]" selects 3; a format with none of these tags selects 0, the
		// plain "$".
		if(format.contains("-2]")) position = 1;
		else if(format.contains("-1]")) position = 2;
		else if(format.contains("-809]")) position = 3;
		else if(format.contains("-411]")) position = 4;
		getCurrencySpinner().setSelection(position);
	}
	
	private void fillDateTimeSpinner(String currentPattern,boolean isDate){
		Context c = getContext();
		int textStyleId = isDate?ExcelResources.AttrIds.excel_2003_dateStyle:ExcelResources.AttrIds.excel_2003_timeStyle;
		CharSequence[] styles = c.getResources().getTextArray(textStyleId);
		ArrayAdapter<CharSequence> styleArray = new ArrayAdapter<CharSequence>(c,ExcelResources.LayoutIds.excel_2003_spinner_text,styles);	
		getDateTimeSpinner().setAdapter(styleArray);
		try{
			// Formats a fixed sample date with the cell's pattern and selects the style entry
			// whose text equals the result ignoring case, so the style arrays hold that sample
			// rendered in each style; the last equal entry wins.
			SimpleDateFormat sdf = new SimpleDateFormat(currentPattern);
			if(sdf != null){
				int timeStyle = ExcelResources.AttrIds.excel_2003_timeStyle;
				String s1 = sdf.format(new Date(109, 8, 18, 13, 30));
				int count = -1;
				int size = styles.length;
				for(int i = 0;i<size;i++){
					if(s1.compareToIgnoreCase(styles[i].toString())==0){
						count = i;
					}					
				}
				getDateTimeSpinner().setSelection(count);
			}
		}catch(IllegalArgumentException e){
			
		}
	}
	private String buildCurrencyFormat(){
		// Callable only while the currency panel is shown, since it reads that panel's spinner and
		// picker.
		if(category != NumberFormatCategory.CURRENCY){
			throw new AssertionError();
		}
		
		String currencyPart = getDecimalPattern();
		
		String currencySymbol;
		switch(getCurrencySpinner().getSelectedItemPosition()){
		
		case 1:
			currencySymbol = "[$\uFFFD-2]";
			break;
		case 2:
			currencySymbol = "[$\uFFFD-1]";
			break;
		case 3:
			currencySymbol = "[$\uFFFD-809]";
			break;
		case 4:
			currencySymbol = "[$\uFFFD-411]";
			break;
		default:
			currencySymbol = "$";
			break;
		}
		// Position 2 puts the symbol after the number; every other position puts it before, e.g.
		// position 0 with two places gives "$" followed by the decimal pattern.
		return (getCurrencySpinner().getSelectedItemPosition() != 2) ?	(currencySymbol+currencyPart)
																	:   (currencyPart+currencySymbol);
	}
	
	/**
	 * Maps the spinner position to an Excel pattern; the order must match the date or time style
	 * arrays, and an unlisted position returns the empty string. Time positions 4 and 5 give the
	 * same date-and-time patterns as date positions 10 and 11.
	 */
	private String getDateTimePattern(boolean isDate){
		if(category != NumberFormatCategory.DATE && category != NumberFormatCategory.TIME ){
			throw new AssertionError();
		}
		String pattern = "";
		if(!isDate){
			switch(this.getDateTimeSpinner().getSelectedItemPosition()){
			case 0:
				pattern = "h:mm:ss AM/PM";
				break;
			case 1:
				pattern ="h:mm";
				break;
			case 2:
				pattern = "h:mm AM/PM";
				break;
			case 3:
				pattern = "h:mm:ss";
				break;
			case 4:
				pattern = "m/d/yy h:mm AM/PM";
				break;
			case 5:
				pattern = "m/d/yy h:mm";
				break;
			}
		}else{
			switch(this.getDateTimeSpinner().getSelectedItemPosition()){
			case 0:
				pattern = "mm/dd/yyyy";
				break;
			case 1:
				pattern = "dddd, mmmm dd, yyyy";
				break;
			case 2:
				pattern = "m/d";
				break;
			case 3:
				pattern = "m/d/yy";
				break;
			case 4:
				pattern = "mm/dd/yy";
				break;
			case 5:
				pattern = "d-mmm";
				break;
			case 6:
				pattern = "d-mmm-yy";
				break;
			case 7:
				pattern = "mmm-yy";
				break;
			case 8:
				pattern = "mmmm-yy";
				break;
			case 9:
				pattern = "mmmm d, yyyy";
				break;
			case 10:
				pattern = "m/d/yy h:mm AM/PM";
				break;
			case 11:
				pattern = "m/d/yy h:mm";
				break;
			}
		}
		return pattern;

	}
	
	/**
	 * Shared by currency, scientific and percentage; a picker value of 0 gives a pattern with no
	 * fractional part.
	 */
	private String getDecimalPattern(){
		
		DecimalFormat df = new DecimalFormat("0");
		df.setMinimumFractionDigits(getDecimalPicker().getCurrent());
		return df.toPattern();
	}
	
	private String getNumberPattern(){
		if(category != NumberFormatCategory.NUMBER){
			throw new AssertionError();
		}
		DecimalFormat df = new DecimalFormat("0");
		df.setMinimumFractionDigits(getDecimalPicker().getCurrent());
		return df.toPattern();
	}
	/**
	 * Reads the date/time spinner because the special category uses the date/time layout;
	 * positions match selectSpecialType and isSpecialFormat.
	 */
	private String getSpecialPattern(){
		String pattern = "";
		switch(getDateTimeSpinner().getSelectedItemPosition()){
		case 0:
			pattern = "00000";
			break;
		case 1:
			pattern ="00000-0000";
			break;
		case 2:
			pattern = "(###) ###-####";
			break;
		case 3:
			pattern = "000-00-0000";
			break;
		}
		return pattern;
	}
	
	private void showNoNumberFormat(){
		getDescriptionText().setText(getContext().getResources().getText(ExcelResources.StringIds.excel_2003_nonumberformat));
	}
	
	private void showTextNumberFormat(){
		getDescriptionText().setText(getContext().getResources().getText(ExcelResources.StringIds.excel_2003_textnumberstyle));
	}
	
	private void setupDecimalPicker(DecimalFormat format){
		// A null format, i.e. unparsed or not decimal, starts the picker at 0 places; the picker
		// allows 0 to 30.
		int decimalPlace = format!=null?format.getMinimumFractionDigits():0;
		NumberPicker picker = getDecimalPicker();
		picker.setFormatter(NumberPicker.PLAIN_FORMATTER);
		picker.setRange(0, 30);
		picker.setCurrent(decimalPlace);
	}
	
	private void selectCustomFormat(String format){
		ArrayAdapter<String> customArray = new ArrayAdapter<String>(getContext(),ExcelResources.LayoutIds.excel_2003_spinner_text,numberFormats);
		getCustomSpinner().setAdapter(customArray);
		int len = numberFormats.length;
		int i=0,j=0;
		// i and j advance together, so j ends as the matching index or as len when the
		// case-insensitive search finds nothing, e.g. "0.00%" gives 9 and "0.000" gives len.
		for(j=0;i<len;i++){
			if(format.compareToIgnoreCase(numberFormats[i])==0){
				break;
			}
			j++;
		}
		// no predefined match: select the empty entry
		if(j == len)j=0;
		getCustomSpinner().setSelection(j);
		// The edit box shows the cell's actual format even when the spinner falls back to the
		// empty entry.
		getCustomEditText().setText(format);
	}
	
	private void selectSpecialType(String pattern){
		final CharSequence[] specialStyle = getContext().getResources().getTextArray(ExcelResources.AttrIds.excel_2003_specialStyle);
		ArrayAdapter<CharSequence> specialArray = new ArrayAdapter<CharSequence>(getContext(),ExcelResources.LayoutIds.excel_2003_spinner_text,specialStyle);
		getDateTimeSpinner().setAdapter(specialArray);
		int selected;
		if(pattern.compareTo("00000") == 0){
			selected = 0;
		}else if (pattern.compareTo("00000-0000") == 0){
			selected = 1;
		}else if (pattern.compareTo("(###) ###-####") == 0){
			selected = 2;
		}else if(pattern.compareTo("000-00-0000") == 0){
			selected = 3;
		}else selected = -1;
		if(selected != -1)
			getDateTimeSpinner().setSelection(selected);
	}
	
	/**
	 * Exact, case-sensitive matches against the four patterns getSpecialPattern can build, so a
	 * format written from the special panel is detected as special when the dialog reopens.
	 */
	private boolean isSpecialFormat(String pattern){
		return pattern.compareTo("00000") == 0 || pattern.compareTo("00000-0000") == 0
		|| pattern.compareTo("(###) ###-####") == 0 || pattern.compareTo("000-00-0000") == 0 ;
	}

}
