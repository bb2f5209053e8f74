/*
 * Builds the game-mode selection screen: a centered title, two side-by-side mode buttons, and back
 * and sound buttons near the top-right corner, all placed relative to the layer's width and
 * height. The mode buttons play a click, clear the screen's layers, store the chosen mode in the
 * shared UserData.playing field and open the main layer. The sound button copies its state into
 * UserData.sound and saves preferences. The back button and onBackPress both end the activity.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class LobbyLayer extends BaseLayer
{
    private GameEffectButton btnClassic, btnExtend;
    private GameEffectButton btnBack, btnSound;

    private GameImage center;
    private Label labelTitle;

    public LobbyLayer(float width, float height)
    {
        // Layout in init reads getWidth and getHeight, so the size must be set before init runs.
        super(width, height);
        init();
    }

    public void init()
    {
        labelTitle = new Label("Choose game mode that you want to play", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.8f, 0.8f, 0.8f, 1f)));
        addActor(labelTitle);
        // Centers the title horizontally by subtracting half its text width from half the layer
        // width, and places it at 70% of the height.
        labelTitle.setPosition(getWidth() * 0.5f - labelTitle.getTextBounds().width * 0.5f, getHeight() * 0.7f);


        btnClassic = addEffectButton(MyCaro.game.chessTexture.btnClassic, MyCaro.game.chessTexture.btnClassic,
                MyCaro.game.chessTexture.getScale());
        btnClassic.setRealY(getHeight() * 0.5f - btnClassic.getHeight() * 0.5f);
        // Puts the classic button left of center, with its right edge 0.1 button widths short of
        // the middle (x = W/2 - 1.1w).
        btnClassic.setRealX(getWidth() * 0.5f - btnClassic.getWidth() * 1.1f);

        btnExtend = addEffectButton(MyCaro.game.chessTexture.btnExtend, MyCaro.game.chessTexture.btnExtend,
                MyCaro.game.chessTexture.getScale());
        btnExtend.setRealY(btnClassic.getRealY());
        // Starts 0.1 classic-button widths right of center, so the two buttons share a gap of 0.2
        // widths centered on the middle when both have the same width.
        btnExtend.setRealX(getWidth() * 0.5f + btnClassic.getWidth() * 0.1f);

        btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.btnBack,
                MyCaro.game.chessTexture.getScale());
        // Leaves a margin of 0.2 button heights above and 0.3 widths to the right of the back
        // button.
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.2f);
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

        btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff, MyCaro.game.chessTexture.btnSoundOn,
                MyCaro.game.chessTexture.getScale());
        btnSound.setRealY(btnBack.getRealY());
        // Places the sound button just left of back, with a gap of 0.2 of its own width.
        btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
        // Starts the toggle in step with the stored sound flag.
        btnSound.setChecked(UserData.sound);

        btnClassic.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                ChessSound.playClick();
                // Clears the current layers, then sets the mode (0 classic, 1 extend) before
                // showMainLayer runs.
                MyCaro.game.caroScreen.removeAllLayer();
                UserData.playing = 0;
                MyCaro.game.caroScreen.showMainLayer();
            }
        });

        btnExtend.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                ChessSound.playClick();
                MyCaro.game.caroScreen.removeAllLayer();
                UserData.playing = 1;
                MyCaro.game.caroScreen.showMainLayer();
            }
        });

        btnBack.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                UtilityGettor.inst().endActivity();
            }
        });

        btnSound.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                ChessSound.playClick();
                // Saving right after the update keeps the persisted setting matching the button.
                UserData.sound = btnSound.isChecked();
                PreferenceHandler.savePreference();
            }
        });
    }

    public void onBackPress()
    {
        UtilityGettor.inst().endActivity();
    }
}
