/*
 * Copies a document from a URI into the temp file "stream.dat" on a background thread, then on the
 * UI thread hands that file to the editor's loadDocument, or shows an unsupported-format error
 * when the result is null. File URIs that name an entry inside a .zip archive are read through
 * ZipFile, and other URIs through the content resolver. openZipEntry fills entryDisplayName in the
 * background, and onPostExecute later reads it to retitle the editor.
 */
package com.lanrobex.office.word;

import android.net.Uri;

import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.util.FileNameUtils;
import com.lanrobex.office.word.util.FileUtils;
import com.lanrobex.office.word.util.StringUtils;
import android.os.AsyncTask;
import com.lanrobex.tempFiles.TempFileManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class StreamLoadTask extends AsyncTask<Void, Void, File>
{
	private static final boolean DEBUG_ENABLED = false;
	
	private static final String STREAM_FILE_NAME = "stream.dat";

	private WordEditor editor;
	private Uri sourceUri;
	/**
	 * Set only when the source is a zip entry; it stays null for content URIs, so the editor's
	 * title is left as it is.
	 */
	private String entryDisplayName;
	private TempFileManager tempFile;

	StreamLoadTask(WordEditor anEditor, Uri aSourceUri, TempFileManager tempFile)
	{
		editor = anEditor;
		sourceUri = aSourceUri;
		this.tempFile = tempFile;
	}

	@Override
	protected File doInBackground(Void... params)
	{
		File cacheFile = null;
		InputStream stream = null;
		FileOutputStream out = null;
        try
        {
        	// A file URI that names a regular file throws here. The catch below turns this into a
        	// null result, and so an error dialog.
        	if(FileUtils.isFileUri(sourceUri)) {
        		if (FileUtils.isRegularFile(sourceUri)) {
                    throw new UnsupportedOperationException("normal file");
        		}
        		// openZipEntry returns null when the path does not point into a .zip or the entry
        		// is missing. The read below then throws, and the catch turns that into a null
        		// result.
        		stream = openZipEntry(sourceUri, tempFile);
        	} else {
        		stream = editor.getContentResolver().openInputStream(sourceUri);
        	}
        	cacheFile = tempFile.getFile(STREAM_FILE_NAME);
            out = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[4096];
            
            while (true)
            {
            	// Copies in 4096-byte chunks until read returns -1 at end of stream.
            	int len = stream.read(buffer);
            	if (len == -1)
            			{
            		break;
            			}
            	
            	// Cancellation is checked once per chunk; both streams are closed and no file is
            	// returned.
            	if (isCancelled()) 
                {
                    try {
                    	stream.close();
                        out.close();
                        return null;
                    } catch (Exception e) {
                        throw e;
                    }
                }
                
                out.write(buffer, 0, len);
            }
            
        	stream.close();
            out.close();
        }
        catch (Exception e)
        {
            // On any failure both streams are closed with errors ignored, and the null result
            // makes onPostExecute show the unsupported-format error.
            closeQuietly(stream);
            closeQuietly(out);
            if (DEBUG_ENABLED) 
            {
                e.printStackTrace();
            }
            cacheFile = null;
        }
		
        return cacheFile;
	}
	
	@Override
	protected void onPostExecute(File result)
	{
		if (isCancelled()) return;
        if (null == result) {
            ErrorDialogs.showError(editor, new UnsupportedFileFormatException());
        } else {
            // A zip entry's display name replaces the title before the document loads.
            if (!StringUtils.isEmpty(entryDisplayName))
            {
            	editor.setDocumentTitle(entryDisplayName);
            }
            
            editor.loadDocument(result);
        }
		
	}
	
	/**
	 * Only an IOException from close is ignored here.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (null == c) return;
		try {
			c.close();
		} catch (IOException e) {
			// ignored
		}
	}
	
	/**
	 * Splits the path at its last slash. "/sdcard/docs.zip/report.doc" opens archive
	 * "/sdcard/docs.zip" and looks up entry "report.doc" by exact name. For "/a.zip/dir/x.doc" the
	 * archive part "/a.zip/dir" does not end in ".zip", so null is returned.
	 */
	private InputStream openZipEntry(Uri uri, TempFileManager tempFile)
    throws IOException
    {
        InputStream stream = null;
        String path = uri.getPath();
        int slashPos = path.lastIndexOf('/');
        if (-1 != slashPos)
        {
            String displayName = path.substring(slashPos + 1);
            
            path = path.substring(0, slashPos);
            if (path.toLowerCase().endsWith(".zip"))
            {
                final ZipFile zipFile = new ZipFile(path);
                ZipEntry entry = zipFile.getEntry(displayName);
                if (null != entry)
                {
                    stream = zipFile.getInputStream(entry);
                    if (null != stream) {
                        entryDisplayName = FileNameUtils.getDisplayName(displayName);
                        // The wrapper closes the ZipFile together with the entry stream, so the
                        // archive stays open for as long as the copy runs.
                        stream = new FilterInputStream(stream) {
                            @Override
                            public void close() throws IOException {
                                try {
                                    super.close();
                                } finally {
                                    zipFile.close();
                                }
                            }
                        };
                    }
                }
                // The archive is closed here only when no stream is handed back, so it is not left
                // open.
                if (null == stream)
                {
                    zipFile.close();
                }
            }
        }        
        return stream;
    }

}
