package com.lanrobex.office.eio.ss.usermodel;

/** A value that can be stored in a cell with Cell.setValue. */
public interface CellValue {
}
