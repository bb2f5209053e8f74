package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.template.GameDialog;

/**
 * The update dialog's buttons: OK opens the link from the version check, Cancel does nothing.
 */
public class UpdateVersionTaskCallback implements GameDialog.ClickListener {

	private UpdateVersionTask task;

	public UpdateVersionTaskCallback(UpdateVersionTask task) {
		this.task = task;
	}

	@Override
	public void onOk() {
		Gdx.net.openURI(UserData.updateLink);
	}

	@Override
	public void onCancel() {
	}
}
