package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;

/**
 * A container whose records hold offsets into the file, so they change when the file is written
 * at another place.
 */
public class PositionDependentRecord extends RecordContainer {
}
