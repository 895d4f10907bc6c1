/*
 * Holds one path operation read from the stream and, when applied, drives the drawing context's
 * path state: BEGIN_PATH starts a fresh Path, END_PATH ends it and strokes, and CLIP_TO_PATH clips
 * the canvas to it. readRecord must run before applyTo or toString, since both read pathOp.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PathRecord extends RecordAtom {
    private PathOpType pathOp;
    private int pathLength;
    private byte[] pathData;

    public PathRecord() {
        super(1574);
    }

    public void applyTo(DrawingContext context) {
        // Only these three operations do anything; any other value falls through the switch and
        // leaves the context as it was.
        switch(this.pathOp) {
        case BEGIN_PATH:
            context.setPathActive(true);
            context.setPath(new Path());
            break;
        case END_PATH:
            context.setPathActive(false);
            // Stroking happens only when both a path and a stroke path exist.
            if(context.getPath() != null && context.getStrokePath() != null) {
                context.drawPath(context.getStrokePath());
            }
            break;
        case CLIP_TO_PATH:
            // saveClip runs even when there is no path, so each CLIP_TO_PATH record makes exactly
            // one save call.
            context.saveClip();
            if(context.getPath() != null) {
                if(context.getStrokePath() != null) {
                    context.drawPath(context.getStrokePath());
                }

                context.getCanvas().clipPath(context.getPath());
                // Unless the context keeps clips persistent, the path is cleared after clipping,
                // so a later END_PATH finds no path and does not stroke.
                if(!context.isClipPersistent()) {
                    context.setPath((Path)null);
                }
            }
        }

    }

    public void readRecord(StreamReader reader, int typeArg) throws IOException {
        this.pathOp = PathOpType.fromInt(reader.readIntI());
        this.pathLength = reader.readIntI();
        // A negative length is rejected before any bytes are read.
        if (this.pathLength < 0) {
            throw new IOException("Invalid path length: " + this.pathLength);
        }
        this.pathData = readPathData(reader, this.pathLength);
    }

    /**
     * Reads in chunks of at most 8192 bytes, so a large declared length does not allocate one huge
     * array up front. For example, 20000 bytes are read as 8192, 8192 and 3616, and a length of 0
     * returns an empty array without reading.
     */
    private static byte[] readPathData(StreamReader reader, int length) throws IOException {
        final int chunkSize = 8192;
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunkSize));
        int remaining = length;
        while (remaining > 0) {
            int chunk = Math.min(remaining, chunkSize);
            out.write(reader.readByteArray(chunk));
            remaining -= chunk;
        }
        return out.toByteArray();
    }

    public String toString() {
        return super.toString() + " " + this.pathOp.name();
    }
}
