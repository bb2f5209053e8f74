/*
 * Android activity that hosts the libGDX game view in a RelativeLayout and, when runAdmobs is set,
 * adds an AdMob banner and an interstitial on top. onCreate stores the game in the static
 * MyCaro.game, registers UtilityAndroid through UtilityGettor and attaches the view; if setup
 * throws, an alert lets the user close the activity. Text fields are EditTexts kept in
 * UtilityAndroid's arrayEditText and arrayLayout maps, keyed by a type string. The helpers that
 * change views post their work with runOnUiThread. onPause, onResume and onDestroy forward to the
 * banner.
 */
package com.talnotia.stickRuler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talnotia.onetConnectNew.R;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AndroidApplication {
	public RelativeLayout layout;
	public Toast toast;
	public boolean getLeaderBoard = false;
	/**
	 * Pixel height given to every field built by makeOneTextField, also used to centre it
	 * vertically.
	 */
	public int heightText=0;
	/**
	 * Gates every banner and interstitial call in this class.
	 */
	public boolean runAdmobs=true;
	private String MY_AD_UNIT_ID="YOUR_INTERSTITIAL_AD_UNIT_ID";
	private String[] arrayAchi={"YOUR_ACHIEVEMENT_ID_1","YOUR_ACHIEVEMENT_ID_2","YOUR_ACHIEVEMENT_ID_3","YOUR_ACHIEVEMENT_ID_4","YOUR_ACHIEVEMENT_ID_5"};
	private boolean getAchievement=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AndroidApplicationConfiguration config= new AndroidApplicationConfiguration();
		config.useWakelock = true;
		createWakeLock(config);
		setContentView(R.layout.main);
		
		// This layout is the parent of the game view, the banner and the text fields.
		layout = (RelativeLayout)findViewById(R.id.layout);
	
		try{
			// The game goes into the static field before its view is built, so other classes can
			// reach it through MyCaro.game.
			MyCaro.game=new PortalGame();
			View gameView = initializeForView(MyCaro.game, config);
			UtilityGettor._instance=new UtilityAndroid();
			UtilityGettor.initialize();
			UtilityGettor.inst().setActivity(this);
			
			layout.addView(gameView);
		}
		catch (Exception e) {
			// Any exception during setup shows an alert whose button clears the activity reference
			// and finishes the activity.
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Ch\u00fa \u00fd");
	    	alertDialog.setMessage("H\u1ec7 th\u1ed1ng kh\u00f4ng \u0111\u1ea3m b\u1ea3o. Ch\u1ea1y l\u1ea1i \u1ee9ng d\u1ee5ng \u0111\u1ec3 c\u00f3 th\u1ec3 ch\u01a1i game nh\u00e9.");
	    	alertDialog.setButton("\u0110\u1ed3ng \u00fd", new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			dialog.dismiss();
	    			UtilityGettor.inst().setActivity(null);
	    			MainActivity.this.finish();
	    		}
	    	});
	    	alertDialog.show();
			e.printStackTrace();
		}
		initTextField();
		//LOAD ADMOBS
		if(runAdmobs){
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();

			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The banner sits bottom-centre; it is added after the game view, so it draws on top.
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layout.addView(adView,adParams);
			adView.loadAd(adRequest);
			
	
			// Create the interstitial.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(MY_AD_UNIT_ID);
		    AdRequest adRequestInterstitial = new AdRequest.Builder().build();
			// Begin loading your interstitial.
		    interstitial.loadAd(adRequestInterstitial);
		    interstitial.setAdListener(new AdListener() {
				
				@Override
				public void onAdClosed() {
		    		// Loads a fresh interstitial after each close so that the next showPopup has
		    		// one to show.
		    		AdRequest adRequest = new AdRequest.Builder().build();
		    		interstitial.loadAd(adRequest);
				}
			});
            }
	    // Connectivity is only logged here; nothing else depends on it.
	    Log.println("IS ONLINE"+isOnline());
	    PreferenceHandler.loadPreference();
	}
	private InterstitialAd interstitial;
	protected void onPause()
	{
		if(runAdmobs){
		try{
		// Ad failures are swallowed so they cannot stop the lifecycle call.
		if(adView!=null)
			adView.pause();}
		catch (Exception e) {
		}
		}
		super.onPause();
	}
	protected void onDestroy()
	{
		if(runAdmobs){
		try{
			if(adView!=null)
			{
				adView.removeAllViews();
				adView.destroy();
			}
		}
		catch (Exception e) {
		}
		}
		super.onDestroy();
	}
	protected void onResume()
	{	if(runAdmobs)
			try{
				if(adView!=null)
					adView.resume();
			}
			catch (Exception e) {
			}
		super.onResume();
		
	}
	public void setTextHint(final String hintText,final String type){
		final UtilityAndroid utilityAndroid=(UtilityAndroid)UtilityGettor.inst();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				EditText editText=utilityAndroid.arrayEditText.get(type);
				if(editText!=null){
					editText.setHint(hintText);
					editText.setHintTextColor(Color.WHITE);
					RelativeLayout.LayoutParams params=utilityAndroid.arrayLayout.get(type);
					Log.println("set o day ");
					// A field with no stored layout params ends the whole activity through
					// endGame.
					if(params==null)
						endGame();
					else
						editText.setLayoutParams(params);
					
				}
			}
		});
	}
	/* FACEBOOK SHARE */
	public void connectFacebook(){
		
	}
	
	public void shareFacebook(int score){
		
	}
	private void updateView() {
		
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void publishFeedDialog() {
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	public void initTextField(){
	}
	public EditText initOneTextField(){
		final EditText edit=new EditText(this);
		edit.setSingleLine(true);
		layout.addView(edit);
		// Fields start invisible until makeOneTextField places them and shows them.
		edit.setVisibility(View.INVISIBLE);
		return edit;
	}
	public HandleEditText initOneHandleTextField(){
		final HandleEditText edit=new HandleEditText(this);
		edit.setSingleLine(true);
		layout.addView(edit);
		edit.setVisibility(View.INVISIBLE);
		return edit;
	}
	
	public void makeOneTextField(float wide,float height,float marginTop,float marginLeft,String content,String type,EditText edit){
		UtilityAndroid utilityAndroid=(UtilityAndroid)UtilityGettor.inst();
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)wide,heightText);
		// Centres the field in a box of the given height: with height 80, heightText 40 and
		// marginTop 100, the top margin is 20 + 100 = 120.
		params.topMargin=(int)((height-heightText)/2.0f+marginTop);
		params.leftMargin=(int)marginLeft;
		edit.setLayoutParams(params);
		edit.setBackgroundResource(0);
		// append adds the text after any text the field already holds.
		edit.append(content);
		edit.setVisibility(View.VISIBLE);
		edit.setTextColor(Color.WHITE);
    	// The params are stored under type so that setTextHint can apply them again.
    	utilityAndroid.arrayLayout.put(type, params);
	}
	public EditText makeTextField(final String type,final String content,final float wide,final float height,final float marginTop,final float marginLeft){
		return null;
	}
	public void hideTextField(final String type){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				EditText	editText = ((UtilityAndroid)UtilityGettor.inst()).arrayEditText.get(type);
				if(editText!=null)
				{
					editText.setVisibility(View.INVISIBLE);
					// The field also loses focusability, so touches cannot reopen the keyboard
					// until focus is allowed again.
					editText.setFocusable(false);
					editText.setFocusableInTouchMode(false);
					hideSoftKeyboard();
				}
			}
		});
	}
	public void hideSoftKeyboard(){
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    View focused = getCurrentFocus();
	    // nothing focused means no keyboard to hide
	    if(focused==null)
	    	return;
	    // With focus on no view, there is no keyboard to hide.
	    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
	}
	public void showSoftKeyboard(final String type){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				EditText editText  = ((UtilityAndroid)UtilityGettor.inst()).arrayEditText.get(type);
				// Focus is requested first so that getCurrentFocus returns this field for
				// showSoftInput.
				editText.requestFocus();
			    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.showSoftInput(getCurrentFocus(), 0); 
			}
		});
	}
	public void setTextField(final String type,final String text){
	}
	public void visibleTextField(final String type){
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
	   // Shows a toast whenever a hardware keyboard is attached or removed.
	   if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
	       Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();

	   } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
	       Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
	   }
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return null;
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		
	}

	@Override
	public int getLogLevel() {
		return 0;
	}
	public void endGame(){
		// Clears the static game and the activity reference before finishing, so onBackPressed
		// finds no game.
		MyCaro.game = null;
		UtilityGettor.inst().setActivity(null);
		finish();
	}
	@Override
	public void onBackPressed() {
		// Back is handed to the game; super is never called, so back never closes the activity by
		// itself.
		if(MyCaro.game!=null)
		MyCaro.game.onBackPress();
	}
	
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // Online means an active network that is connected or connecting.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	
	public void likePage(){
		Intent intent = new Intent(this, InfoActivity.class);
		startActivity(intent);
	}
	private AdView adView;
	public void showAds(final boolean show)
	{
		System.out.println("SHOW ADS ****  "+show);
		if(runAdmobs)
		if(adView!=null){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// INVISIBLE hides the banner but keeps its layout space.
				if(show)
				adView.setVisibility(View.VISIBLE);
				else
					adView.setVisibility(View.INVISIBLE);


			}
		});}
	}
	public void showPopup()
	{
		
		if(runAdmobs){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// If no interstitial has loaded yet, nothing is shown and the request is not kept
				// for later.
				if(interstitial.isLoaded())
					interstitial.show();

			}
		});
		}
		
	}
	public void submitScore(final int score){
	}
}
