/*
 * Immutable pair of two long values with value-based equality, a hash that mixes both halves of
 * each long, and a "(first, second)" text form. ZERO is one shared (0, 0) instance, and of() does
 * the same as the constructor.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class LongPair implements Serializable {
	
	public static final LongPair ZERO = new LongPair(0L, 0L);

	public final long first;

	public final long second;
	
	public static LongPair of(long first, long second) {
		return new LongPair(first, second);
	}

	public LongPair(long first, long second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each long is folded by XOR-ing its high 32 bits into the low ones, then combined with 31
		// as the multiplier; (1, 2) gives 31 * (31 * 1 + 1) + 2 = 994.
		result = prime * result + (int) (first ^ (first >>> 32));
		result = prime * result + (int) (second ^ (second >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LongPair other = (LongPair) obj;
		if (first != other.first) {
			return false;
		}
		if (second != other.second) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
	
	
}
