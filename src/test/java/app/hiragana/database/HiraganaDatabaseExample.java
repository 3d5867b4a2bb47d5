/*
 * Dumps figures and, optionally, a setting change from the command line, printing each step's
 * result so the effect of a write is visible in the output.
 */
package app.hiragana.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the database on the test application, as the app does, and runs its jobs on the system
 * properties "types", "setting" and "value"; see README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HiraganaDatabaseExample {

	@Test
	public void run() {
		HiraganaDatabase database = new HiraganaDatabase(RuntimeEnvironment.getApplication());
		String types = System.getProperty("types");
		// Without "types" every figure is listed; otherwise the property's comma list, such as
		// "1,3", is passed straight to getFiguresByType.
		Figure[] figures = null == types ? database.getAllFigures() : database.getFiguresByType(types);
		// Both getters return null rather than an empty array when nothing matches.
		if(null == figures) {
			System.out.println("No figure matches types '" + types + "'.");
		}else {
			for(Figure figure : figures) {
				System.out.println("id " + figure.getId() + ", type " + figure.getType()
					+ ", image " + figure.getImage() + ", audio " + figure.getAudio());
			}
			System.out.println(figures.length + " figures");
		}
		
		String setting = System.getProperty("setting");
		if(null != setting) {
			// "value" must also be set whenever "setting" is, or Integer.parseInt throws
			// NumberFormatException.
			int value = Integer.parseInt(System.getProperty("value"));
			// Printing the setting before and after the write shows whether setSetting changed
			// what isSettingEnabled reports.
			System.out.println(setting + " enabled: " + database.isSettingEnabled(setting));
			System.out.println("setSetting(" + setting + ", " + value + "): " + database.setSetting(setting, value));
			System.out.println(setting + " enabled: " + database.isSettingEnabled(setting));
		}
		database.close();
	}
}
