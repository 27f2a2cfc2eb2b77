package com.lannodex.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Test;

/** The match, clear and fall rules of the game's board and of the tutorial's board. */
public class BoardRulesTest {
	/** The steps that GameManager and HowToPlayManager take on either board. */
	private static final class Board {
		final ContentObject[] cells;
		final FallContentObject[] falls;
		final PointObject[] points;
		final IntSupplier combine;
		final Runnable prepareFall;
		final Runnable hideAbove;
		final BooleanSupplier fall;
		final Runnable land;

		Board(ContentObject[] cells, FallContentObject[] falls, PointObject[] points, IntSupplier combine,
				Runnable prepareFall, Runnable hideAbove, BooleanSupplier fall, Runnable land) {
			this.cells = cells;
			this.falls = falls;
			this.points = points;
			this.combine = combine;
			this.prepareFall = prepareFall;
			this.hideAbove = hideAbove;
			this.fall = fall;
			this.land = land;
		}
	}

	private static Board game() {
		ContentManager m = new ContentManager(3f);
		return new Board(m.mContent, m.mFallContent, m.mPointContent, m::setCombineInfo, m::setFallContentInfo,
				m::setIsShowbyFalling, m::updateFallContent, m::setFallContentInfoToContent);
	}

	private static Board tutorial() {
		HowToPlayContentManager m = new HowToPlayContentManager();
		return new Board(m.mContent, m.mFallContent, m.mPointContent, m::setCombineInfo, m::setFallContentInfo,
				m::setIsShowbyFalling, m::updateFallContent, m::setFallContentInfoToContent);
	}

	/**
	 * On a board without lines: 0 0 0 across row 0, 0 down column 5 rows 2 to 5, and 4 across row 7
	 * columns 1 to 5.
	 */
	private static final Set<Integer> LINES = new HashSet<>(Arrays.asList(0, 1, 2, 17, 23, 29, 35, 43, 44, 45, 46, 47));

	private static void colourLines(ContentObject[] c) {
		for (int i = 0; i < 48; i++) {
			c[i].setIndex((i % 6 + 2 * (i / 6)) % 6);
		}
		for (int i : LINES) {
			c[i].setIndex(i < 40 ? 0 : 4);
		}
	}

	@After
	public void restoreRandom() {
		Global.rand = new Random(System.currentTimeMillis());
	}

	@Test
	public void linesOfThreeFourAndFiveAreFlaggedAndScored() {
		for (Board b : List.of(game(), tutorial())) {
			colourLines(b.cells);
			assertEquals(1 + 2 + 3, b.combine.getAsInt());
			for (int i = 0; i < 48; i++) {
				assertEquals("cell " + i, LINES.contains(i), b.cells[i].getIsDelete());
			}
			Set<String> labels = new HashSet<>();
			for (PointObject p : b.points) {
				if (p.getPoint() > 0) {
					labels.add(p.getPoint() + "@" + p.getX() + "," + p.getY());
				}
			}
			assertEquals(new HashSet<>(List.of("1@" + b.cells[1].getX() + "," + b.cells[1].getY(),
					"2@" + b.cells[23].getX() + "," + b.cells[23].getY(),
					"3@" + b.cells[44].getX() + "," + b.cells[44].getY())), labels);
		}
	}

	@Test
	public void clearedCellsTakeTheBlocksAboveThenNewOnes() {
		int[][] newBlocks = { { 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5 }, { 1, 4, 4, 3, 1, 3, 4, 2, 5, 0, 0, 0 } };
		List<Board> boards = List.of(game(), tutorial());
		for (int t = 0; t < 2; t++) {
			Board b = boards.get(t);
			Global.rand = GameHarness.counting();
			colourLines(b.cells);
			b.combine.getAsInt();
			int[] expected = new int[48];
			float[] rowY = new float[8];
			int next = 0;
			for (int col = 0; col < 6; col++) {
				int row = 0;
				for (int from = 0; from < 8; from++) {
					rowY[from] = b.cells[from * 6].getY();
					if (!b.cells[from * 6 + col].getIsDelete()) {
						expected[row++ * 6 + col] = b.cells[from * 6 + col].getIndex();
					}
				}
				while (row < 8) {
					expected[row++ * 6 + col] = newBlocks[t][next++];
				}
			}

			b.prepareFall.run();
			b.hideAbove.run();
			int frames = 0;
			while (!b.fall.getAsBoolean()) {
				assertTrue(++frames < 200);
			}
			// Slot k of a column lands on the column's lowest cleared row + k.
			for (int col = 0; col < 6; col++) {
				int lowest = col < 3 ? 0 : col == 5 ? 2 : 7;
				for (int k = 0; lowest + k < 8; k++) {
					assertEquals(rowY[lowest + k], b.falls[k * 6 + col].getY(), 0.001f);
				}
			}
			b.land.run();
			for (int i = 0; i < 48; i++) {
				assertEquals("cell " + i, expected[i], b.cells[i].getIndex());
				assertTrue(b.cells[i].getIsShow());
				assertFalse(b.cells[i].getIsDelete());
			}
		}
	}

	@Test
	public void aFreshDealHasNoLineEvenFromOneColour() {
		Global.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		ContentManager m = new ContentManager(3f);
		m.resetAllContent();
		assertFalse(GameHarness.hasLine(m.mContent));
	}

	@Test
	public void onlyANeighbourSwaps() {
		ContentManager m = new ContentManager(3f);
		ContentObject[] c = m.mContent;
		assertEquals(8, m.checkTouchContent(c[8].getX(), c[8].getY()));
		assertEquals(-1, m.checkTouchMoveContent(c[20].getX(), c[20].getY()));
		assertEquals(-1, m.checkTouchMoveContent(c[10].getX(), c[10].getY()));
		assertEquals(-1, m.checkTouchMoveContent(c[15].getX(), c[15].getY()));
		int up = c[14].getIndex();
		int self = c[8].getIndex();
		assertEquals(14, m.checkTouchMoveContent(c[14].getX(), c[14].getY()));
		int frames = 0;
		while (!m.updateChangeContent()) {
			frames++;
		}
		assertEquals(9, frames);
		assertEquals(up, c[8].getIndex());
		assertEquals(self, c[14].getIndex());
	}
}
