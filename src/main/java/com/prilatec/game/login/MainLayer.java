/*
 * Runs one session of a pair-clearing board game. It builds a grid of Number actors sized to the
 * layer, lets the player tap two balls, and clears them when BoardData reports a path joining
 * them. touchDown selects balls and draws the joining path. finishEat runs after a short delay to
 * hide the pair and slide the remaining balls according to the level's GameType, and newData asks
 * BoardData to reshuffle when no move is left. Layout sizes live in static fields of Constant,
 * which makeNewLevel rewrites per level and every position calculation here reads, so the grid
 * exists only after makeNewLevel has run.
 */
package com.prilatec.game.login;

import static com.prilatec.game.logic.Constant.HEIGH_BALL;
import static com.prilatec.game.logic.Constant.START_X;
import static com.prilatec.game.logic.Constant.START_Y;
import static com.prilatec.game.logic.Constant.WIDTH_BALL;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;
import com.prilatec.game.logic.BoardData;
import com.prilatec.game.logic.Constant;
import com.prilatec.game.logic.Point;
import com.prilatec.game.login.entity.Number;

import java.util.ArrayList;

/**
 * state gates input: touchDown acts only in PLAY and TOUCH, so the EFFECT state set while a pair
 * is cleared blocks taps until finishEat sets PLAY again.
 */
public class MainLayer extends BaseLayer {

	private GameImage bg, bgBoard;
	/**
	 * True gives six levels on a fixed 18 by 11 board with ten lives; false gives eleven levels on
	 * boards growing from 8 by 6, with one life.
	 */
	public boolean normalMode;

	public ArrayList<Number> currentNumber = new ArrayList<Number>();
	GameEffectButton btnPause, btnSound, btnBack, btnShare, btnHelp;
	/**
	 * Indexed [row][column] and kept in step with boardData.arrayBall by hand; row 0 is lowest on
	 * screen, and a cell counts as holding a ball when its Number is visible.
	 */
	public Number[][] arrayNumber;
	public ProgressTimer progress;
	/**
	 * Temporary Number actors that slide a ball to its new cell; each has target set to the grid
	 * cell revealed when the slide ends, and finishEat's callback or resetGame empties the list.
	 */
	public ArrayList<Number> arrayEffectN;

	private Label labelScore, labelLevel, labelHighscore, labelLife;
	int score = 0;

	public GameState state;
	/**
	 * Gap between neighbouring cells, 0.2% of the layer width; every cell pitch is WIDTH_BALL +
	 * pad or HEIGH_BALL + pad.
	 */
	public float pad;

	public int countGame = 0;

	private GameEffectButton btnGame;

	public int idCurrentNumber;

	public GameType gameType;

	public int level;

	/**
	 * Top row index of the 7 by 8 grid used by getFirstVisible and checkCanMove; getFirstVisible
	 * lowers it when it drops empty rows.
	 */
	public int currentRow = 7;

	public float moveY = -1;

	public int maxNumber;

	float timeAds = -1;

	public BoardData boardData;

	/**
	 * touchPoint1 is the ball selected first and touchPoint2 the second tap; finishEat reads both
	 * after its delay, and no tap can change them meanwhile because state is EFFECT.
	 */
	public Point touchPoint1 = new Point(), touchPoint2 = new Point();

	public Point currentTouch;

	/**
	 * Bars that draw the path between a cleared pair; touchDown uses indices 1 to 3, one per path
	 * segment.
	 */
	public GameImage arrayLine[];

	/**
	 * Lives left; startMode sets it and newData lowers it on each forced reshuffle in normal mode.
	 */
	private int countLife;

	public enum GameState {
		PLAY, END, PAUSE, TUTORIAL, TOUCH, EFFECT
	}

	public enum GameType {
		NORMAL, DOWN, UP, LEFT, RIGHT, CENTER
	}

	public MainLayer(float w, float h) {
		super(w, h);
		init();
	}

	public void init() {
		// Order matters here: the buttons come first, the labels are placed from the sound button,
		// and the progress bar is sized from the space the labels leave.
		bg = addImage(MyCaro.game.chessTexture.bgDark, 1f);
		bg.setSize(getWidth(), getHeight());
		bgBoard = addImage(MyCaro.game.chessTexture.bgDark, 1f);
		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.getScale());
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.05f);
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

		btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff, MyCaro.game.chessTexture.btnSoundOn, MyCaro.game.chessTexture.getScale());
		btnSound.setRealY(btnBack.getRealY());
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
		btnSound.setChecked(UserData.sound);

		arrayEffectN = new ArrayList<Number>();

		// These starting texts only supply the widths used to place the next label and the
		// progress bar; later setText calls change text but not position.
		labelScore = new Label("S: " + 100000, new LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.8f, 0.8f, 0.8f, 1)));
		addActor(labelScore);
		labelScore.setPosition(getWidth() * 0.02f, btnSound.getRealY());
		labelHighscore = new Label("H: " + 10000, new LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.8f, 0.8f, 0.8f, 1)));
		addActor(labelHighscore);
		labelHighscore.setPosition(labelScore.getX() + labelScore.getTextBounds().width * 1.1f, labelScore.getY());
		labelLife = new Label("Life: " + 10, new LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.8f, 0.8f, 0.8f, 1)));
		addActor(labelLife);
		labelLife.setPosition(labelHighscore.getX() + labelHighscore.getTextBounds().width * 1.1f, labelScore.getY());
		labelLevel = new Label("Level: " + 1, new LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.8f, 0.8f, 0.8f, 1)));
		addActor(labelLevel);
		labelLevel.setPosition(getWidth() * 0.5f - labelLevel.getTextBounds().width * 0.5f, getHeight() * 0.0005f);

		// The bar starts 1.1 life-label widths after that label's x, so it ends 0.2 of that
		// label's width before the sound button.
		final float widthProgress = btnSound.getRealX() - labelLife.getX() - labelLife.getTextBounds().width * 1.3f;

		GameImage bgProgress = addImage(MyCaro.game.chessTexture.progress, MyCaro.game.chessTexture.scale);
		bgProgress.setWidth(widthProgress);
		bgProgress.setPosition(labelLife.getX() + labelLife.getTextBounds().width * 1.1f, btnSound.getRealY() + btnSound.getHeight() * 0.15f);
		bgProgress.setColor(0.7f, 0.7f, 0.7f, 1);

		// Its currentTime feeds the level-clear bonus in finishEat.
		progress = new ProgressTimer(MyCaro.game.chessTexture.progress, MyCaro.game.chessTexture.scale, widthProgress);
		addActor(progress);
		progress.startTime(100);
		progress.setColor(1, 0, 0, 1);
		progress.setPosition(bgProgress.getX(), bgProgress.getY());

		initListener();

		pad = getWidth() * 0.002f;

		boardData = new BoardData();
		boardData.newGame();
		currentTouch = new Point();

		// Sized as 7 by 8 cells from the WIDTH_BALL and START_Y that Constant holds before any
		// makeNewLevel call.
		bgBoard.setColor(1, 1, 1, 0.3f);
		bgBoard.setWidth(WIDTH_BALL * 7);
		bgBoard.setHeight(WIDTH_BALL * 8);
		bgBoard.setPosition(getWidth() * 0.5f - bgBoard.getWidth() * 0.5f, START_Y - 7f * WIDTH_BALL);

		// Four bars are made, but touchDown only draws with indices 1 to 3.
		arrayLine = new GameImage[4];
		for (int i = 0; i < 4; i++) {
			arrayLine[i] = new GameImage(MyCaro.game.chessTexture.green);
			addActor(arrayLine[i]);
			arrayLine[i].setVisible(false);
			arrayLine[i].setWidth(2);
			arrayLine[i].setHeight(2);
		}

		level = UserData.level;

		// Covers the full width from the bottom of the layer up to the board's lower edge.
		GameImage bg1 = addImage(MyCaro.game.chessTexture.bgWhite, 1);
		bg1.setWidth(getWidth());
		bg1.setHeight(bgBoard.getY());

		state = GameState.PLAY;

	}

	@Override
	public void act(float arg0) {
		super.act(arg0);
	}

	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The button's checked state is the sound setting, saved at once.
				ChessSound.playClick();
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.savePreference();
			}
		});
	}

	public void onBackPress() {
		// Only a running game (playing, a ball selected or a pair being cleared) asks for
		// confirmation; in any other state back goes straight to the lobby.
		if (state == GameState.PLAY || state == GameState.TOUCH || state == GameState.EFFECT) {
			MyCaro.game.caroScreen.showDialog("Do yow want to quit the game", GameDialog.CANCEL, new GameDialog.ClickListener() {

				@Override
				public void onOk() {
					MyCaro.game.caroScreen.removeAllLayer();
					MyCaro.game.caroScreen.showLobbyLayer();
				}

				@Override
				public void onCancel() {
				}
			});
		} else {
			MyCaro.game.caroScreen.removeAllLayer();
			MyCaro.game.caroScreen.showLobbyLayer();
		}
	}

	public void finishGame() {
		state = GameState.END;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * resetGame must run first because it walks the old arrayNumber with the old NUM_ROW and
	 * NUM_COLUMN; changing the sizes before it would index the old array with new bounds. Then
	 * labels, level settings, layout, the new grid and finally newGame follow.
	 */
	public void makeNewLevel() {
		resetGame();

		startMode();

		// In normal mode every level uses 18 by 11 and only gameType and the timer vary; a level
		// outside the listed cases keeps the previous gameType and sizes.
		if (normalMode) {
			switch (level) {
			case 1:
				gameType = GameType.NORMAL;
				progress.startTime(240);
				break;
			case 2:
				gameType = GameType.LEFT;
				progress.startTime(270);
				break;
			case 3:
				gameType = GameType.RIGHT;
				progress.startTime(270);
				break;
			case 4:
				gameType = GameType.DOWN;
				progress.startTime(270);
				break;
			case 5:
				gameType = GameType.UP;
				progress.startTime(270);
				break;
			case 6:
				gameType = GameType.CENTER;
				progress.startTime(300);
				break;
			}

			Constant.NUM_COLUMN = 18;
			Constant.NUM_ROW = 11;

		} else {
			// free mode

			switch (level) {
			case 1:
				gameType = GameType.NORMAL;
				progress.startTime(20);
				Constant.NUM_COLUMN = 8;
				Constant.NUM_ROW = 6;
				break;
			case 2:
				gameType = GameType.LEFT;
				progress.startTime(40);
				Constant.NUM_COLUMN = 9;
				Constant.NUM_ROW = 6;
				break;
			case 3:
				gameType = GameType.RIGHT;
				Constant.NUM_COLUMN = 10;
				Constant.NUM_ROW = 7;
				progress.startTime(60);
				break;
			case 4:
				gameType = GameType.DOWN;
				Constant.NUM_COLUMN = 12;
				Constant.NUM_ROW = 7;
				progress.startTime(80);
				break;
			case 5:
				gameType = GameType.UP;
				Constant.NUM_COLUMN = 12;
				Constant.NUM_ROW = 8;
				progress.startTime(100);
				break;
			case 6:
				gameType = GameType.CENTER;
				Constant.NUM_COLUMN = 14;
				Constant.NUM_ROW = 8;
				progress.startTime(120);
				break;
			case 7:
				gameType = GameType.NORMAL;
				Constant.NUM_COLUMN = 16;
				Constant.NUM_ROW = 9;
				progress.startTime(140);
				break;
			case 8:
				gameType = GameType.LEFT;
				Constant.NUM_COLUMN = 16;
				Constant.NUM_ROW = 10;
				progress.startTime(160);
				break;
			case 9:
				gameType = GameType.RIGHT;
				Constant.NUM_COLUMN = 17;
				Constant.NUM_ROW = 10;
				progress.startTime(180);
				break;
			case 10:
				gameType = GameType.DOWN;
				Constant.NUM_COLUMN = 18;
				Constant.NUM_ROW = 10;
				progress.startTime(200);
				break;
			case 11:
				gameType = GameType.UP;
				Constant.NUM_COLUMN = 18;
				Constant.NUM_ROW = 11;
				progress.startTime(230);
				break;
			}

		}

		// Compares board aspect with layer aspect in float, so 6 / 8 gives 0.75, not 0. Example:
		// free level 1 is 8 by 6; on a 1280 by 720 layer pad is 2.56 and 0.75 > 0.5625, so height
		// limits: HEIGH_BALL = (720 - 15.36) / 5.2 ≈ 135.5, WIDTH_BALL ≈ 122.0, START_Y ≈ -54.2,
		// START_X ≈ (1280 - 975.7 - 17.9) / 2 ≈ 143.2.
		if (Constant.NUM_ROW * 1.0f / Constant.NUM_COLUMN > getHeight() / getWidth()) {
			// height limits the ball size
			Constant.HEIGH_BALL = (getHeight() - pad * (Constant.NUM_ROW)) / (Constant.NUM_ROW - 0.8f);
			Constant.WIDTH_BALL = 0.9f * Constant.HEIGH_BALL;
			// Dividing by NUM_ROW - 0.8 makes the rows 0.8 ball taller than the layer, and
			// starting 0.4 ball below zero splits that overhang between the bottom row and the top
			// row (less one pad at the top).
			Constant.START_Y = Constant.HEIGH_BALL * (-0.4f);
			Constant.START_X = (getWidth() - Constant.NUM_COLUMN * Constant.WIDTH_BALL - (Constant.NUM_COLUMN - 1) * pad) * 0.5f;
		} else {
			// width limits the ball size

			Constant.WIDTH_BALL = (getWidth() - pad * (Constant.NUM_COLUMN)) / (Constant.NUM_COLUMN - 0.8f);
			// Both branches keep the same 9 to 10 width-to-height ball shape.
			Constant.HEIGH_BALL = Constant.WIDTH_BALL * (10f / 9f);
			// Same overhang rule for columns: the outer columns hang about 0.4 ball past the left
			// and right edges.
			Constant.START_X = Constant.WIDTH_BALL * (-0.4f);
			Constant.START_Y = (getHeight() - Constant.NUM_ROW * Constant.HEIGH_BALL - (Constant.NUM_ROW - 1) * pad) * 0.5f;

		}

		Constant.ROOT_WIDTH_BALL = Constant.WIDTH_BALL;

		arrayNumber = new Number[Constant.NUM_ROW][Constant.NUM_COLUMN];
		for (int i = Constant.NUM_ROW - 1; i >= 0; i--) {
			for (int j = 0; j < Constant.NUM_COLUMN; j++) {
				arrayNumber[i][j] = new Number();
				// The y expression reduces to START_Y + (HEIGH_BALL + pad) * i, so row 2 sits two
				// pitches above START_Y.
				arrayNumber[i][j].setPosition(Constant.START_X + (Constant.WIDTH_BALL + pad) * j, Constant.START_Y + (Constant.HEIGH_BALL + pad) * (Constant.NUM_ROW - 1)
						- (Constant.HEIGH_BALL + pad) * (Constant.NUM_ROW - 1 - i));
				arrayNumber[i][j].addToParent(this);
			}
		}

		newGame();
	}

	/**
	 * These durations replace the ones makeNewLevel set just before calling here. BoardData then
	 * deals new ids, and each cell is shown with its id or hidden when the id is negative. Free
	 * mode keeps the gameType chosen in makeNewLevel.
	 */
	public void newGame() {
		timeAds = 0;
		state = GameState.PLAY;
		if (normalMode) {
			switch (level) {
			case 1:
				gameType = GameType.NORMAL;
				progress.startTime(370);
				break;
			case 2:
				gameType = GameType.LEFT;
				progress.startTime(400);
				break;
			case 3:
				gameType = GameType.RIGHT;
				progress.startTime(400);
				break;
			case 4:
				gameType = GameType.DOWN;
				progress.startTime(400);
				break;
			case 5:
				gameType = GameType.UP;
				progress.startTime(400);
				break;
			case 6:
				gameType = GameType.CENTER;
				progress.startTime(430);
				break;
			}

		} else {
			// freemode
			switch (level) {
			case 1:
				progress.startTime(45);
				break;
			case 2:
				progress.startTime(65);
				break;
			case 3:
				progress.startTime(85);
				break;
			case 4:
				progress.startTime(105);
				break;
			case 5:
				progress.startTime(125);
				break;
			case 6:
				progress.startTime(145);
				break;
			case 7:
				progress.startTime(165);
				break;
			case 8:
				progress.startTime(185);
				break;
			case 9:
				progress.startTime(205);
				break;
			case 10:
				progress.startTime(225);
				break;
			case 11:
				progress.startTime(255);
				break;
			}

		}

		boardData.newGame();
		currentTouch.x = -1;
		for (int i = Constant.NUM_ROW - 1; i >= 0; i--) {
			for (int j = 0; j < Constant.NUM_COLUMN; j++) {
				if (boardData.arrayBall[i][j] >= 0) {
					arrayNumber[i][j].setNumber(boardData.arrayBall[i][j]);
					arrayNumber[i][j].setSelect(false);
					arrayNumber[i][j].setVisible(true);
				} else {
					arrayNumber[i][j].setVisible(false);
				}
			}
		}

		UtilityGettor.inst().showAds(false);

	}

	/**
	 * Removes the ball and image actors of every grid Number and of any sliding copy so a fresh
	 * grid can be built; it relies on NUM_ROW and NUM_COLUMN still matching the old arrayNumber,
	 * and skips the grid when none has been built yet.
	 */
	public void resetGame() {
		if (arrayNumber != null) {
			for (int i = 0; i < Constant.NUM_ROW; i++) {
				for (int j = 0; j < Constant.NUM_COLUMN; j++) {
					arrayNumber[i][j].ball.remove();
					arrayNumber[i][j].image.remove();
					arrayNumber[i][j] = null;
				}
			}
		}
		for (int i = 0; i < arrayEffectN.size(); i++) {
			arrayEffectN.get(i).ball.remove();
			arrayEffectN.get(i).image.remove();
		}
		arrayEffectN.clear();
	}

	/**
	 * updateScore has already copied any higher score into the mode's stored best, so equality
	 * here means this run reached that best. Choosing OK restarts at level 1 with score 0 through
	 * makeNewLevel.
	 */
	public void endGame() {
		state = GameState.END;
		String message;
		if (normalMode) {
			if (score == UserData.highscore) {

				message = "New Highscore: " + score;
				ChessSound.playWon();
			} else {
				message = "Your Score: " + score;
				ChessSound.playLose();
			}

		} else {
			if (score == UserData.highscoreExtend) {

				message = "New Highscore: " + score;
				ChessSound.playWon();
			} else {
				message = "Your Score: " + score;
				ChessSound.playLose();
			}
		}

		UtilityGettor.inst().showAds(true);

		MyCaro.game.caroScreen.showDialog(message, GameDialog.OK, new GameDialog.ClickListener() {

			@Override
			public void onOk() {

				level = 1;
				timeAds = 0;
				score = 0;
				makeNewLevel();

			}

			@Override
			public void onCancel() {
			}
		});

		PreferenceHandler.resetData();
	}

	/**
	 * Plays a particle effect at the ball's centre, tinted with the ball's colour.
	 */
	public void showParticle(Number number) {
		ChessSound.playPass();
		GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.ball1);
		particle.setPosition(number.getX() + WIDTH_BALL * 0.5f, number.getY() + WIDTH_BALL * 0.5f);
		particle.setColor(number.ball.getColor());
		addActor(particle);
		particle.start();
	}

	public void showParticleFire(float x, float y) {
		ChessSound.playPass();
		GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.ball1);

		// Ball width relative to a tenth of the layer width, so a 122-wide ball on a 1280-wide
		// layer gives about 0.95.
		float scale = WIDTH_BALL / getWidth() / 0.1f;

		particle.setPosition(x, y, scale);
		addActor(particle);
		particle.start();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen y counts down from the top while the layer's y counts up, so y is flipped before
		// convertPoint turns it into a cell.
		final Point point = convertPoint(screenX, getHeight() - screenY);

		// First tap: only a cell holding an id (0 or more) can be selected, and updatePoint
		// records it as boardData.currentPoint for the second tap to be checked against.
		if (state == GameState.PLAY) {
			if (point.x >= 0 && point.x < Constant.NUM_COLUMN && point.y >= 0 && point.y < Constant.NUM_ROW && boardData.arrayBall[point.y][point.x] >= 0) {
				state = GameState.TOUCH;
				boardData.updatePoint(point.x, point.y);
				arrayNumber[point.y][point.x].setSelect(true);
				ChessSound.playClick();
			}
		} else if (state == GameState.TOUCH) {
			// Second tap on a different in-bounds cell; tapping the selected cell again does
			// nothing.
			if (point.x >= 0 && point.x < Constant.NUM_COLUMN && point.y >= 0 && point.y < Constant.NUM_ROW && (point.x != boardData.currentPoint.x || point.y != boardData.currentPoint.y)) {

				touchPoint2.y = point.y;
				touchPoint2.x = point.x;
				touchPoint1.y = boardData.currentPoint.y;
				touchPoint1.x = boardData.currentPoint.x;

				final float thickness = getHeight() * 0.015f;

				if (boardData.checkCanEat(point)) {

					// Removing and re-adding puts the bars last among the children, so scene2d
					// draws them above the balls.
					for (int i = 0; i < 4; i++) {
						arrayLine[i].remove();
						addActor(arrayLine[i]);
					}

					// way holds the path's corner points starting at way.get(0); each pair of
					// neighbours becomes one horizontal or vertical bar, at most three in all.
					ArrayList<Point> way = boardData.getWay(point);
					Point nextPoint = way.get(0);

					float keepPadW;

					for (int i = 1; i < way.size() && i < 4; i++) {

						if (nextPoint.y == way.get(i).y) {
							// horizontal
							arrayLine[i].setScaleY(thickness / arrayLine[i].getHeight());

							if (way.get(i).x > nextPoint.x) {
								keepPadW = thickness;
							} else {
								keepPadW = -thickness;
							}

							// The length is one cell pitch per column crossed plus thickness, and
							// the start is pulled back by thickness / 2, so the bar overhangs each
							// centre by thickness / 2 and corners overlap. Example: 2 columns,
							// WIDTH_BALL 80, pad 1.6, thickness 7.2 gives 170.4 units from 3.6
							// before the first centre.
							// Going left makes both negative, which flips the bar.
							arrayLine[i].setScaleX(((way.get(i).x - nextPoint.x) * (WIDTH_BALL + pad) + keepPadW) / arrayLine[i].getWidth());
							arrayLine[i].setPosition(arrayNumber[nextPoint.y][nextPoint.x].x + WIDTH_BALL * 0.5f - 0.5f * keepPadW, arrayNumber[nextPoint.y][nextPoint.x].y + HEIGH_BALL * 0.5f - 0.5f * thickness);

						} else {
							// vertical
							if (way.get(i).y > nextPoint.y) {
								keepPadW = thickness;
							} else {
								keepPadW = -thickness;
							}

							// This equals thickness, as for horizontal bars.
							arrayLine[i].setScaleX(getHeight() * 0.015f / arrayLine[i].getWidth());
							arrayLine[i].setScaleY(((way.get(i).y - nextPoint.y) * (HEIGH_BALL + pad) + keepPadW) / arrayLine[i].getHeight());
							arrayLine[i].setPosition(arrayNumber[nextPoint.y][nextPoint.x].x + WIDTH_BALL * 0.5f - 0.5f * thickness, arrayNumber[nextPoint.y][nextPoint.x].y + HEIGH_BALL * 0.5f - 0.5f * keepPadW);

						}
						nextPoint = way.get(i);
						arrayLine[i].setVisible(true);
					}

					// One fire effect per ball, centred horizontally and 0.2 ball above its bottom
					// edge.
					showParticleFire(arrayNumber[touchPoint1.y][touchPoint1.x].x + WIDTH_BALL * 0.5f, arrayNumber[touchPoint1.y][touchPoint1.x].y + HEIGH_BALL * 0.2f);
					showParticleFire(arrayNumber[touchPoint2.y][touchPoint2.x].x + WIDTH_BALL * 0.5f, arrayNumber[touchPoint2.y][touchPoint2.x].y + HEIGH_BALL * 0.2f);

					// finishEat runs after the delay. The EFFECT state set next keeps taps out
					// until then, and the pair's ids are cleared in arrayBall at once while the
					// balls are still drawn.
					MyCaro.game.runInGLThread(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							finishEat();
						}
					}, 200);
					state = GameState.EFFECT;
					boardData.resetCheck();
					score += 10;
					updateScore();

					boardData.arrayBall[touchPoint1.y][touchPoint1.x] = -1;
					boardData.arrayBall[touchPoint2.y][touchPoint2.x] = -1;

				} else if (arrayNumber[point.y][point.x].isVisible()) {
					state = GameState.PLAY;
					arrayNumber[boardData.currentPoint.y][boardData.currentPoint.x].setSelect(false);
					boardData.resetCheck();
					ChessSound.playHit();
				}

			}
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Shows the score, and once it passes the mode's stored best (highscore in normal mode,
	 * highscoreExtend in free mode) updates the best label and saves the new best.
	 */
	private void updateScore() {
		labelScore.setText("S: " + score);
		if (normalMode) {
			if (score > UserData.highscore) {
				UserData.highscore = score;
				labelHighscore.setText("H: " + score);
				PreferenceHandler.saveScore(score);
			}
		} else {

			if (score > UserData.highscoreExtend) {
				UserData.highscoreExtend = score;
				labelHighscore.setText("H: " + score);
				PreferenceHandler.saveScoreExtend(score);
			}
		}

	}

	/**
	 * Runs once per cleared pair, after the path effect. It hides the bars and the pair, then
	 * either finishes the level or compacts the board by gameType, and finally calls newData,
	 * after the slides if any, to reshuffle when stuck.
	 */
	public void finishEat() {

		for (int i = 0; i < 4; i++) {
			arrayLine[i].setVisible(false);
		}

		arrayNumber[touchPoint1.y][touchPoint1.x].setVisible(false);
		arrayNumber[touchPoint2.y][touchPoint2.x].setVisible(false);

		boardData.arrayBall[touchPoint1.y][touchPoint1.x] = -1;
		boardData.arrayBall[touchPoint2.y][touchPoint2.x] = -1;
		state = GameState.PLAY;

		if (boardData.checkEnd()) {
			// Level-clear bonus: a currentTime of 37.6 gives 37 * 10 + 100 = 470.
			score += (int) (progress.currentTime) * 10 + 100;
			updateScore();
			if (normalMode) {

				level++;
				labelLevel.setText("Level: " + level);

				// onPause acts only from PLAY, set just above; newGame inside makeNewLevel then
				// sets state back to PLAY.
				onPause();
				UtilityGettor.inst().showPopup();

				// Six normal levels; clearing the sixth ends the game.
				if (level <= 6) {
					makeNewLevel();
				} else {

					endGame();
				}
				timeAds = 0;
			} else {
				// free mode
				level++;
				labelLevel.setText("Level: " + level);

				// Free mode pauses with a popup only on reaching levels 4 and 6 and every level
				// from 8 on.
				if (level == 4 || level == 6 || level >= 8) {
					onPause();
					UtilityGettor.inst().showPopup();
				}

				if (level <= 11) {
					makeNewLevel();
				} else {
					endGame();
				}
				timeAds = 0;
			}

		} else {
			// when both balls are in the same line, the gap left by the
			// second one is skipped once
			boolean countInvisible = false;
			int i;
			Point p1 = null, p2 = null;
			switch (gameType) {
			case NORMAL:

				break;
			// DOWN moves balls above the cleared cells toward row 0. When the pair shares a
			// column, p1 is the lower one and p2 stays null, so that column is processed once with
			// one gap allowed; otherwise each ball gets its own column pass.
			case DOWN:

				if (touchPoint1.x == touchPoint2.x) {
					if (touchPoint1.y < touchPoint2.y) {
						p1 = touchPoint1;
						p2 = null;
					} else {
						p1 = touchPoint2;
						p2 = null;
					}

					countInvisible = true;
				} else {
					p1 = touchPoint1;
					p2 = touchPoint2;
				}

				for (i = p1.y + 1; i < Constant.NUM_ROW; i++) {
					if (arrayNumber[i][p1.x].isVisible()) {
						// visible
						int j = i - 1;
						// j walks down over empty cells and stops at the first filled one, or at
						// row 0, which is never checked and acts as the floor; j++ then gives the
						// lowest free cell. Example: p1 at row 3, row 2 filled, balls at rows 4
						// and 5: the row 4 ball moves to 3, then the row 5 ball finds 4 free and
						// moves there.
						while (j > 0 && boardData.arrayBall[j][p1.x] == -1) {
							j--;
						}
						// j is the target cell
						j++;
						// set
						arrayNumber[j][p1.x].setNumber(arrayNumber[i][p1.x].id);
						// The target stays hidden until the slide ends; the callback below shows
						// it through target.
						arrayNumber[j][p1.x].setVisible(false);
						arrayNumber[j][p1.x].setSelect(false);

						// Emptying the source and filling the target before the next ball searches
						// makes the next ball stack on this one.
						boardData.arrayBall[i][p1.x] = -1;
						arrayNumber[i][p1.x].setVisible(false);
						boardData.arrayBall[j][p1.x] = arrayNumber[i][p1.x].id;

						Number n = new Number();
						n.setNumber(arrayNumber[i][p1.x].id);
						n.addToParent(this);
						n.setPosition(arrayNumber[i][p1.x].getX(), arrayNumber[i][p1.x].getY());
						// The slide is (j - i) pitches, negative so it moves downward; it is zero
						// when the ball was already resting.
						n.runAction(0, (j - i) * (HEIGH_BALL + pad));
						arrayEffectN.add(n);
						n.target = new Point(p1.x, j);

					} else {
						if (countInvisible) {
							countInvisible = false;
						} else {
							break;
						}

					}
				}

				for (i--; i < Constant.NUM_ROW; i++) {
					arrayNumber[i][p1.x].setVisible(false);
					boardData.arrayBall[i][p1.x] = -1;
				}

				if (p2 != null) {

					// Each visible ball directly above p2 moves down exactly one cell, and the
					// pass stops at the first empty cell.
					for (i = p2.y + 1; i < Constant.NUM_ROW; i++) {
						if (arrayNumber[i][p2.x].isVisible()) {
							// visible
							arrayNumber[i - 1][p2.x].setNumber(arrayNumber[i][p2.x].id);
							arrayNumber[i - 1][p2.x].setVisible(true);
							arrayNumber[i - 1][p2.x].setSelect(false);
							arrayNumber[i][p2.x].setVisible(false);

							boardData.arrayBall[i - 1][p2.x] = arrayNumber[i][p2.x].id;
							boardData.arrayBall[i][p2.x] = -1;

							Number n = new Number();
							n.setNumber(arrayNumber[i][p2.x].id);
							n.setPosition(arrayNumber[i][p2.x].getX(), arrayNumber[i][p2.x].getY());
							n.addToParent(this);
							n.runAction(0, -HEIGH_BALL - pad);
							n.target = new Point(p2.x, i - 1);
							arrayEffectN.add(n);

						} else {
							break;
						}
					}

					for (i--; i < Constant.NUM_ROW; i++) {
						arrayNumber[i][p2.x].setVisible(false);
						boardData.arrayBall[i][p2.x] = -1;
					}

				}
				break;
			// UP mirrors DOWN toward the top row: p1 is the higher ball of a same-column pair, the
			// scan stops before row 0, and j never goes past row NUM_ROW - 2.
			case UP:

				if (touchPoint1.x == touchPoint2.x) {
					if (touchPoint1.y > touchPoint2.y) {
						p1 = touchPoint1;
						p2 = null;
					} else {
						p1 = touchPoint2;
						p2 = null;
					}

					countInvisible = true;
				} else {
					p1 = touchPoint1;
					p2 = touchPoint2;
				}

				for (i = p1.y - 1; i > 0; i--) {
					if (arrayNumber[i][p1.x].isVisible()) {
						// visible
						int j = i + 1;
						while (j < Constant.NUM_ROW - 1 && boardData.arrayBall[j][p1.x] == -1) {
							j++;
						}
						// j is the target cell
						j--;
						// set
						arrayNumber[j][p1.x].setNumber(arrayNumber[i][p1.x].id);
						arrayNumber[j][p1.x].setVisible(false);
						arrayNumber[j][p1.x].setSelect(false);

						boardData.arrayBall[i][p1.x] = -1;
						arrayNumber[i][p1.x].setVisible(false);
						boardData.arrayBall[j][p1.x] = arrayNumber[i][p1.x].id;

						Number n = new Number();
						n.setNumber(arrayNumber[i][p1.x].id);
						n.addToParent(this);
						n.setPosition(arrayNumber[i][p1.x].getX(), arrayNumber[i][p1.x].getY());
						n.runAction(0, (j - i) * (HEIGH_BALL + pad));
						arrayEffectN.add(n);
						n.target = new Point(p1.x, j);

					} else {
						if (countInvisible) {
							countInvisible = false;
						} else {
							break;
						}

					}
				}

				for (i++; i > 0; i--) {
					arrayNumber[i][p1.x].setVisible(false);
					boardData.arrayBall[i][p1.x] = -1;
				}

				if (p2 != null) {

					for (i = p2.y - 1; i > 0; i--) {
						if (arrayNumber[i][p2.x].isVisible()) {
							// visible
							arrayNumber[i + 1][p2.x].setNumber(arrayNumber[i][p2.x].id);
							arrayNumber[i + 1][p2.x].setVisible(true);
							arrayNumber[i + 1][p2.x].setSelect(false);
							arrayNumber[i][p2.x].setVisible(false);

							boardData.arrayBall[i + 1][p2.x] = arrayNumber[i][p2.x].id;
							boardData.arrayBall[i][p2.x] = -1;

							Number n = new Number();
							n.setNumber(arrayNumber[i][p2.x].id);
							n.setPosition(arrayNumber[i][p2.x].getX(), arrayNumber[i][p2.x].getY());
							n.addToParent(this);
							n.runAction(0, (HEIGH_BALL + pad));
							n.target = new Point(p2.x, i + 1);
							arrayEffectN.add(n);

						} else {
							break;
						}
					}

					for (i++; i > 0; i--) {
						arrayNumber[i][p2.x].setVisible(false);
						boardData.arrayBall[i][p2.x] = -1;
					}

				}

				break;
			// LEFT applies the DOWN logic along a row: balls right of the cleared cell move toward
			// column 0, which is never checked and acts as the wall.
			case LEFT:

				if (touchPoint1.y == touchPoint2.y) {
					if (touchPoint1.x < touchPoint2.x) {
						p1 = touchPoint1;
						p2 = null;
					} else {
						p1 = touchPoint2;
						p2 = null;
					}

					countInvisible = true;
				} else {
					p1 = touchPoint1;
					p2 = touchPoint2;
				}

				for (i = p1.x + 1; i < Constant.NUM_COLUMN; i++) {
					if (arrayNumber[p1.y][i].isVisible()) {
						// visible
						int j = i - 1;
						while (j > 0 && boardData.arrayBall[p1.y][j] == -1) {
							j--;
						}
						// j is the target cell
						j++;
						// set
						arrayNumber[p1.y][j].setNumber(arrayNumber[p1.y][i].id);
						arrayNumber[p1.y][j].setVisible(false);
						arrayNumber[p1.y][j].setSelect(false);

						boardData.arrayBall[p1.y][i] = -1;
						arrayNumber[p1.y][i].setVisible(false);
						boardData.arrayBall[p1.y][j] = arrayNumber[p1.y][i].id;

						Number n = new Number();
						n.setNumber(arrayNumber[p1.y][i].id);
						n.addToParent(this);
						n.setPosition(arrayNumber[p1.y][i].getX(), arrayNumber[p1.y][i].getY());
						n.runAction((j - i) * (WIDTH_BALL + pad), 0);
						arrayEffectN.add(n);
						n.target = new Point(j, p1.y);

					} else {
						if (countInvisible) {
							countInvisible = false;
						} else {
							break;
						}

					}
				}

				for (i--; i < Constant.NUM_COLUMN; i++) {
					arrayNumber[p1.y][i].setVisible(false);
					boardData.arrayBall[p1.y][i] = -1;
				}

				if (p2 != null) {

					for (i = p2.x + 1; i < Constant.NUM_COLUMN; i++) {
						if (arrayNumber[p2.y][i].isVisible()) {
							// visible
							arrayNumber[p2.y][i - 1].setNumber(arrayNumber[p2.y][i].id);
							arrayNumber[p2.y][i - 1].setVisible(true);
							arrayNumber[p2.y][i - 1].setSelect(false);
							arrayNumber[p2.y][i].setVisible(false);

							boardData.arrayBall[p2.y][i - 1] = arrayNumber[p2.y][i].id;
							boardData.arrayBall[p2.y][i] = -1;

							Number n = new Number();
							n.setNumber(arrayNumber[p2.y][i].id);
							n.setPosition(arrayNumber[p2.y][i].getX(), arrayNumber[p2.y][i].getY());
							n.addToParent(this);
							n.runAction(-WIDTH_BALL - pad, 0);
							n.target = new Point(i - 1, p2.y);
							arrayEffectN.add(n);

						} else {
							break;
						}
					}

					for (i--; i < Constant.NUM_COLUMN; i++) {
						arrayNumber[p2.y][i].setVisible(false);
						boardData.arrayBall[p2.y][i] = -1;
					}

				}

				break;
			// RIGHT mirrors LEFT, moving balls toward the last column, with j never going past
			// column NUM_COLUMN - 2.
			case RIGHT:

				if (touchPoint1.y == touchPoint2.y) {
					if (touchPoint1.x > touchPoint2.x) {
						p1 = touchPoint1;
						p2 = null;
					} else {
						p1 = touchPoint2;
						p2 = null;
					}

					countInvisible = true;
				} else {
					p1 = touchPoint1;
					p2 = touchPoint2;
				}

				for (i = p1.x - 1; i > 0; i--) {
					if (arrayNumber[p1.y][i].isVisible()) {
						// visible
						int j = i + 1;
						while (j < Constant.NUM_COLUMN - 1 && boardData.arrayBall[p1.y][j] == -1) {
							j++;
						}
						// j is the target cell
						j--;
						// set
						arrayNumber[p1.y][j].setNumber(arrayNumber[p1.y][i].id);
						arrayNumber[p1.y][j].setVisible(false);
						arrayNumber[p1.y][j].setSelect(false);

						boardData.arrayBall[p1.y][i] = -1;
						arrayNumber[p1.y][i].setVisible(false);
						boardData.arrayBall[p1.y][j] = arrayNumber[p1.y][i].id;

						Number n = new Number();
						n.setNumber(arrayNumber[p1.y][i].id);
						n.addToParent(this);
						n.setPosition(arrayNumber[p1.y][i].getX(), arrayNumber[p1.y][i].getY());
						n.runAction((j - i) * (WIDTH_BALL + pad), 0);
						arrayEffectN.add(n);
						n.target = new Point(j, p1.y);

					} else {
						if (countInvisible) {
							countInvisible = false;
						} else {
							break;
						}

					}
				}

				for (i++; i > 0; i--) {
					arrayNumber[p1.y][i].setVisible(false);
					boardData.arrayBall[p1.y][i] = -1;
				}

				if (p2 != null) {

					for (i = p2.x - 1; i > 0; i--) {
						if (arrayNumber[p2.y][i].isVisible()) {
							// visible
							arrayNumber[p2.y][i + 1].setNumber(arrayNumber[p2.y][i].id);
							arrayNumber[p2.y][i + 1].setVisible(true);
							arrayNumber[p2.y][i + 1].setSelect(false);
							arrayNumber[p2.y][i].setVisible(false);

							boardData.arrayBall[p2.y][i + 1] = arrayNumber[p2.y][i].id;
							boardData.arrayBall[p2.y][i] = -1;

							Number n = new Number();
							n.setNumber(arrayNumber[p2.y][i].id);
							n.setPosition(arrayNumber[p2.y][i].getX(), arrayNumber[p2.y][i].getY());
							n.addToParent(this);
							n.runAction(WIDTH_BALL + pad, 0);
							n.target = new Point(i + 1, p2.y);
							arrayEffectN.add(n);

						} else {
							break;
						}
					}

					for (i++; i > 0; i--) {
						arrayNumber[p2.y][i].setVisible(false);
						boardData.arrayBall[p2.y][i] = -1;
					}

				}
				break;
			// Regroups each row that lost a ball, once per distinct row.
			case CENTER:
				int centerIndex = (Constant.NUM_COLUMN - 2) / 2;
				int row = touchPoint1.y;
				doCenter(row);
				if (touchPoint2.y != row) {
					doCenter(touchPoint2.y);
				}
				break;

			}

			// When any ball slides, the callback waits for the slides, drops the copies, shows
			// each target cell and then runs newData; with nothing sliding, newData runs at once.
			if (arrayEffectN.size() > 0) {
				MyCaro.game.runInGLThread(new TweenCallback() {

					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						for (int i = 0; i < arrayEffectN.size(); i++) {
							arrayEffectN.get(i).ball.remove();
							arrayEffectN.get(i).image.remove();
							arrayNumber[arrayEffectN.get(i).target.y][arrayEffectN.get(i).target.x].setVisible(true);
						}
						arrayEffectN.clear();
						newData();
					}
				}, 100);
			} else {
				newData();
			}

		}

	}

	/**
	 * Acts only when BoardData finds no move left: it deals new data, redraws every cell from
	 * arrayBall and, in normal mode only, takes a life; at zero lives a popup shows and the game
	 * ends.
	 */
	public void newData() {
		if (!boardData.checkCanMove()) {
			boardData.newData();

			for (int i = 0; i < Constant.NUM_ROW; i++) {
				for (int j = 0; j < Constant.NUM_COLUMN; j++) {
					if (boardData.arrayBall[i][j] >= 0) {
						arrayNumber[i][j].setVisible(true);
						arrayNumber[i][j].setNumber(boardData.arrayBall[i][j]);
					} else {
						arrayNumber[i][j].setVisible(false);
					}
				}
			}

			if (normalMode) {
				countLife--;
				if (countLife == 0) {
					UtilityGettor.inst().showPopup();
					endGame();
				}
				labelLife.setText("Life: " + countLife);
			}

		}
	}

	/**
	 * Packs the visible inner balls of a row (columns 1 to NUM_COLUMN - 2) into one block centred
	 * in the row. s1 and s2 count the left and right halves; with 14 columns these are columns 0
	 * to 6 and 7 to 13.
	 */
	public void doCenter(int row) {
		int s1 = 0, s2 = 0;
		for (int i = 0; i <= (Constant.NUM_COLUMN - 2) / 2; i++) {
			if (arrayNumber[row][i].isVisible()) {
				s1++;
			}
		}
		for (int i = Constant.NUM_COLUMN / 2; i < Constant.NUM_COLUMN; i++) {
			if (arrayNumber[row][i].isVisible()) {
				s2++;
			}
		}

		// An empty row is left alone, and a row whose halves differ by two or more always
		// regroups.
		if (s1 != 0 || s2 != 0) {
			if (Math.abs(s1 - s2) < 2) {
				// balanced row: only regroup when the visible balls are split by a gap
				int check = 0;
				int i;
				for (i = 0; i < Constant.NUM_COLUMN; i++) {
					if (arrayNumber[row][i].isVisible()) {
						check = 1;
						break;
					}
				}

				for (i++; i < Constant.NUM_COLUMN; i++) {
					if (!arrayNumber[row][i].isVisible()) {
						check++;
						break;
					}
				}

				for (i++; i < Constant.NUM_COLUMN; i++) {
					if (arrayNumber[row][i].isVisible()) {
						check++;
						break;
					}
				}

				if (check < 3) {
					return;
				}

			}

			// collect the ids of the visible balls between the border columns
			int[] saveId = new int[Constant.NUM_COLUMN];
			int countEmpty = 0;
			// saveId keeps each inner ball's id by column before cells are reused; columns 0 and
			// NUM_COLUMN - 1 are never stored.
			for (int i = 1; i < Constant.NUM_COLUMN - 1; i++) {
				if (!arrayNumber[row][i].isVisible()) {

					countEmpty++;
				} else {
					saveId[i] = arrayNumber[row][i].id;
				}
			}

			// countVisible counts the visible inner balls. firstColumn is the first column of the
			// centred block, and an odd number of gaps puts the extra one on the right. Example: 14
			// columns give 12 inner cells; with 5 visible, countEmpty is 7, firstColumn is 4 and the
			// block covers columns 4 to 8, leaving three gaps on the left and four on the right.
			int countVisible = Constant.NUM_COLUMN - 2 - countEmpty;
			int firstColumn = countEmpty / 2 + 1;

			int[] sourceColumn = new int[Constant.NUM_COLUMN];
			// k finds the next visible inner column for each block slot, and hiding cell k at once
			// is what makes the next while skip it. Example with 14 columns and visible columns 2,
			// 3 and 9: firstColumn is 5, and slots 5, 6 and 7 take sources 2, 3 and 9.
			for (int i = firstColumn, k = 1; i - firstColumn < countVisible; i++) {
				while (k < Constant.NUM_COLUMN - 1 && !arrayNumber[row][k].isVisible()) {
					k++;
				}
				sourceColumn[i] = k;
				arrayNumber[row][k].setVisible(false);
			}

			// A moved ball's target cell is hidden and a temporary Number slides over it. Its target
			// points at that cell, so the callback in finishEat reveals it once the slide ends. A
			// ball already in place is simply shown again.
			for (int i = firstColumn; i - firstColumn < countVisible; i++) {
				int j = sourceColumn[i];
				if (j != i) {
					arrayNumber[row][i].setNumber(saveId[j]);
					arrayNumber[row][i].setVisible(false);
					arrayNumber[row][i].setSelect(false);

					boardData.arrayBall[row][i] = arrayNumber[row][i].id;

					Number n = new Number();
					n.setNumber(arrayNumber[row][i].id);
					n.setPosition(arrayNumber[row][j].getX(), arrayNumber[row][j].getY());
					n.addToParent(this);
					n.runAction((i - j) * (WIDTH_BALL + pad), 0);
					n.target = new Point(i, row);
					arrayEffectN.add(n);
				} else {
					arrayNumber[row][i].setVisible(true);
				}

			}

			// Cells outside the block are emptied in the data, since the source scan already hid
			// them; cells inside got new ids above or kept their own.
			for (int i = 1; i < firstColumn; i++) {
				boardData.arrayBall[row][i] = -1;
			}
			for (int i = firstColumn + countVisible; i < Constant.NUM_COLUMN; i++) {
				boardData.arrayBall[row][i] = -1;
			}

		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return super.touchDragged(screenX, screenY, pointer);
	}

	/**
	 * Divides the offset from START_X and START_Y by the cell pitch: with the layout from
	 * makeNewLevel's example, x = 400 gives (400 - 143.2) / 124.56 ≈ 2.06, so column 2.
	 */
	public Point convertPoint(float x, float y) {
		Point currentTouch = new Point();
		currentTouch.x = (int) ((x - START_X) / (WIDTH_BALL + pad));
		currentTouch.y = (int) Math.floor((y - START_Y) / (HEIGH_BALL + pad));

		return currentTouch;
	}

	/**
	 * Probes the four corners of a ball-sized square around center and returns the first cell
	 * inside a 7 by 8 grid whose ball is visible and has a different id, or null.
	 */
	public Point checkNotMove(Vector2 center, int id) {
		float xC = center.x - WIDTH_BALL * 0.5f;
		float yC = center.y + WIDTH_BALL * 0.5f;

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				float x = center.x + (2f * i - 1f) * WIDTH_BALL * 0.5f;
				float y = center.y + (2f * j - 1f) * WIDTH_BALL * 0.5f;
				Point pointCheck = convertPoint(x, y);
				if (pointCheck.x >= 0 && pointCheck.y >= 0 && pointCheck.x < 7 && pointCheck.y < 8 && pointCheck.y >= 0) {
					if (arrayNumber[pointCheck.y][pointCheck.x].isVisible() && arrayNumber[pointCheck.y][pointCheck.x].id != id) {
						return pointCheck;
					}
				}
			}

		}

		return null;

	}

	/**
	 * Same four-corner probe as checkNotMove around the ball's centre, but collects every such
	 * neighbour instead of returning the first.
	 */
	public ArrayList<Number> getListTouch(Number number) {
		ArrayList<Number> arrayN = new ArrayList<Number>();
		Vector2 center = new Vector2(number.getX() + WIDTH_BALL * 0.5f, number.getY() + WIDTH_BALL * 0.5f);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				float x = center.x + (2f * i - 1f) * WIDTH_BALL * 0.5f;
				float y = center.y + (2f * j - 1f) * WIDTH_BALL * 0.5f;
				Point pointCheck = convertPoint(x, y);
				if (pointCheck.x >= 0 && pointCheck.y >= 0 && pointCheck.x < 7 && pointCheck.y < 8 && pointCheck.y >= 0) {
					if (arrayNumber[pointCheck.y][pointCheck.x].isVisible() && arrayNumber[pointCheck.y][pointCheck.x].id != number.id) {
						arrayN.add(arrayNumber[pointCheck.y][pointCheck.x]);
					}
				}
			}

		}

		return arrayN;

	}

	@Override
	public boolean keyDown(int keycode) {
		// Key A prints the path from BoardData, B logs the visibility grid, and C hides every ball
		// without changing boardData.
		switch (keycode) {
		case Keys.A:
			boardData.printWay();
			break;
		case Keys.B:
			printNumber();
			break;
		case Keys.C:

			for (int i = 0; i < Constant.NUM_ROW; i++) {
				for (int j = 0; j < Constant.NUM_COLUMN; j++) {
					arrayNumber[i][j].setVisible(false);
				}
			}

			break;
		}

		return super.keyDown(keycode);
	}

	/**
	 * Logs each cell's visibility, one line per row starting from row 0.
	 */
	public void printNumber() {
		for (int i = 0; i < Constant.NUM_ROW; i++) {
			for (int j = 0; j < Constant.NUM_COLUMN; j++) {
				Log.print(arrayNumber[i][j].isVisible() + " ");
			}
			Log.println("");
		}
		Log.println("*******************  ");
	}

	/**
	 * Logs the visibility of each entry in currentNumber.
	 */
	public void printCurrent() {
		for (int i = 0; i < currentNumber.size(); i++) {
			Log.print(currentNumber.get(i).isVisible() + " ");
		}
		Log.println("***************  ");
	}

	/**
	 * Finds the lowest row of the 7 by 8 grid holding a visible ball and shifts rows down so it
	 * becomes row 0. START_Y drops by that many ball widths, rows up to currentRow are copied
	 * down, and rows above the new currentRow are hidden. It always returns 0.
	 */
	public int getFirstVisible() {
		int row = 0;
		for (int i = 0; i < 8; i++) {

			int j = 0;
			while (j < 7 && !arrayNumber[i][j].isVisible()) {
				j++;
			}
			if (j != 7) {
				row = i;
				break;
			}

		}
		if (row != 0) {
			Constant.START_Y -= row * WIDTH_BALL;
			for (int i = row; i <= currentRow; i++) {
				for (int j = 0; j < 7; j++) {
					arrayNumber[i - row][j].setVisible(arrayNumber[i][j].isVisible());
					arrayNumber[i - row][j].setPosition(arrayNumber[i][j].getX(), arrayNumber[i][j].getY());
					if (arrayNumber[i][j].isVisible()) {
						arrayNumber[i - row][j].setNumber(arrayNumber[i][j].id);
					}
				}
			}
			currentRow -= row;
			for (int i = currentRow + 1; i < 8; i++) {
				for (int j = 0; j < 7; j++) {
					arrayNumber[i][j].setVisible(false);
				}
			}
		}
		return 0;
	}

	/**
	 * For a diagonal step from oldPoint, returns false when the cell one row toward the new y or
	 * one column toward the new x holds a visible ball; straight steps always pass. Column bound 6
	 * is the last column of the 7-wide grid.
	 */
	public boolean checkCanMove(Point newpoint, Point oldPoint) {
		boolean result = true;
		if (newpoint.x != oldPoint.x && newpoint.y != oldPoint.y) {
			if (newpoint.x > oldPoint.x && newpoint.y > oldPoint.y) {
				// right top
				if (oldPoint.y + 1 >= 0 && oldPoint.y + 1 <= currentRow && arrayNumber[oldPoint.y + 1][oldPoint.x].isVisible()) {
					return false;
				}

				if (oldPoint.y >= 0 && oldPoint.x + 1 <= 6 && arrayNumber[oldPoint.y][oldPoint.x + 1].isVisible()) {
					return false;
				}

			} else if (newpoint.x > oldPoint.x && newpoint.y < oldPoint.y) {
				// right bot
				if (oldPoint.y - 1 >= 0 && arrayNumber[oldPoint.y - 1][oldPoint.x].isVisible()) {
					return false;
				}

				if (oldPoint.y >= 0 && oldPoint.x + 1 <= 6 && arrayNumber[oldPoint.y][oldPoint.x + 1].isVisible()) {
					return false;
				}

			} else if (newpoint.x < oldPoint.x && newpoint.y > oldPoint.y) {
				// left top
				if (oldPoint.y + 1 >= 0 && oldPoint.y + 1 <= currentRow && arrayNumber[oldPoint.y + 1][oldPoint.x].isVisible()) {
					return false;
				}

				if (oldPoint.y >= 0 && oldPoint.x - 1 >= 0 && arrayNumber[oldPoint.y][oldPoint.x - 1].isVisible()) {
					return false;
				}

			} else if (newpoint.x < oldPoint.x && newpoint.y < oldPoint.y) {
				// left bot
				if (oldPoint.y - 1 >= 0 && arrayNumber[oldPoint.y - 1][oldPoint.x].isVisible()) {
					return false;
				}

				if (oldPoint.y >= 0 && oldPoint.x - 1 >= 0 && arrayNumber[oldPoint.y][oldPoint.x - 1].isVisible()) {
					return false;
				}

			}

		}
		return result;
	}

	/**
	 * Shows the pause layer and switches to PAUSE, only from PLAY.
	 */
	public void onPause() {
		if (state == GameState.PLAY) {
			MyCaro.game.caroScreen.showPauseLayer();
			state = GameState.PAUSE;
		}

	}

	/**
	 * Sets lives and labels for the mode: 10 lives in normal mode and 1 in free mode, with the
	 * best score label taken from that mode's stored best.
	 */
	public void startMode() {
		if (normalMode) {
			countLife = 10;
			labelHighscore.setText("H: " + UserData.highscore);
		} else {
			countLife = 1;
			labelHighscore.setText("H: " + UserData.highscoreExtend);
		}
		labelLife.setText("Life: " + countLife);
		labelLevel.setText("Level: " + level);
		labelScore.setText("S: " + score);
	}

	/**
	 * Entry point for a session: restarts at level 1 with score 0. UserData.playing equal to 0
	 * selects normal mode and any other value free mode, then makeNewLevel builds the board.
	 */
	public void show() {
		level = 1;
		timeAds = 0;
		score = 0;
		if (UserData.playing == 0) {
			normalMode = true;
		} else {
			normalMode = false;
		}
		makeNewLevel();
		setVisible();
	}

}
