/*
 * Holds an ordered list of range properties whose contains, equals and hashCode all work on
 * reference identity, so two holders are equal only when they list the same objects in the same
 * order. containsAll and remove go through ArrayList and therefore use the elements' equals. copy
 * and clone return a new list holding the same element objects.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

public class RangeElementHolder<T extends Serializable> implements Serializable, Cloneable {

	private static final long serialVersionUID = 830358209050965386L;

	private ArrayList<T> rangeProperties = new ArrayList<T>();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public void add(T prop) {
		rangeProperties.add(prop);
	}

	public T get(int i) {
		return rangeProperties.get(i);
	}

	void remove(T prop) {
		// Throws IllegalStateException when prop is not in the list.
		Preconditions.checkState(rangeProperties.remove(prop));
	}

	public int size() {
		return rangeProperties.size();
	}

	public boolean isEmpty() {
		return rangeProperties.isEmpty();
	}

	public boolean contains(T prop) {
		for (int i = 0; i < rangeProperties.size(); ++i) {
		  if (rangeProperties.get(i) == prop)
		    return true;
		}
		return false;
	}

	public boolean containsAll(RangeElementHolder<T> holder) {
		return rangeProperties.containsAll(holder.rangeProperties);
	}

	/**
	 * Keeps this holder's order and any duplicates, taking the elements that holder contains by
	 * identity.
	 */
	public RangeElementHolder<T> intersect(RangeElementHolder<T> holder) {
		RangeElementHolder<T> result = new RangeElementHolder<T>();

		for (int i = 0; i < rangeProperties.size(); ++i) {
			T p = rangeProperties.get(i);
			if (holder.contains(p))
				result.add(p);
		}

		return result;
	}

	public RangeElementHolder<T> copy() {
		try {
			@SuppressWarnings("unchecked")
			RangeElementHolder<T> r = (RangeElementHolder<T>) super.clone();
			// The list is cloned so that adding to the copy leaves this holder's list unchanged.
			r.rangeProperties = (ArrayList<T>) this.rangeProperties.clone();
			return r;
		} catch (CloneNotSupportedException e) {
			Assert.assertFalse(false);
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o instanceof RangeElementHolder<?>) {
			RangeElementHolder<?> s = (RangeElementHolder<?>) o;

			int size = rangeProperties.size();
			if (size == s.rangeProperties.size()) {
				for (int i = 0; i < size; ++i) {
					if (rangeProperties.get(i) != s.rangeProperties.get(i))
						return false;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		for (int i = 0; i < rangeProperties.size(); ++i)
			h = 31 * h + System.identityHashCode(rangeProperties.get(i));
		return h;
	}
}
