/*
 * Chart whose pie settings are optional wrapped values. Each getter unwraps its field, or returns
 * a fixed default when the field is null: Pie, 150, Auto, 0.0, an empty list and 75.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends ChartBase {
    EnumValue2 pieType;
    IntProperty2 firstSliceAngle;
    EnumValue2 splitType;
    DoubleValue splitValue;
    List explosions;
    IntProperty2 secondPieSize;

    public PieChart(PowerPointDocument document, PrefixedId id, String name) {
        super(document, id, name);
    }

    public ChartType2 getPieType() {
        return this.pieType != null ? (ChartType2) this.pieType.getValue() : ChartType2.Pie;
    }

    public int getFirstSliceAngle() {
        return this.firstSliceAngle != null ? this.firstSliceAngle.getValue() : 150;
    }

    public BulletSizeType getBulletSizeType() {
        return this.splitType != null ? (BulletSizeType) this.splitType.getValue() : BulletSizeType.Auto;
    }

    public double getSplitValue() {
        return this.splitValue != null ? this.splitValue.getValue() : 0.0D;
    }

    /**
     * Builds a new list of Integers from the explosion entries, so callers get an empty list
     * rather than null when none are set. Each element must be an IntProperty2, or the loop's cast
     * throws ClassCastException.
     */
    public List getExplosions() {
        List result = new ArrayList();
        if (this.explosions != null) {
            for (IntProperty2 explosion : (List<IntProperty2>) this.explosions) {
                result.add(Integer.valueOf(explosion.getValue()));
            }

            return result;
        } else {
            return result;
        }
    }

    public int getSecondPieSize() {
        return this.secondPieSize != null ? this.secondPieSize.getValue() : 75;
    }
}
