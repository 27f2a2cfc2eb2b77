/*
 * Checks game rules in isolation and through a launched activity: best score and chain tracking in
 * ScoreManager, GamenAlphaBase cross-fades, the TitleManager grid animation, and the defaults used
 * when saved files are reloaded. The first three tests build their objects directly. Only the last
 * one launches the app through the shared GameHarness, which @After closes after every test.
 */
package com.lannodex.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score, fade, title animation and saved-value rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final GameHarness h = new GameHarness();

	@After
	public void close() {
		h.close();
	}

	@Test
	public void bestsAreKeptOnlyWhenBeatenAndTheChainCountRestartsEachSwap() {
		ScoreManager s = new ScoreManager();
		s.setBestScore(5);
		s.setThisScore(5);
		// A score equal to the best does not count as beating it.
		assertFalse(s.checkIsBestScore());
		s.setTempAddScore(2);
		s.addTempScore();
		s.addTempScore();
		// Two addTempScore calls after one setTempAddScore give 7, not 9, so the pending amount is
		// added only once.
		assertEquals(7, s.getThisScore());
		assertTrue(s.checkIsBestScore());
		assertEquals(7, s.getBestScore());

		s.addRensa(1);
		s.addRensa(1);
		s.setThisRensaInfo();
		// setThisRensaInfo restarts the chain count at 0.
		assertEquals(0, s.getRensa());
		s.addRensa(1);
		s.setThisRensaInfo();
		// Stays 2 after a later chain of 1, so the larger run is kept.
		assertEquals(2, s.getThisBestRensa());
		s.setBestRensa(2);
		assertFalse(s.checkIsBestRensa());
		s.resetThisRensaInfo();
		assertEquals(0, s.getThisBestRensa());
		assertEquals(2, s.getBestRensa());
	}

	@Test
	public void aFadeEndsOnlyWhenTheOldScreenIsGoneAndTheNewOneWhole() {
		GamenAlphaBase alpha = new GamenAlphaBase();
		// Fades one way, then back.
		for (int[] fade : new int[][] { { 0, 1 }, { 1, 0 } }) {
			int calls = 1;
			while (!alpha.updateAlpha(fade[0], fade[1])) {
				assertTrue(alpha.getBaseAlpha(fade[1]) < 1);
				assertTrue(++calls < 100);
			}
			// Each fade must take more than 40 steps and fewer than 100.
			assertTrue(calls > 40);
			assertEquals(0f, alpha.getBaseAlpha(fade[0]), 0f);
			assertEquals(1f, alpha.getBaseAlpha(fade[1]), 0f);
		}
	}

	@Test
	public void theTitleGridSwapsEachRowInTurnThenMovesOutAndBackRefilled() throws InterruptedException {
		TitleManager title = new TitleManager(3f);
		TitleContentObject[] grid = title.mTitleContent;
		List<Integer> swapped = new ArrayList<>();
		boolean refilled = false;
		long end = System.currentTimeMillis() + 60000;
		// Stops once the grid is refilled and cell 0 is back at its column-0 spot, 0.5 * 0 - 0.75.
		while (!(refilled && Math.abs(grid[0].getX() + 0.75f) < 0.001f)) {
			assertTrue("title animation stalled", System.currentTimeMillis() < end);
			title.updateTitleContent();
			Thread.sleep(17);
			for (int row = 0; row < 5; row++) {
				if (grid[row * 4].getDrawIndex() == 1 && !swapped.contains(row)) {
					swapped.add(row);
				}
			}
			// At the refill, all five rows must have swapped in order. Row 0 then sits 2 right of
			// home (1.25) and row 1 sits 2 left (-2.75).
			if (!refilled && grid[0].getDrawIndex() == 0 && grid[0].getIndex() == 1) {
				assertEquals(List.of(0, 1, 2, 3, 4), swapped);
				assertEquals(1.25f, grid[0].getX(), 0.001f);
				assertEquals(-2.75f, grid[4].getX(), 0.001f);
				refilled = true;
			}
		}
		for (int row = 0; row < 5; row++) {
			// The odd cell is column 2 in even rows and column 1 in odd rows. For example, row 4
			// fills with index 5, but cell 17 holds (4 + 2) % 6 = 0.
			int odd = row * 4 + (row % 2 == 0 ? 2 : 1);
			for (int col = 0; col < 4; col++) {
				TitleContentObject cell = grid[row * 4 + col];
				assertEquals((row * 4 + col == odd ? row + 2 : row + 1) % 6, cell.getIndex());
				assertEquals(0.5f * col - 0.75f, cell.getX(), 0.001f);
				assertEquals(0.5f, cell.getWidth(), 0f);
				assertTrue(cell.getIsDraw());
			}
		}
	}

	@Test
	public void anEmptySavedFileGivesTheDefault() {
		h.launch();
		String[] files = { "bestscore.txt", "bestrensa.txt", "isJapanse.txt", "sound.txt" };
		String[] values = { "9", "4", "0", "0" };
		for (int i = 0; i < 4; i++) {
			h.activity.WriteDataToFile(files[i], values[i]);
		}
		// Pause then resume reloads the saved files.
		h.controller.pause().resume();
		assertEquals(9, h.thread.mMyGame.getBestScore());
		for (String file : files) {
			h.activity.WriteDataToFile(file, "");
		}
		h.controller.pause().resume();
		assertEquals(0, h.thread.mMyGame.getBestScore());
		assertEquals(0, h.thread.mMyGame.getBestRensa());
		assertTrue(h.thread.mMyTitle.getIsJapanese());
		assertTrue(h.thread.mMyTitle.getSoundOn());
	}
}
