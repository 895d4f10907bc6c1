package com.lanrobex.office.powerpoint;

/**
 * Wraps a document so every register call holds the document's lock, serializing it with other
 * code locking getLock().
 */
public class SyncDocumentAccessor {
    public static SyncDocumentAccessor of(PowerPointDocument document) {
        return new SyncDocumentAccessor(document);
    }

    private PowerPointDocument document;

    private SyncDocumentAccessor(PowerPointDocument document) {
        this.document = document;
    }

    /**
     * No lock is taken here; callers touching the document directly should synchronize on its
     * getLock() themselves.
     */
    public PowerPointDocument getDocument() {
        return document;
    }

    public void register(PresentationPropertyRegistry registry) {
        // Every overload locks the same object, so registrations never interleave with each other.
        synchronized (document.getLock()) {
            document.register(registry);
        }
    }

    public void register(BlockAcceptor acceptor) {
        synchronized (document.getLock()) {
            document.register(acceptor);
        }
    }

    public void register(SlideRecordRegistry registry) {
        synchronized (document.getLock()) {
            document.register(registry);
        }
    }

    public void register(PrefixedId id, FileImage image) {
        synchronized (document.getLock()) {
            document.register(id, image);
        }
    }

    public void register(PrefixedId id, ShapeElement4 shape) {
        synchronized (document.getLock()) {
            document.register(id, shape);
        }
    }

    public void register(PrefixedId id, DataLabel label) {
        synchronized (document.getLock()) {
            document.register(id, label);
        }
    }

    public void register(TextPlaceholderShape placeholder) {
        synchronized (document.getLock()) {
            document.register(placeholder);
        }
    }

    public void register(PrefixedId id, ThemeContainer container) {
        synchronized (document.getLock()) {
            document.register(id, container);
        }
    }

    public void register(PrefixedId id, ThemeRef themeRef) {
        synchronized (document.getLock()) {
            document.register(id, themeRef);
        }
    }
}
