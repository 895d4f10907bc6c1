/*
 * Builds a Theme either from a parsed Theme2, copying its named colour map into a Theme.Builder
 * slot by slot, or, through defaultTheme, from a fixed set of colours with no source at all.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.style.Theme;

import java.util.Map;
import java.util.Map.Entry;

public class ThemeConverter {
	/**
	 * Read on every buildTheme call and dereferenced without a null check, so it must not be null.
	 */
	private Theme2 source;

	public ThemeConverter(Theme2 source) {
		this.source = source;
	}

	public Theme buildTheme() {
		Theme.Builder builder = new Theme.Builder();
		if (source.getBgFillStyles() != null
				&& !source.getBgFillStyles().isEmpty()) {
			for (int i = 0; i < source.getBgFillStyles().size(); i++) {

			}
		}

		// Each key picks the scheme slot through toSchemeEnum, and the Color's getRGB value goes
		// straight into ColorPropertyExt.fromArgb; a null or empty map sets no colours.
		Map<String, Color> colorStyles = source.getColors();
		if (colorStyles != null && !colorStyles.isEmpty()) {
			for (Entry<String, Color> entry : colorStyles.entrySet()) {
				builder.setColor(toSchemeEnum(entry.getKey()),
						ColorPropertyExt.fromArgb(entry.getValue().getRGB()));
			}
		}
		if (source.getFillStyles() != null && !source.getFillStyles().isEmpty()) {
			for (int i = 0; i < source.getFillStyles().size(); i++) {

			}
		}

		if (source.getLineStyles() != null && !source.getLineStyles().isEmpty()) {
			for (int i = 0; i < source.getLineStyles().size(); i++) {

			}
		}

		return builder.build();
	}

	/**
	 * Exact, case-sensitive match on twelve scheme names, so "folHlink" must keep its capital H;
	 * any other key, such as "bg1", gives null, and that null is still passed to setColor.
	 */
	private ColorSchemeEnum toSchemeEnum(String name) {
		ColorSchemeEnum schemeEnum = null;
		if (name.equals("dk1")) {
			schemeEnum = ColorSchemeEnum.Dark1;
		} else if (name.equals("dk2")) {
			schemeEnum = ColorSchemeEnum.Dark2;
		} else if (name.equals("lt1")) {
			schemeEnum = ColorSchemeEnum.Light1;
		} else if (name.equals("lt2")) {
			schemeEnum = ColorSchemeEnum.Light2;
		} else if (name.equals("accent1")) {
			schemeEnum = ColorSchemeEnum.Accent1;
		} else if (name.equals("accent2")) {
			schemeEnum = ColorSchemeEnum.Accent2;
		} else if (name.equals("accent3")) {
			schemeEnum = ColorSchemeEnum.Accent3;
		} else if (name.equals("accent4")) {
			schemeEnum = ColorSchemeEnum.Accent4;
		} else if (name.equals("accent5")) {
			schemeEnum = ColorSchemeEnum.Accent5;
		} else if (name.equals("accent6")) {
			schemeEnum = ColorSchemeEnum.Accent6;
		} else if (name.equals("hlink")) {
			schemeEnum = ColorSchemeEnum.Hyperlink;
		} else if (name.equals("folHlink")) {
			schemeEnum = ColorSchemeEnum.HyperlinkFollowed;
		}
		return schemeEnum;
	}

	/**
	 * Static and independent of any Theme2, it fills each of the twelve slots toSchemeEnum can
	 * name, so a Theme built here has a value for every one of them.
	 */
	public static Theme defaultTheme() {
		Theme.Builder builder = new Theme.Builder();
		builder.setColor(ColorSchemeEnum.Dark1, ColorPropertyExt.fromArgb(0));
		builder.setColor(ColorSchemeEnum.Light1,
				ColorPropertyExt.fromArgb(0xFFFFFF));
		builder.setColor(ColorSchemeEnum.Dark2,
				ColorPropertyExt.fromArgb(0x1F497D));
		builder.setColor(ColorSchemeEnum.Light2,
				ColorPropertyExt.fromArgb(0xEEECE1));
		builder.setColor(ColorSchemeEnum.Accent1,
				ColorPropertyExt.fromArgb(0x4F81BD));
		builder.setColor(ColorSchemeEnum.Accent2,
				ColorPropertyExt.fromArgb(0xC0504D));
		builder.setColor(ColorSchemeEnum.Accent3,
				ColorPropertyExt.fromArgb(0x9BBB59));
		builder.setColor(ColorSchemeEnum.Accent4,
				ColorPropertyExt.fromArgb(0x8064A2));
		builder.setColor(ColorSchemeEnum.Accent5,
				ColorPropertyExt.fromArgb(0x4BACC6));
		builder.setColor(ColorSchemeEnum.Accent6,
				ColorPropertyExt.fromArgb(0xF79646));
		builder.setColor(ColorSchemeEnum.Hyperlink,
				ColorPropertyExt.fromArgb(0xFF));
		builder.setColor(ColorSchemeEnum.HyperlinkFollowed,
				ColorPropertyExt.fromArgb(0x800080));
		return builder.build();
	}
}
