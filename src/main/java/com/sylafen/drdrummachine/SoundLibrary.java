/*
 * Static tables describing the pads, kits and preset settings. Every per-pad table is indexed by
 * pad position 0 to 15, so entry k in PadName, PadNamePressed and each Kit array describes the
 * same pad. Presets are strings in the format DrumConfig.LoadSetting parses: a library number,
 * then one pan-x-volume field per pad.
 */
package com.sylafen.drdrummachine;

public class SoundLibrary {

	
	
	  // Sound Library
	
    public static final String[] KitName = {
        "Acoustic Drums",
        "Electric Drums",
        "Hip Hop Drums",
        "Reverb Drums",
        "Distorted Drums"
    };
	
    
	  /**
	   * The length of this array (16) sets how many pads DrumConfig.LoadSetting reads. Adding an
	   * entry therefore needs a matching field in every preset string, plus entries in
	   * PatchStreamMap and the other per-pad tables.
	   */
	  public static final Integer[] PadName = {
		  R.drawable.cymbal1,
		  R.drawable.cymbal2,
		  R.drawable.ride1,
		  R.drawable.ride2,
		  R.drawable.tom1,
		  R.drawable.tom2,
		  R.drawable.tom3,
		  R.drawable.hhatpedal,
		  R.drawable.pad,
		  R.drawable.percussion1,
		  R.drawable.hhatopen,
		  R.drawable.hhatclose,
		  R.drawable.kick1,
		  R.drawable.kick2,
		  R.drawable.snare1,
		  R.drawable.snare2		  
		} ;
	  
	  /**
	   * Pressed-state images, parallel to PadName by index.
	   */
	  public static final Integer[] PadNamePressed = {
		  R.drawable.cymbal1d,
		  R.drawable.cymbal2d,
		  R.drawable.ride1d,
		  R.drawable.ride2d,
		  R.drawable.tom1d,
		  R.drawable.tom2d,
		  R.drawable.tom3d,
		  R.drawable.hhatpedald,
		  R.drawable.padd,
		  R.drawable.percussion1d,
		  R.drawable.hhatopend,
		  R.drawable.hhatclosed,
		  R.drawable.kick1d,
		  R.drawable.kick2d,
		  R.drawable.snare1d,
		  R.drawable.snare2d		  
		} ;
	    
	    
	    /**
	     * Sounds for the first kit, in PadName order. Index 8 holds apercussion2 and index 9 holds
	     * apercussion1.
	     */
	    public static final Integer[] Kit1 =
	    	{
	  		  R.raw.acymbal1,
	  		  R.raw.acymbal2,
	  		  R.raw.aride1,
	  		  R.raw.aride2,
	  		  R.raw.atom1,
	  		  R.raw.atom2,
	  		  R.raw.atom3,
	  		  R.raw.ahhatpedal,  
		  	  R.raw.apercussion2,	  		  
		  	  R.raw.apercussion1,
	  		  R.raw.ahhatopen,
	  		  R.raw.ahhatclose,
	  		  R.raw.akick1,
	  		  R.raw.akick2,
	  		  R.raw.asnare1,
	  		  R.raw.asnare2	  		  
	  		} ;

	    
	    /**
	     * Kit2 through Kit5 each hold 16 sounds in the same pad order as Kit1.
	     */
	    public static final Integer[] Kit2 =
	    	{
	    	  R.raw.ecymbal1,
	    	  R.raw.ecymbal2,
	    	  R.raw.eride1,
	    	  R.raw.eride2,
	    	  R.raw.etom1,
	    	  R.raw.etom2,
	    	  R.raw.etom3,
	    	  R.raw.ehihatpedal,  
	    	  R.raw.epercussion1,	  		  
		  	  R.raw.epercussion2,
	    	  R.raw.ehihatopen,
	    	  R.raw.ehihatclose,
	    	  R.raw.ekick1,
	    	  R.raw.ekick2,
	    	  R.raw.esnare1,
	    	  R.raw.esnare2	


	    	} ;
	    
	    public static final Integer[] Kit3 =
		    {
	    	  R.raw.hcymbal1,
	    	  R.raw.hcymbal2, 
	    	  R.raw.hride1,
	    	  R.raw.hride2,
	    	  R.raw.htom1,
	    	  R.raw.htom2,
	    	  R.raw.htom3,
	    	  R.raw.hhihatpedal,  
		  	  R.raw.hpercussion1,
		  	  R.raw.hpercussion2,
	    	  R.raw.hhihatopen,
	    	  R.raw.hhihatclose,
	    	  R.raw.hkick1,
	    	  R.raw.hkick2,
	    	  R.raw.hsnare1,
	    	  R.raw.hsnare2	 
		  	  
		    } ;
	     
	    public static final Integer[] Kit4 =
	    	{
	    	  R.raw.rcymbal1,
	    	  R.raw.rcymbal2,
	    	  R.raw.rride1,
	    	  R.raw.rride2,
	    	  R.raw.rtom1,
	    	  R.raw.rtom2,
	    	  R.raw.rtom3,
	    	  R.raw.rhihatpedal,  
		  	  R.raw.rpercussion1,
		  	  R.raw.rpercussion2,
	    	  R.raw.rhihatopen,
	    	  R.raw.rhihatclose,
	    	  R.raw.rkick1,
	    	  R.raw.rkick2,
	    	  R.raw.rsnare1,
	    	  R.raw.rsnare2	 
	    	} ;
	    
	    
	    
	    public static final Integer[] Kit5 =
	    	{
	    	  R.raw.dcymbal1,
	    	  R.raw.dcymbal2,
	    	  R.raw.dride1,
	    	  R.raw.dride2,
	    	  R.raw.dtom1,
	    	  R.raw.dtom2,
	    	  R.raw.dtom3,
	    	  R.raw.dhihatpedal,  
		  	  R.raw.dpercussion1,
		  	  R.raw.dpercussion2,
	    	  R.raw.dhihatopen,
	    	  R.raw.dhihatclose,
	    	  R.raw.dkick1,
	    	  R.raw.dkick2,
	    	  R.raw.dsnare1,
	    	  R.raw.dsnare2	 
	    	} ;
	    
	 

		/**
		 * Holds one zero per pad. Because final fixes only the array reference, its elements can
		 * still be overwritten.
		 */
		public static final Integer[] SoundIDMap = {
			  0,
			  0,
			  0,
			  0,
			  0,
			  0,
			  0,
			  0,  
		  	  0,
		  	  0,
	    	  0,
	    	  0,
	    	  0,
	    	  0,
	    	  0,
	    	  0	 
		};

		public static final Integer MaxStreams = 16;
		/**
		 * StreamID is the only table here that is not final, so the array itself can be replaced
		 * as well as its elements.
		 */
		public static Integer[] StreamID = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		/**
		 * Maps a pad index to a stream slot. Indexes 7, 10 and 11 all map to slot 7, so those
		 * three pads share one slot. The other pads take slots 0 to 13 in order, which stays below
		 * MaxStreams.
		 */
		public static final Integer[] PatchStreamMap = {0,1,2,3,4,5,6,7,8,9,7,7,10,11,12,13};
		/**
		 * Three more per-pad tables, each starting with every entry at zero.
		 */
		public static final Integer[] PadButtonMap = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		public static final Integer[] PadSoundIDMap = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		public static final Integer[] PadPatchMap = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		
		
		// DEFAULT PATCHES LIBRARY no 1
		public static final int defaultPatch = 0;

		// P1
		public static final String defaultP1 = "1,19x75x,80x100x,90x100x,87x94x,13x95x,70x72x,85x100x,26x94x,5x93x,82x100x,14x76x,12x87x,50x100x,50x100x,66x100x,62x90x";
    	/**
    	 * Name paired with defaultP1. That string's first field, 1, is the library number, and its
    	 * next field, 19x75x, gives pad 1 pan 19 and volume 75. Each of P1 to P4 has 17 comma
    	 * fields, one more than PadName's length.
    	 */
    	public static final String defaultP1Name = "P1: Stereo Drums";

	    // P2
		public static final String defaultP2 = "2,32x100x,72x100x,65x100x,67x100x,26x100x,51x100x,68x100x,50x100x,50x100x,50x100x,50x100x,50x100x,50x100x,50x100x,50x100x,50x100x";
	    /**
	     * P2 sets every pad's volume to 100 and varies only the first seven pans, leaving the rest
	     * at 50.
	     */
	    public static final String defaultP2Name = "P2: 80's Drummer";

	    // P3
	    public static final String defaultP3 = "3,46x65x,63x80x,86x83x,23x100x,33x79x,69x100x,81x79x,50x91x,50x100x,50x100x,21x74x,26x83x,50x100x,50x100x,50x100x,50x100x";
	    public static final String defaultP3Name = "P3: Hip Hop Machine";
	    
	    // P4
	        public static final String defaultP4 = "4,19x75x,80x100x,90x100x,87x94x,13x95x,70x72x,85x100x,26x94x,39x90x,82x100x,14x76x,12x87x,50x100x,50x100x,66x100x,62x90x";
		    /**
		     * P4 differs from P1 only in its library number, 4, and in pad 9, which uses pan 39
		     * and volume 90 instead of 5 and 93.
		     */
		    public static final String defaultP4Name = "P4: Live Drums";
	    
		// P5
	    public static final String defaultP5 = "";
	    public static final String defaultP5Name = "P5: Empty";

	    // P6
	    public static final String defaultP6 = "";
	    public static final String defaultP6Name = "P6: Empty";

	    // P7
	    public static final String defaultP7 = "";
	    public static final String defaultP7Name = "P7: Empty";

	    // P8
	    public static final String defaultP8 = "";
	    public static final String defaultP8Name = "P8: Empty";

    

}
