package com.prilatec.engine.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class UtilityDesktop extends UtilityGettor {

	@Override
	public void endActivity() {
		Gdx.app.exit();
	}

	/**
	 * Shows the message in a window of its own, without holding up the render thread.
	 */
	@Override
	public void showStringDialog(final String title, final String message) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	@Override
	public void sharePng(FileHandle file, String text) {
		Gdx.app.log("Share", "screenshot written to " + file.file().getAbsolutePath() + " : " + text);
	}

	/**
	 * No ads on the desktop.
	 */
	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void showPopup() {
	}

	/**
	 * There is no activity on the desktop.
	 */
	@Override
	public void setActivity(Object activity) {
	}
}
