package com.lanrobex.office.explorer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.swiftp.FTPServerService;
import com.lanrobex.office.explorer.swiftp.FtpConfig;
import com.lanrobex.office.explorer.swiftp.FtpManager;
import com.lanrobex.office.explorer.swiftp.UiHandlers;

import java.io.File;
import java.net.InetAddress;

public class FTPServiceActivity extends Activity {

	private TextView  wifiStatusView; 
	private TextView  ftpInfoView;
	private TextView  ftpAddressView;
	private ImageView wifiImageView;
	private Button    ftpButton;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.explorer_ftp_layout);
		
		initViews();
		
	}
	private void initViews() {
		wifiStatusView = (TextView) findViewById(R.id.wifi_status);
		ftpInfoView    = (TextView) findViewById(R.id.ftp_info);
		ftpAddressView = (TextView) findViewById(R.id.ftp_address);
		wifiImageView = (ImageView) findViewById(R.id.wifi_img);
		ftpButton = (Button) findViewById(R.id.ftp_btn);
		
		ftpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences preferences = getSharedPreferences("olive_prefs", 0);
				SharedPreferences.Editor editor = preferences.edit();
				// Clears FtpManager's last message before any toggle.
				FtpManager.setLastMessage(null);
				File dir = new File(FtpConfig.rootPath);
				// If FtpConfig.rootPath is not an existing directory, the click does nothing and
				// no preference is written.
				if(dir.isDirectory())
				{
					
					Intent serverService = new Intent(FTPServiceActivity.this, FTPServerService.class);
					FtpManager.setRootDir(dir);
					
					// Running means stop. Otherwise the service starts only when external storage
					// is mounted; if it is not, the toast from showStorageWarning is all the user
					// gets.
					if(FTPServerService.isRunning()){
						stopService(serverService);
						editor.putBoolean("open_ftp", false);
					}else{
						showStorageWarning();
						if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
							startService(serverService);
							editor.putBoolean("open_ftp", true);
						}
					}
					editor.commit();
				}
					
			}
		});
		
		// Fills the views once here; later refreshes come from the lifecycle, broadcasts and the
		// handler.
		updateState();
		
		UiHandlers.register(handler);
	}
	/**
	 * Message 0 refreshes the screen. removeMessages first drops any queued duplicates, so a burst
	 * of updates leads to one refresh. Message 1 only drains its queue.
	 */
	public Handler handler = new  Handler(){
		@Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0 : {
					removeMessages(0);
					updateState();
					break;
				}
				case 1 : {
					removeMessages(1);
					break;
				}
				default : {
					break;
				}
			}
		}
	}; 
	

	
	@Override
	public void onStart() {
		super.onStart();
		
		// Registered again here and in onResume because onPause and onStop unregister, and
		// returning from pause calls onResume without onStart.
		UiHandlers.register(handler);
		updateState();
		
		Analytics.startSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		UiHandlers.register(handler); 
		updateState();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered in onResume and unregistered in onPause, so the calls stay paired. Any Wi-Fi
		// state or connectivity change reruns updateState.
		registerReceiver(wifiReceiver, intentFilter);
		
		Analytics.resumeSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		UiHandlers.unregister(handler);

		unregisterReceiver(wifiReceiver);
		
		Analytics.pauseSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		UiHandlers.unregister(handler);
		
		Analytics.stopSession(this);
	}
	
	private void updateState() {
		boolean isNetworkActive = FileUtils.isWifiConnected(this);
		boolean isServiceRunning = FTPServerService.isRunning();
		
		// The button only works while Wi-Fi is connected, so the server can be neither started nor
		// stopped without a network.
		ftpButton.setEnabled(isNetworkActive);
		
		// There are three Wi-Fi cases: connected shows the SSID, enabled but not connected shows
		// "not available", and disabled shows "not open" and leaves the icon unchanged.
		if (FileUtils.isWifiEnabled(this)) {
			if (isNetworkActive) {
				WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifi.getConnectionInfo();
				wifiStatusView.setText(wifiInfo.getSSID());
				wifiImageView.setImageResource(R.drawable.explorer_wifi_connected);
			} else {
				wifiStatusView.setText(R.string.explorer_wifi_not_available);
				wifiImageView.setImageResource(R.drawable.explorer_wifi_disconnected);
			}
		} else {
			wifiStatusView.setText(R.string.explorer_wifi_not_open);
		}
		
		if (isServiceRunning) {
			ftpInfoView.setText(R.string.explorer_ftp_available_info);
			ftpButton.setText(R.string.explorer_stop_ftp);
			ftpButton.setBackgroundResource(R.drawable.explorer_ftp_btn_stop);
			ftpAddressView.setVisibility(View.VISIBLE);
			
			// A running service with no local address is stopped here, and the screen is shown in
			// its stopped state.
			InetAddress address = FTPServerService.getLocalAddress();
			if (address != null) {
				String port = ":" + FTPServerService.getPort();
				// The default FTP port is left out of the address
				ftpAddressView.setText(
						"ftp://" + address.getHostAddress() + (FTPServerService.getPort() == 21 ? "" : port));
			} else {
				stopService(new Intent(FTPServiceActivity.this, FTPServerService.class));
				ftpInfoView.setText(R.string.explorer_ftp_not_available_info);
				ftpButton.setText(R.string.explorer_start_ftp);
				ftpButton.setBackgroundResource(R.drawable.explorer_ftp_btn_start);
				ftpAddressView.setVisibility(View.GONE);
				
			}
		} else {
			ftpInfoView.setText(R.string.explorer_ftp_not_available_info);
			ftpButton.setText(R.string.explorer_start_ftp);
			ftpButton.setBackgroundResource(R.drawable.explorer_ftp_btn_start);
			ftpAddressView.setVisibility(View.GONE);
		}
	}
	
	BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateState();
		}
	};
	/**
	 * Only warns; it does not stop the caller from trying to start the service.
	 */
	private void showStorageWarning(){
		String state = Environment.getExternalStorageState();
		if(!FileHelper.isExternalStorageMounted())
		{
			Toast toast = Toast.makeText(getApplicationContext(), R.string.explorer_storage_warning, Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
