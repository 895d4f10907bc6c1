/*
 * Draws an axis-aligned box between two corner points with OpenGL ES client arrays. onDraw builds
 * the vertex, triangle-index and edge-index buffers from the corners, and onDrawLabels draws from
 * them, so onDraw has to run first. When the fill descriptor has a fill, the faces are drawn after
 * drawFill and the twelve edges as red lines after drawStroke.
 */
package com.lanrobex.office.powerpoint;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class WireframeBoxRenderer extends ShapeRendererBase {

    private Point3D corner1;

    private Point3D corner2;

    private FillDrawer visibility;

    public WireframeBoxRenderer(ShapeContext shapeContext, PropertyReference fillDescriptor, Point3D corner1, Point3D corner2) {
        super(shapeContext);
        this.corner1 = corner1;
        this.corner2 = corner2;

        visibility = new FillDrawer(fillDescriptor, shapeContext);
    }

    private ShortBuffer mFacesIndexBuffer;

    private FloatBuffer vertexBuffer;

    private int faceIndexCount;

    private ShortBuffer edgeIndices;

    private int lineIndexCount;

    @Override
    public void onDraw(GL10 gl) {

        // Eight vertices: 0–3 at corner1.z and 4–7 at corner2.z, each set ordered (x1,y1),
        // (x2,y1), (x2,y2), (x1,y2).
        float[] vertices =
                new float[] {
                        corner1.x, corner1.y, corner1.z,// 0
                        corner2.x, corner1.y, corner1.z,// 1
                        corner2.x, corner2.y, corner1.z,// 2
                        corner1.x, corner2.y, corner1.z,// 3
                        corner1.x, corner1.y, corner2.z, // 4 back
                        corner2.x, corner1.y, corner2.z,// 5
                        corner2.x, corner2.y, corner2.z,// 6
                        corner1.x, corner2.y, corner2.z // 7
                };

        // Six faces of two triangles each, 36 indices into the eight vertices.
        short[] indices =
                { 0, 2, 1, // front face
                0, 3, 2, 5, 7, 4, 5, 6, 7, // back face
                1, 6, 5, 1, 2, 6, // corner2.x face
                4, 3, 0, 4, 7, 3, // corner1.x face
                3, 6, 2, 3, 7, 6, // corner2.y face
                4, 1, 5, 4, 0, 1, // corner1.y face
        };
        // Twelve edges as index pairs for GL_LINES, four on each end face plus four joining them,
        // 24 indices in all.
        short edges[] =
                {
                        // front
                        0, 1, 1, 2, 2, 3, 3, 0,
                        // back
                        4, 5, 5, 6, 6, 7, 7, 4,
                        // front to back
                        0, 4, 1, 5, 2, 6, 3, 7 };

        vertexBuffer = toFloatBuffer(vertices);

        mFacesIndexBuffer = toShortBuffer(indices);
        faceIndexCount = indices.length;

        edgeIndices = toShortBuffer(edges);

        lineIndexCount = edges.length;

        float[] facesVertices = new float[] { 0, 16, 16, 16, 0, 0, 16, 0 };
    }

    @Override
    public void onDrawLabels(GL10 gl) {
        // With no fill nothing is drawn, not even the edges.
        if (!visibility.hasFill()) {
            return;
        }

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

        visibility.drawFill(gl);
        gl.glDrawElements(GL10.GL_TRIANGLES, faceIndexCount, GL10.GL_UNSIGNED_SHORT, mFacesIndexBuffer);

        visibility.drawStroke(gl);

        gl.glColor4f(1f, 0f, 0f, 1.0f);
        gl.glLineWidth((float) 1);
        gl.glDrawElements(GL10.GL_LINES, lineIndexCount, GL10.GL_UNSIGNED_SHORT, edgeIndices);

        // Disables the vertex array so later drawing does not read this box's buffer.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
