package org.apache.poi.hssf.usermodel;

/**
 * The border settings of a cell style that BorderDialog edits (project code in POI's package,
 * beside HSSFStyleGetter). The dialog only keeps it, so it has no members yet.
 */
public class CellStyleForBorders {
}
