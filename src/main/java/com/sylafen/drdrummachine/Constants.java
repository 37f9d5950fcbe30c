package com.sylafen.drdrummachine;

/**
 * Fixed app-wide values.
 */
public class Constants {

    // Show ad after how many events
    public static final Integer ShowAdAfterEvents = 8;
  }
