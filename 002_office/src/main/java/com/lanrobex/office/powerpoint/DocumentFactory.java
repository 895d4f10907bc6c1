/*
 * Maps lowercased file extensions to extractor classes. It builds an extractor for a file by
 * calling the registered class's public constructor that takes a File.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DocumentFactory {

	private static DocumentFactory instance = new DocumentFactory();
	/**
	 * Shared registry. Keys are lowercased on both register and lookup, so "ABC" and "abc" reach
	 * the same entry. Registering an extension a second time replaces the earlier class.
	 */
	private final static Map handlers = new ConcurrentHashMap();
	
	public static void register(String extension, Class cls) {
		handlers.put(extension.toLowerCase(), cls);
	}
	
	static {
		// Class.forName loads and initializes DocumentExtractor, running its static initializers
		// before any lookup. A failure here is only logged.
		try {
			Class.forName(DocumentExtractor.class.getName());
		} catch (ClassNotFoundException e) {
			AppLog.error(null, e);
		}
	}
	
	public static DocumentFactory getInstance() {
		return instance;
	}
	
	private DocumentFactory() {
	}
	
	/**
	 * Returns null when the file has no extension or the extension is unregistered. It also
	 * returns null when the class lacks a public File constructor or the constructor throws; those
	 * last two cases are logged.
	 */
	public DocumentExtractor createFromFile(File file) {
		String ext = FileUtil.getExtension(file);
		if (ext == null) {
			return null;
		}
		ext = ext.toLowerCase();
		Class cls = (Class) handlers.get(ext);
		if (cls != null) {
			try {
				Constructor cons = cls.getConstructor(File.class);
				return (DocumentExtractor) cons.newInstance(file);
			} catch (Exception e) {
				AppLog.error("Can not initialize class " + cls.toString(), e);
			}
		}
		return null;
	}
	
}
