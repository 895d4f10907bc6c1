/*
 * Turns slide master XML into a tree of element handlers as SAX events arrive. The first named
 * element must be sldMaster, which becomes the root and the bottom of the stack. Each nested start
 * element gets its handler from the handler of the enclosing element, and that handler reads its
 * attributes before being pushed. Each end element pops it again. Text chunks go to the current
 * handler when it can take text.
 */
package com.lanrobex.office.powerpoint;

import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * <p>slide master parser</p>
 *
 */
public class SlideMasterParser extends XmlParserBase {
    
    public SlideMasterParser() {
        stack = new Stack();
    }
    
    @Override
    public void handleStartElement(String uri, String lcname, String name, Attributes attributes) {
        name = localName( lcname, name );
        
    	/*
    	 * elements without a local name are skipped
    	 */
    	if ("".equals(name))
    		return;
    	
        try{
        	
        	if (stack.isEmpty()) {
        		if (root == null) {
		            if ("sldMaster".equals(name)) {
		                root = new SlideMasterElement();
		            } else {
		            	throw new RuntimeException(lcname);
		            }
		            stack.push(root);
		            root.readAttributes(attributes);
        		} else throw new RuntimeException("What happen?");
	        } else {
	            ElementHandler parent = (ElementHandler) this.stack.peek();
	            ElementHandler child = parent.getChild(uri, name);
	            child.readAttributes(attributes);
	            stack.push(child);
	        }
        }catch(RuntimeException e){
        	// Before the exception is thrown again, the open handlers are printed from the root
        	// down to the innermost one, to show where parsing stopped.
        	for (ElementHandler h : (Stack<ElementHandler>) stack)
        		System.out.println(h);
        	throw e;
        }
    }
    
    @Override
    public void endElement(String uri, String localName, String qName) {
        localName = localName( localName, qName );
        // Pops only for named elements, matching the skip in handleStartElement, so that each push
        // has exactly one pop.
        if (!"".equals(localName))
            stack.pop();
    }
    
    @Override
    public void characters(char[] ch, int start, int length) {
        if (TextAppendable.class.isAssignableFrom(stack.peek().getClass())) {
            String text = new String(ch, start, length);
            ((TextAppendable) stack.peek()).appendText(text);
        }
    }
    
    private String localName( String lcname, String name ) {
        if (lcname == null || "".equals(lcname) ) {
            if (name != null) {
                lcname = name.substring(name.indexOf(':') + 1);
            }
            else {
                lcname = "";
            }
        }
        return lcname;
    }
    
}
