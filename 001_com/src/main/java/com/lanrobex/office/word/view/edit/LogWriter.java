/*
 * Appends text to a file opened in append mode, writing a newline first so new text starts on its
 * own line after earlier content. Every write is flushed at once and ignored while no file is
 * open.
 */
package com.lanrobex.office.word.view.edit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 只写，每次写入后立即刷新。
 *
 */
public class LogWriter {

    private PrintWriter writer;

    public void open(File file) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        writer = new PrintWriter(fileOutputStream);
        write("\n");
    }

    public void write(String str) {
        if (writer != null) {
            writer.write(str);
            writer.flush();
        }
    }

    public void close() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

}
