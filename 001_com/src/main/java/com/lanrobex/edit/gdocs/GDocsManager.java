/*
 * A process-wide singleton that holds the Docs service client and wraps credential storage, login
 * and downloads around it. Credentials are stored encrypted in the "account_prefs"
 * SharedPreferences. login checks the network and the input format before starting a LoginTask.
 * download writes an entry into a fixed local folder through a DownloadTask: open mode reuses the
 * entry's name, and save mode picks a numbered name that is not yet taken. Every getInstance call
 * replaces the shared context, so later calls use the context of the most recent caller.
 */
package com.lanrobex.edit.gdocs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import api.wireless.gdata.client.FeedParser;
import api.wireless.gdata.client.XmlFactory;
import api.wireless.gdata.docs.client.xml.DocsRequestFactory;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.service.DocsService;
import api.wireless.gdata.docs.service.ServiceConfig;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.parser.xml.XmlParserFactory;
import api.wireless.gdata.util.ServiceException;

import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.common.AppConstants;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.GDocsFile;
import com.lanrobex.office.explorer.security.KeyCipher;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class GDocsManager {

	/**
	 * Created eagerly. The context stays null until getInstance is first called, and methods that
	 * use it need that call to have happened.
	 */
	private static GDocsManager instance = new GDocsManager();
	public static final String documentsDir = AppConstants.oliveDir
			+ "/My GDocs";
	private Context context;
	// The setting "gdata.docs.server" (scheme://host[:port]) points the service at another server.
	URI docsServer = URI.create(System.getProperty("gdata.docs.server", "https://docs.google.com"));
	/**
	 * Only the scheme and authority of docsServer are used, so any path in the configured value is
	 * dropped.
	 */
	ServiceConfig docsConfig = new ServiceConfig(
			"JavaGDataClientSampleAppV3.0", docsServer.getScheme(), docsServer.getAuthority());
	XmlParserFactory parser = new XmlFactory();
	FeedParser client = new DocsRequestFactory(
			parser);
	DocsService docsService = new DocsService(
			docsConfig,
			client);

	private GDocsManager() {

	}

	public static GDocsManager getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	public String[] getCredentials(String key) {
		if (key != null) {
			KeyCipher cipher = new KeyCipher(context);
			// The key must look like "<encrypted email>&<service>", the form written by
			// saveCredentials. Cutting at the last "&" recovers the encrypted email; for example,
			// "ENC&gdocs" gives "ENC". A key without "&" makes substring(0, -1) throw.
			String newKey = key.substring(0, key.lastIndexOf("&"));
			SharedPreferences preferences = context.getSharedPreferences(
					"account_prefs", Context.MODE_PRIVATE);
			String user 	= cipher.decrypt(newKey);
			String password = cipher.decrypt(preferences.getString(key, null));
			// The result is null when the decrypted password is null; otherwise it is a
			// two-element array of user, then password.
			return password != null ? new String[] { user, password } : null;
		}

		return null;
	}

	public void saveCredentials(String email, String password) {
		KeyCipher cipher = new KeyCipher(context);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"account_prefs", Context.MODE_PRIVATE).edit();

		String newKey = cipher.encrypt(email);
		String newPassword = cipher.encrypt(password);
		// The key combines the encrypted email with the tag "gdocs", and the value is the
		// encrypted password. commit writes synchronously.
		editor.putString(newKey + "&" + "gdocs", newPassword);

		editor.commit();
	}

	public void login(String email, String password, Handler handler) {
		// Without a network, only a toast is shown and nothing is posted to the handler.
		if (!FileUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, ExplorerResources.StringRes.explorer_no_network,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (email.length() >= 5 && email.indexOf("@") >= 0
				&& email.indexOf(".") >= 0) {
			if (password.length() < 6) {
				Toast.makeText(context, ExplorerResources.StringRes.explorer_password_short,
						Toast.LENGTH_SHORT).show();
				return;
			}

			LoginTask task = new LoginTask(context, this, email, password, handler);
			task.execute();
		} else {
			Toast.makeText(context, ExplorerResources.StringRes.explorer_invalid_email,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void download(boolean isOpen, GDocsFile entry, Handler handler) {
		if (!isOpen) {
			File documentsDir = new File(this.documentsDir);
			if (!documentsDir.exists()) {
				documentsDir.mkdirs();
			}
			File destFile = new File(documentsDir, entry.getName());
			// Canonical paths resolve ".." and links, so an entry name such as "../x" that escapes
			// the folder is refused with the save-mode failure code 33.
			if (!isInsideDirectory(documentsDir, destFile)) {
				handler.sendEmptyMessage(33);
				return;
			}
			String name = destFile.getName();
			int formatIndex = name.lastIndexOf(".");
			// format keeps the dot. For "report.docx", baseName is "report" and format is ".docx",
			// so the loop tries "report(1).docx", then "report(2).docx", and so on until a name is
			// free.
			String format = formatIndex >= 0 ? name.substring(formatIndex)
					: "";
			String baseName = formatIndex >= 0 ? name.substring(0, formatIndex)
					: name;
			int count = 1;
			// pick a free name so existing files are kept
			while (destFile.exists()) {
				String numberedName = baseName + "(" + count++ + ")";
				destFile = new File(documentsDir, numberedName + format);
			}
			if (!destFile.exists()) {
				try {
					destFile.createNewFile();
				} catch (IOException e) {
					Log.e("", "", e);
				}
			}
			DownloadTask task = new DownloadTask(this, 1, entry, destFile, handler);
			task.execute();
		} else {
			// Open mode keeps the entry's own name, so a file already there with that name is
			// overwritten by the download.
			File destFile = new File(documentsDir);
			if (!destFile.exists()) {
				destFile.mkdirs();
			}

			destFile = new File(destFile, entry.getName());
			if (!isInsideDirectory(new File(documentsDir), destFile)) {
				// Open-mode failure code 22, matching the codes DownloadTask sends for mode 0.
				handler.sendEmptyMessage(22);
				return;
			}
			if (!destFile.exists()) {
				try {
					destFile.createNewFile();
				} catch (IOException e) {
					Log.e("", "", e);
				}
			}
			DownloadTask task = new DownloadTask(this, 0, entry, destFile, handler);
			task.execute();
		}
	}

	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			// The trailing separator stops a sibling such as "My GDocs2" from matching the prefix
			// "My GDocs". If canonicalization fails, the file is treated as outside the folder.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			Log.e("", "", e);
			return false;
		}
	}

	public void deleteEntries(DocumentEntry[] entries) {
		// Each entry is deleted on its own: a failure is logged and the loop goes on. The service
		// calls run on the caller's thread.
		for (DocumentEntry entry: entries) {
			try {
				docsService.delete(entry);
			} catch (ParseException e) {
				Log.e("", "", e);
			} catch (IOException e) {
				Log.e("", "", e);
			} catch (ServiceException e) {
				Log.e("", "", e);
			}
		}
	}
}
