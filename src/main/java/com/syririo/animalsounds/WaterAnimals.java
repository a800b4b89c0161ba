/*
 * Plays looping animal sound clips one at a time, each with a matching full-screen picture and
 * name, over an optional ad banner. Three parallel arrays (sounds, images, names) are indexed by
 * one shared currentIndex. The back button, the next button and a horizontal swipe each release
 * the current MediaPlayer, move the index with wrap-around, build a new player that starts at
 * once, and swap the picture in the ViewFlipper. The play button only pauses or resumes the
 * current player. onPause and onResume save the playback position and rebuild the player from it;
 * the created flag makes the first onResume after onCreate do nothing.
 */
package com.syririo.animalsounds;

import android.app.Activity;
import android.content.Context;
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
import com.facebook.ads.AdSize;

public class WaterAnimals extends Activity implements View.OnTouchListener {
    Button backButton;
    /**
     * Shared position in soundIds, imageIds and animalNames. Every handler that changes it keeps
     * it within 0 to length minus 1.
     */
    int currentIndex;
    /**
     * Set true in onCreate and cleared by the first onResume, so that resume does not rebuild the
     * player onCreate just made.
     */
    boolean created = false;
    Integer[] imageIds;
    ImageView imageView;
    boolean paused;
    Button playButton;
    /**
     * Playback position in milliseconds, taken in onPause and passed to seekTo in onResume.
     */
    int savedPosition;
    AudioManager audioManager;
    MediaPlayer mediaPlayer;
    Button nextButton;
    TextView clipNameView;
    /**
     * X coordinate of the last ACTION_DOWN, compared with the ACTION_UP position to pick a swipe
     * direction.
     */
    private float touchDownX;
    String[] animalNames;
    ViewFlipper viewFlipper;
    /**
     * Volume for both channels, applied to each newly created player. It is set to 0.5 and never
     * changed.
     */
    float volume;
    /**
     * Set only when onPause released a playing player. onResume uses it to restart playback, then
     * clears it.
     */
    boolean wasPlaying;
    Integer[] soundIds;
    private RelativeLayout bannerContainer;
    com.facebook.ads.AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtonemain);
        bannerContainer = findViewById(R.id.banner_container);
        try {

            // Any exception thrown while the banner is built, added or requested is caught below,
            // so the rest of onCreate runs even when the ad setup fails.
            adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            bannerContainer.addView(adView);

            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("adstatus", "hider");
                    // A failed load hides the whole banner container, so the layout does not keep
                    // empty space for it.
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    Log.e("adstatus", "show");
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            adView.setAdListener(listener);
            // Request an ad
            adView.loadAd();
        } catch (Exception e) {
            Log.e("adstatus", "show" + e.getLocalizedMessage());

            e.printStackTrace();
        }

        // The three arrays must stay the same length and in the same order, because one index
        // selects a sound, its picture and its name together.
        this.soundIds = new Integer[]{R.raw.animals_foka, R.raw.animals_wieloryb, R.raw.animals_mors, R.raw.animals_orka, R.raw.animals_delfin, R.raw.animals_zaba};
        this.imageIds = new Integer[]{R.drawable.seal, R.drawable.whale, R.drawable.walrus, R.drawable.orca, R.drawable.dolphine, R.drawable.frog};
        this.animalNames = new String[]{"Seal", "Whale", "Walrus", "Orca", "Dolphine", "Frog"};
        this.savedPosition = 0;
        this.currentIndex = 0;
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only onCreate sets this flag, so it marks the first resume after creation.
        this.created = true;
        this.viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        ((FrameLayout) findViewById(R.id.mainlayout)).setOnTouchListener(this);
        this.clipNameView = (TextView) findViewById(R.id.audioclipname);
        this.playButton = (Button) findViewById(R.id.play);
        this.nextButton = (Button) findViewById(R.id.next);
        this.backButton = (Button) findViewById(R.id.back);
        // The player for index 0 is created but not started, so nothing plays until the play
        // button is pressed.
        this.mediaPlayer = MediaPlayer.create(this, this.soundIds[this.currentIndex]);
        this.mediaPlayer.setVolume(0.5f, 0.5f);
        this.volume = 0.5f;
        this.imageView = new ImageView(this);
        this.imageView.setImageResource(this.imageIds[this.currentIndex]);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.viewFlipper.removeAllViews();
        this.viewFlipper.addView(this.imageView);
        this.clipNameView.setText(this.animalNames[this.currentIndex]);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing while playing pauses the clip and shows the play icon. Otherwise the
                // clip starts (or resumes from its paused position) and shows the pause icon.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.playbutton_ui);
                    paused = true;
                    return;
                }
                paused = false;
                mediaPlayer.start();
                clipNameView.setText(animalNames[currentIndex]);
                // Looping is switched on each time the clip starts, so the clip repeats until it
                // is paused or replaced.
                mediaPlayer.setLooping(true);
                playButton.setBackgroundResource(R.drawable.pausebutton_ui);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old player is stopped only when it is playing, and released in every case. A
                // new player for the new index is created in every case.
                if (audioManager.isMusicActive() && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                // Wrap-around for going back: at index 0 the index is set to 6 (the length), and
                // the decrement below gives 5, the last entry.
                if (currentIndex == 0) {
                    currentIndex = soundIds.length;
                }
                currentIndex--;
                mediaPlayer = MediaPlayer.create(WaterAnimals.this, soundIds[currentIndex]);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                clipNameView.setText(animalNames[currentIndex]);
                playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                imageView = new ImageView(WaterAnimals.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(imageIds[currentIndex]);
                viewFlipper.removeAllViews();
                viewFlipper.addView(imageView);
                // The push_right animations go with showPrevious and the push_left ones with
                // showNext, so the slide direction matches the swipe direction.
                viewFlipper.setInAnimation(WaterAnimals.this, R.anim.push_right_in);
                viewFlipper.setOutAnimation(WaterAnimals.this, R.anim.push_right_out);
                viewFlipper.showPrevious();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioManager.isMusicActive() && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                // Wrap-around for going forward: at index 5 (length minus 1) the index is set to
                // -1, and the increment below gives 0.
                if (currentIndex == soundIds.length - 1) {
                    currentIndex = -1;
                }
                currentIndex++;
                mediaPlayer = MediaPlayer.create(WaterAnimals.this, soundIds[currentIndex]);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                clipNameView.setText(animalNames[currentIndex]);
                playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                imageView = new ImageView(WaterAnimals.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(imageIds[currentIndex]);
                viewFlipper.removeAllViews();
                viewFlipper.addView(imageView);
                viewFlipper.setInAnimation(WaterAnimals.this, R.anim.push_left_in);
                viewFlipper.setOutAnimation(WaterAnimals.this, R.anim.push_left_out);
                viewFlipper.showNext();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView stays null when its construction threw inside onCreate's try block, so it is
        // destroyed only if it exists.
        if(this.adView !=null){
            this.adView.destroy();
        }
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the activity. The clip is then stopped so
        // that it does not keep playing while the screen closes.
        if (this.audioManager.isMusicActive() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A looping clip does not go on behind other apps: its position is kept, the player
        // released and wasPlaying set, so onResume builds a new player there.
        if (this.mediaPlayer.isPlaying()) {
            this.savedPosition = this.mediaPlayer.getCurrentPosition();
            this.mediaPlayer.release();
            this.wasPlaying = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate only clears the flag. Later resumes build a new player
        // only when onPause released a playing one.
        if (this.created) {
            this.created = false;
        } else if (this.wasPlaying) {
            // A new player is needed because onPause released the old one. The position is
            // restored with seekTo after start, so playback continues from savedPosition.
            this.mediaPlayer = MediaPlayer.create(this, this.soundIds[this.currentIndex]);
            this.mediaPlayer.setVolume(this.volume, this.volume);
            this.mediaPlayer.start();
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.seekTo(this.savedPosition);
            this.wasPlaying = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The press position is stored, then compared with the release position.
        switch (motionEvent.getAction()) {
            // The press position is kept until the finger lifts. Moves in between are ignored.
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                // A finger lifted to the right of the press goes to the previous clip, the same as
                // the back button.
                if (this.touchDownX < x) {
                    if (this.audioManager.isMusicActive() && this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.stop();
                        this.mediaPlayer.reset();
                    }
                    this.mediaPlayer.release();
                    // Here the index is decremented first and wraps when it drops below zero: 0
                    // becomes -1, then 5.
                    this.currentIndex--;
                    if (this.currentIndex < 0) {
                        this.currentIndex = this.soundIds.length - 1;
                    }
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[this.currentIndex]);
                    this.mediaPlayer.setVolume(this.volume, this.volume);
                    this.mediaPlayer.start();
                    this.mediaPlayer.setLooping(true);
                    this.clipNameView.setText(this.animalNames[this.currentIndex]);
                    this.playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                    this.imageView = new ImageView(this);
                    this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.imageView.setImageResource(this.imageIds[this.currentIndex]);
                    this.viewFlipper.removeAllViews();
                    this.viewFlipper.addView(this.imageView);
                    this.viewFlipper.setInAnimation(this, R.anim.push_right_in);
                    this.viewFlipper.setOutAnimation(this, R.anim.push_right_out);
                    this.viewFlipper.showPrevious();
                }
                // A finger lifted to the left goes to the next clip. If the press and release
                // positions are equal, neither branch runs and the clip stays the same.
                if (this.touchDownX > x) {
                    if (this.audioManager.isMusicActive() && this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.stop();
                        this.mediaPlayer.reset();
                    }
                    this.mediaPlayer.release();
                    // Next wraps from the last index (5) to 0 and otherwise adds one.
                    if (this.currentIndex == this.soundIds.length - 1) {
                        this.currentIndex = 0;
                    } else {
                        this.currentIndex++;
                    }
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[this.currentIndex]);
                    this.mediaPlayer.setVolume(this.volume, this.volume);
                    this.mediaPlayer.start();
                    this.mediaPlayer.setLooping(true);
                    this.clipNameView.setText(this.animalNames[this.currentIndex]);
                    this.playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                    this.imageView = new ImageView(this);
                    this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.imageView.setImageResource(this.imageIds[this.currentIndex]);
                    this.viewFlipper.removeAllViews();
                    this.viewFlipper.addView(this.imageView);
                    this.viewFlipper.setInAnimation(this, R.anim.push_left_in);
                    this.viewFlipper.setOutAnimation(this, R.anim.push_left_out);
                    this.viewFlipper.showNext();
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which lets the ACTION_UP of the same gesture reach
        // this listener.
        return true;
    }
}
