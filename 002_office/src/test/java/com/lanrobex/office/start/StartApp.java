package com.lanrobex.office.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the app on this machine as a user does, from its launcher
 * activity (OfficeSplash),
 * optionally opens the file -Dopen names the way the explorer opens it (action com.lanrobex.edit
 * and the file's MIME type), then prints the activity shown and its texts and saves its window
 * as target/start.png. Run it with
 * mvn -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dopen=/path/to/file]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// the device's storage is there, as on a phone
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the home screen starts the app's launcher activity (OfficeSplash)
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity shown = Robolectric.buildActivity(resolve(main), main).setup().get();
		shown = follow(shown, 1600);
		String open = System.getProperty("open");
		if (open != null && open.length() > 0) {
			FileHelper.openFile(shown, FileItem.fromFile(new File(open).getAbsoluteFile()), null);
			shown = follow(shown, 3000);
		}
		System.out.println("Activity shown: " + shown.getClass().getName());
		View decor = shown.getWindow().getDecorView();
		printTexts(decor);
		File png = new File("target/start.png").getAbsoluteFile();
		saveWindow(decor, png);
		System.out.println("Window saved: " + png);
	}

	/** Lets the main looper run, then starts each activity the shown one starts, as the system would. */
	private static Activity follow(Activity activity, long millis) throws InterruptedException {
		idle(millis);
		for (int hops = 0; hops < 8; hops++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next == null) {
				break;
			}
			Class<? extends Activity> type = resolve(next);
			if (type == null) {
				break;
			}
			activity = Robolectric.buildActivity(type, next).setup().get();
			idle(millis);
		}
		return activity;
	}

	/** Runs the main looper for the time given, letting real time pass too for the loaders' threads. */
	private static void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(25);
		}
	}

	/** The class of the app's activity the intent starts, or null when the build lacks it. */
	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> resolve(Intent intent) {
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("No activity of the app handles " + intent);
				return null;
			}
			name = info.activityInfo.name;
		}
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			System.out.println(name + " handles " + intent + " but is not in this build");
			return null;
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println("  text: " + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private static void saveWindow(View decor, File png) throws Exception {
		int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
		int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
