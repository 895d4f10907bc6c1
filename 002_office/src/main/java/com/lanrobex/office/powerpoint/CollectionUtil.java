/*
 * Static helpers over collections and string builders, each checking its arguments with Guava
 * Preconditions.
 */
package com.lanrobex.office.powerpoint;

import java.util.Collection;
import com.google.common.base.Preconditions;

/**
 * Collection utility class.
 * 
 */
public final class CollectionUtil {
	
	/**
	 * Returns false at the first element of c that self lacks; an empty c yields true.
	 */
	static boolean containsAll(Collection<?> self, Collection<?> c) {
	Preconditions.checkNotNull(self);
	for ( Object o:c )
	{
		if(!self.contains(o))
		{
			return false;
		}
	}
	return true;
	}



	
	static StringBuilder newStringBuilder(int capacity) {
		Preconditions.checkArgument(capacity >= 0, "size must be non-negative");
		// Reserves eight characters per item, capped at 2^30; capacity 10 gives 80.
		return new StringBuilder((int)Math.min(capacity * 8L,1<<30));
	}
}
