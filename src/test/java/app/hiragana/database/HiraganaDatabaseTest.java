/*
 * Checks HiraganaDatabase against its seeded contents: @Before opens it, and @After restores the
 * version field and then closes it. Results are read back through the class's own getters and,
 * through settings(), straight from the Settings table, then compared with the seeded layout in
 * SEEDED. Some tests edit rows with raw SQL or reopen at another DATABASE_VERSION to show that a
 * version change reseeds both tables.
 */
package app.hiragana.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each job of HiraganaDatabase on the test application, as the app's screens would.
 */
@RunWith(RobolectricTestRunner.class)
public class HiraganaDatabaseTest {

	/**
	 * Kept because reopen overwrites the static DATABASE_VERSION, and close() needs the original
	 * to put back so later tests open at the normal version.
	 */
	private static final int VERSION = HiraganaDatabase.DATABASE_VERSION;
	
	// The seeded Settings rows, as settings() lists them.
	private static final String SEEDED = "1 lowercase 1, 2 uppercase 1, 3 numbers 1, 4 shapes 1, 5 sound 1, "
		+ "6 volume 5, 7 shake 1, 8 automatic 0, 9 autoplay 1, 10 show_reverse 0";
	
	private HiraganaDatabase database;
	
	@Before
	public void open() {
		database = new HiraganaDatabase(RuntimeEnvironment.getApplication());
	}
	
	@After
	public void close() {
		HiraganaDatabase.DATABASE_VERSION = VERSION;
		database.close();
	}
	
	/**
	 * The old instance is closed before the version is set, so the new HiraganaDatabase is the one
	 * that opens at the changed version.
	 */
	private void reopen(int version) {
		database.close();
		HiraganaDatabase.DATABASE_VERSION = version;
		database = new HiraganaDatabase(RuntimeEnvironment.getApplication());
	}
	
	private static int[] ids(Figure[] figures) {
		int[] ids = new int[figures.length];
		for(int i = 0; i < figures.length; i++) {
			ids[i] = figures[i].getId();
		}
		return ids;
	}
	
	private static int[] values(Figure figure) {
		return new int[]{ figure.getId(), figure.getType(), figure.getImage(), figure.getAudio() };
	}
	
	private static int[] range(int from, int to) {
		int[] range = new int[to - from + 1];
		for(int i = 0; i < range.length; i++) {
			range[i] = from + i;
		}
		return range;
	}
	
	// Every Settings row as "id name value", in id order.
	private String settings() {
		StringBuilder rows = new StringBuilder();
		// Columns are read by position, as id, name and value; try-with-resources closes the
		// cursor even if a read throws.
		try (Cursor cursor = database.getWritableDatabase().rawQuery("SELECT * FROM Settings ORDER BY id", null)) {
			while(cursor.moveToNext()) {
				rows.append(rows.length() == 0 ? "" : ", ").append(cursor.getInt(0)).append(' ')
					.append(cursor.getString(1)).append(' ').append(cursor.getInt(2));
			}
		}
		return rows.toString();
	}
	
	@Test
	public void firstOpenSeedsFiguresAndSettingsAndReopenKeepsThem() {
		// The four types hold 46, 46, 46 and 45 rows, which is 183 ids in total, each type a
		// consecutive block.
		assertArrayEquals(range(1, 46), ids(database.getFiguresByType("1")));
		assertArrayEquals(range(47, 92), ids(database.getFiguresByType("2")));
		assertArrayEquals(range(93, 138), ids(database.getFiguresByType("3")));
		assertArrayEquals(range(139, 183), ids(database.getFiguresByType("4")));
		assertEquals(SEEDED, settings());
		
		database.setSetting("shake", 0);
		// Reopening at the same version keeps the user's change: shake stays 0, and no rows are
		// added.
		reopen(VERSION);
		assertFalse(database.isSettingEnabled("shake"));
		assertEquals(183, database.getAllFigures().length);
	}
	
	@Test
	public void versionChangeUpAndDownReseedsBothTables() {
		// The version goes up once and then back down, and each change must undo the edits made
		// just before it.
		for(int version : new int[]{ VERSION + 1, VERSION }) {
			database.setSetting("sound", 0);
			database.setSetting("kana", 1);
			database.getWritableDatabase().execSQL("DELETE FROM Figure WHERE id < 10");
			// The null id lets the table pick one, so a row outside 1 to 183 appears, and the
			// reseed must remove it.
			database.getWritableDatabase().execSQL("INSERT INTO Figure VALUES(null,1,7,7)");
			
			reopen(version);
			assertEquals(SEEDED, settings());
			assertArrayEquals(range(1, 183), ids(database.getAllFigures()));
		}
	}
	
	@Test
	public void getAllFiguresReturnsEveryRowInInsertOrder() {
		Figure[] figures = database.getAllFigures();
		assertArrayEquals(range(1, 183), ids(figures));
		// The image and audio numbers are checked exactly as stored, with no lookup.
		assertArrayEquals(new int[]{ 1, 1, 2131165726, 2131755023 }, values(figures[0]));
		assertArrayEquals(new int[]{ 183, 4, 2131165696, 2131755043 }, values(figures[182]));
	}
	
	@Test
	public void getFiguresByTypeReturnsTheListedTypes() {
		// "1,3" yields all of type 1 and then all of type 3, each block in ascending id order.
		Figure[] figures = database.getFiguresByType("1,3");
		assertEquals(92, figures.length);
		assertArrayEquals(range(1, 46), ids(Arrays.copyOfRange(figures, 0, 46)));
		assertArrayEquals(range(93, 138), ids(Arrays.copyOfRange(figures, 46, 92)));
	}
	
	@Test
	public void nullWhenNoFigureMatches() {
		// An empty list and a type with no rows both give null, not an empty array.
		assertNull(database.getFiguresByType(""));
		assertNull(database.getFiguresByType("5"));
		database.getWritableDatabase().execSQL("DELETE FROM Figure");
		assertNull(database.getAllFigures());
	}
	
	@Test
	public void nullColumnReadsAsZero() {
		SQLiteDatabase db = database.getWritableDatabase();
		db.execSQL("DELETE FROM Figure");
		db.execSQL("INSERT INTO Figure VALUES(7,null,null,null)");
		// SQL nulls in type, image and audio come back as 0.
		assertArrayEquals(new int[]{ 7, 0, 0, 0 }, values(database.getAllFigures()[0]));
	}
	
	@Test
	public void onlyAStoredOneReadsAsEnabled() {
		assertTrue(database.isSettingEnabled("sound"));
		assertFalse(database.isSettingEnabled("automatic"));
		// Only a stored value of exactly 1 counts as enabled, so volume's 5 reads as false, and so
		// does a name with no row.
		assertFalse(database.isSettingEnabled("volume"));
		assertFalse(database.isSettingEnabled("no such setting"));
	}
	
	@Test
	public void setSettingUpdatesAnExistingName() {
		assertTrue(database.setSetting("automatic", 1));
		assertTrue(database.isSettingEnabled("automatic"));
		assertTrue(database.setSetting("sound", 0));
		assertEquals(SEEDED.replace("automatic 0", "automatic 1").replace("sound 1", "sound 0"), settings());
	}
	
	@Test
	public void setSettingInsertsANewNameBesideTheSeeds() {
		assertTrue(database.setSetting("kana", 1));
		// An unknown name is added as a new row, taking the next id, 11, after the ten seeds.
		assertEquals(SEEDED + ", 11 kana 1", settings());
		assertTrue(database.isSettingEnabled("kana"));
	}
	
	@Test
	public void aNameWithAQuoteIsStoredAndReadBack() {
		assertFalse(database.isSettingEnabled("it's"));
		assertTrue(database.setSetting("it's", 1));
		assertTrue(database.isSettingEnabled("it's"));
		assertTrue(database.setSetting("it's", 0));
		assertFalse(database.isSettingEnabled("it's"));
		// The quote survives the insert, the lookup and the update, leaving a single row whose
		// value is now 0.
		assertEquals(SEEDED + ", 11 it's 0", settings());
	}
}
