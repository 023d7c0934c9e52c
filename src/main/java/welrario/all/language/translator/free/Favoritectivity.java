package welrario.all.language.translator.free;

/** Lists the favorites, the rows saved with the flag "1". */
public class Favoritectivity extends HistoryActivity {
	public Favoritectivity() {
		favorite = "1";
	}
}
