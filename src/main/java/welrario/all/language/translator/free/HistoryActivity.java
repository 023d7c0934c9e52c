package welrario.all.language.translator.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

/** Lists the saved translations, newest first: the input above its translation. */
public class HistoryActivity extends AppCompatActivity {
	/** The TranslationDb flag of the rows listed here: "0" for history. */
	protected String favorite = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TranslationDb dbHelper = new TranslationDb(this);
		ListView list = new ListView(this);
		list.setAdapter(new SimpleAdapter(this, dbHelper.rows(favorite),
				android.R.layout.simple_list_item_2, new String[] {"input", "output"},
				new int[] {android.R.id.text1, android.R.id.text2}));
		dbHelper.close();
		setContentView(list);
	}
}
