/*
 * Pairs a TabAlignment with an integer order and sorts by that order.
 */
package com.lanrobex.office.powerpoint;

public class OrderedItem implements Copyable, Comparable {

	private int order;
	private TabAlignment item;
	
	@Override
	public int compareTo(Object another) {
		return compareOrder((OrderedItem)another);
	}
	
	public OrderedItem(int order, TabAlignment item) {
		this.order = order;
		this.item = item;
	}

	public int getOrder() {
		return order;
	}
	
	public TabAlignment getItem() {
		return item;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * The sign of the order difference decides: order 3 against 5 gives -2, so this item sorts
	 * first.
	 */
	public int compareOrder(OrderedItem other) {
		return order - other.order;
	}
	
}
