/*
 * Reads back a command log. The first line must be format version 1, and each command then takes
 * two lines: a registry name and the line handed to that command's deserialize. Callers loop on
 * hasMore and readCommand, then call close; after close, hasMore returns false.
 */
package com.lanrobex.office.word.view.edit;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

public class CommandReader extends CommandRegistry {

    private Scanner scanner;

    public CommandReader(File file) throws IOException {
        scanner = new Scanner(file);
        String versionStr;
        int version;
        try {
            versionStr = scanner.nextLine();
            version = Integer.parseInt(versionStr);
        } catch (RuntimeException e) {
            close();
            throw e;
        }
        if (version != 1) {
            close();
            IOException ex = new IOException();
            ex.initCause(new UnsupportedOperationException("unknown version: " + version));
            throw ex;
        }
    }

    public boolean hasMore() throws IOException {
        // Still true when only the name line of an incomplete pair remains; readCommand then fails
        // on the second nextLine.
        return scanner == null ? false : scanner.hasNextLine();
    }

    public EditCommand readCommand() throws IOException {
        try {
            String className;
            String nextLine;
            className = scanner.nextLine();
            // Only the first whitespace-separated token of the name line is used as the registry
            // key.
            className = new Scanner(className).next();
            nextLine = scanner.nextLine();
            Class<? extends EditCommand> editCommandClass = classForName(className);
            EditCommand cmd = editCommandClass.newInstance();
            cmd.deserialize(nextLine);
            return cmd;
        } catch (Exception e) {
            IOException ex = new IOException();
            ex.initCause(e);
            throw ex;
        }
    }

    public void close() {
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }
}
