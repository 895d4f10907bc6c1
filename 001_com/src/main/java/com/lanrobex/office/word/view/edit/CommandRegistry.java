/*
 * Keeps a fixed two-way map between short names and command classes, filled once when the class
 * loads. CommandWriter stores a name for each command, and CommandReader turns it back into a
 * class. Both lookups return null for an unknown key.
 */
package com.lanrobex.office.word.view.edit;

import java.util.HashMap;
import java.util.Map;

/**
 * 命令注册表。
 *
 */
abstract class CommandRegistry {

    private final static Map<Class<? extends EditCommand>, String> classToName = new HashMap<>();
    private final static Map<String, Class<? extends EditCommand>> nameToClass = new HashMap<>();

    /**
     * If a name is registered twice, reading gets only the last class, while both classes still
     * map to that name for writing.
     */
    private static void register(String name, Class<? extends EditCommand> clazz) {
        classToName.put(clazz, name);
        nameToClass.put(name, clazz);
    }

    static {
        // These names are what the log file holds, so renaming one stops older logs from
        // resolving.
        register("ispt", InsertTextCommand.class);
        register("isim", ImageInsert.class);
        register("ishl", TextInsert.class);
        register("edhl", FieldEdit.class);
        register("d", DeleteRangeCommand.class);
        register("isbm", BookmarkInsert.class);
        register("db", BookmarkCommand.class);
        register("tli", ParagraphRangeCommand.class);
        register("iid", ParagraphIndent.class);
        register("p", CopyTextCommand.class);
        register("fmfs", FontFormat.class);
        register("fmps", ElementFormat.class);
    }

    protected static Class<? extends EditCommand> classForName(String name) {
        return nameToClass.get(name);
    }

    protected static String nameForClass(Class<? extends EditCommand> clazz) {
        return classToName.get(clazz);
    }

}
