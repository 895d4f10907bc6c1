/*
 * A series shape tied to a layout and an optional placeholder, both held as references and
 * resolved through the context on each call, so nothing is cached. Its format info and its name,
 * value and label text all come from the layout shape. getBodyPlaceholder searches the
 * placeholder's children for a body text shape.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;

public class TextPlaceholderShape extends AbstractSeries {

    private PrefixedId layoutRef;

    private PrefixedId placeholderRef;

    private boolean masterShapesShown;

    private boolean selectable;

    private boolean hidden;



    public TextPlaceholderShape(PowerPointDocument ctxt,
        BasicShape record, PrefixedId layoutRef, PrefixedId placeholderRef) {
        // Delegates with a null name.
        this(null, ctxt, record, layoutRef, placeholderRef);
    }

    public TextPlaceholderShape(String name, PowerPointDocument ctxt,
        BasicShape record, PrefixedId layoutRef, PrefixedId placeholderRef) {
        super(ctxt, record);
        this.layoutRef = layoutRef;
        this.placeholderRef = placeholderRef;
    }

    @Override
    protected Supplier createContext() {
        // Each call returns a new adapter around this shape.
        return new ShapeTextAdapter(this);
    }

    @Override
    public PropertyLookup getFormatInfo() {
        return this.getLayoutShape().getFormatInfo();
    }

    public DataLabel getLayoutShape() {
        // Every delegating method below goes through this lookup, so each one depends on layoutRef
        // resolving in the context.
        return getContext().getLayout(layoutRef);
    }

    public ThemeRef getPlaceholderShape() {
        // A null placeholder reference gives null without asking the context.
        return placeholderRef !=null ? getContext().getThemeRef(placeholderRef) : null;
    }

    public TextShape getBodyPlaceholder() {
        // Returns the first child that is a TextShape, has a record and has Body type.
        // Returns null when there is no container or no child matches.
        if (getPlaceholderShape()!=null) {
            // Children are visited in iterator order, so the first match is the one returned.
            Iterator iterator = getPlaceholderShape().childIterator();
            while (iterator.hasNext()) {
                Shape2 child = (Shape2) iterator.next();
                // isInstance is false for null, so null children are skipped.
                if (TextShape.class.isInstance(child)) {
                    if (child.hasRecord()) {
                        // Only children with a record are asked for their placeholder type.
                        PlaceholderType type = child.getShapeTree().getPlaceholderType();
                        if (type==PlaceholderType.Body) {
                            return (TextShape) child;
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isMasterShapesShown() {
        return masterShapesShown;
    }

    public void setMasterShapesShown(boolean masterShapesShown) {
        this.masterShapesShown = masterShapesShown;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public ContainerRecordFactory getNameText() {
        return this.getLayoutShape().resolveProperties().getNameText();
    }

    @Override
    public ContainerRecordFactory getValueText() {
        return this.getLayoutShape().resolveProperties().getValueText();
    }

    @Override
    public ContainerRecordFactory getLabelText() {
        return this.getLayoutShape().resolveProperties().getLabelText();
    }
}
