/*
 * Maps the view's display mode to a fixed pair of text and background colours held as ARGB ints.
 * The three themes are built once in the static initialiser and shared by all callers. forMode
 * picks one, treating any mode other than green or night as the default black-on-white theme.
 */
package com.lanrobex.office.word.view;

public class ThemeColors {
    private final static ThemeColors DEFAULT_THEME;
    private final static ThemeColors GREEN_THEME;
    private final static ThemeColors NIGHT_THEME;

    private final int textColor;

    private final int backgroundColor;

    public static ThemeColors forMode(WordView.DisplayMode mode) {
        return mode == WordView.DisplayMode.GREEN ? GREEN_THEME : mode == WordView.DisplayMode.NIGHT ? NIGHT_THEME : DEFAULT_THEME;
    }

    static {
        // Each value has full alpha in its top byte.
        DEFAULT_THEME = new ThemeColors(0xFF000000, 0xFFFFFFFF);
        GREEN_THEME = new ThemeColors(0xFF24612C, 0xFFC6EFCD);
        NIGHT_THEME = new ThemeColors(0xFF8D8D8D, 0xFF4F4F4F);
    }

    private ThemeColors(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
