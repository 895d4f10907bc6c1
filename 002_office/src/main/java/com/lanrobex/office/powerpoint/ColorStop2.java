/*
 * Holds a color id and two floats, position and weight, and is built only through create because
 * the constructor is private; equals and hashCode compare all three fields.
 */
package com.lanrobex.office.powerpoint;

class ColorStop2 {

	PrefixedId color;
	float position;
	float weight;

	private ColorStop2() {

	}

	static ColorStop2 create(PrefixedId color, float position, float weight) {
		ColorStop2 result = new ColorStop2();
		result.color = color;
		result.position = position;
		result.weight = weight;
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Floats are compared by their bit patterns, so NaN equals NaN here while 0.0f and -0.0f
		// differ, unlike with ==; hashCode uses the same bits, so it agrees with equals.
		result = prime * result + Float.floatToIntBits(weight);
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		result = prime * result + Float.floatToIntBits(position);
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
		ColorStop2 other = (ColorStop2) obj;
		if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
			return false;
		// A null color equals only another null color.
		if (color == null) {
			if (other.color != null)
				return false;
		} else if (!color.equals(other.color))
			return false;
		if (Float.floatToIntBits(position) != Float.floatToIntBits(other.position))
			return false;
		return true;
	}
}
