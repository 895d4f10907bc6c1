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

/**
 *
 * 解析OOXML文件的XML部分.
 * <p>
 * 通过流来进行处理.
 */
public abstract class OOXMLSaxReader extends DefaultHandler {

	/**
	 * 用于监听解析过程中的事件.
	 */
	public interface ElementListener {
		/**
		 * Receives every element, raw qName included, even those the handler stack skips.
		 */
		void onStartElement(String name, Attributes attributes) throws IOException;

		void onCharacters(char[] data, int start, int len) throws IOException;

		void onEndElement(String name) throws IOException;

		/**
		 * 当前读入的字节位置.
		 */
		long getBytesRead();

		/**
		 * 开始解析.
		 */
		void onBegin() throws IOException;

		/**
		 * 解析完成.
		 */
		int onEnd() throws IOException;
	}

	/**
	 * SAX解析器
	 */
	protected XMLReader xmlReader;

	/**
	 * 进度通知中使用的总字节数
	 */
	protected long streamLength;

	protected ElementListener elementListener;

	protected NamespaceBinding currentNamespace;

	// 以uri为null的项作为结束标志
	protected static final PrefixMapping defaultMappings[] = { new PrefixMapping(
			null, 0) };

	/**
	 * 用于分配新的命名空间ID.
	 */
	private int namespaceCounter = 1;

	protected PrefixMapping[] namespaceMappings;

	protected int mappingCount;

	private Stack<NamespaceScope> scopes;
	/**
	 * 通知进度
	 */
	private ProgressListener listener;

	// 保存解析的状态
	protected Stack<ContentHandler> handlerStack;
	protected Stack<ElementHandler> contextStack;
	protected WeakReference<Object> outerRef;

	public OOXMLSaxReader() {
		namespaceMappings = defaultMappings;
		mappingCount = 0;
		scopes = new Stack<NamespaceScope>();
		handlerStack = new Stack<ContentHandler>();
		contextStack = new Stack<ElementHandler>();
	}

	public OOXMLSaxReader(Object outerRef) {
		this();
		this.outerRef = new WeakReference<Object>(outerRef);
	}

	public abstract ElementHandler createRootHandler();


	/**
	 * 返回当前正在处理的文件的命名空间
	 */
	public abstract NamespaceBinding getRootNamespace();

	/**
	 * Does nothing when in is null. streamLength is passed to progress callbacks as the total, so
	 * subclasses set it before calling. Namespace processing is turned off, so the parser reports
	 * raw qNames and leaves xmlns attributes in the attribute list; pushScope and the find methods
	 * resolve prefixes from those.
	 */
	public void parse(InputStream in, ProgressListener lsn) throws Exception {
		if (in != null) {
			listener = lsn;

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser _saxParser = factory.newSAXParser();
			xmlReader = _saxParser.getXMLReader();
			xmlReader.setFeature("http://xml.org/sax/features/namespaces",
					false);
			xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes",
					true);
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// 解析器不支持时保持默认设置
			}

			xmlReader.setContentHandler(this);

			InputSource inputSource = new InputSource(new CountingInputStream(
					in));

			xmlReader.parse(inputSource);
		}
	}

	public Object getReferent() {
		return outerRef != null ? outerRef.get() : null;
	}

	public void pushHandler(ElementHandler h) {
		contextStack.push(h);
	}

	public ElementHandler popHandler() {
		return contextStack.pop();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// 显示进度
		if (this.listener != null) {
			this.listener.onElementStarted();
		}
		if (elementListener != null) {
			try {
				elementListener.onStartElement(qName, atts);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		// 此节点即为文档根节点
		if (contextStack.isEmpty()) {
			// The root always opens a scope, even with no declarations, so the scope stack is
			// never empty below the root.
			pushScope(atts, true);

			ElementHandler rootHandler = createRootHandler();
			if (rootHandler.canHandle(qName, this)) {
				rootHandler.startElement(qName, atts, this);
				this.pushHandler(rootHandler);
			} else {
				// A document whose root the root handler rejects is refused outright.
				throw new OOXMLException();
			}
		} else {
			ElementHandler current = contextStack.peek();
			// A child's xmlns attributes are only recorded when the current handler accepts
			// declarations; otherwise the child just deepens the current scope.
			pushScope(atts, current.acceptsNamespaceDeclarations());
			current.onChildElement(this, qName, atts);
		}

	}

	/**
	 * Each call must be balanced by exactly one popScope. A new scope starts at depth 0 for the
	 * declaring element. Elements without declarations raise the depth of the top scope instead.
	 * Only "xmlns" (default, prefix "") and "xmlns:x" count; a name like "xmlnsx" is ignored.
	 */
	private void pushScope(Attributes atts, boolean delarable) {
		NamespaceScope scope = null;
		if (delarable) {
			int attsCount = atts.getLength();
			for (int i = 0; i < attsCount; i++) {
				String ns = atts.getQName(i);

				int offset = "xmlns".length();
				if (ns.startsWith("xmlns")) {
					String pre;

					if (ns.length() == offset) {
						pre = "";
					} else if (ns.length() > offset && ns.charAt(offset) == ':') {
						pre = ns.substring(offset + 1);
					} else {
						pre = null;
					}

					if (pre != null) {
						if (scope == null) {
							scope = new NamespaceScope();
						}
						NamespaceBinding ns1 = new NamespaceBinding();
						ns1.uri = atts.getValue(i);
						ns1.setPrefix(pre);
						scope.addNamespace(ns1);

						assignPrefixId(ns1);
					}
				}
			}
		}

		if (scope != null) {
			scopes.push(scope);
			// Drops the lookup cache once a new scope is pushed.
			this.currentNamespace = null;
		} else {
			if (scopes.isEmpty()) {
				scope = new NamespaceScope();
				scopes.push(scope);
				this.currentNamespace = null;
			} else {
				scopes.peek().incrementDepth();
			}
		}
	}

	/**
	 * The mapping table must end with an entry whose uri is null, or the loop runs past the end. A
	 * known URI takes its fixed id. An unknown one gets a fresh id: the counter starts at 1, so
	 * the first is 2, then 3. Declaring the same unknown URI twice yields two different ids.
	 */
	private void assignPrefixId(NamespaceBinding _ns) {
		PrefixMapping[] mapings = this.getNamespaceMappings();

		for (int i = 0; mapings[i].uri != null; ++i) {
			PrefixMapping mapping = mapings[i];

			if (_ns.uri.compareTo(mapping.uri) == 0) {
				_ns.id = mapping.id;
				return;
			}
		}
		// 没有找到
		++namespaceCounter;
		_ns.id = namespaceCounter;
	}

	@Override
	public void characters(char[] data, int start, int len) throws SAXException {
		if (elementListener != null) {
			try {
				elementListener.onCharacters(data, start, len);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		contextStack.peek().characters(this, data, start, len);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The handler runs before the scope is popped, so it can still resolve namespaces declared
		// on the closing element.
		contextStack.peek().endElement(this, qName);
		this.popScope();
		if (elementListener != null) {
			try {
				elementListener.onEndElement(qName);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
	}

	private void popScope() {
		NamespaceScope scope = scopes.peek();
		// Depth 0 means this scope belongs to the element now closing.
		if (scope.getDepth() == 0) {
			scopes.pop();
		} else {
			scope.decrementDepth();
		}
	}

	public NamespaceBinding findNamespaceById(int id) {
		// Caches the last hit, so repeated lookups of one id skip the scan. Stack iteration runs
		// from the bottom, outermost scope first.
		if (currentNamespace == null || currentNamespace.id != id) {
			for (NamespaceScope item : scopes) {
				NamespaceBinding binding = item.findById(id);
				if (binding != null) {
					currentNamespace = binding;
					return binding;
				}
			}
			return null;
		} else {
			return currentNamespace;
		}
	}

	/**
	 * Takes a qName, not a bare prefix. "w:p" is reduced to "w:", colon kept, before comparing. A
	 * name without a colon resolves to the default namespace.
	 */
	public NamespaceBinding findNamespaceByPrefix(String prefix) {
		int index = prefix.lastIndexOf(':');
		if (index == -1) {
			return findDefaultNamespace();
		}
		prefix = prefix.substring(0, index + 1);
		if (currentNamespace == null
				|| currentNamespace.getPrefix().compareTo(prefix) != 0) {
			for (NamespaceScope scope : scopes) {
				for (NamespaceBinding namespace : scope.namespaces) {
					if (namespace.getPrefix().compareTo(prefix) == 0) {
						currentNamespace = namespace;
						return namespace;
					}
				}
			}
			return null;
		}
		return currentNamespace;
	}

	public NamespaceBinding findDefaultNamespace() {
		for (Enumeration<NamespaceScope> e = scopes.elements(); e
				.hasMoreElements();) {
			NamespaceBinding namespace = e.nextElement().getDefaultNamespaceOf();
			if (namespace != null) {
				return namespace;
			}
		}

		return null;
	}

	public PrefixMapping[] getNamespaceMappings() {
		return namespaceMappings;
	}

	public ElementHandler currentHandler() {
		return contextStack.isEmpty() ? null : contextStack.peek();
	}

	public void setNamespaceMappings(PrefixMapping[] v) {
		namespaceMappings = v;
	}

	/**
	 * Call only from startElement handling of the element to skip. Its scope is already pushed,
	 * and the skipper counts that element as depth 1.
	 */
	public void skipElement() {
		xmlReader.setContentHandler(new NestedElementSkipper());
	}

	/**
	 * Swallows the whole subtree but keeps the element listener and progress informed. Nested
	 * elements push no scopes, so one popScope on exit balances the skipped element.
	 */
	protected class NestedElementSkipper extends DefaultHandler {

		protected int depth = 1;

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (elementListener != null) {
				try {
					elementListener.onStartElement(qName, attributes);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			++depth;

			if (listener != null) {
				listener.onElementStarted();
			}
		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			if (elementListener != null) {
				try {
					elementListener.onEndElement(name);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			--depth;
			if (depth == 0) {
				// The skipped element's end is not passed to the handler stack.
				xmlReader.setContentHandler(OOXMLSaxReader.this);
				popScope();
			}
		}

		@Override
		public void characters(char[] buffer, int start, int length)
				throws SAXException {
			if (elementListener != null) {
				try {
					elementListener.onCharacters(buffer, start, length);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
		}
	}

	/**
	 * A null listener is ignored, and the current one stays set.
	 */
	public void setListener(ElementListener l) throws IOException {
		if (l != null) {
			elementListener = l;
			elementListener.onBegin();
		}
	}

	public void clearListener() {
		elementListener = null;
	}

	/**
	 * Counts only bytes actually delivered. EOF (-1) adds nothing but still reports progress.
	 */
	private class CountingInputStream extends InputStream {

		private InputStream stream;
		private long markPos;

		private long bytesRead;

		public CountingInputStream(InputStream stream) {
			this.stream = stream;
		}

		@Override
		public int available() throws IOException {
			return stream.available();
		}

		@Override
		public void close() throws IOException {
			stream.close();
		}

		@Override
		public void mark(int readlimit) {
			stream.mark(readlimit);
			if (stream.markSupported()) {
				// The mark position is recorded only when the wrapped stream supports marks, so
				// reset restores a meaningful count.
				markPos = bytesRead;
			}
		}

		@Override
		public boolean markSupported() {
			return stream.markSupported();
		}

		protected void notifyProgress() {
			if (listener != null) {
				listener.onProgress(bytesRead, streamLength);
			}
		}

		@Override
		public int read() throws IOException {
			int read = stream.read();
			if (read != -1) {
				++bytesRead;
			}
			notifyProgress();
			return read;
		}

		@Override
		public int read(byte[] buffer) throws IOException {
			return read(buffer, 0, buffer.length);
		}

		@Override
		public int read(byte[] buffer, int offset, int length)
				throws IOException {
			int len = stream.read(buffer, offset, length);
			if (len != -1) {
				bytesRead += len;
			}
			notifyProgress();
			return len;
		}

		@Override
		public synchronized void reset() throws IOException {
			stream.reset();
			bytesRead = markPos;
		}

		@Override
		public long skip(long byteCount) throws IOException {
			// Skipped bytes count as read but trigger no progress call.
			long skipped = stream.skip(byteCount);
			bytesRead += skipped;
			return skipped;
		}
	}


	/**
	 * 收集命名空间的定义信息
	 */
	public static LinkedList<XMLNamespace> extractNamespaces(Attributes atts) {
		// Keeps declaration order. "xmlns" gives prefix "", "xmlns:a" gives "a", and a name like
		// "xmlnsx" is skipped.
		LinkedList<XMLNamespace> list = new LinkedList<XMLNamespace>();

		int offset = "xmlns".length();
		for (int i = 0; i < atts.getLength(); i++) {
			String qName = atts.getQName(i);
			if (qName.startsWith("xmlns")) {
				String prefix = "";

				if (qName.length() > offset) {
					if (qName.charAt(offset) == ':') {
						prefix = qName.substring(offset + 1);
					} else {
						continue;
					}
				}
				XMLNamespace namespace = new XMLNamespace(prefix, atts.getValue(i));
				list.add(namespace);
			}
		}
		return list;
	}
}
