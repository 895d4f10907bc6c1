package com.lanrobex.office.powerpoint;

import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Parser of a relationships part (.rels): its root is a Relationships element holding one
 * Relationship per entry.
 */
public class RelationshipsHandler extends XmlParserBase {

    public RelationshipsHandler() {
        stack = new Stack();
    }

    /**
     * Pushes one handler per element so endElement can pop it. The first element must be
     * Relationships and becomes the root.
     */
    @Override
    public void handleStartElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName == null || "".equals(localName)
                ? (qName == null ? "" : qName.substring(qName.indexOf(':') + 1)) : localName;
        if ("".equals(name))
            return;
        if (stack.isEmpty()) {
            if (root != null || !"Relationships".equals(name))
                throw new RuntimeException(name);
            root = new Relationships();
            stack.push(root);
            root.readAttributes(attributes);
        } else {
            ElementHandler child = ((ElementHandler) stack.peek()).getChild(uri, name);
            child.readAttributes(attributes);
            stack.push(child);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = localName == null || "".equals(localName)
                ? (qName == null ? "" : qName.substring(qName.indexOf(':') + 1)) : localName;
        if (!"".equals(name))
            stack.pop();
    }

    /** The Relationships root, null before a part has been parsed. */
    public Relationships getRelationships() {
        return (Relationships) root;
    }
}
