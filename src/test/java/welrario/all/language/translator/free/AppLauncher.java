package welrario.all.language.translator.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import translation.TranslationServer;

/**
 * Starts the app as a device would, with Robolectric as the host: the translation stand-in up and
 * the app's two service addresses pointed at it, then MainActivity from the launcher intent. Prints
 * what the main screen shows; given -Dtext=..., types it, presses Translate and prints the output.
 * Run: mvn -q test -Dtest=AppLauncher [-Dtext="Hello world"]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		HttpServer server = TranslationServer.start(0);
		try {
			pointAt(server.getAddress().getPort(), server.getAddress().getPort());
			MainActivity activity = start();
			print(activity);
			String text = System.getProperty("text");
			if (text != null) {
				translate(activity, text);
				print(activity);
			}
		} finally {
			server.stop(0);
		}
	}

	/** Points the first service and the fallback at these ports on 127.0.0.1. */
	static void pointAt(int translatePort, int myMemoryPort) {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("translateUrl", "http://127.0.0.1:" + translatePort)
				.putString("myMemoryUrl", "http://127.0.0.1:" + myMemoryPort).commit();
	}

	/** Creates MainActivity from the launcher intent and lets its main thread settle. */
	static MainActivity start() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Types the text, presses Translate and waits up to 15 s for a translation. */
	private static void translate(MainActivity activity, String text) throws InterruptedException {
		((TextView) activity.findViewById(R.id.etInput)).setText(text);
		activity.findViewById(R.id.btnSearch).performClick();
		TextView output = activity.findViewById(R.id.tvOutput);
		long deadline = System.currentTimeMillis() + 15000;
		// language_not gives way to the fallback's answer when that comes.
		while (System.currentTimeMillis() < deadline && (output.length() == 0
				|| output.getText().toString().equals(activity.getString(R.string.language_not)))) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(MainActivity activity) {
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		System.out.println("From: " + ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem()
				+ " (" + Globals.leftLanguage + ")");
		System.out.println("To: " + ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem()
				+ " (" + Globals.rightLanguage + ")");
		System.out.println("Input: " + ((TextView) activity.findViewById(R.id.etInput)).getText());
		System.out.println("Output: " + ((TextView) activity.findViewById(R.id.tvOutput)).getText());
	}
}
