/*
 * Groups six line-related values, set once in the constructor and exposed through getters: two
 * EnumValue2 fills, two IntPropertyValue markers and two PropertyValues widths.
 */
package com.lanrobex.office.powerpoint;

public class LineStyle3 implements PropertyValue {
    private EnumValue2 fillStart;
    private EnumValue2 fillEnd;
    private IntPropertyValue startMarker;
    private IntPropertyValue endMarker;
    private PropertyValues dashWidth;
    private PropertyValues lineWidth;

    public LineStyle3(EnumValue2 fillStart, EnumValue2 fillEnd, IntPropertyValue startMarker, IntPropertyValue endMarker, PropertyValues dashWidth, PropertyValues lineWidth) {
        this.fillStart = fillStart;
        this.fillEnd = fillEnd;
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.dashWidth = dashWidth;
        this.lineWidth = lineWidth;
    }

    /**
     * Compares each of the six fields by reference rather than with their own matches. Two styles
     * built from equal but separate PropertyValues objects therefore do not match, while ones
     * sharing interned instances such as PropertyValues.ZERO_EMUS can. A null argument fails
     * isInstance and gives false.
     */
    @Override
    public boolean matches(PropertyValue value) {
        boolean result = false;
        if (LineStyle3.class.isInstance(value)) {
            LineStyle3 style3 = (LineStyle3) value;
            result = this.fillStart == style3.fillStart && this.fillEnd == style3.fillEnd && this.startMarker == style3.startMarker && this.endMarker == style3.endMarker && this.dashWidth == style3.dashWidth && this.lineWidth == style3.lineWidth;
        }
        return result;
    }

    public EnumValue2 getFillStart() {
        return this.fillStart;
    }

    public EnumValue2 getFillEnd() {
        return this.fillEnd;
    }

    public IntPropertyValue getStartMarker() {
        return this.startMarker;
    }

    public IntPropertyValue getEndMarker() {
        return this.endMarker;
    }

    public PropertyValues getDashWidth() {
        return this.dashWidth;
    }

    public PropertyValues getLineWidth() {
        return this.lineWidth;
    }
}
