/*
 * Checks BoardData's rules on small boards written as strings. setBoard fills arrayBall and sets
 * Constant's row and column counts to match. canEat and way select the first cell with
 * updatePoint, then ask checkCanEat or getWay about the second, with x as the column and y as the
 * row counted from the bottom. counts tallies the balls by kind into eight slots.
 */
package com.prilatec.game.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.assets.CaroTexture;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class BoardDataTest {

	private BoardData board = new BoardData();

	/**
	 * Pairs joined straight (1), next to each other (6, 3), with one turn (2), with two turns (4)
	 * and round the outside (5).
	 */
	private static final String[] PATHS = {
			".......",
			".1.1.6.",
			".2..36.",
			".4.23..",
			".5.4.5.",
			"......." };

	@Before
	public void setUp() {
		MyCaro.game = new PortalGame();
		MyCaro.game.chessTexture = new CaroTexture();
		MyCaro.game.chessTexture.icon = new ArrayList<AtlasRegion>(Collections.<AtlasRegion> nCopies(8, null));
	}

	/**
	 * Rows are given top first, as the board shows them; '.' is an empty cell.
	 */
	private void setBoard(String... rows) {
		Constant.NUM_ROW = rows.length;
		Constant.NUM_COLUMN = rows[0].length();
		board.arrayBall = new int[rows.length][rows[0].length()];
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[0].length(); j++) {
				// The last string becomes row 0, so y grows upward: in PATHS the top string
				// becomes arrayBall[5].
				char c = rows[rows.length - 1 - i].charAt(j);
				board.arrayBall[i][j] = c == '.' ? -1 : c - '0';
			}
	}

	private boolean canEat(int x1, int y1, int x2, int y2) {
		board.updatePoint(x1, y1);
		return board.checkCanEat(new Point(x2, y2));
	}

	private String way(int x1, int y1, int x2, int y2) {
		board.updatePoint(x1, y1);
		String s = "";
		for (Point p : board.getWay(new Point(x2, y2)))
			s += "(" + p.x + "," + p.y + ")";
		return s;
	}

	private int[] counts() {
		int[] counts = new int[8];
		for (int[] row : board.arrayBall)
			for (int ball : row)
				if (ball >= 0)
					counts[ball]++;
		return counts;
	}

	@Test
	public void newGameFillsTheInsideWithPairsAndLeavesTheRingEmpty() {
		Constant.NUM_ROW = 6;
		Constant.NUM_COLUMN = 8;
		board.newGame();
		// The outer ring (rows 0 and 5, columns 0 and 7) must be empty and every inside cell
		// filled. Each kind must then have an even count, so the balls come in pairs.
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 8; j++)
				assertEquals(i == 0 || i == 5 || j == 0 || j == 7, board.arrayBall[i][j] < 0);
		for (int count : counts())
			assertEquals(0, count % 2);
	}

	@Test
	public void checkCanEatTakesAPathOfAtMostThreeSegmentsThroughEmptyCells() {
		setBoard(PATHS);
		assertTrue("straight over an empty cell", canEat(1, 4, 3, 4));
		assertTrue("next to each other", canEat(5, 4, 5, 3));
		assertTrue("one turn", canEat(1, 3, 3, 2));
		assertTrue("two turns", canEat(1, 2, 3, 1));
		// The 4 at (3,1) lies between the two 5s and another 4 sits above (1,1), so the path drops
		// into the empty row 0 and comes back up.
		assertTrue("round the outside", canEat(1, 1, 5, 1));
		assertFalse("different kinds", canEat(1, 4, 1, 3));
		assertFalse("an empty cell", canEat(1, 4, 2, 4));
		assertFalse("the same cell", canEat(1, 4, 1, 4));

		setBoard(
				".....",
				".121.",
				".242.",
				".414.",
				".....");
		// The 4 at (2,2) has a ball on each of its four sides, so no path can leave it.
		assertFalse("blocked", canEat(2, 2, 1, 1));
	}

	@Test
	public void getWayGivesTheSelectedCellEachCornerAndThePoint() {
		setBoard(PATHS);
		assertEquals("(1,4)(3,4)", way(1, 4, 3, 4));
		assertEquals("(1,3)(3,3)(3,2)", way(1, 3, 3, 2));
		assertEquals("(1,2)(2,2)(2,1)(3,1)", way(1, 2, 3, 1));
		assertEquals("(1,1)(1,0)(5,0)(5,1)", way(1, 1, 5, 1));
	}

	@Test
	public void checkEndIsTrueOnlyOnceNoBallIsLeft() {
		setBoard(
				"....",
				"..1.",
				"....");
		assertFalse(board.checkEnd());
		board.arrayBall[1][2] = -1;
		assertTrue(board.checkEnd());
	}

	@Test
	public void newDataShufflesAStuckBoardIntoOneWithAMove() {
		setBoard(
				"....",
				".12.",
				".21.",
				"....");
		// Each pair sits diagonally in the middle, so joining either pair would take four segments
		// round the ring.
		assertFalse(board.checkCanMove());
		int[] before = counts();
		board.newData();
		assertArrayEquals(before, counts());
		assertTrue(board.checkCanMove());
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				assertEquals(i == 0 || i == 3 || j == 0 || j == 3, board.arrayBall[i][j] < 0);
	}
}
