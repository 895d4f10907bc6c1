/*
 * Style hierarchy built from a record factory; it sets a null parent right after construction.
 */
package com.lanrobex.office.powerpoint;

class ObjectBinding extends StyleHierarchy{

	ObjectBinding(ContainerRecordFactory objectFactory) {
		super(objectFactory);
		setParent(null);
	}

}
