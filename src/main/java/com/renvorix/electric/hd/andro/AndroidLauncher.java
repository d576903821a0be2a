/*
 * An Android activity that hosts the libGDX game view and a banner ad in one RelativeLayout, and
 * also acts as the game's Platform. As Platform it translates text keys to string resources, runs
 * work on the UI thread, and turns back presses into screen changes. onCreate calls setupLayout,
 * which must create the banner before the game view because the game view's layout refers to the
 * banner's id. Ad state is shared with the listener classes through the package-visible
 * interstitialAd and adLoaded fields. Banner pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.renvorix.electric.hd.andro;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.renvorix.electric.ui.Assets;
import com.renvorix.electric.ui.MainGame;
import com.renvorix.electric.ui.Navigator;
import com.renvorix.electric.ui.Platform;
import com.renvorix.electric.ui.TextKey;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements
		Platform{
	private Tracker analytics;
	protected AdView bannerAd;
	private View gameView;
	/**
	 * Created and first loaded in setupLayout and reloaded by InterstitialLoader. Its listener is
	 * InterstitialAdListener, so adLoaded follows this ad.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Both handler and updateTask are replaced on every countToInterstitial call, which posts the
	 * new task once.
	 */
	Handler handler;
	Runnable updateTask;
	/**
	 * Written by InterstitialAdListener and cleared in onCreate before any ad is requested.
	 */
	boolean adLoaded;
	int startValue = 5;
	/**
	 * Starts equal to startValue, which is 5.
	 */
	int counter = startValue;
	
	/**
	 * Wraps a new MainGame, given this activity as its Platform and an ActionHandler as its
	 * listener, in a libGDX view with bottom, centered and below-banner rules. bannerAd must
	 * already be assigned, because its id is read here.
	 */
	private View createGameView (AndroidApplicationConfiguration cfg) {
        gameView = initializeForView(new MainGame(this).
        		setListener( new ActionHandler(this))
        		, cfg );
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);        
        layoutParams.addRule(RelativeLayout.BELOW, bannerAd.getId());          
        gameView.setLayoutParams(layoutParams);
        
        return gameView;
	}

	/**
	 * Sends a default ad request for the given view; setupLayout calls it only after the banner is
	 * in the layout.
	 */
	private void loadBannerAd(AdView ba) {
        AdRequest adRequest = new AdRequest.Builder().build();
        ba.loadAd(adRequest);    
	}
    
	/**
	 * requestWindowFeature has to run before any content is set, which Android requires; that is
	 * why the window is configured first and setContentView comes later.
	 */
	private void setupLayout() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);        
        RelativeLayout rl = new RelativeLayout(this);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    	// Eight bits each for alpha, blue, green and red give the GL surface an alpha channel,
    	// paired with the translucent surface format set below.
    	cfg.a=8;
    	cfg.b=8;
    	cfg.g=8;
    	cfg.r=8;
        // Created first because createGameView reads the banner's id for its layout rule.
        bannerAd = createBannerAd();
    	rl.addView(createGameView(cfg), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);        
        
        // Added after the game view, so the banner is drawn on top of it in the RelativeLayout.
        rl.addView(bannerAd);
        
        // graphics is set by initializeForView inside createGameView; the instanceof check guards
        // the cast in case the view is not a SurfaceView.
        if (graphics.getView() instanceof SurfaceView) {
        	SurfaceView glView = (SurfaceView) graphics.getView();
        	glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
                
        loadBannerAd(bannerAd); 

        setContentView(rl);    
        
        verifyPackageName();
        
        analytics = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics);        
        analytics.a("Electric Screen HD Home");
        analytics.a(new com.google.android.gms.a.f().a());
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("<INTERSTITIAL_AD_UNIT_ID>");
        // InterstitialAdListener sets adLoaded from load results and requests a fresh interstitial
        // once this one is closed.
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    	loadInterstitial();
    	
        // Runs last, after the layout, banner and interstitial are all in place.
        countToInterstitial();        
	}
    
    private void verifyPackageName() {
		// hang when the package name differs from the expected app id
		if (getApplicationContext().getPackageName().compareTo(Assets.getInstance().getAppId())!=0){
			while (true){
			}
		}
	}

	/**
	 * Assigns bannerAd itself as well as returning it. The fixed id lets createGameView position
	 * relative to the banner, and the params align it bottom-center.
	 */
	private AdView createBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.g);
        bannerAd.setAdUnitId("<BANNER_AD_UNIT_ID>");
        bannerAd.setId(12345);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        
        
        bannerAd.setLayoutParams(params);        
        // BannerAdListener is attached to the banner; its c() callback calls
        // showInterstitial.
        bannerAd.setAdListener(new BannerAdListener(this));
        
        return bannerAd;
	}
	
	/**
	 * Queries the media provider for the DATA column of the given content Uri and returns that
	 * value from the first row only.
	 */
	public String getImagePath(Uri uri){
	    Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
	    int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}

	/**
	 * Maps each TextKey to the Android string resource of the same name. A key without a case
	 * returns the marker text set below instead of throwing.
	 */
	@Override
	public String translate(TextKey text) {
		String result="#string error";
		switch (text){
			case appName:
				result=this.getString(R.string.app_name);
				break;
			case lblGenSett:
				result=this.getString(R.string.lblGenSett);
				break;
			case chEnableSnd: 
				result=this.getString(R.string.chEnableSnd);
				break;
			case chVibrate:
				result=this.getString(R.string.chVibrate);
				break;
			case chBorder:
				result=this.getString(R.string.chBorder);
				break;
			case chAds:
				result=this.getString(R.string.chAds);
				break;
			case lblColSett:
				result=this.getString(R.string.lblColSett);
				break;
			case chGlowCol:
				result=this.getString(R.string.chGlowCol);
				break;
			case lblBeamCol: 
				result=this.getString(R.string.lblBeamCol);
				break;
			case chRainbow:
				result=this.getString(R.string.chRainbow);
				break;
			case lblLightSett:
				result=this.getString(R.string.lblLightSett);
				break;				
			case lblThick: 
				result=this.getString(R.string.lblThick);
				break;
			case lblLife: 
				result=this.getString(R.string.lblLife);
				break;
			case lblIntens: 
				result=this.getString(R.string.lblIntens);
				break;
			case lblBlur: 
				result=this.getString(R.string.lblBlur);
				break;
			case lblShine: 
				result=this.getString(R.string.lblShine);
				break;
			case chComplex: 
				result=this.getString(R.string.chComplex);
				break;

			case chExperiment: 
				result=this.getString(R.string.chExperiment);
				break;
			case rbRandom: 
				result=this.getString(R.string.rbRandom);
				break;
			case rbCorner: 
				result=this.getString(R.string.rbCorner);
				break;
			case rbMiddle: 
				result=this.getString(R.string.rbMiddle);
				break;

			case lblPresets: 
				result=this.getString(R.string.lblPresets);
				break;
			case load: 
				result=this.getString(R.string.load);
				break;
			case save: 
				result=this.getString(R.string.save);
				break;
			case lblSave: 
				result=this.getString(R.string.lblSave);
				break;
			case lblDefault: 
				result=this.getString(R.string.lblDefault);
				break;
			case txtPreset: 
				result=this.getString(R.string.txtPreset);
				break;

			case lblLW: 
				result=this.getString(R.string.lblLW);
				break;
			case lblSetLW: 
				result=this.getString(R.string.lblSetLW);
				break;
			case rbBack: 
				result=this.getString(R.string.rbBack);
				break;
			case rbImg: 
				result=this.getString(R.string.rbImg);
				break;
			case txtSaved: 
				result=this.getString(R.string.txtSaved);
				break;
				
			case lblRate:
				result=this.getString(R.string.lblRate);
				break;
			case lblResume:
				result=this.getString(R.string.lblResume);
				break;
			case lblExit:
				result=this.getString(R.string.lblExit);
				break;
			case lblSettings:
				result=this.getString(R.string.lblSettings);
				break;
			case lblCancel:
				result=this.getString(R.string.lblCancel);
				break;
			case lblApply:
				result=this.getString(R.string.lblApply);
				break;
			case lblPick:
				result=this.getString(R.string.lblPick);
				break;
		}		
		return result;
	}

	/**
	 * Each call builds a new Handler bound to the calling thread's looper, so it must be called
	 * from a looper thread such as the UI thread in setupLayout.
	 */
	@Override
	public void countToInterstitial() {	
		
		handler = new Handler();
		updateTask = new UpdateTask(this);
		handler.post(updateTask);
		
		
	}

	/**
	 * Implements the Platform hook by wrapping the runner together with this activity and queueing
	 * it on the Android UI thread.
	 */
	@Override
	public void runOnMainThread(Runnable runner) {
		this.runOnUiThread(new RunnableWrapper(this, runner));		
	}
	
	/**
	 * Queues InterstitialLoader on the UI thread; that loader sends a request only when no
	 * interstitial is already loaded.
	 */
	public void loadInterstitial()  { 
		try {
			runOnUiThread(new InterstitialLoader(this));
		} catch (Exception e) {	}
	}	

	/**
	 * Switches the navigator to the exit screen; onBackPressed calls this while the game screen is
	 * active.
	 */
	public void openExit (){
		Navigator.getInstance().showExit();
	}

	/**
	 * Queues ShowInterstitialTask on the UI thread; it is triggered from the banner listener's c()
	 * callback.
	 */
	public void showInterstitial() {
		runOnUiThread(new ShowInterstitialTask(this));
		
	}
	

	/**
	 * Request code 1 is the image pick started by ActionRunnable. Other codes and canceled picks
	 * do nothing beyond the superclass call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    switch(requestCode) { 
	    case 1:
        	if (resultCode == Activity.RESULT_OK){
				// copy the picked image into local storage
		    	try {
			    	String path = getImagePath(data.getData());
			    	
			    	// A fixed local file name, so each successful pick overwrites the previous
			    	// copy.
			    	String localPath = "wally";

					FileHandle img = Gdx.files.absolute(path);
					FileHandle img2 = Gdx.files.local(localPath);					
					Gdx.app.log("ELX", Gdx.files.getLocalStoragePath());
					img.read().close();
				    
					img.copyTo(img2);
			    	
		    	} catch(Exception e){
		        	// Any failure, for example a null data intent or an unreadable path, is only
		        	// logged, and the pick is otherwise dropped.
		        	Gdx.app.log("ELX", "SET IMAGE EXCEPTION = "+e.getLocalizedMessage());
				}
	    	} 	    	
	    	break;
	    }
	}
	
	/**
	 * From the game, back opens the exit screen; the menu and exit screens handle back themselves;
	 * any other state falls through to the default activity behaviour.
	 */
	@Override
	public void onBackPressed() {
		switch (Navigator.getInstance().state) {
			case Game:
				openExit();			
				break;
			case Menu:
				Navigator.getInstance().settingsScreen.onBack();
				break;		
			case Exit:
				Navigator.getInstance().exitScreen.onBack();
				break;
			default:
				super.onBackPressed();
				break;		
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Cleared before setupLayout sends the first interstitial request.
    	adLoaded=false;        
    	setupLayout(); 
        
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Android usually builds the options menu once, so the preferences and exit items are
        // inflated only if the game screen is active at that moment.
        switch (Navigator.getInstance().state) {
			case Game:
		        MenuInflater inflater = getMenuInflater();
		        inflater.inflate(R.menu.menupref, menu); 
				break;
			default:
				break;		
	    }
		return true;
	}

    @Override
	protected void onDestroy() {
    	 // The null check covers a destroy that happens before setupLayout has assigned the
    	 // banner.
    	 if (bannerAd!=null)
    		 bannerAd.destroy();
         super.onDestroy();
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle all of the possible menu actions.
		switch (item.getItemId()) {
	        // Preferences opens the settings screen. Exit reuses the back-button logic, so from the
	        // game it shows the exit screen rather than closing the activity.
	        case R.id.preferences:
	            Navigator.getInstance().showSettings();
	            break;
			case R.id.exit:
	            onBackPressed();
	            break;			
	    }
		return true;
	}
	
    @Override
	protected void onPause() {
    	 // The banner is paused before the superclass pauses the libGDX application.
    	 if (bannerAd!=null)	         
    		 bannerAd.pause();
         super.onPause();
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {        
      boolean result=true;    	
      // Returning false hides the options menu on the exit, Inter and settings screens; every other
      // state shows it.
      switch (Navigator.getInstance().state) {
		case Exit:
			result=false;
			break;
		case Inter:
			result=false;
			break;
		case Menu:
			result=false;
			break;
		default:
			break;			      	
      }
      return result;
    }
	
    @Override
	protected void onResume() {
        super.onResume();        	
    	// Repeats the package name check from setupLayout on every resume, before resuming the
    	// banner.
    	verifyPackageName();
           
    	if (bannerAd!=null)
            bannerAd.resume();
    }
    
}
