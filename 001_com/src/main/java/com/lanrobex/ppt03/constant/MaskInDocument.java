package com.lanrobex.ppt03.constant;

/**
 * The bits of the flag words of a character run (its style) and of a paragraph run, as the runs
 * store them.
 */
public final class MaskInDocument {
	private MaskInDocument() {
	}

	/** The style bits of a character run. */
	public enum StyleMask {
		BOLD(0x1), ITALIC(0x2), UNDERLINE(0x4), SHADOW(0x10), FEHINT(0x20), KUMI(0x80),
		EMBOSS(0x200);

		public final int mask;

		StyleMask(int mask) {
			this.mask = mask;
		}
	}

	/** The bits of a paragraph run's flag word that say which fields follow. */
	public enum ParagraphMask {
		HAS_BULLET(0x1), BULLET_HAS_FONT(0x2), BULLET_HAS_COLOR(0x4), BULLET_HAS_SIZE(0x8),
		BULLET_FONT(0x10), BULLET_COLOR(0x20), BULLET_SIZE(0x40), BULLET_CHAR(0x80),
		LEFT_MARGIN(0x100), INDENT(0x400), ALIGN(0x800), LINE_SPACING(0x1000),
		SPACE_BEFORE(0x2000), SPACE_AFTER(0x4000), DEFAULT_TAB_SIZE(0x8000), FONT_ALIGN(0x10000),
		TAB_STOPS(0x100000), TEXT_DIRECTION(0x200000);

		public final int mask;

		ParagraphMask(int mask) {
			this.mask = mask;
		}
	}
}
