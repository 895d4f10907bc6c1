/*
 * Shows a PDF file full screen with a row of page and zoom buttons, and remembers the last page
 * viewed for each file. onCreate works out a local file path from the launching intent, copying
 * content streams to a private cache file when needed. It then parses the file on a worker thread,
 * and a main-thread Handler builds the views or reports the failure and closes. Page moves, zoom,
 * swipes and the go-to-page dialog all act on the shared PDFPageView and the static Parameters
 * state. Exiting saves the current page to a private properties file and clears the parser's
 * global caches.
 */
package com.lanrobex.edit.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrobex.edit.R;
import com.lanrobex.edit.pdf.ui.PDFPageView;
import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.edit.pdf.util.FileUtil;
import com.lanrobex.edit.util.ConfigUtil;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.MultiTouchHelper;
import com.lanrobex.pdfreader.analyzer.PDFPage;
import com.lanrobex.pdfreader.analyzer.PDFRoot;
import com.lanrobex.pdfreader.analyzer.elements.PDFResources;
import com.lanrobex.pdfreader.exceptions.DecryptException;
import com.lanrobex.pdfreader.extractor.PDFFile;
import com.lanrobex.pdfreader.extractor.body.ObjectPool;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Properties;

/**
 * View for PDF
 */
public class PdfView extends Activity implements OnTouchListener, OnGestureListener {

	/**
	 * Name of the file storing the last opened page numbers; also the intent
	 * extra key carrying the PDF path.
	 */
	public static final String propFilename = "olivepdf.properties";
	/**
	 * Local path of the PDF being shown; it also serves as the key for its saved page number in
	 * prop.
	 */
	private String pdfFilename = null;
	private Properties prop = null;
	/**
	 * Set by the parsing thread before it posts its result message, then read by the Handler when
	 * building the PDFPageView.
	 */
	private PDFRoot root = null;

	private PDFPageView pdfView = null;
	private PDFScrollView fsv = null;
	/**
	 * Gates swipe page turns in onFling; moveTo clears it while a page change runs and sets it
	 * again afterwards.
	 */
	private boolean flingable = false;
	private GestureDetector detector;
	private GoogleAnalyticsTracker tracker = null;
	
	/**
	 * dialog id
	 */
	public static final int DIALOG_PAGENUM = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Any failure while starting the tracker, database errors included, leaves tracker null,
		// and every later tracker call checks for null.
		try {
	        tracker = GoogleAnalyticsTracker.getInstance();
	        tracker.start(getString(R.string.unique_ip_property), 1, this);
		}catch (SQLiteException e) {
        	tracker = null;
        }catch(Exception e){
        	tracker = null;
        }
		if(tracker != null)
			tracker.trackEvent("OfficeEdit-PDF", "click", "open pdf file", 1);
		// Indeterminate and not cancelable; it stays up until the Handler finishes processing the
		// parse result.
		final ProgressDialog pd = ProgressDialog.show(this,
				getString(R.string.loading),
				getString(R.string.welcome_to_olive), true, false);
		prop = loadProperties();
		getIntent();
		// Both the standard view action and the app's own action carry the document as intent
		// data; any other launch must supply the path as a string extra keyed by propFilename.
		if ((Intent.ACTION_VIEW.equals(getIntent().getAction() ) ||
			 "com.lanrobex.edit.OLIVEPDFVIEW".equals(getIntent().getAction()))) {
			Uri uri = getIntent().getData();
			FileOutputStream fos = null;
			// Every opened content stream goes to this one fixed cache file, so opening another
			// document overwrites the previous copy.
			File temp = new File(this.getDir("cache", MODE_PRIVATE) + "/temp.pdf");
			try {
				fos = new FileOutputStream(temp);
			} catch (FileNotFoundException e) {
			}
			byte[] datas = new byte[256];
			int len;
			// Content URIs have no usable file path, so the stream is copied in 256-byte chunks,
			// and pdfFilename is set only after the whole copy succeeds.
			if (uri.getScheme().equals("content")) {//copy the content stream to a temp file
				InputStream is = null;
				try {
					is = this.getContentResolver().openInputStream(uri);
					while (-1 != (len = is.read(datas))) {
						fos.write(datas, 0, len);
					}
					fos.flush();
					fos.close();
					is.close();
					pdfFilename = temp.getAbsolutePath();
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				} finally {
					closeQuietly(is);
					closeQuietly(fos);
				}
			}else{//use the uri path directly
				closeQuietly(fos);
				// File and other non-content URIs are read in place; the temp stream is opened but
				// closed unused.
				pdfFilename = uri.getPath();
			}
		}else{
			pdfFilename = getIntent().getExtras().getString(propFilename);
		}
		// Read before parsing starts, so the saved page is known once the page count becomes
		// available in the Handler.
		final int openPageNumber = getOpenPageNumber();
		final Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// msg.what is the openResult code from the worker thread: 1 opened, 2 encrypted, 3
				// other parse failure, 4 out of memory.
				switch (msg.what) {
				case 1:
					FileUtil.initFileUtil(PdfView.this);
					flingable = true;
					pdfView = new PDFPageView(PdfView.this, root);
					
					fsv = new PDFScrollView(PdfView.this);
					fsv.setHorizontalScrollBarEnabled(true);
					fsv.setHorizontalFadingEdgeEnabled(false);
					fsv.setVerticalFadingEdgeEnabled(false);
					
					fsv.addView(pdfView);
					fsv.setFocusable(false);
					detector = new GestureDetector(PdfView.this, this);
					pdfView.setOnTouchListener(PdfView.this);
					pdfView.setLongClickable(true);
					
					LinearLayout menuLayout = loadMenu();
					LinearLayout globalLayout = new LinearLayout(PdfView.this);
					globalLayout.addView(menuLayout);
					globalLayout.addView(fsv);
					globalLayout.setOrientation(LinearLayout.VERTICAL);
					setContentView(globalLayout);
					int currentPageNumber = openPageNumber;
					// A saved page outside 1..pageCount, for example 12 in a file now 10 pages
					// long, falls back to the first page.
					if (openPageNumber < 1 || openPageNumber > Parameters.pageCount)
						currentPageNumber = 1;
					// movePageTo reports 1 for success, 2 for a page that could not be loaded, 3
					// for out of memory and 4 for out of range; only success goes on to render and
					// fit the page.
					switch (pdfView.movePageTo(currentPageNumber)) {
					case 1:// success
						if (pdfView.showCurrentPage()){ 
							fitScreen();
							Toast.makeText(PdfView.this,
								currentPageNumber + "/" + Parameters.pageCount, Toast.LENGTH_SHORT)
								.show();
						}
						else
							Toast.makeText(PdfView.this,
								R.string.pdf_error_page, Toast.LENGTH_SHORT)
								.show();
						break;
					case 2:
						Toast.makeText(PdfView.this,
								R.string.pdf_error_page, Toast.LENGTH_SHORT)
								.show();
						break;
					case 3:// OOM
						Toast.makeText(PdfView.this,
								R.string.pdf_error_memory,
								Toast.LENGTH_SHORT).show();
						break;
					case 4:// out of range
						Toast.makeText(PdfView.this,
								R.string.pdf_out_range,
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
					break;
				case 2:// encrypted PDF
					Toast.makeText(PdfView.this,
							R.string.pdf_error_encrypt,
							Toast.LENGTH_LONG).show();
					// Error paths reach cleanup before pdfView exists, which is why
					// cleanResourcesAndObjs checks it for null.
					cleanResourcesAndObjs();
					finish();
					break;
				case 3:// parse Error
					Toast.makeText(PdfView.this,
							R.string.pdf_error_format,
							Toast.LENGTH_LONG).show();
					cleanResourcesAndObjs();
					finish();
					break;
				case 4:
					Toast.makeText(PdfView.this,
							R.string.pdf_error_memory,
							Toast.LENGTH_LONG).show();
					cleanResourcesAndObjs();
					finish();
					break;
				default:
					break;
				}
				// Runs for every result code, so the progress dialog is closed on both success and
				// failure.
				try {
					pd.dismiss();
				} catch (Exception e) {
					Log.e("", "" + e);
				}

			}
			
			private LinearLayout loadMenu() {
				ViewGroup.LayoutParams buttonLayoutParams;
				ImageButton button;
				// Seven buttons share the screen width, and the bar height is 70% of one button's
				// width; on a 480-pixel-wide screen each button is 68 pixels and the bar is 47.
				int buttonWidth = Parameters.screenWidth/7;
				// Stored in Parameters so that other code can take the menu bar's height into
				// account.
				Parameters.menuHeight = (int)((float)buttonWidth*0.7);
				LinearLayout menuLayout = new LinearLayout(PdfView.this);
				ViewGroup.LayoutParams menuLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, Parameters.menuHeight);
				menuLayout.setLayoutParams(menuLayoutParams);
				
				buttonLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				buttonLayoutParams.width = buttonWidth;
				buttonLayoutParams.height = Parameters.menuHeight;
				ImageButton dButton = new ImageButton(PdfView.this);
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_page_up);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onPageUp();
					}
				});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_page_down);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onPageDown();
					}
				});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_zoom_out);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							onZoomOut();
						}
					});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_zoom_in);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							onZoomIn();
						}
					});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_go_to_page);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showDialog(DIALOG_PAGENUM);
							// Each of these last buttons resets the scroll offset to the top-left
							// corner after its action.
							fsv.scrollTo(0, 0);
						}
					});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_fit_screen);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							fitScreen();
							fsv.scrollTo(0, 0);
						}
					});
				menuLayout.addView(button);
				
				button = new ImageButton(PdfView.this);
				button.setImageResource(R.drawable.public_btn_return);
				button.setLayoutParams(buttonLayoutParams);
				button.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							config_exit();
							fsv.scrollTo(0, 0);
						}
					});
				menuLayout.addView(button);
				return menuLayout;
			}
		};
		// Parsing runs off the main thread; the result goes back through mHandler so that all view
		// work happens on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int openResult = 0;
				try {
					RandomAccessFile randomAccessFile = new RandomAccessFile(new File(
							pdfFilename), "r");
					root = getPDFRoot(randomAccessFile);
					openResult = 1;
				} catch (DecryptException e) {
					Log.e("", "", e);
					openResult = 2;
				} catch (Exception e) {
					Log.e("", "", e);
					openResult = 3;
				}  catch (OutOfMemoryError e) {
					e.printStackTrace();
					openResult = 4;
				}
				// On any failure the file's record is passed to ConfigUtil.deleteRecord, and any
				// error from that call is ignored.
				if(openResult != 1){
					try {
						ConfigUtil.deleteRecord(new File(pdfFilename));
					} catch (Exception e) {
					}
				}
				Message msg = new Message();
				msg.what = openResult;
				mHandler.sendMessage(msg);
			}
		}).start();

	}

	// 创建对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PAGENUM:
			LayoutInflater factory = LayoutInflater.from(this);
			final View pagenumView = factory.inflate(
					R.layout.pdf_dialog_pagenumber, null);
			final EditText edPagenum = (EditText) pagenumView
					.findViewById(R.id.pagenum_edit);
			// Activity keeps the dialog after its first creation for this id, so the prefilled
			// number is the page that was current when the dialog was first built.
			edPagenum.setText(Integer.toString(Parameters.currentPageNumber));
            edPagenum.setInputType(InputType.TYPE_CLASS_NUMBER);
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.pdf_go_to_page)
					.setView(pagenumView)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String strPagenum = edPagenum.getText().toString();
									// Empty or non-numeric input leaves pageNum at the current
									// page, so the move just re-renders that page.
									int pageNum = Parameters.currentPageNumber;
									try {
										pageNum = Integer.parseInt(strPagenum);
									} catch (NumberFormatException e) {
									}
									moveTo(pageNum);
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is always consumed and only opens the exit confirmation; the activity closes only
		// if the user confirms.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			config_exit();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void config_exit() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.pdf_config_exit)
				.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.ok,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Saving captures the page number before cleanup, because
								// Parameters.clean resets the shared state that holds it.
								saveProperties();
								cleanResourcesAndObjs();
								PdfView.this.finish();
								dialog.dismiss();
							}

						}).show();

	}

	private void fitScreen() {
		adjustZoomFactorToFitScreenWidth();
		pdfView.showCurrentPage();
	}

	private void onZoomOut() {
		flingable = false;
		// Factors of 0.75 and 1.25 scale the current zoom, and the view scrolls back to its origin
		// only when zoom reports a change.
		if (pdfView.zoom(0.75f))
			fsv.scrollTo(0, 0);
	}

	private void onZoomIn() {
		flingable = false;
		if (pdfView.zoom(1.25f))
			fsv.scrollTo(0, 0);
	}

	private void onPageDown() {
		// At a boundary page this shows a notice instead of calling moveTo, so movePageTo never
		// gets a page past either end from these buttons.
		if (Parameters.currentPageNumber == Parameters.pageCount)
			Toast.makeText(PdfView.this, R.string.pdf_already_last_page,
					Toast.LENGTH_SHORT).show();
		else
			moveTo(Parameters.currentPageNumber + 1);
	}

	private void onPageUp() {
		if (Parameters.currentPageNumber == 1)
			Toast.makeText(PdfView.this, R.string.pdf_already_first_page,
					Toast.LENGTH_SHORT).show();
		else
			moveTo(Parameters.currentPageNumber - 1);
	}
	
	private void moveTo(int pageNum){
		// Swipes are ignored while the page changes; flingable is set back to true at the end
		// whatever the result code.
		flingable = false;
		switch (pdfView.movePageTo(pageNum)) {
		case 1:// success
			if (pdfView.showCurrentPage()) {
				fsv.scrollTo(0, 0);
				Toast.makeText(
						PdfView.this,
						Parameters.currentPageNumber + "/"
								+ Parameters.pageCount, Toast.LENGTH_SHORT)
						.show();
			} else
				Toast.makeText(PdfView.this,
						R.string.pdf_error_page, Toast.LENGTH_SHORT)
						.show();
			break;
		case 2:
			Toast.makeText(PdfView.this, R.string.pdf_error_page,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:// OOM
			Toast.makeText(PdfView.this, R.string.pdf_error_memory,
					Toast.LENGTH_SHORT).show();
			break;
		case 4:// out of range
			Toast.makeText(PdfView.this, R.string.pdf_out_range,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		flingable = true;
	}

	/**
	 * Uses the smaller of the width and height ratios, so the whole page fits on screen. For a
	 * 612x792 crop box on a 480x800 screen this gives min(0.784, 1.010) = 0.784. Rotated by 90
	 * degrees the box becomes 792x612, giving min(0.606, 1.307) = 0.606.
	 */
	private void adjustZoomFactorToFitScreenWidth() {
		PDFPage currentPage = Parameters.currentPage;
		if (null == currentPage)
			return;
		final int screenWidth = Parameters.screenWidth;
		final int screenHeight = Parameters.screenHeight;
		float zoomFactorWidth;
		float zoomFactorHeight;

		// Re-enables swipes that the zoom buttons turned off.
		flingable = true;
		RectF cropBox = currentPage.getCropBox();
		RectF viewRect = new RectF();
		if (oddRotate(currentPage)) {
			viewRect.right = rectHeight(cropBox);
			viewRect.bottom = rectWidth(cropBox);
		} else {
			viewRect.bottom = rectHeight(cropBox);
			viewRect.right = rectWidth(cropBox);
		}
		zoomFactorWidth = (float) screenWidth / viewRect.width();
		zoomFactorHeight = (float) screenHeight / viewRect.height();
		// The view's own factor is reset to 1.0 before the new overall factor goes into
		// Parameters.zoomFactor, and fitScreen then redraws the page.
		pdfView.setZoomingFactor(1.0f, 0, 0);
		Parameters.zoomFactor = zoomFactorWidth<zoomFactorHeight?zoomFactorWidth:zoomFactorHeight;
	}

	private float rectWidth(RectF rect) {
		// Absolute values keep the size positive when a crop box has its edges in reverse order.
		return Math.abs(rect.width());
	}

	private float rectHeight(RectF rect) {
		return Math.abs(rect.height());
	}

	/**
	 * Check whether the page need to rotate.
	 */
	private boolean oddRotate(PDFPage page) {
		int rotate = page.getRotate();
		// 90 and 270 give quotients 1 and 3 and count as rotated; 0 and 180 do not. A negative
		// value such as -90 gives -1 and counts as unrotated.
		return rotate / 90 % 2 == 1;
	}

	private PDFRoot getPDFRoot(RandomAccessFile randomAccessFile)
			throws Exception {
		PDFFile pdfFile = PDFFile.readFile(randomAccessFile);
		return pdfFile.getRoot();
	}

	private int getOpenPageNumber() {
		int openPageNumber;
		try {
			// A missing entry or a value that is not a number both yield page 1.
			if (prop.containsKey(pdfFilename)) {
				String openPageNumberStr = prop.getProperty(pdfFilename);
				openPageNumber = Integer.valueOf(openPageNumberStr);
			} else
				openPageNumber = 1;
		} catch (Exception e) {
			openPageNumber = 1;
		}
		return openPageNumber;
	}

	private void saveProperties() {
		// Read on the UI thread before the worker starts, so the saved value is the page at exit
		// time.
		final int currentPageNumber = Parameters.currentPageNumber;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A file back on page 1 whose entry records another page has its entry removed.
				// Otherwise the current page is written, including "1" when the stored value was
				// already 1 or absent.
				if(currentPageNumber == 1 && getOpenPageNumber() != 1)
					prop.remove(pdfFilename);
				else
					prop.put(pdfFilename, "" + currentPageNumber);
				try {
					FileOutputStream out = openFileOutput(propFilename,
							MODE_PRIVATE);
					// The whole property set is rewritten to the private file; write errors are
					// only logged.
					prop.save(out, "");
					out.close();
				} catch (Exception e) {
					Log.e("", "", e);
				}
			}
		}).start();
	}

	/**
	 * Releases the parser's static resource and object caches, the open file reference and the
	 * shared Parameters, then the page view's cache if the view was built.
	 */
	private void cleanResourcesAndObjs() {
		/** 释放全局资源 */
		PDFResources.cleanResources();
		/** 释放全局对象 */
		ObjectPool.cleanObjs();
		/** 释放PDF文件引用 */
		PDFFile.clean();
		/** 释放变量资源 */
		Parameters.clean();
		/** 释放缓存资源 */
		if (pdfView != null)
			pdfView.cleanPageCahe();
	}

	private Properties loadProperties() {
		Properties prop = null;
		FileInputStream propFileInputStream = null;
		try {
			propFileInputStream = openFileInput(propFilename);
		} catch (Exception e) {
		}
		// A missing properties file, as on first run, yields empty properties, so every document
		// opens at page 1.
		if (propFileInputStream == null) {
			prop = new Properties();
		} else {
			prop = new Properties();
			try {
				// If loading fails partway, whatever entries were read before the error are kept.
				prop.load(propFileInputStream);
			} catch (Exception e) {
				Log.e("", "", e);
			}
			closeQuietly(propFileInputStream);
		}
		return prop;
	}

	/**
	 * Null is ignored and close errors are swallowed, so this is used in finally blocks and on
	 * streams that may never have been opened.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A swipe must travel more than 150 pixels horizontally and faster than 200 pixels per
		// second. Moving right to left turns to the next page and left to right to the previous
		// one.
		if(flingable){
			if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 200)
				onPageDown();//向左滑动
			else if(e2.getX() - e1.getX() > 150 && Math.abs(velocityX) > 200)
				onPageUp();
		}
		// The fling is reported as handled even when flingable is false or the thresholds are not
		// met.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With two or more pointers the event goes to the scroll view, for scrolling and
		// multi-touch; a single pointer goes to the gesture detector for swipe page turns.
		return MultiTouchHelper.getPointerCount(event) > 1 ?
				fsv.onTouchEvent(event) : detector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tracker may already be null if it failed to start in onCreate.
		if(tracker != null)
			tracker.stop();
		tracker = null;
	}

}
