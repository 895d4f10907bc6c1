package com.lanrobex.office.powerpoint;

/**
 * Returns a fixed color for the TextColor slot and delegates every other slot.
 */
public class TextColorOverride implements ThemeColorProvider
{
    private ThemeColorProvider base;
    private ColorValue color;

    public TextColorOverride(ThemeColorProvider base, ColorValue color)
    {
        this.base = base;
        this.color = color;
    }

    @Override
    public ColorValue getColor(ThemeColorSlot slot) {
        // Enum constants are singletons, so identity comparison is enough. The base is never
        // consulted for TextColor.
        return (slot == ThemeColorSlot.TextColor) ? color : base.getColor(slot);
    }
}
