/*
 * A move-to drawing record that reads one point and, when applied, begins a new Android Path
 * there. Outside a path it first finishes the current path; inside one it adds the current path to
 * the context's compound path.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class MoveToPath extends RecordAtom {

    /**
     * Only readRecord sets this point, so it must run before applyTo or toString use it.
     */
    protected Point point;

    public MoveToPath() {
        super(27);
    }

    public MoveToPath(int id) {
        super(id);
    }

    @Override
    public void applyTo(DrawingContext group) {
        if (!group.isInPath()) {
            Path path = group.getCurrentPath();
            if (path != null) {
                group.finishPath(path);
            }
            path = new Path();
            // Only this branch copies the context's fill type; subpaths started inside a compound
            // path take none from the context.
            path.setFillType(group.getFillType());
            
            path.moveTo(this.point.x, this.point.y);
            group.setCurrentPath(path);
        } else {
            Path path = group.getCurrentPath();
            if (path != null) {
                Path compound = group.getCompoundPath();
                compound.addPath(path);
            }
            path = new Path();         
            path.moveTo(this.point.x, this.point.y);
            group.setCurrentPath(path);
        }
    }

    @Override
    public void readRecord(StreamReader in, int recordLength) throws IOException {
        this.point = in.readPointB();
    }

    @Override
    public String toString() {
        return super.toString() + "  " + this.point.toString();
    }
}
