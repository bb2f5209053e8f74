package com.prilatec.game.common;

public class UpdateVersion {

	/**
	 * The fetch blocks, so it runs on a thread of its own.
	 */
	public static void getVersion() {
		new Thread(new UpdateVersionTask()).start();
	}
}
