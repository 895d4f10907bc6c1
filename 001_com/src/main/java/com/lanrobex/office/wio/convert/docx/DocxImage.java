/*
 * Image source backed by an entry in a zip archive, found by its path. openStream looks up the
 * entry on each call and returns a buffered stream, or null when there is no archive or no such
 * entry. The archive field is transient, so after deserialization it must be restored through
 * setZipFile before the data can be read.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DocxImage implements ImageSource {
    private static final long serialVersionUID = -1819407824381005257L;

    protected String _path;
    protected String _mimeType;
    protected transient ZipFile zipFile;

    public DocxImage() {
    }

    /**
     * The copy shares the same ZipFile instance.
     */
    public DocxImage(DocxImage image) {
        this._path = image._path;
        this._mimeType = image._mimeType;
        this.zipFile = image.zipFile;
    }

    public DocxImage(ZipFile zipFile, String path, String mimeType) {
        _path = path;
        this.zipFile = zipFile;
        _mimeType = mimeType;
    }

    @Override
    public String getName() {
        // Returns the MIME type rather than the entry path.
        return _mimeType;
    }

    @Override
    public InputStream openStream() throws IOException {
        if (zipFile != null) {
            ZipEntry entry = zipFile.getEntry(_path);
            if (entry != null) {
                return new BufferedInputStream(zipFile.getInputStream(entry));
            }
        }
        return null;
    }

    public void setZipFile(ZipFile zipFile) {
        this.zipFile = zipFile;
    }
}
