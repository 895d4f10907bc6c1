package com.lanrobex.office.explorer.swiftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lanrobex.office.explorer.FTPServiceActivity;
import com.lanrobex.office.explorer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

/** The FTP server shares the storage root with a real FTP client (the JDK's) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerTest {
	private File root;
	private ServiceController<FTPServerService> service;
	private FTPServiceActivity screen;

	@Before
	public void startServer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		root = new File(app.getFilesDir(), "share");
		root.mkdirs();
		write(new File(root, "hello.txt"), "hello");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(FtpConfig.rootPath).mkdirs();
		app.getSharedPreferences("olive_prefs", 0).edit().putInt("ftp_port", 0).commit();
		// on Wi-Fi, the user starts the server from the file transfer screen
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wifi).setConnectionInfo(connection);
		screen = Robolectric.buildActivity(FTPServiceActivity.class).setup().get();
		screen.findViewById(R.id.ftp_btn).performClick();
		Intent start = shadowOf(screen).getNextStartedService();
		// the shared folder of this test in place of the storage root
		FtpManager.setRootDir(root);
		service = Robolectric.buildService(FTPServerService.class, start).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopServer() {
		service.destroy();
	}

	@Test
	public void listsDownloadsAndUploads() throws Exception {
		assertTrue(FTPServerService.isRunning());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("olive_prefs", 0).getBoolean("open_ftp", false));
		// the screen shows where to connect
		String shown = ((TextView) screen.findViewById(R.id.ftp_address)).getText().toString();
		assertTrue(shown, shown.startsWith("ftp://") && shown.endsWith(":" + FTPServerService.getPort()));

		String base = "ftp://user:secret@127.0.0.1:" + FTPServerService.getPort() + "/";

		assertTrue(read(new URL(base).openStream()).contains("hello.txt"));
		assertEquals("hello", read(new URL(base + "hello.txt;type=i").openStream()));

		URLConnection upload = new URL(base + "upload.txt;type=i").openConnection();
		upload.setDoOutput(true);
		OutputStream out = upload.getOutputStream();
		out.write("sent by the client".getBytes("UTF-8"));
		out.close();
		Thread.sleep(300);
		assertEquals("sent by the client", new String(Files.readAllBytes(new File(root, "upload.txt").toPath()), "UTF-8"));

		service.destroy();
		assertFalse(FTPServerService.isRunning());
	}

	@Test
	public void sessionRules() throws Exception {
		Socket socket = new Socket("127.0.0.1", FTPServerService.getPort());
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		OutputStream out = socket.getOutputStream();
		assertEquals("220", in.readLine().substring(0, 3));
		// nothing but the login before the login
		assertEquals("530", command(out, in, "PWD"));
		assertEquals("331", command(out, in, "USER anyone"));
		assertEquals("230", command(out, in, "PASS x"));
		// the shared root can't be left
		assertEquals("550", command(out, in, "CWD .."));
		assertEquals("550", command(out, in, "RETR ../../etc/passwd"));
		assertEquals("257 \"/\" is the current folder", reply(out, in, "PWD"));
		assertEquals("257", command(out, in, "MKD docs"));
		assertEquals("250", command(out, in, "CWD docs"));
		assertEquals("257 \"/docs\" is the current folder", reply(out, in, "PWD"));
		assertEquals("250", command(out, in, "CDUP"));
		// rename takes RNFR then RNTO; delete removes files only
		assertEquals("350", command(out, in, "RNFR hello.txt"));
		assertEquals("250", command(out, in, "RNTO docs/renamed.txt"));
		assertTrue(new File(root, "docs/renamed.txt").isFile());
		assertEquals("213 5", reply(out, in, "SIZE docs/renamed.txt"));
		assertEquals("550", command(out, in, "DELE docs"));
		assertEquals("250", command(out, in, "DELE docs/renamed.txt"));
		assertEquals("250", command(out, in, "RMD docs"));
		assertEquals("502", command(out, in, "SITE CHMOD 777 x"));
		assertEquals("221", command(out, in, "QUIT"));
		socket.close();
	}

	private static String command(OutputStream out, BufferedReader in, String line) throws Exception {
		return reply(out, in, line).substring(0, 3);
	}

	private static String reply(OutputStream out, BufferedReader in, String line) throws Exception {
		out.write((line + "\r\n").getBytes("UTF-8"));
		out.flush();
		return in.readLine();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}
}
