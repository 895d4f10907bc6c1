/*
 * Adds nothing to the base writer and only restricts construction to simple properties.
 */
package com.lanrobex.escher.record.property.service;

import com.lanrobex.escher.record.property.EscherSimpleProperty;

public class EscherSimplePropertyService extends EscherPropertyService {
	public EscherSimplePropertyService(EscherSimpleProperty eSimpleProp) {
		super(eSimpleProp);
	}
}
