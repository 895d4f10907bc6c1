package com.lanrobex.office.powerpoint;

/**
 * Empty marker interface.
 */
public interface TimingElement extends LinkTarget {
}
