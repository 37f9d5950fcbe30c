/*
 * Parses a kit setting string into shared static state and writes it back out. LoadSetting splits
 * the string on commas, reads the library number from the first field, and builds one ButtonConfig
 * per pad from each later field's pan and volume. SaveSetting rebuilds the string from LibraryNo
 * and ButtonConfigs in list order, so it reflects whatever LoadSetting last produced.
 */
package com.sylafen.drdrummachine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DrumConfig {

	public static int NoRows;
	public static int NoColumns;
	public static int NoPads;
	
	
	private static final String RowSep = ",";
	private static final String ColSep = "x";
	 
	public static	int LibraryNo;
	public	static List<ButtonConfig> ButtonConfigs = new ArrayList<ButtonConfig>();
	
	public static	String[] fullSettings;
	  
    public static void LoadSetting(String SettingFile)
    {
		// The list is shared across callers, so it is emptied first so that a reload does not
		// append a second set of pads.
		ButtonConfigs.clear();
		
		String[] Settings = SettingFile.split(RowSep);
		String[] Setup = Settings[0].split(ColSep); 
		LibraryNo = Integer.parseInt(Setup[0]);
		
		// Field i feeds pad i. A string therefore needs one more comma field than PadName has
		// entries, or Settings[i] throws.
		for (int i=1; i<=SoundLibrary.PadName.length ; i++)    	
			{
				String[] PatchSettings = Settings[i].split(ColSep);
				
				
				ButtonConfig Setup1 = new ButtonConfig(i, Integer.parseInt(PatchSettings[0]), Integer.parseInt(PatchSettings[1]));
				
				ButtonConfigs.add(Setup1);
			};
    };
    
    
    public static String SaveSetting()
    {
    	String Value = "";
    	Value += Integer.toString(LibraryNo);
    	
    	for (int i = 0; i < ButtonConfigs.size(); i++)
    	{
    		ButtonConfig currentConfig = ButtonConfigs.get(i);
    		Value += RowSep;
    		// Each pad writes its pan and then its volume, each followed by x. For example, pan 19
    		// and volume 75 give 19x75x, the format LoadSetting reads back.
    		Value += Integer.toString(currentConfig.PanValue) + ColSep;
    		Value += Integer.toString(currentConfig.Volume) + ColSep;
    	}
    	return Value;
    }
	
    static private void DebugMessage(String x)
    {
    	Log.v("DrumConfig","DEBUG:" + x);
    }

    
    
}
