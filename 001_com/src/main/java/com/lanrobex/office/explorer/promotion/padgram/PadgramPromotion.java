/*
 * Promotes an app identified by its package name. At startup or on request it checks whether that
 * package is installed at version code 1760 or above, then either launches the app or shows a
 * dialog that offers an install from a bundled APK or an upgrade through the market page. Either
 * dialog button records the prompt as shown, which stops later startup prompts.
 */
package com.lanrobex.office.explorer.promotion.padgram;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.R;
import com.lanrobex.office.explorer.common.AppLauncher;
import com.lanrobex.office.explorer.common.PackageInfos;
import com.lanrobex.office.explorer.promotion.AnalyticsPromotion;
import com.lanrobex.office.explorer.promotion.Promotion;
import com.lanrobex.office.explorer.promotion.PromotionDialog;
import com.lanrobex.office.explorer.promotion.StartupPromotion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PadgramPromotion extends AnalyticsPromotion implements Promotion,
		StartupPromotion {

	public PadgramPromotion(Context context) throws Exception {
		super(context);
	}

	/**
	 * Makes the inherited shouldShow false, so PromotionManager never adds this promotion;
	 * needsPrompt and show do not check it.
	 */
	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	protected String getPrefKey() {
		return "com.pinssible.padgram";
	}

	@Override
	protected Calendar getStartDate() {
		return null;
	}

	@Override
	protected Calendar getEndDate() {
		return null;
	}

	@Override
	public boolean needsPrompt(Context context) {
		// Returns true while it is prompting: a missing package opens the install dialog, an
		// installed version code of 1700 opens the upgrade dialog, and 1760 or more needs no
		// prompt.
		if (getShownCount(context) > 0) {
			return false;
		}
		PackageInfo packageInfo = PackageInfos.getPackageInfo(context,
				"com.pinssible.padgram");
		boolean needsPrompt;
		if (packageInfo == null) {
			showInstallPrompt(context, false);
			needsPrompt = true;
		} else if (packageInfo.versionCode < 1760) {
			showInstallPrompt(context, true);
			needsPrompt = true;
		} else {
			needsPrompt = false;
		}
		return needsPrompt;
	}

	@Override
	public void show(Context context) {
		PackageInfo packageInfo = PackageInfos.getPackageInfo(context,
				"com.pinssible.padgram");
		
		if (packageInfo == null) {
			showCancelPrompt(context, false);
		} else if (packageInfo.versionCode < 1760) {
			showCancelPrompt(context, true);
		} else {
			openApp(context);
		}
		
	}

	private void showInstallPrompt(final Context context, final boolean upgrade) {
		Dialog dlg = createDialog(context, upgrade, R.string.promotion_never);
		dlg.show();
	}

	private void showCancelPrompt(final Context context, final boolean upgrade) {
		Dialog dlg = createDialog(context, upgrade, R.string.promotion_cancel);
		dlg.show();
	}
	
	private void markShown(final Context context) {
		// A count of 1 makes needsPrompt return false from then on.
		setShownCount(context, 1);
	}

	private Dialog createDialog(final Context context, final boolean upgrade,
			int cancelResId) {
		LayoutInflater inflater = LayoutInflater.from(context);

		final PromotionDialog dialog = new PromotionDialog(context);

		View view = inflater.inflate(R.layout.promotion_dialog, null);

		// Shared by the confirm button and the image, so tapping either one runs the install or
		// the upgrade.
		View.OnClickListener confirmListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (upgrade) {
						upgrade(context);
					} else {
						install(context);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				} finally {
					dialog.dismiss();
					markShown(context);
				}
			}
		};

		Button install = (Button) view
				.findViewById(R.id.promotion_app_confirm);
		install.setText(upgrade ? R.string.promotion_upgrade
				: R.string.promotion_install);
		install.setOnClickListener(confirmListener);

		Button cancel = (Button) view.findViewById(R.id.promotion_app_cancel);
		cancel.setText(cancelResId);
		// Closing the dialog with this button also marks the prompt shown.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				markShown(context);
			}
		});

		TextView prompt = (TextView) view.findViewById(R.id.promotion_prompt);
		prompt.setText(R.string.promotion_padgram_prompt);

		ImageView image = (ImageView) view.findViewById(R.id.promotion_app_image);

		image.setImageResource(R.drawable.promotion_padgram);
		image.setOnClickListener(confirmListener);

		dialog.setContentView(view);

		return dialog;
	}

	private void install(Context context) throws Exception {
		// The APK is copied from assets to the cache once and reused afterwards; a failed copy
		// deletes the partial file and falls back to the market page, which also logs an Update
		// event.
		trackEvent(context, Analytics.Event.Install);

		File outfile = getCacheFile(context, "Padgram.apk");
		if (!outfile.exists()) {
			try {
				//noinspection ResultOfMethodCallIgnored
				outfile.getParentFile().mkdirs();
				copyAsset(context, "Padgram.apk", outfile);
			} catch (Exception e) {
				outfile.delete();
				upgrade(context);
				return;
			}
		}

		AppLauncher.install(outfile, context);
	}

	private void upgrade(Context context) throws Exception {
		// The ad ping runs on its own thread, so startActivity goes ahead without waiting; if no
		// activity handles the market URI, startActivity throws and the confirm listener catches
		// it.
		trackEvent(context, Analytics.Event.Update);
		pingAdServer();

		Uri uri = Uri.parse("market://details?id=com.pinssible.padgram");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	private void openApp(Context context) {
		trackEvent(context, Analytics.Event.Open);

		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.pinssible.padgram");
        // NEW_TASK lets a non-activity context start the launch intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		context.startActivity(intent);
		
	}

	@SuppressWarnings("TryFinallyCanBeTryWithResources")
	private void copyAsset(Context context, String assetName, File target)
			throws IOException {
		InputStream in = context.getAssets().open(assetName);

		OutputStream out = new FileOutputStream(target);
		if (in != null) {
			try {
				// Copies in 2048-byte chunks until read returns -1, and closes both streams in
				// finally.
				byte[] buffer = new byte[2048];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
				out.close();
			}
		}
	}

	private void pingAdServer() {
		// Sends a fire-and-forget request on a background thread: a non-200 status is logged as a
		// warning, any exception as an error, and the client's connection manager is shut down
		// either way.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpGet hg = new HttpGet(
							"http://ad.apps.fm/YOUR_TRACKING_ID");
					HttpClient client = new DefaultHttpClient();
					try {
						HttpResponse resp = client.execute(hg);

						int code = resp.getStatusLine().getStatusCode();

						if (code != HttpStatus.SC_OK) {
							Log.w("ExampleOffice", "Unknow status code : " + code);
						}
					} finally {
						client.getConnectionManager().shutdown();
					}
				} catch (Exception e) {
					Log.e("ExampleOffice", null, e);
				}
			}
		}).start();
	}

	@Override
	public String getName(Context context) {
		// The display name and the small icon both come from app resources.
		return context.getString(R.string.promotion_padgram_name);
	}

	@Override
	public int getIconResId() {
		return  R.drawable.promotion_padgram_icon_small;
	}

}
