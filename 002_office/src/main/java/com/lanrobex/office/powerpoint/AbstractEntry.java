package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <p>
 * Root class of entry.
 * </p>
 * 
 */
public abstract class AbstractEntry implements Serializable{
    protected PartName parent;
    private ReentrantReadWriteLock lock;
    
    /**
     * Instantiates a new abstract entry and initializes the fine grained lock.
     * 
     * @param parent
     *            the parent
     */
    public AbstractEntry(PartName parent) {
        this.parent = parent;
        this.lock = new ReentrantReadWriteLock();
    }
    
    /**
     * Returns the packaging part name which includes this part.
     * 
     * @return the <code>PackagePartName</code> of the parent.
     * 
     */
    public PartName getParent() {
        return parent;
    }

    
    @Override
    public String toString()
    {
    	return parent.getDisplayPath();
    }
}
