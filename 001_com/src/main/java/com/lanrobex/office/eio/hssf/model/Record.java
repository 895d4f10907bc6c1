package com.lanrobex.office.eio.hssf.model;

/** A part of the workbook that a dialog edits and hands back to its caller, such as a cell format. */
public interface Record {
}
