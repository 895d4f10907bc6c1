/*
 * Holds the Palette of a palette-creation command. The array constructor wraps the entries in a
 * Palette built with the short 0x0300, while the empty constructor leaves it null until setPalette
 * supplies one.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.GDI2Command;

public class CreatePalette extends GDI2Command {
    private Palette palette;

    public CreatePalette() {
        this.palette = null;
    }

    public CreatePalette(int[] paletteEntries) {
        this.palette = new Palette((short) 0x0300, paletteEntries);
    }

    public void setPalette(Palette palette) {
        this.palette = palette;
    }

    public Palette getPalette() {
        return palette;
    }

    @Override
    public String toString() {
        String s = "CreatePalette: \r\n";
        s += palette.toString();
        return s;
    }
}
