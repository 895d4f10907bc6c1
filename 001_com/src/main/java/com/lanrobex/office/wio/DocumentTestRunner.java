/*
 * Command-line runner that finds a Word file in the working directory, builds every check task for
 * it with a null context, and runs only the table grid check.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

public class DocumentTestRunner {

	static final String docPath;

	static {
		try {
			// Takes the first .doc or .docx name the listing returns; with no such file the index
			// fails and class initialization fails with a RuntimeException.
			docPath = new File(".")
					.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String name) {
							return name.endsWith(".doc")
									|| name.endsWith(".docx");
						}
					})[0].getAbsolutePath();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}


	static final Context context;

	static final AbstractTask<?> openTask;

	static final AbstractTask<?> loadTask;

	static final AbstractTask<?> spanTask;

	static final AbstractTask<?> textTask;
	
	static final AbstractTask<?> tableTask;
	static {
		// This block runs after the one above, so docPath is already set when the tasks are built.
		context = null;
		openTask = new TempFileOpener(context, docPath);
		loadTask = new DocumentLoader(context, docPath);
		spanTask = new SpanTreeCheckTask(context, docPath);
		textTask = new TextCheckTask(context, docPath);
		tableTask = new TableGridCheckTask(context, docPath);
	}

	// ------ Runner ------
	public static void main(String[] args) {
		try {
			AbstractTask<?> selectedTask = tableTask;
			selectedTask.call();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
