/*
 * Drives a SAX parse of one XML part, routing each element to a stack of element handlers while
 * keeping its own namespace scopes, because the reader reports xmlns declarations as plain
 * attributes. startElement copies the event to an optional output sink, records any declarations
 * as a scope with ids from the mapping table, then asks the top handler to take the child; the
 * first element instead gets the subclass's root handler. A child no handler takes is passed to a
 * SkipHandler, which replaces this object as the reader's content handler until the matching end
 * tag. Each element adds one scope level, which its end tag removes.
 */
package com.lanrobex.office.OOXML;

import com.lanrobex.office.OOXML.writers.XMLNamespace;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.lanrobex.office.util.PeekableInputStream;

public abstract class OoxmlParser extends DefaultHandler{
	protected SAXParser saxParser;
	protected XMLReader xmlReader;

	protected int nextNamespaceId;
	/**
	 * assignId reads this table only up to an entry whose uri is null, so any table set here must
	 * end with such an entry, as the default does.
	 */
	protected NamespaceMapping[] mappings;
	static final protected NamespaceMapping[] defaultMappings = {
		new NamespaceMapping(null, 0)
	};

	protected OutputSink outputSink;

	//weak reference to the owner object
	protected WeakReference<Object> ownerRef;

	protected int depth = 0;
	/**
	 * One scope per element that declared namespaces, plus one for a root with none; each scope
	 * also counts nested elements that declared nothing.
	 */
	protected Stack<NamespaceScope> namespaceStack;
	protected Stack<ContentHandler> handlerStack;
	protected Stack<ElementHandler> elementHandlers;
	protected CountingInputStream countingStream;
	protected ProgressListener progressListener;
	protected long streamLength;
	protected NamespaceDecl cachedNamespace;
	long markOffset;
	long markCount;
    /**
     * With ns true, only the leading run of attributes named "xmlns" or "xmlns:..." is read, and
     * the scan stops at the first other attribute. For xmlns="u1" xmlns:w="u2" w:val="x", it makes
     * two declarations with prefixes null and "w" and stops at w:val.
     */
    public void readNamespaces(Attributes attributes, boolean ns)
    {
        NamespaceScope thisScope = null;

	    if (ns) {
	        int attrCount = attributes.getLength();
	        for (int i=0; i<attrCount; i++) {
	            String name = attributes.getQName(i);
	            if (name.length() < 5 || ! name.startsWith("xmlns")) {
	                break;
	            }
	            String prefix = null;
	            if (name.length() > 5 && name.charAt (5) == ':') {
	                prefix = name.substring(6);
	            }
	            else if (!(name.length() <= 5)) {
	                break;
	            }
	            if (thisScope == null)  {
                    thisScope = new NamespaceScope();
                }
                NamespaceDecl decl = new NamespaceDecl();
                decl.uri = attributes.getValue(i);
                decl.setPrefix(prefix);
	            thisScope.addNamespace(decl);
	            assignId(decl);
	        }
	    }
	    // Every element either pushes one scope or raises the top scope's depth by one, and
	    // popNamespaceIfDone undoes exactly that step at its end tag.
	    if (thisScope == null) { //element doesn't define any new namespaces
	        if (namespaceStack.isEmpty()) {
	            //the root element doesn't need to define any namespaces
	            NamespaceScope newscope = new NamespaceScope ();
	            namespaceStack.push (newscope);
	            cachedNamespace = null;
	        } else namespaceStack.peek().incrementDepth();
	    } else {
	        namespaceStack.push (thisScope);
	        cachedNamespace = null;
	    }
	}	
	/**
	 * Stack.elements runs from the bottom, so the outermost scope holding the id wins; a miss is
	 * cached too, as null.
	 */
	public NamespaceDecl findNamespaceById(int id)
	{
	    NamespaceDecl ret = null;
	    if (cachedNamespace != null && cachedNamespace.id == id) {
	        ret = cachedNamespace;
	    } else {
	        Enumeration<NamespaceScope> iter = namespaceStack.elements ();
	        while (ret == null && iter.hasMoreElements ()) {
	            ret = iter.nextElement().findById(id);
	        }
	        cachedNamespace = ret;
	    }
	    return ret;
	}
	public NamespaceDecl findNamespaceByPrefix(String name) {
	    int colon = name.lastIndexOf(':');
	    NamespaceDecl ret = null;
	    if (colon != -1) {
	        // The prefix keeps its colon, so "w:p" looks for "w:". A name with no colon gives
	        // null.
	        String prefix = name.substring(0, colon+1);
	        if (cachedNamespace != null &&
	                cachedNamespace.getPrefix().compareTo(prefix) == 0) {
	            ret = cachedNamespace;
	        }
	        else {
	            // Only the bottom scope, the first one pushed, is searched here; an empty stack
	            // falls back to findDefaultNamespace.
	            Enumeration<NamespaceScope> iter = namespaceStack.elements ();
	            if (iter.hasMoreElements ()) {
	            	Enumeration<NamespaceDecl> iter2 = iter.nextElement().namespaces.elements();
	                while (iter2.hasMoreElements()) {
	                    NamespaceDecl decl = iter2.nextElement();
	                    if (decl.getPrefix().compareTo(prefix) == 0) {
	                        ret = decl;
	                        cachedNamespace = ret;
	                        break;
	                    }
	                }
	            } else ret = findDefaultNamespace();
	        }
		} 
	    return ret;
	}

	/**
	 * Unlike readNamespaces, this skips other attributes instead of stopping, ignores a bare
	 * "xmlns", and still stops at a name like "xmlnsX". For a="1" xmlns="u" xmlns:r="u2" it
	 * returns just ("r","u2").
	 */
	public static LinkedList<XMLNamespace> parseNamespaces(Attributes attributes) {
		LinkedList<XMLNamespace> namespaces = new LinkedList<XMLNamespace>();
        int attrCount = attributes.getLength();
        for (int i=0; i<attrCount; i++) {
            String name = attributes.getQName(i);
            if (name.length() <= 5 || ! name.startsWith("xmlns")) {
                continue;
            }
            String prefix = null;
            if (name.charAt (5) == ':') {
                prefix = name.substring(6);
            }
            else
            {
                break;
            }
            namespaces.add(new XMLNamespace(prefix, attributes.getValue(i)));
        	}
		return namespaces;
	}

    public NamespaceDecl findDefaultNamespace(){
        Enumeration<NamespaceScope> iter = namespaceStack.elements ();
        NamespaceDecl ret = null;
        while (iter.hasMoreElements ()) {
            ret = iter.nextElement().getDefaultNamespace();
            if (ret != null) {
                break;
            }
        }
        return ret;
    }
    public OoxmlParser () {
		nextNamespaceId = 1;
		mappings = defaultMappings;
		depth = 0;
		namespaceStack = new Stack<NamespaceScope> ();
		handlerStack = new Stack<ContentHandler> ();
		elementHandlers = new Stack<ElementHandler> ();
    }

	public ElementHandler popHandler()
	{
	    return elementHandlers.pop ();
	}
	public OoxmlParser(Object owner)
	{
		this();
		ownerRef = new WeakReference<Object>(owner);
	}
	public NamespaceMapping[] getMappings()
	{
		return mappings;
	}
	public ElementHandler currentHandler()
	{
	    return elementHandlers.isEmpty() ? null : elementHandlers.peek();
	}
	/**
	 * Each declaration takes the next counter value, then the id of any mapping with an equal URI
	 * replaces it, with the last match winning. The counter advances either way: with mappings
	 * ("u",5) and the null-uri end entry, a declaration of "u" gets 5 and the counter still moves
	 * on.
	 */
	public void assignId(NamespaceDecl ns)
	{
		ns.id = nextNamespaceId;
		nextNamespaceId++;
		NamespaceMapping[] maps = getMappings();
		for (int i=0; maps[i].uri!=null; i++) {
			NamespaceMapping m = maps[i];
			if (ns.uri.compareTo(m.uri) == 0) {
				ns.id = m.id;
			}
		}
	}	
	public Object getOwner()
	{
		// The owner is only weakly held, so this is null once it has been collected or if none was
		// given.
		return ownerRef != null ? ownerRef.get() : null;
	}
	public void characters(char[] ch, int start, int length)
	throws SAXException
	{
		if (outputSink != null) {
			try {
				outputSink.characters2(ch, start, length);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		// A handler must be on the stack here; text reaches the sink first, then that handler.
		elementHandlers.peek().characters(this, ch, start, length);
	}
	public void endElement(String uri, String localName, String name)
	throws SAXException
	{
		// Only the top handler is told; this method does not pop elementHandlers, which is left to
		// popHandler.
		ElementHandler h = elementHandlers.peek();
		h.endElement (this, name);
		popNamespaceIfDone();
		if (outputSink != null) {
			try {
				outputSink.endElement2(name);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		return;
	}
	public void onUnknownElement(String uri, String localName, String name)
	throws SAXException
	{
	}
	public void startElement(String uri, String localName, String name,
			Attributes attributes)
	throws SAXException
	{
        if (progressListener != null) {
            progressListener.elementStarted();
        }
		// The sink receives every start tag before dispatch, and SkipHandler forwards skipped ones
		// too, so the sink sees the whole document.
		if (outputSink != null) {
			try {
				outputSink.startElement2(name, attributes);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
	    if (! elementHandlers.isEmpty()) {
            ElementHandler handler = elementHandlers.peek();
            // The child's namespaces are recorded before handleChild, so even a child that ends up
            // skipped has a scope level, which SkipHandler removes when that child closes.
            readNamespaces(attributes, handler.wantsNamespaces());
	        handler.handleChild(this, name, attributes);
	    } else {
            readNamespaces(attributes, true);
	        ElementHandler root = createRootHandler ();
	        // The root handler's accepts check is the only guard on the document element, and a
	        // mismatch aborts the parse.
	        if (! root.accepts(name, this)) {
	            throw new OOXMLException();
	        }
	        root.beginElement(name, attributes, this);
	        pushHandler (root);
	    }
		return;
	}
	public void setMappings(NamespaceMapping[] mappings) {
		this.mappings = mappings;
	}
	public void parse(InputStream is, ProgressListener listener)
	throws Exception
	{
		// A null stream parses nothing and leaves all state unchanged.
		if (is == null)
			return;
		progressListener = listener;
		saxParser = SAXParserFactory.newInstance().newSAXParser();
		xmlReader = saxParser.getXMLReader();
		//set the parser to not be namespace aware so attributes including
		//xmlns are passed along for processing
		xmlReader.setFeature("http://xml.org/sax/features/namespaces", false);
		xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		try {
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			//the parser cannot change these features; keep its defaults
		}
		xmlReader.setContentHandler (this);
		PeekableInputStream in = new PeekableInputStream(is);
		countingStream = new CountingInputStream(in);

		InputSource source = new InputSource (countingStream);
		xmlReader.parse (source);
		return;
	}
	class CountingInputStream extends InputStream
	{
		InputStream wrapped;
		long bytesRead;
		long savedCount;
		public CountingInputStream(InputStream in)
		{
			wrapped = in;
		}
		protected void reportProgress()
		{
			if (progressListener != null) {
				progressListener.update(bytesRead, streamLength);
			}
		}
		public int read() throws IOException
		{
			// Only single-byte read is overridden, so the bulk reads inherited from InputStream go
			// through it byte by byte and every byte is counted; progress is reported on each
			// call, end of stream included.
			int ret = wrapped.read ();
			if (ret != -1) bytesRead++;
			reportProgress ();
			return ret;
		}
	}
	protected class SkipHandler extends DefaultHandler
	{
		/**
		 * Starts at 1 for the element whose start tag caused the switch, so depth 0 means that
		 * element has closed.
		 */
		protected int depth = 1;
		public SkipHandler() {
		}
		public void characters(char[] ch, int start, int length)
		throws SAXException
		{
			if (outputSink != null) {
				try {
					outputSink.characters2(ch, start, length);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
		}
		public void endElement(String uri, String localName, String name)
		throws SAXException
		{
			if (outputSink != null) {
				try {
					outputSink.endElement2(name);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			depth--;
			// Back at depth 0, events return to the enclosing parser and the scope level added for
			// the skipped element is removed; nested skipped elements never touched the scope
			// stack.
			if (depth == 0) {
				xmlReader.setContentHandler (OoxmlParser.this);
				OoxmlParser.this.popNamespaceIfDone ();
			}
		}
		public void startElement(String uri, String localName, String name,
				Attributes attributes)
		throws SAXException
		{
			if (outputSink != null) {
				try {
					outputSink.startElement2(name, attributes);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			depth++;
			if (progressListener != null) {
				progressListener.elementStarted();
			}
		}
	}
	public void switchToSkipHandler()
	{
		// Must be called while handling a start tag, since the new handler counts that element as
		// depth 1 and sees only later events.
		xmlReader.setContentHandler(new SkipHandler ());
	}
    public void pushHandler (ElementHandler handler)
    {
        elementHandlers.push (handler);
    }


	public interface OutputSink {
		static final byte MODE_NONE = 0;
		static final byte MODE_START = 1;
		static final byte MODE_END = 2;
		static final byte MODE_CHARACTERS = 3;
		static final byte MODE_RAW = 4;

		public abstract void flush() throws IOException;
		public abstract int readNext() throws IOException;

		public abstract void startElement2(String name, Attributes attributes) throws IOException;
		public abstract void endElement2(String name) throws IOException;
		public abstract void characters2(char[] ch, int start, int length) throws IOException;

		public abstract long getCount();
	}
	public void setOutputSink(OutputSink s) throws IOException
	{
		// A null sink is ignored rather than clearing the current one, which is clearOutputSink's
		// job; a new sink is flushed before use.
		if (s != null) {
			outputSink = s;
			outputSink.flush();
		}
	}
	public void clearOutputSink()
	{
		outputSink = null;
	}
	/**
	 * Pops when the top scope's depth is 0, else lowers that depth by one. The stack must not be
	 * empty.
	 */
	public void popNamespaceIfDone()
	{
		NamespaceScope scope = namespaceStack.peek ();
		if (scope.getDepth() == 0) {
		    namespaceStack.pop ();
		} else {
		    scope.decrementDepth ();
		}
	}

	public abstract NamespaceDecl newNamespace();

	/**
	 * Called whenever startElement finds no element handler on the stack, as for the first element
	 * of a parse.
	 */
	public abstract ElementHandler createRootHandler();
}
