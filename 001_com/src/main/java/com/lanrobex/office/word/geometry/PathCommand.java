package com.lanrobex.office.word.geometry;

/**
* Base class for the single drawing commands of a path.
*/
public class PathCommand {
  
}
