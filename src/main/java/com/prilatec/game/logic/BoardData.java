package com.prilatec.game.logic;

import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The board's rules. arrayBall[row][column] holds each cell's kind of ball, -1 for empty. The
 * outer ring of cells stays empty, so a path may run round the outside of the balls.
 */
public class BoardData {

	public int[][] arrayBall;

	/**
	 * The selected cell; x is -1 when none is.
	 */
	public Point currentPoint = new Point(-1, -1);

	/**
	 * Fills the inner cells with shuffled pairs of kinds, one kind for each icon of the atlas.
	 */
	public void newGame() {
		int kinds = MyCaro.game.chessTexture.icon.size();
		ArrayList<Integer> balls = new ArrayList<Integer>();
		for (int i = 0; i < (Constant.NUM_ROW - 2) * (Constant.NUM_COLUMN - 2) / 2; i++) {
			balls.add(i % kinds);
			balls.add(i % kinds);
		}
		Collections.shuffle(balls);
		arrayBall = new int[Constant.NUM_ROW][Constant.NUM_COLUMN];
		for (int[] row : arrayBall)
			Arrays.fill(row, -1);
		int k = 0;
		for (int i = 1; i < Constant.NUM_ROW - 1; i++)
			for (int j = 1; j < Constant.NUM_COLUMN - 1; j++)
				arrayBall[i][j] = balls.get(k++);
		resetCheck();
	}

	public void updatePoint(int x, int y) {
		currentPoint.x = x;
		currentPoint.y = y;
	}

	public void resetCheck() {
		currentPoint.x = -1;
		currentPoint.y = -1;
	}

	public boolean checkCanEat(Point point) {
		return findWay(currentPoint, point) != null;
	}

	/**
	 * The path from the selected cell to point: the selected cell, each corner, then point.
	 */
	public ArrayList<Point> getWay(Point point) {
		return findWay(currentPoint, point);
	}

	public boolean checkEnd() {
		for (int[] row : arrayBall)
			for (int ball : row)
				if (ball >= 0)
					return false;
		return true;
	}

	/**
	 * True when some pair on the board can be taken.
	 */
	public boolean checkCanMove() {
		for (int i = 0; i < Constant.NUM_ROW * Constant.NUM_COLUMN; i++)
			for (int j = i + 1; j < Constant.NUM_ROW * Constant.NUM_COLUMN; j++)
				if (findWay(new Point(i % Constant.NUM_COLUMN, i / Constant.NUM_COLUMN), new Point(j % Constant.NUM_COLUMN, j / Constant.NUM_COLUMN)) != null)
					return true;
		return false;
	}

	/**
	 * Shuffles the balls that are left over the cells they hold, until a pair can be taken or a
	 * hundred tries have failed.
	 */
	public void newData() {
		ArrayList<Integer> balls = new ArrayList<Integer>();
		for (int[] row : arrayBall)
			for (int ball : row)
				if (ball >= 0)
					balls.add(ball);
		for (int tries = 0; tries < 100; tries++) {
			Collections.shuffle(balls);
			int k = 0;
			for (int[] row : arrayBall)
				for (int j = 0; j < row.length; j++)
					if (row[j] >= 0)
						row[j] = balls.get(k++);
			if (checkCanMove())
				return;
		}
	}

	public void printWay() {
		for (int i = Constant.NUM_ROW - 1; i >= 0; i--) {
			String line = "";
			for (int j = 0; j < Constant.NUM_COLUMN; j++)
				line += (arrayBall[i][j] < 0 ? " ." : String.format("%2d", arrayBall[i][j])) + " ";
			Log.println(line);
		}
		Log.println("*******************  ");
	}

	/**
	 * The shortest path of at most three straight segments through empty cells, or null.
	 */
	private ArrayList<Point> findWay(Point a, Point b) {
		if ((a.x == b.x && a.y == b.y) || arrayBall[a.y][a.x] < 0 || arrayBall[a.y][a.x] != arrayBall[b.y][b.x])
			return null;
		if (isClear(a, b))
			return way(a, b);
		Point[] corners = { new Point(a.x, b.y), new Point(b.x, a.y) };
		for (Point corner : corners)
			if (isEmpty(corner) && isClear(a, corner) && isClear(corner, b))
				return way(a, corner, b);
		// two turns: the middle segment runs along a column, then along a row
		ArrayList<Point> best = null;
		for (int x = 0; x < Constant.NUM_COLUMN; x++)
			best = shorter(best, a, new Point(x, a.y), new Point(x, b.y), b);
		for (int y = 0; y < Constant.NUM_ROW; y++)
			best = shorter(best, a, new Point(a.x, y), new Point(b.x, y), b);
		return best;
	}

	private ArrayList<Point> shorter(ArrayList<Point> best, Point a, Point c1, Point c2, Point b) {
		if (!isEmpty(c1) || !isEmpty(c2) || !isClear(a, c1) || !isClear(c1, c2) || !isClear(c2, b))
			return best;
		ArrayList<Point> way = way(a, c1, c2, b);
		return best == null || length(way) < length(best) ? way : best;
	}

	private boolean isEmpty(Point p) {
		return arrayBall[p.y][p.x] < 0;
	}

	/**
	 * True when p and q share a row or a column and every cell between them is empty.
	 */
	private boolean isClear(Point p, Point q) {
		if (p.x != q.x && p.y != q.y)
			return false;
		int dx = Integer.signum(q.x - p.x), dy = Integer.signum(q.y - p.y);
		for (int x = p.x + dx, y = p.y + dy; x != q.x || y != q.y; x += dx, y += dy)
			if (arrayBall[y][x] >= 0)
				return false;
		return true;
	}

	private ArrayList<Point> way(Point... points) {
		return new ArrayList<Point>(Arrays.asList(points));
	}

	private int length(ArrayList<Point> way) {
		int length = 0;
		for (int i = 1; i < way.size(); i++)
			length += Math.abs(way.get(i).x - way.get(i - 1).x) + Math.abs(way.get(i).y - way.get(i - 1).y);
		return length;
	}
}
