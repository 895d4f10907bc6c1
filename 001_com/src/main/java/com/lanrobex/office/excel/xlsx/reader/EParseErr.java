/*
 * Three parse error codes: ErrNone, EBadTag and EBadXml.
 */
package com.lanrobex.office.excel.xlsx.reader;

public enum EParseErr
{
  ErrNone,
  EBadTag,
  EBadXml
}
