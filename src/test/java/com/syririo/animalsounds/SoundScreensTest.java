/*
 * Runs the same checks on each of the six sound screens, one parameter row per screen. A create
 * listener keeps the newest MediaPlayer the screen makes in player. The tests then use the play,
 * back and next buttons, swipes and lifecycle steps. They check the shown name and picture, the
 * clip and its volume, the playing state with its button drawable, and that every replaced player
 * has been released.
 */
package com.syririo.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The six sound screens, each started as the category menu starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SoundScreensTest {

    /**
     * Each row holds a screen class and four animals as {name, clip, picture}: the first shown,
     * the second, the one four next taps past the first, and the last, which back from the first
     * wraps to; the class labels the run.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
                {ringtone1.class, new Object[] {"Owl", R.raw.animals_sowa, R.drawable.owl},
                        new Object[] {"Pigeon", R.raw.animals_golab, R.drawable.pigeon},
                        new Object[] {"Goose", R.raw.animals_ges, R.drawable.goose},
                        new Object[] {"Woodpecker", R.raw.animals_dzieciol, R.drawable.woodpecker}},
                {PetAnimal.class, new Object[] {"Squirrel", R.raw.animals_wiewiorka, R.drawable.squirrel},
                        new Object[] {"Cow", R.raw.animals_krowa, R.drawable.cow},
                        new Object[] {"Sheep", R.raw.animals_owca, R.drawable.sheep},
                        new Object[] {"Horse", R.raw.animals_kon, R.drawable.horse}},
                {WildAnimals.class, new Object[] {"Gorilla", R.raw.animals_goryl, R.drawable.gorilla},
                        new Object[] {"Giraffe", R.raw.animals_zyrafa, R.drawable.giraffe},
                        new Object[] {"Wolf", R.raw.animals_wilk, R.drawable.wolf},
                        new Object[] {"Kangaroo", R.raw.animals_kangur, R.drawable.kangaroo}},
                {ReptilesAnimals.class, new Object[] {"Hedgehog", R.raw.animals_jez, R.drawable.hedgehog},
                        new Object[] {"Mouse", R.raw.animals_mouse, R.drawable.mouse},
                        new Object[] {"Porcupine", R.raw.animals_jezozwierz, R.drawable.porcupine},
                        new Object[] {"komododragon", R.raw.animals_waran, R.drawable.komododragon}},
                {InsectsAnimals.class, new Object[] {"Grasshopper", R.raw.animals_pasikonik, R.drawable.grasshopper},
                        new Object[] {"Wasp", R.raw.animals_osa, R.drawable.wasp},
                        new Object[] {"Fly", R.raw.animals_mucha, R.drawable.fly},
                        new Object[] {"Fly", R.raw.animals_mucha, R.drawable.fly}},
                {WaterAnimals.class, new Object[] {"Seal", R.raw.animals_foka, R.drawable.seal},
                        new Object[] {"Whale", R.raw.animals_wieloryb, R.drawable.whale},
                        new Object[] {"Dolphine", R.raw.animals_delfin, R.drawable.dolphine},
                        new Object[] {"Frog", R.raw.animals_zaba, R.drawable.frog}},
        });
    }

    private final Class<? extends Activity> screen;
    private final Object[] first;
    private final Object[] second;
    private final Object[] fifth;
    private final Object[] last;
    /**
     * Kept so tests can drive pause, stop, restart, resume and destroy after setup.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /**
     * Reassigned on every creation, so after any step it is the newest player.
     */
    private MediaPlayer player;

    public SoundScreensTest(Class<? extends Activity> screen, Object[] first, Object[] second, Object[] fifth,
            Object[] last) {
        this.screen = screen;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.last = last;
    }

    @Before
    public void startScreen() {
        // The host's part: media info for every clip, and the newest player the screen makes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Installed before setup, because the screen already has a player for the first animal
        // when setup returns.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** A finger's swipe through the activity's window, across the middle of the picture area. */
    private void swipe(float fromX, float toX) {
        View area = activity.findViewById(R.id.mainlayout);
        int[] place = new int[2];
        // Window coordinates, the frame dispatchTouchEvent works in; y is the vertical middle of
        // the picture area.
        area.getLocationInWindow(place);
        float y = place[1] + area.getHeight() / 2f;
        // Down at 0 ms and up at 10 ms, with no moves between: a leftward swipe such as 300 to 100
        // steps forward, a rightward one steps back, and an equal x is no swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // The drawable's shadow records the resource it was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The screen shows the animal, and its player is the animal's clip at the screen's volume. */
    private void assertShows(Object[] animal) {
        assertEquals(animal[0], ((TextView) activity.findViewById(R.id.audioclipname)).getText().toString());
        ViewFlipper flipper = activity.findViewById(R.id.viewflipper);
        // Exactly one picture, the current animal's.
        assertEquals(1, flipper.getChildCount());
        assertEquals(animal[2], resourceOf(((ImageView) flipper.getChildAt(0)).getDrawable()));
        assertEquals(animal[1], shadowOf(player).getSourceResId());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0.5f, shadowOf(player).getRightVolume(), 0f);
    }

    private static void assertReleased(MediaPlayer old) {
        // END is the state a released player reaches.
        assertEquals(State.END, shadowOf(old).getState());
    }

    private void assertPlaying(boolean playing) {
        assertEquals(playing, player.isPlaying());
        // A playing clip must loop; a clip that is not playing may do either.
        assertTrue(!playing || player.isLooping());
        assertEquals(playing ? R.drawable.pausebutton_ui : R.drawable.playbutton_ui,
                resourceOf(activity.findViewById(R.id.play).getBackground()));
    }

    @Test
    public void showsTheFirstAnimalAndPlayTogglesItsLoopingClip() {
        assertShows(first);
        // Both heights above zero show that the picture area and its image still get room beside
        // the 50 dp banner.
        assertTrue(activity.findViewById(R.id.mainlayout).getHeight() > 0);
        assertTrue(((ViewGroup) activity.findViewById(R.id.viewflipper)).getChildAt(0).getHeight() > 0);
        // Before play the clip is prepared but not started.
        assertEquals(State.PREPARED, shadowOf(player).getState());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        click(R.id.play);
        assertPlaying(true);
        click(R.id.play);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        assertPlaying(false);
    }

    @Test
    public void backAndNextStepThroughTheAnimalsWrappingAtBothEnds() {
        click(R.id.play);
        MediaPlayer playing = player;
        // The audio service now reports music active, as it would with the clip running; the flag
        // stays set for the rest of this test.
        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        // Back from the first wraps to the last, releases the playing player and plays the new
        // clip.
        click(R.id.back);
        assertEquals(State.END, shadowOf(playing).getState());
        assertShows(last);
        assertPlaying(true);
        click(R.id.play);
        MediaPlayer paused = player;
        // With the music flag still set, next from the last wraps to the first, and its clip plays
        // even though the old one was paused.
        click(R.id.next);
        assertReleased(paused);
        assertShows(first);
        assertPlaying(true);
        click(R.id.next);
        assertShows(second);
        // Three more steps after the second make four past the first, landing on fifth.
        for (int step = 0; step < 3; step++) {
            click(R.id.next);
        }
        assertShows(fifth);
    }

    @Test
    public void swipesLeftAndRightMoveLikeNextAndBack() {
        MediaPlayer unstarted = player;
        // A forward swipe with nothing playing still releases the old player and plays the second
        // animal's clip.
        swipe(300, 100);
        assertReleased(unstarted);
        assertShows(second);
        assertPlaying(true);
        MediaPlayer playing = player;
        swipe(100, 300);
        assertReleased(playing);
        assertShows(first);
        // A back swipe from the first wraps to the last.
        swipe(100, 300);
        assertShows(last);
        MediaPlayer current = player;
        // No horizontal distance: the same player stays and the screen does not move.
        swipe(200, 200);
        assertSame(current, player);
        assertShows(last);
        swipe(300, 100);
        assertShows(first);
        assertNotSame(current, player);
    }

    @Test
    public void leavingStopsAPlayingClip() {
        click(R.id.play);
        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        // Back finishes the screen and stops the clip, but the player is released only once the
        // screen is destroyed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(State.STOPPED, shadowOf(player).getState());
        assertFalse(player.isPlaying());
        controller.pause().stop().destroy();
        assertReleased(player);
    }

    @Test
    public void goingToAnotherAppPausesTheClipAndComingBackGoesOnWhereItWas() {
        click(R.id.play);
        MediaPlayer playing = player;
        // Advances the clock 300 ms so the playing clip's position moves to at least 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Leaving for another app releases the playing player.
        controller.pause().stop();
        assertReleased(playing);
        controller.restart().resume();
        // Runs the work queued by resume; afterwards a new player plays the same animal from where
        // the old one was.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(playing, player);
        assertShows(first);
        assertPlaying(true);
        assertTrue(player.getCurrentPosition() >= 300);
        click(R.id.play);
        MediaPlayer paused = player;
        // A paused clip survives leaving and coming back: the same player, still paused.
        controller.pause().stop().restart().resume();
        assertSame(paused, player);
        assertPlaying(false);
    }
}
