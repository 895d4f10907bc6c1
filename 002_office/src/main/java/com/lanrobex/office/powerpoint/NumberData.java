/*
 * Holds a number together with an optional format code, with value equality over both fields.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class NumberData implements Serializable
{
    private String formatCode;
    private double value;

    public NumberData(double value)
    {
        this(null, value);
    }

    public NumberData(String formatCode, double value)
    {
        this.formatCode = formatCode;
        this.value = value;
    }

    public double getValue()
    {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Mixes both fields in the usual 31-multiplier pattern; a null format code counts as 0,
        // and the double's 64 bits are folded to 32 by XOR of their halves.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((formatCode == null) ? 0 : formatCode.hashCode());
        long temp;
        temp = Double.doubleToLongBits(value);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // NumberData.
        if (getClass() != obj.getClass())
            return false;
        NumberData other = (NumberData) obj;
        if (formatCode == null)
        {
            if (other.formatCode != null)
                return false;
        } else if (!formatCode.equals(other.formatCode))
            return false;
        // Compares bit patterns, not ==, so NaN equals NaN and 0.0 differs from -0.0, matching
        // hashCode.
        if (Double.doubleToLongBits(value) != Double.doubleToLongBits(other.value))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "NumberData [formatCode=" + formatCode + ", value=" + value + "]";
    }
}
