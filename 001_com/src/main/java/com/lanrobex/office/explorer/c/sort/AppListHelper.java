/*
 * Builds and maintains the list of promoted apps that the explorer shows. An XML app-info file is
 * downloaded into the app directory, and loadLocalApps parses its Item elements into the static
 * xmlAppList cache. checkUpdate compares the remote APPINFO version with the local one and parses
 * the remote items. decorateApps then sets icon paths, badges, labels and price labels according
 * to whether each app is present. Recently used apps live in a static list that is written to an
 * ini file as one unique id per line and filled in from the cache through fillAppInfo. Both static
 * lists and the cached directory path are shared by every instance.
 */
package com.lanrobex.office.explorer.c.sort;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.lanrobex.office.explorer.common.AppLauncher;
import com.lanrobex.office.explorer.common.DownloadUtils;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.common.AppConstants.AppInfoConstants;
import com.lanrobex.office.explorer.model.FileInfo;
import com.lanrobex.office.explorer.promotion.Promotion;
import com.lanrobex.office.explorer.promotion.PromotionInfo;
import com.lanrobex.office.explorer.promotion.PromotionManager;
import com.lanrobex.office.explorer.ExplorerResources.DrawableRes;
import com.lanrobex.office.explorer.ExplorerResources.RawRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;

public class AppListHelper {

	private Context context;

	/**
	 * Cached by getAppDir on first use; a null or empty value makes the next call build it again.
	 */
	public static String appDir;
	/**
	 * Entries parsed from the local info file, shared across instances; a null or empty list makes
	 * loadLocalApps parse the file again.
	 */
	private static List<FileInfo> xmlAppList;
	/**
	 * Most recent first; saveRecentApps persists it as one unique id per line.
	 */
	private static List<FileInfo> recentApps;
	/**
	 * Directory of the recent-apps ini file; this class reads it but never assigns it.
	 */
	public static String storageDir = null;
	
	/**
	 * Version attribute of the local APPINFO element, filled by readLocalVersion; it stays empty
	 * when the info file is missing.
	 */
	protected String currentVersion = "";
	
	/**
	 * Kept index-aligned with iconResIds; both arrays hold 13 entries.
	 */
	public String[] packageNames = {
		"com.lanrobex.signpdf",
		"com.lanrobex.pptcontroller",
		"com.lanrobex.mail",
		"com.lanrobex.notes",
		"com.lanrobex.convertpdf",
		"com.lanrobex.rdp",
		"com.lanrobex.safe",
		"com.lanrobex.oliverecorder",
		"com.lanrobex.cloudprint",
		"com.lanrobex.dict",
		"com.lanrobex.handwrite",
		"com.lanrobex.pdftools",
		"com.lanrobex.unzip"
	};
	
	public int[] iconResIds = {
		RawRes.olive_sign_pdf,
		RawRes.slide_show,
		RawRes.olivemail,
		RawRes.olive_notes,
		RawRes.olive_convert_pdf,
		RawRes.olive_rdp,
		RawRes.olive_save,
		RawRes.oliverecorder,
		RawRes.olive_cloud_print,
		RawRes.olive_dict,
		RawRes.olive_hand_write,
		RawRes.olive_pdf_tools,
		RawRes.olive_unzip
	};
	/**
	 * getRecentApps reads and keeps at most this many entries.
	 */
	private final int maxRecentCount = 5;

	protected String latestVersion = "";
	
	float defaultSize = 0;
	public AppListHelper(Context context) {
		this.context = context;
	}

	/**
	 * FileInfo.equals detects duplicates, so the app is moved to the front or inserted there and
	 * never appears twice. The list is then written out and a broadcast tells listeners that the
	 * recent data changed. Trimming to maxRecentCount happens only in getRecentApps.
	 */
	public void addRecentApp(FileInfo app) {
		if (recentApps == null) {
			recentApps = new ArrayList<FileInfo>();
		}
		if (!recentApps.contains(app)) {
			recentApps.add(0, app);
		} else {
			
			recentApps.remove(app);
			recentApps.add(0, app);
		}
		
		saveRecentApps();
		Intent broadcast = new Intent("notify.recent.data.action");
		context.sendBroadcast(broadcast);
	}

	/**
	 * Refreshes the info file from the configured URL first. Each app's icon is then downloaded to
	 * <appDir>/<uniqueId>.png and that path is recorded; apps with a null or empty iconUrl keep
	 * their current icon path.
	 */
	public void saveAppIcons(ArrayList<FileInfo> apps) {
		String appDir = getAppDir() + "/";
		String infoFileName = appDir + AppInfoConstants.appInfoFileName;
		DownloadUtils.download(getAppInfoUrl(), infoFileName);
		
	    for (int i = 0; i < apps.size(); i++) {
			String imageUrl = apps.get(i).getIconUrl();
			if (imageUrl != null && !imageUrl.equals("")) {
				String filePath = appDir + apps.get(i).getUniqueId() + ".png";
				// Skips ids whose path resolves outside the app directory; for example, a uniqueId
				// of "../x" canonicalises to a sibling of appDir and is not downloaded.
				if (!isInsideDir(new File(filePath), appDir)) {
					continue;
				}
				DownloadUtils.download(imageUrl, filePath);
				apps.get(i).setIconPath(filePath);
			}
		}
	}
	
	/**
	 * Compares canonical paths, so ".." segments and links are resolved first. The appended
	 * separator stops a base of /a/app from matching /a/app2/x. An IOException while resolving
	 * counts as outside.
	 */
	private static boolean isInsideDir(File file, String dir) {
		try {
			String base = new File(dir).getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Copies the label, the five download URLs and the icon path from each cached entry with the
	 * same unique id. The cache is parsed first if it was never loaded. If no entry matches,
	 * appInfo is left unchanged.
	 */
	public void fillAppInfo(FileInfo appInfo) {
		if (xmlAppList == null) {
			loadLocalApps(null);
		}
		
		for (int i = 0; i < xmlAppList.size(); i++) {
			FileInfo app = xmlAppList.get(i);
			
			if (xmlAppList.get(i).getUniqueId().equals(appInfo.getUniqueId())) {
				
				// An entry without a name falls back to the string resource given by its label
				// resource id.
				if (app.getName() == null
						|| "".equals(app.getName())) {
					appInfo.setLabel(context.getResources().getString(
							app.getLabelResId()));
				} else {
					if (FileUtils.isOverseasVersion()) {
						appInfo.setLabel(app.getCnName());
					} else {
						appInfo.setLabel(app.getName());
					}
				}
				appInfo.setDownloadUrl1(app.getDownloadUrl1());
				appInfo.setDownloadUrl2(app.getDownloadUrl2());
				appInfo.setDownloadUrl3(app.getDownloadUrl3());
				appInfo.setDownloadUrl4(app.getDownloadUrl4());
				appInfo.setDownloadUrl5(app.getDownloadUrl5());
				appInfo.setIconPath(getAppDir() + "/" + appInfo.getUniqueId()
						+ ".png");
			}
		}
		
	}
	
	/**
	 * Dropping the cache forces a fresh parse of the info file, which refills appsList before its
	 * entries are decorated.
	 */
	public void reloadAppList(List<FileInfo> appsList) {
		xmlAppList = null;
		loadLocalApps(appsList);
		decorateApps(appsList);
	}

	/**
	 * Parses the local info file only when the cache is null or empty, so a missing or itemless
	 * file is retried on every call; otherwise the cached entries are reused. In both cases a
	 * non-null appsList is replaced by the cache contents. Parse and I/O errors are printed and
	 * keep the items read before the failure.
	 */
	public void loadLocalApps(List<FileInfo> appsList) {

		if (xmlAppList == null || xmlAppList.size() == 0) {
			xmlAppList = new ArrayList<FileInfo>();
			try {
				File infoFile = new File(getAppDir(), AppInfoConstants.appInfoFileName);
				
				if (infoFile.exists()) {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					factory.setNamespaceAware(true);
					factory.setValidating(false);
					SAXParser saxParser = factory.newSAXParser();
					DefaultHandler handler = new DefaultHandler() {

						@Override
						public void characters(char[] ch, int start, int length)
								throws SAXException {
							// 解析字符内容后回调
						}

						@Override
						public void endDocument() throws SAXException {
							super.endDocument();
						}

						@Override
						public void endElement(String uri, String localName,
								String qName) throws SAXException {
						}

						@Override
						public void startDocument() throws SAXException {
						}

						@Override
						public void startElement(String uri, String localName,
								String qName, Attributes attributes)
								throws SAXException {
							// Each Item element becomes one entry keyed by its packageName
							// attribute; the icon path is derived from that id rather than read
							// from the file.
							if ("Item".equals(localName)) {
								FileInfo app = new FileInfo(attributes.getValue("packageName"));
								app.setName(attributes.getValue("name"));
								app.setCnName(attributes.getValue("cnName"));
								app.setDownloadUrl1(attributes.getValue("downloadUrl1"));
								app.setDownloadUrl2(attributes.getValue("downloadUrl2"));
								app.setDownloadUrl3(attributes.getValue("downloadUrl3"));
								app.setDownloadUrl4(attributes.getValue("downloadUrl4"));
								app.setDownloadUrl5(attributes.getValue("downloadUrl5"));
								app.setIconPath(getAppDir() + "/" + app.getUniqueId() + ".png");
								app.setVersion(attributes.getValue("version"));
								app.setSellType(attributes.getValue("sellType"));
								app.setPrice(attributes.getValue("price"));
								
								// An absent or empty size attribute leaves the entry's size unset.
								String sscore = attributes.getValue("size");
								if (sscore != null && !"".equals(sscore)) {
									app.setSize(Float.valueOf(sscore));
								}
								app.setInfo(attributes.getValue("info"));
								app.setCnInfo(attributes.getValue("cninfo"));
								xmlAppList.add(app);
							}
						}
					};
					URL url = infoFile.toURL();
					InputStream in = url.openStream();
					try {
						saxParser.parse(in, handler);
					} finally {
						in.close();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			int count = xmlAppList.size();
			if (appsList != null) {
				appsList.clear();
				appsList.addAll(xmlAppList);
			}
		} else {
			if (appsList != null) {
				appsList.clear();
				appsList.addAll(xmlAppList);
			}
		}
	}

	/**
	 * Appends a fixed entry with id "wifi" for file transfer, using a drawable badge and a string
	 * resource label instead of downloaded data; a null list is ignored.
	 */
	public void addWifiEntry(List<FileInfo> values) {
		if (values != null) {
			FileInfo wifiTransfer = new FileInfo("wifi");
			wifiTransfer.setBadgeResId(DrawableRes.olive_wifi);
			wifiTransfer.setLabel(context.getResources().getString(
					StringRes.olive_file_transfer));
			wifiTransfer.setPriceLabel(" ");
			values.add(wifiTransfer);
		}
	}

	/**
	 * Each Promotion is inserted at index 0, so promotions end up ahead of the existing entries
	 * and in reverse iteration order. Other PromotionInfo types are skipped.
	 */
	public void addPluginApps(Context context, List<FileInfo> values) {
		if (values != null) {
			for (PromotionInfo p : PromotionManager.getInstance()
					.getPromotions(context).values()) {
				if (p instanceof Promotion) {
					Promotion promotion = (Promotion) p;
					FileInfo app = new FileInfo(promotion.getAppId());
					app.setBadgeResId(promotion.getIconResId());
					app.setLabel(promotion.getName(context));
					app.setPriceLabel(" ");
					app.setPromotion(promotion);
					values.add(0, app);
				}
			}
		}
	}

	/**
	 * For each entry the steps run in this order: icon path, badge, label and description, then
	 * price label. An app counts as present when it is installed or its downloaded <id>.apk passes
	 * isZipFile.
	 */
	private void decorateApps(List<FileInfo> appsList) {
		for (int i = 0; i < appsList.size(); i++) {
			FileInfo app = appsList.get(i);
			app.setIconPath(getAppDir() + "/" + app.getUniqueId()
					+ ".png");
			// Absent apps take their badge from sellType (free, hot or sell), and the overseas
			// build always shows the free badge. An unknown tag keeps whatever badge was already
			// set. Present apps get badge id 0.
			if (!AppLauncher.isInstalled(context, app.getUniqueId())
					&& !isZipFile(app.getUniqueId() + ".apk")) {
				String tag = app.getSellType();
				if (FileUtils.isOverseasVersion() || "free".equals(tag)) {
					app.setBadgeResId(DrawableRes.popapp_icon_free);
				} else if ("hot".equals(tag)) {
					app.setBadgeResId(DrawableRes.popapp_icon_hot);
				} else if ("sell".equals(tag)) {
					app.setBadgeResId(DrawableRes.popapp_icon_sell);
				}
			} else {
				app.setBadgeResId(0);
			}

			if (app.getName() == null
					|| "".equals(app.getName())) {
				app.setLabel(context.getResources().getString(
						app.getLabelResId()));
			} else {
				if (FileUtils.isOverseasVersion()) {
					app.setLabel(app.getCnName());
					app.setDescription(app.getCnInfo());
				} else {
					app.setLabel(app.getName());
					app.setDescription(app.getInfo());
				}
			}

			// Overseas builds clear the price label and present apps get a single space. Otherwise
			// the price is shown, and an empty price leaves the label unchanged.
			if (FileUtils.isOverseasVersion()) {
				app.setPriceLabel(null); 
			} else if (AppLauncher.isInstalled(context, app.getUniqueId())
					|| isZipFile(app.getUniqueId() + ".apk")) {
				app.setPriceLabel(" ");
			} else {
				String price = app.getPrice();
				if (price != null && !"".equals(price)) {
					app.setPriceLabel(price);
				}
			}
		}
	}
	
	/** The setting "app_info_address" of olive_prefs points the app list at another server. */
	private String getAppInfoUrl() {
		return context.getSharedPreferences("olive_prefs", Context.MODE_PRIVATE)
				.getString("app_info_address", AppInfoConstants.appInfoUrl);
	}

	/**
	 * Builds <external storage>/Android/data/<package>/app once, creating any missing directories,
	 * and caches the path in the static field for every instance.
	 */
	public String getAppDir() {
		if (appDir == null || appDir.equals("")) {
			appDir = FileHelper.getExternalStoragePath() + "/Android/data/"
					+ context.getPackageName() + "/app";
			File dir = new File(appDir);
			if (!dir.exists())
				dir.mkdirs();
		}
		return appDir;
	}

	/**
	 * Reads only the version attribute of the first APPINFO element into currentVersion. The
	 * SAXException thrown after the read ends the parse and is caught below, so an early stop only
	 * prints a stack trace.
	 */
	private void readLocalVersion() {
		File infoFile = new File(getAppDir(), AppInfoConstants.appInfoFileName);
		if (infoFile.exists()) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setValidating(false);
				SAXParser saxParser = factory.newSAXParser();
				DefaultHandler handler = new DefaultHandler() {

					public void characters(char[] ch, int start, int length)
							throws SAXException {
						// 解析字符内容后回调
					}

					public void endDocument() throws SAXException {
						super.endDocument();
					}

					public void endElement(String uri, String localName,
							String qName) throws SAXException {
					}

					public void startDocument() throws SAXException {
					}

					public void startElement(String uri, String localName,
							String qName, Attributes attributes)
							throws SAXException {
						if ("APPINFO".equals(localName)) {
							currentVersion = attributes.getValue("version");
							// Stop parsing once the version has been read
							throw new SAXException("get current Version");
						}
					}
				};
				URL url = infoFile.toURL();
				InputStream in = url.openStream();
				try {
					saxParser.parse(in, handler);
				} finally {
					in.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * On first use, reads up to maxRecentCount unique ids from the ini file, creating the file if
	 * it is missing, and fills each entry from the app cache. Later calls only trim the cached
	 * list. The list is saved back on every call.
	 */
	public List<FileInfo> getRecentApps() {
		if (recentApps == null) {
			List<FileInfo> recentApps = new ArrayList<FileInfo>();
			File recentFilesFile = new File(storageDir
					+ "/brirolio_recent_apps.ini");
			try {
				if (!recentFilesFile.exists()) {
					recentFilesFile.createNewFile();
				}

				FileReader reader = new FileReader(recentFilesFile);
				BufferedReader in = new BufferedReader(reader);
				int count = 0;
				String uniqueId;

				while ((uniqueId = in.readLine()) != null
						&& count < maxRecentCount) {
					FileInfo app = new FileInfo(uniqueId);
					fillAppInfo(app);
					recentApps.add(app);
					count++;
				}
				in.close();
				reader.close();
			} catch (IOException e) {
				Log.e("IN FILEHELPER", "getrecentApp()", e);
			}
			AppListHelper.recentApps = recentApps;
		} else {
			if (recentApps.size() > maxRecentCount) {
				// Removing at index 5 repeatedly shifts later entries down until five remain; for
				// example, seven entries lose the sixth and the seventh.
				for (int i = maxRecentCount; i < recentApps.size();) {
					recentApps.remove(i);
				}
			}
		}
		saveRecentApps();
		return recentApps;
	}
	
	/**
	 * Reads the local version, then streams the remote info file. When the remote APPINFO version
	 * equals the local one, parsing stops and false is returned. Otherwise the static cache is
	 * cleared and the remote Item entries are appended to appsList, which is not cleared first.
	 * For example, a local "3" and a remote "4" return true with the remote items added.
	 */
	public boolean checkUpdate(final List<FileInfo> appsList) {
		
		readLocalVersion();
		boolean hasNewVersion = true;
		try {
			URL newXMLUrl = new URL(getAppInfoUrl());
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			SAXParser saxParser = factory.newSAXParser();
			DefaultHandler handler = new DefaultHandler() {

				public void characters(char[] ch, int start, int length)
						throws SAXException {
					// 解析字符内容后回调
				}

				public void endDocument() throws SAXException {
					super.endDocument();
				}

				public void endElement(String uri, String localName,
						String qName) throws SAXException {
				}

				public void startDocument() throws SAXException {
				}

				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					if ("APPINFO".equals(localName)) {
						latestVersion = attributes.getValue("version");
						// This check guards only the items that come after the APPINFO element;
						// Item elements ahead of it are appended regardless.
						if (currentVersion.equals(latestVersion)) {
							throw new SAXException("NoNewVersion");
						} else {
							if (xmlAppList != null) {
								xmlAppList.clear();
							}
						}
					}
					if ("Item".equals(localName)) {
						FileInfo app = new FileInfo(attributes.getValue("packageName"));
						app.setName(attributes.getValue("name"));
						app.setCnName(attributes.getValue("cnName"));
						app.setDownloadUrl1(attributes.getValue("downloadUrl1"));
						app.setDownloadUrl2(attributes.getValue("downloadUrl2"));
						app.setDownloadUrl3(attributes.getValue("downloadUrl3"));
						app.setDownloadUrl4(attributes.getValue("downloadUrl4"));
						app.setDownloadUrl5(attributes.getValue("downloadUrl5"));
						app.setIconUrl(attributes.getValue("iconUrl"));
						app.setSellType(attributes.getValue("sellType"));
						app.setPrice(attributes.getValue("price"));
						
						String sscore = attributes.getValue("size");
						if (sscore != null && !"".equals(sscore)) {
							app.setSize(Float.valueOf(sscore));
						}
						app.setInfo(attributes.getValue("info"));
						app.setCnInfo(attributes.getValue("cninfo"));
						
						// Unlike the local parse, remote items carry an iconUrl for saveAppIcons
						// and no icon path.
						appsList.add(app);
					}

				}
			};
			URL url = newXMLUrl;
			InputStream in = url.openStream();
			try {
				saxParser.parse(in, handler);
			} finally {
				in.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Only I/O failures force false here; other failures fall through to the version test
			// below.
			hasNewVersion = false;
		}
		// An empty latestVersion means no APPINFO element was read, for example because the
		// download failed before reaching it, so no update is reported.
		if (currentVersion.equals(latestVersion) || latestVersion.equals("") ) {
			hasNewVersion = false;
		}

		return hasNewVersion;
	}
	
	/**
	 * Checks <appDir>/<appName> against the header below; a missing or unreadable file gives
	 * false.
	 */
	public boolean isZipFile(String appName) {
		boolean result = false;
		File appIconFile = new File(getAppDir(), appName);
		FileInputStream fInputStream = null;
		if (appIconFile.exists()) {
			try {
				fInputStream = new FileInputStream(appIconFile);
				byte[] bf = new byte[4];
				try {
					fInputStream.read(bf, 0, bf.length);
				} finally {
					fInputStream.close();
				}
				String str = FileUtils.bytesToHex(bf);
				// ZIP local file header signature
				if(str.equals("504b0304") || str.equals("504B0304")){
					result = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Runs the same header test as isZipFile(String), but on a caller-given file instead of one
	 * inside the app directory.
	 */
	public boolean isZipFile(File appIconFile) {
		boolean result = false;
		
		FileInputStream fInputStream = null;
		if (appIconFile.exists()) {
			try {
				fInputStream = new FileInputStream(appIconFile);
				byte[] bf = new byte[4];
				try {
					fInputStream.read(bf, 0, bf.length);
				} finally {
					fInputStream.close();
				}
				String str = FileUtils.bytesToHex(bf);
				if(str.equals("504b0304") || str.equals("504B0304")){
					result = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Rewrites the whole file from the current list. A null list deletes the file instead, so a
	 * later getRecentApps starts from an empty file.
	 */
	public void saveRecentApps() {
		File saved = new File(storageDir + "/brirolio_recent_apps.ini");

		if (recentApps != null) {
			try {
				if (!saved.exists()) {
					saved.createNewFile();
				}
				FileWriter writer = new FileWriter(saved);
				BufferedWriter out = new BufferedWriter(writer);
				for (int i = 0; i < recentApps.size(); i++) {
					out.write(recentApps.get(i).getUniqueId() + "\n");
				}
				out.close();
				writer.close();
			} catch (IOException e) {
				Log.e("", "", e);
			}
		} else {
			if (saved.exists()) {
				saved.delete();
			}
		}
	}
	
	/**
	 * Streams the raw resource into <destination>.tmp in 1 KB chunks and renames it onto
	 * destination only after the copy is flushed and closed, so destination never receives a
	 * partial copy. A stale .tmp file is deleted first. An I/O error is printed, and the resource
	 * stream is closed in every case.
	 */
	public void copyRawResource(int id, File destination) {
	    Resources resources = context.getResources();
	    InputStream is = resources.openRawResource(id);
			
	    	String sendPath = destination.getAbsolutePath();
	    	
	        if (is != null){
	        	File tmpDestinatin = new File(sendPath+".tmp");
		        if (tmpDestinatin.exists())
		        	tmpDestinatin.delete();
		        try {
		        	tmpDestinatin.createNewFile();
		        	FileOutputStream fos = new FileOutputStream(tmpDestinatin);
		        	try {
					byte[] buffer = new byte[1024];
					int numBytesRead;  
		            while ( (numBytesRead = is.read(buffer)) != -1) {  
		                          fos.write(buffer, 0, numBytesRead);    
		            }   
		              fos.flush();  
		        	} finally {
		              fos.close();
		        	}
		              tmpDestinatin.renameTo(destination);
		              
				} catch (IOException e) {  
					e.printStackTrace();
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
	        	
	        }
	}
}
