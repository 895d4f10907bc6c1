/*
 * Keeps a two-way map between short names and EditCommand subclasses, filled once in a static
 * initializer. CommandReader and CommandWriter share it, so the name written for a class reads
 * back as that class.
 */
package com.lanrobex.office.word.view.undo;

import java.util.HashMap;
import java.util.Map;

abstract class CommandRegistry {
	
	protected static final boolean ENABLED = false;
	/**
	 * File format version that CommandWriter writes as the first line and CommandReader checks.
	 */
	protected static final int VERSION = 1;
	
	private static final Map<Class<? extends EditCommand>, String> namesByClass;
	private static final Map<String, Class<? extends EditCommand>> classesByName;
	
	static {
		namesByClass = new HashMap<Class<? extends EditCommand>, String>();
		classesByName = new HashMap<String, Class<? extends EditCommand>>();
		// Each name and each class must appear once; a repeated name or class would replace the
		// entry in one map but leave the stale entry in the other.
		register("ispt", StyleCommand.class);
		register("isim", FileCommand.class);
		register("ishl", ReplaceTextCommand.class);
		register("edhl", InsertRangeCommand.class);
		register("d", DeleteTextCommand.class);
		register("isbm", BookmarkCommand.class);
		register("db", RemoveBookmarkCommand.class);
		register("tli", ToggleCommand.class);
		register("iid", IndentCommand.class);
		register("p", SpanCommand.class);
        register("fmfs", FormatCommand.class);
        register("fmps", ParagraphStyleCommand.class);
	}
	
	private static void register(String name, Class<? extends EditCommand> clazz) {
		namesByClass.put(clazz, name);
		classesByName.put(name, clazz);
	}
	
	protected static Class<? extends EditCommand> classForName(String name) {
		// Returns null for a name that was never registered.
		return classesByName.get(name);
	}
	
	protected static String nameForClass(Class<? extends EditCommand> clazz) {
		return namesByClass.get(clazz);
	}
}
