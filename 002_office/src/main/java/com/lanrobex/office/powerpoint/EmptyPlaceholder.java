package com.lanrobex.office.powerpoint;

/**
 * Has no fields or methods beyond those inherited from Object.
 */
public class EmptyPlaceholder {
}
