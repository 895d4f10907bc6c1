/*
 * Printable names of the tokenizer's token kinds, indexed by kind number.
 */
package com.lanrobex.office.powerpoint;

public interface TokenNames {
  /**
   * Index 0 is end of input, 1-12 are fixed literals and 13-20 are named classes.
   */
  public static final String[] tokenNames = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"#x20\"",
    "\"#x9\"",
    "\"#xD\"",
    "\"#xA\"",
    "\",\"",
    "\".\"",
    "\"-\"",
    "\"+\"",
    "<BOOLEAN>",
    "<WILDCARD>",
    "<EXP>",
    "<DIFFERENCE_ORDER>",
    "<DIGIT>",
    "<DIGIT_HEX>",
    "<HEX>",
    "<INTEGER>",
  };
}
