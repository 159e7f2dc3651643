/*
 * Tests the menu offline: one test opens it through GhostInvaders.main, the others build a Menu
 * and press a button by its text. They then wait for the window that opens and compare what it
 * shows with the files in the working directory. Because LeaveAsFound restores Top10.properties
 * afterwards, tests may overwrite or delete that file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GUI.HallOfFame;
import GUI.Instrukcja;
import GUI.Menu;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;

/** The game started with no server, and the menu's other buttons. */
public class MenuTest {

	@Rule
	public Gui.LeaveAsFound leaveAsFound = new Gui.LeaveAsFound();

	@Test
	public void startsOfflineWithTheLocalSettings() throws Exception {
		GhostInvaders.main(new String[0]);
		Menu menu = Gui.frame(Menu.class);
		assertTrue(Gui.texts(menu).containsAll(Arrays.asList("GHOST INVADERS", "Offline", "Start", "Wyjście")));
		// The menu's preferred width is expected to equal PrefWidth in conf.properties.
		assertEquals(Integer.parseInt(Gui.load("conf.properties").getProperty("PrefWidth")), menu.getPreferredSize().width);
	}

	@Test
	public void hallOfFameShowsTop10AndGoesBackToTheMenu() throws Exception {
		Properties top = Gui.load("Top10.properties");
		top.setProperty("1Name", "Ola");
		top.setProperty("1Score", "500");
		try (OutputStream output = new FileOutputStream("Top10.properties")) {
			// store() rewrites the file with slot 1 changed and every other loaded entry kept.
			top.store(output, null);
		}
		Gui.press(new Menu(), "Lista najlepszych wyników");
		HallOfFame hall = Gui.frame(HallOfFame.class);
		assertTrue(Gui.texts(hall).containsAll(Arrays.asList("Wynik Lokalne", "1: Ola  500", "10: ...  0")));
		Gui.press(hall, "Wyjscie");
		Gui.frame(Menu.class);
	}

	@Test
	public void hallOfFameWithoutTop10ShowsEmptySlots() throws Exception {
		// Files.delete throws if the file is absent; with no file, every slot from 1 to 10 is
		// expected to show the placeholder.
		Files.delete(Paths.get("Top10.properties"));
		Gui.press(new Menu(), "Lista najlepszych wyników");
		assertTrue(Gui.texts(Gui.frame(HallOfFame.class)).containsAll(Arrays.asList("1: ...  0", "10: ...  0")));
	}

	@Test
	public void instructionsShowInfoTxtAndGoBackToTheMenu() throws Exception {
		Gui.press(new Menu(), "Instrukcja");
		Instrukcja instructions = Gui.frame(Instrukcja.class);
		// readAllLines drops the line breaks, so the text area is expected to hold Info.txt's
		// lines joined with nothing between them.
		String text = String.join("", Files.readAllLines(Paths.get("Info.txt")));
		assertEquals(text, ((JTextArea) Gui.get(instructions, "insLabel")).getText());
		Gui.press(instructions, "OK");
		Gui.frame(Menu.class);
	}

	@Test
	public void exitButtonEndsTheProcess() throws Exception {
		// exitStatus traps System.exit, and the button is expected to exit with status 1.
		assertEquals(1, Gui.exitStatus(new Menu(), "Wyjście"));
	}
}
