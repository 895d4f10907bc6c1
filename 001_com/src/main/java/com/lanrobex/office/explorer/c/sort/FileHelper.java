/*
 * Provides static helpers for the explorer's local file side. These cover copying example
 * documents from raw resources into the test folder, filling caller-owned FileItem lists from
 * mount points or a directory, summing folder sizes, and renaming or deleting while keeping the
 * starred and recent lists in step. They also launch editor or viewer activities through intents.
 * The methods that fill a list clear it first, so it holds only the latest listing. Every type and
 * icon lookup is a suffix test on the name or path: the icon and extension helpers lower-case the
 * name first, while getMimeTypeForPath and sendByEmail compare the text as given.
 */
package com.lanrobex.office.explorer.c.sort;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.lanrobex.office.explorer.ExplorerResources.DrawableRes;
import com.lanrobex.office.explorer.ExplorerResources.RawRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;
import com.lanrobex.office.explorer.common.AppConstants;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

public class FileHelper {
	
	public static boolean isExternalStorageMounted() {
		// Only the exact MEDIA_MOUNTED state counts, so a read-only mount
		// (MEDIA_MOUNTED_READ_ONLY) returns false here.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStoragePath() {
		// Yields null whenever storage is not mounted, so callers must check the result before
		// building paths from it.
		return isExternalStorageMounted() ? Environment
				.getExternalStorageDirectory().getAbsolutePath() : null;
	}
	
	
	/**
	 * Errors from any step are printed and swallowed, so callers cannot tell whether the examples
	 * exist afterwards.
	 */
	public static void createExampleFiles(Context context) {
		try {
			File testFileDirObj = new File(AppConstants.testFileDir);
			
			if (!testFileDirObj.exists()) {
				testFileDirObj.mkdirs();
			} else {
				// example files under their older names are removed
				deleteFileIfExists(AppConstants.testFileDir + "//example_word.docx");
				deleteFileIfExists(AppConstants.testFileDir + "//example_excel.xlsx");
				deleteFileIfExists(AppConstants.testFileDir + "//example_ppt.ppt");
				deleteFileIfExists(AppConstants.testFileDir + "//example_pdf.pdf");
			}
			
			// Only example.xlsx is checked: while it exists none of the five files is copied
			// again, even if the others were deleted.
			File file = new File(AppConstants.testFileDir + "//example.xlsx");
			if (!file.exists()) {
				copyRawResource(context, RawRes.example_word, "example.docx");
				copyRawResource(context, RawRes.example_excel, "example.xlsx");
				copyRawResource(context, RawRes.example_ppt, "example.ppt");
				copyRawResource(context, RawRes.example_pdf, "example.pdf");
				copyRawResource(context, RawRes.example_chm, "example.chm");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Copies the raw resource into testFileDir/toPath in 1 KB chunks, writing from offset 0 of a
	 * file opened in "rw" mode, which creates it if absent.
	 */
	private static void copyRawResource(Context context, int rawResId, String toPath) {
		InputStream inputStream = null;
		RandomAccessFile tempFile = null;
		try {
			File file2 = new File(AppConstants.testFileDir + "//"+ toPath);

			inputStream = context.getResources().openRawResource(rawResId);
			tempFile = new RandomAccessFile(file2, "rw");
			long readlen = 0;
			int read = 0;
			byte[] buffer = new byte[1024];
			tempFile.seek(0);
			// InputStream.read returns -1 at end of stream, and with a non-empty buffer it does
			// not return 0, so the loop ends only at end of data or on an exception.
			while ((read = inputStream.read(buffer)) > 0) {
				tempFile.write(buffer, 0, read);
				readlen += read;
			}
			
			tempFile.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Cleanup happens only on the failure path; on success both streams were already
			// closed just above.
			closeQuietly(tempFile);
			closeQuietly(inputStream);
		}

	}
	
	
	
	/**
	 * Null is ignored and an IOException from close is printed, not rethrown, so this can run
	 * inside catch blocks without masking the first error.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The boolean result of delete is not checked; a file that cannot be removed is silently left
	 * in place.
	 */
	private static void deleteFileIfExists(String path) {
		try {
			File file = new File(path);
			
			if (file.exists()) {
				file.delete();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public static ArrayList<String> getRecentPaths() {
		return MountPoints.getMountPoints();
	}
	
	/**
	 * Adds one item per mount point, in the order getMountPoints returns them, and labels each by
	 * its path. A path containing rootDir is labelled internal storage, one containing "usb" or
	 * "USB" is labelled USB storage, and anything else is labelled external storage. Because
	 * rootDir is tested first, a USB path that also contains rootDir is labelled internal.
	 */
	public static void loadRecentFiles(Context context, ArrayList<FileItem> mCurrentItems) {
		mCurrentItems.clear();
		ArrayList<String> paths = getRecentPaths();
		
		if(paths.size() > 0) {
			for(String path : paths) {
				FileItem fileItem = FileItem.fromFile(new File(path));
				mCurrentItems.add(fileItem);
				if (path.contains(AppConstants.rootDir)) {
					fileItem.setName(context.getString(StringRes.explorer_internal_storage));
				} else if(path.contains("usb") || path.contains("USB")) {
					fileItem.setName(context.getString(StringRes.explorer_usb_storage));
				} else {
					fileItem.setName(context.getString(StringRes.explorer_external_storage));
				}
			}
		}
	}
	
	/**
	 * A null directory leaves the container untouched, not even cleared. listFiles returns null
	 * for a non-directory or an I/O error, so that case leaves the container empty. Entries whose
	 * names start with "." are treated as hidden and skipped.
	 */
	public static void listDirectory(String directory, ArrayList<FileItem> container) {
		if (directory != null) {
			container.clear();
			File[] files = new File(directory).listFiles();

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (!files[i].getName().startsWith(".", 0)) {
						container.add(FileItem.fromFile(files[i]));
					}
				}
			}
		}
	}
	
	/**
	 * Recursively sums the lengths of regular files; anything that is not a file is descended
	 * into, and directory entries add nothing themselves. Example: a folder holding a.txt (10
	 * bytes) and sub/b.txt (5 bytes) gives 10 + 5 = 15.
	 */
	public static long getFolderSize(FileItem fileItem) {
		long size = 0;
		File[] file1 = new File(fileItem.getPath()).listFiles();
		// unreadable folders count as empty
		if (file1 == null) {
			return size;
		}
		for(int i=0; i<file1.length; i++){
			if(file1[i].isFile()) {
				size += file1[i].length();
			} else {
				size += getFolderSize(FileItem.fromFile(file1[i]));
			}				
		}		
		return size;
	}	
	
	/**
	 * Re-lists the parent and compares each fresh item with FileItem.equals. A dot-named item
	 * therefore never matches, because listDirectory skips it, and a null parent path gives an
	 * empty list and false.
	 */
	public static boolean existsInParent(FileItem directory) {
		boolean exists = false;
		String parentPath = directory.getParentPath();
		ArrayList<FileItem> container = new ArrayList<FileItem>();
		listDirectory(parentPath, container);

		for (int i = 0; i < container.size(); i++) {
			if (directory.equals(container.get(i))) {
				exists = true;
				break;
			}
		}
		return exists;
	}
	
	/**
	 * Renames the item and, for files only, moves its star and its recent-list entry from the old
	 * path to the new one.
	 */
	public static boolean renameFile(Context context, FileItem oldFile, FileItem newFile) {
		boolean renamed = false;

		if (oldFile.exists()) {

			FileItem oldFileCopy = new FileItem();
			// A snapshot of the pre-rename state is taken because oldFile is passed afterwards as
			// the renamed entry: the copy supplies the old identity for unstar and the old path
			// for the recent update.
			oldFileCopy.copyFrom(oldFile);
			renamed = oldFile.renameTo(newFile);

			if (renamed) {

				// Directories skip the star and recent bookkeeping; only plain files are tracked
				// in those lists.
				if (!oldFile.isDirectory()) {

					StarredFiles starredFiles = new StarredFiles();
					RecentFileManager recentFileManager = new RecentFileManager();

					boolean starToFalse = starredFiles.isStarred(oldFileCopy, context);

					boolean containsfile = recentFileManager.containsFile(oldFileCopy);

					if (starToFalse) {
						starredFiles.unstar(oldFileCopy, context);

						starredFiles.star(oldFile, context);

					}

					if (containsfile) {
						recentFileManager.addRecentByPath(oldFileCopy.getPath(),oldFile.getPath(), context);

					}

				}
			}
		}
		return renamed;
	}

	
	/**
	 * Sends the NEW_DOCUMENT action carrying the template id, the path under the key "type", and a
	 * fresh thumbnail path and size from RecentFileManager. The extra keys, "bitmapHeigth"
	 * included, must match what the receiving activity reads. ActivityNotFoundException is not
	 * caught here and reaches the caller.
	 */
	public static void startNewWordDocument(Context context, int templateId, String filePath) {

		Intent intent = new Intent();
		intent.putExtra("templateId", templateId);
		intent.putExtra("type", filePath);
		
		String bitmapPath = new RecentFileManager().createThumbnailPath(context);
		int thumbWidth = new RecentFileManager().getThumbWidth(context);
		int thumbHeight = new RecentFileManager().getThumbHeight(context);
		
		intent.putExtra("bitmapPath", bitmapPath);
		intent.putExtra("bitmapWidth", thumbWidth);
		intent.putExtra("bitmapHeigth", thumbHeight);
		intent.setAction("com.lanrobex.office.Intent.NEW_DOCUMENT");
		
		context.startActivity(intent);
	}
	
	/**
	 * Same extras as startNewWordDocument, but sent with the spreadsheet action string.
	 */
	public static void startNewExcelDocument(Context context,int templateId, String filePath) {
		Intent intent = new Intent();
		intent.putExtra("templateId", templateId);
		intent.putExtra("type", filePath);

		String bitmapPath = new RecentFileManager().createThumbnailPath(context);
		int thumbWidth = new RecentFileManager().getThumbWidth(context);
		int thumbHeight = new RecentFileManager().getThumbHeight(context);
		intent.putExtra("bitmapPath", bitmapPath);
		intent.putExtra("bitmapWidth", thumbWidth);
		intent.putExtra("bitmapHeigth", thumbHeight);
		intent.setAction("com.lanrobex.new.EXCEL");
		
		context.startActivity(intent);
	}

	/**
	 * First tries the custom edit action with the type from getMimeTypeForPath. If no activity
	 * handles it, the method falls back to an ACTION_VIEW chooser typed with fileItem.getKey().
	 * Only the first route returns true and adds the item to the recent list; the chooser route
	 * returns false and records nothing.
	 */
	public static boolean openFile(Context context, final FileItem fileItem, String bitmapPath) {
		boolean openedSuccessfully = false;
		Intent intent = new Intent();
		try {
			intent.setAction("com.lanrobex.edit");
			String mimetype = getMimeTypeForPath(fileItem.getPath());
			intent.setDataAndType(Uri.fromFile(new File(fileItem.getPath())), mimetype);
			Bundle data = new Bundle();
			
			int thumbWidth = new RecentFileManager().getThumbWidth(context);
			int thumbHeight = new RecentFileManager().getThumbHeight(context);

			data.putString("bitmapPath", bitmapPath);
			data.putInt("bitmapWidth", thumbWidth);
			data.putInt("bitmapHeigth", thumbHeight);
			
			intent.putExtras(data);
			
			context.startActivity(intent);
			openedSuccessfully = true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(fileItem.getPath())), fileItem.getKey());
			context.startActivity(Intent.createChooser(intent, context.getString(StringRes.explorer_select_app)));
		}

		if (openedSuccessfully) {
			RecentFileManager recentFileManager = new RecentFileManager();
			recentFileManager.addRecentFile(fileItem, "", context); 
		}

		return openedSuccessfully;
	}

	
	
	
	/**
	 * Matching is case-sensitive, so "Report.DOCX" returns null, as does any suffix not listed.
	 * ".ppt" and ".pps" share one type.
	 */
	public static String getMimeTypeForPath(String path) {
		String mimetype = null;

		if (path.endsWith(".doc")) {
			mimetype = "application/vnd.ms-word";
		} else if (path.endsWith(".docx")) {
			mimetype = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		} else if (path.endsWith(".xls")) {
			mimetype = "application/vnd.ms-excel";
		} else if (path.endsWith(".xlsx")) {
			mimetype = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		} else if (path.endsWith(".ppt")) {
			mimetype = "application/vnd.ms-powerpoint";
		} else if (path.endsWith(".pptx")) {
			mimetype = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
		} else if (path.endsWith(".pps")) {
			mimetype = "application/vnd.ms-powerpoint";
		} else if (path.endsWith(".ppsx")) {
			mimetype = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
		} else if (path.endsWith(".txt")) {
			mimetype = "text/plain";
		} else if (path.endsWith(".html") || path.endsWith(".htm")) {
			mimetype = "text/html";
		} else if (path.endsWith(".mht")) {
			mimetype = "message/rfc822";
		} else if (path.endsWith(".chm")) {
			mimetype = "application/vnd.lanrobex-chm";
		} else if (path.endsWith(".pdf")) {
			mimetype = "application/pdf";
		} else if (path.endsWith(".rtf")) {
			mimetype = "application/rtf";
		}
		return mimetype;
	}

	
	
	/**
	 * Deletes depth-first: a directory's children are removed before the directory itself, since
	 * File.delete fails on a non-empty directory. Each deleted plain file is also dropped from the
	 * recent list and unstarred. The result reflects only the final delete of the top item, and
	 * null input returns false.
	 */
	public static boolean deleteItem(Context context, FileItem fileItem) {
		boolean deleted = false;
		

		if (fileItem != null) {
			File file = new File(fileItem.getPath());
			
			if (!fileItem.isDirectory()) {
				new RecentFileManager().removeRecentFile(fileItem, context);
				new StarredFiles().unstar(fileItem, context);
			}else {
				// A null listing (unreadable directory) skips the children, and the delete below
				// then runs on the directory as it stands.
				File[] files = file.listFiles();
				
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						FileItem file1 = FileItem.fromFile(files[i]);
						
						if(file1.isDirectory()){
							deleteItem(context, file1);
						}else{
							new RecentFileManager().removeRecentFile(file1, context);
							new StarredFiles().unstar(file1, context);
							file1.deleteFile();
						}
					}
				}

			}
			deleted = file.delete();
		}

		return deleted;
	}

	public static String getFormattedDate(FileItem fileItem) {
		return FileUtils.formatDate(fileItem.getLastModified());
	}

	public static int getFileIconRes(FileItem fileItem) {
		int res = 0;
		// Lower-casing first makes "A.PDF" map to the pdf icon; any unmatched name gets the
		// unknown icon, so the result is never 0.
		String name = fileItem.getName().toLowerCase();

		if (name.endsWith(".doc"))
		{
			res = DrawableRes.file_item_doc_ico;
		}
		else if (name.endsWith(".docx"))
		{
			res = DrawableRes.file_item_docx_ico;
		}
		else if (name.endsWith(".ppt"))
		{
			res = DrawableRes.file_item_ppt_ico;
		}
		else if (name.endsWith(".pptx"))
		{
			res = DrawableRes.file_item_pptx_ico;
		}
		else if (name.endsWith(".pps"))
		{
			res = DrawableRes.file_item_pps_ico;
		}
		else if (name.endsWith(".ppsx"))
		{
			res = DrawableRes.file_item_ppsx_ico;
			
		}
		else if (name.endsWith(".xls"))
		{
			res = DrawableRes.file_item_xls_ico;
			
		}
		else if (name.endsWith(".xlsx"))
		{
			res = DrawableRes.file_item_xlsx_ico;
			
		}
		else if (name.endsWith(".pdf"))
		{
			res = DrawableRes.file_item_pdf_ico;
		}
		else if (name.endsWith(".chm")) 
		{
			res = DrawableRes.file_item_chm_ico;
		} 
		else if (name.endsWith(".mht")) 
		{
			res = DrawableRes.file_item_mht_ico;
		} 
		else if (name.endsWith(".html") || name.endsWith(".htm")) 
		{
			res = DrawableRes.file_item_html_ico;
		} else if (name.endsWith(".txt")) 
		{
			res = DrawableRes.file_item_txt_ico;
		} else if (name.endsWith(".rtf"))
		{
			res = DrawableRes.file_item_rtf_ico;
		} 
		else if(name.endsWith(".zip"))
		{
			res = DrawableRes.file_item_zip_ico;
		} 
		else {
			res = DrawableRes.file_item_unknown_ico;
		}
		return res;
	}
	
	
	/**
	 * Unlike getFileIconRes there is no zip or fallback branch, so an unmatched name returns 0 and
	 * callers must handle that value.
	 */
	public static int getRecentIconRes(FileItem fileItem) {
		int res = 0;
		String name = fileItem.getName().toLowerCase();
		
		if (name.endsWith(".doc")) 
		{
			res = DrawableRes.explorer_recent_default_doc;
		} 
		else if (name.endsWith(".docx")) 
		{
			res = DrawableRes.explorer_recent_default_docx;
		} 
		else if (name.endsWith(".ppt")) 
		{
			res = DrawableRes.explorer_recent_default_ppt;
		} 
		else if (name.endsWith(".pptx")) 
		{
			res = DrawableRes.explorer_recent_default_pptx;
		} 
		else if (name.endsWith(".ppsx")) 
		{
			res = DrawableRes.explorer_recent_default_ppsx;
		} 
		else if (name.endsWith(".pps")) 
		{
			res = DrawableRes.explorer_recent_default_pps;
		} 
		else if (name.endsWith(".xls"))
		{
			res = DrawableRes.explorer_recent_default_xls;
		} 
		else if (name.endsWith(".xlsx")) 
		{
			res = DrawableRes.explorer_recent_default_xlsx;
		} 
		else if (name.endsWith(".pdf"))
		{
			res = DrawableRes.explorer_recent_default_pdf;
		}
		else if (name.endsWith(".chm")) 
		{
			res = DrawableRes.explorer_recent_default_chm;
		}
		else if (name.endsWith(".mht")) 
		{
			res = DrawableRes.explorer_recent_default_mht;
		}
		else if (name.endsWith(".html") || name.endsWith(".htm")) 
		{
			res = DrawableRes.explorer_recent_default_html;
		}
		else if (name.endsWith(".txt")) 
		{
			res = DrawableRes.explorer_recent_default_txt;
		} 
		else if (name.endsWith(".rtf"))
		{
			res = DrawableRes.explorer_recent_default_rtf;
		} 
		return res;
	}

	/**
	 * Returns the matched suffix in lower case, for example "Notes.DOCX" gives ".docx". The set
	 * differs from the icon helpers: ".dot" is included, while html, txt and rtf are not and get
	 * the literal default string.
	 */
	public static String getFileExtension(FileItem fileItem) {
		String extension = "Unkown";
		String name = fileItem.getName().toLowerCase();
		
		if (name.endsWith(".doc")) 
		{
			extension = ".doc";
		} 
		else if (name.endsWith(".docx")) 
		{
			extension = ".docx";
		} 
		else if (name.endsWith(".ppt"))
		{
			extension = ".ppt";
		} 
		else if (name.endsWith(".pptx")) 
		{
			extension = ".pptx";
		} 
		else if (name.endsWith(".pps"))
		{
			extension = ".pps";
		} 
		else if (name.endsWith(".ppsx"))
		{
			extension = ".ppsx";
		} 
		else if (name.endsWith(".xls")) 
		{
			extension = ".xls";
		} 
		else if (name.endsWith(".xlsx")) 
		{
			extension = ".xlsx";
		}
		else if (name.endsWith(".pdf"))
		{
			extension = ".pdf";
		}
		else if (name.endsWith(".chm")) 
		{
			extension = ".chm";
		}
		else if (name.endsWith(".mht")) 
		{
			extension = ".mht";
		}
		else if (name.endsWith(".dot")) 
		{
			extension = ".dot";
		}
		return extension;
	}

	public static void sendByEmail(Context context, FileItem fileItem) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra("subject", fileItem.getName());
		intent.putExtra("body", context.getString(StringRes.explorer_email_message));
		intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(fileItem.getPath())));

		// The type test is case-sensitive and covers only ".gz" and ".txt"; everything else is
		// sent as application/octet-stream, and the intent is started directly without a chooser.
		if (fileItem.getName().endsWith(".gz")) {
			intent.setType("application/x-gzip");
		} else if (fileItem.getName().endsWith(".txt")) {
			intent.setType("text/plain");
		} else {
			intent.setType("application/octet-stream");
		}

		context.startActivity(intent);
	}

	/**
	 * Sorts the list in place and returns the same list. Orders 1–5 and 7 are passed through; any
	 * other value, 0 and 6 included, becomes -1.
	 */
	public static ArrayList<FileItem> sortFiles(ArrayList<FileItem> mCurrentItems, int sortOrder) {
		switch (sortOrder) {
		case 1:
			Collections.sort(mCurrentItems, new FileSortComparator(1));
			break;
		case 2:
			Collections.sort(mCurrentItems, new FileSortComparator(2));
			break;
		case 3:
			Collections.sort(mCurrentItems, new FileSortComparator(3));
			break;
		case 4:
			Collections.sort(mCurrentItems, new FileSortComparator(4));
			break;
		case 5:
			Collections.sort(mCurrentItems, new FileSortComparator(5));
			break;
		case 7:
			Collections.sort(mCurrentItems, new FileSortComparator(7));
			break;
		default:
			Collections.sort(mCurrentItems, new FileSortComparator(-1));
			break;
		}
		return mCurrentItems;
	}

	public static String getMimeTypeForItem(FileItem fileItem) {
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String mimeType;
		String name = fileItem.getName();
		// The extension is everything after the last dot, so "notes.tar.gz" looks up "gz"; a name
		// with no dot gives null.
		int index = name.lastIndexOf(".");
		if (index == -1) {
			mimeType = null;
		} else {
			String ext = name.substring(index + 1);
			mimeType = mime.getMimeTypeFromExtension(ext);
		}
		return mimeType;
	}
	
	public static String createUntitledFile(Context context, File parentFolder, String extension, int templateId) {
		// Falls back to the external storage root when parentFolder is null or missing.
		String root = parentFolder != null && parentFolder.exists() ? parentFolder.getAbsolutePath()
				: Environment.getExternalStorageDirectory().getAbsolutePath();

		int number = 1;
		String filename = root + "/" + "Untitled" + extension;

		File file = new File(filename);
		// Probes names until one is free. Example: with Untitled.docx and Untitled(1).docx
		// present, the first test moves to Untitled(1).docx (number becomes 2) and the second to
		// Untitled(2).docx, which is used.
		while (file.exists()) {
			filename = root + "/" + "Untitled" + "(" + number + ")" + extension;
			file = new File(filename);
			number++;
		}

		try {
			file.createNewFile();
			
			// the new file is filled from the template resource for the supported types
			if ((".xlsx".equals(extension) && copyRawToFile(context, filename, templateId))
					|| (".docx".equals(extension) && copyRawToFile(context, filename, templateId))) {
				
				return filename;
			}
			
			if ((".xls".equals(extension)) && copyRawToFile(context, filename, templateId)) {
				return filename;
			}
			// Reached for any extension other than .xlsx, .docx or .xls, or when the template copy
			// fails; the caller gets null in both cases.
			filename = null;

		} catch (IOException e1) {
			e1.printStackTrace();
			filename = null;
		}

		return filename;
	}
	
	public static boolean copyRawToFile(final Context context, final String fileStr, int id) {
		boolean res = false;
		// The resource is opened before the try, so a missing id throws to the caller instead of
		// returning false.
		InputStream in = context.getResources().openRawResource(id);
		FileOutputStream fos = null;
		try {
			File file = new File(fileStr);

			if (!file.exists()) {
				file.createNewFile();
			}

			// FileOutputStream truncates an existing file, so the template replaces any previous
			// content. The method returns true only after both streams have closed without error.
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len = in.read(buf);

			while (len != -1) {
				fos.write(buf, 0, len);
				fos.flush();
				len = in.read(buf);
			}

			in.close();
			fos.close();
			res = true;
		} catch (Exception ex) {
			closeQuietly(fos);
			closeQuietly(in);
			
		} 
		
		return res;
	}
}
