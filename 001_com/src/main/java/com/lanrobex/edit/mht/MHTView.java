/*
 * Displays an MHT web archive by unpacking it into a temporary directory and pointing a WebView at
 * the unpacked start page. A worker thread parses the file given as the intent's data Uri into a
 * mime4j message. It then walks the leaf parts twice, in a required order. The first walk picks
 * the first text/html part as the home page, records its charset, and gives each Content-Location
 * a local file name in replacementNames. The second walk writes every named part to disk,
 * rewriting links inside HTML parts to those local files. The home page is then loaded on the UI
 * thread, and onDestroy deletes leftover temp files beside the source file.
 */
package com.lanrobex.edit.mht;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrobex.resources.AppResources;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.HashMap;

import org.apache.james.mime4j.MimeIOException;
import org.apache.james.mime4j.message.BinaryBody;
import org.apache.james.mime4j.message.BodyPart;
import org.apache.james.mime4j.message.Multipart;
import org.apache.james.mime4j.message.TextBody;
import org.apache.james.mime4j.parser.Field;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MHTView extends Activity {
	/**
	 * Selects which pass visit performs on each leaf part.
	 */
	private enum VisitState {
		FINDHOMEPAGE, REPLACELINKS
	};

	private String mhtPath = null;
	private WebView webView;
	private WebSettings webSettings;
	private WebViewClient webViewClient;
	private org.apache.james.mime4j.message.Message mimeMessage;
	/**
	 * Lets only the first text/html leaf become the home page.
	 */
	private boolean homePageFound = false;
	private String homePageLocation;
	private String charsetName;
	private TempDirectory tempFile;

	String baseUrl = null;
	/**
	 * Maps each part's Content-Location to a generated local name; filled during FINDHOMEPAGE and
	 * read when saving parts, rewriting links and loading the home page.
	 */
	private HashMap<String, String> replacementNames = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppResources.Layouts.mht_main);

		Intent intent = getIntent();
		Uri data = intent.getData();
		// Requires the launching intent to carry a data Uri.
		mhtPath = data.getPath();
		tempFile = TempDirFactory.createDirectory(intent.getStringExtra("com.lanrobex.office.TEMP_PATH"));
		baseUrl = "file://" + tempFile.getRoot().getPath() + "/";

		webView = (WebView) findViewById(AppResources.Ids.webview);

		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		Analytics.logEvent(MHTView.this, Analytics.Category.MHT, Analytics.Event.Open, null);

		final ProgressDialog progressDialog = ProgressDialog.show(this, getString(AppResources.Strings.loading), getString(AppResources.Strings.welcome_to_olive), true, true);
		final Handler viewHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				super.handleMessage(msg);
			}

		};
		new Thread() {
			@Override
			public void run() {
				// Order matters: names must exist in replacementNames before replaceLinks saves
				// parts and rewrites links against them.
				loadMessage(mhtPath);
				findHomePage();
				replaceLinks();
				// Its overrides only defer to WebViewClient, and installing any client keeps
				// followed links inside this WebView.
				webViewClient = new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}

					@Override
					public void onLoadResource(WebView view, String url) {
						super.onLoadResource(view, url);
					}
				};

				// WebView calls belong on the main thread
				runOnUiThread(new Runnable() {
					public void run() {
						// Uses the home page part's charset so the saved HTML decodes as it was
						// written.
						webSettings.setDefaultTextEncodingName(charsetName);
						webView.loadUrl(baseUrl + replacementNames.get(homePageLocation));
						webView.setWebViewClient(webViewClient);
					}
				});

				// The message is disposed only after every part is on disk, since the WebView
				// reads the files, not the message.
				if (mimeMessage != null)
					mimeMessage.dispose();

				viewHandler.sendMessage(viewHandler.obtainMessage());
			}
		}.start();
	}

	// Writes a part into the temp directory under the name assigned to its Content-Location
	private boolean saveResource(BodyPart part) {
		// Only parts whose Content-Location received a name are written; any other part returns
		// false.
		boolean b = true;
		Field ContentLocation = part.getHeader().getField("Content-Location");
		String oldPath = null;
		if (ContentLocation != null) {
			oldPath = ContentLocation.getBody();
		}
		String newPath = replacementNames.get(oldPath);

		if (oldPath == null || newPath == null) {
			b = false;
		} else {
			File f = tempFile.getFile(newPath);
			// An existing file is replaced, not appended to.
			if (f.exists())
				f.delete();

			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			if (part.getBody() instanceof TextBody) {
				if (!"text/html".equalsIgnoreCase(part.getMimeType())) {
					try {
						BufferedReader reader = new BufferedReader(((TextBody) part.getBody()).getReader());
						// Non-HTML text is copied line by line and re-encoded in the part's
						// charset, with println ending each line with the platform separator.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), part.getCharset()));

						String s = reader.readLine();
						while (s != null) {
							writer.println(s);
							s = reader.readLine();
						}
						reader.close();
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
						b = false;
					}
				} else {
					// HTML parts are written by rewriteHtml so their links point at the local
					// copies.
					b = rewriteHtml(part, f);
				}

			} else if (part.getBody() instanceof BinaryBody) {
				try {
					DataInputStream din = new DataInputStream(((BinaryBody) part.getBody()).getInputStream());
					DataOutputStream dout = new DataOutputStream(new FileOutputStream(f));

					byte[] buffer = new byte[1024];
					// Copies in 1024-byte chunks until read returns -1 at end of stream. A part
					// that is neither text nor binary leaves an empty file and still returns true.
					int len = din.read(buffer);
					while (len > 0) {
						dout.write(buffer, 0, len);
						len = din.read(buffer);
					}
					din.close();
					dout.close();
				} catch (IOException e) {
					e.printStackTrace();
					b = false;
				}
			}
		}
		return b;
	}

	/**
	 * Rejoins lines with "\n" and closes the given reader.
	 */
	private String readAll(Reader reader) throws IOException {
		StringBuffer sb = new StringBuffer();

		BufferedReader buff = new BufferedReader(reader);

		String s = buff.readLine();
		while (s != null) {
			sb.append(s).append("\n");
			s = buff.readLine();
		}

		reader.close();
		return sb.toString();
	}

	// Points resource links of an HTML part at the extracted local files and saves it
	private boolean rewriteHtml(BodyPart part, File f) {
		try {

			String html = readAll(((TextBody) part.getBody()).getReader());

			Document doc = Jsoup.parse(html, part.getCharset());

			for (Element element : doc.select("img")) {
				String src = element.attr("src");

				if (replacementNames.get(src) != null) {
					src = baseUrl + replacementNames.get(src);
				}

				element.attr("src", src);
			}

			for (Element element : doc.getElementsByTag("link")) {
				String src = element.attr("href");

				if (replacementNames.get(src) != null) {
					src = baseUrl + replacementNames.get(src);
				}

				element.attr("href", src);
			}

			for (Element element : doc.getElementsByTag("script")) {
				String src = element.attr("src");

				if (replacementNames.get(src) != null) {
					src = baseUrl + replacementNames.get(src);
				}

				element.attr("src", src);
			}

			for (Element element : doc.getElementsByTag("a")) {
				String href = element.attr("href");

				if (replacementNames.get(href) != null) {
					href = baseUrl + replacementNames.get(href);
				}

				element.attr("href", href);
			}

			PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), part.getCharset()));
			// The output charset matches the writer's encoding, so characters it cannot encode are
			// escaped as entities.
			doc.outputSettings().charset(part.getCharset());
			writer.print(doc.html());

			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Returns false when parsing failed or the message is not multipart; then nothing is written.
	 */
	public boolean replaceLinks() {
		if (mimeMessage != null && mimeMessage.isMultipart()) {
			for (BodyPart part : ((Multipart) mimeMessage.getBody()).getBodyParts()) {
				visit(part, VisitState.REPLACELINKS);
			}
		} else
			return false;

		return true;
	}

	private void visit(BodyPart part, VisitState vs) {
		// Recurses into nested multiparts so only leaf parts are saved or named.
		if (part.isMultipart()) {
			Multipart mime = (Multipart) part.getBody();
			for (BodyPart p : mime.getBodyParts()) {
				visit(p, vs);
			}
		} else {
			switch (vs) {
			case REPLACELINKS:
				saveResource(part);
				break;
			case FINDHOMEPAGE:
				if (!homePageFound) {
					if (part.getMimeType().equalsIgnoreCase("text/html")) {
						homePageLocation = part.getHeader().getField("Content-Location") != null ? part.getHeader().getField("Content-Location").getBody() : null;

						homePageFound = new Boolean(true);
						charsetName = part.getCharset();
					}
				}

				Field ContentLocation = part.getHeader().getField("Content-Location");

				String p = null;
				if (ContentLocation != null) {
					p = ContentLocation.getBody();
				}

				// Assign a local file name built from the MIME subtype
				String newPath = replacementNames.get(p);
				// The counter is the map size, so names stay unique while entries are only added:
				// the third new location of type image/png becomes "f2.png". A repeated location
				// keeps its first name.
				if (p != null && newPath == null) {
					newPath = part.getMimeType().substring(part.getMimeType().indexOf('/') + 1);
					newPath = "f" + replacementNames.size() + "." + newPath;
					replacementNames.put(p, newPath);
				}
				break;
			default:
				break;
			}
		}
	}

	private boolean findHomePage() {
		// Reset so a new walk can choose the home page again.
		homePageFound = false;

		if (mimeMessage != null && mimeMessage.isMultipart()) {
			for (BodyPart part : ((Multipart) mimeMessage.getBody()).getBodyParts()) {
				visit(part, VisitState.FINDHOMEPAGE);
			}
		}

		return homePageLocation != null;
	}

	private boolean loadMessage(String path) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			// The constructor reads the whole stream; on any error mimeMessage stays null and the
			// later walks do nothing.
			mimeMessage = new org.apache.james.mime4j.message.Message(in);
		} catch (MimeIOException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and shows a confirm dialog; other keys fall through to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(AppResources.Strings.confirm_exit)
					.setNegativeButton(AppResources.Strings.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton(AppResources.Strings.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
							dialog.dismiss();
						}
					}).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Remove temporary files left beside the source file
		if (mhtPath != null) {
			File dir = new File(mhtPath);
			dir = dir.getParentFile();
			if (dir != null && dir.isDirectory()) {
				for (File child : dir.listFiles())
					if (child.getName().matches("m4j[^.]*.tmp")) {
						child.delete();
					}
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}
}
