/*
 * Stores a property set as ordered layers, each tagged with a version, and answers lookups from
 * one selected layer downward, so a newer layer's value hides an older one. append adds layers
 * with non-decreasing versions, truncate drops the layers from a version on, and seekVersion
 * selects the current layer that getRawProperty, isEmpty, copy and copyTo read. difference works
 * differently, merging all stored layers whatever the current one is.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.util.IntArrays;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Holds the list of properties added in different document versions. Lookups only
 * use the entries up to the current document version index.
 */
public class PropertiesHolder extends ElementProperties{

	private static final long serialVersionUID = 4857380947329078040L;

	/**
	 * The list of all properties added in different document versions.
	 */
	ElementProperties[] _properties = new ElementProperties[1];
	
	/**
	 * The list of versions matching every ElementProperties instance in _properties
	 */
	int[] _versions = new int[1];
	/**
	 * Number of slots in use; the arrays can be longer than this.
	 */
	int _size;
	
	/**
	 * The current document version index in the properties arrays.
	 */
	int _currentDocVerIndex;

	public PropertiesHolder(ElementProperties properties, int version) {
		_properties[0] = properties;
		_versions[0] = version;
		_size = 1;
		_currentDocVerIndex = 0;
	}
	
	/**
	 * Grows both arrays to exactly the requested capacity, so append enlarges them one slot at a
	 * time.
	 */
	private void ensureCapacity(int capacity){
		int[] newVersions;
		ElementProperties[] newProperties;
		
		if(_versions.length < capacity) {
			newVersions = new int[capacity];
			newProperties = new ElementProperties[capacity];
			System.arraycopy(_versions, 0, newVersions, 0, _size);
			System.arraycopy(_properties, 0, newProperties, 0, _size);
			
			_versions = newVersions;
			_properties = newProperties;
		}
	}
	
	public void append(ElementProperties properties, int version) {
		int si = _size;
		// A version older than the last layer is ignored; an equal version is accepted.
		if(si != 0 && _versions[si-1] > version)
            return;

		ensureCapacity(si + 1);
		
		_properties[si] = properties;
		_versions[si] = version;
		_size++;
	}
	
	/**
	 * Drops the entries from the insertion point of the given version onward.
	 */
	public void truncate(int version) {
		// With versions [1,3,5] and an insertion point of 1 for version 3, the layers for 3 and 5
		// are cleared and one layer remains.
		int i = IntArrays.findInsertionPoint(_versions, version, 0, _size);
		int size = i;
		for(; i< _size; i++){
			_properties[i] = null;
		}
		
		_size = size;
	}
	
	@Override
	public ElementProperties copy(){
		
		ElementProperties props = null;
		try{
			props = new HashMapElementProperties();
			
			if(_size > 0) {
				// Layers are copied oldest first, up to the current one; any exception is printed
				// and the result is null.
				for(int i = 0; i <= _currentDocVerIndex; i++) {
					_properties[i].copyTo((HashMapElementProperties) props);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			props = null;
		}
		
		return props;

	}
	
	@Override
	public void copyTo(HashMapElementProperties props) {
		for(int i = 0; i <= _currentDocVerIndex; i++){
			_properties[i].copyTo(props);
		}
	}
	
	@Override
	public Property getRawProperty(int id){
		if(_size == 0)
			return null;
		
		// Searching from the current layer down returns the newest value stored for id.
		for(int i = _currentDocVerIndex; i >= 0; i--){
			Property r = _properties[i].getRawProperty(id);
			if(r != null)
				return r;
		}
		
		return null;
	}
	
	@Override
	public boolean isEmpty(){
		if(_size == 0)
			return true;
		
		for(int i = _currentDocVerIndex; i >= 0; i--){
			if(!_properties[i].isEmpty())
				return false;
		}
		
		return true;
	}

	/**
	 * Selects the last layer whose version is at most version. With versions [0,2,5] and an
	 * insertion point of 2 for version 3, version 5 exceeds 3, so the index steps back to 1; a
	 * version below the first gives -1, and lookups then see no layers.
	 */
	void seekVersion(int version){
		int i = IntArrays.findInsertionPoint(_versions, version, 0, _size);
		if(i == _size || _versions[i] > version){
			i--;
		}
		
		// A run of equal versions ends on its last entry, so every layer of that version is
		// visible.
		while(i < _size -1 && _versions[i+1] == version) {
			i++;
		}
		
		this._currentDocVerIndex = i;
	}
	
	@Override
	public String toString(){
		return copy().toString();
	}

	@Override
	public HashMapElementProperties difference(HashMapElementProperties props) {
		ElementProperties properties = new HashMapElementProperties();
		
		if(_size > 0){
			for(int i = 0; i < _size; i++){
				_properties[i].copyTo((HashMapElementProperties) properties);
			}
			
			return ((HashMapElementProperties) properties).difference(props);
		}
		
		return (HashMapElementProperties) properties;
	}


}
