package com.lanrobex.edit.dropbox;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dropbox.client2.android.AuthActivity;
import com.lanrobex.office.explorer.ExplorerResources;

public class DropboxLoginActivity extends Activity implements OnCancelListener {
	/** Local Manager for interacting with dropbox. */
	private DropboxManager dropboxManager = DropboxManager.getInstance(this);
	/** WebView widget for display login UI. */
	private WebView webView;
	/** ProgressBar for indicating the status that the web page is loading. */
	private ProgressBar progressBar;

	/**
	 * InnerClass to track the status of web request and handle it's events.
	 * 
	 */
	private final class LoginWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// hide progress bar
			progressBar.setVisibility(View.GONE);
			// if user login successfully, goto receive token.
			if (url.contains("oauth_token") && url.contains("oauth_token_secret")
					&& url.contains("uid")) {
				Intent intent = new Intent(DropboxLoginActivity.this, AuthActivity.class);
				intent.setData(Uri.parse(url));
				DropboxLoginActivity.this.startActivity(intent);
				view.destroy();
			}
			// if user cancelled login action, finish current activity.
			else if (url.contains("db-YOUR_APP_KEY://1/cancel")) {
				((Activity) view.getContext()).finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ExplorerResources.LayoutRes.explorer_dropbox_login);
		webView = (WebView) this.findViewById(ExplorerResources.IdRes.web);
		progressBar = (ProgressBar) this.findViewById(ExplorerResources.IdRes.progress);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebViewClient());
		Intent intent = getIntent();
		if (intent != null) {
			String url = intent.getStringExtra("url");
			if (url != null) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}
}
