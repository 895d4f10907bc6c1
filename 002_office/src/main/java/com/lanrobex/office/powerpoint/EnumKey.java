/*
 * A composite hash key made of a PresetPattern and two ints. Two keys are equal when the pattern
 * ordinal and both ints match, and hashCode mixes the same three fields, so it agrees with equals.
 */
package com.lanrobex.office.powerpoint;

class EnumKey {

    private int kind;   
    private int first;  
    private int second; 

    static EnumKey of(PresetPattern kind, int element, int derivative) {
        return new EnumKey(kind, element, derivative);
    }

    private EnumKey(PresetPattern code, int element, int derivative) {
        // Stores the ordinal, so reordering PresetPattern constants changes which keys match.
        this.kind = code.ordinal(); 
        this.first = element;
        this.second = derivative;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The usual 31-multiplier mix: for second=1, first=2 and kind=0 it goes 1, then 31+1=32,
        // then 31*32+2=994, then 31*994+0=30814.
        result = prime * result + this.second;
        result = prime * result + this.first;
        result = prime * result + this.kind;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EnumKey other = (EnumKey) obj;
        if (this.second != other.second)
            return false;
        if (this.first != other.first)
            return false;
        if (this.kind != other.kind)
            return false;
        return true;
    }

}
