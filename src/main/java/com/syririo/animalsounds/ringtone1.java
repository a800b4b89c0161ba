/*
 * One screen that plays looping animal sound clips and lets the user step through them with back
 * and next buttons or a horizontal swipe, with a banner ad at the top. Three parallel arrays of 22
 * entries (sound resource, picture, display name) share one index, currentIndex, and every step
 * moves that index with wrap-around. Each step releases the current MediaPlayer, creates a new one
 * for the new clip at the shared volume, starts it looping, and then replaces the single picture
 * held by the ViewFlipper. The lifecycle methods save and restore the playback position when the
 * screen leaves and returns to the foreground.
 */
package com.syririo.animalsounds;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The activity registers itself as the touch listener of the main layout, so swipe handling lives
 * in onTouch rather than in an anonymous listener.
 */
public class ringtone1 extends AppCompatActivity implements View.OnTouchListener{

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    Button playButton;
    Button nextButton;
    Button backButton;
    /**
     * Set to true in onCreate and cleared by the first onResume, so that resume does not rebuild
     * the player created in onCreate.
     */
    boolean firstLaunch = false;
    ImageView imageView = null;
    /**
     * The shared position in soundIds, imageIds and clipNames, kept in the range 0 to 21 by the
     * wrap-around in every navigation path.
     */
    int currentIndex = 0;
    String clipNames[];
    TextView clipNameLabel;
    Integer[] soundIds;
    Integer[] imageIds;
    boolean paused;
    /**
     * The playback position in milliseconds, stored in onPause and used with seekTo in onResume;
     * resumePending marks that a stored position is waiting.
     */
    int seekPosition;
    boolean resumePending;
    /**
     * The x coordinate from ACTION_DOWN, compared with the ACTION_UP x to decide the swipe
     * direction.
     */
    private float touchStartX;
    private RelativeLayout bannerContainer;
    AdView adView;
    /**
     * Applied to every newly created player, because each player returned by MediaPlayer.create
     * starts at its own default volume.
     */
    float volume;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is only stopped if it is actually playing, so pressing back while the clip is
        // paused leaves it untouched.
        if(audioManager.isMusicActive()&& mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    ViewFlipper viewFlipper;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtonemain);



        bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);

        // Ad setup is wrapped in a try block so that a failure while creating or loading the
        // banner is only logged and the rest of onCreate still builds the sound screen.
        try {

            adView = new AdView(this, "673558363392222_673561260058599", AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            // The container's visibility follows the load result: hidden on error and shown once
            // an ad arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("adstatus","hider");
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("adstatus","show");
                    bannerContainer.setVisibility(View.VISIBLE);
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
            Log.e("adstatus","show"+e.getLocalizedMessage());
            e.printStackTrace();
        }

        // The three arrays must stay the same length and order, because one index picks the sound,
        // the picture and the name together; adding a clip means adding one entry to each at the
        // same position.
        soundIds = new Integer[]{R.raw.animals_sowa,R.raw.animals_golab,R.raw.animals_wrobel,R.raw.animals_kaczka,R.raw.animals_ges,R.raw.animals_dzika_kaczka,R.raw.animals_tukan,R.raw.animals_ara,R.raw.animals_labedz,R.raw.animals_mewa,R.raw.animals_kruk,R.raw.animals_pelikan,R.raw.animals_przepiorka,R.raw.animals_orzel,R.raw.animals_dzika_ges,R.raw.animals_emu,R.raw.animals_bocian,R.raw.animals_paw,R.raw.animals_pingwin,R.raw.animals_kura,R.raw.animals_kogut,R.raw.animals_dzieciol};
        imageIds = new Integer[]{R.drawable.owl,R.drawable.pigeon,R.drawable.sparrow,R.drawable.duck,R.drawable.goose,R.drawable.wildduck,R.drawable.toucan,R.drawable.ara,R.drawable.swan,R.drawable.seagull,R.drawable.raven,R.drawable.pelican,R.drawable.quail,R.drawable.eagle,R.drawable.wildgoose,R.drawable.emu,R.drawable.stork,R.drawable.peacock,R.drawable.penguin,R.drawable.hen,R.drawable.rooster,R.drawable.woodpecker};
        clipNames = new String[]{"Owl","Pigeon","Sparrow","Duck","Goose","Wild Duck","Toucan","Ara","Swan","Seagull","Raven","Pelican","Quail","Eagle","Wild Goose","Emu","Stork","Peacock","Penguin","Hen","Rooster","Woodpecker"};
        seekPosition = 0;
        currentIndex = 0;
        //audio manager to check whether music is currently active
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //flag to skip the resume logic on the very first launch
        firstLaunch = true;
        //view flipper for image flips
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        //swipes on the main layout switch clips
        FrameLayout mainLayout = (FrameLayout) findViewById(R.id.mainlayout);
        mainLayout.setOnTouchListener(this);
        //label to display the current audio clip's name
        clipNameLabel = (TextView) findViewById(R.id.audioclipname);
        //buttons for play next and back
        playButton = (Button) findViewById(R.id.play);
        nextButton = (Button) findViewById(R.id.next);
        backButton = (Button) findViewById(R.id.back);
        // The first clip is prepared but not started; playback begins only when the play button is
        // pressed.
        mediaPlayer = MediaPlayer.create(this, soundIds[currentIndex]);
        volume = 0.5f;
        mediaPlayer.setVolume(volume,volume);
        imageView = null;
        imageView = new ImageView(this);
        imageView.setImageResource(imageIds[currentIndex]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The flipper holds only one child at a time: the old picture is removed before the new
        // one is added.
        viewFlipper.removeAllViews();
        viewFlipper.addView(imageView);
        clipNameLabel.setText(clipNames[currentIndex]);

        //toggle play/pause of the current clip when play button is clicked
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button toggles on the player's actual state, not on the paused field, and
                // swaps its own background to show the action that the next press will take.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.playbutton_ui);
                    paused = true;
                } else {
                    paused = false;
                    mediaPlayer.start();
                    clipNameLabel.setText(clipNames[currentIndex]);
                    // Looping is set on each start, so a clip repeats until the user pauses it or
                    // moves on.
                    mediaPlayer.setLooping(true);
                    playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                }
            }
        });

        //wrap to the end of the list when at the beginning
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                    // The current player is stopped if playing and always released before a new
                    // player is assigned to the field, so the old reference is not lost unreleased.
                    if (audioManager.isMusicActive()&& mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    mediaPlayer.release();
                    // Wrap-around going backward: at index 0 the index is first raised to the
                    // array length, 22, and the decrement then gives 21, the last clip; from any
                    // other index it simply drops by one.
                    currentIndex = currentIndex == 0 ? soundIds.length : currentIndex;
                    currentIndex--;
                    // A new player is needed because the old one was released just above and
                    // cannot be reused.
                    mediaPlayer = MediaPlayer.create(ringtone1.this, soundIds[currentIndex]);
                    mediaPlayer.setVolume(volume,volume);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    clipNameLabel.setText(clipNames[currentIndex]);
                    playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                    imageView = null;
                    imageView = new ImageView(ringtone1.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(imageIds[currentIndex]);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(imageView);

                    // Right-moving animations are set before showPrevious so the transition
                    // matches the backward direction.
                    viewFlipper.setInAnimation(ringtone1.this,R.anim.push_right_in);
                    viewFlipper.setOutAnimation(ringtone1.this,R.anim.push_right_out);
                    viewFlipper.showPrevious();


            }
        });

        //start from begin of list if at end
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                    if (audioManager.isMusicActive()&& mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    mediaPlayer.release();
                    // Wrap-around going forward: index 21 becomes 0, and any other index moves up
                    // by one.
                    currentIndex = currentIndex == soundIds.length - 1 ? 0 : currentIndex + 1;
                    mediaPlayer = MediaPlayer.create(ringtone1.this, soundIds[currentIndex]);
                    mediaPlayer.setVolume(volume,volume);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    clipNameLabel.setText(clipNames[currentIndex]);
                    playButton.setBackgroundResource(R.drawable.pausebutton_ui);

                    imageView = new ImageView(ringtone1.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(imageIds[currentIndex]);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(imageView);

                    // Left-moving animations are set before showNext to match the forward
                    // direction.
                    viewFlipper.setInAnimation(ringtone1.this,R.anim.push_left_in);
                    viewFlipper.setOutAnimation(ringtone1.this,R.anim.push_left_out);
                viewFlipper.showNext();


            }
        });

    }


    /**
     * Returning true for every event, including ACTION_DOWN, keeps the layout receiving the rest
     * of the gesture, which is how ACTION_UP reaches this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only the starting x is recorded; the movement in between is not tracked.
                touchStartX = me.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = me.getX();

                // A finger that ends further right than it started counts as a swipe to the
                // previous clip, using the same steps as the back button.
                if (touchStartX < currentX) {
                    if (audioManager.isMusicActive()&& mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    mediaPlayer.release();
                    // Same backward wrap as the back button: from index 0 the index becomes 22 and
                    // then 21.
                    currentIndex = currentIndex == 0 ? soundIds.length : currentIndex;
                    currentIndex--;
                    mediaPlayer = MediaPlayer.create(ringtone1.this, soundIds[currentIndex]);
                    mediaPlayer.setVolume(volume,volume);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    clipNameLabel.setText(clipNames[currentIndex]);
                    playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                    imageView = null;
                    imageView = new ImageView(ringtone1.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(imageIds[currentIndex]);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(imageView);

                    viewFlipper.setInAnimation(ringtone1.this,R.anim.push_right_in);
                    viewFlipper.setOutAnimation(ringtone1.this,R.anim.push_right_out);
                    viewFlipper.showPrevious();

                }

                // A finger that ends further left moves to the next clip; if the start and end x
                // are equal, neither branch runs and the clip keeps playing.
                if (touchStartX > currentX) {
                    if (audioManager.isMusicActive()&& mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    mediaPlayer.release();
                    // Same forward wrap as the next button: index 21 goes to 0.
                    currentIndex = currentIndex == soundIds.length - 1 ? 0 : currentIndex + 1;
                    mediaPlayer = MediaPlayer.create(ringtone1.this, soundIds[currentIndex]);
                    mediaPlayer.setVolume(volume,volume);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    clipNameLabel.setText(clipNames[currentIndex]);
                    playButton.setBackgroundResource(R.drawable.pausebutton_ui);
                    imageView = null;
                    imageView = new ImageView(ringtone1.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(imageIds[currentIndex]);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(imageView);

                    viewFlipper.setInAnimation(ringtone1.this,R.anim.push_left_in);
                    viewFlipper.setOutAnimation(ringtone1.this,R.anim.push_left_out);
                    viewFlipper.showNext();
                }
            }
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and the player released before the activity is torn down, so
        // neither holds anything past this screen.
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
        // released and resumePending set, so onResume builds a new player there.
        if (mediaPlayer.isPlaying()) {
            // The position is read before release because it can no longer be read from a released
            // player.
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.release();
            resumePending = true;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The first onResume follows straight after onCreate, so the player created there is kept
        // and only the flag is cleared.
        if (firstLaunch) {
            firstLaunch = false;

        } else {

            //recreate the player and continue from the saved position
            if (resumePending) {
                // Only a clip that was playing when the screen was paused is rebuilt; a clip that
                // was already paused stays as it was.
                mediaPlayer = MediaPlayer.create(ringtone1.this, soundIds[currentIndex]);
                mediaPlayer.setVolume(volume,volume);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                // The seek comes after start, so the clip begins playing and then jumps to the
                // saved millisecond position.
                mediaPlayer.seekTo(seekPosition);
                resumePending = false;
            }

        }
    }


}
