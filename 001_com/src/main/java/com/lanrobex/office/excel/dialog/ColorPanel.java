/*
 * Shows and edits a cell style's font colour and fill colour with two colour pickers behind two
 * tabs inside a given container. The constructor binds the views and loads both pickers from the
 * cell. Tab clicks swap which picker is visible, and the five swatch buttons set a colour on the
 * picker that belongs to the selected tab. save turns the picker colours into workbook palette
 * indices on a new font and on the style's fill, then reports the style to the RecordVisitor.
 */
package com.lanrobex.office.excel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.customUi.ColorPickerView;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.excel.ExcelResources;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

public class ColorPanel {

	private FrameLayout container;
	private TextView fontColorTab;
	private TextView bgColorTab;
	private ColorPickerView fontColorPicker;
	private ColorPickerView bgColorPicker;

	private ImageView noColorButton;
	private ImageView color1Button;
	private ImageView color2Button;
	private ImageView color3Button;
	private ImageView color4Button;

	/**
	 * Created fresh by applyColors and completed by save; it is null until save has run.
	 */
	private Font font;

	private Context context;
	private RecordVisitor listener;
	private CellStyle cell;
	private PictureTable workbook;

	public ColorPanel(Context context, FrameLayout container, RecordVisitor listener, CellStyle cell,
			PictureTable workbook) {
		super();
		this.context = context;
		this.container = container;
		this.listener = listener;
		this.cell = cell;
		this.workbook = workbook;
		bindViews();
	}

	private void bindViews() {
		fontColorTab = (TextView) container.findViewById(ExcelResources.ViewIds.font_color);
		// The font tab starts selected, so swatch clicks go to the font picker until the fill tab
		// is chosen.
		fontColorTab.setSelected(true);

		bgColorTab = (TextView) container.findViewById(ExcelResources.ViewIds.bg_color);

		fontColorPicker = (ColorPickerView) container.findViewById(ExcelResources.ViewIds.font_color_picker);
		bgColorPicker = (ColorPickerView) container.findViewById(ExcelResources.ViewIds.back_color_picker);

		noColorButton = (ImageView) container.findViewById(ExcelResources.ViewIds.no_color);
		color1Button = (ImageView) container.findViewById(ExcelResources.ViewIds.color1);
		color2Button = (ImageView) container.findViewById(ExcelResources.ViewIds.color2);
		color3Button = (ImageView) container.findViewById(ExcelResources.ViewIds.color3);
		color4Button = (ImageView) container.findViewById(ExcelResources.ViewIds.color4);

		// Both pickers are loaded from the cell here. Each is reloaded when its tab is opened.
		showFontColor(fontColorPicker);
		showFillColor(bgColorPicker);

		fontColorTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking an already selected tab does nothing, so its picker is not reloaded and
				// a colour picked on it is kept.
				if (!fontColorTab.isSelected()) {
					fontColorPicker.setVisibility(View.VISIBLE);
					bgColorPicker.setVisibility(View.GONE);
					fontColorTab.setSelected(true);
					bgColorTab.setSelected(false);
					fontColorTab.setTextColor(Color.rgb(0x99, 0xcd, 0x00));
					bgColorTab.setTextColor(Color.BLACK);

					// Reloading from the cell here discards any colour picked on this tab before
					// it was left.
					showFontColor(fontColorPicker);
				}
			}
		});

		bgColorTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!bgColorTab.isSelected()) {
					fontColorPicker.setVisibility(View.GONE);
					bgColorPicker.setVisibility(View.VISIBLE);
					bgColorTab.setSelected(true);
					fontColorTab.setSelected(false);
					bgColorTab.setTextColor(Color.rgb(0x99, 0xcd, 0x00));
					fontColorTab.setTextColor(Color.BLACK);

					showFillColor(bgColorPicker);
				}
			}
		});

		noColorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The swatch buttons act as a radio group: each click selects its own button and
				// clears the other four.
				noColorButton.setSelected(true);
				color1Button.setSelected(false);
				color2Button.setSelected(false);
				color3Button.setSelected(false);
				color4Button.setSelected(false);

				// The swatch targets the picker of the selected tab, and the colour stays in that
				// picker until save reads it.
				if (fontColorTab.isSelected()) {
					fontColorPicker.setColor(Color.TRANSPARENT);
				} else {
					bgColorPicker.setColor(Color.TRANSPARENT);
				}
			}
		});

		color1Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noColorButton.setSelected(false);
				color1Button.setSelected(true);
				color2Button.setSelected(false);
				color3Button.setSelected(false);
				color4Button.setSelected(false);

				if (fontColorTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(0x33, 0xb5, 0xe6));
				} else {
					bgColorPicker.setColor(Color.rgb(0x33, 0xb5, 0xe6));
				}
			}
		});

		color2Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noColorButton.setSelected(false);
				color1Button.setSelected(false);
				color2Button.setSelected(true);
				color3Button.setSelected(false);
				color4Button.setSelected(false);

				if (fontColorTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(0xaa, 0x66, 0xcd));
				} else {
					bgColorPicker.setColor(Color.rgb(0xaa, 0x66, 0xcd));
				}
			}
		});

		color3Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noColorButton.setSelected(false);
				color1Button.setSelected(false);
				color2Button.setSelected(false);
				color3Button.setSelected(true);
				color4Button.setSelected(false);

				if (fontColorTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(0x99, 0xcd, 0x00));
				} else {
					bgColorPicker.setColor(Color.rgb(0x99, 0xcd, 0x00));
				}
			}
		});

		color4Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noColorButton.setSelected(false);
				color1Button.setSelected(false);
				color2Button.setSelected(false);
				color3Button.setSelected(false);
				color4Button.setSelected(true);

				if (fontColorTab.isSelected()) {
					fontColorPicker.setColor(Color.rgb(0xff, 0x44, 0x43));
				} else {
					bgColorPicker.setColor(Color.rgb(0xff, 0x44, 0x43));
				}
			}
		});

	}

	public void showFontColor(ColorPickerView cpv) {
		// The font stores a palette index; the palette turns it into an HSSFColor, and toArgb
		// gives the int that the picker takes.
		short fontColorIndex = FormatUtil.getFont(cell, workbook).getColor();

		int awtColor = HSSFColor.toArgb(workbook.getPalette().getColor(fontColorIndex));
		cpv.setColor(awtColor);
	}

	public void showFillColor(ColorPickerView cpv) {
		short fillPatter = FormatUtil.getFillPattern(cell);
		// pattern 0 means the cell has no fill
		if (fillPatter == HSSFCellStyle.NO_FILL) {
			cpv.setColor(Color.TRANSPARENT);
		} else {
			// Only the foreground colour is shown, because that is the colour a solid fill paints.
			short fillColorIndex = FormatUtil.getFillForegroundColor(cell);
			int awtColor = HSSFColor.toArgb(workbook.getPalette().getColor(fillColorIndex));
			cpv.setColor(awtColor);
		}
	}

	public void applyColors(int fontColor, int bgColor) {
		// A new workbook font is made on each call and kept in the font field for save to finish.
		font = workbook.createFont();

		byte[] rgbArr = null;
		rgbArr = HSSFColor.toRgbBytes(fontColor);

		// An exact palette match is preferred; without one the nearest palette colour is used, so
		// the saved colour can differ slightly from the picked one.
		HSSFColor fontColor2 = workbook.getPalette().findColor(rgbArr[0], rgbArr[1], rgbArr[2]);
		if (fontColor2 == null) {
			fontColor2 = workbook.getPalette().findSimilarColor(rgbArr[0], rgbArr[1], rgbArr[2]);
		}
		font.setColor(fontColor2.getIndex());

		// A transparent fill choice only removes the fill pattern, and the fill colour indices are
		// left as they were.
		if (bgColor != Color.TRANSPARENT) {
			rgbArr = HSSFColor.toRgbBytes(bgColor);

			HSSFColor bgColor2 = workbook.getPalette().findColor(rgbArr[0], rgbArr[1], rgbArr[2]);
			if (bgColor2 == null)
				bgColor2 = workbook.getPalette().findSimilarColor(rgbArr[0], rgbArr[1], rgbArr[2]);

			// Background and foreground are given the same index, so the solid pattern shows the
			// picked colour.
			cell.setFillBackgroundColor(bgColor2.getIndex());
			cell.setFillForegroundColor(bgColor2.getIndex());
			// solid fill
			cell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			cell.setFillChanged(true);
		} else {
			// no fill
			cell.setFillPattern(HSSFCellStyle.NO_FILL);
		}
	}

	/**
	 * applyColors must run first because it creates `font`. Name, size, bold, italic, underline and
	 * strikeout are then copied from the cell's current font so that only the colour changes.
	 */
	public void save() {

		applyColors(fontColorPicker.getColor(), bgColorPicker.getColor());

		// handle old style
		Font fontOld = FormatUtil.getFont(cell, workbook);
		font.setFontName(fontOld.getFontName());
		font.setStrikeout(fontOld.isStrikeout());
		font.setFontSize(fontOld.getFontSize());
		font.setBoldweight(fontOld.getBoldweight());
		font.setItalic(fontOld.isItalic());
		font.setUnderline(fontOld.getUnderline());
		// The new font replaces the style's font only after all of the old properties have been
		// copied onto it.
		cell.setFont(font);

		cell.setFontChanged(true);
		// The listener receives the style once both font and fill are updated.
		listener.onStyleChanged(cell);
	}
}
