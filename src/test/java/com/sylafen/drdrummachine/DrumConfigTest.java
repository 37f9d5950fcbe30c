/*
 * Checks that DrumConfig's static settings survive a save to text and a load back, and that
 * loading text with too few pad entries throws.
 */
package com.sylafen.drdrummachine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DrumConfigTest {

	@Test
	public void savedTextLoadsBackToSamePads() {
		DrumConfig.LoadSetting(SoundLibrary.defaultP3);
		DrumConfig.ButtonConfigs.get(15).Volume = 12;
		String saved = DrumConfig.SaveSetting();
		DrumConfig.LoadSetting(saved);
		assertEquals(3, DrumConfig.LibraryNo);
		assertEquals(16, DrumConfig.ButtonConfigs.size());
		assertEquals(46, DrumConfig.ButtonConfigs.get(0).PanValue);
		assertEquals(12, DrumConfig.ButtonConfigs.get(15).Volume);
		assertEquals(16, DrumConfig.ButtonConfigs.get(15).ButtonNo);
		// Saving the reloaded state must give the same text again, so save and load are exact
		// inverses for this preset.
		assertEquals(saved, DrumConfig.SaveSetting());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void textWithTooFewPadsThrows() {
		DrumConfig.LoadSetting("1,19x75x,80x100x");
	}
}
