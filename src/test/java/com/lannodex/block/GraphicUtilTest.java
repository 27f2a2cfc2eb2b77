package com.lannodex.block;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The texture coordinates of atlas cells and the places of drawn digits. */
public class GraphicUtilTest {
	private final GameHarness h = new GameHarness();

	private float[] coordsOfLastDraw() {
		return h.draws.get(h.draws.size() - 1).coords;
	}

	@Test
	public void eachAtlasShapeShowsTheCellCountedFromTheTopLeft() {
		GraphicUtil.drawTexture(h.gl, 0.5f, -0.25f, 1f, 0.5f, 7, 1f, 0.5f, 0f, 0.8f);
		GameHarness.Draw whole = h.draws.get(0);
		assertEquals(7, whole.texture);
		assertArrayEquals(new float[] { 0, -0.5f, 1, -0.5f, 0, 0, 1, 0 }, whole.vertices, 1e-6f);
		assertArrayEquals(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }, whole.coords, 1e-6f);
		assertArrayEquals(new float[] { 1f, 0.5f, 0f, 0.8f }, whole.color, 0f);

		GraphicUtil.drawNumber2_0(h.gl, 0, 0, 1, 1, 7, 1, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0, 1, 1, 1, 0, 0.5f, 1, 0.5f }, coordsOfLastDraw(), 1e-6f);
		GraphicUtil.drawNumber3_0(h.gl, 0, 0, 1, 1, 7, 2, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0, 1, 1, 1, 0, 2 / 3f, 1, 2 / 3f }, coordsOfLastDraw(), 1e-6f);
		GraphicUtil.drawNumber2_2(h.gl, 0, 0, 1, 1, 7, 1, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 1, 0.5f, 0.5f, 0, 1, 0 }, coordsOfLastDraw(), 1e-6f);
		GraphicUtil.drawNumber4_4(h.gl, 0, 0, 1, 1, 7, 10, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0.5f, 0.75f, 0.75f, 0.75f, 0.5f, 0.5f, 0.75f, 0.5f }, coordsOfLastDraw(), 1e-6f);
		GraphicUtil.drawNumber8_2(h.gl, 0, 0, 1, 1, 7, 15, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0.5f, 1, 1, 1, 0.5f, 0.875f, 1, 0.875f }, coordsOfLastDraw(), 1e-6f);
	}

	private List<String> digits() {
		List<String> out = new ArrayList<>();
		for (GameHarness.Draw d : h.draws) {
			out.add(d.cell(4, 4) + "@" + Math.round(d.x() * 100));
		}
		h.draws.clear();
		return out;
	}

	@Test
	public void numbersAreCentredOrRightAligned() {
		GraphicUtil.drawNumbers(h.gl, 0f, 1.45f, 0.2f, 0.2f, 7, 7, 2, 1, 1, 1, 1);
		assertEquals(List.of("7@10", "0@-10"), digits());
		GraphicUtil.drawNumbersRightSide(h.gl, 0.65f, 1.22f, 0.12f, 0.12f, 7, 250, 3, 1, 1, 1, 1);
		assertEquals(List.of("0@65", "5@53", "2@41"), digits());
		GraphicUtil.drawNumbersRightSide(h.gl, -0.3f, 0.9f, 0.5f, 0.5f, 7, 12, 2, 1, 1, 0, 1, 0.7f);
		assertEquals(List.of("2@-30", "1@-65"), digits());
	}
}
