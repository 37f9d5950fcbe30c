package com.sylafen.drdrummachine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	Toast mToast;

	ProgressDialog progDialog;

	Resources res;

	private InterstitialAd adViewFullBanner;

	private AdView adViewBanner;

	// used for controlling how often the full page ad is displayed when an
	// event is triggered
	private int lastEventAd;

	// plays the drum sounds, limited to a maximum amount of sounds that can be
	// played at any time
	private SoundPool mSoundPool;

	// used to hold which pad each finger is currently pressing (0 = none)
	private int[] FingerOnPad = new int[20];

	// used to refresh the adbanner
	private final Handler refreshHandler = new Handler();

	// used to refresh the adbanner
	private final Runnable refreshRunnable = new RefreshRunnable();

	private Boolean IsEditMode = false;

	// Used to hold the index number of the selected preset
	private int lastPresetSelection;
	// used to hold the current settings (so that when exiting out of the
	// settings screen data is stored so that it can be
	// reloaded next time)
	private String currentSettings;
	// used to hold the preset names shown in the load & save dialogs
	private String[] presets = { "Preset 1", "Preset 2", "Preset 3",
			"Preset 4", "Preset 5", "Preset 6", "Preset 7", "Preset 8" };
	// used to hold preset settings
	private String[] presetSettings = { "", "", "", "", "", "", "", "" };

	// setting up the screen, pads, mixer & ads
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// One Toast is reused so a new message replaces the one showing instead of queuing behind
		// it.
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		res = getResources();
		// Must exist before LoadLibrary runs from ReloadPads below, because LoadLibrary releases
		// the current pool before building a new one.
		mSoundPool = new SoundPool(SoundLibrary.MaxStreams, AudioManager.STREAM_MUSIC, 0);
		lastEventAd = 0;
		InitialiseButtonImages();

		// the ibuttonclick event handler to switch between the edit modes
		Button DrumButton = (Button) findViewById(R.id.btndrum);
		DrumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SwitchEditMode(false, true);
			}
		});

		// the ibuttonclick event handler to switch between the edit modes
		Button MixerButton = (Button) findViewById(R.id.btnmixer);
		MixerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SwitchEditMode(true, true);
			}
		});

		// the ibuttonclick event handler to save the current settings
		Button SaveButton = (Button) findViewById(R.id.btnsave);
		SaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SavePresetDialog();
			}
		});

		// the ibuttonclick event handler to load specific settings through a
		// popup dialog form
		Button LoadButton = (Button) findViewById(R.id.btnload);
		LoadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadPresetDialog();
			}
		});

		// Order matters: LoadSettings fills DrumConfig from the stored state before ReloadPads
		// snapshots it and builds pads, sounds and mixer from it.
		LoadSettings();
		ReloadPads(true, true, true);

		// the ibuttonclick event handler to load the previous sound library
		Button PreviousButton = (Button) findViewById(R.id.btnprevious);
		PreviousButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PreviousSound();
			}
		});

		// the ibuttonclick event handler to load the next sound library
		Button NextButton = (Button) findViewById(R.id.btnnext);
		NextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NextSound();
			}
		});

		// AdMob Ads
		// Create the adView
		adViewBanner = new AdView(this);
		adViewBanner.setAdSize(AdSize.BANNER);
		adViewBanner.setAdUnitId(getResources().getString(R.string.admob_banner_id));
		adViewBanner.loadAd(NewAdRequest());
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adViewBanner);

		// Full page ad
		adViewFullBanner = new InterstitialAd(this);
		adViewFullBanner.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		adViewFullBanner.loadAd(NewAdRequest());

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.MainLayout);
		MainLayout.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				int action = event.getAction();
				int actionCode = action & MotionEvent.ACTION_MASK;
				// For down and up events the finger slot comes from the action bits, which hold
				// the index of the pointer that changed. That slot indexes FingerOnPad, so it must
				// stay below that array's length of 20.
				int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
					PressPadButton(event.getX(pointerIndex), event.getY(pointerIndex), pointerIndex);
					ret = true;
				} else if (actionCode == MotionEvent.ACTION_MOVE) {
					// A move event carries no single changed pointer, so every pointer still down
					// is rechecked against the pads.
					for (int i = 0; i < event.getPointerCount(); i++) {
						FingerMoved(event.getX(i), event.getY(i), i);
					}
					ret = true;
				} else if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_POINTER_UP) {
					FingerUp(pointerIndex);
					ret = true;
				}
				return ret;
			}
		});
	}

	// save the user settings when the app is exited
	@Override
	protected void onDestroy() {
		SaveSettings();
		mSoundPool.release();
		adViewBanner.destroy();
		super.onDestroy();
	}

	// save the user settings when the app is exited
	@Override
	protected void onStop() {
		// Saving here as well as in onDestroy keeps the state even if the process is ended after
		// the activity stops without onDestroy running.
		SaveSettings();
		super.onStop();
	}

	// this is used to save the user settings
	private void SaveSettings() {
		// save the current settings into shared storage
		SharedPreferences pref = getSharedPreferences("STATE", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("currentSettings", currentSettings);
		editor.putString("pre1", presetSettings[0]);
		editor.putString("pre2", presetSettings[1]);
		editor.putString("pre3", presetSettings[2]);
		editor.putString("pre4", presetSettings[3]);
		editor.putString("pre5", presetSettings[4]);
		editor.putString("pre6", presetSettings[5]);
		editor.putString("pre7", presetSettings[6]);
		editor.putString("pre8", presetSettings[7]);
		editor.putString("pre1Name", presets[0]);
		editor.putString("pre2Name", presets[1]);
		editor.putString("pre3Name", presets[2]);
		editor.putString("pre4Name", presets[3]);
		editor.putString("pre5Name", presets[4]);
		editor.putString("pre6Name", presets[5]);
		editor.putString("pre7Name", presets[6]);
		editor.putString("pre8Name", presets[7]);
		editor.putInt("lastPresetSel", lastPresetSelection);
		// save new settings
		editor.commit();
	}

	// this is used to load the user settings when the app is loaded up
	private void LoadSettings() {
		// Load the preset settings from shared storage
		SharedPreferences pref = getSharedPreferences("STATE", MODE_PRIVATE);
		presetSettings[0] = pref.getString("pre1", SoundLibrary.defaultP1);
		presetSettings[1] = pref.getString("pre2", SoundLibrary.defaultP2);
		presetSettings[2] = pref.getString("pre3", SoundLibrary.defaultP3);
		presetSettings[3] = pref.getString("pre4", SoundLibrary.defaultP4);
		presetSettings[4] = pref.getString("pre5", SoundLibrary.defaultP5);
		presetSettings[5] = pref.getString("pre6", SoundLibrary.defaultP6);
		presetSettings[6] = pref.getString("pre7", SoundLibrary.defaultP7);
		presetSettings[7] = pref.getString("pre8", SoundLibrary.defaultP8);
		presets[0] = pref.getString("pre1Name", SoundLibrary.defaultP1Name);
		presets[1] = pref.getString("pre2Name", SoundLibrary.defaultP2Name);
		presets[2] = pref.getString("pre3Name", SoundLibrary.defaultP3Name);
		presets[3] = pref.getString("pre4Name", SoundLibrary.defaultP4Name);
		presets[4] = pref.getString("pre5Name", SoundLibrary.defaultP5Name);
		presets[5] = pref.getString("pre6Name", SoundLibrary.defaultP6Name);
		presets[6] = pref.getString("pre7Name", SoundLibrary.defaultP7Name);
		presets[7] = pref.getString("pre8Name", SoundLibrary.defaultP8Name);
		// On first run the current settings default to preset 1.
		currentSettings = pref.getString("currentSettings", presetSettings[0]);
		lastPresetSelection = pref.getInt("lastPresetSel", 0);
		DrumConfig.LoadSetting(currentSettings);
	}

	// used to switch between mixer & pads display modes
	private void SwitchEditMode(Boolean EditMode, Boolean ShowMessage) {
		// Only acts on a real change, so calling it with the current mode does nothing.
		if (IsEditMode != EditMode) {
			IsEditMode = EditMode;
			Button DrumButton = (Button) findViewById(R.id.btndrum);
			Button MixerButton = (Button) findViewById(R.id.btnmixer);
			if (IsEditMode) {
				// switch button images
				DrumButton.setBackgroundResource(R.drawable.btndrums);
				MixerButton.setBackgroundResource(R.drawable.btnmixeroff);

				// switch layout
				findViewById(R.id.mixerview).setVisibility(View.VISIBLE);
				findViewById(R.id.pads1).setVisibility(View.GONE);
				findViewById(R.id.pads2).setVisibility(View.GONE);
				findViewById(R.id.pads3).setVisibility(View.GONE);
				findViewById(R.id.pads4).setVisibility(View.GONE);
			} else {
				// switch button images
				DrumButton.setBackgroundResource(R.drawable.btndrumsoff);
				MixerButton.setBackgroundResource(R.drawable.btnmixer);

				// switch layout
				findViewById(R.id.mixerview).setVisibility(View.GONE);
				findViewById(R.id.pads1).setVisibility(View.VISIBLE);
				findViewById(R.id.pads2).setVisibility(View.VISIBLE);
				findViewById(R.id.pads3).setVisibility(View.VISIBLE);
				findViewById(R.id.pads4).setVisibility(View.VISIBLE);
			}
		}
	}

	// Sets up the pads display with the relavent buttons & settings
	private void SetupPads() {
		DrumConfig.LoadSetting(currentSettings);
		for (int i = 0; i < DrumConfig.ButtonConfigs.size(); i++) {
			LoadPatch(DrumConfig.ButtonConfigs.get(i));
		}
	}

	// this is used to force a reload & refresh of the pads (buttons) used for
	// the main display page
	private void ReloadPads(Boolean reloadPads, Boolean reloadLibrary, Boolean reloadMixer) {
		// Snapshot the in-memory config first. SetupPads reloads DrumConfig from currentSettings,
		// so without this step changes made since the last snapshot, such as a new LibraryNo,
		// would be overwritten.
		currentSettings = DrumConfig.SaveSetting();
		// load the sound library
		if (reloadLibrary) {
			LoadLibrary();
		}
		// set up the pads
		if (reloadPads) {
			SetupPads();
		}
		if (reloadMixer) {
			SetupMixer();
		}
	}

	// used to add drum patch to the pads display page
	private void LoadPatch(ButtonConfig config) {
		ImageView drumPad = (ImageView) findViewById(res.getIdentifier("lbl" + Integer.toString(config.ButtonNo), "id", getPackageName()));
		drumPad.setVisibility(View.VISIBLE);
		((LinearLayout) drumPad.getParent()).setVisibility(View.VISIBLE);
		// ButtonNo is 1-based, matching the "lbl" + n view ids, while SoundIDMap is 0-based.
		config.SoundID = SoundLibrary.SoundIDMap[config.ButtonNo - 1];
	}

	private void InitialiseButtonImages() {
		for (int i = 1; i <= SoundLibrary.PadName.length; i++) {
			SetButtonImage(i, false);
		}
	}

	// sets the button image for specified button no.
	private void SetButtonImage(int buttonNo, Boolean pressed) {
		ImageView pad = (ImageView) findViewById(res.getIdentifier("lbl" + Integer.toString(buttonNo), "id", getPackageName()));
		if (pressed == false) {
			// buttonNo is 1-based, so pad n uses PadName[n - 1] and PadNamePressed[n - 1].
			pad.setImageResource(SoundLibrary.PadName[buttonNo - 1]);
		} else {
			pad.setImageResource(SoundLibrary.PadNamePressed[buttonNo - 1]);
		}
	}

	// Sets up the mixer display
	private void SetupMixer() {
		for (int i = 1; i <= SoundLibrary.PadName.length; i++) {
			ButtonConfig padProperty = DrumConfig.ButtonConfigs.get(i - 1);
			LinearLayout ll = (LinearLayout) findViewById(res.getIdentifier("settings_" + Integer.toString(i), "id", getPackageName()));
			Button previewButton = (Button) ll.findViewById(R.id.btnPreview);
			previewButton.setBackgroundResource(SoundLibrary.PadNamePressed[i - 1]);
			SeekBar volSetting = (SeekBar) ll.findViewById(R.id.seekVol);
			volSetting.setProgress(padProperty.Volume);
			TextView volLabel = (TextView) ll.findViewById(R.id.lblVol);
			volLabel.setText(getVolumeText(padProperty.Volume));
			SeekBar panSetting = (SeekBar) ll.findViewById(R.id.seekPan);
			panSetting.setProgress(padProperty.PanValue);
			TextView panLabel = (TextView) ll.findViewById(R.id.lblPan);
			panLabel.setText(getPanText(padProperty.PanValue));
			((TextView) ll.findViewById(R.id.lblbuttonNo)).setText(Integer.toString(i));

			previewButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					boolean ret = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// determine button settings
						Integer buttonNo = Integer.parseInt(((TextView) ((View) v.getParent()).findViewById(R.id.lblbuttonNo)).getText().toString());
						ButtonConfig currentPad = DrumConfig.ButtonConfigs.get(buttonNo - 1);
						PlaySound(currentPad.SoundID, 0, currentPad.PanValue, currentPad.Volume);
						ret = true;
					}
					return ret;
				}
			});

			volSetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					TextView volLabel = (TextView) ((View) seekBar.getParent()).findViewById(R.id.lblVol);
					volLabel.setText(getVolumeText(progress));
					// determine button settings
					Integer buttonNo = Integer.parseInt(((TextView) ((View) seekBar.getParent().getParent()).findViewById(R.id.lblbuttonNo)).getText().toString());
					ButtonConfig currentPad = DrumConfig.ButtonConfigs.get(buttonNo - 1);
					currentPad.Volume = progress;
					currentSettings = DrumConfig.SaveSetting();
				}
			});

			panSetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					TextView panLabel = (TextView) ((LinearLayout) seekBar.getParent()).findViewById(R.id.lblPan);
					panLabel.setText(getPanText(progress));
					// determine button settings
					Integer buttonNo = Integer.parseInt(((TextView) ((View) seekBar.getParent().getParent()).findViewById(R.id.lblbuttonNo)).getText().toString());
					ButtonConfig currentPad = DrumConfig.ButtonConfigs.get(buttonNo - 1);
					currentPad.PanValue = progress;
					currentSettings = DrumConfig.SaveSetting();
				}
			});
		}
	}

	private void PressPadButton(float x, float y, int FingerNumber) {
		// Pads only respond while the pad view is shown, not the mixer.
		if (IsEditMode == false) {
			for (int i = 0; i < DrumConfig.ButtonConfigs.size(); i++) {
				ButtonConfig current = DrumConfig.ButtonConfigs.get(i);
				// determine co-ordinates of the pad
				ImageView pad = (ImageView) findViewById(res.getIdentifier("lbl" + Integer.toString(current.ButtonNo), "id", getPackageName()));
				// Touch coordinates are relative to MainLayout, but a pad's top is relative to its
				// row, so the row's top is added. X uses the pad's left alone, so the rows must
				// start at MainLayout's left edge. The bounds are inclusive, so a point on a
				// shared border hits both pads and plays both.
				float buttonY = ((LinearLayout) pad.getParent()).getTop() + pad.getTop();
				float buttonX = pad.getLeft();
				// see if the user has pressed the pad
				if (buttonX <= x && buttonX + pad.getWidth() >= x && buttonY <= y && buttonY + pad.getHeight() >= y) {
					// play the pad
					PlayPad(current, FingerNumber);
				}
			}
		}
	}

	private void PlayPad(ButtonConfig padProperty, int FingerNumber) {
		// check if this pad is already playing for this finger/pressed number
		int buttonNo = padProperty.ButtonNo;
		// A finger staying on its current pad returns without playing, so sliding within a pad
		// never retriggers it. Moving onto a different pad first restores the old pad's unpressed
		// image.
		if (FingerOnPad[FingerNumber] > 0) {
			if (FingerOnPad[FingerNumber] != buttonNo) {
				SetButtonImage(FingerOnPad[FingerNumber], false);
			} else {
				return;
			}
		}
		// set what pad is being played
		FingerOnPad[FingerNumber] = buttonNo;
		// set the button image to the pressed version
		SetButtonImage(buttonNo, true);
		// play the sound
		PlaySound(padProperty.SoundID, padProperty.StreamMapIndex, padProperty.PanValue, padProperty.Volume);
	}

	private void FingerMoved(float x, float y, int FingerNumber) {
		if (FingerOnPad[FingerNumber] > 0) {
			// if we are still on the pad that is being played then no need to
			// check further
			ImageView pad = (ImageView) findViewById(res.getIdentifier("lbl" + Integer.toString(FingerOnPad[FingerNumber]), "id", getPackageName()));
			float buttonY = ((LinearLayout) pad.getParent()).getTop() + pad.getTop();
			float buttonX = pad.getLeft();
			// do a quick check to see if we are still on the same button, if so
			// exit
			if (buttonX <= x && buttonX + pad.getWidth() >= x && buttonY <= y && buttonY + pad.getHeight() >= y) {
				return;
			} else {
				// determine which pad the user has now slid onto & set the
				// selected to both pads will now be checked (to see which one
				// needs to be unhighlighted)
				for (int i = 0; i < FingerOnPad.length; i++) {
					if (FingerOnPad[i] > 0) {
						// determine co-ordinates of the pad
						pad = (ImageView) findViewById(res.getIdentifier("lbl" + Integer.toString(FingerOnPad[i]), "id", getPackageName()));
						buttonY = ((LinearLayout) pad.getParent()).getTop() + pad.getTop();
						buttonX = pad.getLeft();
						// see if the user has pressed the pad
						if (buttonX <= x && buttonX + pad.getWidth() >= x && buttonY <= y && buttonY + pad.getHeight() >= y) {
							SetButtonImage(FingerOnPad[FingerNumber], false);
							return;
						}
					}
				}
				// the user has slid completely off the current pad, we need to
				// reset it
				SetButtonImage(FingerOnPad[FingerNumber], false);
				FingerOnPad[FingerNumber] = 0;
			}
		}
		PressPadButton(x, y, FingerNumber);
	}

	private void FingerUp(int FingerNumber) {
		// reset the pads (buttonup event)
		if (FingerOnPad[FingerNumber] > 0) {
			SetButtonImage(FingerOnPad[FingerNumber], false);
		}
		// remove the cancelled finger from the array, also when it is on no pad, so the later
		// fingers' slots move down with their pointer indexes
		for (int i = FingerNumber + 1; i < FingerOnPad.length; i++) {
			FingerOnPad[i - 1] = FingerOnPad[i];
		}
	}

	private void PlaySound(int soundID, int streamMapID, int panValue, int volume) {
		float panLeft = 100;
		float panRight = 100;
		// determine left & right speakers
		if (panValue < 50) {
			// panValue runs 0 to 100 with 50 as centre, and only the far side is reduced. For
			// example, pan 30 gives right 100 + (30 - 50) * 2 = 60 and left 100, and pan 80 gives
			// left 40 and right 100.
			panRight += (panValue - 50) * 2;
		}
		if (panValue > 50) {
			panLeft += (50 - panValue) * 2;
		}
		// work out the left & right volumes based on the pad volume & the pad
		// pan as a % value
		float streamVolumeL = (volume / 100f) * (panLeft / 100f);
		float streamVolumeR = (volume / 100f) * (panRight / 100f);

		try {
			// see if there's another sound being played with the same stream
			// map, if so stop it
			if (SoundLibrary.StreamID[streamMapID] != 0) {
				mSoundPool.stop(SoundLibrary.StreamID[streamMapID]);
			}
			SoundLibrary.StreamID[streamMapID] = mSoundPool.play(soundID, streamVolumeL, streamVolumeR, 1, 0, 1);
		} catch (Exception e) {
			// ignore errors
		}
	}

	// builds & shows the preset dialog
	private void LoadPresetDialog() {
		// create the dialog
		ContextThemeWrapper cw = new ContextThemeWrapper(this, R.style.AlertDialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(cw);
		// setup the dialog
		builder.setTitle("Load Settings");
		builder.setIcon(R.drawable.iconloadw);
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("Load", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// load in the settings based on the value selected from the
				// listbox & save it
				Integer selected;
				try {
					ListView lv = ((AlertDialog) dialog).getListView();
					// The chosen row is stored on the ListView's tag by the single-choice listener
					// below. If the user never taps a row the tag is null, and the preselected
					// lastPresetSelection is used.
					selected = (Integer) lv.getTag();
				} catch (Exception e) {
					selected = lastPresetSelection;
				}
				if (selected == null) {
					selected = lastPresetSelection;
				}
				dialog.dismiss();
				// An empty settings string marks a slot that has never been saved.
				if (!"".equals(presetSettings[selected])) {
					if (!currentSettings.equals(presetSettings[selected])) {
						// substring(4) strips the "Pn: " prefix, e.g. "P3: Hip Hop Machine" gives
						// "Hip Hop Machine". This holds only for single-digit slot numbers, which
						// the eight slots keep.
						ShowMessage("Loading " + presets[selected].substring(4));
						DrumConfig.LoadSetting(presetSettings[selected]);
						ReloadPads(true, true, true);
						lastPresetSelection = selected;
						SwitchEditMode(IsEditMode, false);
						AdEventTriggered();
					}
				} else {
					ShowMessage("Empty preset selected!");
				}
			}
		});

		builder.setSingleChoiceItems(presets, lastPresetSelection, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ListView lv = ((AlertDialog) dialog).getListView();
				// The row is stored on the list itself so the Load button handler can read it back
				// later.
				lv.setTag(which);
			}
		});

		// show the final dialog
		AlertDialog alert = builder.create();
		alert.show();

	}

	// builds & shows the save preset dialog
	private void SavePresetDialog() {
		// create the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setup the dialog
		builder.setTitle("Save Settings");
		builder.setIcon(R.drawable.iconsavew);

		// use the save_settings.xml file as a layout instead of a listbox for
		// the dialog, then store it in a variable so we can talk to it
		final View settingsView = getLayoutInflater().inflate(R.layout.save_settings, null);

		// poulate the combo with preset values & set the current selection to
		// the prevoiusly selected item
		Spinner spinner = (Spinner) settingsView.findViewById(R.id.cmbSSlot);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, presets);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
		spinner.setSelection(lastPresetSelection);

		builder.setView(settingsView);
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// save the current settings into the specified spinner slot
				Spinner spinner = (Spinner) settingsView.findViewById(R.id.cmbSSlot);
				EditText presetName = (EditText) settingsView.findViewById(R.id.txtSName);
				String pName;
				// if they haven't specified a name for the preset then use the
				// default original settings
				if (presetName.getText().toString().length() > 0) {
					pName = presetName.getText().toString();
				} else {
					// if slot is currently empty, create a generic name for it
					// otherwise just keep the original name
					if (presets[spinner.getSelectedItemPosition()].contains(": Empty")) {
						pName = "User Preset " + Integer.toString(spinner.getSelectedItemPosition() + 1);
					} else {
						pName = presets[spinner.getSelectedItemPosition()].substring(4);
					}
				}
				dialog.dismiss();
				// store the last selected preset posision & save combos values
				// with the new setting
				lastPresetSelection = spinner.getSelectedItemPosition();
				// Rebuilds the "Pn: name" form that the four-character substring elsewhere relies
				// on, e.g. index 4 with name "Rock" gives "P5: Rock".
				presets[spinner.getSelectedItemPosition()] = "P" + Integer.toString(spinner.getSelectedItemPosition() + 1) + ": " + pName;
				presetSettings[spinner.getSelectedItemPosition()] = DrumConfig.SaveSetting();
				ShowMessage("Saved As " + pName);
				AdEventTriggered();
			}
		});

		// show the final dialog
		AlertDialog alert = builder.create();
		alert.show();
	}

	private String getVolumeText(int volume) {
		return "Volume: " + Integer.toString(volume) + "%";
	}

	private String getPanText(int pan) {
		String ret = "";
		if (pan == 50) {
			ret = "Pan: C";
		} else if (pan < 50) {
			// Shows how far from centre as a percentage, e.g. pan 25 gives "Pan: L50", pan 100
			// gives "Pan: R100", and pan 0 gives "Pan: L100".
			ret = "Pan: L" + Integer.toString(Math.abs(50 - pan) * 2);
		} else {
			ret = "Pan: R" + Integer.toString(Math.abs(50 - pan) * 2);
		}
		return ret;
	}

	private void LoadLibrary() {
		// Load the sound library into SoundPool, also store the mapping of the
		// sound ids
		SetDrumName();
		// Recreating the pool frees the previous kit's samples. SoundPool.load works
		// asynchronously, so a pad hit before its sample finishes loading plays nothing.
		mSoundPool.release();
		mSoundPool = new SoundPool(SoundLibrary.MaxStreams, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SoundLibrary.PadName.length; i++) {
			// The index i is the 0-based pad index, matching ButtonNo - 1.
			SoundLibrary.SoundIDMap[i] = mSoundPool.load(this, getSoundID(i), 1);
		}
	}

	public int getSoundID(int PatchIndex) {
		// LibraryNo is 1-based. Any value outside 1 to 5 falls back to the first kit.
		switch (DrumConfig.LibraryNo) {
		case 1:
			return SoundLibrary.Kit1[PatchIndex];
		case 2:
			return SoundLibrary.Kit2[PatchIndex];
		case 3:
			return SoundLibrary.Kit3[PatchIndex];
		case 4:
			return SoundLibrary.Kit4[PatchIndex];
		case 5:
			return SoundLibrary.Kit5[PatchIndex];
		default:
			return SoundLibrary.Kit1[PatchIndex];
		}
	}

	// Displays a message on the screen for a little of time (mToast is used to
	// store the GUI object so we do not need to keep recreating the message
	// window)
	private void ShowMessage(CharSequence Message) {
		mToast.setText(Message);
		mToast.show();
	}

	// Writes a debug message to the log
	private void DebugMessage(String message) {
		Log.v("MainActivity", "DEBUG:" + message);
	}

	// Used for displaying debug information about what gets triggered to the
	// log
	private String DebugMotionEvent(MotionEvent event) {
		// The names are indexed by the masked action code and cover codes 0 to 9 only.
		String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };

		StringBuilder sb = new StringBuilder();
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(names[actionCode]);

		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
				|| actionCode == MotionEvent.ACTION_POINTER_UP) {
			DebugMessage("aaaa");
			sb.append("(pid ").append(
					action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}

		sb.append("[");
		for (int i = 0; i < event.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			if (i + 1 < event.getPointerCount()) {
				sb.append(";");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	private void NextSound() {
		AdEventTriggered();
		// shift to next available sound
		if (DrumConfig.LibraryNo == SoundLibrary.KitName.length) {
			DrumConfig.LibraryNo = 1;
		} else {
			DrumConfig.LibraryNo++;
		}

		SetDrumName();
		progDialog = ProgressDialog.show(this, "", "Loading...");

		// load the new sounds in a different thread
		new Thread() {
			public void run() {
				try {
					ReloadPads(false, true, false);
				} catch (Exception e) {
				}
				progDialog.dismiss();
			}
		}.start();

	}

	private void PreviousSound() {
		AdEventTriggered();
		// shift to previous available sound
		if (DrumConfig.LibraryNo == 1) {
			DrumConfig.LibraryNo = SoundLibrary.KitName.length;
		} else {
			DrumConfig.LibraryNo--;
		}

		SetDrumName();
		progDialog = ProgressDialog.show(this, "", "Loading...");
		// load the new sounds in a different thread
		new Thread() {
			public void run() {
				try {
					ReloadPads(false, true, false);
				} catch (Exception e) {
				}
				progDialog.dismiss();
			}
		}.start();
	}

	public void SetDrumName() {
		// Posted to the UI thread because this is also reached from the kit loading thread through
		// LoadLibrary.
		this.runOnUiThread(new Runnable() {
			public void run() {
				// assign the font to the textbox objects
				Typeface type = Typeface.createFromAsset(getAssets(),
						"Digital.ttf");
				TextView KitTitle = (TextView) findViewById(R.id.lbltitle1);
				KitTitle.setTypeface(type);
				KitTitle.setText(SoundLibrary.KitName[DrumConfig.LibraryNo - 1]);
			}
		});
	}

	// This method records the number of events that have occured & manages the
	// number of full page ad views
	private void AdEventTriggered() {
		lastEventAd++;
		// A full-page ad is attempted on every Constants.ShowAdAfterEvents-th event. The counter
		// resets even when no ad is ready.
		if (lastEventAd >= Constants.ShowAdAfterEvents) {
			lastEventAd = 0;
			ShowFullPageAd();
		}
	}

	private void ShowFullPageAd() {
		if (adViewFullBanner.isLoaded()) {
			adViewFullBanner.show();
		} else {
			// If no ad is ready, this event shows nothing and only requests one, so a later
			// trigger can show it.
			adViewFullBanner.loadAd(NewAdRequest());
		}
	}

	// return a new adrequest for the admob ad
	private AdRequest NewAdRequest() {
		return new AdRequest.Builder().build();
	}

	// this routine handles the refreshing of the admob ad
	private class RefreshRunnable implements Runnable {
		/**
		 * Reloads the banner with a fresh request each time it is run.
		 */
		public void run() {
			adViewBanner.loadAd(NewAdRequest());
		}
	}

}
