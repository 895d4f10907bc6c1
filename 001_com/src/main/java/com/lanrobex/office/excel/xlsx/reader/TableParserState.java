package com.lanrobex.office.excel.xlsx.reader;

/**
 * Package-private states; TableSheetParser only ever assigns Table.
 */
enum TableParserState
{
  Table,
  TableColumns,
  TableColumn
}
