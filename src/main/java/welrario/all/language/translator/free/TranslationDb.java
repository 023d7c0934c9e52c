package welrario.all.language.translator.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved translations. History rows carry the flag "0" and favorites "1".
 */
public class TranslationDb extends SQLiteOpenHelper {
	private static final String TABLE = "translations";

	public TranslationDb(Context context) {
		super(context, "translations.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, input TEXT,"
				+ " output TEXT, left_language TEXT, right_language TEXT, favorite TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Opens the database again after close(); the rows stay. */
	public void reset() {
		getWritableDatabase();
	}

	public void addHistory(String input, String output, String left, String right, String favorite) {
		insert(input, output, left, right, favorite);
	}

	public void addFavorite(String input, String output, String left, String right, String favorite) {
		insert(input, output, left, right, favorite);
	}

	private void insert(String input, String output, String left, String right, String favorite) {
		ContentValues values = new ContentValues();
		values.put("input", input);
		values.put("output", output);
		values.put("left_language", left);
		values.put("right_language", right);
		values.put("favorite", favorite);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/** The rows with this flag, newest first, each as its "input" and "output". */
	public List<Map<String, String>> rows(String favorite) {
		List<Map<String, String>> rows = new ArrayList<>();
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"input", "output"},
				"favorite = ?", new String[] {favorite}, null, null, "_id DESC");
		while (cursor.moveToNext()) {
			Map<String, String> row = new HashMap<>();
			row.put("input", cursor.getString(0));
			row.put("output", cursor.getString(1));
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
