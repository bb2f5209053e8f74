package com.prilatec.game.logic;

/**
 * The board's size and the balls' size and place on screen. MainLayer.makeNewLevel sets them for
 * each level.
 */
public class Constant {
	public static int NUM_ROW = 11;
	public static int NUM_COLUMN = 18;

	public static float WIDTH_BALL;
	public static float HEIGH_BALL;
	public static float START_X;
	public static float START_Y;
	public static float ROOT_WIDTH_BALL;
}
