/*
 * Marker container of record type 5000 with no fields beyond its type constant.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;

public class ProgTags extends RecordContainer {

	public static final short TYPE = 5000;

}
