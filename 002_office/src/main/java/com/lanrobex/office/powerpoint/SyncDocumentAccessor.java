/*
 * Funnels additions to one PowerPointDocument through a set of register overloads. Each overload
 * holds the document's lock object while it makes a single add or set call, so code that
 * synchronizes on the same getLock object never sees a half-done registration from here. The
 * compiler picks the overload from the argument types: a PresentationPropertyRegistry replaces the
 * property registry, while the other overloads add records, slides, images, shapes, layouts, slide
 * shapes, themes or theme refs.
 */
package com.lanrobex.office.powerpoint;

public class SyncDocumentAccessor {
    public static SyncDocumentAccessor of(PowerPointDocument document) {
        return new SyncDocumentAccessor(document);
    }

    private PowerPointDocument document;

    private SyncDocumentAccessor(PowerPointDocument document) {
        this.document = document;
    }

    /**
     * getDocument returns the document without taking the lock, so reads through it are not
     * serialized with register calls.
     */
    public PowerPointDocument getDocument() {
        return document;
    }

    public void register(PresentationPropertyRegistry registry) {
        synchronized (document.getLock()) {
            document.setPropertyRegistry(registry);
        }
    }

    public void register(PropertyRecord acceptor) {
        synchronized (document.getLock()) {
            document.addPropertyRecord(acceptor);
        }
    }

    public void register(SlideRecordRegistry registry) {
        synchronized (document.getLock()) {
            document.addSlide(registry);
        }
    }

    public void register(PrefixedId id, FileImage image) {
        synchronized (document.getLock()) {
            document.addImage(id, image);
        }
    }

    public void register(PrefixedId id, ShapeElement4 shape) {
        synchronized (document.getLock()) {
            document.addShape(id, shape);
        }
    }

    public void register(PrefixedId id, DataLabel label) {
        synchronized (document.getLock()) {
            document.addLayout(id, label);
        }
    }

    public void register(TextPlaceholderShape placeholder) {
        synchronized (document.getLock()) {
            document.addSlideShape(placeholder);
        }
    }

    public void register(PrefixedId id, ThemeContainer container) {
        synchronized (document.getLock()) {
            document.addTheme(id, container);
        }
    }

    public void register(PrefixedId id, ThemeRef themeRef) {
        synchronized (document.getLock()) {
            document.addThemeRef(id, themeRef);
        }
    }
}
