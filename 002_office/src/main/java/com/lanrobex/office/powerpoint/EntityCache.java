/*
 * Keeps a registry of document entries keyed by part name, backed by a concurrent map. An add runs
 * under the document's lock, rejects a name already present, wakes every thread waiting on that
 * lock and then tells the optional listener. Lookups, clear and key listing read the map without
 * taking the lock.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EntityCache {

    private Map entities;
    private PowerPointDocument monitor;
    private PartAddedListener listener;

    public EntityCache(PowerPointDocument monitor) {
        this.monitor = monitor;
        this.entities = new ConcurrentHashMap();
    }

    public void addEntity(AbstractEntry entry) {
        synchronized (monitor.getLock()) {
            PartName name = entry.getParent();
            // A second add with an equal PartName (same path and same index) fails here, before
            // the map or the listener is touched.
            if (entities.containsKey(name)) {
                throw new IllegalArgumentException("Duplicate add entity : "
                        + name);
            }
            synchronized (monitor.getLock()) {
                entities.put(name, entry);
                // wake threads waiting on the lock
                monitor.getLock().notifyAll();
            }
            // The listener runs while the lock is still held, after the entry is already in the
            // map.
            if (listener != null) {
                listener.onPartAdded(name);
            }
        }
    }

    public boolean hasEntity(AbstractEntry entity) {
        return hasPart(entity.getParent());
    }

    public boolean hasPart(PartName name) {
        return entities.containsKey(name);
    }

    public AbstractEntry getEntity(PartName name) {
        return (AbstractEntry) entities.get(name);
    }

    public void clear() {
        this.entities.clear();
    }

    /**
     * Returns the map's live key view, so it reflects later adds and clears.
     */
    public Set getPartNames() {
        return entities.keySet();
    }

    public void setListener(PartAddedListener listener) {
        this.listener = listener;
    }

}
