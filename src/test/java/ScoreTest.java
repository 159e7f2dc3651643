/*
 * Tests offline ranking in Top10.properties through PlayerScoreAdder's constructor and main, and
 * ScoreScreen.main. assertRanks reads the file back and compares each slot's Name and Score with
 * the expected pairs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GUI.HallOfFame;
import GUI.ScoreScreen;

import brariTix.PlayerScoreAdder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;

/** Offline scores in Top10.properties: the two entry points and the ranking that a lost game rests on. */
public class ScoreTest {

	@Rule
	public Gui.LeaveAsFound leaveAsFound = new Gui.LeaveAsFound();

	/**
	 * The arguments alternate nick and score: slot n + 1 is checked against indices 2n and 2n + 1,
	 * and an odd last argument is ignored.
	 */
	private void assertRanks(String... namesAndScores) throws Exception {
		Properties top = Gui.load("Top10.properties");
		for (int n = 0; n < namesAndScores.length / 2; n++) {
			assertEquals(namesAndScores[2 * n], top.getProperty(n + 1 + "Name"));
			assertEquals(namesAndScores[2 * n + 1], top.getProperty(n + 1 + "Score"));
		}
	}

	@Test
	public void adderMainRecordsTesterAndOpensTheHallOfFame() throws Exception {
		PlayerScoreAdder.main(new String[0]);
		assertRanks("Tester", "1800", "...", "0");
		assertTrue(Gui.texts(Gui.frame(HallOfFame.class)).contains("1: Tester  1800"));
	}

	@Test
	public void ranksAScoreAndAnEqualOneLandsOneBelow() throws Exception {
		new PlayerScoreAdder("Ala", 500);
		new PlayerScoreAdder("Ola", 900);
		new PlayerScoreAdder("Ela", 500);
		// A tie is expected to be stored one below the score it ties with: Ela's 500 goes under
		// Ala's 500 as 499.
		assertRanks("Ola", "900", "Ala", "500", "Ela", "499", "...", "0");
	}

	@Test
	public void aScoreWithoutTop10IsSavedInANewFile() throws Exception {
		Files.delete(Paths.get("Top10.properties"));
		new PlayerScoreAdder("Ala", 500);
		// Without the file, the adder is expected to create it with the score in slot 1 and the
		// placeholder in slot 2.
		assertRanks("Ala", "500", "...", "0");
	}

	@Test
	public void keepsOnlyMaxHallOfFameScores() throws Exception {
		for (int n = 1; n <= 11; n++)
			new PlayerScoreAdder("Gracz" + n, 100 * n);
		assertRanks("Gracz11", "1100", "Gracz10", "1000", "Gracz9", "900", "Gracz8", "800", "Gracz7", "700",
				"Gracz6", "600", "Gracz5", "500", "Gracz4", "400", "Gracz3", "300", "Gracz2", "200");
		assertEquals(null, Gui.load("Top10.properties").getProperty("11Name"));
	}

	@Test
	public void scoreScreenMainOpensWith1800() throws Exception {
		ScoreScreen.main(new String[0]);
		// main is expected to open the screen with 1800 points and Anonim as the default nick.
		assertTrue(Gui.texts(Gui.frame(ScoreScreen.class)).containsAll(Arrays.asList("KONIEC GRY", "1800", "Anonim", "OK")));
	}
}
