package com.lanrobex.office.powerpoint;

/**
 * For element 'TraceViewType' of an ink part: a view onto traces that are drawn from their own
 * elements, so it is read past and not kept.
 */
public class TraceView extends UnknownElement {
}
