package com.lanrobex.office.powerpoint;

/**
 * The locks of a picture (a:picLocks): those of a shape, plus noCrop.
 */
public class PictureLocks extends ShapeLocks {
}
