/*
 * Holds one pad's pan, volume and stream slot, built from its 1-based pad number.
 */
package com.sylafen.drdrummachine;

import android.util.Log;

public class ButtonConfig {

	public int StreamMapIndex;
	public	int ButtonNo;
	public	int PanValue;
	public int Volume;
	public int SoundID;
	
	
    // Constructor
    public ButtonConfig(int buttonno, int panvalue, int volume) {
    	ButtonNo = buttonno;
    	PanValue = panvalue;
    	Volume = volume;
    	// Pads are numbered from 1, so pad 11 reads index 10 and gets slot 7, the same slot as
    	// pads 8 and 12.
    	StreamMapIndex = SoundLibrary.PatchStreamMap[buttonno-1];
    }
    

    static private void DebugMessage(String x)
    {
    	Log.v("ButtonConfig","DEBUG:" + x);
    }

    
    
}
