/*
 * Runs the FTP listener as an Android service. onStartCommand binds a ServerSocket on the
 * configured port and starts a thread running run, which accepts clients and starts a
 * SessionThread for each until the socket is closed. onDestroy closes the socket, waits briefly
 * for that thread and closes every session. The socket, thread and context are static, so
 * isRunning, getPort and getLocalAddress can be called from anywhere. UiHandlers is told after
 * each start attempt and after each stop.
 */
package com.lanrobex.office.explorer.swiftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The FTP server: listens on the port of the setting "ftp_port" (FtpConfig.port by default) and
 * serves FtpManager's root folder to each client on a session thread of its own.
 */
public class FTPServerService extends Service implements Runnable {
	private static final String TAG = "FTPServerService";

	private static ServerSocket listenSocket;
	private static Thread serverThread;
	private static Context appContext;
	/**
	 * Each accepted session is kept here so onDestroy can close them all. The list is guarded by
	 * its own monitor because the accept thread adds to it while onDestroy iterates.
	 */
	private final List<SessionThread> sessions = new ArrayList<SessionThread>();

	public static boolean isRunning() {
		return serverThread != null && serverThread.isAlive();
	}

	public static int getPort() {
		// The field is read once into a local because onDestroy may set it to null between the
		// check and the call.
		ServerSocket socket = listenSocket;
		return socket == null ? -1 : socket.getLocalPort();
	}

	/**
	 * The address clients reach the server at: the one FtpManager was given, else the Wi-Fi
	 * address, else the first IPv4 address of this machine that is not the loopback.
	 */
	public static InetAddress getLocalAddress() {
		if (FtpManager.getLocalAddress() != null) {
			return FtpManager.getLocalAddress();
		}
		try {
			if (appContext != null) {
				WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
				// WifiManager gives the address as an int with the first octet in the low byte, so
				// 0x0101A8C0 becomes 192.168.1.1. An int of 0 means there is no Wi-Fi address.
				int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
				if (ip != 0) {
					return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16),
							(byte) (ip >> 24) });
				}
			}
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address;
					}
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "no local address", e);
		}
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		appContext = getApplicationContext();
		if (!isRunning()) {
			int port = getSharedPreferences("olive_prefs", MODE_PRIVATE).getInt("ftp_port", FtpConfig.port);
			ServerSocket socket = null;
			try {
				socket = new ServerSocket();
				// Reuse lets the port be bound again soon after a previous server closed it.
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(port));
				listenSocket = socket;
				serverThread = new Thread(this, TAG);
				serverThread.start();
				FtpManager.setLastMessage(null);
			} catch (IOException e) {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException ignored) {
					}
				}
				FtpManager.setLastMessage(e.getMessage());
				Log.w(TAG, "can't listen on port " + port, e);
				stopSelf();
			}
			UiHandlers.notifyStateChanged();
		}
		return START_STICKY;
	}

	public void run() {
		ServerSocket socket = listenSocket;
		// Closing the socket in onDestroy makes accept throw, and the loop then ends because
		// isClosed is true.
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				SessionThread session = new SessionThread(client);
				synchronized (sessions) {
					sessions.add(session);
				}
				session.start();
			} catch (IOException e) {
				Log.i(TAG, "stopped listening: " + e.getMessage());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Thread thread = serverThread;
		try {
			if (listenSocket != null) {
				listenSocket.close();
			}
			if (thread != null) {
				thread.join(2000);
			}
		} catch (Exception e) {
			Log.w(TAG, "stop", e);
		}
		synchronized (sessions) {
			for (SessionThread session : sessions) {
				session.closeDataSocket();
				session.closeSocket();
			}
			sessions.clear();
		}
		serverThread = null;
		listenSocket = null;
		UiHandlers.notifyStateChanged();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
