package welrario.all.language.translator.free;

/**
 * Values shared by the app's screens. The two language codes are set by MainActivity's spinners,
 * defaultLanguageCode by the saved app language and fontSize by the saved text size.
 */
public class Globals {
	public static String leftLanguage;
	public static String rightLanguage;
	public static String defaultLanguageCode;
	/** The publisher name that the "more apps" market search looks for. */
	public static String publisherId = "welrario";
	public static int fontSize = 20;
	/** Counts the actions for MainActivity.countAndShowAd. */
	public static int adCounter;
}
