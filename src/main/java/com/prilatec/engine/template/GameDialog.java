/*
 * A modal overlay layer with a dimmed full-size backdrop, a centred background image, a wrapping
 * message label and three buttons: OK, Cancel and Next. Each show method sets the text, picks
 * which buttons are visible, places them across the background, clears the shared listener and
 * then sets it, and scales the layer in from 0.2 to 1 over 0.2 seconds around the centre origin
 * set in the constructor. A click on OK calls onOk, a click on Cancel or Next calls onCancel, and
 * each click then hides the layer.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;

public class GameDialog extends BaseLayer{
	public interface ClickListener {
		public void onOk();
		public void onCancel();
	}
	public static int OK=0,CANCEL=1,NEWGAME=2,NEXT_GAME=3;
	public GameEffectButton btnOk,btnCancel,btnNext;
	
	public Image bgDialog;
	public ClickListener listener;
	public Label content;
	
	/**
	 * Builds a layer with no children, so the show methods, which use content and the buttons,
	 * need the other constructor.
	 */
	public GameDialog(float width,float height){
		super(width,height);
	}
	
	public GameDialog(float width,float height,TextureAtlas.AtlasRegion bgDark,TextureAtlas.AtlasRegion bg, TextureAtlas.AtlasRegion ok, TextureAtlas.AtlasRegion cancel ,BitmapFont font,float scale){
		
		super(width,height);

		Image dark=new Image(bgDark);
		this.addActor(dark);
		dark.setWidth(width);
		dark.setHeight(height);
		bgDialog=new Image(bg);
		this.addActor(bgDialog);
		
		// Scaling happens before centring because the centring below uses the scaled width and
		// height.
		MyCaro.game.chessTexture.scaleActor(bgDialog);
		
		// Centres the background on the layer: a layer 800 wide with a background 400 wide gives x
		// = 400 - 200 = 200.
		bgDialog.setX(getWidth()*0.5f - bgDialog.getWidth()*0.5f);
		bgDialog.setY(getHeight()*0.5f - bgDialog.getHeight()*0.5f);
		
		btnOk=this.addEffectButton(ok, scale);
		// The OK baseline sits 15% of the background height above its bottom edge, and Cancel
		// shares that baseline.
		btnOk.setRealY(bgDialog.getY() + bgDialog.getHeight()*0.15f);
		btnCancel=this.addEffectButton(cancel, scale);
		btnCancel.setRealY(btnOk.getRealY());
		
		// Next takes its texture from the shared game atlas, not from a parameter, and stays
		// hidden until showNextGame.
		btnNext = addEffectButton(MyCaro.game.chessTexture.btnNext, scale);
		btnNext.setRealY(btnOk.getY());
		btnNext.setVisible(false);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(font,new Color(1f,1f,1f,1f));
		content = new Label("", labelStyle);
		this.addActor(content);
		// Wrapping needs a fixed width, here 85% of the background, so long messages break into
		// centred lines.
		content.setWidth(bgDialog.getWidth()*0.85f);
		content.setWrap(true);
		// centered text
		content.setAlignment(Align.center);
		content.setX(width/2 - content.getWidth()/2);
		// The label starts three button heights above the button baseline.
		content.setY(btnOk.getRealY() + btnOk.getHeight()*3);
		
		
		
		btnCancel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
	        public void clicked(InputEvent event, float x, float y) {
				// The listener may be null after a show call without one; the dialog hides either
				// way.
				if(listener!=null)
					listener.onCancel();
				hide();
	        }
		});
		
		btnNext.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
	        public void clicked(InputEvent event, float x, float y) {
				// Next reports onCancel, just as Cancel does.
				if(listener!=null)
					listener.onCancel();
				hide();
	        }
		});
		
		btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
	        public void clicked(InputEvent event, float x, float y) {
				if(listener!=null)
					listener.onOk();
				hide();
	        }
		});
		
		// With the origin at the centre, the scale-in grows from the middle rather than from the
		// bottom-left corner.
		getRoot().setOrigin(getWidth()/2, getHeight()/2);	
	}
	/**
	 * show dialog confirm
	 */
	public void showOk(String label){
		content.setText(label);
		btnOk.setVisible(true);btnCancel.setVisible(false);
		btnNext.setVisible(false);
		// Centres OK on the background: x = bg.x + (bgWidth - okWidth) / 2.
		btnOk.setRealX((bgDialog.getWidth() - btnOk.getWidth())/2 + bgDialog.getX());
		// The listener is cleared so one left from an earlier show cannot fire for this message.
		listener=null;
		ChessSound.playAppear();
		setVisible();
		ScaleToAction scale = new ScaleToAction();
		// The root is set to 0.2 first, so the action animates from 0.2 up to 1.
		getRoot().setScale(0.2f);
		scale.setScale(1f);
		scale.setDuration(0.2f);
		getRoot().addAction(scale);
	}
	
	public void showOk(String label,ClickListener clickListener){
		showOk(label);
		// Assigned after showOk because showOk nulls the listener.
		listener=clickListener;
	}
	
	/**
	 * this function to show dialog used for cancel and ok
	 */
	
	public void showCancel(String label){
		content.setText(label);
		btnCancel.setVisible(true);
		btnNext.setVisible(false);
		// Splits the spare width into three equal gaps; with a 400-wide background and two
		// 100-wide buttons, pad is 200/3 ≈ 66.7, putting OK at bg.x + 66.7 and Cancel at bg.x +
		// 233.3.
		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnCancel.getWidth())/3;
		btnOk.setRealX(bgDialog.getX() + pad);
		btnOk.setVisible(true);
		btnCancel.setRealX(btnOk.getWidth() + btnOk.getRealX() + pad);
		listener=null;
		// Unlike showOk, this plays no appear sound.
		setVisible();
		ScaleToAction scale = new ScaleToAction();
		getRoot().setScale(0.2f);
		scale.setScale(1f);
		scale.setDuration(0.2f);
		getRoot().addAction(scale);
	}
	
	public void showCancel(String label,ClickListener clickListener){
		showCancel(label);
		// Set after showCancel, which clears the listener.
		listener=clickListener;
	}
	
	public void showNewgame(String label,ClickListener clickListener){
	}
	
	public void showNextGame(String label,ClickListener clickListener) {
		content.setText(label);
		btnCancel.setVisible(false);
		// OK and Cancel are hidden here; the centred Next button closes the dialog.
		btnOk.setVisible(false);
		// Next is centred with the same formula as OK in showOk.
		btnNext.setRealX((bgDialog.getWidth() - btnNext.getWidth())/2 + bgDialog.getX());
		btnNext.setVisible(true);
		listener=null;
		ChessSound.playAppear();
		setVisible();
		ScaleToAction scale = new ScaleToAction();
		getRoot().setScale(0.2f);
		scale.setScale(1f);
		scale.setDuration(0.2f);
		getRoot().addAction(scale);
		// Assigned at the end because the listener was nulled earlier in this method.
		listener=clickListener;
	}
	/**
	 * set color for text
	 */
	public void setColor (Color color) {
		// Tints only the message label, not the background or the buttons.
		content.setColor(color);
	}
	
}
