/*
 * Shows one wild animal at a time, with its picture, name and looping sound, and moves through a
 * fixed list of animals by buttons or by horizontal swipes. Three parallel arrays of sound,
 * picture and name resources are indexed by one shared position that wraps at both ends. Every
 * move releases the current player, creates a new one for the new position, starts it looping at
 * the stored volume and swaps the single picture in the flipper. The pause and resume lifecycle
 * calls save the playback position, release the player and rebuild it later. A banner ad is shown
 * only once it has loaded.
 */
package com.syririo.animalsounds;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class WildAnimals extends Activity implements View.OnTouchListener {
	/**
	 * Playback position in milliseconds, saved in onPause and sought to when onResume rebuilds the
	 * player.
	 */
	int savedPosition;
	/**
	 * Set only when onPause released a playing clip; it tells onResume to recreate and restart
	 * that clip.
	 */
	boolean resumeNeeded;
	ViewFlipper viewFlipper;
	/**
	 * Shared index into soundIds, imageIds and animalNames; it stays in 0..soundIds.length-1
	 * because every move wraps at the ends.
	 */
	int currentIndex;
	/**
	 * X coordinate of the last ACTION_DOWN, compared with the ACTION_UP X in onTouch to choose the
	 * swipe direction.
	 */
	private float touchStartX;
	Button playButton, nextButton, backButton;
	TextView nameLabel;
	Integer soundIds[];
	/**
	 * Volume applied to each newly created player, so the level set in onCreate carries over to
	 * every later clip.
	 */
	float volume;
	AudioManager audioManager;
	MediaPlayer mediaPlayer;
	Integer imageIds[];
	String animalNames[];
	ImageView imageView;
	boolean wasPaused; 
	
	 /**
	  * True from onCreate until the first onResume, which must skip rebuilding the player that
	  * onCreate made.
	  */
	 boolean firstResume=false;
	    private RelativeLayout bannerContainer;
	 
	    // Banner ad view instance
	    AdView adView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Any clip still playing is stopped after leaving the screen, so its sound does not
		// outlive the activity.
		if (audioManager.isMusicActive() && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ringtonemain);
		
		  bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);
    	 
          
       
        // Ad setup is wrapped so that any exception is logged and onCreate still goes on to build
        // the animal screen.
        try {
			adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			bannerContainer.addView(adView);
			adView.setAdListener(new AdListener() {

				@Override
				public void onError(Ad ad, AdError error) {
					            Log.e("adstatus", "hider");
					            // On a failed load the container is removed from the layout, so no
					            // empty banner space is left.
					            bannerContainer.setVisibility(RelativeLayout.GONE);
					      
					}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.e("adstatus", "show");
		            // The container becomes visible only after an ad has actually loaded.
		            bannerContainer.setVisibility(RelativeLayout.VISIBLE);

		      

				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});
			adView.loadAd();
		} catch (Exception e) {
			Log.e("adstatus", "show"+e.getLocalizedMessage());
			e.printStackTrace();
		}

		
		
		
		
		// The three arrays are parallel, with 35 entries each: one index must name the same animal
		// in all of them. Entries must be added, removed or reordered in all three together, since
		// every bound is taken from soundIds.length.
		soundIds = new Integer[] { 
				            R.raw.animals_goryl,
				            R.raw.animals_zyrafa,
	                        R.raw.animals_nosorozec,
				            R.raw.animals_lew,
				            R.raw.animals_wilk, 
				            R.raw.animals_lis,
				            R.raw.animals_zebra, 
				            R.raw.animals_tygrys, 
				            R.raw.animals_antylopa,
				            R.raw.animals_dzik, 
				            R.raw.animals_gepard,
				            R.raw.animals_niedzwiedz_polarny, 
				            R.raw.animals_koala,
				            R.raw.animals_niedzwiedz,
				            R.raw.animals_jelen, 
				            R.raw.animals_panda, 
				            R.raw.animals_yak,
				            R.raw.animals_los, 
				            R.raw.animals_swistak, 
				            R.raw.animals_lemur,
				            R.raw.animals_bizon, 
				            R.raw.animals_bobr, 
				            R.raw.animals_hiena,
				            R.raw.animals_rys, 
				            R.raw.animals_renifer, 
				            R.raw.animals_mrowkojad,
				            R.raw.animals_skunks,
				            R.raw.animals_leniwiec, 
				            R.raw.animals_jezozwierz,
				            R.raw.animals_szympans, 
				            R.raw.animals_puma, 
				            R.raw.animals_jaguar,
				            R.raw.animals_slon,
				            R.raw.animals_hipopotam,
				            R.raw.animals_kangur
				            };

		imageIds = new Integer[] {  R.drawable.gorilla, R.drawable.giraffe,
				                    R.drawable.rhinoceros, R.drawable.lion,
				                    R.drawable.wolf,
				                    R.drawable.fox, R.drawable.zebra,
				                    R.drawable.tiger, R.drawable.antelope, R.drawable.boar, R.drawable.cheetah,
						            R.drawable.polarbear, R.drawable.koala, R.drawable.bear, R.drawable.deer,
						            R.drawable.panda, R.drawable.yak, R.drawable.moose, R.drawable.marmot, R.drawable.lemur,
						            R.drawable.bull, R.drawable.beaver, R.drawable.hyena, R.drawable.lynx,
						            R.drawable.reindeer, R.drawable.anteater, R.drawable.skunk, R.drawable.sloth,
						            R.drawable.porcupine, R.drawable.chimpanzee, R.drawable.puma, R.drawable.jaguar,
						            R.drawable.elephant,R.drawable.hippo,R.drawable.kangaroo,
						          

		};

		animalNames = new String[] 
				            {   "Gorilla",
				            	"Giraffe",
				            	"Rhinoceros",
				                "Lion",
				                "Wolf", 
				                "Fox", 
				                "Zebra", 
				                "Tiger", 
				                "Antelope", 
				                "Boar",
				                "Cheetah",
						        "Polar Bear", 
						        "Koala",
						        "Bear",
						        "deer", 
						        "Giant Panda", 
						        "Yak", 
						        "Moose",
						        "Marmot",
						        "Lemur",
						        "Bull",
						        "Beaver",
						        "Hyena",
						        "Lynx",
						        "Reindeer",
						        "Anteater",
						        "Skunk",
						        "sloth",
						        "Porcupine",
						        "Chimpanzee", 
						        "Puma",
						        "Jaguar",
						        "Elephant",
						        "Hippo",
						        "Kangaroo"
		};

		// Both positions start at the first animal, index 0 in every array.
		savedPosition = 0;
		currentIndex = 0;

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		firstResume = true;

		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		final FrameLayout mainLayout = (FrameLayout) findViewById(R.id.mainlayout);

		// Swipes are read on the whole main layout through onTouch below.
		mainLayout.setOnTouchListener(this);

		nameLabel = (TextView) findViewById(R.id.audioclipname);
		playButton = (Button) findViewById(R.id.play);
		nextButton = (Button) findViewById(R.id.next);
		backButton = (Button) findViewById(R.id.back);

		// The first clip is loaded but not started; playback begins only on the play button or on
		// a move.
		mediaPlayer = MediaPlayer.create(WildAnimals.this,
				soundIds[currentIndex]);
		mediaPlayer.setVolume(0.5f, 0.5f);
		volume = 0.5f;

		imageView = null;

		imageView = new ImageView(WildAnimals.this);
		imageView.setImageResource(imageIds[currentIndex]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		// The flipper is cleared so that it holds only the picture for the current index.
		viewFlipper.removeAllViews();
		viewFlipper.addView(imageView);
		nameLabel.setText(animalNames[currentIndex]);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles playback. A playing clip is paused and keeps its position; otherwise the
				// clip starts or continues, looping. The button background then shows the action
				// the next tap will take.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playButton.setBackgroundResource(R.drawable.playbutton_ui);
					wasPaused = true;

				} else {
					wasPaused = false;
					mediaPlayer.start();
					nameLabel.setText(animalNames[currentIndex]);
					mediaPlayer.setLooping(true);
					playButton
							.setBackgroundResource(R.drawable.pausebutton_ui);
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stop and reset run only while this player is playing; release runs either way,
				// before a new player replaces it below.
				if (audioManager.isMusicActive() && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();

				// Going back wraps from the first animal to the last: index 0 becomes
				// soundIds.length (35), and the decrement below gives 34, the last entry. Any
				// other index simply drops by one.
				currentIndex = (currentIndex == 0) ? soundIds.length
						: currentIndex;

				--currentIndex;

				// The replacement player always starts at once, even if the clip was paused before
				// the move.
				mediaPlayer = MediaPlayer.create(WildAnimals.this,
						soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);

				imageView = null;
				imageView = new ImageView(WildAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);

				// Right-push animations are set before showPrevious, so the backward move slides
				// the picture rightwards.
				viewFlipper.setInAnimation(WildAnimals.this,
						R.anim.push_right_in);
				viewFlipper.setOutAnimation(WildAnimals.this,
						R.anim.push_right_out);
				viewFlipper.showPrevious();
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same stop-and-release sequence as the back button, run before the player is
				// replaced.
				if (audioManager.isMusicActive() && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();

				// Moving forward wraps from the last entry back to 0: with 35 sounds, index 34
				// becomes 0, while 5 becomes 6.
				currentIndex = (currentIndex == soundIds.length - 1) ? 0
						: currentIndex + 1;

				mediaPlayer = MediaPlayer.create(WildAnimals.this,
						soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);
				imageView = new ImageView(WildAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);

				// Left-push animations pair with showNext for the forward direction.
				viewFlipper.setInAnimation(WildAnimals.this,
						R.anim.push_left_in);
				viewFlipper.setOutAnimation(WildAnimals.this,
						R.anim.push_left_out);
				viewFlipper.showNext();
			}
		});
	}
	
	 @Override
		protected void onDestroy() {
			// The ad view is destroyed and the player released before super.onDestroy().
			if (adView != null) {
				adView.destroy();
			}
			mediaPlayer.release();
			super.onDestroy();
		}

	@Override
	public void onPause() {
		super.onPause();
		// A looping clip does not go on behind other apps: its position is kept, the player
		// released and resumeNeeded set, so onResume builds a new player there.
		if (mediaPlayer.isPlaying()) {
			savedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.release();
			resumeNeeded = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The resume that follows onCreate is skipped, since the player built there is still
		// valid; only later resumes consult resumeNeeded.
		if (firstResume) {
			firstResume = false;
		}

		else {
			if (resumeNeeded) {
				// A new player is needed because onPause released the old one. It restarts
				// looping, then seeks back to the saved position.
				mediaPlayer = MediaPlayer.create(WildAnimals.this,
						soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				mediaPlayer.seekTo(savedPosition);
				resumeNeeded = false;
			}
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A swipe is judged only by the X coordinates at finger down and finger up; movement in
		// between is ignored.
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				touchStartX = event.getX();
				break;
			}

			case MotionEvent.ACTION_UP: {
				float touchEndX = event.getX();

				// An end point right of the start is a rightward swipe. It goes to the previous
				// animal with the same wrap as the back button, so index 0 becomes 34.
				if (touchStartX < touchEndX) {
					if (audioManager.isMusicActive()
							&& mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					mediaPlayer.release();

					currentIndex = (currentIndex == 0) ? soundIds.length
							: currentIndex;

					--currentIndex;

					mediaPlayer = MediaPlayer.create(WildAnimals.this,
							soundIds[currentIndex]);
					mediaPlayer.setVolume(volume, volume);
					mediaPlayer.start();
					mediaPlayer.setLooping(true);
					nameLabel.setText(animalNames[currentIndex]);
					playButton
							.setBackgroundResource(R.drawable.pausebutton_ui);
					imageView = null;
					imageView = new ImageView(WildAnimals.this);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setImageResource(imageIds[currentIndex]);
					viewFlipper.removeAllViews();
					viewFlipper.addView(imageView);

					viewFlipper.setInAnimation(WildAnimals.this,
							R.anim.push_right_in);
					viewFlipper.setOutAnimation(WildAnimals.this,
							R.anim.push_right_out);
					viewFlipper.showPrevious();
				}

				// An end point left of the start goes forward like the next button. Equal X
				// coordinates, as in a plain tap, change nothing.
				if (touchStartX > touchEndX) {
					if (audioManager.isMusicActive()
							&& mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					mediaPlayer.release();

					currentIndex = (currentIndex == soundIds.length - 1) ? 0
							: currentIndex + 1;

					mediaPlayer = MediaPlayer.create(WildAnimals.this,
							soundIds[currentIndex]);
					mediaPlayer.setVolume(volume, volume);
					mediaPlayer.start();
					mediaPlayer.setLooping(true);
					nameLabel.setText(animalNames[currentIndex]);
					playButton
							.setBackgroundResource(R.drawable.pausebutton_ui);
					imageView = null;
					imageView = new ImageView(WildAnimals.this);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setImageResource(imageIds[currentIndex]);
					viewFlipper.removeAllViews();
					viewFlipper.addView(imageView);

					viewFlipper.setInAnimation(WildAnimals.this,
							R.anim.push_left_in);
					viewFlipper.setOutAnimation(WildAnimals.this,
							R.anim.push_left_out);
					viewFlipper.showNext();
				}

				break;
			}
		}
		// Returning true consumes the event; consuming ACTION_DOWN is what makes the layout
		// receive the matching ACTION_UP.
		return true;
	}

}
