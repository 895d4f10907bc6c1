/*
 * Looks up a fixed set of integer-keyed entries in an optional SlideRecordRegistry and wraps each
 * one as TableStyleParts paired with a shared PropertyLookup. Every getter takes the same path:
 * fetch by key, cast to ValueWrapper, unwrap the inner Records2500Registry and build the parts. A
 * missing store or entry gives parts built around a null registry, so callers never get null. The
 * keys run from 2405 to 2417, one per getter.
 */
package com.lanrobex.office.powerpoint;

public class PropertyFetcher {
    /**
     * May be null, in which case fetchProperty returns null for every key.
     */
    private SlideRecordRegistry pictureStore;
    /**
     * Passed unchanged into every TableStyleParts this class creates, whether or not a registry
     * was found.
     */
    private PropertyLookup styleSource;

    public PropertyFetcher(SlideRecordRegistry pictureStore, PropertyLookup styleSource) {
        this.pictureStore = pictureStore;
        this.styleSource = styleSource;
    }

    /**
     * A null store gives null without any lookup; otherwise the result is whatever the registry's
     * get returns.
     */
    private PropertyValue fetchProperty(int keyID) {
        return this.pictureStore != null ? this.pictureStore.get(keyID) : null;
    }

    public TableStyleParts getFillProperty() {
        // A stored value that is not a ValueWrapper, or an inner value that is not a
        // Records2500Registry, throws ClassCastException here instead of falling back to the
        // null-registry parts.
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2405);
        // The cast on null only selects the constructor overload that takes a Records2500Registry.
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getLineProperty() {
        // Each remaining getter repeats this pattern with a different key, so any change to the
        // wrapping has to be made in all thirteen.
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2406);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2407() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2407);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2408() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2408);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2409() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2409);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    /**
     * The methods are not declared in key order (2411 comes before 2410, and 2415 before 2412);
     * each one still reads only its own key.
     */
    public TableStyleParts getParts2411() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2411);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2410() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2410);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2415() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2415);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2412() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2412);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2413() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2413);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2414() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2414);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2416() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2416);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }

    public TableStyleParts getParts2417() {
        ValueWrapper wrapper = (ValueWrapper) this.fetchProperty(2417);
        return wrapper != null ? new TableStyleParts((Records2500Registry) wrapper.getInner(), this.styleSource) : new TableStyleParts((Records2500Registry) null, this.styleSource);
    }
}
