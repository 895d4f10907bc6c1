/*
 * Hands out long ids as PrefixedId values that carry the prefix and the TypedKey set by
 * KeyGeneratorRegistry. next issues one above the highest id seen so far. register records an id
 * from elsewhere, and it checks for a duplicate only when the id is not above that highest one.
 * Recorded ids sit in an array that grows ten slots at a time.
 */
package com.lanrobex.office.powerpoint;

public class KeyGenerator2 {

	private static final int AHEAD_DEFAULT = 10;

	public KeyGenerator2(long startValue) {
		this(startValue, null);
	}

	public KeyGenerator2(long startValue, String prefix) {
		this.lastId = startValue;
		this.prefix = prefix;
	}

	void setKey(TypedKey key) {
		this.key = key;
	}

	private int roundUp(int value) {
		// Rounds up to a multiple of ten: 10 stays 10, and 11 becomes 20.
		return ((value + AHEAD_DEFAULT - 1) / AHEAD_DEFAULT) * AHEAD_DEFAULT;
	}

	public synchronized void register(PrefixedId id) {
		ensureCapacity();

		final long value = id.getValue();
		if (value <= lastId) {
			for (int i = 0; i < count; ++i) {
				if (issuedIds[i] == value)
					throw new IllegalArgumentException("Key already exists. Key value : " + id.getValue());
			}
			issuedIds[count++] = value;
		}
		else {
			issuedIds[count++] = value;
			lastId = value;
		}
	}

	private void ensureCapacity() {
		if (count == issuedIds.length) {
			long[] next = new long[issuedIds.length + AHEAD_DEFAULT];
			System.arraycopy(issuedIds, 0, next, 0, count);
			issuedIds = next;
		}
	}

	public synchronized PrefixedId next() {
		ensureCapacity();

		issuedIds[count++] = ++lastId;
		return new PrefixedId(prefix, lastId, key);
	}

	public PrefixedId fromString(String value) {
		long id = PrefixedId.parseId(prefix, value);
		return new PrefixedId(this.prefix, id, this.key);
	}

	private String prefix;
	private long lastId;
	private int count = 0;
	private long[] issuedIds = new long[roundUp(AHEAD_DEFAULT)];
	private TypedKey key;

}
