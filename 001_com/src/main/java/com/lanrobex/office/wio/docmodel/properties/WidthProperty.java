/*
 * Pairs a unit type from 0 to 5 with a long value, and toString names the types NIL, PROMILS,
 * TWIPS, EMUS, POINT and AUTO. create and copy hand back the shared AUTO or PROMILS_ZERO instance
 * where they fit. Two equal widths may or may not be the same object, so compare them with
 * matches.
 */
package com.lanrobex.office.wio.docmodel.properties;

import junit.framework.Assert;

public class WidthProperty extends Property {

	private static final long serialVersionUID = 1134289799024714919L;
	public static final WidthProperty AUTO = new WidthProperty(5, 0L);
	public static final WidthProperty PROMILS_ZERO = new WidthProperty(1, 0L);
	public static final WidthProperty NIL = new WidthProperty(0, 0L);
	public static final WidthProperty EMUS_ZERO = new WidthProperty(3, 0L);
	
	private int type;
	private long value;

	@Override
	public Object clone() throws CloneNotSupportedException{
		return copy();
	}
	
	public static WidthProperty create(int type, long value) {
		// Any type-5 request returns AUTO and drops the value, so create(5, 300) yields a width
		// whose value is 0. Type 1 with value 0 returns PROMILS_ZERO; every other combination gets
		// a new object.
		if (type == 5) {
			return AUTO;
		} else if (type == 1 && value == 0L) {
			return PROMILS_ZERO;
		} else {
			return new WidthProperty(type, value);
		}
	}

	public WidthProperty(int type, long value) {
		// Types outside 0 to 5 fail these JUnit assertions, which keeps toString's default branch
		// from being reached through this constructor.
		Assert.assertTrue(type >= 0);
		Assert.assertTrue(type <= 5);
		this.type = type;
		this.value = value;
	}

	public final int getType() {
		return type;
	}

	public final long getValue() {
		return value;
	}

	@Override
	public boolean matches(Property prop) {
		if (prop instanceof WidthProperty) {
			WidthProperty numProp = (WidthProperty) prop;
			if ((type == numProp.type) && (value == numProp.value)) {
				return true;
			}
		}
		return false;
	}

    @Override
    public String toString() {
        String result;
        switch (type) {
	        case 0:
	            result = "Width: NIL value " + value;
	            break;
	        case 5:
	            result = "Width: AUTO value " + value;
	            break;
	        case 1:
	            result = "Width: PROMILS value " + value;
	            break;
	        case 2:
	            result = "Width: TWIPS value " + value;
	            break;
	        case 3:
	            result = "Width: EMUS value " + value;
	            break;
	        case 4:
	            result = "Width: POINT value " + value;
	            break;
            default:
                throw new IllegalStateException("Illegal value type " + type);
        }
        return result;
    }

	public WidthProperty copy() throws CloneNotSupportedException {
		return WidthProperty.create(type, value);
	}
}
