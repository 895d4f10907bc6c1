package com.lanrobex.edit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Time;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.util.ExcelOpenSave;
import com.lanrobex.edit.pdf.PdfView;
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.ppt07.util.PptOpenSave;
import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word07.util.DocxOpenSave;
import com.lanrobex.edit.word07.util.Dom;
import com.lanrobex.office.explorer.c.sort.FileSortComparator;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for opening, deleting and describing files, plus the recent and starred lists.
 * Both lists live in static fields and reach disk only through saveRecentFiles and
 * saveStarredFiles.
 */
public class FileHelper {

	public static final String SD_ROOT = "/sdcard";
	public static final String CONGFIG_FILE_ROOT = "/data/data/com.lanrobex.edit";

	/** rcfile name for recent files */
	protected static final String RECENT_FILES_PATH = "/brirolio_recent_files.ini";
	/** rcfile name for starred files */
	protected static final String STARRED_FILES_PATH = "/brirolio_starred_files.ini";
	/** Recent file list */
	private static List<File> recentFiles;
	/** Starred file list */
	private static List<File> starredFiles;

	private static final String defaultDocName = "Untitled";
	/**
	 * Month numbers are 1-based to match the two-digit month field that getLastModified reads from
	 * Time.toString.
	 */
	private static final int JANUARY = 1;
	private static final int FEBRUARY = 2;
	private static final int MARCH = 3;
	private static final int APRIL = 4;
	private static final int MAY = 5;
	private static final int JUNE = 6;
	private static final int JULY = 7;
	private static final int AUGUST = 8;
	private static final int SEPTEMBER = 9;
	private static final int OCTOBER = 10;
	private static final int NOVEMBER = 11;
	private static final int DECEMBER = 12;
	
	// supported file types
	public static final String FILE_TYPE_DOC = ".doc";
	public static final String FILE_TYPE_DOCX = ".docx";
	public static final String FILE_TYPE_XLS = ".xls";
	public static final String FILE_TYPE_XLSX = ".xlsx";
	public static final String FILE_TYPE_PPT = ".ppt";
	public static final String FILE_TYPE_PPTX = ".pptx";
	public static final String FILE_TYPE_PDF = ".pdf";
	public static final String FILE_TYPE_CHM = ".chm";
	public static final String FILE_TYPE_MHT = ".mht";
	private static final String FILE_TYPE_HTML = ".html";
	private static final String FILE_TYPE_HTM = ".htm";
	private static final String FILE_TYPE_TXT = ".txt";
	private static final String FILE_TYPE_DOT = ".dot";
	static {
		// Runs at class load so the list files under CONGFIG_FILE_ROOT have a directory; the
		// mkdirs result is only logged.
		File rcDir = new File(CONGFIG_FILE_ROOT);
		if (!rcDir.exists()) {
			boolean per = rcDir.mkdirs();
			Log.i("", "mkdirs " + per);
		}
	}

	public FileHelper() {

	}

	public static boolean openFile(final Context cxt, final File file) {
		// The file enters the recent list before the extension check, so it is recorded even when
		// false is returned for an unsupported type. Matching ignores case on the name suffix, and
		// each viewer reads the path from its own extra key.
		FileHelper.addRecentFile(file);
		String fileNameString = file.getName();

		if (fileNameString.toLowerCase().endsWith(FILE_TYPE_DOC)) {
			cxt.startActivity(launcherIntent(file, FILE_TYPE_DOC));
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_DOCX)) {
			Intent wordIntent = new Intent(cxt, WordView07.class)
					.putExtra("WORDFILENAME", file.getAbsolutePath());
			cxt.startActivity(wordIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_XLS)) {
			Intent excelIntent = new Intent(cxt, ExcelView03.class)
					.putExtra("EXCELFILENAME", file.getAbsolutePath());
			cxt.startActivity(excelIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_XLSX)) {
			Intent excelIntent = new Intent(cxt, ExcelView07.class)
					.putExtra("EXCELFILENAME", file.getAbsolutePath());
			cxt.startActivity(excelIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_PDF)) {
			Intent pdfIntent = new Intent(cxt, PdfView.class)
					.putExtra("olivepdf.properties", file.getAbsolutePath());
			cxt.startActivity(pdfIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_PPT)) {
			Intent pptIntent = new Intent(cxt, PptView03.class)
					.putExtra("PPTFILENAME", file.getAbsolutePath());
			cxt.startActivity(pptIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_PPTX)) {
			Intent pptIntent = new Intent(cxt, PptView07.class)
					.putExtra("PPTFILENAME", file.getAbsolutePath());
			cxt.startActivity(pptIntent);
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_CHM)) {
			cxt.startActivity(launcherIntent(file, FILE_TYPE_CHM));
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_MHT)) {
			cxt.startActivity(launcherIntent(file, FILE_TYPE_MHT));
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_HTM)
				|| fileNameString.toLowerCase().endsWith(FILE_TYPE_HTML)
				|| fileNameString.toLowerCase().endsWith(FILE_TYPE_TXT)) {
			cxt.startActivity(launcherIntent(file, fileNameString.toLowerCase()));
		} else if (fileNameString.toLowerCase().endsWith(FILE_TYPE_DOT)) {
			// .dot files open in the same editor as .doc.
			cxt.startActivity(launcherIntent(file, FILE_TYPE_DOC));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * The intent that opens a file as the explorer opens it: action com.lanrobex.edit with the
	 * MIME type of the given name's extension, which the manifest routes to the editor or viewer
	 * that takes it (.doc and .txt to the Word editor's launcher; .html, .mht and .chm to the one
	 * that unpacks them into the temp folder their viewers read).
	 */
	public static Intent launcherIntent(File file, String typeName) {
		return new Intent("com.lanrobex.edit").setDataAndType(Uri.fromFile(file),
				com.lanrobex.office.explorer.c.sort.FileHelper.getMimeTypeForPath(typeName));
	}

	/**
	 * Delete a file or a folder
	 * 
	 * @param path
	 * @return true if successful or false if failed
	 */
	public static boolean deleteDirectory(final File path) {
		// Recursive. Every deleted file is also dropped from both in-memory lists, which are not
		// saved here. Child delete results are ignored and only the final delete of path is
		// returned, so a folder that kept a child reports false, as does a path that does not
		// exist.
		if (path.exists()) {
			if (path.isFile()) {
				FileHelper.removeRecentFile(path);
				FileHelper.removeStarredFile(path);
				return path.delete();
			}
			File[] files = path.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					FileHelper.removeRecentFile(files[i]);
					FileHelper.removeStarredFile(files[i]);
					files[i].delete();
				}
			}
		}
		return path.delete();
	}

	/**
	 * Delete some files
	 * 
	 * @param files
	 */
	public static void deleteFiles(final Object[] files) {
		// Each element must be a File, or a ClassCastException stops the loop partway.
		for (Object file : files) {
			FileHelper.deleteDirectory((File) file);
		}
	}

	/**
	 * Get the recent file list from file
	 * 
	 * @return File list
	 */
	public static List<File> getRecentFiles() {
		// Loaded from disk only on the first call, one absolute path per line; paths that no
		// longer exist are skipped. If reading fails, the entries read so far become the list.
		if (recentFiles == null) {
			List<File> array = new ArrayList<File>();
			File recentCFGFile = new File(CONGFIG_FILE_ROOT
					+ RECENT_FILES_PATH);
			try {
				if (!recentCFGFile.exists()) {
					recentCFGFile.createNewFile();
				}
				FileReader fr = new FileReader(recentCFGFile);
				BufferedReader br = new BufferedReader(fr);
				while (true) {
					String pathS = br.readLine();
					if (pathS == null)
						break;
					File f = new File(pathS);
					if (f.exists()) {
						array.add(f);
					}
				}
				br.close();
				fr.close();
			} catch (IOException e) {
				Log.e("IN FILEHELPER", "getRecentFiles()", e);
			}
			recentFiles = array;
		} else {
			// Later calls read nothing from disk and only prune entries that vanished or became
			// unreadable.
			Iterator<File> fileI = recentFiles.iterator();
			while (fileI.hasNext()) {
				File f = fileI.next();
				if (!f.exists() || !f.canRead()) {
					fileI.remove();
					recentFiles.remove(f);
				}
			}
		}
		return recentFiles;
	}

	/**
	 * Get the starred file list from file
	 * 
	 * @return File list
	 */
	public static List<File> getStarredFiles() {
		// Same load-once-then-prune rule as getRecentFiles, against the starred list file.
		if (starredFiles == null) {
			List<File> array = new ArrayList<File>();
			File recentCFGFile = new File(CONGFIG_FILE_ROOT
					+ STARRED_FILES_PATH);
			try {
				if (!recentCFGFile.exists()) {
					recentCFGFile.createNewFile();
				}
				FileReader fr = new FileReader(recentCFGFile);
				BufferedReader br = new BufferedReader(fr);
				while (true) {
					String pathS = br.readLine();
					if (pathS == null)
						break;
					File f = new File(pathS);
					if (f.exists()) {
						array.add(f);
					}

				}
				br.close();
				fr.close();
			} catch (IOException e) {
				Log.e("IN FILEHELPER", "getRecentFiles()", e);
			}
			starredFiles = array;
		} else {
			Iterator<File> fileI = starredFiles.iterator();
			while (fileI.hasNext()) {
				File f = fileI.next();
				if (!f.exists() || !f.canRead()) {
					fileI.remove();
					starredFiles.remove(f);
				}
			}
		}
		return starredFiles;
	}

	/**
	 * Save the recent file list to file
	 */
	public static void saveRecentFiles() {
		File recentCFGFile = new File(CONGFIG_FILE_ROOT
				+ RECENT_FILES_PATH);
		// Rewrites the whole file, one absolute path per line. A list never loaded or added to in
		// this process leaves the stored file as it is.
		if (recentFiles != null) {
			try {
				if (!recentCFGFile.exists()) {
					recentCFGFile.createNewFile();
				}
				FileWriter fw = new FileWriter(recentCFGFile);
				BufferedWriter bw = new BufferedWriter(fw);
				for (int i = 0; i < recentFiles.size(); ++i) {
					bw.write(recentFiles.get(i).getAbsolutePath() + "\n");
				}
				bw.close();
				fw.close();
			} catch (IOException e) {
				Log.e("", "", e);
			}
		}
	}

	/**
	 * Save the starred file list to file
	 */
	public static void saveStarredFiles() {
		File recentCFGFile = new File(CONGFIG_FILE_ROOT
				+ STARRED_FILES_PATH);
		// Same rules as saveRecentFiles.
		if (starredFiles != null) {
			try {
				if (!recentCFGFile.exists()) {
					recentCFGFile.createNewFile();
				}
				FileWriter fw = new FileWriter(recentCFGFile);
				BufferedWriter bw = new BufferedWriter(fw);
				for (int i = 0; i < starredFiles.size(); ++i) {
					bw.write(starredFiles.get(i).getAbsolutePath() + "\n");
				}
				bw.close();
				fw.close();
			} catch (IOException e) {
				Log.e("", "", e);
			}
		}
	}

	/**
	 * Remove a file from the recent file list
	 * 
	 * @param file
	 */
	public static void removeRecentFile(File file) {
		if (recentFiles != null) {
			Log.e("", "==================remove==================");
			recentFiles.remove(file);
		}
	}

	/**
	 * Remove a file from the starred file list
	 * 
	 * @param file
	 */
	public static void removeStarredFile(File file) {
		if (starredFiles != null && starredFiles.contains(file)) {
			starredFiles.remove(file);
		}
	}

	/**
	 * Add a file to recent file list
	 * 
	 * @param file
	 */
	public static void addRecentFile(File file) {
		// A list that is still null is loaded from the stored file first, so its entries are
		// kept.
		if (recentFiles == null) {
			getRecentFiles();
		}
		// Most recent first; an existing entry, matched by File.equals, moves to index 0 instead
		// of being duplicated. The list has no size limit.
		if (!recentFiles.contains(file)) {
			recentFiles.add(0, file);
		} else {
			recentFiles.remove(file);
			recentFiles.add(0, file);
		}
	}

	/**
	 * Add a file to starred file list
	 * 
	 * @param file
	 */
	public static void addStarredFile(File file) {
		// As in addRecentFile, a null list is loaded from disk first.
		if (starredFiles == null) {
			getStarredFiles();
		}
		// Keeps the list ordered by name, ignoring case: the new file goes before the first entry
		// whose name is equal or greater. Example: [a.doc, c.doc] plus B.doc gives [a.doc, B.doc,
		// c.doc].
		if (!starredFiles.contains(file)) {
			if (starredFiles.size() != 0) {
				boolean flag = false;
				for (int index = 0; index < starredFiles.size(); ++index) {
					File f = starredFiles.get(index);
					if (file.getName().compareToIgnoreCase(f.getName()) <= 0) {
						starredFiles.add(index, file);
						flag = true;
						break;
					}
				}
				if (!flag) {
					starredFiles.add(file);
				}
			} else {
				starredFiles.add(file);
			}
		}
	}

	/**
	 * Find out if a file is a starred file
	 * 
	 * @param file
	 * @return true if yes or false if no
	 */
	public static boolean isFileStarred(File file) {
		boolean flag = false;
		// Triggers the one-time load of the starred list; getStarredFiles never returns null.
		List<File> files = FileHelper.getStarredFiles();
		if (files != null) {
			if (files.contains(file)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Clear the recent file list
	 */
	public static void clearRecentList() {
		// Clears memory only; the stored file changes on the next save.
		if (recentFiles != null) {
			recentFiles.clear();
		}
	}

	/**
	 * Clear the starred file list
	 */
	public static void clearStarredFiles() {
		if (starredFiles != null) {
			starredFiles.clear();
		}
	}

	/**
	 * Get the file size
	 * 
	 * @param file
	 * @return a string representing the size of the file
	 */
	public static String getFileSize(File file) {
		String requiredSize = null;
		// One decimal at most, trailing zero dropped. Example: 1536 bytes gives 1.5KB; 3145728
		// bytes is 3072 KB, over 1024, so 3MB. Exactly 1048576 bytes is not over the threshold and
		// shows 1024KB; an empty file shows 0KB.
		double fileSize = file.length();
		
		double size = fileSize;
		DecimalFormat df = new DecimalFormat("#.#");
		double temp = size / 1024;
		if (temp > 1024) {
			temp = temp / 1024;
			requiredSize = String.valueOf(df.format(temp)) + "MB";
		} else {
			requiredSize = String.valueOf(df.format(size / 1024)) + "KB";
		}
		return requiredSize;
	}

	/**
	 * Get the date on which the file is last modified
	 * 
	 * @param file
	 * @return a string representing the date
	 */
	public static String getLastModified(File file) {
		String modifiedDate = new String();
		// Reads fixed character positions of Time.toString, whose text begins with year, month and
		// day digits, a T, then hour, minute and second: year 0-3, month 4-5, day 6-7, hour 9-10,
		// minute 11-12.
		Time time = new Time();
		time.set(file.lastModified());
		time.switchTimezone(Time.getCurrentTimezone());
		String tmpString = time.toString();
		int num = getNumberFromString(4, 5, tmpString);
		// A month outside 1-12 falls back to January.
		if(num < 13 && num > 0){
			modifiedDate += getMonthName(num);
		}else{
			modifiedDate += getMonthName(JANUARY);
		}
		modifiedDate += " ";
		// Day and hour print without a leading zero; only the minute is padded, so 7 becomes 07.
		modifiedDate += getNumberFromString(6, 7, tmpString);
		modifiedDate += ", ";
		modifiedDate += getNumberFromString(0, 3, tmpString);
		modifiedDate += " ";
		modifiedDate += getNumberFromString(9, 10, tmpString);
		modifiedDate += ":";
		num = getNumberFromString(11, 12, tmpString);
		if(num >= 10){
			modifiedDate += num;
		}else{
			modifiedDate += "0" + num;
		}
		
		return modifiedDate;
	}
	
	private static int getNumberFromString(int start, int end, String string){
		// Reads characters start to end inclusive as decimal digits, each byte minus 48, the code
		// of '0'. Example: "07" gives 7. Non-digit characters are not rejected and yield
		// meaningless numbers.
		String num = string.substring(start, end + 1);
		int _num = 0;
		byte[] tmpBytes = num.getBytes();
		for(int i = 0; i < tmpBytes.length; i++){
			_num = _num * 10;
			_num += tmpBytes[i] - 48;
		}
		return _num;
	}
	
	private static String getMonthName(int month){
		// Returned for anything outside 1-12.
		String modifieMonth = "Date Error";
		switch (month) {
		case JANUARY:
			modifieMonth = "January";
			break;
		case FEBRUARY:
			modifieMonth = "February";
			break;
		case MARCH:
			modifieMonth = "March";
			break;
		case APRIL:
			modifieMonth = "April";
			break;
		case MAY:
			modifieMonth = "May";
			break;
		case JUNE:
			modifieMonth = "June";
			break;
		case JULY:
			modifieMonth = "July";
			break;
		case AUGUST:
			modifieMonth = "August";
			break;
		case SEPTEMBER:
			modifieMonth = "September";
			break;
		case OCTOBER:
			modifieMonth = "October";
			break;
		case NOVEMBER:
			modifieMonth = "November";
			break;
		case DECEMBER:
			modifieMonth = "December";
			break;
		default:
			break;
		}
		return modifieMonth;
	}

	/**
	 * Set the image view based on the extension name of the file
	 * 
	 * @param fileName
	 * @param image
	 */
	public static void setDisplayTypeImage(String fileName, ImageView image) {
		// Lowercased so matching ignores case; .dot shares the .doc icon, and .html and .htm share
		// one icon.
		fileName = fileName.toLowerCase();
		if (fileName.endsWith(FILE_TYPE_DOC)) {
			image.setImageResource(R.drawable.file_item_doc_ico);
		} else if (fileName.endsWith(FILE_TYPE_DOCX)) {
			image.setImageResource(R.drawable.file_item_docx_ico);
		} else if (fileName.endsWith(FILE_TYPE_PPT)) {
			image.setImageResource(R.drawable.file_item_ppt_ico);
		} else if (fileName.endsWith(FILE_TYPE_PPTX)) {
			image.setImageResource(R.drawable.file_item_pptx_ico);
		} else if (fileName.endsWith(FILE_TYPE_XLS)) {
			image.setImageResource(R.drawable.file_item_xls_ico);
		} else if (fileName.endsWith(FILE_TYPE_XLSX)) {
			image.setImageResource(R.drawable.file_item_xlsx_ico);
		} else if (fileName.endsWith(FILE_TYPE_PDF)) {
			image.setImageResource(R.drawable.file_item_pdf_ico);
		} else if (fileName.endsWith(FILE_TYPE_CHM)) {
			image.setImageResource(R.drawable.file_item_chm_ico);
		} else if (fileName.endsWith(FILE_TYPE_MHT)) {
			image.setImageResource(R.drawable.file_item_mht_ico);
		} else if (fileName.endsWith(FILE_TYPE_HTML)
				|| fileName.endsWith(FILE_TYPE_HTM)) {
			image.setImageResource(R.drawable.file_item_html_ico);
		} else if (fileName.endsWith(FILE_TYPE_TXT)) {
			image.setImageResource(R.drawable.file_item_txt_ico);
		} else if (fileName.endsWith(FILE_TYPE_DOT)) {
			image.setImageResource(R.drawable.file_item_doc_ico);
		} else  {
			image.setImageResource(R.drawable.file_item_unknown_ico);
		}
	}

	/**
	 * Set the image view based on the extension name of the file
	 * 
	 * @param file
	 * @param image
	 */
	public static void setDisplayTypeImage(File file, ImageView image) {
		String fileName = file.getName().toLowerCase();
		setDisplayTypeImage(fileName, image);
	}

	/**
	 * get the display type by extension name of the file
	 * 
	 * @param file
	 * @return the extension name, or "Unkown"
	 */
	public static String getDisplayType(File file) {
		String fileName = file.getName().toLowerCase();
		return getDisplayType(fileName);
	}
	
	
	public static String getDisplayType(String fileName){
		// Does not lowercase, unlike the File overload, so callers pass a lowercase name. .html,
		// .htm and .txt get "Unkown" here even though openFile opens them, and any comparison with
		// that result must use the spelling as written.
		String typeString = "Unkown";
		if (fileName.endsWith(FILE_TYPE_DOC)) {
			typeString = FILE_TYPE_DOC;
		} else if (fileName.endsWith(FILE_TYPE_DOCX)) {
			typeString = FILE_TYPE_DOCX;
		} else if (fileName.endsWith(FILE_TYPE_PPT)) {
			typeString = FILE_TYPE_PPT;
		} else if (fileName.endsWith(FILE_TYPE_PPTX)) {
			typeString = FILE_TYPE_PPTX;
		} else if (fileName.endsWith(FILE_TYPE_XLS)) {
			typeString = FILE_TYPE_XLS;
		} else if (fileName.endsWith(FILE_TYPE_XLSX)) {
			typeString = FILE_TYPE_XLSX;
		} else if (fileName.endsWith(FILE_TYPE_PDF)) {
			typeString = FILE_TYPE_PDF;
		} else if (fileName.endsWith(FILE_TYPE_CHM)) {
			typeString = FILE_TYPE_CHM;
		} else if (fileName.endsWith(FILE_TYPE_MHT)) {
			typeString = FILE_TYPE_MHT;
		} else if (fileName.endsWith(FILE_TYPE_DOT)) {
			typeString = FILE_TYPE_DOT;
		} 
		return typeString;
	}
	

	/**
	 * Does nothing
	 */
	public static void deleteTempFile() {
	}
	

	/**
	 * Send the file around
	 * @param context
	 * @param file1
	 */
	public static void sendFile(final Context context, final File file1){

		// The MIME type below is chosen by a case-sensitive suffix check, unlike the lowercase
		// matching elsewhere in this class.
		Intent intent = new Intent(Intent.ACTION_SEND);		
		intent.putExtra("subject", file1.getName());	
		intent.putExtra("body", "android123 - email sender");  
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file1));  
		//optional, just specified the mime-type  
		if(file1.getName().endsWith(".gz")){  
		 intent.setType("application/x-gzip");  
		}else if(file1.getName().endsWith(".txt")){  
			 intent.setType("text/plain");  
		}else{  
		 intent.setType("application/octet-stream");  
		}  
		
		context.startActivity(intent);		
	}
	
	
	/**
	 * create a new document
	 * @param context
	 * @param fileType the extension name
	 */
	public static void createDocument(Context context, String fileType){
		// Tries Untitled.ext, then Untitled(1).ext, Untitled(2).ext and so on under SD_ROOT,
		// taking the first name that does not exist.
		String fileName = SD_ROOT + "/" + defaultDocName + fileType;
		File tempFile = new File(fileName);		
		int count = 1;
		while(tempFile.exists()){
			fileName = SD_ROOT + "/" + defaultDocName + "(" + count + ")" + fileType;
			tempFile = new File(fileName);
			++count;
		}
		
		
		// A failed create is only logged; the steps below still run on that path.
		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			Log.e("", "", e);
		}
		
		
		// Compared with ==, so only the FILE_TYPE_ constants, or equal string literals that Java
		// interns to the same object, get template content; any other string leaves the empty
		// file.
		if (fileType == FILE_TYPE_XLSX) {
			ExcelOpenSave.CreateDocx(context, fileName);
			Dom.createDocument(fileName);
		} else if (fileType == FILE_TYPE_DOCX) {
			DocxOpenSave.CreateDocx(context, fileName);
			Dom.createDocument(fileName);
		} else if (fileType == FILE_TYPE_PPTX) {
			PptOpenSave.CreatePpt(context, fileName);
		}
		
		File file = new File(fileName);
		// openFile also moves the new document to the front of the recent list.
		if(!openFile(context, file)){
			Toast.makeText(context, "Cannot Create Document.", Toast.LENGTH_LONG).show();
		}
		
		Log.i("", "create: " + fileType);
	}

	

	/**
	 * Sort the file list by date or size or name
	 * @param files
	 * @param orderID
	 * @return the sorted list
	 */
	/** Orders files in the modes of the explorer's FileSortComparator. */
	private static class FileSorter implements Comparator<File> {
		private final FileSortComparator items;

		FileSorter(int sortMode) {
			items = new FileSortComparator(sortMode);
		}

		@Override
		public int compare(File file1, File file2) {
			return items.compareBy(FileItem.fromFile(file1), FileItem.fromFile(file2));
		}
	}

	public static File[] menuSortFiles(final File[] files, final int orderID) {
		// Sorts the given array in place and returns that same array. Ids 1 to 5 and 7 pass to
		// FileSorter unchanged; 6 and every other value use -1.
		switch (orderID) {
		case 1:
			Arrays.sort(files, new FileSorter(1));
			break;
		case 2:
			Arrays.sort(files, new FileSorter(2));
			break;
		case 3:
			Arrays.sort(files, new FileSorter(3));
			break;
		case 4:
			Arrays.sort(files, new FileSorter(4));
			break;
		case 5:
			Arrays.sort(files, new FileSorter(5));
			break;
		case 7:
			Arrays.sort(files, new FileSorter(7));
			break;
		default:
			Arrays.sort(files, new FileSorter(-1));
			break;
		}
		return files;
	}

}
