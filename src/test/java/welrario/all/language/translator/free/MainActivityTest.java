package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TextView text(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static void select(MainActivity activity, int left, int right) {
		((Spinner) activity.findViewById(R.id.spinner)).setSelection(left);
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(right);
		idle();
	}

	private static Intent pickFromDrawer(MainActivity activity, int itemId) {
		((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private String toast(int id) {
		return app.getString(id);
	}

	@Test
	public void opensTheMainScreenWithTheDefaultLanguages() {
		MainActivity activity = AppLauncher.start();
		assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
		assertEquals("English (New Zealand)", ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
		assertEquals("Spanish (Panama)", ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("en_NZ", Globals.leftLanguage);
		assertEquals("es_PA", Globals.rightLanguage);
	}

	@Test
	public void chosenLanguagesAreSavedAndRestoredOnTheNextStart() {
		select(AppLauncher.start(), 96, 129);
		assertEquals("en", Globals.leftLanguage);
		assertEquals("es", Globals.rightLanguage);
		assertEquals("en", prefs.getString("Left", null));
		assertEquals("es", prefs.getString("Right", null));
		MainActivity again = AppLauncher.start();
		assertEquals(96, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
		assertEquals(129, ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItemPosition());
	}

	@Test
	public void swapRotatesClearsAndSwapsTheLanguages() {
		MainActivity activity = AppLauncher.start();
		text(activity, R.id.etInput).setText("hello");
		text(activity, R.id.tvOutput).setText("hola");
		activity.findViewById(R.id.btnSwap).performClick();
		assertTrue(activity.findViewById(R.id.btnSwap).getAnimation() instanceof RotateAnimation);
		idle();
		assertEquals("", text(activity, R.id.etInput).getText().toString());
		assertEquals("", text(activity, R.id.tvOutput).getText().toString());
		assertEquals(144, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
		assertEquals(117, ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals("es_PA", Globals.leftLanguage);
		assertEquals("en_NZ", Globals.rightLanguage);
		assertEquals(144, prefs.getInt("Leftposition", -1));
		assertEquals(117, prefs.getInt("Rightposition", -1));
	}

	@Test
	public void clearEmptiesBothFields() {
		MainActivity activity = AppLauncher.start();
		text(activity, R.id.etInput).setText("hello");
		text(activity, R.id.tvOutput).setText("hola");
		activity.findViewById(R.id.btnRemove).performClick();
		assertEquals("", text(activity, R.id.etInput).getText().toString());
		assertEquals("", text(activity, R.id.tvOutput).getText().toString());
	}

	@Test
	public void copyAndShareHandOnTheTranslation() {
		MainActivity activity = AppLauncher.start();
		text(activity, R.id.tvOutput).setText("hola");
		activity.findViewById(R.id.btnCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(toast(R.string.text_copied), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("hola", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void favoritesAreSavedOnlyWithAnOutputAndListed() {
		MainActivity activity = AppLauncher.start();
		text(activity, R.id.etInput).setText(" hello ");
		activity.findViewById(R.id.btnAddToFavorites).performClick();
		assertNull(ShadowToast.getLatestToast());
		text(activity, R.id.tvOutput).setText("hola");
		activity.findViewById(R.id.btnAddToFavorites).performClick();
		assertEquals(toast(R.string.add_favorite_succ), ShadowToast.getTextOfLatestToast());

		Intent intent = pickFromDrawer(activity, R.id.nav_fav);
		assertEquals(Favoritectivity.class.getName(), intent.getComponent().getClassName());
		ListView list = (ListView) ((android.view.ViewGroup) Robolectric.buildActivity(Favoritectivity.class, intent)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("{output=hola, input=hello}", list.getAdapter().getItem(0).toString());
		assertEquals(0, new TranslationDb(app).rows("0").size());
	}

	@Test
	public void speaksTheInputAndTheOutputInTheirLanguages() {
		MainActivity activity = AppLauncher.start();
		select(activity, 117, 131);
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		text(activity, R.id.etInput).setText("hello");
		text(activity, R.id.tvOutput).setText("hola");
		activity.findViewById(R.id.btnToSpeach1).performClick();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("hello", shadowOf(tts).getLastSpokenText());

		activity.findViewById(R.id.btnToSpeach2).performClick();
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertNull(shadowOf(tts).getLastSpokenText());
		assertEquals(toast(R.string.language_not_supported), ShadowToast.getTextOfLatestToast());
		ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("hola", shadowOf(tts).getLastSpokenText());
		assertEquals(new Locale("es", "AR"), shadowOf(tts).getCurrentLanguage());
	}

	@Test
	public void voiceInputFillsTheInputWithTheFirstResult() {
		MainActivity activity = AppLauncher.start();
		text(activity, R.id.etInput).setText("old");
		activity.findViewById(R.id.btnMicrohpone).performClick();
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals("en-NZ", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertEquals("", text(activity, R.id.etInput).getText().toString());
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("good morning", "good mourning")));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals("good morning", text(activity, R.id.etInput).getText().toString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnMicrohpone).performClick();
		assertEquals(toast(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsHoldBothKeysAndApplyOnTheNextStart() {
		Intent intent = pickFromDrawer(AppLauncher.start(), R.id.nav_settings);
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		assertEquals("20", prefs.getString(app.getString(R.string.sp_key_fontsize), null));
		((ListPreference) settings.findPreference(app.getString(R.string.sp_key_fontsize))).setValue("28");
		((ListPreference) settings.findPreference(app.getString(R.string.sp_key_selectlanguage))).setValue("Français (fr)");
		MainActivity activity = AppLauncher.start();
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, app.getResources().getDisplayMetrics()),
				text(activity, R.id.etInput).getTextSize(), 0.01f);
		assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void malformedSettingsKeepThePreviousValues() {
		Globals.fontSize = 20;
		prefs.edit().putString(app.getString(R.string.sp_key_fontsize), "big")
				.putString(app.getString(R.string.sp_key_selectlanguage), "Français (fr").commit();
		Locale before = app.getResources().getConfiguration().locale;
		AppLauncher.start();
		assertEquals(20, Globals.fontSize);
		assertEquals(before, app.getResources().getConfiguration().locale);
	}

	@Test
	public void storeAndShareAppItemsSendTheirIntents() {
		MainActivity activity = AppLauncher.start();
		assertEquals("market://search?q=pub:" + Globals.publisherId,
				pickFromDrawer(activity, R.id.nav_more_trans).getDataString());
		assertEquals("market://details?id=welrario.all.language.translator.free",
				pickFromDrawer(activity, R.id.nav_rate_app).getDataString());
		Intent send = pickFromDrawer(activity, R.id.nav_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=welrario.all.language.translator.free"));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		pickFromDrawer(activity, R.id.nav_rate_app);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesTheDrawerThenLeaves() {
		MainActivity activity = AppLauncher.start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		idle();
		activity.onBackPressed();
		for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.START); i++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
		}
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsCountEveryActionAndFollowThePolicy() {
		MainActivity activity = AppLauncher.start();
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.adViewLearn).getVisibility());
		assertEquals(1, prefs.getInt("adStarts", 0));
		Globals.adCounter = 3;
		int[] counts = new int[4];
		for (int i = 0; i < counts.length; i++) {
			activity.findViewById(R.id.btnRemove).performClick();
			counts[i] = Globals.adCounter;
		}
		assertEquals("[4, 5, 2, 3]", Arrays.toString(counts));

		AdController.AdPolicy policy = new AdController.AdPolicy(3, 5);
		StringBuilder due = new StringBuilder();
		for (int start = 1; start <= 13; start++) {
			due.append(policy.isDue(start) ? start + " " : "");
		}
		assertEquals("3 8 13 ", due.toString());
	}
}
