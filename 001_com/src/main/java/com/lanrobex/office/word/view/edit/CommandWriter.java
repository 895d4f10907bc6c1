package com.lanrobex.office.word.view.edit;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class CommandWriter extends CommandRegistry {

    private PrintWriter writer;
    private File file;

    public void open(File file) throws IOException {
        this.file = file;
        writer = new PrintWriter(file);
        writer.println(1);
    }

    /**
     * Truncates the same file and writes a fresh header; if reopening fails, writer stays null and
     * later writes do nothing.
     */
    public void reset() {
        close();
        try {
            open(this.file);
        } catch (Exception e) {
            writer = null;
        }
    }

    public void writeCommand(EditCommand command) {
        if (writer != null) {
            // An unregistered class yields a null name, which println writes as the text null.
            String name = nameForClass(command.getClass());
            writer.println(name);
            String serialize = command.serialize();
            writer.println(serialize);
            writer.flush();
        }
    }

    public void writeAll(List<EditCommand> commands) {
        if (writer != null) {
            for (EditCommand c : commands) {

                writeCommand(c);
            }
        }
    }

    public void close() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

}
