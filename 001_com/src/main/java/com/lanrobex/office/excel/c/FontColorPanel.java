/*
 * Drives a font-colour and fill-colour panel inside an existing layout, editing one HSSFCellStyle
 * of a workbook. The constructor binds the views and loads both ColorPickerViews from the style;
 * two tabs switch which picker is visible, and five swatches push a fixed colour into the picker
 * whose tab is selected. applyFont then reads both pickers, maps each colour to a palette index,
 * builds a new font that keeps the old font's other attributes, and hands the changed style to the
 * DialogCallback.
 */
package com.lanrobex.office.excel.c;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.customUi.ColorPickerView;
import com.lanrobex.office.excel.R;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class FontColorPanel {
	private Context context;
	private FrameLayout root;
	private DialogCallback listener;
	private HSSFCellStyle cellStyle;
	private HSSFWorkbook workbook;
	private TextView fontTab;
	private TextView colorTab;

	private ColorPickerView fontColorPicker;
	private ColorPickerView fillColorPicker;
	private ImageView noColorSwatch;
	private ImageView blueSwatch;
	private ImageView purpleSwatch;
	private ImageView greenSwatch;
	private ImageView redSwatch;

	/**
	 * Set by setColors and read right after by applyFont; null until setColors has run.
	 */
	private HSSFFont font;

	public FontColorPanel(Context context, FrameLayout root,
			DialogCallback listener, HSSFCellStyle cellStyle,
			HSSFWorkbook workbook) {
		this.context = context;
		this.root = root;
		this.listener = listener;
		this.cellStyle = cellStyle;
		this.workbook = workbook;
		initViews();
	}

	/**
	 * Every view field is filled here, so each id looked up below must be present in root; a
	 * missing one yields null and the next call on it fails.
	 */
	private void initViews() {
		fontTab = (TextView) root.findViewById(R.id.font_color_tab);
		// Only the font tab starts selected; the fill tab's state and both tab text colours are
		// not set here.
		fontTab.setSelected(true);
		colorTab = (TextView) root.findViewById(R.id.fill_color_tab);

		fontColorPicker = (ColorPickerView) root.findViewById(R.id.font_color_picker);
		fillColorPicker = (ColorPickerView) root.findViewById(R.id.fill_color_picker);
		noColorSwatch = (ImageView) root.findViewById(R.id.no_color_swatch);
		blueSwatch = (ImageView) root.findViewById(R.id.blue_swatch);
		purpleSwatch = (ImageView) root.findViewById(R.id.purple_swatch);
		greenSwatch = (ImageView) root.findViewById(R.id.green_swatch);
		redSwatch = (ImageView) root.findViewById(R.id.red_swatch);

		// Both pickers are loaded once here. Each is reloaded when its tab is opened.
		loadFontColor(fontColorPicker);
		loadFillColor(fillColorPicker);
		fontTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard skips a repeat click on the tab already open. Switching does reload
				// the picker from the style, so a colour picked earlier on this tab but not yet
				// applied is replaced by the style's current colour; the fill tab behaves the same
				// way.
				if (!fontTab.isSelected()) {
					fontColorPicker.setVisibility(View.VISIBLE);
					fillColorPicker.setVisibility(View.GONE);
					fontTab.setSelected(true);
					colorTab.setSelected(false);
					fontTab.setTextColor(Color.rgb(153, 205, 0));
					colorTab.setTextColor(Color.BLACK);
					loadFontColor(fontColorPicker);
				}
			}
		});
		colorTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!colorTab.isSelected()) {
					fontColorPicker.setVisibility(View.GONE);
					fillColorPicker.setVisibility(View.VISIBLE);
					colorTab.setSelected(true);
					fontTab.setSelected(false);
					colorTab.setTextColor(Color.rgb(153, 205, 0));
					fontTab.setTextColor(Color.BLACK);
					loadFillColor(fillColorPicker);
				}
			}
		});

		noColorSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swatch selection is exclusive across the five swatches, but it is not reset when
				// the tab changes, so a highlighted swatch may reflect the other picker's last
				// pick.
				noColorSwatch.setSelected(true);
				blueSwatch.setSelected(false);
				purpleSwatch.setSelected(false);
				greenSwatch.setSelected(false);
				redSwatch.setSelected(false);
				if (fontTab.isSelected()) {
					fontColorPicker.setColor(Color.TRANSPARENT);
				} else {
					fillColorPicker.setColor(Color.TRANSPARENT);
				}
			}
		});
		blueSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noColorSwatch.setSelected(false);
				blueSwatch.setSelected(true);
				purpleSwatch.setSelected(false);
				greenSwatch.setSelected(false);
				redSwatch.setSelected(false);
				if (fontTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(51, 181, 230));
				} else {
					fillColorPicker.setColor(Color.rgb(51, 181, 230));
				}
			}
		});
		purpleSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noColorSwatch.setSelected(false);
				blueSwatch.setSelected(false);
				purpleSwatch.setSelected(true);
				greenSwatch.setSelected(false);
				redSwatch.setSelected(false);
				if (fontTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(170, 102, 205));
				} else {
					fillColorPicker.setColor(Color.rgb(170, 102, 205));
				}
			}
		});
		greenSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noColorSwatch.setSelected(false);
				blueSwatch.setSelected(false);
				purpleSwatch.setSelected(false);
				greenSwatch.setSelected(true);
				redSwatch.setSelected(false);
				if (fontTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(153, 205, 0));
				} else {
					fillColorPicker.setColor(Color.rgb(153, 205, 0));
				}
			}
		});
		redSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noColorSwatch.setSelected(false);
				blueSwatch.setSelected(false);
				purpleSwatch.setSelected(false);
				greenSwatch.setSelected(false);
				redSwatch.setSelected(true);
				if (fontTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(255, 68, 67));
				} else {
					fillColorPicker.setColor(Color.rgb(255, 68, 67));
				}
			}

		});
	}

	public void loadFontColor(ColorPickerView view) {
		// font.getColor() is a palette index; it is looked up in the workbook's custom palette and
		// converted to the int colour the picker takes.
		HSSFFont font = HSSFStyleGetter.getFont(cellStyle, workbook);
		int intColor = HSSFColor.ColorToInt(workbook.getCustomPalette()
				.getColor(font.getColor()));
		view.setColor(intColor);
	}

	public void loadFillColor(ColorPickerView view) {
		int fillPattern = HSSFStyleGetter.getFillPattern(cellStyle);
		// With no fill pattern the picker shows transparent, whatever foreground index the style
		// still holds.
		if (fillPattern == HSSFCellStyle.NO_FILL) {
			view.setColor(Color.TRANSPARENT);
		} else {
			short fillForegroundColorIndex = HSSFStyleGetter
					.getFillForegroundColor(cellStyle);
			HSSFColor fillForegroundColor = workbook.getCustomPalette()
					.getColor(fillForegroundColorIndex);
			int fillForeColor = HSSFColor.ColorToInt(fillForegroundColor);
			view.setColor(fillForeColor);
		}
	}

	/**
	 * Each call adds a new font to the workbook and stores it in font. Each colour is split into
	 * RGB bytes and matched exactly in the custom palette, falling back to the nearest entry, so a
	 * picker value missing from the palette gets the index of its closest palette colour.
	 */
	public void setColors(int fontColor, int bkgColor) {
		font = workbook.createFont();
		byte[] rgbFont = HSSFColor.IntToRGB(fontColor);
		HSSFColor hssfFontColor = workbook.getCustomPalette().findColor(
				rgbFont[0], rgbFont[1], rgbFont[2]);
		if (hssfFontColor == null) {
			hssfFontColor = workbook.getCustomPalette().findSimilarColor(
					rgbFont[0], rgbFont[1], rgbFont[2]);
		}
		font.setColor(hssfFontColor.getIndex());

		// Color.TRANSPARENT (0) means no fill: only the pattern changes, and the fill colours and
		// the used-fill flag stay as they were.
		if (bkgColor != Color.TRANSPARENT) {
			byte[] rgbBkg = HSSFColor.IntToRGB(bkgColor);
			HSSFColor hssfBkgColor = workbook.getCustomPalette().findColor(
					rgbBkg[0], rgbBkg[1], rgbBkg[2]);
			if (hssfBkgColor == null) {
				hssfBkgColor = workbook.getCustomPalette().findSimilarColor(
						rgbBkg[0], rgbBkg[1], rgbBkg[2]);
			}
			// Foreground and background get the same index; with SOLID_FOREGROUND the foreground
			// colour is the one shown.
			cellStyle.setFillForegroundColor(hssfBkgColor.getIndex());
			cellStyle.setFillBackgroundColor(hssfBkgColor.getIndex());
			// solid foreground fill
			cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			cellStyle.setUsedFill(true);
		} else {
			// no fill
			cellStyle.setFillPattern(HSSFCellStyle.NO_FILL);
		}
	}

	/**
	 * setColors must run first, since it creates the font that the following lines fill in;
	 * orgFont has to be read before cellStyle.setFont below, or it would return the new font.
	 */
	public void applyFont() {
		int fontColor = fontColorPicker.getColor();
		int bkgColor = fillColorPicker.getColor();
		setColors(fontColor, bkgColor);
		HSSFFont orgFont = HSSFStyleGetter.getFont(cellStyle, workbook);
		// Name, size, weight, italic, underline and strikeout are copied from the cell's current
		// font onto the new one.
		font.setFontName(orgFont.getFontName());
		font.setStrikeout(orgFont.getStrikeout());
		font.setFontHeightInPoints(orgFont.getFontHeightInPoints());
		font.setBoldweight(orgFont.getBoldweight());
		font.setItalic(orgFont.getItalic());
		font.setUnderline(orgFont.getUnderline());
		cellStyle.setFont(font);
		cellStyle.setUsedFont(true);
		listener.applyStyle(cellStyle);
	}
}
