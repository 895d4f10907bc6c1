/*
 * Supplies no data: getValue returns null, getCount returns zero.
 */
package com.lanrobex.awt;

public class Supplier {

	public Supplier() {
	}

	public Object getValue(){
		return null;
	}
	
	public int getCount(){
		return 0;
	}
}
