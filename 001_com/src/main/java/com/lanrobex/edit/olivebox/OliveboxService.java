/*
 * Talks to a remote disk run by PHP scripts over HTTP. Each operation joins the base URL from
 * getIp, a script name and query parameters, sends a request and reads the second line of the
 * reply as its status. getOliveboxService returns one shared instance and attaches the
 * OliveboxFile context used for toasts and SharedPreferences. doLogin or doRegister must run first
 * to fill the static userID that later requests send. oLoggedIn gates only listing and download.
 */
package com.lanrobex.edit.olivebox;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.lanrobex.edit.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

public class OliveboxService
{
	/**
	 * This flag belongs to the instance, not the class, so an instance made with new starts logged
	 * out even after a login elsewhere.
	 */
	private boolean oLoggedIn = false;
	private OliveboxFile mOliveboxMain;
	private String websever = "http://203.0.113.10/disk/php/";
	private String loginurl = "remotelogin.php";
	private String registerurl = "remoteadduser.php";
	private String listitemurl = "listitem.php";
	private String createdirurl = "createdir.php";
	private String uploadfileurl = "upload.php";
	private String renamefile = "remoterename.php";
	private String renamefolder = "remoterenamefolder.php";
	private String requ = "login.php";
	private String downurl = "download.php";
	private String deletefile = "remotedeletefile.php";
	private String deletefolder = "remotedeletefolder.php";
	private String accoutinfo = "accountinfo.php";
	private static OliveboxService oliveservice = new OliveboxService();
	public static final String ACCOUNT_PREFS_NAME = "olivebox_prefs";
	public static final String ACCESS_KEY_NAME = "olivebox_access_key";
	public static final String ACCESS_SECRET_NAME = "olivebox_access_secret";
	/**
	 * Holds the name=value part of the last Set-Cookie header seen by sendLoginRequest.
	 */
	static String sessionId = "";
	String IP;
	/**
	 * A string of digits from the login or register reply. Being static, it is shared by every
	 * instance, including ones made with new.
	 */
	private static String userID;

	public String getIp()
	{
		try
		{
			// The setting "olivebox.ip" points the look-up of the disk server's address elsewhere.
			URL ip = new URL(System.getProperty("olivebox.ip", "http://www.filehost.example/ip.txt"));
			HttpURLConnection connip = (HttpURLConnection) ip.openConnection();
			InputStream is = connip.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			String strip = br.readLine();
			br.close();
			IP = strip;
		}
		catch (IOException e)
		{

			e.printStackTrace();
			// After an earlier success IP already holds the full base URL, so it is returned as is
			// and the prefix is not added twice.
			if (IP != null)
				return IP;
		}
		IP = "http://" + IP + "/disk/php/";
		Log.e("------------", IP);
		return IP;
	}

	/**
	 * Returns both values or null if either is missing. Needs mOliveboxMain set through
	 * getOliveboxService. Mode 0 is Context.MODE_PRIVATE.
	 */
	public String[] getKeys()
	{
		SharedPreferences prefs = mOliveboxMain.getSharedPreferences(
				ACCOUNT_PREFS_NAME, 0);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);

		String[] ret = null;
		if (key != null && secret != null)
		{
			ret = new String[2];
			ret[0] = key;
			ret[1] = secret;
		}
		return ret;
	}

	public void storeKeys(String key, String secret)
	{
		// Save the access key for later
		SharedPreferences prefs = mOliveboxMain.getSharedPreferences(
				ACCOUNT_PREFS_NAME, 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(ACCESS_KEY_NAME, key);
		edit.putString(ACCESS_SECRET_NAME, secret);
		edit.commit();
	}

	public void clearKeys()
	{
		SharedPreferences prefs = mOliveboxMain.getSharedPreferences(
				ACCOUNT_PREFS_NAME, 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Each call replaces the context on the one shared instance, so the latest caller's context is
	 * used from then on.
	 */
	public static OliveboxService getOliveboxService(OliveboxFile oliveboxMain)
	{
		oliveservice.mOliveboxMain = oliveboxMain;
		return oliveservice;
	}

	/**
	 * Empty name or key gives a toast and a logged-out result. Otherwise it first posts to the
	 * cookie login, then sends the credentials as a GET. A reply of digits stores userID, posts
	 * the login again and sets the flag. "error" or no line clears the flag. Any other text, or an
	 * IOException, leaves the flag as it was, and that value is returned.
	 */
	public boolean doLogin(String userName, final String key)
	{
		if ((!userName.equals("")) && (!key.equals("")))
		{
			try
			{
				sendLoginRequest(userName, key);
				URL urllogin = new URL(getIp() + loginurl + "?login="
						+ URLEncoder.encode(userName, "UTF-8") + "&pass="
						+ URLEncoder.encode(key, "UTF-8"));
				HttpURLConnection connlogin = (HttpURLConnection) urllogin
						.openConnection();
				InputStream is = connlogin.getInputStream();

				InputStreamReader isr = new InputStreamReader(is, "utf-8");
				BufferedReader br = new BufferedReader(isr);
				// The first reply line is skipped; as in every reply parsed here, the status is on
				// the second line.
				br.readLine();
				String result = br.readLine();
				is.close();
				if (result == null)
				{
					Toast.makeText(mOliveboxMain, "Error, fail to login",
							Toast.LENGTH_SHORT).show();
					setLogin(false);
				}
				else if (isNumeric(result))
				{
					userID = result;
					Log.e("userID", result);
					sendLoginRequest(userName, key);
					setLogin(true);
				}
				else if ("error".equals(result))
				{
					Toast.makeText(mOliveboxMain, "Error, fail to login",
							Toast.LENGTH_SHORT).show();
					setLogin(false);
				}
			}
			catch (MalformedURLException e)
			{

				e.printStackTrace();
			}
			catch (IOException e)
			{

				e.printStackTrace();
			}

			return oLoggedIn;
		}
		else
		{
			Toast.makeText(mOliveboxMain,
					R.string.main_dialog_logincheck_to_olivebox,
					Toast.LENGTH_LONG).show();
			setLogin(false);
		}
		return oLoggedIn;
	}

	/**
	 * Works like doLogin without the cookie post. Digits log the user in as that userID, "fail" or
	 * "exists" give a toast and clear the flag, and any other reply or an error leaves the flag as
	 * it was.
	 */
	public boolean doRegister(String userName, final String key, String email)
	{
		if ((!userName.equals("")) && (!key.equals("")) && (!email.equals("")))
		{
			try
			{
				URL urllogin = new URL(getIp() + registerurl + "?login="
						+ URLEncoder.encode(userName, "UTF-8") + "&pass="
						+ URLEncoder.encode(key, "UTF-8") + "&email="
						+ URLEncoder.encode(email, "UTF-8"));
				HttpURLConnection connlogin = (HttpURLConnection) urllogin
						.openConnection();
				InputStream is = connlogin.getInputStream();

				InputStreamReader isr = new InputStreamReader(is, "utf-8");
				BufferedReader br = new BufferedReader(isr);
				br.readLine();
				String result = br.readLine();
				if (result != null && isNumeric(result))
				{
					userID = result;
					setLogin(true);
				}
				else if ("fail".equals(result))
				{
					Toast.makeText(mOliveboxMain, "Error, fail to login",
							Toast.LENGTH_SHORT).show();
					setLogin(false);
				}
				else if ("exists".equals(result))
				{
					Toast.makeText(mOliveboxMain, "User already exists!",
							Toast.LENGTH_SHORT).show();
					setLogin(false);
				}
			}
			catch (MalformedURLException e)
			{

				e.printStackTrace();
			}
			catch (IOException e)
			{

				e.printStackTrace();
			}

			return oLoggedIn;
		}
		else
		{
			Toast.makeText(mOliveboxMain,
					R.string.main_dialog_logincheck_to_olivebox,
					Toast.LENGTH_LONG).show();
			setLogin(false);
		}
		return oLoggedIn;
	}

	/**
	 * userID is not cleared here, so it keeps the last value until the next login or register.
	 */
	public void doLogout()
	{
		mOliveboxMain.clearList();
		clearKeys();
		setLogin(false);

	}

	/**
	 * Returns null when logged out or when the request fails. dir is put into the URL without
	 * encoding, unlike names elsewhere.
	 */
	public List<OliveBoxEntry> getOliveEntryList(String dir)
	{
		if (oLoggedIn)
		{
			try
			{
				Log.e("dir", dir);
				URL listurl = new URL(getIp() + listitemurl + "?dir=" + dir
						+ "&user=" + userID);
				HttpURLConnection tem = (HttpURLConnection) listurl
						.openConnection();
				return ParserItem.loadOliveBoxEntryType(tem.getInputStream(), new DefaultHandler());
			}
			catch (MalformedURLException e1)
			{

				e1.printStackTrace();
			}
			catch (IOException e)
			{

				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * file is a ready-made query part joined after "&". For example, dir "/a" and file "id=7" give
	 * "download.php?dir=/a&id=7".
	 */
	public void doDownload(String file, String dir, String name)
	{
		if (oLoggedIn)
		{
			HttpURLdownloader httpurldownloader = new HttpURLdownloader();
			String temp = getIp() + downurl + "?dir=" + dir + "&" + file;
			httpurldownloader.downfile(temp, name);
		}
	}

	/**
	 * Builds a multipart body by hand: a boundary line, a part header naming field "file" with the
	 * text after the last "/" as the filename ("/sdcard/docs/a.txt" gives "a.txt"), a blank line,
	 * the raw bytes in 2048-byte chunks, a CRLF and the closing boundary. Returns the second reply
	 * line, which the dialog treats as success when it is "ok", or "fail" on any exception. It
	 * doesn't check oLoggedIn.
	 */
	public String doUploadFile(String localpath, String curentdir)
	{
		try
		{
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "******";
			URL url = new URL(getIp() + uploadfileurl + "?user=" + userID
					+ "&dir=" + curentdir);
			Log.e("url", uploadfileurl + "?user=" + userID + "&dir="
					+ curentdir);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);
			DataOutputStream dos = new DataOutputStream(
					httpURLConnection.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; "
					+ "name=\"file\"; filename=\""
					+ localpath.substring(localpath.lastIndexOf("/") + 1)
					+ "\"" + end);
			// The blank line ends the part headers; no Content-Type is given for the part.
			dos.writeBytes(end);

			FileInputStream fis = new FileInputStream(localpath);
			try
			{
				byte[] buffer = new byte[2048];
				int count = 0;
				while ((count = fis.read(buffer)) != -1)
				{
					dos.write(buffer, 0, count);
				}
			}
			finally
			{
				// The file is closed even if writing to the connection throws; that exception
				// still reaches the outer catch and gives "fail".
				fis.close();
			}

			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			dos.flush();

			// Reading the response sends the finished body and waits for the server's answer, so
			// it must come after flush.
			InputStream is = httpURLConnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			dos.close();
			is.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// Reached only after an exception above.
			return "fail";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * fileid is a ready-made query part. The reply is opened and closed unread, so the caller gets
	 * no feedback.
	 */
	public void doRenameFile(String newName, String fileid)
	{
		try
		{
			String rename = getIp() + renamefile + "?" + fileid + "&newname="
					+ URLEncoder.encode(newName, "UTF-8") + "&user=" + userID;
			URL urlrename = new URL(rename);
			HttpURLConnection temn = (HttpURLConnection) urlrename
					.openConnection();
			InputStream r = temn.getInputStream();
			r.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public void doRenameFolder(String newName, String folderid)
	{
		try
		{
			String renamef = getIp() + renamefolder + "?" + folderid + "&newname="
					+ URLEncoder.encode(newName, "UTF-8") + "&user=" + userID;
			URL urlrenamef = new URL(renamef);
			HttpURLConnection temnf = (HttpURLConnection) urlrenamef
					.openConnection();
			InputStream f = temnf.getInputStream();
			InputStreamReader isr = new InputStreamReader(f, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			// Only "ok" and "error" give a toast; any other reply passes silently.
			if ("ok".equals(result))
				Toast.makeText(mOliveboxMain, R.string.success,
						Toast.LENGTH_SHORT).show();
			else if ("error".equals(result))
			{
				Toast.makeText(mOliveboxMain, R.string.fail, Toast.LENGTH_SHORT)
						.show();
			}
			f.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public void doCreateFolder(String folderName, String currentdir)
	{
		OliveBoxEntry oliveBoxEntry = new OliveBoxEntry();
		try
		{
			String newdir = getIp() + createdirurl + "?dir=" + currentdir
					+ "&newfolder=" + URLEncoder.encode(folderName, "UTF-8")
					+ "&user=" + userID;
			URL urlnewdir = new URL(newdir);
			HttpURLConnection temn = (HttpURLConnection) urlnewdir
					.openConnection();
			InputStream t = temn.getInputStream();
			InputStreamReader isr = new InputStreamReader(t, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			if ("ok".equals(result))
				Toast.makeText(mOliveboxMain, R.string.success,
						Toast.LENGTH_SHORT).show();
			else if ("fail".equals(result))
			{
				Toast.makeText(mOliveboxMain,
						R.string.main_dialog_samename_folder_olivebox,
						Toast.LENGTH_SHORT).show();
			}
			t.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends one delete request per entry, in order. Each element must be an OliveBoxEntry, or the
	 * cast throws. Type "Folder" deletes by getDir and anything else by getFile. An IOException on
	 * one entry is caught inside the delete method, so the rest still run.
	 */
	public void doDeleteEntry(Object[] checkedFiles)
	{
		for (Object entry : checkedFiles)
		{
			if (((OliveBoxEntry) entry).getType().equals("Folder"))
				doDeleteFolder(((OliveBoxEntry) entry).getDir());
			else
				doDeleteFile(((OliveBoxEntry) entry).getFile());
		}
	}

	public void doDeleteFile(String file)
	{
		String delete = getIp() + deletefile + "?" + file + "&user=" + userID;
		try
		{
			URL urldelete = new URL(delete);
			HttpURLConnection temn = (HttpURLConnection) urldelete
					.openConnection();
			InputStream r = temn.getInputStream();
			InputStreamReader isr = new InputStreamReader(r, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			// "ok" is deliberately silent; only "error" gives a toast.
			if ("ok".equals(result))
			{

			}
			else if ("error".equals(result))
			{
				Toast.makeText(mOliveboxMain, R.string.fail, Toast.LENGTH_SHORT)
						.show();
			}
			r.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void doDeleteFolder(String folder)
	{
		String delete = getIp() + deletefolder + "?" + folder + "&user="
				+ userID;
		try
		{
			URL urldelete = new URL(delete);
			HttpURLConnection temn = (HttpURLConnection) urldelete
					.openConnection();
			InputStream r = temn.getInputStream();
			InputStreamReader isr = new InputStreamReader(r, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			if ("ok".equals(result))
			{

			}
			else if ("error".equals(result))
			{
				Toast.makeText(mOliveboxMain, R.string.delete_noempty_folder,
						Toast.LENGTH_SHORT).show();
			}
			r.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public boolean isLoggedIn()
	{
		return oLoggedIn;
	}

	public void setLogin(boolean status)
	{
		oLoggedIn = status;
	}

	/**
	 * True only when the whole string is one or more ASCII digits: "42" is true, "" and "4a" are
	 * false. Callers check for null first, because matcher throws on null.
	 */
	public boolean isNumeric(String str)
	{
		return Pattern.compile("[0-9]+").matcher(str).matches();
	}

	/**
	 * Expects a reply line "name/email/lasttime". With fewer than three parts, no line or a failed
	 * request, the fields stay unset; extra parts are ignored. "error" also clears the login flag.
	 */
	public OliveBoxAccount doGetAccountInfo()
	{
		String delete = getIp() + accoutinfo + "?" + "user=" + userID;
		OliveBoxAccount oba = new OliveBoxAccount();
		try
		{
			URL urldelete = new URL(delete);
			HttpURLConnection temn = (HttpURLConnection) urldelete
					.openConnection();
			InputStream r = temn.getInputStream();
			InputStreamReader isr = new InputStreamReader(r, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			br.readLine();
			String result = br.readLine();
			if ("error".equals(result))
			{
				Toast.makeText(mOliveboxMain, R.string.fail,
						Toast.LENGTH_SHORT).show();
				setLogin(false);
			}
			else if (result != null && result.split("/").length >= 3)
			{
				String[] results = result.split("/");
				oba.setName(results[0]);
				oba.setEmail(results[1]);
				oba.setLasttime(results[2]);
			}
			r.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return oba;
	}

	/**
	 * Posts the form body login=...&pass=... with both names and values URL-encoded. Redirects are
	 * turned off so the Set-Cookie of this very response is seen. An IOException only gives a
	 * toast and leaves sessionId as it was.
	 */
	public void sendLoginRequest(String user, String pass)
	{
		try
		{
			URL loginUrl = new URL(getIp() + requ);

			HttpURLConnection connection = (HttpURLConnection) loginUrl
					.openConnection();
			// 设置连接参数
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// 提交请求
			connection.connect();

			// 向服务器发送数据
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			String content = URLEncoder.encode("login", "UTF-8") + "="
					+ URLEncoder.encode(user, "UTF-8") + "";
			content += "&" + URLEncoder.encode("pass", "UTF-8") + "="
					+ URLEncoder.encode(pass, "UTF-8") + "";
			out.writeBytes(content);
			out.flush();
			out.close();// flush and close
			// 得到参数
			String headerName = null;
			if (connection != null)
			{
				// On HttpURLConnection, key 0 is the status line with a null key, so the scan
				// starts at 1 and stops at the first null. A later Set-Cookie overwrites an
				// earlier one, and each is cut at the first ";": "sid=abc; path=/" gives
				// "sid=abc".
				for (int i = 1; (headerName = connection.getHeaderFieldKey(i)) != null; i++)
				{
					if (headerName.equalsIgnoreCase("set-cookie"))
					{
						sessionId = connection.getHeaderField(headerName);
						if (sessionId.indexOf(";") >= 0)
							sessionId = sessionId.substring(0,
									sessionId.indexOf(";"));
					}
				}
			}
			connection.disconnect();
		}
		catch (IOException e)
		{
			Toast.makeText(mOliveboxMain, R.string.network_disconnected,
					Toast.LENGTH_SHORT).show();
		}
	}
}
