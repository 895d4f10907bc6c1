package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * A line style reference (lnRef): an index into the theme's line styles and the colour that the
 * style's placeholder colour takes.
 */
public class PropertyDescriptor implements Serializable {

    private final int index;

    private final ColorValue descriptor;

    public PropertyDescriptor(int index, ColorValue descriptor) {
        this.index = index;
        this.descriptor = descriptor;
    }

    public static PropertyDescriptor of(int index, ColorValue descriptor) {
        return new PropertyDescriptor(index, descriptor);
    }

    /**
     * The theme's line style at the index; the default line where the theme has none there.
     */
    public ParagraphPropertyReader resolve(PropertyLookup lookup) {
        ChartRecordRegistry line = lookup != null ? lookup.getRegistry(index) : null;
        return line != null ? new ParagraphPropertyReader(line) : ChartRecordRegistry.DEFAULTS;
    }

    public ColorValue getDescriptor() {
        return descriptor;
    }
}
