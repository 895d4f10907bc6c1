/*
 * Pairs each position held by the PositionTable base with one typed record. Subclasses supply
 * readItem and writeItem. The reading constructor lets the base read first, then reads getCount
 * records in order. write emits the base and then each record, summing the byte counts.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;
import java.util.ArrayList;

public abstract class TypedRecordList<T> extends PositionTable {

	ArrayList<T> items;

	public TypedRecordList() {
		items = new ArrayList<T>();
	}

	public TypedRecordList(DocStreamReader stream, int byteCount)
			throws IOException {
		super(stream, byteCount);
		int count = getCount();
		items = new ArrayList<T>(count);
		for (int i = 0; i < count; i++)
			items.add(readItem(stream));
	}

	public void addItem(T item) {
		items.add(item);
	}

	/**
	 * A linear scan that returns the first item whose position equals key, or null, and stops at
	 * the shorter list.
	 */
	public T findByKey(int key) {
		for (int i = 0, n = Math.min(positions.size(), items.size()); i < n; ++i)
			if (positions.get(i) == key) {
				return items.get(i);
			}
		return null;
	}

	/**
	 * Checks only the entry just before the base's index cursor.
	 */
	public T getLastMatching(int key) {
		if (positions.get(index - 1) != key) {
			return null;
		}
		return items.get(index - 1);
	}

	public T get(int i) {
		return items.get(i);
	}

	public void setItem(int i, T item) {
		if (i >= items.size()) {
			throw new AssertionError();
		}
		items.set(i, item);
	}

	protected abstract T readItem(DocStreamReader stream) throws IOException;

	protected abstract int writeItem(OleDataWriter stream, T item)
			throws IOException;

	@Override
	public int write(OleDataWriter stream) throws IOException {
		int size = super.write(stream);
		for (int i = 0; i < getCount(); i++)
			size += writeItem(stream, items.get(i));
		return size;
	}
}
