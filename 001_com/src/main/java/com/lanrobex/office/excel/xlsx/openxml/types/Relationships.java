/*
 * Stores relationships keyed by id, together with the base URI they belong to. add rejects a
 * second relationship whose id is already present. findByType scans every entry and compares type
 * strings case-insensitively. getAll copies the values into an array in HashMap order.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.DuplicatedRelationshipIdException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class Relationships {

    private HashMap<String, Relationship> relationships = new HashMap<String, Relationship>();
    private URI baseUri;
    
    public Relationships(URI uri) {
	this.baseUri = uri;
    }
    
    /**
     * Id lookup is case-sensitive, and on a duplicate the stored relationship is kept unchanged.
     */
    public void add(Relationship r) throws DuplicatedRelationshipIdException {
	if (relationships.containsKey(r.getId())) {
	    throw new DuplicatedRelationshipIdException();
	}
	relationships.put(r.getId(), r);
    }

    public Relationship[] findByType(URI relationshipTypeUri) {
	
	Collection<Relationship> list = relationships.values();
	Iterator<Relationship> iter = list.iterator();
	Relationship r;
	ArrayList<Relationship> matches = new ArrayList<Relationship>();
	
	while (iter.hasNext()) {
	    r = iter.next();
	    // Each stored relationship needs a non-null type, otherwise this comparison throws
	    // NullPointerException.
	    if (r.getType().toString().equalsIgnoreCase(relationshipTypeUri.toString())) {
		matches.add(r);
	    }
	}

	// Returns null rather than an empty array when no type matches, so callers must check for
	// null.
	Relationship[] resultSet = null;
	if (matches.size() > 0) {
	    resultSet = new Relationship[matches.size()];
	    matches.toArray(resultSet);
	}
	
	return resultSet;
    }

    public URI getBaseUri() {
	return baseUri;
    }

    public Relationship[] getAll() {
	Relationship[] array = new Relationship[relationships.size()];
	relationships.values().toArray(array);
	return array;
    }
    
    @Override
    public String toString() {
	StringBuffer sb = new StringBuffer();

	sb.append("[Relationships : " + getBaseUri() + "]").append("\n");
	Iterator<String> iter = relationships.keySet().iterator();
	while (iter.hasNext()) {
	    sb.append("\t" + relationships.get(iter.next())).append("\n");
	}

	return sb.toString();
    }
    
}
