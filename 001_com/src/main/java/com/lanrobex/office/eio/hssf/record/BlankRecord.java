package com.lanrobex.office.eio.hssf.record;

/** The record of a cell that holds a format but no value. */
public class BlankRecord extends CellRecord {
}
