package com.entrydata;

/**
 * Plain static settings. A change affects only reads made after it.
 */
public class EntryData {
    /** File under assets/fonts/ that GlavnaActivity loads into its Typeface. */
    public static String fontName = "DejaVuSans.ttf";
    /** true swings the use-sound screen in with a rotation, false slides it in. */
    public static boolean rotAnim = false;
}
