/*
 * Keeps the app's SQLite store of figures and settings. The constructor opens a writable database,
 * which makes the platform run onCreate on first use, or the drop-and-rebuild path when the stored
 * version differs from DATABASE_VERSION. onCreate builds a Figure table of type, image and audio
 * integers and a Settings table of name/value pairs, and seeds both with fixed rows. Reads go
 * through loadFigures and isSettingEnabled, which lock on this helper and close their cursors in
 * finally blocks. setSetting writes by name with an update-or-insert, and every query and write
 * uses the one handle held in the field.
 */
package app.hiragana.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HiraganaDatabase extends SQLiteOpenHelper {

	/**
	 * Opened in the constructor and never reassigned, so every query and write below relies on
	 * construction having completed.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Version handed to the helper at construction; when it differs from the version stored in the
	 * database file, opening the database runs onUpgrade or onDowngrade, and both discard and
	 * re-seed all data.
	 */
	public static int DATABASE_VERSION = 14;
	
	public HiraganaDatabase(Context context) {
		// Database file name and schema version; the null factory selects the default cursor
		// factory.
		super(context, "japanesealphabethiraganahandwriting_writing", null, DATABASE_VERSION);
		
		// Opening here rather than lazily means creation or rebuild runs during construction, so
		// on a fresh install the whole seed script executes before the constructor returns.
		database = getWritableDatabase();
		try {
			database.setLockingEnabled(false);
		} finally {
			database.setLockingEnabled(true);
		}
	}

	/**
	 * SQLiteOpenHelper calls this inside a transaction, so if any statement fails, neither table
	 * is left half-built or half-seeded.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Figure(" + 
			" id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
			" type INTEGER, " + 
			" image INTEGER, " + 
			" audio INTEGER " +
		"); ");
		// id is INTEGER PRIMARY KEY, so it aliases the rowid; a row inserted later without an id,
		// as setSetting does, gets the next rowid, for example 11 after the ten defaults.
		db.execSQL("CREATE TABLE Settings(" +
			" id INTEGER PRIMARY KEY," +
			" name VARCHAR(30), " + 
			" value INTEGER " +
		");");
		
		// Ten default settings with explicit ids 1 to 10. isSettingEnabled treats only a value of
		// exactly 1 as on, so 'volume' stored as 5 reads as disabled there even though the number
		// is kept.
		db.execSQL("INSERT INTO Settings VALUES(1,'lowercase',1);");
		db.execSQL("INSERT INTO Settings VALUES(2,'uppercase',1);");
		db.execSQL("INSERT INTO Settings VALUES(3,'numbers',1);");
		db.execSQL("INSERT INTO Settings VALUES(4,'shapes',1);");
		db.execSQL("INSERT INTO Settings VALUES(5,'sound',1);");
		db.execSQL("INSERT INTO Settings VALUES(6,'volume',5);");
		db.execSQL("INSERT INTO Settings VALUES(7,'shake',1);");
		db.execSQL("INSERT INTO Settings VALUES(8,'automatic',0);");
		db.execSQL("INSERT INTO Settings VALUES(9,'autoplay',1);");
		db.execSQL("INSERT INTO Settings VALUES(10,'show_reverse',0);");
		
		// Figure rows pass null for id so AUTOINCREMENT numbers them in insertion order; on a
		// freshly created table this first block of 46 type 1 rows gets ids 1 to 46. The image and
		// audio integers are stored as given and returned unchanged by loadFigures.
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165726,2131755023);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165734,2131755052);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165766,2131755109);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165728,2131755037);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165751,2131755079);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165735,2131755055);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165737,2131755057);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165739,2131755059);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165736,2131755056);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165738,2131755058);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165757,2131755089);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165759,2131755092);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165761,2131755101);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165758,2131755090);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165760,2131755098);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165762,2131755103);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165727,2131755034);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165765,2131755108);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165763,2131755104);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165764,2131755106);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165746,2131755071);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165748,2131755073);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165750,2131755078);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165747,2131755072);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165749,2131755076);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165730,2131755046);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165732,2131755048);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165729,2131755041);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165731,2131755047);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165733,2131755050);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165740,2131755062);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165742,2131755065);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165744,2131755069);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165741,2131755064);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165743,2131755066);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165771,2131755116);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165773,2131755118);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165772,2131755117);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165752,2131755083);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165754,2131755086);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165756,2131755088);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165753,2131755085);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165755,2131755087);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165767,2131755110);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165770,2131755114);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2131165745,2131755070);");
		
		// Second block, 46 rows of type 2 with ids 47 to 92 on a fresh table. Its audio column
		// repeats the type 1 sequence in the same order, so the nth row of each block shares an
		// audio value.
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165826,2131755023);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165834,2131755052);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165866,2131755109);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165828,2131755037);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165851,2131755079);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165835,2131755055);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165837,2131755057);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165839,2131755059);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165836,2131755056);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165838,2131755058);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165857,2131755089);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165859,2131755092);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165861,2131755101);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165858,2131755090);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165860,2131755098);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165862,2131755103);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165827,2131755034);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165865,2131755108);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165863,2131755104);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165864,2131755106);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165846,2131755071);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165848,2131755073);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165850,2131755078);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165847,2131755072);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165849,2131755076);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165830,2131755046);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165832,2131755048);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165829,2131755041);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165831,2131755047);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165833,2131755050);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165840,2131755062);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165842,2131755065);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165844,2131755069);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165841,2131755064);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165843,2131755066);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165871,2131755116);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165873,2131755118);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165872,2131755117);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165852,2131755083);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165854,2131755086);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165856,2131755088);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165853,2131755085);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165855,2131755087);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165867,2131755110);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165870,2131755114);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2131165845,2131755070);");
		
		// Third block, 46 rows of type 3 with ids 93 to 138, again reusing the same audio sequence
		// row for row.
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165775,2131755023);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165783,2131755052);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165815,2131755109);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165777,2131755037);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165800,2131755079);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165784,2131755055);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165786,2131755057);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165788,2131755059);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165785,2131755056);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165787,2131755058);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165806,2131755089);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165808,2131755092);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165810,2131755101);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165807,2131755090);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165809,2131755098);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165811,2131755103);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165776,2131755034);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165814,2131755108);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165812,2131755104);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165813,2131755106);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165795,2131755071);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165797,2131755073);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165799,2131755078);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165796,2131755072);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165798,2131755076);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165779,2131755046);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165781,2131755048);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165778,2131755041);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165780,2131755047);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165782,2131755050);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165789,2131755062);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165791,2131755065);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165793,2131755069);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165790,2131755064);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165792,2131755066);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165820,2131755116);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165822,2131755118);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165821,2131755117);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165801,2131755083);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165803,2131755086);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165805,2131755088);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165802,2131755085);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165804,2131755087);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165816,2131755110);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165819,2131755114);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2131165794,2131755070);");
		
		// Fourth block, 45 rows of type 4 with their own audio values and ids 139 to 183, leaving
		// 183 figures in the table after creation.
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165711,2131755084);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165700,2131755051);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165718,2131755099);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165693,2131755039);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165699,2131755049);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165690,2131755035);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165708,2131755077);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165684,2131755028);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165715,2131755095);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165722,2131755107);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165694,2131755040);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165702,2131755054);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165723,2131755111);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165724,2131755115);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165714,2131755094);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165681,2131755025);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165721,2131755105);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165706,2131755068);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165704,2131755061);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165686,2131755030);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165692,2131755038);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165695,2131755042);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165719,2131755100);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165689,2131755033);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165698,2131755045);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165685,2131755029);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165720,2131755102);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165713,2131755093);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165716,2131755096);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165687,2131755031);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165683,2131755027);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165709,2131755081);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165701,2131755053);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165697,2131755044);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165710,2131755082);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165682,2131755026);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165717,2131755097);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165707,2131755074);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165712,2131755091);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165680,2131755024);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165705,2131755067);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165703,2131755060);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165688,2131755032);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165691,2131755036);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2131165696,2131755043);");
	}

	/**
	 * Any version change drops both tables and reruns onCreate. Values changed through setSetting
	 * are therefore lost and return to the seeded defaults.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Figure;");
		db.execSQL("DROP TABLE IF EXISTS Settings;");
		onCreate(db);
	}
	
	/**
	 * The platform's default downgrade throws when the stored version is newer than
	 * DATABASE_VERSION; delegating makes a downgrade rebuild the tables the same way instead.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}
	
	// A null type list loads every figure; returns null when nothing matches.
	private Figure[] loadFigures(String types) {
		Cursor cursor;
		// Locking on the helper serializes this read with isSettingEnabled on the same instance.
		// The cursor is created, read and closed entirely inside the block.
		synchronized (this) {
			if(null == types) {
				cursor = queryAllFigures();
			}else {
				cursor = queryFiguresByType(types);
			}
			try{
				// An empty result skips the loop and returns straight away, so callers get null
				// and never a zero-length array.
				if(cursor.moveToFirst()){
					List<Figure> figures = new ArrayList<Figure>();
					do {
						// A NULL column reads as 0 instead of throwing, and column indexes are
						// looked up again on every row. For example, a row whose audio is NULL
						// becomes a Figure with audio 0.
						int id = cursor.isNull(cursor.getColumnIndex("id")) ? 0 : cursor.getInt(cursor.getColumnIndex("id"));
						int type = cursor.isNull(cursor.getColumnIndex("type")) ? 0 : cursor.getInt(cursor.getColumnIndex("type"));
						int image = cursor.isNull(cursor.getColumnIndex("image")) ? 0 : cursor.getInt(cursor.getColumnIndex("image"));
						int audio = cursor.isNull(cursor.getColumnIndex("audio")) ? 0 : cursor.getInt(cursor.getColumnIndex("audio"));
				
						figures.add(new Figure(id, type, image, audio));
					}while(cursor.moveToNext());
				
					if(figures.size() != 0){
						return figures.toArray(new Figure[figures.size()]);
					}
				}else{
					return null;
				}
			} finally {
				// Runs on every return path inside the try, so the array is fully built before the
				// cursor is released.
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Selects every column of every row with no ORDER BY, so no particular row order is requested.
	 */
	private Cursor queryAllFigures() {
		return database.query("Figure", new String[]{ "*" }, null, null, null, null, null);
	}
	
	/**
	 * The argument is placed verbatim inside the IN list, so it must be a comma-separated list of
	 * integers. For example, "1,3" gives the clause "type IN (1,3) " and returns both of those
	 * blocks, 92 rows on a fresh table.
	 */
	private Cursor queryFiguresByType(String types) {
		String where = "type IN (" + types + ") ";
		return database.query("Figure", new String[]{ "*" }, where, null, null, null, null);
	}
	
	public Figure[] getAllFigures() {
		return loadFigures(null);
	}
	
	/**
	 * Passing null here behaves like getAllFigures, since loadFigures treats a null list as no
	 * filter.
	 */
	public Figure[] getFiguresByType(String types) {
		return loadFigures(types);
	}		
	
	/**
	 * sqlEscapeString wraps the name in single quotes and doubles any quote inside it, so "sound"
	 * becomes 'sound' in the WHERE clause. Only the value column is fetched.
	 */
	private Cursor querySetting(String name) {
		String where = "name = " + DatabaseUtils.sqlEscapeString(name);
		return database.query("Settings", new String[]{ "value" }, where, null, null, null, null);
	}
	
	/**
	 * True only when a row with this name exists and its value is exactly 1. A missing name, 0, or
	 * any other number, such as the volume default of 5, gives false.
	 */
	public boolean isSettingEnabled(String name) {
		boolean enabled = false;
		Cursor cursor;
		synchronized (this) {
			cursor = querySetting(name);
			try {
				// Only the first returned row is read, so if two rows shared a name, the first one
				// decides the result.
				if(cursor.moveToFirst()){
					enabled = cursor.getInt(cursor.getColumnIndex("value")) == 1;
				}
			} finally {
				cursor.close();
			}
		}
		return enabled;
	}
	
	// Updates the setting if it already exists, otherwise inserts it.
	public boolean setSetting(String name, int value) {
		Cursor cursor = null;
		boolean exists = false;
		try {
			// The read query is reused only to learn whether the name is present, and the cursor
			// is closed before any write starts.
			cursor = querySetting(name);
			exists = cursor.moveToFirst();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// name goes into both branches; on update it rewrites the matched row with the same name
		// it was found by, leaving that row's id unchanged.
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		if(exists){
			// Success means at least one row changed. If duplicate names existed, every matching
			// row would receive the new value.
			return database.update("Settings", values, "name = " + DatabaseUtils.sqlEscapeString(name), null) > 0;
		}else{
			// The id is left out, so SQLite assigns the next rowid; for example,
			// setSetting("theme", 2) on a fresh database inserts id 11. insert returns -1 on
			// failure, which becomes false.
			return database.insert("Settings", null, values) != -1;
		}
	}
}
