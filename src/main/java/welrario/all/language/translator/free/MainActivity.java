/*
 * Runs the translator's main screen: two spinners pick source and target language codes, the input
 * text goes to a web translation service on a background task, and the result is shown, saved to
 * history, and can be spoken, copied, shared or saved as a favorite. Spinner choices are written
 * to shared preferences and to Globals.leftLanguage and Globals.rightLanguage, which the
 * translation tasks, speech recognition and text-to-speech read at the moment they run.
 * GoogleTranslateTask is tried first, and when its request or parsing throws it starts
 * MyMemoryTask on the UI thread as a fallback. Most button handlers end with countAndShowAd, which
 * steps a shared counter that first loads and then shows an interstitial ad. The saved UI locale
 * is applied at the start of onCreate and applied again in onConfigurationChanged.
 */
package welrario.all.language.translator.free;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the search button, the input's text changes and its editor
 * actions. Only onClick does any work; the TextWatcher and editor-action methods are empty.
 */
public class MainActivity extends AppCompatActivity implements OnClickListener ,TextWatcher,OnEditorActionListener,NavigationView.OnNavigationItemSelectedListener{
	private final int REQUEST_SPEECH = 100;
	/**
	 * Display names for both spinners. A spinner position indexes this array and LANGUAGE_CODES at
	 * the same time, so the two arrays must keep the same order and length.
	 */
	private static final String[] LANGUAGE_NAMES = new String[] {"Afrikaans",
		"Afrikaans (Namibia)", "Afrikaans (South Africa)", "Aghem",
		"Aghem (Cameroon)", "Akan", "Akan (Ghana)", "Amharic",
		"Amharic (Ethiopia)", "Arabic", "Arabic (World)",
			"Arabic (United Arab Emirates)", "Arabic (Bahrain)",
		"Arabic (Algeria)", "Arabic (Egypt)", "Arabic (Iraq)",
		"Arabic (Jordan)", "Arabic (Kuwait)", "Arabic (Lebanon)",
		"Arabic (Libya)", "Arabic (Morocco)", "Arabic (Oman)",
			"Arabic (Qatar)", "Arabic (Saudi Arabia)", "Arabic (Sudan)",
		"Arabic (Syria)", "Arabic (Tunisia)", "Arabic (Yemen)", "Assamese",
			"Assamese (India)", "Asu", "Asu (Tanzania)", "Azerbaijani",
			"Azerbaijani (Cyrillic)", "Azerbaijani (Cyrillic, Azerbaijan)",
			"Azerbaijani (Latin)", "Azerbaijani (Latin, Azerbaijan)", "Basaa",
			"Basaa (Cameroon)", "Belarusian", "Belarusian (Belarus)", "Bemba",
			"Bemba (Zambia)", "Bena", "Bena (Tanzania)", "Bulgarian",
			"Bulgarian (Bulgaria)", "Bambara", "Bambara (Mali)", "Bengali",
			"Bengali (Bangladesh)", "Bengali (India)", "Tibetan",
			"Tibetan (China)", "Tibetan (India)", "Breton", "Breton (France)",
			"Bodo", "Bodo (India)", "Bosnian", "Bosnian (Bosnia and Herzegovina)",
			"Catalan", "Catalan (Spain)", "Chiga", "Chiga (Uganda)", "Cherokee",
			"Cherokee (United States)", "Czech", "Czech (Czech Republic)", "Welsh",
			"Welsh (United Kingdom)", "Danish", "Danish (Denmark)", "Taita",
			"Taita (Kenya)", "German", "German (Austria)", "German (Belgium)",
			"German (Switzerland)", "German (Germany)", "German (Liechtenstein)",
			"German (Luxembourg)", "Zarma", "Zarma (Niger)", "Duala",
			"Duala (Cameroon)", "Jola-Fonyi", "Jola-Fonyi (Senegal)", "Embu",
			"Embu (Kenya)", "Ewe", "Ewe (Ghana)", "Ewe (Togo)", "Greek",
			"Greek (Cyprus)", "Greek (Greece)", "English", "English (American Samoa)",
			"English (Australia)", "English (Barbados)", "English (Belgium)",
			"English (Bermuda)", "English (Botswana)", "English (Belize)",
			"English (Canada)", "English (United Kingdom)", "English (Guam)",
			"English (Guyana)", "English (Hong Kong SAR China)", "English (Ireland)",
			"English (India)", "English (Jamaica)", "English (Marshall Islands)",
			"English (Northern Mariana Islands)", "English (Malta)",
			"English (Mauritius)", "English (Namibia)", "English (New Zealand)",
			"English (Philippines)", "English (Pakistan)", "English (Singapore)",
			"English (Trinidad and Tobago)", "English (U.S. Minor Outlying Islands)",
			"English (United States)", "English (United States, Computer)",
			"English (U.S. Virgin Islands)", "English (South Africa)", "English (Zimbabwe)",
			"Esperanto", "Spanish", "Spanish (Latin America)", "Spanish (Argentina)",
			"Spanish (Bolivia)", "Spanish (Chile)", "Spanish (Colombia)",
			"Spanish (Costa Rica)", "Spanish (Dominican Republic)", "Spanish (Ecuador)",
			"Spanish (Spain)", "Spanish (Equatorial Guinea)", "Spanish (Guatemala)",
			"Spanish (Honduras)", "Spanish (Mexico)", "Spanish (Nicaragua)",
			"Spanish (Panama)", "Spanish (Peru)", "Spanish (Puerto Rico)",
			"Spanish (Paraguay)", "Spanish (El Salvador)", "Spanish (United States)",
			"Spanish (Uruguay)", "Spanish (Venezuela)", "Estonian", "Estonian (Estonia)",
			"Basque", "Basque (Spain)", "Ewondo", "Ewondo (Cameroon)", "Persian",
			"Persian (Afghanistan)", "Persian (Iran)", "Fulah", "Fulah (Senegal)",
			"Finnish", "Finnish (Finland)", "Filipino", "Filipino (Philippines)",
			"Faroese", "Faroese (Faroe Islands)", "French", "French (Belgium)",
			"French (Burkina Faso)", "French (Burundi)", "French (Benin)",
			"French (Saint Barthelemy)", "French (Canada)", "French (Congo - Kinshasa)",
			"French (Central African Republic)", "French (Congo - Brazzaville)",
			"French (Switzerland)", "French (Cote d'Ivoire)", "French (Cameroon)",
			"French (Djibouti)", "French (France)", "French (Gabon)",
			"French (French Guiana)", "French (Guinea)", "French (Guadeloupe)",
			"French (Equatorial Guinea)", "French (Comoros)", "French (Luxembourg)",
			"French (Monaco)", "French (Saint Martin)", "French (Madagascar)",
			"French (Mali)", "French (Martinique)", "French (Niger)", "French (Reunion)",
			"French (Rwanda)", "French (Senegal)", "French (Chad)", "French (Togo)",
			"French (Mayotte)", "Irish", "Irish (Ireland)", "Galician", "Galician (Spain)",
			"Swiss German", "Swiss German (Switzerland)", "Gujarati", "Gujarati (India)",
			"Gusii", "Gusii (Kenya)", "Manx", "Manx (United Kingdom)", "Hausa",
			"Hausa (Latin)", "Hausa (Latin, Ghana)", "Hausa (Latin, Niger)",
			"Hausa (Latin, Nigeria)", "Hawaiian", "Hawaiian (United States)", "Hebrew",
			"Hebrew (Israel)", "Hindi", "Hindi (India)", "Croatian", "Croatian (Croatia)",
			"Hungarian", "Hungarian (Hungary)", "Armenian", "Armenian (Armenia)",
			"Indonesian", "Indonesian (Indonesia)", "Igbo", "Igbo (Nigeria)", "Sichuan Yi",
			"Sichuan Yi (China)", "Icelandic", "Icelandic (Iceland)", "Italian",
			"Italian (Switzerland)", "Italian (Italy)", "Japanese", "Japanese (Japan)",
			"Machame", "Machame (Tanzania)", "Georgian", "Georgian (Georgia)", "Kabyle",
			"Kabyle (Algeria)", "Kamba", "Kamba (Kenya)", "Makonde", "Makonde (Tanzania)",
			"abuverdianu", "Kabuverdianu (Cape Verde)", "Koyra Chiini",
			"Koyra Chiini (Mali)", "Kikuyu", "Kikuyu (Kenya)", "Kazakh",
			"Kazakh (Cyrillic)", "Kazakh (Cyrillic, Kazakhstan)", "Kalaallisut",
			"Kalaallisut (Greenland)", "Kalenjin", "Kalenjin (Kenya)", "Khmer",
			"Khmer (Cambodia)", "Kannada", "Kannada (India)", "Korean",
			"Korean (South Korea)", "Konkani", "Konkani (India)", "Shambala",
			"Shambala (Tanzania)", "Bafia", "Bafia (Cameroon)", "Cornish",
			"Cornish (United Kingdom)", "Langi", "Langi (Tanzania)", "Ganda",
			"Ganda (Uganda)", "Lingala", "Lingala (Congo - Kinshasa)",
			"Lingala (Congo - Brazzaville)", "Lithuanian", "Lithuanian (Lithuania)",
			"Luba-Katanga", "Luba-Katanga (Congo - Kinshasa)", "Luo", "Luo (Kenya)",
			"Luyia", "Luyia (Kenya)", "Latvian", "Latvian (Latvia)", "Masai",
			"Masai (Kenya)", "Masai (Tanzania)", "Meru", "Meru (Kenya)", "Morisyen",
			"Morisyen (Mauritius)", "Malagasy", "Malagasy (Madagascar)", "Makhuwa-Meetto",
			"Makhuwa-Meetto (Mozambique)", "Macedonian", "Macedonian (Macedonia)",
			"Malayalam", "Malayalam (India)", "Marathi", "Marathi (India)", "Malay",
			"Malay (Brunei)", "Malay (Malaysia)", "Maltese", "Maltese (Malta)", "Mundang",
			"Mundang (Cameroon)", "Burmese", "Burmese (Myanmar [Burma])", "Nama",
			"Nama (Namibia)", "Norwegian Bokmal", "Norwegian Bokmal (Norway)",
			"North Ndebele", "North Ndebele (Zimbabwe)", "Nepali", "Nepali (India)",
			"Nepali (Nepal)", "Dutch", "Dutch (Aruba)", "Dutch (Belgium)",
			"Dutch (Curacao)", "Dutch (Netherlands)", "Dutch (Sint Maarten)", "Kwasio",
			"Kwasio (Cameroon)", "Norwegian Nynorsk", "Norwegian Nynorsk (Norway)",
			"Nuer", "Nuer (Sudan)", "Nyankole", "Nyankole (Uganda)", "Oromo",
			"Oromo (Ethiopia)", "Oromo (Kenya)", "Oriya", "Oriya (India)", "Punjabi",
			"Punjabi (Arabic)", "Punjabi (Arabic, Pakistan)", "Punjabi (Gurmukhi)",
			"Punjabi (Gurmukhi, India)", "Polish", "Polish (Poland)", "Pashto",
			"Pashto (Afghanistan)", "Portuguese", "Portuguese (Angola)", "Portuguese (Brazil)",
			"Portuguese (Guinea-Bissau)", "Portuguese (Mozambique)", "Portuguese (Portugal)",
			"Portuguese (Sao Tome and Principe)", "Romansh", "Romansh (Switzerland)",
			"Rundi", "Rundi (Burundi)", "Romanian", "Romanian (Moldova)", "Romanian (Romania)",
			"Rombo", "Rombo (Tanzania)", "Russian", "Russian (Moldova)", "Russian (Russia)",
			"Russian (Ukraine)", "Kinyarwanda", "Kinyarwanda (Rwanda)", "Rwa",
			"Rwa (Tanzania)", "Samburu", "Samburu (Kenya)", "Sangu", "Sangu (Tanzania)",
			"Sena", "Sena (Mozambique)", "Koyraboro Senni", "Koyraboro Senni (Mali)",
			"Sango", "Sango (Central African Republic)", "Tachelhit", "Tachelhit (Latin)",
			"Tachelhit (Latin, Morocco)", "Tachelhit (Tifinagh)","Tachelhit (Tifinagh, Morocco)",
			"Sinhala","Sinhala (Sri Lanka)","Slovak","Slovak (Slovakia)","Slovenian",
			"Slovenian (Slovenia)","Shona", "Shona (Zimbabwe)",
			"Somali", "Somali (Djibouti)", "Somali (Ethiopia)", "Somali (Kenya)",
			"Somali (Somalia)", "Albanian", "Albanian (Albania)", "Serbian",
			"Serbian (Cyrillic)", "Serbian (Cyrillic, Bosnia and Herzegovina)",
			"Serbian (Cyrillic, Montenegro)", "Serbian (Cyrillic, Serbia)",
			"Serbian (Latin)", "Serbian (Latin, Bosnia and Herzegovina)",
			"Serbian (Latin, Montenegro)", "Serbian (Latin, Serbia)", "Swedish",
			"Swedish (Finland)", "Swedish (Sweden)","Swahili",
			"Swahili (Kenya)", "Swahili (Tanzania)", "Congo Swahili",
			"Congo Swahili (Congo - Kinshasa)","Tamil","Tamil (India)",
			"Tamil (Sri Lanka)","Telugu", "Telugu (India)","Teso","Teso (Kenya)",
			"Teso (Uganda)","Thai","Thai (Thailand)","Tigrinya","Tigrinya (Eritrea)",
			"Tigrinya (Ethiopia)","Tongan","Tongan (Tonga)","Turkish","Turkish (Turkey)",
			"\tTasawaq", "Tasawaq (Niger)", "Central Morocco Tamazight",
			"Central Morocco Tamazight (Latin)", "Central Morocco Tamazight (Latin, Morocco)",
			"Ukrainian","Ukrainian (Ukraine)","Urdu","Urdu (India)","Urdu (Pakistan)","Uzbek",
			"Uzbek (Arabic)", "Uzbek (Arabic, Afghanistan)", "Uzbek (Cyrillic)",
			"Uzbek (Cyrillic, Uzbekistan)", "Uzbek (Latin)", "Uzbek (Latin, Uzbekistan)",
			"Vai", "Vai (Latin)", "Vai (Latin, Liberia)", "Vai (Vai)",
			"Vai (Vai, Liberia)", "Vietnamese", "Vietnamese (Vietnam)", "Vunjo",
			"Vunjo (Tanzania)", "Soga", "Soga (Uganda)", "Yangben",
			"Yangben (Cameroon)", "Yoruba", "Yoruba (Nigeria)", "Chinese",
			"Chinese (Simplified)", "Chinese (Simplified, China)",
			"Chinese (Simplified, Hong Kong SAR China)", "Chinese (Simplified, Macau SAR China)",
			"Chinese (Simplified, Singapore)", "Chinese (Traditional)",
			"Chinese (Traditional, Hong Kong SAR China)", "Chinese (Traditional, Macau SAR China)",
			"Chinese (Traditional, Taiwan)", "Zulu", "Zulu (South Africa)" };
	/**
	 * Codes sent to the translation services and turned into locale tags for speech. The entry at
	 * a given index must match the name at that index in LANGUAGE_NAMES.
	 */
	private static final String[] LANGUAGE_CODES = new String[] { "af",
		"af_NA", "af_ZA", "agq", "agq_CM", "ak", "ak_GH", "am", "am_ET",
		"ar", "ar_001", "ar_AE", "ar_BH", "ar_DZ", "ar_EG", "ar_IQ",
		"ar_JO", "ar_KW", "ar_LB", "ar_LY", "ar_MA", "ar_OM", "ar_QA",
		"ar_SA", "ar_SD", "ar_SY", "ar_TN", "ar_YE", "as", "as_IN", "asa",
		"asa_TZ", "az", "az_Cyrl", "az_Cyrl_AZ", "az_Latn", "az_Latn_AZ",
		"bas", "bas_CM", "be", "be_BY", "bem", "bem_ZM", "bez", "bez_TZ",
		"bg", "bg_BG", "bm", "bm_ML", "bn", "bn_BD", "bn_IN", "bo",
		"bo_CN", "bo_IN", "br", "br_FR", "brx", "brx_IN", "bs", "bs_BA",
		"ca", "ca_ES", "cgg", "cgg_UG", "chr", "chr_US", "cs", "cs_CZ",
		"cy", "cy_GB", "da", "da_DK", "dav", "dav_KE", "de", "de_AT",
		"de_BE", "de_CH", "de_DE", "de_LI", "de_LU", "dje", "dje_NE",
		"dua", "dua_CM", "dyo", "dyo_SN", "ebu", "ebu_KE", "ee", "ee_GH",
		"ee_TG", "el", "el_CY", "el_GR", "en", "en_AS", "en_AU", "en_BB",
		"en_BE", "en_BM", "en_BW", "en_BZ", "en_CA", "en_GB", "en_GU","en_GY",
		"en_HK", "en_IE", "en_IN", "en_JM", "en_MH", "en_MP", "en_MT",
		"en_MU", "en_NA", "en_NZ", "en_PH", "en_PK", "en_SG", "en_TT",
		"en_UM", "en_US", "en_US_POSIX", "en_VI", "en_ZA", "en_ZW", "eo",
		"es", "es_419", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR",
		"es_DO", "es_EC", "es_ES", "es_GQ", "es_GT", "es_HN", "es_MX",
		"es_NI", "es_PA", "es_PE", "es_PR", "es_PY", "es_SV", "es_US",
		"es_UY", "es_VE", "et", "et_EE", "eu", "eu_ES", "ewo", "ewo_CM",
		"fa", "fa_AF", "fa_IR", "ff", "ff_SN", "fi", "fi_FI", "fil",
		"fil_PH", "fo", "fo_FO", "fr", "fr_BE", "fr_BF", "fr_BI", "fr_BJ",
		"fr_BL", "fr_CA", "fr_CD", "fr_CF", "fr_CG", "fr_CH", "fr_CI",
		"fr_CM", "fr_DJ", "fr_FR", "fr_GA", "fr_GF", "fr_GN", "fr_GP",
		"fr_GQ", "fr_KM", "fr_LU", "fr_MC", "fr_MF", "fr_MG", "fr_ML",
		"fr_MQ", "fr_NE", "fr_RE", "fr_RW", "fr_SN", "fr_TD", "fr_TG","fr_YT",
		"ga", "ga_IE", "gl", "gl_ES", "gsw", "gsw_CH", "gu", "gu_IN",
		"guz", "guz_KE", "gv", "gv_GB", "ha", "ha_Latn", "ha_Latn_GH",
		"ha_Latn_NE", "ha_Latn_NG", "haw", "haw_US", "he", "he_IL", "hi",
		"hi_IN", "hr", "hr_HR", "hu", "hu_HU", "hy", "hy_AM", "id",
		"id_ID", "ig", "ig_NG", "ii", "ii_CN", "is", "is_IS", "it",
		"it_CH", "it_IT", "ja", "ja_JP", "jmc", "jmc_TZ", "ka", "ka_GE",
		"kab", "kab_DZ", "kam", "kam_KE", "kde", "kde_TZ", "kea", "kea_CV",
		"khq", "khq_ML", "ki", "ki_KE", "kk", "kk_Cyrl", "kk_Cyrl_KZ",
		"kl", "kl_GL", "kln", "kln_KE", "km", "km_KH", "kn", "kn_IN",
		"ko", "ko_KR", "kok", "kok_IN", "ksb", "ksb_TZ", "ksf", "ksf_CM",
		"kw", "kw_GB", "lag", "lag_TZ", "lg", "lg_UG", "ln", "ln_CD",
		"ln_CG", "lt", "lt_LT", "lu", "lu_CD", "luo", "luo_KE", "luy",
		"luy_KE", "lv", "lv_LV", "mas", "mas_KE", "mas_TZ", "mer", "mer_KE",
		"mfe", "mfe_MU", "mg", "mg_MG", "mgh", "mgh_MZ", "mk", "mk_MK",
		"ml", "ml_IN", "mr", "mr_IN", "ms", "ms_BN", "ms_MY", "mt",
		"mt_MT", "mua", "mua_CM", "my", "my_MM", "naq", "naq_NA", "nb",
		"nb_NO", "nd", "nd_ZW", "ne", "ne_IN", "ne_NP", "nl", "nl_AW",
		"nl_BE", "nl_CW", "nl_NL", "nl_SX", "nmg", "nmg_CM", "nn", "nn_NO",
		"nus", "nus_SD", "nyn", "nyn_UG", "om", "om_ET", "om_KE", "or",
		"or_IN", "pa", "pa_Arab", "pa_Arab_PK", "pa_Guru", "pa_Guru_IN",
		"pl", "pl_PL", "ps", "ps_AF", "pt", "pt_AO", "pt_BR", "pt_GW",
		"pt_MZ", "pt_PT", "pt_ST", "rm", "rm_CH", "rn", "rn_BI", "ro",
		"ro_MD", "ro_RO", "rof", "rof_TZ", "ru", "ru_MD", "ru_RU", "ru_UA",
		"rw", "rw_RW", "rwk", "rwk_TZ", "saq", "saq_KE", "sbp", "sbp_TZ",
		"seh", "seh_MZ", "ses", "ses_ML", "sg", "sg_CF", "shi", "shi_Latn",
		"shi_Latn_MA", "shi_Tfng", "shi_Tfng_MA", "si", "si_LK", "sk",
		"sk_SK", "sl", "sl_SI", "sn", "sn_ZW", "so", "so_DJ", "so_ET",
				"so_KE", "so_SO", "sq", "sq_AL", "sr", "sr_Cyrl", "sr_Cyrl_BA",
		"sr_Cyrl_ME", "sr_Cyrl_RS", "sr_Latn", "sr_Latn_BA", "sr_Latn_ME",
		"sr_Latn_RS", "sv", "sv_FI", "sv_SE", "sw", "sw_KE", "sw_TZ",
		"swc", "swc_CD", "ta", "ta_IN", "ta_LK", "te", "te_IN", "teo",
		"teo_KE", "teo_UG", "th", "th_TH", "ti", "ti_ER", "ti_ET", "to",
		"to_TO", "tr", "tr_TR", "twq", "twq_NE", "tzm", "tzm_Latn",
		"tzm_Latn_MA", "uk", "uk_UA", "ur", "ur_IN", "ur_PK", "uz",
		"uz_Arab", "uz_Arab_AF", "uz_Cyrl", "uz_Cyrl_UZ", "uz_Latn",
		"uz_Latn_UZ", "vai", "vai_Latn", "vai_Latn_LR", "vai_Vaii",
		"vai_Vaii_LR", "vi", "vi_VN", "vun", "vun_TZ", "xog", "xog_UG",
		"yav", "yav_CM", "yo", "yo_NG", "zh", "zh_Hans", "zh_Hans_CN",
		"zh_Hans_HK", "zh_Hans_MO", "zh_Hans_SG", "zh_Hant",
		"zh_Hant_HK", "zh_Hant_MO", "zh_Hant_TW", "zu", "zu_ZA" };

	ProgressBar progressBar;
	Spinner leftSpinner;
	Spinner rightSpinner;

	/**
	 * Current spinner indices. The spinner listeners keep them up to date, and they mirror the
	 * "Leftposition" and "Rightposition" preferences.
	 */
	int leftPosition;
	int rightPosition;
	/**
	 * Default shared preferences. They hold the language choices and font size, and the tasks read
	 * their service base URLs from them.
	 */
	private SharedPreferences prefs;

	private Context appContext;
	/**
	 * Holds the engine from the latest speak click. Each click replaces it, and onDestroy shuts
	 * down whichever engine is current.
	 */
	private TextToSpeech tts;
	/**
	 * Set by applySavedLocale. It stays null if that method throws first, and
	 * onConfigurationChanged only reapplies a locale when this is non-null.
	 */
	private Locale locale;

	AdView adView;
	InterstitialAd interstitialAd;
	FloatingActionButton searchButton;
	FloatingActionButton microphoneButton;
	FloatingActionButton speakInputButton;
	FloatingActionButton copyButton;
	FloatingActionButton shareButton;
	FloatingActionButton favoriteButton;
	FloatingActionButton pasteButton;
	FloatingActionButton speakOutputButton;
	FloatingActionButton removeButton;
	ImageButton swapButton;

	EditText inputText;
	TextView outputText;

	TranslationDb dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while reading the saved language is swallowed so the screen still opens. For
		// example, a stored value without parentheses makes the substring call throw, and the
		// device locale is kept.
		try {
			applySavedLocale();
		}catch (Exception e){

		}

		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		dbHelper = new TranslationDb(this);
		appContext = getApplicationContext();


		// The ads SDK is initialised with the app id from resources before the banner requests an
		// ad.
		MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_appid));
		adView = (AdView) findViewById(R.id.adViewLearn);
		// The banner request registers the listed devices through addTestDevice; the same two
		// devices are added in loadAd.
		AdRequest adRequestlearn = new AdRequest.Builder().addTestDevice("5D76EC7357B84F11E5EDDE61EC4AE296")
				.addTestDevice("B1B376D477106929FA37903CCDE3498F")
				.build();
		adView.loadAd(adRequestlearn);
		// The banner is visible only after it loads or is opened. A failed load, leaving the app
		// or closing the ad hides it again.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdOpened() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdLeftApplication() {
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdClosed() {
				adView.setVisibility(View.GONE);
			}
		});


		// The interstitial only gets its unit id here. It is loaded later by loadAd when
		// countAndShowAd reaches the load step.
		interstitialAd = new InterstitialAd(MainActivity.this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

		// prefs must be set before the spinner listeners call setLeftLanguage and
		// setRightLanguage, and before any task reads the service URLs.
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

		// The ad policy is set here, before onStart calls AdController.start and show.
		AdController.AdPolicy policy = new AdController.AdPolicy(3, 5);
		AdController.setPolicy(policy);
		// The font size is stored as a string. For example, "18" makes both text views 18 sp
		// further down. A value that does not parse leaves Globals.fontSize as it was.
		String fontSize = prefs.getString (getString(R.string.sp_key_fontsize), "20");
		try {
			Globals.fontSize=Integer.parseInt(fontSize);
		}catch (NumberFormatException nfe){
			System.out.println("Could not parse " + nfe);
		}
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle links the toolbar's navigation button to the drawer. syncState draws the
		// indicator for the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// The screen's first appearance counts as one step of the ad counter.
		countAndShowAd();


		leftSpinner = (Spinner) findViewById(R.id.spinner);
		// getDropDownView returns super.getView, so dropdown rows use the same row layout as the
		// closed spinner. Both paint their text black; the listener then turns the shown selection
		// white.
		ArrayAdapter<String> languagesAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,
				LANGUAGE_NAMES) {
			public View getDropDownView(int position,
										View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView,
						parent);
				TextView textView = (TextView) row
						.findViewById(android.R.id.text1);
				textView.setTextColor(Color.BLACK);
				return row;
			}

			public View getView(int position, View convertView,
								ViewGroup parent) {
				View row = super.getView(position, convertView,
						parent);
				TextView textView = (TextView) row
						.findViewById(android.R.id.text1);
				textView.setTextColor(Color.BLACK);
				return row;
			}
		};


		leftSpinner.setAdapter(languagesAdapter);
		// The saved index, or 117 when none is stored, must be a valid index into both arrays,
		// because setLeftLanguage reads LANGUAGE_CODES with it.
		leftPosition = prefs.getInt("Leftposition", 117);
		leftSpinner.setSelection(leftPosition);
		leftSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int i, long id) {
				// Child 0 is the row the closed spinner is showing. It can be null before the
				// spinner has been laid out, hence the check.
				TextView selectedView = (TextView) parent.getChildAt(0);
				if (selectedView != null) {
					selectedView.setTextColor(Color.WHITE);
				}
				// Spinner also reports its initial selection, so this call fills
				// Globals.leftLanguage at startup as well as on every user change.
				leftPosition = i;
				setLeftLanguage(leftPosition);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		rightSpinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> rightLanguagesAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_dropdown_item_1line,
				LANGUAGE_NAMES) {
			public View getDropDownView(int position,
										View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView,
						parent);
				TextView textView = (TextView) row
						.findViewById(android.R.id.text1);
				textView.setTextColor(Color.BLACK);
				return row;
			}

			public View getView(int position, View convertView,
								ViewGroup parent) {
				View row = super.getView(position, convertView,
						parent);
				TextView textView = (TextView) row
						.findViewById(android.R.id.text1);
				textView.setTextColor(Color.BLACK);
				return row;
			}
		};
		rightSpinner.setAdapter(rightLanguagesAdapter);
		// The right spinner's saved index defaults to 144. Like the left one, it must stay within
		// both arrays.
		rightPosition = prefs.getInt("Rightposition", 144);
		rightSpinner.setSelection(rightPosition);
		rightSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int i, long id) {
				TextView selectedView = (TextView) parent.getChildAt(0);
				if (selectedView != null) {
					selectedView.setTextColor(Color.WHITE);
				}
				// Mirrors the left listener. Storing the index and code here keeps
				// Globals.rightLanguage equal to the visible choice.
				rightPosition = i;
				setRightLanguage(rightPosition);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		swapButton = (ImageButton) findViewById(R.id.btnSwap);
		pasteButton = (FloatingActionButton) findViewById(R.id.btnPaste);
		removeButton = (FloatingActionButton) findViewById(R.id.btnRemove);
		searchButton = (FloatingActionButton) findViewById(R.id.btnSearch);
		microphoneButton = (FloatingActionButton) findViewById(R.id.btnMicrohpone);
		speakInputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach1);
		copyButton = (FloatingActionButton) findViewById(R.id.btnCopy);
		shareButton = (FloatingActionButton) findViewById(R.id.btnShare);
		favoriteButton = (FloatingActionButton) findViewById(R.id.btnAddToFavorites);
		speakOutputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach2);
		inputText = (EditText) findViewById(R.id.etInput);
		outputText = (TextView) findViewById(R.id.tvOutput);
		inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Globals.fontSize);
		outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Globals.fontSize);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		swapButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				swapLanguages();
			}
		});
		// The search button is handled by the activity's own onClick, which starts the
		// translation.
		searchButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// reset() is called before every database write, as the two result handlers also
				// do.
				dbHelper.reset();
				// Nothing is saved while the output is empty. The input is trimmed, and only its
				// output-length check guards the write.
				if(outputText.getText().toString().length()>0) {
					dbHelper.addFavorite(inputText.getText().toString().trim(),
							outputText.getText().toString().trim(), Globals.leftLanguage, Globals.rightLanguage, "1");
					Toast.makeText(MainActivity.this,getResources().getString(R.string.add_favorite_succ),Toast.LENGTH_SHORT)
							.show();
					countAndShowAd();
				}
			}
		});
		inputText.addTextChangedListener(this);
		inputText.setOnEditorActionListener(this);
		copyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The clip copies the output text even when it is empty. "Text Label" is only the
				// clip's description.
				ClipData clip = ClipData.newPlainText("Text Label",
						outputText.getText().toString());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_copied),Toast.LENGTH_SHORT).show();

				countAndShowAd();

			}
		});
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.share_transllate));
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						outputText.getText().toString());
				// The chooser is titled with the app name, and the share subject comes from a
				// string resource.
				startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.app_name)));
				countAndShowAd();
			}
		});
		speakOutputButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Speaks the output using the right-hand language; see initOutputSpeech.
				initOutputSpeech();
				countAndShowAd();
			}
		});
		pasteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The try covers the whole handler. If clipboard.getText() returns null, toString
				// throws and the please_copy_text toast is shown instead. In that case
				// countAndShowAd is skipped.
				try {
					Log.d("paste", "paste");
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					inputText.setText(clipboard.getText().toString());
					if (inputText.getText().toString().length() > 0) {
						// The length checks run on the untrimmed text, and under 499 means at most
						// 498 characters. A 499-character paste gets the limit toast, while the
						// task receives the trimmed text.
						if (inputText.getText().toString().length() < 499) {
							if (isNetworkAvailable(MainActivity.this)) {
								try {
									new GoogleTranslateTask(inputText.getText()
											.toString().trim()).execute();
								} catch (Exception e) {
								}
							} else {

								Toast.makeText(getApplicationContext(),getResources().getString(R.string.check_internet_connnection), Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_limkt_over),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_text),
								Toast.LENGTH_SHORT).show();
					}
					countAndShowAd();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_copy_text), Toast.LENGTH_SHORT).show();
				}

			}
		});
		removeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears both fields without touching the language choices or the database.
				inputText.setText("");
				outputText.setText("");
				countAndShowAd();

			}
		});
		speakInputButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initInputSpeech();
				countAndShowAd();
			}
		});

		microphoneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The input is cleared before the recognizer opens. onActivityResult fills in the
				// recognized text but does not start a translation.
				inputText.setText("");
				startVoiceInput();
				countAndShowAd();
			}
		});

	}

	/**
	 * Reads the chosen UI language from preferences and applies it to the application's resources.
	 * It runs ahead of setContentView, so the configuration change is in place before the layout
	 * is inflated.
	 */
	private void applySavedLocale() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Globals.defaultLanguageCode = prefs.getString(getString(R.string.sp_key_selectlanguage), "English (en)");

		// The stored value looks like "Name (code)"; keep only the code between the parentheses.
		Globals.defaultLanguageCode = Globals.defaultLanguageCode.substring(Globals.defaultLanguageCode.indexOf("(") + 1);
		// Worked example: "Hindi (hi)" becomes "hi)" after the first substring and "hi" after this
		// one. The default "English (en)" gives "en".
		Globals.defaultLanguageCode = Globals.defaultLanguageCode.substring(0, Globals.defaultLanguageCode.indexOf(")"));
		System.out.println(Globals.defaultLanguageCode);
		Resources res = getApplicationContext().getResources();
		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = res.getConfiguration();
		// conf.locale changes the resources' configuration now, and the locale field keeps the
		// same Locale so onConfigurationChanged can apply it again later.
		conf.locale = new Locale(Globals.defaultLanguageCode);
		locale = new Locale(Globals.defaultLanguageCode);
		res.updateConfiguration(conf, dm);
	}


	/**
	 * Steps the shared ad counter. Starting from 2, four calls run 2→3, 3→4, 4→5 with loadAd, and
	 * then 5 resets to 2 and shows the interstitial if it has loaded. So a load is requested one
	 * call before each show attempt.
	 */
	private void countAndShowAd(){

		if (Globals.adCounter==5) {
			// The counter drops back to 2, not 0, so the next load comes two calls later and the
			// next show three calls later.
			Globals.adCounter=2;
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();

			}
			Log.d("Global.count", "....." + Globals.adCounter);
		}
		else if (Globals.adCounter==4) {
			loadAd();
			Globals.adCounter++;
			Log.d("Global.count", "....." + Globals.adCounter);
		}
		else{
			Globals.adCounter++;
			Log.d("Global.count", "....." + Globals.adCounter);
		}


	}

	/**
	 * Requests a new interstitial. It is shown only by a later countAndShowAd call, and only if
	 * isLoaded reports true by then.
	 */
	private void loadAd(){
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("5D76EC7357B84F11E5EDDE61EC4AE296")
				.addTestDevice("B1B376D477106929FA37903CCDE3498F")
				.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Runs the rotate animation on the swap button and then swaps the languages. The swap clears
	 * both text fields.
	 */
	private void swapLanguages() {
		Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		swapButton.startAnimation(slide);
		resetFields();
	}

	 /**
	  * Both setters receive the old positions, because leftPosition and rightPosition change only
	  * when the spinner listeners fire. With left 10 and right 20, Globals becomes code 20 → code
	  * 10, and the spinners are then moved to 20 and 10.
	  */
	 private void resetFields() {
	 	inputText.setText("");
	 	outputText.setText("");
		 setLeftLanguage(rightPosition);
		 setRightLanguage(leftPosition);
		 syncSpinners();
	 }

	 private void syncSpinners() {
		 // A host that runs the left listener inside setSelection changes leftPosition at once.
		 int oldLeftPosition = leftPosition;
		 leftSpinner.setSelection(rightPosition);
		 rightSpinner.setSelection(oldLeftPosition);
	 }

	 /**
	  * Called only from onInit, after setLanguage has succeeded. QUEUE_FLUSH drops any speech
	  * still queued on this engine.
	  */
	 private void speakInputText() {
		 String text = inputText.getText().toString();
		 tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	 }

	 protected void speakOutputText() {
		 String text = outputText.getText().toString();
		 tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	 }



	/**
	 * Returns false when there is no active network, and true only if the active network reports
	 * connected. It does not check whether the translation server can be reached.
	 */
	public boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Second translation service, started only as GoogleTranslateTask's fallback. It fetches one
	 * translation over HTTP GET and shows it the same way the Google result is shown.
	 */
	private class MyMemoryTask extends AsyncTask<String, Void, String> {
		String sourceText;

		public MyMemoryTask(String org) {
			this.sourceText = org;
		}

		/**
		 * Returns the translated text, or null on a non-200 status or on any exception. Globals
		 * languages are read here at run time, not when the task was created.
		 */
		protected String translateWithMyMemory(String... params) {

			Log.d("dsfdsfsdfdsfsdfds", sourceText);
			String translated_string = null;
			try {

				// The whole pair is encoded, so "|" is sent as %7C. For en to fr the query ends
				// "&langpair=en%7Cfr". The base URL can be overridden by the "myMemoryUrl"
				// preference.
				String strUrl = (prefs.getString("myMemoryUrl", "https://mymemory.translated.net") + "/api/get?q=") + URLEncoder.encode(sourceText.trim(), "UTF-8") + "&langpair=" + URLEncoder.encode(Globals.leftLanguage + "|" + Globals.rightLanguage, "UTF-8");
				HttpClient client = new DefaultHttpClient();
				HttpGet httpGetRequest = new HttpGet(strUrl);

				HttpResponse response = client.execute(httpGetRequest);
				int statusCode = response.getStatusLine().getStatusCode();

				if (statusCode == HttpStatus.SC_OK) {
					JSONObject jObject = new JSONObject(EntityUtils.toString(response.getEntity()));
					Log.d("response", "..........." + jObject);
					// The translation is read from responseData.translatedText. A missing key
					// throws, and the catch below leaves the result null.
					translated_string = (jObject.getJSONObject("responseData")).getString("translatedText");
				} else {
					translated_string = null;
				}
				client.getConnectionManager().shutdown();
				System.out.println(translated_string);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return translated_string;
		}

		protected void showMyMemoryResult(String translated_string) {

			// null and an empty translation are both shown as the language_not message.
			if (translated_string == null) {
				translated_string = "";
			}
			if (translated_string.length() == 0 || translated_string.isEmpty()) {
				outputText.setText(getResources().getString(R.string.language_not));
			} else {
				outputText.setText(translated_string);
			}
			dbHelper.reset();

			// A history row is written only when the input is under 499 characters and a
			// translation came back. The database is closed only after such a write.
			if (inputText.getText().toString().length() < 499 && translated_string.length() > 0) {
				dbHelper.addHistory(inputText.getText().toString().trim(),
						translated_string.trim(), Globals.leftLanguage, Globals.rightLanguage, "0");
				dbHelper.close();

			}
				// Hides the progress bar that onPreExecute showed.
				progressBar.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params) {
			return translateWithMyMemory(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showMyMemoryResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

	}


	/**
	 * First-choice translation service. It posts the text, parses the JSON reply into the sentence
	 * translation plus optional dictionary terms, and on any failure hands off to MyMemoryTask.
	 */
	private class GoogleTranslateTask extends AsyncTask<String, Void, String> {
		String sourceText;

		public GoogleTranslateTask(String org) {
			this.sourceText = org;
		}

		/**
		 * Returns translated_string3, which starts as "" and is only ever assigned concatenations,
		 * so the result is never null. An empty result means nothing usable was parsed.
		 */
		protected String translateWithGoogle(String... arg0) {
			String translated_string = null;
			String translated_string2 = null;
			String translated_string3 = "";
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParameters = httpClient.getParams();
				// Connect and socket timeouts are both 10000 ms. A slow server throws, which leads
				// to the MyMemory fallback below.
				httpParameters
						.setParameter("http.connection.timeout", 10000);
				httpParameters.setParameter("http.socket.timeout", 10000);
				httpParameters.setParameter("http.protocol.content-charset",
						"UTF-8");
				HttpProtocolParams.setUserAgent(httpParameters,
						"AndroidTranslate/2.5.3 2.5.3 (gzip)");

				// All parameters go in the query string of the POST. The language codes are added
				// unencoded and the trimmed text URL-encoded. The base URL can be overridden by
				// the "translateUrl" preference.
				final HttpPost request = new HttpPost(
						prefs.getString("translateUrl", "https://translate.google.com") + "/translate_a/t?" + "client=at" + "&sc=1" + "&v=2.0" + "&sl=" + Globals.leftLanguage + "&tl=" + Globals.rightLanguage + "&ie=UTF-8" + "&oe=UTF-8" + "&text=" + URLEncoder.encode(sourceText.trim(), "UTF-8"));
				HttpResponse response = httpClient.execute(request);

				// Only the first line of the reply is read and parsed. If that line is not a
				// complete JSON object, the JSONObject constructor throws and the outer catch
				// falls back.
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent(),
								"utf-8"), 8);

				String line = bReader.readLine();
				httpClient.getConnectionManager().shutdown();
				System.out.println(line);
				JSONObject jsonobject = new JSONObject(line);

				// index only counts steps over the number of top-level keys. A reply with keys
				// "sentences" and "dict" has length 2, so both the index 0 and index 1 branches
				// run.
				for (int index = 0; index < jsonobject.length(); index++) {

					if (index == 0) {
						StringBuilder sb;
						try {
							// Each sentence's "trans" is concatenated. For sentences
							// [{"trans":"Hola "},{"trans":"mundo"}] with dict
							// [{"terms":["hola","buenos días"]}], the result is "Hola
							// mundo\n\nhola".
							JSONArray sentences = jsonobject.getJSONArray("sentences");
							sb = new StringBuilder();
							Log.d("sentences.length()", "......" + sentences.length());
							for (int j = 0; j < sentences.length(); j++) {
								sb.append(sentences.getJSONObject(j).getString("trans"));
							}
							translated_string = sb.toString();
							// With a "dict" key, the first term of the first dictionary entry is
							// appended after a blank line. Without it, the sentence text alone is
							// the result.
							if (jsonobject.has("dict")) {
								JSONArray dict = jsonobject
										.getJSONArray("dict");
								JSONArray terms = dict.getJSONObject(0)
										.getJSONArray("terms");
								translated_string2 = terms.getString(0);
								translated_string3 = translated_string + "\n\n"
										+ translated_string2;
							} else {
								translated_string3 = translated_string;
							}
							Log.d("i", "....." + index);
							System.out.println(translated_string);
						} catch (Exception e) {

							// Retry without the last sentence entry.
							JSONArray sentences = jsonobject.getJSONArray("sentences");
							// If this retry throws as well, the exception leaves the loop and
							// reaches the outer catch, which starts the fallback.
							sb = new StringBuilder();
							Log.d("sentences.length()", "......" + sentences.length());
							for (int j = 0; j < sentences.length() - 1; j++) {
								sb.append(sentences.getJSONObject(j).getString("trans"));
							}
							translated_string = sb.toString();
							if (jsonobject.has("dict")) {
								JSONArray dict = jsonobject
										.getJSONArray("dict");
								JSONArray terms = dict.getJSONObject(0)
										.getJSONArray("terms");
								translated_string2 = terms.getString(0);
								translated_string3 = translated_string + "\n\n"
										+ translated_string2;
							} else {
								translated_string3 = translated_string;
							}
							Log.d("i", "....." + index);
							System.out.println(translated_string);
						}
					} else if (index == 1) {
						try {
							// Adds every term of the second dictionary entry, one per line, after
							// the first term. When there is no second entry, the exception is
							// ignored and the index 0 result stands.
							JSONArray dict2 = jsonobject
									.getJSONArray("dict");
							JSONArray terms2;
							terms2 = dict2.getJSONObject(1).getJSONArray(
									"terms");
							StringBuilder s = new StringBuilder();
							for (int j = 0; j < terms2.length(); j++) {
								s.append((terms2.getString(j)) + "\n");
							}
							translated_string3 = translated_string + "\n\n"
									+ translated_string2 + "\n"
									+ s.toString();
							Log.d("i", "....." + index);
						} catch (Exception ignored) {
						}
					}
				}
			} catch (Exception e1) {
				// Any network or parse failure starts MyMemoryTask on the UI thread. It uses the
				// input field's text at that moment, not sourceText.
				e1.printStackTrace();
				// Fall back to the MyMemory service.
				try {
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							new MyMemoryTask(inputText.getText().toString().trim()).execute();
						}
					});
				} catch (Exception e) {

				}
			}

			// After a fallback this is "". showGoogleResult then shows the not-available message
			// until the MyMemory result replaces it.
			return (translated_string3);
		}

		/**
		 * Receives a non-null string from translateWithGoogle. It shows the text or the
		 * language_not message, writes history under the same rule as showMyMemoryResult, and
		 * hides the progress bar.
		 */
		protected void showGoogleResult(String translated_string) {

			if (translated_string.length() == 0
					|| translated_string.isEmpty()) {
				outputText.setText(getResources().getString(R.string.language_not));
			} else {
				outputText.setText(translated_string);
			}
			dbHelper.reset();

			// History is kept only for inputs under 499 characters with a non-empty translation.
			// The stored output is trimmed, and the close happens only after a write.
			if (inputText.getText().toString().length() < 499 && translated_string.length() > 0) {
				dbHelper.addHistory(inputText.getText().toString().trim(),
						translated_string.trim(),Globals.leftLanguage,Globals.rightLanguage,"0");
				dbHelper.close();

			}
			progressBar.setVisibility(View.GONE);
			if (translated_string.length() <= 0 && !translated_string.isEmpty()) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return translateWithGoogle(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showGoogleResult(result);
		}

		@Override
		protected void onPreExecute() {
			// Shows the progress bar on the UI thread before the request starts.
			progressBar.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onClick(View v) {
		// Only the search button is routed here. Every other button has its own anonymous
		// listener.
		if (v.getId() == R.id.btnSearch) {

            // Same checks as the paste handler: empty input, then a 498-character limit, then
            // connectivity. The task gets the trimmed text, and unlike paste, this path does not
            // step the ad counter.
            if (inputText.getText().toString().length()>0) {
				if (inputText.getText().toString().length() < 499) {
					if (isNetworkAvailable(MainActivity.this)) {
						try {
							new GoogleTranslateTask(inputText
									.getText().toString().trim()).execute();
						} catch (Exception e) {

						}
					} else {
						// The offline message here is a literal, while the paste handler uses the
						// check_internet_connnection resource.
						Toast.makeText(getApplicationContext(),"Check Internet Connection",Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_limkt_over),
							Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.enter_text),Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Stores the code and index for the right spinner and publishes the code to
	 * Globals.rightLanguage. position must be a valid index into LANGUAGE_CODES.
	 */
	private void setRightLanguage(int position) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Right", LANGUAGE_CODES[position]);
		editor.putInt("Rightposition",position);
		editor.apply();
		// apply() updates the in-memory preferences at once, so this read returns the code written
		// just above.
		String code = prefs.getString("Right","");
		if (!(code.equalsIgnoreCase(""))){
			Globals.rightLanguage = code;
			Log.d(Globals.rightLanguage,Globals.rightLanguage);
		}
		else {
			editor.putString("Right",LANGUAGE_CODES[144]);
			editor.apply();
		}
	}

	/**
	 * Left-side counterpart of setRightLanguage. It also sets Globals.leftLanguage directly before
	 * reading the stored code back.
	 */
	private void setLeftLanguage(int position) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Left", LANGUAGE_CODES[position]);
		editor.putInt("Leftposition",position);
		editor.apply();
		Globals.leftLanguage = LANGUAGE_CODES[position];
		String code = prefs.getString("Left","");
		if (!(code.equalsIgnoreCase(""))){
			Globals.leftLanguage = code;
			Log.d(Globals.leftLanguage,Globals.leftLanguage);
		}
		else {
			editor.putString("Left",LANGUAGE_CODES[117]);
			editor.apply();
		}
	}



	/**
	 * Launches the system speech recognizer in free-form mode. The recognized text comes back to
	 * onActivityResult under REQUEST_SPEECH.
	 */
	protected void startVoiceInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// The recognizer gets the stored source code as a language tag ("en_NZ" -> "en-NZ"). If no
		// app handles the recognition intent, the catch below shows a toast instead of crashing.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Globals.leftLanguage.replace('_', '-'));
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));
		try {
			startActivityForResult(intent, REQUEST_SPEECH);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.speech_not_supported), Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected void initInputSpeech() {
		// Speech starts only from onInit, after the engine is ready and setLanguage has succeeded.
		// Each click shuts down the previous engine and assigns a new one to tts, which onDestroy
		// shuts down.
		if (tts != null) {
			tts.shutdown();
		}
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// Codes become BCP 47 tags before lookup, for example "zh_Hant_TW" becomes
					// "zh-Hant-TW" and "en_US" becomes "en-US". onInit reads the tts field, which
					// holds the engine created by the latest click.
					int result = tts.setLanguage(Locale.forLanguageTag(Globals.leftLanguage.replace('_', '-')));
					if (result == TextToSpeech.LANG_MISSING_DATA
							|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Log.e("TTS", "This Language is not supported");
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.language_not_supported),Toast.LENGTH_SHORT).show();
					} else {
						speakInputText();
					}
				} else {
					Log.e("TTS", "Initilization Failed!");
				}
			}
		});
	}


	/**
	 * Same life cycle as initInputSpeech, but it uses Globals.rightLanguage and speaks the output
	 * text.
	 */
	protected void initOutputSpeech() {
		if (tts != null) {
			tts.shutdown();
		}
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// A missing-data or unsupported result shows a toast and speaks nothing. Any
					// other result, including a fallback to a related locale, goes on to speak.
					int result = tts.setLanguage(Locale.forLanguageTag(Globals.rightLanguage.replace('_', '-')));
					if (result == TextToSpeech.LANG_MISSING_DATA
							|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Log.e("TTS", "This Language is not supported");
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.language_not_supported),Toast.LENGTH_SHORT).show();
					} else {
						speakOutputText();
					}
				} else {
					Log.e("TTS", "Initilization Failed!");
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, after onCreate has set the ad policy.
		AdController.start(this);
		AdController.show(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_SPEECH:
				// Only a successful recognition with a result intent is used; a cancel leaves the
				// input field empty, as the microphone handler cleared it. The first list entry is
				// the recognizer's top match.
				if (resultCode == RESULT_OK && null != data) {
					ArrayList<String> result = data
							.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

					//set text of edittext

					inputText.setText(result.get(0));
				}
				break;
		}
	}

	@Override
	public void onConfigurationChanged(
			android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// When a configuration change is delivered here, the saved locale is applied again, so the
		// chosen UI language is not replaced by the new configuration's locale. It also becomes
		// the JVM default.
		if (locale != null)

		{
			newConfig.locale = locale;
			Locale.setDefault(locale);
			getBaseContext().getResources().updateConfiguration(newConfig,
					getBaseContext().getResources().getDisplayMetrics());

		}
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Back first closes an open drawer and leaves the activity only when the drawer is already
		// closed.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		if (id == R.id.nav_hist) {
			Intent i=new Intent(MainActivity.this,HistoryActivity.class);
			// CLEAR_TOP brings an existing instance of the target screen forward and drops the
			// activities above it, instead of stacking a new copy.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (id == R.id.nav_fav) {
			Intent i=new Intent(MainActivity.this,Favoritectivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}else if (id == R.id.nav_settings) {
			Intent i=new Intent(MainActivity.this,SettingsActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (id == R.id.nav_more_trans) {

			// Opens the store search for Globals.publisherId. Without an app to handle market:
			// links, a toast is shown instead.
			Uri uri = Uri.parse("market://search?q=pub:" + Globals.publisherId);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "You don't have Google Play installed",
						Toast.LENGTH_LONG).show();
			}

		} else if (id == R.id.nav_share_app) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The shared text is the app name followed by the store details link built from this
			// package name.
			String shareBody = "-"+getApplicationContext().getResources().getString(R.string.app_name)+ "\n(https://play.google.com/store/apps/details?id="+getPackageName()+"\n)";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent,getApplicationContext().getResources().getString(R.string.app_name)));
		} else if (id == R.id.nav_rate_app) {

			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "You don't have Google Play installed",
						Toast.LENGTH_LONG).show();
			}
		}
		// The drawer closes after any item. Returning true marks the item as handled and selected.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public void onDestroy() {
		// Don't forget to shutdown tts!
		if (tts != null) {
			// Stops any speech in progress, then releases the engine created by the last speak
			// click.
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}


	/**
	 * The three TextWatcher callbacks do nothing; the translation starts only from the search or
	 * paste buttons.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Returning false leaves the editor action to the default handling.
		return false;
	}

}
