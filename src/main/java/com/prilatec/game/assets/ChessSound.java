/*
 * Keeps every game sound in static fields, loads some of them from internal files, and plays them
 * through one gate that checks the user's sound setting. load() creates only the click, appear,
 * hit, win, collision, move, pass and lose sounds, and destroy() disposes exactly those eight. The
 * other fields stay null, so their play methods reach playSound with null. The call on null then
 * throws, the catch swallows the exception, and nothing plays.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.UserData;

public class ChessSound {
	private static Sound soundClick;
	private static Sound ScreenAppear;
	private static Sound BreakEgg;
	private static Sound EggLands;
	private static Sound Warn;
	private static Sound End;
	private static Sound Mama;
	private static Sound Eat1;
	private static Sound Eat2;
	private static Sound Eat3;
	private static Sound Eat4;
	private static Sound Eat5;
	private static Sound Ticktock;
	private static Sound whirleysiren;
	private static Sound WhirleyHit;
	private static Sound Hit;
	private static Sound Won;
	private static Sound Collision;
	private static Sound Move;
	private static Music background;
	private static Sound Pass;
	private static Sound Lose;  

	/*
	 * play sound if sound is enabled
	 */
	public static void playSound(Sound sound) {
		// Each call logs the current sound flag through Log, which prints only when logging is on.
		try {
			Log.println("SOUDNN " + UserData.sound);
			if (UserData.sound) {
				// If sound is null or play() fails, the empty catch drops the exception, so
				// callers never see an error.
				sound.play();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * load() must run before any play or destroy call; until then every field is null.
	 */
	public static void load() {
		soundClick = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ButtonClick.mp3"));
		ScreenAppear = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ScreenAppear.mp3"));
		Hit = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Land.mp3"));
		Won = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Win.mp3"));
		Collision = Gdx.audio.newSound(
				Gdx.files.internal("caro/sound/collision.ogg"));
		Move = Gdx.audio.newSound(
				Gdx.files.internal("caro/sound/move.ogg"));
		Pass = Gdx.audio.newSound(
				Gdx.files.internal("caro/sound/Pass.mp3"));
		Lose = Gdx.audio.newSound(
				Gdx.files.internal("caro/sound/Lose.ogg"));
	}

	public static void playClick() {
		playSound(soundClick);
	}

	public static void playAppear() {
		playSound(ScreenAppear);
	}

	public static void playBreakEgg() {
		playSound(BreakEgg);
	}

	public static void playEggLands() {
		playSound(EggLands);
	}

	public static void playWarn() {
		playSound(Warn);
	}

	public static void playEnd() {
		playSound(End);
	}

	public static void playMama() {
		playSound(Mama);
	}

	public static void playEat1() {
		playSound(Eat1);
	}

	public static void playEat2() {
		playSound(Eat2);
	}

	public static void playEat3() {
		playSound(Eat3);
	}

	public static void playEat4() {
		playSound(Eat4);
	}

	public static void playEat5() {
		playSound(Eat5);
	}

	public static void playTicktock() {
		playSound(Ticktock);
	}

	public static void playWhirley() {
		playSound(whirleysiren);
	}

	public static void playWhirleyHit() {
		playSound(WhirleyHit);
	}

	public static void playHit() {
		playSound(Hit);
	}

	public static void playWon() {
		playSound(Won);
	}

	public static void playCollision() {
		playSound(Collision);
	}

	public static void playPass() {
		playSound(Pass);
	}
	
	public static void playLose() {
		playSound(Lose);
	}

	public static void playMoveFall() {
		playSound(Move);
	}

	/**
	 * Plays only when sound is on and a background Music is loaded (load() loads none); looping
	 * and pan are set after play starts.
	 */
	public static void playBackground() {
		if (UserData.sound && background != null) {
			background.play();
			background.setPan(0, 0.4f);
			background.setLooping(true);
		}
	}

	/**
	 * The null check lets stopBackground() run safely while no background Music has been loaded.
	 */
	public static void stopBackground() {
		if (background != null)
			background.stop();
	}

	/**
	 * destroy() assumes load() has already run; calling it first throws a NullPointerException on
	 * the first dispose.
	 */
	public static void destroy() {
		soundClick.dispose();
		ScreenAppear.dispose();
		Hit.dispose();
		Won.dispose();
		Collision.dispose();
		Move.dispose();
		Pass.dispose();
		Lose.dispose();
	}
}
