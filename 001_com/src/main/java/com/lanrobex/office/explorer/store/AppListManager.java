/*
 * Manages the app-store list and the recent-apps list. Catalog data comes from an XML file in the
 * cache directory, which loadApps parses into the static cachedApps. fetchRemoteApps compares the
 * remote catalog version with the cached one, and saveIcons downloads the catalog and the icons.
 * prepareEntries and fillAppInfo then turn raw items into display labels, badges and descriptions.
 * Recent apps live in the static recentApps and are saved as one id per line in a file under
 * rootDir, so rootDir must be set before any recent-app method runs. Both lists are static and are
 * shared by every instance.
 */
package com.lanrobex.office.explorer.store;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrobex.office.explorer.R;
import com.lanrobex.office.explorer.model.AppItem;
import com.lanrobex.office.explorer.support.AppConstants;
import com.lanrobex.office.explorer.support.DeviceUtils;
import com.lanrobex.office.explorer.support.FileDownloader;
import com.lanrobex.office.explorer.support.PackageUtils;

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

public class AppListManager {

	private Context context;
	/**
	 * The file path is built as rootDir plus this name.
	 */
	protected static final String RECENT_APPS_FILE = "/brirolio_recent_apps.ini";
	protected String currentVersion = "";
	protected String remoteVersion = "";

	public static String cacheDirPath;
	public static String rootDir = null;

	/**
	 * getRecentApps uses this cap both when it reads the file and when it trims the list in
	 * memory.
	 */
	private final int maxRecentCount = 5;

	/**
	 * This array lines up index by index with builtinIconIds, and each holds 13 entries.
	 */
	public String[] builtinPackages = new String[] { 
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
			"com.lanrobex.unzip" };

	public int[] builtinIconIds = new int[] { 
			R.raw.app_signpdf,
			R.raw.app_pptcontroller, 
			R.raw.app_mail, 
			R.raw.app_notes, 
			R.raw.app_convertpdf, 
			R.raw.app_rdp, 
			R.raw.app_safe, 
			R.raw.app_oliverecorder, 
			R.raw.app_cloudprint, 
			R.raw.app_dict, 
			R.raw.app_handwrite, 
			R.raw.app_pdftools, 
			R.raw.app_unzip};

	/**
	 * Both lists are created lazily and shared by all instances. cachedApps holds the parsed
	 * catalog, which fillAppInfo searches by label.
	 */
	private static List<AppItem> recentApps;
	private static List<AppItem> cachedApps;
	
	public AppListManager(Context context) {
		this.context = context;
	}

	/**
	 * The app moves to the front: it is inserted if new, or removed and reinserted if already
	 * present. contains relies on AppItem equality. The list is not trimmed here, because
	 * getRecentApps does that. After saving, the broadcast lets listeners reload the recent list.
	 */
	public void addRecentApp(AppItem app) {
		if (recentApps == null) {
			recentApps = new ArrayList<AppItem> ();
		}
		if (!recentApps.contains(app)) {
			recentApps.add(0, app);
		} else {
			recentApps.remove(app);
			recentApps.add(0, app);
		}
		saveRecentApps();
		context.sendBroadcast(new Intent("notify.recent.data.action"));
	}

	/**
	 * If the list exists it is cleared and saveRecentApps writes an empty file. If the list is
	 * null, saveRecentApps deletes the file instead.
	 */
	public void clearRecentApps() {
		if (recentApps != null) {
			recentApps.clear();
		}
		saveRecentApps();
	}

	public void saveIcons(ArrayList<AppItem> apps) {
		String cachePath = getCacheDir() + "/";
		// 下载位置及存放app 信息的xml 信息的文件
		String appinfo = cachePath + AppConstants.AppStoreInfo.APP_INFO_FILE_NAME;

		FileDownloader.download(AppConstants.AppStoreInfo.APP_INFO_URL, appinfo);

		// 遍历 所有app 信息，下载Icon
		for (int i = 0; i < apps.size(); i++) {
			String iconUrl = apps.get(i).getIconUrl();
			if (iconUrl != null && !iconUrl.equals("")) {
				String tempIcon = cachePath + apps.get(i).getLabel() + ".png";
				// A label such as "../x" would resolve outside the cache directory, so that item
				// is skipped and gets no icon path.
				if (!isInsideDir(new File(tempIcon), new File(cachePath))) {
					continue;
				}
				FileDownloader.download(iconUrl, tempIcon);
				apps.get(i).setIconPath(tempIcon);
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments and links before the prefix test. The trailing
	 * separator stops a sibling such as ".../apple" from matching ".../app". If the path cannot be
	 * resolved, the method returns false.
	 */
	private static boolean isInsideDir(File file, File dir) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * This reads the catalog lazily, then copies the display label, the five download URLs and the
	 * icon path from a cached item whose label matches. The label becomes the name resource string
	 * when the name is empty. Otherwise it takes cnName on an international build and name on any
	 * other build. An app with no matching item is left unchanged.
	 */
	public void fillAppInfo(AppItem app) {
		if (cachedApps == null) {
			loadApps(null);
		}
		for (int i = 0; i < cachedApps.size(); i++) {
			AppItem info = cachedApps.get(i);
			if (cachedApps.get(i).getLabel().equals(app.getLabel())) {
				if(info.getName() == null || "".equals(info.getName())) {
					app.setLabel(context.getResources().getString(info.getNameRes()));
				} else {
					if (DeviceUtils.isInternationalBuild()){
						app.setLabel(info.getCnName());
					} else {
						app.setLabel(info.getName());
					}
				}
				app.setDownloadUrl1(info.getDownloadUrl1());
				app.setDownloadUrl2(info.getDownloadUrl2());
				app.setDownloadUrl3(info.getDownloadUrl3());
				app.setDownloadUrl4(info.getDownloadUrl4());
				app.setDownloadUrl5(info.getDownloadUrl5());
				app.setIconPath(getCacheDir() + "/" + info.getLabel() + ".png");
			}
		}
	}

	/**
	 * Clearing the cache forces a fresh parse of the file. loadApps must fill apps before
	 * prepareEntries decorates it, and apps must be non-null because prepareEntries iterates it.
	 */
	public void reloadApps(List<AppItem> apps){
		cachedApps = null;
		loadApps(apps);
		prepareEntries(apps);
	}
	
	/**
	 * The parse runs only when the cache is null or empty, so a missing file causes another
	 * attempt on every call. On a parse or I/O error the stack trace is printed and the cache
	 * keeps whatever items were added before the failure.
	 */
	public void loadApps(List<AppItem> apps) {
		if(cachedApps == null || cachedApps.size() == 0) {
			cachedApps = new ArrayList<AppItem>();
			try {
				File file = new File(getCacheDir(), AppConstants.AppStoreInfo.APP_INFO_FILE_NAME);
				if (file.exists()) {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					// Namespace awareness makes the parser supply localName, which the handler
					// compares against the element names.
					factory.setNamespaceAware(true);//namespace
					factory.setValidating(false);//validate

					SAXParser parser = factory.newSAXParser();
					InputStream in = file.toURL().openStream();
					try {
					parser.parse(in, new DefaultHandler() {
						@Override
						public void startDocument() throws SAXException {
						}

						@Override
						public void endDocument() throws SAXException {
							super.endDocument();
						}

						@Override
						public void startElement(String uri, String localName,
								String qName, Attributes attributes)
								throws SAXException {
							if ("Item".equals(localName)) {
								AppItem appInfo = new AppItem(attributes.getValue("packageName"));
								appInfo.setName(attributes.getValue("name"));
								appInfo.setCnName(attributes.getValue("cnName"));
								appInfo.setDownloadUrl1(attributes.getValue("downloadUrl1"));
								appInfo.setDownloadUrl2(attributes.getValue("downloadUrl2"));
								appInfo.setDownloadUrl3(attributes.getValue("downloadUrl3"));
								appInfo.setDownloadUrl4(attributes.getValue("downloadUrl4"));
								appInfo.setDownloadUrl5(attributes.getValue("downloadUrl5"));
								appInfo.setIconPath(getCacheDir() + "/" + appInfo.getLabel() + ".png");
								appInfo.setVersion(attributes.getValue("version"));
								appInfo.setSellType(attributes.getValue("sellType"));
								appInfo.setPrice(attributes.getValue("price"));
								// Size is set only when the attribute is present and non-empty, so
								// other items keep their default size.
								String size = attributes.getValue("size");
								if (size != null && !"".equals(size)){
									appInfo.setSize(Float.valueOf(size));
								}

								appInfo.setInfo(attributes.getValue("info"));
								appInfo.setCnInfo(attributes.getValue("cninfo"));
								cachedApps.add(appInfo);
							}
						}

						@Override
						public void endElement(String uri, String localName, String qName) throws SAXException {
						}

						@Override
						public void characters(char[] ch, int start, int length) throws SAXException {
						}
					});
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
			cachedApps.size();
		}

		// The caller's list is emptied and refilled with the same AppItem references the cache
		// holds. Later edits through apps, such as in prepareEntries, therefore also change the
		// cached items.
		if(apps != null) {
			apps.clear();
			apps.addAll(cachedApps);
		}

	}

	/**
	 * Adds a synthetic Wi-Fi entry with a drawable icon and a localized label. Its description is
	 * a single space, the same value prepareEntries gives installed entries. A null list is
	 * ignored.
	 */
	public void addWifiEntry(List<AppItem> apps) {
		if (apps != null) {
			AppItem wifiInfo = new AppItem("wifi");
			wifiInfo.setIconRes(R.drawable.ic_app_wifi);
			wifiInfo.setLabel(context.getResources().getString(R.string.app_wifi));
			wifiInfo.setDescription(" ");
			apps.add(wifiInfo);
		}
	}

	/**
	 * Each item gets an icon path in the cache directory, a badge, a display label with price
	 * text, and a description.
	 */
	private void prepareEntries(List<AppItem> topApps) {
		// 设置图标路径、显示文字及描述文字，对于已安装的描述设为空格
		for (int i = 0; i < topApps.size(); i++) {
			AppItem appInfo = topApps.get(i);
			// The label is captured here because it is replaced with a display name further down,
			// while the install checks below still need this original value.
			String packageName = appInfo.getLabel();
			appInfo.setIconPath(getCacheDir() + "/" + appInfo.getLabel() + ".png");

			// A badge appears only when the app is neither installed nor present as a valid apk in
			// the cache. International builds always show the free badge. Installed entries get 0,
			// which clears any badge.
			if (!PackageUtils.isPackageInstalled(context, appInfo.getLabel())
					&& !hasPackageFile(appInfo.getLabel() + ".apk")) {
				String tag = appInfo.getTag();
				if(DeviceUtils.isInternationalBuild() || "free".equals(tag)) {
					appInfo.setIconRes(R.drawable.tag_free);
				} else if("hot".equals(tag)) {
					appInfo.setIconRes(R.drawable.tag_hot);
				} else if("sell".equals(tag)) {
					appInfo.setIconRes(R.drawable.tag_sell);
				}
			} else {
				appInfo.setIconRes(0);
			}

			if(appInfo.getName() == null || "".equals(appInfo.getName())) {
				appInfo.setLabel(context.getResources().getString(appInfo.getNameRes()));
			} else {
				if (DeviceUtils.isInternationalBuild()){
					appInfo.setLabel(appInfo.getCnName());
					appInfo.setPriceText(appInfo.getPrice());
				} else {
					appInfo.setLabel(appInfo.getName());
					appInfo.setPriceText(appInfo.getSellType());
				}

			}

			// International builds drop the description entirely. On other builds an installed app
			// gets a single space, and any other app gets its icon path.
			if (DeviceUtils.isInternationalBuild()){
				appInfo.setDescription(null);
			} else {
				if (PackageUtils.isPackageInstalled(context, packageName)
						|| hasPackageFile(packageName + ".apk")) {
					appInfo.setDescription(" ");
				} else {
					String iconPath = appInfo.getIconPath();
					if(iconPath != null && !"".equals(iconPath)) {
						appInfo.setDescription(iconPath);
					}
				}
			}
		}
	}

	float defaultSize = 0;

	/**
	 * The path resolves lazily to <storage root>/Android/data/<package>/app, and the directories
	 * are created if missing. Because cacheDirPath is static, the first context's package name
	 * fixes it for every instance.
	 */
	public String getCacheDir() {
		if (cacheDirPath == null || cacheDirPath.equals("")) {
			cacheDirPath = StorageUtils.getStorageRoot();
			cacheDirPath += "/Android/data/";
			cacheDirPath += context.getPackageName();
			cacheDirPath += "/app";

			File dir = new File(cacheDirPath);
			if (!dir.exists())
				dir.mkdirs();
		}
		return cacheDirPath;
	}

	/**
	 * This stores the version attribute of the APPINFO element from the cached catalog into
	 * currentVersion. The early-exit exception is caught and printed below. If the file is
	 * missing, currentVersion keeps its previous value.
	 */
	private void readCurrentVersion() {
		File file = new File(getCacheDir(), AppConstants.AppStoreInfo.APP_INFO_FILE_NAME);
		if (file.exists()) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);// namespace
				factory.setValidating(false);// validate

				SAXParser parser = factory.newSAXParser();
				InputStream in = file.toURL().openStream();
				try {
				parser.parse(in, new DefaultHandler() {
					@Override
					public void startDocument() throws SAXException {
					}

					@Override
					public void endDocument() throws SAXException {
						super.endDocument();
					}

					@Override
					public void startElement(String uri, String localName,
							String qName, Attributes attributes)
							throws SAXException {
						if ("APPINFO".equals(localName)) {
							currentVersion = attributes.getValue("version");
							// 只需要版本号，抛出异常提前结束解析
							throw new SAXException("get current Version");
						}
					}

					@Override
					public void endElement(String uri, String localName,
							String qName) throws SAXException {
					}

					@Override
					public void characters(char[] ch, int start, int length)
							throws SAXException {
					}
				});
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
	 * The first call reads up to five ids from the file, creating an empty file if none exists.
	 * Each id becomes an AppItem completed by fillAppInfo, which can trigger a catalog parse.
	 * Later calls trim the list from the end, so 7 items become 5 after indexes 6 and 5 are
	 * removed. The file is rewritten every time.
	 */
	public List<AppItem> getRecentApps() {
		if (recentApps == null) {
			recentApps = new ArrayList<AppItem>();
			File iniRecentFile = new File(rootDir + RECENT_APPS_FILE);
			try {
				if (!iniRecentFile.exists()) {
					iniRecentFile.createNewFile();
				}

				FileReader input = new FileReader(iniRecentFile);
				BufferedReader buffer = new BufferedReader(input);
				String str;
				int i = 0;
				while ((str = buffer.readLine()) != null && i < maxRecentCount) {
					AppItem appInfo = new AppItem(str);
					fillAppInfo(appInfo);
					recentApps.add(appInfo);
					i++;
				}
				buffer.close();
				input.close();
			} catch (IOException e) {
				Log.e("IN FILEHELPER", "getrecentApp()", e);
			}
		} else if (recentApps.size() > maxRecentCount) {
			for (int i = recentApps.size() - 1; i >= maxRecentCount; i--) {
				recentApps.remove(i);
			}
		}
		saveRecentApps();
		return recentApps;
	}

	/**
	 * This opens a blocking network stream, which Android does not allow on the main thread. Items
	 * are appended to apps without clearing the list first.
	 */
	public boolean fetchRemoteApps(final List<AppItem> apps) {

		boolean result = true;
		readCurrentVersion();
		try {
			// 从网上下载xml, 记录已下载版本以及从网上获取的版本
			URL url = new URL(AppConstants.AppStoreInfo.APP_INFO_URL);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);// namespace
			factory.setValidating(false);// validate

			SAXParser parser = factory.newSAXParser();
			InputStream in = url.openStream();
			try {
			parser.parse(in, new DefaultHandler() {
				@Override
				public void startDocument() throws SAXException {
				}

				@Override
				public void endDocument() throws SAXException {
					super.endDocument();
				}

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					// If the versions match, the exception aborts the parse before any Item is
					// read, so apps gets nothing. If they differ, the cached catalog is cleared so
					// the next loadApps re-reads the file.
					if ("APPINFO".equals(localName)) {
						remoteVersion = attributes.getValue("version");
						if (!currentVersion.equals(remoteVersion)) {
							if (cachedApps != null) {
								cachedApps.clear();
							}
						} else {
							throw new SAXException("NoNewVersion");
						}
					}

					if ("Item".equals(localName)) {
						AppItem appInfo = new AppItem(attributes.getValue("packageName"));
						appInfo.setName(attributes.getValue("name"));
						appInfo.setCnName(attributes.getValue("cnName"));
						appInfo.setDownloadUrl1(attributes.getValue("downloadUrl1"));
						appInfo.setDownloadUrl2(attributes.getValue("downloadUrl2"));
						appInfo.setDownloadUrl3(attributes.getValue("downloadUrl3"));
						appInfo.setDownloadUrl4(attributes.getValue("downloadUrl4"));
						appInfo.setDownloadUrl5(attributes.getValue("downloadUrl5"));
						appInfo.setIconUrl(attributes.getValue("iconUrl"));

						appInfo.setSellType(attributes.getValue("sellType"));
						appInfo.setPrice(attributes.getValue("price"));
						String size = attributes.getValue("size");
						if (size != null && !"".equals(size)){
							appInfo.setSize(Float.valueOf(size));
						}

						appInfo.setInfo(attributes.getValue("info"));
						appInfo.setCnInfo(attributes.getValue("cninfo"));
						apps.add(appInfo);
					}

				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
				}

				@Override
				public void characters(char[] ch, int start, int length)
						throws SAXException {
				}
			});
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
			result = false;
		}
		// The method returns true only when no I/O error occurred and the remote version is
		// non-empty and differs from the current one. For example, current "3" and remote "3" give
		// false, which also covers the NoNewVersion abort above.
		if (currentVersion.equals(remoteVersion) || remoteVersion.equals("")) {
			result = false;
		}
		return result;
	}

	/**
	 * The file is looked up in the cache directory and passes only if its first four bytes match
	 * the signature. A missing file gives false.
	 */
	public boolean hasPackageFile(String fileName) {
		boolean result = false;
		File file = new File(getCacheDir(), fileName);
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);

				// A file shorter than four bytes leaves trailing zero bytes in the buffer, so it
				// cannot match. Both casings are compared so the result does not depend on the
				// case of the hex output.
				byte[] buffer = new byte[4];
				try {
					fis.read(buffer, 0, buffer.length);
				} finally {
					fis.close();
				}
				String hex = DeviceUtils.bytesToHex(buffer);
				if (hex.equals("504b0304") || hex.equals("504B0304")) {// zip flag: 0x 50 4b 03 04 length 4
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
	 * This runs the same four-byte signature test as hasPackageFile, but on any given file instead
	 * of one in the cache directory.
	 */
	public boolean isZipFile(File file) {
		boolean result = false;
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);

				byte[] buffer = new byte[4];
				try {
					fis.read(buffer, 0, buffer.length);
				} finally {
					fis.close();
				}
				String hex = DeviceUtils.bytesToHex(buffer);
				if (hex.equals("504b0304") || hex.equals("504B0304")) {// zip flag: 0x 50 4b 03 04 length 4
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
	 * Each unique id is written on its own line, overwriting the file. getRecentApps passes each
	 * line to the AppItem constructor, so ids must round-trip through it. A null list deletes the
	 * file instead.
	 */
	public void saveRecentApps() {
		FileWriter fw;
		File iniRecentFile = new File(rootDir + RECENT_APPS_FILE);
		if (recentApps != null) {
			try {
				if (!iniRecentFile.exists()) {
					iniRecentFile.createNewFile();
				}

				fw = new FileWriter(iniRecentFile);

				BufferedWriter buffer = new BufferedWriter(fw);
				for (int i = 0; i < recentApps.size(); i++) {
					buffer.write(recentApps.get(i).getUniqueId() + "\n");
				}
				buffer.close();
				fw.close();

			} catch (IOException e) {
				Log.e("", "", e);
			}
		} else {
			if (iniRecentFile.exists()) {
				iniRecentFile.delete();
			}
		}
	}

	/**
	 * The resource is copied in 1024-byte chunks into target.tmp, which is then renamed to target.
	 * Any stale temp file is deleted first.
	 */
	public void copyRawResource(int resourceId, File target) {
		InputStream is = context.getResources().openRawResource(resourceId);
		String targetPath = target.getAbsolutePath();
		if (is != null) {
			File tmpFile = new File(targetPath + ".tmp");
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			try {
				tmpFile.createNewFile();
				FileOutputStream output = new FileOutputStream(tmpFile);
				try {
					byte[] buf = new byte[1024];
					int len;
					while ((len = is.read(buf)) != -1) {
						output.write(buf, 0, len);
					}
					output.flush();
				} finally {
					output.close();
				}
				tmpFile.renameTo(target);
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
