package com.lanrobex.office.eio.hssf.record;

/** The content and format of a cell, as taken by Cell.getRecord. */
public class CellRecord extends CellValueRecord {
}
