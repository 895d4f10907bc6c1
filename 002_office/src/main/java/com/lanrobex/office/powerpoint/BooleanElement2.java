package com.lanrobex.office.powerpoint;

/**
 * CT_OnOff: an on/off value (a unique document part, a placeholder shown), read from w:val like a date mapping's; null when absent.
 */
public class BooleanElement2 extends SdtDateMapping {
}
