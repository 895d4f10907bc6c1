/*
 * Identifies a placeholder shape by its type and index strings, with a loose equality that matches
 * on either one.
 */
package com.lanrobex.edit.ppt07.rendering.entity.properties;

public class SpPlaceHolder {
	private String type;
	private String index;
	
	public SpPlaceHolder(String type, String index) {
		this.type = type;
		this.index = index;
	}
	
	public SpPlaceHolder(String idx) {
		index = idx;
	}
	
	public void setType(String type){
		this.type = type;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SpPlaceHolder) {
			SpPlaceHolder ph = (SpPlaceHolder) obj;
			String objTypeString = ph.type;
			String index = ph.index;
			if(objTypeString==this.type && index == this.index)
				return true;
			if (index != null && this.index != null
					&& index.equals(this.index))
				return true;
			if (this.type != null && objTypeString != null
					&& this.type.equals(objTypeString))
				return true;
		}
		return false;
	}
	
	public String getType(){
		return type;
	}
	
	@Override
	public int hashCode() {
		return 0;
	}
	
	@Override
	public String toString() {
		return "[type=" + type + ", index=" + index + "]";
	}
}
