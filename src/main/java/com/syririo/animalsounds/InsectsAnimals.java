/*
 * Shows one insect at a time (picture, name and looping sound) and steps through them with the
 * back and next buttons or a horizontal swipe on the main layout. The current entry is
 * currentIndex, which indexes three parallel arrays. Each step releases the current MediaPlayer
 * and creates a new one for the new index at the stored volume. It then starts that sound looping
 * and swaps a fresh ImageView into the ViewFlipper. onPause and onResume hand a playing sound over
 * by saving its position, releasing the player and rebuilding it later, and a banner ad sits in
 * the banner container.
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

public class InsectsAnimals extends Activity implements View.OnTouchListener {
	
	String[] animalNames;
	ViewFlipper viewFlipper;
	Button playButton,nextButton,backButton;
	float volume;
	TextView nameLabel;
	ImageView imageView;
	MediaPlayer mediaPlayer;
	/**
	 * The two id arrays and animalNames are read with the same index, and the wrap-around steps
	 * use soundIds.length, so all three must keep the same length and order.
	 */
	Integer[] imageIds,soundIds;
	/**
	 * Set on ACTION_DOWN and compared with the ACTION_UP x coordinate in onTouch to pick the swipe
	 * direction.
	 */
	private float touchStartX;
	AudioManager audioManager;
	/**
	 * justCreated lets the first onResume after onCreate skip the rebuild, and needsPlayerReload
	 * is set by onPause only when a sound was playing at that moment.
	 */
	boolean pausedByUser,needsPlayerReload,justCreated = false;
	/**
	 * savedPosition is the playback position in milliseconds from getCurrentPosition, later given
	 * to seekTo. currentIndex stays between 0 and soundIds.length - 1.
	 */
	int savedPosition,currentIndex;
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed runs first; the sound is then stopped only when the player is still
		// playing and the audio manager reports music active.
		super.onBackPressed();
		if ((audioManager.isMusicActive()) && (mediaPlayer.isPlaying())) {
			mediaPlayer.stop();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtonemain);
		this.bannerContainer = (RelativeLayout) this.findViewById(R.id.banner_container);
		// Any exception while building or loading the banner is only logged, so the rest of
		// onCreate still sets up the screen.
		try {
			adView = new com.facebook.ads.AdView(this, "YOUR_INSECTS_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			//Add the banner ad view to your activity layout
			bannerContainer.addView(adView);
			adView.setAdListener(new com.facebook.ads.AdListener() {
				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
					// Ad error callback
					Log.e("adstatus", "hider");
					// A failed load hides the whole container so no empty banner space stays on
					// screen.
					bannerContainer.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {
					// Ad loaded callback
					Log.e("adstatus", "show");
					bannerContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad) {
					// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad) {
					// Ad impression logged callback
				}


			});

			// Initiate a request to load an ad.
			adView.loadAd();
		} catch (Exception e) {
			Log.e("adstatus", "show"+e.getLocalizedMessage());
			e.printStackTrace();
		}
		soundIds = new Integer[]{R.raw.animals_pasikonik, R.raw.animals_osa, R.raw.animals_komar, R.raw.animals_pszczola, R.raw.animals_mucha};
		imageIds = new Integer[]{R.drawable.grasshopper,R.drawable.wasp,R.drawable.mosquito,R.drawable.bee,R.drawable.fly};
		animalNames = new String[]{"Grasshopper","Wasp","Mosquito","Bee","Fly"};
		savedPosition = 0;
		currentIndex=0;
		audioManager= (AudioManager)getSystemService(AUDIO_SERVICE);
		justCreated = true;
		viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper);
		FrameLayout layout = (FrameLayout)findViewById(R.id.mainlayout);
		layout.setOnTouchListener(this);
		nameLabel = (TextView)findViewById(R.id.audioclipname);
		playButton = (Button)findViewById(R.id.play);
		nextButton = (Button)findViewById(R.id.next);
		backButton = (Button)findViewById(R.id.back);
		// The first player, for index 0, is prepared but not started; nothing plays until the play
		// button is pressed.
		mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
		// The volume field mirrors the player volume, so players created later by the back and next
		// buttons, swipes and resume use the same level.
		mediaPlayer.setVolume(0.5f, 0.5f);
		volume = 0.5f;
		imageView = null;
		imageView = new ImageView(this) ;
		imageView.setImageResource(imageIds[currentIndex]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper is kept at exactly one child, the ImageView for currentIndex.
		viewFlipper.removeAllViews();
		viewFlipper.addView(imageView);
		nameLabel.setText(animalNames[currentIndex]);


		playButton.setOnClickListener ( new View.OnClickListener() {
			public void onClick(View v) {
				// Pausing keeps the player and its position, so the next press resumes the same
				// sound; looping is set again on each start.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playButton.setBackgroundResource(R.drawable.playbutton_ui);
					pausedByUser = true;
				}
				else {
					pausedByUser = false;
					mediaPlayer.start();
					nameLabel.setText(animalNames[currentIndex]);
					mediaPlayer.setLooping(true);
					playButton.setBackgroundResource(R.drawable.pausebutton_ui);
				}
			}

		});
		backButton.setOnClickListener ( new View.OnClickListener() {
			public void onClick(View v) {
				// The old player is stopped while it is playing and music is active, and released in
				// every case; the field then points to a new player for the new index.
				if ((audioManager.isMusicActive()) && (mediaPlayer.isPlaying())) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();
				// Wraps backwards: from index 0 the value becomes 5 (the length) and the decrement
				// gives 4, the last entry; from 3 it simply becomes 2.
				currentIndex = (currentIndex == 0) ? soundIds.length: currentIndex;
				currentIndex--;
				mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				// The new sound starts at once even if the user had paused, which is why the play
				// button switches to its pause image.
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);

				imageView = null;
				imageView = new ImageView(InsectsAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);
				viewFlipper.setInAnimation(InsectsAnimals.this, R.anim.push_right_in);
				viewFlipper.setOutAnimation(InsectsAnimals.this, R.anim.push_right_out);
				// With only the new view as child, showPrevious lands on it and the push-right
				// animations make it slide in from the left side.
				viewFlipper.showPrevious();
			}
		});

		nextButton.setOnClickListener ( new View.OnClickListener() {
			public void onClick(View v) {
				if ((audioManager.isMusicActive()) && (mediaPlayer.isPlaying())) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();
				// Wraps forwards: from the last index 4 the value becomes -1 and the increment
				// gives 0; from 1 it becomes 2.
				currentIndex = (currentIndex == soundIds.length-1) ? -1: currentIndex;
				currentIndex++;
				mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);

				imageView = new ImageView(InsectsAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);
				viewFlipper.setInAnimation(InsectsAnimals.this, R.anim.push_left_in);
				viewFlipper.setOutAnimation(InsectsAnimals.this, R.anim.push_left_out);
				// The push-left animations make the new picture enter from the right, the mirror
				// of the back button.
				viewFlipper.showNext();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// adView stays null when its constructor threw inside the try in onCreate.
		if (adView != null) {
			adView.destroy();
		}
		mediaPlayer.release();
		super.onDestroy();
	}


	@Override
	public void onPause() {
		super.onPause();
		// A looping sound does not go on behind other apps: its position is kept, the player
		// released and needsPlayerReload set, so onResume builds a new player there.
		if (mediaPlayer.isPlaying()) {
			savedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.release();
			needsPlayerReload = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The player was just built in onCreate, so only the flag is cleared here; later resumes
		// rebuild the player if onPause released it.
		if (justCreated) {
			justCreated = false;
		}
		else {
			if (needsPlayerReload) {
				mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				// Seeking after start continues the sound from where onPause left it instead of
				// from the beginning.
				mediaPlayer.seekTo(savedPosition);
				needsPlayerReload = false;
			}
		}
	}
	@Override
	public boolean onTouch( View v, MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Get x coordinate
			touchStartX = touchevent.getX();
			break;
		case MotionEvent.ACTION_UP:
			float currentX = touchevent.getX();
			// A rightward swipe (end x greater than start x) steps back exactly as the back button
			// does. A leftward swipe steps forward, and any nonzero difference counts, so even a
			// small drift triggers a step. Equal x values do nothing.
			if (touchStartX < currentX) {
				if ((audioManager.isMusicActive()) && (mediaPlayer.isPlaying())) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();
				currentIndex = (currentIndex == 0) ? soundIds.length: currentIndex;
				currentIndex--;
				mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);

				imageView = null;
				imageView = new ImageView(InsectsAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);
				viewFlipper.setInAnimation(InsectsAnimals.this, R.anim.push_right_in);
				viewFlipper.setOutAnimation(InsectsAnimals.this, R.anim.push_right_out);
				viewFlipper.showPrevious();
			}
			if (touchStartX > currentX) {
				if ((audioManager.isMusicActive()) && (mediaPlayer.isPlaying())) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				}
				mediaPlayer.release();
				currentIndex = (currentIndex == soundIds.length-1) ? -1: currentIndex;
				currentIndex++;
				mediaPlayer = MediaPlayer.create(InsectsAnimals.this,soundIds[currentIndex]);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				nameLabel.setText(animalNames[currentIndex]);
				playButton.setBackgroundResource(R.drawable.pausebutton_ui);

				imageView = null;
				imageView = new ImageView(InsectsAnimals.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(imageIds[currentIndex]);
				viewFlipper.removeAllViews();
				viewFlipper.addView(imageView);
				viewFlipper.setInAnimation(InsectsAnimals.this, R.anim.push_left_in);
				viewFlipper.setOutAnimation(InsectsAnimals.this, R.anim.push_left_out);
				viewFlipper.showNext();
			}
			break;
		}
		// Returning true for ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
		// this listener.
		return true;
	}



	com.facebook.ads.AdView  adView;

	private RelativeLayout bannerContainer;

}
