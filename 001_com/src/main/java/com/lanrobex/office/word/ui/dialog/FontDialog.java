/*
 * A font formatting dialog. setFormat stores two copies of a FontFormatSet. Every click, spinner
 * pick or color-picker touch edits the working copy, and refreshAll then redraws the preview and
 * every control from it. Views are looked up by id on each use, so they exist only after onCreate
 * has installed the inflated layout. setFormat must come before the dialog starts, because onStart
 * reads the format. The positive button hands the edited format to the FormatChangeListener only
 * if it differs from the saved original.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.customUi.ColorPickerView;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.ui.FontPreview;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog is its own click, touch and selection listener, so one onClick finds the control by
 * comparing the clicked view with each looked-up view, and every branch ends in a full refresh.
 */
public class FontDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener, View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemSelectedListener {

	/**
	 * Receives the edited format once, from the positive button, and only if it no longer equals
	 * the format given to setFormat.
	 */
	public interface FormatChangeListener {
		void onFormatChanged(FontFormatSet format);
	}

	/**
	 * Palette colors shared by the text and background swatches, the underline swatches and the
	 * highlight checks. They must stay final with constant initializers, because
	 * initUnderlineColorViews uses them as switch case labels.
	 */
	private final int blueColor = 0xff0086ff;
	private final int purpleColor = 0xffaa66cc;
	private final int greenColor = 0xff99cc00;
	private final int yellowColor = 0xffffbb33;
	private final int redColor = 0xffff4444;
	private FormatChangeListener listener;
	/**
	 * Sizes that the plus and minus buttons step through, in ascending order. Entry 0 is blank and
	 * is shown when no listed size fits, which is why searches start at index 1, where parseInt
	 * cannot fail.
	 */
	private final String[] fontSizes = { "", "4", "6", "8", "9", "10", "11",
			"12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "36",
			"48", "72" };
	/**
	 * Format as it was when setFormat ran, used only for the equality check in applyChanges.
	 */
	private FontFormatSet originalFormat;
	/**
	 * Working copy that every control edits. It is null until setFormat runs, so a refresh before
	 * then would throw.
	 */
	private FontFormatSet format;
	/**
	 * Maps font id to display name and is filled by addFontName. The name spinner reads it and the
	 * preview receives it.
	 */
	private final Map<Integer, String> fontNames = new HashMap<Integer, String>();
	/**
	 * Visible tab, 1 to 3; tab clicks set it and updateTabs reads it.
	 */
	private int selectedTab = 1;
	/**
	 * Chooses whether the swatches and the color picker write TEXT_COLOR (true) or BACK_COLOR
	 * (false), and which of the two initColorViews highlights.
	 */
	private boolean editingTextColor = true;

	public FontDialog(Context context) {
		super(context);

		// Dismissal needs no handling of its own; the buttons decide whether changes are applied.
		setOnDismissListener(this);
	}

	public void setListener(FormatChangeListener listener) {
		this.listener = listener;
	}

	protected Spinner getFontNameSpinner() {
		return (Spinner) findViewById(WordResourceIds.ViewIds.font_name);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button applies the edit; any other button leaves the format untouched.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			applyChanges();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Tab clicks only change selectedTab; the refresh at the end swaps the visible layout.
		if (v == getTabView1()) {
			selectedTab = 1;
		} else if (v == getTabView2()) {
			selectedTab = 2;
		} else if (v == getTabView3()) {
			selectedTab = 3;
		} else if (v == getBoldView()) {
			// Absent flags read as false, so the first click on bold or italic sets them.
			format.setFlag(FontFormatSet.FormatName.BOLD, !format.boldOr(false));
		} else if (v == getItalicView()) {
			format.setFlag(FontFormatSet.FormatName.ITALIC, !format.italicOr(false));
		} else if (v == getNormalView()) {
			// Toggles the underline type between 0 and 1. Switching it on also resets the color to
			// opaque black 0xff000000.
			if (format.underlineOr(false))
				format.setValue(FontFormatSet.FormatName.UNDERLINE_TYPE, 0);
			else {
				format.setValue(FontFormatSet.FormatName.UNDERLINE_TYPE, 1);
				format.setValue(FontFormatSet.FormatName.UNDERLINE_COLOR, 0xff000000);
			}
		} else if (v == getSuperscriptView()) {
			// Superscript and subscript share BASELINE with values 1 and 2. Turning one on
			// replaces the other, and turning either off writes 0.
			format.setValue(FontFormatSet.FormatName.BASELINE, !format.superscriptOr(false) ? 1 : 0);
		} else if (v == getSubscriptView()) {
			format.setValue(FontFormatSet.FormatName.BASELINE, !format.subscriptOr(false) ? 2 : 0);
		} else if (v == getOutlineTextView()) {
			// The outline view writes TEXT_DECORATION 4 unless embossOr holds, and the emboss view
			// writes 2 unless shadowOr holds; in either case the other outcome writes 0.
			format.setValue(FontFormatSet.FormatName.TEXT_DECORATION, !format.embossOr(false) ? 4
					: 0);
		} else if (v == getEmbossTextView()) {
			format.setValue(FontFormatSet.FormatName.TEXT_DECORATION, !format.shadowOr(false) ? 2
					: 0);
		} else if (v == getStrikeView()) {
			// Single and double strike share STRIKETHROUGH with values 1 and 2, so setting one
			// clears the other.
			if (format.strikeOr(false))
				format.setValue(FontFormatSet.FormatName.STRIKETHROUGH, 0);
			else
				format.setValue(FontFormatSet.FormatName.STRIKETHROUGH, 1);
		} else if (v == getDoubleStrikeView()) {
			if (format.doubleStrikeOr(false))
				format.setValue(FontFormatSet.FormatName.STRIKETHROUGH, 0);
			else
				format.setValue(FontFormatSet.FormatName.STRIKETHROUGH, 2);
		} else if (v == getLowerCaseView()) {
			// Small caps and all caps are kept exclusive: each click clears the other flag while
			// toggling its own.
			if (format.smallCapsOr(false)) {
				format.setFlag(FontFormatSet.FormatName.SMALL_CAPS, false);
				format.setFlag(FontFormatSet.FormatName.ALL_CAPS, false);
			} else {
				format.setFlag(FontFormatSet.FormatName.SMALL_CAPS, true);
				format.setFlag(FontFormatSet.FormatName.ALL_CAPS, false);
			}
		} else if (v == getUpperCaseView()) {
			if (format.allCapsOr(false)) {
				format.setFlag(FontFormatSet.FormatName.ALL_CAPS, false);
				format.setFlag(FontFormatSet.FormatName.SMALL_CAPS, false);
			} else {
				format.setFlag(FontFormatSet.FormatName.ALL_CAPS, true);
				format.setFlag(FontFormatSet.FormatName.SMALL_CAPS, false);
			}
		} else if (v == getUnderlineColorView0() || v == getUnderlineColorView1() || v == getUnderlineColorView2()
				|| v == getUnderlineColorView3() || v == getUnderlineColorView4() || v == getUnderlineColorView5()) {
			// Maps the clicked swatch to its position in the colors array below; for example,
			// swatch 3 gives greenColor. If underline is off, it is switched on with type 1 first,
			// so choosing a color also turns underline on.
			int i = 0;
			if (v == getUnderlineColorView1()) {
				i = 1;
			} else if (v == getUnderlineColorView2()) {
				i = 2;
			} else if (v == getUnderlineColorView3()) {
				i = 3;
			} else if (v == getUnderlineColorView4()) {
				i = 4;
			} else if (v == getUnderlineColorView5()) {
				i = 5;
			}
			final int[] colors = { 0xfeffffff, redColor, yellowColor, greenColor, purpleColor, blueColor };
			int color = colors[i];
			if (!format.underlineOr(false)) {
				format.setValue(FontFormatSet.FormatName.UNDERLINE_TYPE, 1);
			}
			format.setValue(FontFormatSet.FormatName.UNDERLINE_COLOR, color);
		} else if (v == getFontSizePlusView() || v == getFontSizeMinusView()) {
			// The size field is disabled, so its text is always an entry of fontSizes. Blank text
			// starts at the middle entry, index 10, "18". Otherwise "14" finds index 8, plus gives
			// index 9, "16", and minus gives index 7, "12". The result is clamped to 1..19, so the
			// blank entry is never chosen.
			String fontSize = getFontSizeEditText().getText().toString();
			int index = fontSizes.length / 2;
			boolean plus = (v == getFontSizePlusView());
			if (!StringUtils.isEmpty(fontSize)) {
				int newValue = Integer.parseInt(fontSize);
				index = findFontSizeIndex(newValue) + (plus ? 1 : -1);
				if (index < 1) {
					index = 1;
				}
				if (index >= fontSizes.length) {
					index = fontSizes.length - 1;
				}
			}
			int size = Integer.parseInt(fontSizes[index]);
			format.setValue(FontFormatSet.FormatName.FONT_SIZE, size);
		} else if (v == getBlueColorView() || v == getPurpleColorView() || v == getGreenColorView()
				|| v == getYellowColorView() || v == getRedColorView()) {
			// The swatch order here is blue, purple, green, yellow, red, which differs from the
			// underline array. The chosen color goes to text or background according to
			// editingTextColor.
			int index = 0;
			if (v == getBlueColorView())
				index = 0;
			else if (v == getPurpleColorView())
				index = 1;
			else if (v == getGreenColorView())
				index = 2;
			else if (v == getYellowColorView())
				index = 3;
			else if (v == getRedColorView())
				index = 4;

			int[] colors = new int[] { blueColor, purpleColor, greenColor, yellowColor, redColor };
			final int color = colors[index];
			format.setValue(editingTextColor ? FontFormatSet.FormatName.TEXT_COLOR : FontFormatSet.FormatName.BACK_COLOR, color);
		} else if (v == getTextColorView()) {
			// Switches which color the swatches and picker edit, and moves the highlight to the
			// chosen target.
			editingTextColor = true;
			highlightImage(getTextColorView());
			resetImage(getTextBgColorView());
		} else if (v == getTextBgColorView()) {
			editingTextColor = false;
			highlightImage(getTextBgColorView());
			resetImage(getTextColorView());
		}

		// Every click, even on a view that matched no branch, rebuilds all controls from the
		// working format.
		refreshAll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The view must be set before super.onCreate, because AlertDialog builds its content there
		// from the view it holds. Zero spacing lets the layout fill the dialog.
		View layout = inflater.inflate(WordResourceIds.LayoutIds.word_font_tab_dialog, null);
		setView(layout, 0, 0, 0, 0);

		// The layout's own buttons do the work: positive applies and then dismisses, negative only
		// dismisses.
		layout.findViewById(WordResourceIds.ViewIds.positiveButton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applyChanges();

						dismiss();
					}
				});

		layout.findViewById(WordResourceIds.ViewIds.negativeButton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		super.onCreate(savedInstanceState);

		// Lets the device still lock while this window keeps the screen on.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	private void applyChanges() {
		// Relies on FontFormatSet.equals. With no listener set, the edits are not passed anywhere.
		if (!format.equals(originalFormat) && listener != null) {
			listener.onFormatChanged(format);
		}
	}

	public void setFormat(FontFormatSet newFormat) {
		// Null is rejected up front. Both fields come from their own copy() call, so later edits
		// to format are compared against originalFormat. This must run before the dialog starts.
		if (newFormat == null)
			throw new NullPointerException();
		originalFormat = newFormat.copy();
		format = newFormat.copy();
	}

	public void addFontName(int fontId, String fontName) {
		// Names must be added before the first refresh, because the name spinner's adapter is
		// built once from the map as it is then. Adding an existing id replaces its name.
		fontNames.put(fontId, fontName);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Entry 0 is blank, so choosing it leaves FONT_ID unchanged. The name is mapped back to an
		// id by scanning the map; if names repeat, the id that HashMap iteration reaches first
		// wins. Only the preview is redrawn, not the whole dialog.
		if (parent == getFontNameSpinner()) {
			String fontName = getFontNameSpinner().getSelectedItem().toString();
			if (!StringUtils.isEmpty(fontName) && fontNames.containsValue(fontName)) {
				int id2 = -1;
				for (Map.Entry<Integer, String> entry : fontNames.entrySet()) {
					if (fontName.equals(entry.getValue())) {
						id2 = entry.getKey();
						break;
					}
				}
				if (id2 != -1) {
					format.setValue(FontFormatSet.FormatName.FONT_ID, id2);
					updatePreview();
				}
			}
		} else if (parent == getUnderlineSpinner()) {
			// An absent underline counts as type 0. Only a position that differs from the current
			// type is written, so a selection that merely mirrors the format changes nothing. A
			// new type also resets UNDERLINE_COLOR to 0xfeffffff, the value behind underline
			// swatch 0, and updates the normal view's highlight and the preview.
			int currentType = format.underlineOr(false) ? format.getValue(FontFormatSet.FormatName.UNDERLINE_TYPE) : 0;
			if (position != -1 && position != currentType) {
				format.setValue(FontFormatSet.FormatName.UNDERLINE_TYPE, position);
				format.setValue(FontFormatSet.FormatName.UNDERLINE_COLOR, 0xfeffffff);
				if (format.underlineOr(false)) {
					highlightImage(getNormalView());
				} else {
					resetImage(getNormalView());
				}
				updatePreview();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected void onStart() {
		// Draws all controls for the first time, after onCreate has installed the layout.
		refreshAll();
	}

	private void refreshAll() {
		// Redraws the preview and each control group from format, and registers the listeners
		// again on each call; each registration replaces the previous one.
		updatePreview();
		updateTabs();
		initFontNameSpinner();
		initFontSize();
		initStyleViews();
		initUnderlineTypeSpinner();
		initUnderlineColorViews();
		initStrikeAndCaseViews();
		initEffectViews();
		initColorViews();
	}

	private void updatePreview() {
		getFontPreview().applyFormat(format, fontNames);
	}

	/**
	 * The selected tab gets text color 0xff39baff and, through resetTab, the word_font_tab_hl
	 * background. The other tabs get black text and word_font_tab through highlightTab. Only the
	 * matching style layout stays visible.
	 */
	private void updateTabs() {
		getTabView1().setOnClickListener(this);
		getTabView2().setOnClickListener(this);
		getTabView3().setOnClickListener(this);
		switch (selectedTab) {
		case 1:
			getTabView1().setTextColor(0xff39baff);
			getTabView2().setTextColor(0xff000000);
			getTabView3().setTextColor(0xff000000);
			resetTab(getTabView1());
			highlightTab(getTabView2());
			highlightTab(getTabView3());
			getStyleLayout1().setVisibility(View.VISIBLE);
			getStyleLayout2().setVisibility(View.GONE);
			getStyleLayout3().setVisibility(View.GONE);
			break;
		case 2:
			getTabView1().setTextColor(0xff000000);
			getTabView2().setTextColor(0xff39baff);
			getTabView3().setTextColor(0xff000000);
			highlightTab(getTabView1());
			resetTab(getTabView2());
			highlightTab(getTabView3());
			getStyleLayout1().setVisibility(View.GONE);
			getStyleLayout2().setVisibility(View.VISIBLE);
			getStyleLayout3().setVisibility(View.GONE);
			break;
		case 3:
			getTabView1().setTextColor(0xff000000);
			getTabView2().setTextColor(0xff000000);
			getTabView3().setTextColor(0xff39baff);
			highlightTab(getTabView1());
			highlightTab(getTabView2());
			resetTab(getTabView3());
			getStyleLayout1().setVisibility(View.GONE);
			getStyleLayout2().setVisibility(View.GONE);
			getStyleLayout3().setVisibility(View.VISIBLE);
		}
	}

	private void initFontNameSpinner() {
		// Builds the list as a blank entry followed by the map's names in HashMap iteration order.
		String[] fontNamesArray = fontNames.values().toArray(new String[0]);
		String[] strs = new String[fontNamesArray.length + 1];
		strs[0] = "";
		for (int i = 0; i < fontNamesArray.length; ++i) {
			strs[i + 1] = fontNamesArray[i];
		}
		// The adapter is set only when none exists, so later calls keep the first list and only
		// move the selection.
		if (getFontNameSpinner().getAdapter() == null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
					WordResourceIds.LayoutIds.word_spinner_layout, strs);
			getFontNameSpinner().setAdapter(adapter);
		}

		// Index 0, the blank entry, stays selected when FONT_ID is absent.
		int index = 0;
		if (format.hasFormat(FontFormatSet.FormatName.FONT_ID)) {
			int fontId = format.getValue(FontFormatSet.FormatName.FONT_ID);
			String fontName = fontNames.get(fontId);
			for (int i = 0; i < strs.length; i++) {
				if (strs[i].compareTo(fontName) == 0) {
					index = i;
					break;
				}
			}
		}

		getFontNameSpinner().setSelection(index);
		getFontNameSpinner().setOnItemSelectedListener(this);
	}

	// Index of the first listed size not smaller than the given one, or 0 if there is none.
	private int findFontSizeIndex(int size) {
		// For example, 13 gives index 8 ("14"), 72 gives index 19, and 80 gives index 0, the blank
		// entry.
		int index = 0;
		for (int i = 1; i < fontSizes.length; i++) {
			if (Integer.parseInt(fontSizes[i]) >= size) {
				index = i;
				break;
			}
		}
		return index;
	}

	private void initFontSize() {
		// Shows the nearest listed size at or above the format's size, so 13 appears as "14". An
		// absent size or one above 72 shows blank.
		int index = 0;
		if (format.hasFormat(FontFormatSet.FormatName.FONT_SIZE)) {
			int size = format.getValue(FontFormatSet.FormatName.FONT_SIZE);
			index = findFontSizeIndex(size);
		}
		// With the field disabled, only the plus and minus buttons change the size.
		getFontSizeEditText().setEnabled(false);
		getFontSizeEditText().setText(fontSizes[index]);
		getFontSizeEditText().setSelection(getFontSizeEditText().length());

		getFontSizePlusView().setOnClickListener(this);
		getFontSizeMinusView().setOnClickListener(this);
	}

	private void initStyleViews() {
		// Highlights bold, italic, superscript and subscript from the format. The normal view's
		// click listener is registered here, but its highlight is set in initUnderlineTypeSpinner.
		if (format.italicOr(false)) {
			highlightImage(getItalicView());
		} else {
			resetImage(getItalicView());
		}

		if (format.boldOr(false)) {
			highlightImage(getBoldView());
		} else {
			resetImage(getBoldView());
		}

		if (format.superscriptOr(false)) {
			highlightImage(getSuperscriptView());
		} else {
			resetImage(getSuperscriptView());
		}

		if (format.subscriptOr(false)) {
			highlightImage(getSubscriptView());
		} else {
			resetImage(getSubscriptView());
		}

		getBoldView().setOnClickListener(this);
		getItalicView().setOnClickListener(this);
		getNormalView().setOnClickListener(this);
		getSuperscriptView().setOnClickListener(this);
		getSubscriptView().setOnClickListener(this);

	}

	private void initUnderlineTypeSpinner() {
		Spinner spinner = getUnderlineSpinner();
		// The adapter is replaced only if the spinner does not already hold an
		// UnderlineTypeAdapter.
		if (!(spinner.getAdapter() instanceof UnderlineTypeAdapter)) {
			UnderlineTypeAdapter adapter = new UnderlineTypeAdapter(getContext());
			spinner.setAdapter(adapter);
		}
		// The spinner position equals the underline type. A type outside the adapter's range falls
		// back to 0, and position 0 leaves the normal view unhighlighted.
		int index = -1;
		if (format.underlineOr(false)) {
			index = format.getValue(FontFormatSet.FormatName.UNDERLINE_TYPE);
		}
		if (index < 0 || index >= spinner.getAdapter().getCount()) {
			index = 0;
		}
		spinner.setSelection(index);
		spinner.setOnItemSelectedListener(this);
		if (index == 0)
			resetImage(getNormalView());
		else
			highlightImage(getNormalView());
	}

	private void initUnderlineColorViews() {
		// All swatches are reset first, then at most one is highlighted by exact color match.
		// Swatch 0 matches no branch in highlightImage or resetImage, so its image is never
		// changed here. A color that matches no case, such as 0xfeffffff or 0xff000000, highlights
		// nothing.
		resetImage(getUnderlineColorView0());
		resetImage(getUnderlineColorView1());
		resetImage(getUnderlineColorView2());
		resetImage(getUnderlineColorView3());
		resetImage(getUnderlineColorView4());
		resetImage(getUnderlineColorView5());
		getUnderlineColorView0().setOnClickListener(this);
		getUnderlineColorView1().setOnClickListener(this);
		getUnderlineColorView2().setOnClickListener(this);
		getUnderlineColorView3().setOnClickListener(this);
		getUnderlineColorView4().setOnClickListener(this);
		getUnderlineColorView5().setOnClickListener(this);
		if (format.hasFormat(FontFormatSet.FormatName.UNDERLINE_COLOR)) {
			int underlineColor = format.getValue(FontFormatSet.FormatName.UNDERLINE_COLOR);
			switch (underlineColor) {
			case redColor:
				highlightImage(getUnderlineColorView1());
				break;
			case yellowColor:
				highlightImage(getUnderlineColorView2());
				break;
			case greenColor:
				highlightImage(getUnderlineColorView3());
				break;
			case purpleColor:
				highlightImage(getUnderlineColorView4());
				break;
			case blueColor:
				highlightImage(getUnderlineColorView5());
				break;
			}
		}
	}

	private void initStrikeAndCaseViews() {
		// At most one view of each pair is highlighted: strike is checked before double strike,
		// and small caps before all caps.
		if (format.strikeOr(false)) {
			highlightImage(getStrikeView());
			resetImage(getDoubleStrikeView());
		} else if (format.doubleStrikeOr(false)) {
			highlightImage(getDoubleStrikeView());
			resetImage(getStrikeView());
		} else {
			resetImage(getStrikeView());
			resetImage(getDoubleStrikeView());
		}
		if (format.smallCapsOr(false)) {
			highlightImage(getLowerCaseView());
			resetImage(getUpperCaseView());
		} else if (format.allCapsOr(false)) {
			highlightImage(getUpperCaseView());
			resetImage(getLowerCaseView());
		} else {
			resetImage(getLowerCaseView());
			resetImage(getUpperCaseView());
		}
		getStrikeView().setOnClickListener(this);
		getDoubleStrikeView().setOnClickListener(this);
		getUpperCaseView().setOnClickListener(this);
		getLowerCaseView().setOnClickListener(this);
	}

	private void initEffectViews() {
		// With embossOr the outline view gets word_dialog_bg_hl, with shadowOr the emboss view
		// gets it, and otherwise both get word_dialog_bg. This pairs with onClick, where the
		// outline view tests embossOr and the emboss view tests shadowOr.
		if (format.embossOr(false)) {
			resetTab(getOutlineTextView());
			highlightTab(getEmbossTextView());
		} else if (format.shadowOr(false)) {
			resetTab(getEmbossTextView());
			highlightTab(getOutlineTextView());
		} else {
			highlightTab(getOutlineTextView());
			highlightTab(getEmbossTextView());
		}
		getOutlineTextView().setOnClickListener(this);
		getEmbossTextView().setOnClickListener(this);
	}

	private void initColorViews() {

		getTextColorView().setOnClickListener(this);
		getTextBgColorView().setOnClickListener(this);
		getColorPickerView().setOnTouchListener(this);

		getPurpleColorView().setOnClickListener(this);
		getGreenColorView().setOnClickListener(this);
		getRedColorView().setOnClickListener(this);
		getYellowColorView().setOnClickListener(this);
		getBlueColorView().setOnClickListener(this);
		resetImage(getBlueColorView());
		resetImage(getPurpleColorView());
		resetImage(getGreenColorView());
		resetImage(getYellowColorView());
		resetImage(getRedColorView());

		// Only an exact palette value highlights a swatch, so a color picked elsewhere on the
		// picker leaves all five reset. Which key is checked follows editingTextColor.
		if (format.hasFormat(editingTextColor ? FontFormatSet.FormatName.TEXT_COLOR : FontFormatSet.FormatName.BACK_COLOR)) {

			int color = format.getValue(editingTextColor ? FontFormatSet.FormatName.TEXT_COLOR : FontFormatSet.FormatName.BACK_COLOR);
			if (color == blueColor) {
				highlightImage(getBlueColorView());
			} else if (color == purpleColor) {
				highlightImage(getPurpleColorView());
			} else if (color == greenColor) {
				highlightImage(getGreenColorView());
			} else if (color == yellowColor) {
				highlightImage(getYellowColorView());
			} else if (color == redColor) {
				highlightImage(getRedColorView());
			}
		}
	}

	protected FontPreview getFontPreview() {
		// Each getter looks up its view by id again on every call, so the identity comparisons in
		// onClick and in the highlight helpers see the dialog's current views.
		return (FontPreview) findViewById(WordResourceIds.ViewIds.font_preview);
	}

	protected Spinner getUnderlineSpinner() {
		return (Spinner) findViewById(WordResourceIds.ViewIds.font_underline);
	}

	protected EditText getFontSizeEditText() {
		return (EditText) findViewById(WordResourceIds.ViewIds.font_size_ev);
	}

	protected ImageView getFontSizePlusView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_size_plus);
	}

	protected ImageView getFontSizeMinusView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_size_minus);
	}

	protected ColorPickerView getColorPickerView() {
		return (ColorPickerView) findViewById(WordResourceIds.ViewIds.colorpicker_view);
	}

	protected ImageView getTextColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_text_color);
	}

	protected ImageView getTextBgColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_textbg_color);
	}

	protected ImageView getBlueColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_color_blue);
	}

	protected ImageView getGreenColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_color_green);
	}

	protected ImageView getYellowColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_color_yellow);
	}

	protected ImageView getRedColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_color_red);
	}

	protected ImageView getPurpleColorView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_color_purple);
	}

	protected ImageView getUnderlineColorView0() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_0);
	}

	protected ImageView getUnderlineColorView1() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_1);
	}

	protected ImageView getUnderlineColorView2() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_2);
	}

	protected ImageView getUnderlineColorView3() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_3);
	}

	protected ImageView getUnderlineColorView4() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_4);
	}

	protected ImageView getUnderlineColorView5() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_underline_color_5);
	}

	protected TextView getOutlineTextView() {
		return (TextView) findViewById(WordResourceIds.ViewIds.font_outline_textview);
	}

	protected TextView getEmbossTextView() {
		return (TextView) findViewById(WordResourceIds.ViewIds.font_emboss_textview);
	}

	protected ImageView getBoldView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_blok_imageview);
	}

	protected ImageView getItalicView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_italic_imageview);
	}

	protected ImageView getNormalView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_nomal_imageview);
	}

	protected ImageView getSubscriptView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_subscript_imageview);
	}

	protected ImageView getSuperscriptView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_superscript_imageview);
	}

	protected ImageView getStrikeView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_strick_imageview);
	}

	protected ImageView getDoubleStrikeView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_doublestrick_imageview);
	}

	protected ImageView getLowerCaseView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_lower_imageview);
	}

	protected ImageView getUpperCaseView() {
		return (ImageView) findViewById(WordResourceIds.ViewIds.font_upper_imageview);
	}

	protected LinearLayout getStyleLayout1() {
		return (LinearLayout) findViewById(WordResourceIds.ViewIds.font_style_layout1);
	}

	protected LinearLayout getStyleLayout2() {
		return (LinearLayout) findViewById(WordResourceIds.ViewIds.font_style_layout2);
	}

	protected LinearLayout getStyleLayout3() {
		return (LinearLayout) findViewById(WordResourceIds.ViewIds.font_style_layout3);
	}

	protected TextView getTabView1() {
		return (TextView) findViewById(WordResourceIds.ViewIds.imageview_tab1);
	}

	protected TextView getTabView2() {
		return (TextView) findViewById(WordResourceIds.ViewIds.imageview_tab2);
	}

	protected TextView getTabView3() {
		return (TextView) findViewById(WordResourceIds.ViewIds.imageview_tab3);
	}

	void highlightImage(ImageView view) {
		// Toggle buttons get the word_dialog_bg_hl background. The color swatches and the two
		// color-target views instead swap their image for the _hl drawable of the same color. A
		// view that matches no branch is left unchanged.
		if (view == getBoldView() || view == getItalicView() || view == getSuperscriptView()
				|| view == getSubscriptView() || view == getNormalView() ||
				view == getStrikeView() || view == getDoubleStrikeView() ||
				view == getLowerCaseView() || view == getUpperCaseView()) {
			view.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_dialog_bg_hl));
		} else if (view == getTextColorView() || view == getTextBgColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_des_hl));
		} else if (view == getUnderlineColorView1()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_red_hl));
		} else if (view == getUnderlineColorView2()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_yellow_hl));
		} else if (view == getUnderlineColorView3()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_green_hl));
		} else if (view == getUnderlineColorView4()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_purple_hl));
		} else if (view == getUnderlineColorView5()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_blue_hl));
		} else if (view == getBlueColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_blue_hl));
		} else if (view == getGreenColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_green_hl));
		} else if (view == getPurpleColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_purple_hl));
		} else if (view == getRedColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_red_hl));
		} else if (view == getYellowColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_yellow_hl));
		}
	}

	void resetImage(ImageView view) {
		// Mirror of highlightImage using the plain drawables, for the same set of views.
		if (view == getBoldView() || view == getItalicView() || view == getSuperscriptView()
				|| view == getSubscriptView() || view == getNormalView() || view == getStrikeView()
				|| view == getDoubleStrikeView() || view == getLowerCaseView() || view == getUpperCaseView()) {
			view.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_dialog_bg));
		} else if (view == getTextColorView() || view == getTextBgColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_des));
		} else if (view == getUnderlineColorView1()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_red));
		} else if (view == getUnderlineColorView2()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_yellow));
		} else if (view == getUnderlineColorView3()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_green));
		} else if (view == getUnderlineColorView4()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_purple));
		} else if (view == getUnderlineColorView5()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_blue));
		} else if (view == getBlueColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_blue));
		} else if (view == getGreenColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_green));
		} else if (view == getPurpleColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_purple));
		} else if (view == getRedColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_red));
		} else if (view == getYellowColorView()) {
			view.setImageDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_color_yellow));
		}
	}

	private void highlightTab(TextView v) {
		// Tabs get word_font_tab and the effect views word_dialog_bg, while resetTab gives the _hl
		// variants. So in updateTabs the selected tab is the one passed to resetTab.
		if (v == getTabView1() || v == getTabView2() || v == getTabView3()) {
			v.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_tab));
		} else if (v == getOutlineTextView() || v == getEmbossTextView()) {
			v.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_dialog_bg));
		}
	}

	private void resetTab(TextView v) {
		if (v == getTabView1() || v == getTabView2() || v == getTabView3()) {
			v.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_font_tab_hl));
		} else if (v == getOutlineTextView() || v == getEmbossTextView()) {
			v.setBackgroundDrawable(getContext().getResources().getDrawable(
					WordResourceIds.DrawableIds.word_dialog_bg_hl));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The event is forwarded first so the picker updates its color before getColor is read,
		// and the result goes to text or background per editingTextColor. Every touch event, moves
		// included, triggers a full refresh, and returning true consumes the event.
		if (v == getColorPickerView()) {
			getColorPickerView().onTouchEvent(event);
			format.setValue(editingTextColor ? FontFormatSet.FormatName.TEXT_COLOR : FontFormatSet.FormatName.BACK_COLOR,
					getColorPickerView().getColor());
			refreshAll();
		}
		return true;
	}
}
