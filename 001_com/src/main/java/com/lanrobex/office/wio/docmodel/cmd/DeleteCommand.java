/*
 * Base for deletions from an element tree that can be reverted. `deleteRange` removes `[_start,
 * _start+_length)`, and `restoreRange` reopens that space. It then reinserts the saved elements at
 * their saved keys. Subclasses change how the boundary elements are treated.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class DeleteCommand<T extends Serializable> implements Serializable {
	
	private static final long serialVersionUID = -7501719056462622754L;
	public ArrayList<T> restoreObjects;
	public IntArrayList restorePositions;
	public int _start;
	public int _length;
	
	public DeleteCommand(int start, int length){
		this.restoreObjects = new ArrayList<T>();
		this.restorePositions = new IntArrayList();
		this._start = start;
		this._length =  length;
	}
	
	/**
	 * Objects and positions are kept index-aligned; entry *i* of each list belongs together.
	 */
	public void addRestoreObject(T o, int i){
		this.restoreObjects.add(o);
		this.restorePositions.add(i);
	}
	
	public void clearRestore(){
		this.restoreObjects.clear();
		this.restorePositions.clear();
	}

	public void deleteRange(IElementsTree<T> tree) {
		tree.removeRange(_start, _start+ _length);
	}

	/**
	 * Space must be reopened before reinserting, so saved positions line up with the keys as they
	 * were before the delete.
	 */
	public void restoreRange(IElementsTree<T> tree) {
		tree.insertSpace(_start, _length);
		for(int index = 0; index < restoreObjects.size(); index++){
			// Insertion follows recording order.
			tree.insert(restoreObjects.get(index), restorePositions.get(index));
		}
	}
}
