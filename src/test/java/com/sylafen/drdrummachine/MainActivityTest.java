/*
 * Drives MainActivity under Robolectric through pad touches, kit switching, the mixer and the save
 * and load preset dialogs, checking pad images, labels, toasts and what the activity's SoundPool
 * played. Each test gets a fresh activity from start(), and plays are read from the shadow of the
 * activity's private mSoundPool field. The touch() helper builds multi-finger MotionEvents and
 * sends them to MainLayout at points from centre(), so the layout decides which pad a finger hits.
 * The dialog helpers click through the latest dialog and then idle the main looper, so posted work
 * such as toasts runs before the asserts.
 */
package com.sylafen.drdrummachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app's jobs, driven through MainActivity as Robolectric, the app's host, starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so stateSurvivesRestart can take this same activity through pause, stop and destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, and visible() attaches the window so views are
		// laid out and have the positions that centre() reads.
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		activity = controller.get();
	}

	@Test
	public void startShowsPadsOfPresetOne() {
		// Pads are numbered 1 to 16 and the PadName arrays are 0-based, hence n - 1.
		for (int n = 1; n <= 16; n++) {
			assertEquals(View.VISIBLE, pad(n).getVisibility());
			assertEquals((int) SoundLibrary.PadName[n - 1], image(n));
		}
		assertEquals("Acoustic Drums", text(activity.findViewById(R.id.lbltitle1)));
		assertEquals(View.GONE, activity.findViewById(R.id.mixerview).getVisibility());
		for (int sound : SoundLibrary.Kit1) {
			// throws unless the sound was loaded into the pool
			shadowOf(pool()).notifyResourceLoaded(sound, true);
		}
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void padsPlayWithPressedImage() {
		// Each array is {x, y} in MainLayout's coordinates.
		float[] one = centre(1), two = centre(2);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		// Pressing a pad swaps its image for the pressed drawable.
		assertEquals((int) SoundLibrary.PadNamePressed[0], image(1));
		// preset 1: pad 1 has pan 19 and volume 75
		assertPlayed(R.raw.acymbal1, 1, 0.75f, 0.75f * 0.38f);
		// off the pads (onto the bar above them) and back plays the pad again
		touch(MotionEvent.ACTION_MOVE, 0, one[0], -20);
		assertEquals((int) SoundLibrary.PadName[0], image(1));
		touch(MotionEvent.ACTION_MOVE, 0, one[0], one[1]);
		assertEquals(2, plays(R.raw.acymbal1).size());
		assertEquals((int) SoundLibrary.PadNamePressed[0], image(1));
		// Sliding straight from pad 1 to pad 2 with no up event releases pad 1 and plays pad 2
		// once.
		touch(MotionEvent.ACTION_MOVE, 0, two[0], two[1]);
		assertEquals((int) SoundLibrary.PadName[0], image(1));
		assertEquals((int) SoundLibrary.PadNamePressed[1], image(2));
		assertEquals(1, plays(R.raw.acymbal2).size());
		touch(MotionEvent.ACTION_UP, 0, two[0], two[1]);
		assertEquals((int) SoundLibrary.PadName[1], image(2));
	}

	@Test
	public void secondFingerKeepsItsPadAfterFirstLifts() {
		float[] one = centre(1), two = centre(2);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		// The pointer index 1 shifted into the action bits marks the second finger, id 1, as the
		// one going down on pad 2. The event lists every finger that is down.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, one[0], one[1], 1, two[0], two[1]);
		// With no index shifted in, the lift is pointer index 0, so finger 0 goes up and finger 1
		// is left alone on pad 2.
		touch(MotionEvent.ACTION_POINTER_UP, 0, one[0], one[1], 1, two[0], two[1]);
		// A small move inside pad 2 must not replay it, so the count stays at one.
		touch(MotionEvent.ACTION_MOVE, 1, two[0] + 5, two[1] + 2);
		assertEquals(1, plays(R.raw.acymbal2).size());
		touch(MotionEvent.ACTION_UP, 1, two[0] + 5, two[1] + 2);
		// After all fingers are up, a fresh down on pad 2 plays it again and shows the pressed
		// image.
		touch(MotionEvent.ACTION_DOWN, 0, two[0], two[1]);
		assertEquals(2, plays(R.raw.acymbal2).size());
		assertEquals((int) SoundLibrary.PadNamePressed[1], image(2));
	}

	@Test
	public void fingerOffThePadsLiftsWithoutMovingTheOthersSlots() {
		float[] one = centre(1), two = centre(2);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		// Finger 1 lands above the pads, at y = -20, and hits nothing.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, one[0], one[1], 1, one[0], -20);
		touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, one[0], one[1], 1, one[0], -20, 2, two[0], two[1]);
		// Finger 1, at pointer index 1, lifts from between finger 0 and finger 2.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, one[0], one[1], 1, one[0], -20, 2, two[0], two[1]);
		touch(MotionEvent.ACTION_MOVE, 0, one[0], one[1], 2, two[0] + 5, two[1] + 2);
		// The count stays 1 only if finger 2 is still matched to pad 2 after the finger between
		// them lifted; otherwise the move would count as a new hit.
		assertEquals(1, plays(R.raw.acymbal2).size());
	}

	@Test
	public void nextAndPreviousSwitchKits() throws InterruptedException {
		switchKit(R.id.btnnext);
		assertEquals("Electric Drums", text(activity.findViewById(R.id.lbltitle1)));
		float[] one = centre(1);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		// After the switch, pad 1 plays the electric kit's sound.
		assertEquals(1, plays(R.raw.ecymbal1).size());
		// Two steps back from Electric pass Acoustic and reach Distorted, and one step forward
		// returns to Acoustic, so the kits wrap around at both ends.
		switchKit(R.id.btnprevious);
		switchKit(R.id.btnprevious);
		assertEquals("Distorted Drums", text(activity.findViewById(R.id.lbltitle1)));
		switchKit(R.id.btnnext);
		assertEquals("Acoustic Drums", text(activity.findViewById(R.id.lbltitle1)));
	}

	@Test
	public void mixerSetsVolumeAndPan() {
		// The mixer button hides the pads and shows one settings row per pad.
		activity.findViewById(R.id.btnmixer).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mixerview).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.pads1).getVisibility());
		seek(R.id.seekVol).setProgress(40);
		assertEquals("Volume: 40%", text(row(R.id.lblVol)));
		// The pan readout measures distance from 50 as a percentage of 50, so 25 reads L50, 50
		// reads C and 80 reads R60.
		seek(R.id.seekPan).setProgress(25);
		assertEquals("Pan: L50", text(row(R.id.lblPan)));
		seek(R.id.seekPan).setProgress(50);
		assertEquals("Pan: C", text(row(R.id.lblPan)));
		seek(R.id.seekPan).setProgress(80);
		assertEquals("Pan: R60", text(row(R.id.lblPan)));
		// A press on the row's preview button plays pad 1's sound with the row's current settings.
		row(R.id.btnPreview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The numbers follow from volume 40 and pan 80: the right channel keeps the full 0.4,
		// while the left is scaled by (100 - 80) / 50 = 0.4, giving 0.16.
		assertPlayed(R.raw.acymbal1, 1, 0.4f * 0.4f, 0.4f);
		activity.findViewById(R.id.btndrum).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pads1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.mixerview).getVisibility());
		float[] one = centre(1);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		// Values set in the mixer carry over to the pads: this is the second play of pad 1, with
		// the same channel volumes.
		assertPlayed(R.raw.acymbal1, 2, 0.4f * 0.4f, 0.4f);
	}

	@Test
	public void saveStoresSettingsInChosenSlot() {
		activity.findViewById(R.id.btnmixer).performClick();
		seek(R.id.seekVol).setProgress(40);
		savePreset(4, "Rock");
		assertEquals("Saved As Rock", ShadowToast.getTextOfLatestToast());
		// An empty name falls back to "User Preset" plus the slot number counted from 1, so slot 5
		// becomes 6.
		savePreset(5, "");
		assertEquals("Saved As User Preset 6", ShadowToast.getTextOfLatestToast());
		// Slot 1 keeps its existing name when saved with an empty name, rather than taking a "User
		// Preset" name.
		savePreset(1, "");
		assertEquals("Saved As 80's Drummer", ShadowToast.getTextOfLatestToast());
		// Loading slot 0 brings the volume back to 75, so a load replaces the mixer's values.
		loadPreset(0);
		assertEquals("Volume: 75%", text(row(R.id.lblVol)));
		AlertDialog load = loadPreset(4);
		assertEquals("Loading Rock", ShadowToast.getTextOfLatestToast());
		assertEquals("Volume: 40%", text(row(R.id.lblVol)));
		// The load list labels each slot "P" plus its 1-based number and its name.
		assertEquals("P5: Rock", load.getListView().getAdapter().getItem(4));
		assertEquals("P6: User Preset 6", load.getListView().getAdapter().getItem(5));
	}

	@Test
	public void loadAppliesPresetOrRefusesEmptySlot() {
		loadPreset(1);
		assertEquals("Loading 80's Drummer", ShadowToast.getTextOfLatestToast());
		assertEquals("Electric Drums", text(activity.findViewById(R.id.lbltitle1)));
		assertEquals("Volume: 100%", text(row(R.id.lblVol)));
		// Pan 32 reads L36, because (50 - 32) / 50 = 0.36, and the right channel is scaled by 32 /
		// 50 = 0.64.
		assertEquals("Pan: L36", text(row(R.id.lblPan)));
		float[] one = centre(1);
		touch(MotionEvent.ACTION_DOWN, 0, one[0], one[1]);
		assertPlayed(R.raw.ecymbal1, 1, 1f, 0.64f);
		// Slot 6 was never saved, so the load is refused with a toast and the kit stays Electric.
		loadPreset(6);
		assertEquals("Empty preset selected!", ShadowToast.getTextOfLatestToast());
		assertEquals("Electric Drums", text(activity.findViewById(R.id.lbltitle1)));
	}

	@Test
	public void stateSurvivesRestart() {
		activity.findViewById(R.id.btnmixer).performClick();
		savePreset(4, "Rock");
		seek(R.id.seekVol).setProgress(40);
		seek(R.id.seekPan).setProgress(80);
		controller.pause().stop().destroy();
		// 0 is PLAYER_STATE_RELEASED: the pool's samples are freed
		assertEquals(0, (int) ReflectionHelpers.getField(pool(), "mState"));
		// A new activity, not made visible, must bring back the mixer values and the saved slot
		// from before the restart.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Volume: 40%", text(row(R.id.lblVol)));
		assertEquals("Pan: R60", text(row(R.id.lblPan)));
		assertEquals("P5: Rock", loadPreset(4).getListView().getAdapter().getItem(4));
		assertEquals("Loading Rock", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the save dialog, picks the slot spinner's index, types the name and confirms. It then
	 * idles the main looper so the toast is posted before callers read it.
	 */
	private void savePreset(int slot, String name) {
		activity.findViewById(R.id.btnsave).performClick();
		AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) save.findViewById(R.id.cmbSSlot)).setSelection(slot);
		((EditText) save.findViewById(R.id.txtSName)).setText(name);
		save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Returns the dialog so callers can read its list adapter's slot labels.
	 */
	private AlertDialog loadPreset(int slot) {
		activity.findViewById(R.id.btnload).performClick();
		AlertDialog load = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(load).clickOnItem(slot);
		load.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return load;
	}

	// Next or Previous, then waits for the kit's loading thread to dismiss "Loading..."
	private void switchKit(int button) throws InterruptedException {
		activity.findViewById(button).performClick();
		// Kit switching shows "Loading..." while a separate thread loads the kit's sounds.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage());
		// The dismissal is posted to the main looper from that thread, so the loop sleeps briefly
		// and idles the looper until the dialog closes.
		while (loading.isShowing()) {
			Thread.sleep(5);
			idle();
		}
	}

	// one MotionEvent on the pads, with (pointer id, x, y) for each finger down
	private void touch(int action, float... pointers) {
		// Pointers come in triples (id, x, y), so 9 floats make 3 fingers.
		int count = pointers.length / 3;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = (int) pointers[3 * i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[3 * i + 1];
			coords[i].y = pointers[3 * i + 2];
		}
		// The event goes to MainLayout, not to a pad view, so the activity's own touch handling
		// maps each finger's coordinates to a pad.
		activity.findViewById(R.id.MainLayout).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Only the latest playback's channel volumes are checked, with a 0.001 tolerance because the
	 * expected values are float products.
	 */
	private void assertPlayed(int sound, int times, float left, float right) {
		List<Playback> plays = plays(sound);
		assertEquals(times, plays.size());
		assertEquals(left, plays.get(times - 1).leftVolume, 0.001f);
		assertEquals(right, plays.get(times - 1).rightVolume, 0.001f);
	}

	private List<Playback> plays(int sound) {
		return shadowOf(pool()).getResourcePlaybacks(sound);
	}

	private SoundPool pool() {
		// The name must match the activity's private field, which is read by reflection.
		return ReflectionHelpers.getField(activity, "mSoundPool");
	}

	private ImageView pad(int n) {
		// Pad views are found by their resource name, "lbl" plus the pad number.
		return activity.findViewById(activity.getResources().getIdentifier("lbl" + n, "id", activity.getPackageName()));
	}

	private int image(int n) {
		// Gives the resource id the drawable was built from, for comparison with the PadName and
		// PadNamePressed entries.
		return shadowOf(pad(n).getDrawable()).getCreatedFromResId();
	}

	// a pad's centre in MainLayout's coordinates
	private float[] centre(int n) {
		ImageView pad = pad(n);
		// A pad's top is relative to its row container, so y adds that container's top to place it
		// within MainLayout.
		return new float[] { pad.getLeft() + pad.getWidth() / 2f, ((View) pad.getParent()).getTop() + pad.getTop() + pad.getHeight() / 2f };
	}

	// a view of pad 1's mixer row
	private <T extends View> T row(int id) {
		// Searching inside settings_1 picks pad 1's row, since the same view ids repeat in every
		// pad's row.
		return activity.findViewById(R.id.settings_1).findViewById(id);
	}

	private SeekBar seek(int id) {
		return row(id);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void idle() {
		// Runs every task queued on the main thread, such as posted toasts and UI updates.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
