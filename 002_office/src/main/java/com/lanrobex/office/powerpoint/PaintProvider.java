package com.lanrobex.office.powerpoint;

/**
 * Supplies fill, line, gradient and pattern references, either for everything or from a start
 * vertex index with a depth.
 */
public interface PaintProvider
{
    PropertyReference getFill();

    PropertyReferenceList getFill(int startVertexIndex, int versionsDepth);
    PropertyReferenceList getLine();
    PropertyReferenceList getLine(int startVertexIndex, int versionsDepth);
    PropertyReference getGradient(int startVertexIndex, int versionsDepth);
    PropertyReferenceList getGradient();
    PropertyReference getPattern(int startVertexIndex, int versionsDepth);
    PropertyReferenceList getPattern();
}
