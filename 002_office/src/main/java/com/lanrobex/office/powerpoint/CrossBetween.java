package com.lanrobex.office.powerpoint;

/**
 * Enumerates two choices, Between and MidpointOfCategory, with no fields or behaviour.
 */
public enum CrossBetween {

	Between, MidpointOfCategory
}
