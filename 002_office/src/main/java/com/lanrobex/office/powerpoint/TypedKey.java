/*
 * Key made of a class and a name, compared and hashed on both, and null is allowed in either. of
 * is the only way to build one. KeyGeneratorRegistry uses it to look up generators, so equal pairs
 * share one generator.
 */
package com.lanrobex.office.powerpoint;

public class TypedKey {

	public static TypedKey of(Class type, String name) {
		return new TypedKey(type, name);
	}

	private TypedKey(Class type, String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (name == null ? 0 : name.hashCode());
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object arg) {
		if (this == arg)
			return true;
		if (arg == null)
			return false;
		if (getClass() != arg.getClass())
			return false;
		TypedKey other = (TypedKey) arg;
		if (name == null) {
			if (other.name != null)
				return false;
		}
		else if (!name.equals(other.name))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		}
		else if (!type.equals(other.type))
			return false;
		return true;
	}

	private Class type;
	private String name;

}
