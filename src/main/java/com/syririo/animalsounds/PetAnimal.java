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

/**
 * Shows one animal at a time from three parallel arrays and loops its sound. The play button, the
 * back and next buttons and horizontal swipes on the main layout move between animals, wrapping at
 * both ends.
 */
public class PetAnimal extends Activity  implements View.OnTouchListener
{
boolean isPaused;
MediaPlayer mediaPlayer;
Integer[]imageIds;
private float touchStartX;//for swipe 
Button playButton;
Button nextButton;
int savedPosition;
int currentIndex;
Button backButton;
Integer[]soundIds;
ViewFlipper viewFlipper;
ImageView currentImage;
float volume;
TextView nameView;
String[] animalNames;
boolean needsReload;
boolean justCreated=false;
private RelativeLayout bannerContainer;
@Override
public void onBackPressed() 
{
super.onBackPressed();
// Finishing the activity does not stop the player, so a playing sound is stopped here when leaving
// by back.
if(audioManager.isMusicActive()&&mediaPlayer.isPlaying())
{
mediaPlayer.stop();
  }
}
AudioManager audioManager;
@Override
public void onCreate(Bundle savedInstanceState) 
{
super.onCreate(savedInstanceState);
setContentView(R.layout.ringtonemain);
    bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);
    // Ad setup is wrapped so that a failure is only logged and the rest of onCreate still runs.
    // The banner is hidden on error and shown once an ad loads.
    try {
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("adstatus", "hider");
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("adstatus", "show");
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
        Log.e("adstatus", "show" + e.getLocalizedMessage());
        e.printStackTrace();
    }
// The three arrays are parallel, so the same index must give the sound, picture and name of one
// animal. Wraparound uses soundIds.length, so the other two must be at least as long.
soundIds=new Integer[]{R.raw.animals_wiewiorka,R.raw.animals_krowa,R.raw.animals_swinia,R.raw.animals_osiol,R.raw.animals_owca,R.raw.animals_owca,R.raw.animals_gepard,R.raw.animals_dog,R.raw.animals_cat,R.raw.animals_mouse,R.raw.animals_kon};
imageIds=new Integer[]{R.drawable.squirrel,R.drawable.cow,R.drawable.pig,R.drawable.donkey,R.drawable.sheep,R.drawable.goat,R.drawable.camel,R.drawable.dog,R.drawable.cat,R.drawable.mouse,R.drawable.horse};
animalNames=new String[]{"Squirrel","Cow","Pig","Donkey","Sheep","Goat","Camel","Dog","Cat","Mouse","Horse"};
savedPosition=0;
currentIndex=0;
audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
justCreated=true;
viewFlipper=(ViewFlipper)findViewById(R.id.viewflipper);
FrameLayout mainLayout=(FrameLayout)findViewById(R.id.mainlayout);
mainLayout.setOnTouchListener(PetAnimal.this);
nameView=(TextView)findViewById(R.id.audioclipname);
playButton=(Button)findViewById(R.id.play);
nextButton=(Button)findViewById(R.id.next);
backButton=(Button)findViewById(R.id.back);
//find different ids
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
// The player created above is prepared but not started, so the first sound plays only after the
// play button is pressed.
mediaPlayer.setVolume(0.5f,0.5f);
// Every player built later by navigation or onResume takes this level, so the volume stays the
// same across animals.
volume=0.5f;//remembered for new players
//initialization
currentImage=null;
currentImage=new ImageView(PetAnimal.this);
currentImage.setImageResource(imageIds[currentIndex]);
currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
// The flipper holds exactly one child. Each change removes it and adds a fresh ImageView for the
// new index.
viewFlipper.removeAllViews();//remove unwanted image
viewFlipper.addView(currentImage);//adds new
nameView.setText(animalNames[currentIndex]);
playButton.setOnClickListener(new View.OnClickListener()
{
@Override
public void onClick(View v) 
{
// Pause keeps the playback position, so the next press resumes where it stopped. The button
// background shows what the next press will do.
if(mediaPlayer.isPlaying())
{
mediaPlayer.pause();
playButton.setBackgroundResource(R.drawable.playbutton_ui);
isPaused=true;
}
else
{
isPaused=false;
mediaPlayer.start();
nameView.setText(animalNames[currentIndex]);
mediaPlayer.setLooping(true);
playButton.setBackgroundResource(R.drawable.pausebutton_ui);
}
}
});


backButton.setOnClickListener(new View.OnClickListener()
{
@Override
public void onClick(View v) 
{
// A playing sound is stopped and the old player always released before the field is pointed at a
// new player, so two clips do not sound together.
if(audioManager.isMusicActive()&&mediaPlayer.isPlaying())
{
mediaPlayer.stop();//so that could start
mediaPlayer.reset();//for resetting or reinitializing the object

}
mediaPlayer.release();//releases object to the garbage collector
// Wraps backwards: from 0 the index becomes the length, so the decrement lands on the last entry.
// With 11 animals, 0 becomes 11 and then 10 (Horse).
currentIndex=currentIndex==0?soundIds.length:currentIndex;
--currentIndex;
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
mediaPlayer.setVolume(volume,volume);
mediaPlayer.start();
mediaPlayer.setLooping(true);
nameView.setText(animalNames[currentIndex]);
playButton.setBackgroundResource(R.drawable.pausebutton_ui);
currentImage=null;
currentImage=new ImageView(PetAnimal.this);
currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
currentImage.setImageResource(imageIds[currentIndex]);
viewFlipper.removeAllViews();
viewFlipper.addView(currentImage);
// Right-hand animations are used for going back and left-hand ones for going forward, matching the
// swipe direction.
viewFlipper.setInAnimation(PetAnimal.this,R.anim.push_right_in);//use to change anim 
viewFlipper.setOutAnimation(PetAnimal.this,R.anim.push_right_out);
// With a single child the flip stays on that view, and the animations set before it decide how it
// enters.
viewFlipper.showPrevious();//shows previous image
}
});



nextButton.setOnClickListener(new View.OnClickListener()
{
@Override
public void onClick(View v) 
{
if(audioManager.isMusicActive()&&mediaPlayer.isPlaying())
{
mediaPlayer.stop();//so that could start
mediaPlayer.reset();//for resetting or reinitializing the object

}
mediaPlayer.release();//releases object to the garbage collector
// Wraps forwards: with 11 animals, index 10 (Horse) goes back to 0 (Squirrel).
currentIndex=currentIndex==soundIds.length-1?0:currentIndex+1;
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
mediaPlayer.setVolume(volume,volume);
mediaPlayer.start();
mediaPlayer.setLooping(true);
nameView.setText(animalNames[currentIndex]);
playButton.setBackgroundResource(R.drawable.pausebutton_ui);
currentImage=new ImageView(PetAnimal.this);
currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
currentImage.setImageResource(imageIds[currentIndex]);
viewFlipper.removeAllViews();
viewFlipper.addView(currentImage);
viewFlipper.setInAnimation(PetAnimal.this,R.anim.push_left_in);//use to change anim 
viewFlipper.setOutAnimation(PetAnimal.this,R.anim.push_left_out);
viewFlipper.showNext();//shows next image
}
});
}

//to destroy fb
@Override
protected void onDestroy() {
    // adView stays null if its constructor threw in onCreate.
    if (adView != null) {
        adView.destroy();
    }
    mediaPlayer.release();
    super.onDestroy();
}

AdView adView;
@Override
public void onPause()
{
super.onPause();
// A looping sound does not go on behind other apps: its position is kept, the player released and
// needsReload set, so onResume builds a new player there.
if(mediaPlayer.isPlaying())
{
savedPosition=mediaPlayer.getCurrentPosition();
mediaPlayer.release();
needsReload=true;
}
}

@Override
public void onResume()
{
//we must do this again for our player 
super.onResume();
// onResume also runs straight after onCreate, and this skip keeps the player made there from being
// replaced on first show.
if(justCreated)//yes it just created
{
justCreated=false;
return;
}
// When set, a new player is built for the current animal and resumed at savedPosition, given in
// milliseconds.
if(needsReload)
{
//we must always initialize or create new media player
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
mediaPlayer.setVolume(volume,volume);
mediaPlayer.start();
mediaPlayer.setLooping(true);//for looping
mediaPlayer.seekTo(savedPosition);
needsReload=false;
}
}

@Override
public boolean onTouch(View view, MotionEvent event) 
{
// Returning true below also consumes ACTION_DOWN, which makes the view keep delivering the
// ACTION_UP that ends the swipe.
switch(event.getAction())
{
case MotionEvent.ACTION_DOWN:
{
touchStartX=event.getX();
break;
}
case MotionEvent.ACTION_UP:
{
// Only the sign of the horizontal movement counts: any move right goes back and any move left goes
// forward. An equal x, as in a plain tap, changes nothing.
float currentX=event.getX();

//by this x coord could be determined wheather we are headings forward or back
if(touchStartX<currentX)//swipe right: previous animal
{
if(audioManager.isMusicActive()&&mediaPlayer.isPlaying())
{
mediaPlayer.stop();//so that could start
mediaPlayer.reset();//for resetting or reinitializing the object
}
mediaPlayer.release();//releases object to the garbage collector
currentIndex=currentIndex==0?soundIds.length:currentIndex;
--currentIndex;
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
mediaPlayer.setVolume(volume,volume);
mediaPlayer.start();
mediaPlayer.setLooping(true);
nameView.setText(animalNames[currentIndex]);
playButton.setBackgroundResource(R.drawable.pausebutton_ui);
currentImage=null;
currentImage=new ImageView(PetAnimal.this);
currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
currentImage.setImageResource(imageIds[currentIndex]);//now for changing image we ave to recreate Imageview
viewFlipper.removeAllViews();
viewFlipper.addView(currentImage);
viewFlipper.setInAnimation(PetAnimal.this,R.anim.push_right_in);//use to change anim 
viewFlipper.setOutAnimation(PetAnimal.this,R.anim.push_right_out);
viewFlipper.showPrevious();
}
if(touchStartX>currentX)//swipe left: next animal
{
if(audioManager.isMusicActive()&&mediaPlayer.isPlaying())
{
mediaPlayer.stop();
mediaPlayer.reset();
}
mediaPlayer.release();
currentIndex=currentIndex==soundIds.length-1?0:currentIndex+1;
mediaPlayer=MediaPlayer.create(PetAnimal.this,soundIds[currentIndex]);
mediaPlayer.setVolume(volume,volume);
mediaPlayer.start();
mediaPlayer.setLooping(true);
nameView.setText(animalNames[currentIndex]);
playButton.setBackgroundResource(R.drawable.pausebutton_ui);
currentImage=null;
currentImage=new ImageView(PetAnimal.this);
currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
currentImage.setImageResource(imageIds[currentIndex]);
viewFlipper.removeAllViews();
viewFlipper.addView(currentImage);
viewFlipper.setInAnimation(PetAnimal.this,R.anim.push_left_in);//use to change anim 
viewFlipper.setOutAnimation(PetAnimal.this,R.anim.push_left_out);
viewFlipper.showNext();
}
break;
}
}
return true;
}
}
