/*
 * Relationship kinds that toRelsType picks from; EOther covers every type it does not recognise.
 */
package com.lanrobex.office.excel.xlsx.reader;

public enum WorkbookRelsType
{
  ESStrings,
  EStyles,
  ETheme,
  EOther
}
