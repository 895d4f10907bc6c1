/*
 * Represents a part stored as a file, with an optional in-memory copy of its bytes that is held
 * only weakly.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class FilePart extends AbstractEntry {

    private File file;
    private WeakReference cachedBytes;

    public FilePart(PartName name) {
        super(name);
    }
    
    /**
     * The weak reference lets the array be garbage-collected once no other strong reference to it
     * remains.
     */
    public void cacheBytes(byte[] bytes) {
        this.cachedBytes = new WeakReference(bytes);
    }

    /**
     * I/O failures are printed rather than rethrown, and the stream is closed in finally whenever
     * it was opened.
     */
    public void writeFile(File file, byte[] bytes) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(bytes);
            output.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This is reached even when the write failed, because no exception leaves the method.
        this.file = file;
    }

}
