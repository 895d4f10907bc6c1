package com.lanrobex.office.powerpoint;

/**
 * Returns a fixed color for the StyleColor slot and delegates every other slot.
 */
public class StyleColorOverride implements ThemeColorProvider
{
    private ThemeColorProvider base;
    private ColorValue color;

    public StyleColorOverride(ThemeColorProvider base, ColorValue color)
    {
        this.base = base;
        this.color = color;
    }

    @Override
    public ColorValue getColor(ThemeColorSlot slot) {
        // Enum constants are singletons, so identity comparison is enough. The base is never
        // consulted for StyleColor.
        return (slot == ThemeColorSlot.StyleColor) ? color : base.getColor(slot);
    }
}
