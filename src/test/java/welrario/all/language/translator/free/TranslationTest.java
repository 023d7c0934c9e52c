package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

/** Translations through the stand-in of the two services (stubs/services). */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final PausedExecutorService executor = new PausedExecutorService();
	private HttpServer server;
	private int port;

	@Before
	public void startServer() throws IOException {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		server = translation.TranslationServer.start(0);
		port = server.getAddress().getPort();
		AppLauncher.pointAt(port, port);
	}

	@After
	public void stopServer() {
		server.stop(0);
		executor.shutdown();
	}

	/** Runs the background work and the main thread until both are done. */
	private void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	private String translate(MainActivity activity, String text) {
		((TextView) activity.findViewById(R.id.etInput)).setText(text);
		activity.findViewById(R.id.btnSearch).performClick();
		settle();
		return ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString();
	}

	private List<Map<String, String>> history() {
		return new TranslationDb(app).rows("0");
	}

	private static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void translatesTypedTextInTheChosenLanguagesAndListsItInHistory() {
		MainActivity activity = AppLauncher.start();
		assertEquals("Hola grande mundo", translate(activity, "Hello big world "));
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(169);
		settle();
		assertEquals("fr", Globals.rightLanguage);
		assertEquals("Bonjour monde", translate(activity, "Hello world"));

		((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_hist, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
		ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(HistoryActivity.class, intent).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("{output=Bonjour monde, input=Hello world}", list.getAdapter().getItem(0).toString());
		assertEquals("{output=Hola grande mundo, input=Hello big world}", list.getAdapter().getItem(1).toString());
	}

	@Test
	public void dictionaryTermsFollowTheSentences() {
		MainActivity activity = AppLauncher.start();
		assertEquals("hola\n\nhola", translate(activity, "hello"));
		assertEquals("Luz\n\nluz\nligero\nclaro\n", translate(activity, "Light"));
		assertEquals("Luz\n\nluz\nligero\nclaro", history().get(0).get("output"));
	}

	@Test
	public void emptyTooLongOrOfflineInputSendsNothing() {
		MainActivity activity = AppLauncher.start();
		assertEquals("", translate(activity, ""));
		assertEquals(app.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
		String limit = new String(new char[499]).replace('\0', 'a');
		assertEquals("", translate(activity, limit));
		assertEquals(app.getString(R.string.text_limkt_over), ShadowToast.getTextOfLatestToast());
		assertEquals(limit.substring(1), translate(activity, limit.substring(1)));

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(limit.substring(1), translate(activity, "hello"));
		assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
		assertEquals(1, history().size());
	}

	@Test
	public void fallbackAnswersWhenTheFirstServiceFails() throws IOException {
		AppLauncher.pointAt(closedPort(), port);
		MainActivity activity = AppLauncher.start();
		assertEquals("hola mundo", translate(activity, "hello world"));
		assertEquals("hola mundo", history().get(0).get("output"));

		AppLauncher.pointAt(closedPort(), closedPort());
		assertEquals(app.getString(R.string.language_not), translate(activity, "good morning"));
		assertEquals(1, history().size());
	}

	@Test
	public void pasteTranslatesTheClipboardText() {
		MainActivity activity = AppLauncher.start();
		activity.findViewById(R.id.btnPaste).performClick();
		assertEquals(app.getString(R.string.please_copy_text), ShadowToast.getTextOfLatestToast());

		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", "good morning"));
		activity.findViewById(R.id.btnPaste).performClick();
		settle();
		assertEquals("good morning", ((TextView) activity.findViewById(R.id.etInput)).getText().toString());
		assertEquals("bueno mañana", ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString());
		assertTrue(history().get(0).containsValue("bueno mañana"));
	}
}
