package com.lanrobex.office.powerpoint;

/**
 * Collection whose queries are delegated to the collection returned by
 * {@link #getDelegate()}.
 */
abstract class AbstractCollectionDelegate extends RecordListBase {
    
    /**
     * Called anew on every query, so a change of delegate is followed. A null result fails with
     * NullPointerException.
     */
    abstract ImmutableCollection getDelegate();
    
    @Override
    public boolean contains(Object o) {
        return getDelegate().contains(o);
    }

    @Override
    public int size() {
        return getDelegate().size();
    }
    
    @Override
    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }
    
    @Override
    boolean isPartial() {
        return getDelegate().isPartial();
    }
    
}
