/*
 * Runs a chain of dialogs that leads to downloading and installing an APK, with the mode set by
 * the isUpdate extra. In update mode the token array gives the version and download path, and the
 * flow goes from dialog 104 to the source chooser 105, or to 103 when the data is missing.
 * Otherwise mirror URLs and app details come from extras, and dialog 106 leads to 105 or the
 * market. Worker threads set totalSize and downloadFile and post msgSuccess or msgFailure to
 * handler, which removes progress dialog 130, checks the file, starts the installer and finishes.
 */
package com.lanrobex.office.explorer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.update.UpdateTimeUtils;
import com.lanrobex.office.explorer.view.OfficeDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 自动更新弹框
 */
public class UpdateActivity extends Activity implements DialogInterface.OnCancelListener {
    /**
     * 升级的包名
     */
    private String packageName;

    /**
     * 下载路径数组
     */
    private String[] token;
    /**
     * Filled only outside update mode, from extras downloadUrl1 to downloadUrl5; entries may be
     * null and are then skipped by downloadFromMirrors.
     */
    private String[] downloadUrls;

    /**
     * 热装升级的下载路径
     */
    private String updatePath;
    /**
     * 新版本号
     */
    private String newVersion;
    /**
     * app 名称,图片路径,简介
     */
    private String appName;
    private String info;
    /**
     * Used as a local file path: dialog 106 decodes it with BitmapFactory only when that file
     * exists.
     */
    private String iconUrl;
    /**
     * is update
     */
    private boolean isUpdate;

    /**
     * 下载进度条控件
     */
    private ProgressBar progressBar;
    /**
     * 进度百分比
     */
    private TextView progressText;

    /**
     * 已下载大小
     */
    private TextView sizeText;
    /**
     * 下载文件总大小
     */
    private int totalSize;

    /**
     * 进度更新消息标志
     */
    private final int msgProgress = 1;
    /**
     * 下载完成消息标志
     */
    private final int msgSuccess = 2;

    /**
     * 下载失败消息标志
     */
    private final int msgFailure = 3;

    /**
     * Set by a worker thread to the .tmp file and then to the final file after the rename; the
     * handler and installApk read it on the main thread, so it must name the renamed file before
     * msgSuccess is posted.
     */
    private File downloadFile;

    /**
     * Built on the main thread with the no-argument constructor, so messages from the download
     * threads are handled on that thread, where dialogs and views can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Progress messages carry the downloaded byte count in arg1 and are skipped while
                // totalSize is zero, which also avoids dividing by zero.
                case msgProgress:
                    // 更新进度条
                    if (totalSize != 0) {
                        int progress = msg.arg1 / totalSize * 100;
                        progressBar.setProgress(progress);
                        progressText.setText(progress + "%");
                        // Size text reads downloaded/total, both formatted by
                        // FileUtils.formatSize.
                        sizeText.setText(FileUtils.formatSize((double) msg.arg1) + "/" +
                                FileUtils.formatSize((double) totalSize));
                    }
                    break;

                // Dialog 130 is removed rather than dismissed, so the next showDialog(130) builds
                // a new progress dialog.
                case msgSuccess:
                    // 安装
                    removeDialog(130);

                    // Only a file that AppListHelper.isZipFile accepts goes to the installer;
                    // anything else gets the download-failed toast.
                    boolean zipFileFlag = new AppListHelper(UpdateActivity.this).isZipFile(downloadFile);
                    if (zipFileFlag) {
                        installApk();
                    } else {
                        Toast.makeText(UpdateActivity.this, getResources().getString(ExplorerResources.StringRes.explorer_download_cloud_file_failed), Toast.LENGTH_SHORT).show();
                    }
                    // The activity finishes after either outcome, ending the flow.
                    finish();
                    break;
                // Failure posted by either download path: toast, remove the progress dialog,
                // finish.
                case msgFailure:
                    Toast.makeText(UpdateActivity.this, getResources().getString(ExplorerResources.StringRes.explorer_download_cloud_file_failed), Toast.LENGTH_SHORT).show();

                    removeDialog(130);
                    finish();
                    break;
            }
        }
    };

    /**
     * 下载文件
     *
     * @param url     下载路径
     * @param savePth 存放文件路径
     */
    private void downloadUrl(final String url, final String savePth) {
        new Thread() {
            @Override
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();

                // Only spaces are escaped, e.g. "my app.apk" becomes "my%20app.apk"; other
                // characters go to HttpGet as given.
                String encodedUrl = url.replace(" ", "%20");
                HttpGet httpGet = new HttpGet(encodedUrl);

                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    Message msg = new Message();

                    // Any status other than 200 posts msgFailure without reading the body.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        InputStream is = httpEntity.getContent();
                        // Narrowed to int and shared with the handler; HttpEntity reports a
                        // negative length when the size is unknown.
                        totalSize = (int) httpEntity.getContentLength();

                        if (is != null) {
                            // Writes to savePth plus .tmp first, so the final path only gets a
                            // finished copy through the rename below; a temp file left from an
                            // earlier run is deleted first.
                            downloadFile = new File(savePth + ".tmp");
                            if (downloadFile.exists()) {
                                downloadFile.delete();
                            }
                            // The try-with-resources closes both the response stream and the file
                            // even when a read or write throws, and that IOException reaches the
                            // outer catch.
                            try (is; FileOutputStream fos = new FileOutputStream(downloadFile)) {
                                byte[] buffer = new byte[1024];
                                int readSize = 0;
                                int downloadCount = 0;
                                while ((readSize = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, readSize);
                                    downloadCount += readSize;
                                }
                                fos.flush();
                            }

                            // A failed rename posts msgFailure; on success downloadFile is
                            // switched to the final path before msgSuccess, so the handler checks
                            // and installs that file.
                            if (downloadFile.renameTo(new File(savePth))) {
                                downloadFile = new File(savePth);
                                msg.what = msgSuccess;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = msgFailure;
                                handler.sendMessage(msg);
                            }
                        }
                    } else {
                        msg.what = msgFailure;
                        handler.sendMessage(msg);
                    }

                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    // IO errors from connecting, reading or writing all end as msgFailure.
                    handler.sendEmptyMessage(msgFailure);
                } finally {
                    // Shutting down the connection manager releases the client's connections
                    // whatever the outcome.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    private void downloadFromMirrors(final String savePth) {

        new Thread() {
            @Override
            public void run() {
                boolean downloadZipFileSuccessfully = false;
                // Mirrors are tried in order and the loop stops at the first success; null or
                // empty entries are skipped. With entries null, u2, u3, null, null, u2 is tried
                // first, and u3 only if u2 fails.
                for (int i = 0; i < downloadUrls.length && !downloadZipFileSuccessfully; i++) {
                    if (!TextUtils.isEmpty(downloadUrls[i])) {
                        downloadZipFileSuccessfully = downloadFromUrl(downloadUrls[i], savePth);
                    }
                }

                // A single message follows all attempts: success if any mirror produced a valid
                // file, failure otherwise, including when every entry is empty.
                Message msg = new Message();
                if (downloadZipFileSuccessfully) {
                    msg.what = msgSuccess;
                    handler.sendMessage(msg);
                } else {
                    msg.what = msgFailure;
                    handler.sendMessage(msg);
                }
            }

            // Returns true only for a 200 response whose body was fully written, renamed into
            // place and accepted by isZipFile; IO errors are printed and yield false, so the next
            // mirror is tried.
            private boolean downloadFromUrl(final String url, final String savePth) {
                boolean downloadZipFileSuccessfully = false;

                HttpClient httpClient = new DefaultHttpClient();

                String encodedUrl = url.replace(" ", "%20");
                HttpGet httpGet = new HttpGet(encodedUrl);

                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        InputStream is = httpEntity.getContent();
                        totalSize = (int) httpEntity.getContentLength();

                        if (is != null) {
                            // Every mirror writes to the same temp and final paths, so a later
                            // attempt replaces the file from an earlier one.
                            downloadFile = new File(savePth + ".tmp");
                            if (downloadFile.exists()) {
                                downloadFile.delete();
                            }
                            try (is; FileOutputStream fos = new FileOutputStream(downloadFile)) {
                                byte[] buffer = new byte[1024];
                                int readSize = 0;
                                while ((readSize = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, readSize);
                                }
                                fos.flush();
                            }

                            if (downloadFile.renameTo(new File(savePth))) {
                                downloadFile = new File(savePth);

                                // The ZIP check here makes a bad mirror count as failed so the
                                // loop moves on; the handler checks the file again on msgSuccess.
                                downloadZipFileSuccessfully = new AppListHelper(UpdateActivity.this).isZipFile(downloadFile);
                            }
                        }
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }

                return downloadZipFileSuccessfully;
            }
        }.start();
    }

    /**
     * 开启下载文件
     *
     * @param url     下载路径
     * @param savePth 存放文件路径
     */
    private void startDownload(String url, String savePth) {
        // The progress dialog is shown before the worker starts, so it exists when the handler
        // later removes it.
        showDialog(130);
        downloadUrl(url, savePth);
    }

    private void startMirrorDownload(String savePth) {
        showDialog(130);

        downloadFromMirrors(savePth);
    }

    private void installApk() {
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task; the handler finishes
            // this activity right after the call.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The APK MIME type sends the intent to the system package installer; any exception
            // from the launch is swallowed.
            installIntent.setDataAndType(Uri.fromFile(downloadFile),
                    "application/vnd.android.package-archive");

            startActivity(installIntent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到应用商店
     *
     * @param packageName 包名
     */
    private void openMarket(String packageName) {
        try {
            // Searches the app market by package name; when no app handles market: links, the
            // ActivityNotFoundException branch shows a toast, and the finally block finishes the
            // activity in every case.
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packageName));
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(ExplorerResources.StringRes.explorer_fail_download_box), Toast.LENGTH_LONG).show();
        } catch (Exception e) {

        } finally {
            finish();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Each of the five dialogs registers this listener, so cancelling any of them, including
        // the progress dialog, ends the activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because window features must be requested before content is
        // set; the activity shows no layout of its own, only dialogs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        // Update mode: token[0] is the new version and token[2] the download path; a null array or
        // one with a single entry shows dialog 103 instead.
        if (isUpdate) {
            Bundle bd = intent.getExtras();
            token = bd.getStringArray("token");
            if (token == null || token.length == 1) {
                showDialog(103);
            } else {
                newVersion = token[0];
                // Backslashes become slashes, e.g. a\b\c.apk turns into a/b/c.apk.
                updatePath = token[2].replace("\\", "/");
                // In update mode the downloaded APK is named after this app's own package.
                packageName = getPackageName();
                showDialog(104);
            }

        } else {
            // Five fixed slots, one per downloadUrlN extra; missing extras stay null.
            downloadUrls = new String[5];
            downloadUrls[0] = intent.getStringExtra("downloadUrl1");
            downloadUrls[1] = intent.getStringExtra("downloadUrl2");
            downloadUrls[2] = intent.getStringExtra("downloadUrl3");
            downloadUrls[3] = intent.getStringExtra("downloadUrl4");
            downloadUrls[4] = intent.getStringExtra("downloadUrl5");

            packageName = intent.getStringExtra("packageName");
            appName = intent.getStringExtra("appName");
            info = intent.getStringExtra("info");
            iconUrl = intent.getStringExtra("iconUrl");

            showDialog(106);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 103: {
                OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(this);
                builder.setTitle(ExplorerResources.StringRes.app_name);
                builder.setMessage(getString(ExplorerResources.StringRes.explorer_no_update));
                builder.setPositiveButton(ExplorerResources.StringRes.explorer_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog = builder.create();
                dialog.setOnCancelListener(this);
                break;
            }

            // Confirm dialog: OK replaces it with the source chooser 105, Cancel finishes the
            // activity.
            case 104: {
                OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(this);
                builder.setTitle(ExplorerResources.StringRes.app_name);
                // newVersion fills the placeholder in the explorer_new_version format string.
                builder.setMessage(String.format(getResources().getString(ExplorerResources.StringRes.explorer_new_version), newVersion));

                builder.setPositiveButton(ExplorerResources.StringRes.explorer_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dismissDialog(104);
                                showDialog(105);
                            }
                        });

                builder.setNegativeButton(ExplorerResources.StringRes.explorer_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        });

                dialog = builder.create();
                dialog.setOnCancelListener(this);
                break;
            }

            // Progress dialog shown while a download runs; the handler removes it when the worker
            // reports back.
            case 130: {
                View layout = getLayoutInflater()
                        .inflate(ExplorerResources.LayoutRes.explorer_progress_dialog, null);
                TextView tv = (TextView) layout.findViewById(ExplorerResources.IdRes.progress_tip);
                tv.setText(getResources().getString(ExplorerResources.StringRes.explorer_download_title));

                OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(this);
                builder.setContentView(layout);

                dialog = builder.create();
                dialog.setOnCancelListener(this);
                break;
            }

            case 106: {
                OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(this);
                // The icon is decoded only when iconUrl names an existing local file; otherwise
                // the dialog has no icon.
                if (iconUrl != null && new File(iconUrl).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(iconUrl);
                    builder.setIconBitmap(bitmap);
                }
                builder.setTitle(appName);
                builder.setMessage(info);

                builder.setPositiveButton(
                        ExplorerResources.StringRes.explorer_download,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // With direct download available the source chooser 105 follows;
                                // otherwise the market search opens.
                                if (FileUtils.isDirectDownloadAvailable()) {
                                    showDialog(105);
                                } else {
                                    openMarket(packageName);
                                }
                                // dismiss does not fire the cancel listener, so the activity stays
                                // alive for dialog 105.
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton(ExplorerResources.StringRes.explorer_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // cancel does fire the listener, so Cancel finishes the activity
                                // through onCancel.
                                dialog.cancel();
                            }
                        });

                dialog = builder.create();
                dialog.setOnCancelListener(this);
                break;
            }

            case 105: {
                View layout = getLayoutInflater()
                        .inflate(
                                ExplorerResources.LayoutRes.explorer_dialog_update_address,
                                null);
                ListView addressList = (ListView) layout
                        .findViewById(ExplorerResources.IdRes.list);
                // Rows come from a string array resource; only positions 0 and 1 have actions
                // below.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        ExplorerResources.LayoutRes.explorer_update_address_item,
                        getResources().getStringArray(
                                ExplorerResources.XmlRes.explorer_update_address));
                addressList.setAdapter(adapter);

                final OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(this);
                builder.setTitle(ExplorerResources.StringRes.explorer_update_choice);
                builder.setContentView(layout);

                final OfficeDialog addressDialog = builder.create();
                addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Position 0 opens the market search; position 1 downloads to the app
                        // directory as the package name plus .apk, e.g. appDir/pkg.apk.
                        switch (position) {
                            case 0:
                                openMarket(packageName);
                                addressDialog.dismiss();
                                break;
                            case 1:
                                String downloadFolderPath = new AppListHelper(UpdateActivity.this).getAppDir();
                                String packageFilePath = downloadFolderPath + "/" + packageName + ".apk";

                                if (isUpdate) {
                                    // Update mode fetches the single updatePath and records the
                                    // update time as soon as the download starts; otherwise the
                                    // mirror list is tried.
                                    startDownload(updatePath, packageFilePath);
                                    UpdateTimeUtils.recordUpdateTime(UpdateActivity.this);
                                } else {
                                    startMirrorDownload(packageFilePath);
                                }
                                addressDialog.dismiss();
                                break;
                        }

                    }
                });
                // The dialog that owns the list listener is the one returned, so the
                // managed-dialog cache holds that instance.
                dialog = addressDialog;
                addressDialog.setOnCancelListener(this);
                break;
            }

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }
}
