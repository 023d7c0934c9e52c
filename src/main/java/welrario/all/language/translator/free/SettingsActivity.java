package welrario.all.language.translator.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the font size and the app language in the default preferences; MainActivity reads both
 * when it is created.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
