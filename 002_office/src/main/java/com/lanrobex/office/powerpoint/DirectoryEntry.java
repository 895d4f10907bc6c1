package com.lanrobex.office.powerpoint;

/**
 * This interface represents DocumentProperty's which function as Directories of
 * other Property's
 */

public interface DirectoryEntry extends ShapeNode, Iterable {
}
