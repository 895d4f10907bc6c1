package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Base for classes which perform a "hierarchical" search for a value: the
 * value is looked up in a context, then in its parent contexts, and falls back
 * to the default value of the key.
 */
public abstract class ChainedLookup {
	private LookupContext parent;

	public ChainedLookup(LookupContext parent) {
		this.parent = parent;
	}

	public LookupContext getParent() {
		return parent;
	}

	/**
	 * Get the value for the given key in the context; if it is not set there,
	 * get it from the parent contexts, or from the default value of the key.
	 * 
	 * @param key
	 *            The key for which to get the value.
	 * @return The resolved value.
	 */
	protected Serializable resolve(AttributeKey key) {
		// The search starts at the parent, not at this object. The parent must be non-null, and
		// its attributes must be an AttributeStore.
		LookupContext context = parent;
		Serializable value = null;
		do {
			value = ((AttributeStore)context.getAttributes())
					.getValue(key);
			// The loop ends only by return: it walks up until a value is found or the parent chain
			// ends, then falls back to the key's default.
			if (value == null) {
				context = context.getParent();
				if (context != null)
					continue;
			}
			if (value == null) {
				value = key.getDefaultValue();
			}
			return value;
		} while (true);
	}
}
