/*
 * Reads a shape's bounds and layout values from a StreamReader in a fixed sequence, and exposes
 * the bounds and an order value through Boundable.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class ShapeInfo implements Boundable {
    private Rect bounds;
    private int rawFlags, rotation, order, zOrder, offset, extraCount, flags, groupId, parentId, depth, lockFlags;

    public ShapeInfo(StreamReader in, boolean withBlank) throws IOException {
        // With withBlank the leading block is not read: bounds become an empty rectangle, and
        // extraCount is set to -1 so that no trailing ints are skipped.
        if (withBlank) {
            bounds = new Rect(0, 0, 0, 0);
            extraCount = -1;
        } else {
            rawFlags = in.readIntI();
            // The four shorts are read in left, top, right, bottom order, matching the Rect
            // constructor.
            int left = in.readShort(), top = in.readShort(), right = in.readShort(), bottom = in.readShort();
            bounds = new Rect(left, top, right, bottom);
            rotation = in.readIntI();
            order = in.readIntH();
            zOrder = in.readIntI();
            offset = in.readIntI();
            extraCount = in.readIntI();
        }
        flags = in.readIntI();
        groupId = in.readIntI();
        parentId = in.readIntI();
        depth = in.readIntI();
        lockFlags = in.readIntH();
        // skipped value
        in.readIntD();
        // Only counts above nine consume extra ints: with extraCount 12, three more ints are read
        // and dropped.
        if (extraCount > 9) {
            for (int i = 0; i < extraCount - 9; ++i) {
                in.readIntI();
            }
        }

    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int getOrder() {
        return rotation;
    }

}
