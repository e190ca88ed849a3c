/*
 * Shared engine constants: 24-bit RGB colours, volume limits, screen and font sizes, key codes and
 * image transform codes. Classes implement the interface or name it to read them. Every interface
 * field is implicitly public, static and final, so the fields written without final, such as
 * REAL_HEIGHT or FONT_SMALL_HEIGHT, cannot be reassigned either.
 */
package com.ralleto.android.lib;

public interface MGIEConfig {

	/**
	 * Colours are plain 0xRRGGBB values with a zero top byte, so read directly as an Android ARGB
	 * int each would be fully transparent.
	 */
	public final int MGIE_BLACK = 0x000000;
	public final int MGIE_SEMIBLACK = 0x06512f;
	public final int MGIE_WHITE = 0xffffff;
	/**
	 * 0xff is 0x0000ff, pure blue, written without the leading zeros.
	 */
	public final int MGIE_BLUE = 0xff;
    public final int MGIE_YELLOW = 0xffff00;
	public final int MGIE_RED = 0xff0000;
	public final int MGIE_SEMIRED = 0xca2c2c;
	public final int MGIE_GRAY = 0x999999;
	public final int MGIE_SEMIGRAY = 0xcccccc;
	public final int MGIE_GREEN = 0x8ee052;
	public final int MGIE_DEEPGREEN = 0x47a14f;
	public final int MGIE_SLIGHTGREEN = 0xa8e77a;
	public final int MGIE_SEMIGREEN = 0x399c47;
	public final int MGIE_BROWN = 0x450e0e;
	public final int MGIE_LIGHTGREEN = 0xc0fea3;
	public final int MGIE_PINK = 0xf89ad1;
	public final int MGIE_ORANGE = 0xfcb718;
    
	public final int MGIE_SEMIBLUE = 0x168ece;
    
    public final String PLATFORM_CODE = "E02";
    
    /**
     * Volume runs from VOLUME_MIN to VOLUME_MAX inclusive, 0 to 5, and the default equals the
     * maximum.
     */
    public final int DEFAULT_VOLUME = 5;
    public final int VOLUME_MAX = 5;
    public final int VOLUME_MIN = 0;
       
    
    /**
     * REAL_* and SCREEN_* are two separate size pairs, 176x208 and 320x480; the pairs list height
     * and width in opposite order.
     */
    public int REAL_HEIGHT = 208;
    public int REAL_WIDTH = 176;
    
    public int SCREEN_WIDTH = 320;
    public int SCREEN_HEIGHT = 480;
    public final int FONT_H = 17;

    
    public int FONT_NORAML_HEIGHT = 21;
    public int FONT_SMALL_HEIGHT = 15;
    public int FONT_TITLE_HEIGHT = 21;
	
	
	/**
	 * Digit keys use their own digit as code, 0 to 9, and every other key takes 10 to 25, so no
	 * two keys share a code.
	 */
	public static final int MGIE_KEY_A = 10;
    public static final int MGIE_KEY_B = 11;
    public static final int MGIE_KEY_C = 12;
    public static final int MGIE_KEY_D = 13;
    public static final int MGIE_UP = 14;
    public static final int MGIE_DOWN = 15;
    public static final int MGIE_LEFT = 16;
    public static final int MGIE_RIGHT = 17;
    public static final int MGIE_FIRE = 18;
    public static final int MGIE_KEY_STAR = 19;
    public static final int MGIE_KEY_POUND = 20;
    public static final int MGIE_KEY_SOFTKEY1 = 21;
    public static final int MGIE_KEY_SOFTKEY2 = 22;
    public static final int MGIE_KEY_SOFTKEY3 = 23;
    public static final int MGIE_KEY_BACK = 24;
    public static final int MGIE_KEY_CLEAR = 25;
    
    public static final int MGIE_KEY_NUM0 = 0;
    public static final int MGIE_KEY_NUM1 = 1;
    public static final int MGIE_KEY_NUM2 = 2;
    public static final int MGIE_KEY_NUM3 = 3;
    public static final int MGIE_KEY_NUM4 = 4;
    public static final int MGIE_KEY_NUM5 = 5;
    public static final int MGIE_KEY_NUM6 = 6;
    public static final int MGIE_KEY_NUM7 = 7;
    public static final int MGIE_KEY_NUM8 = 8;
    public static final int MGIE_KEY_NUM9 = 9;
    
    /**
     * Both sentinels are negative, so neither can equal a key code, which are all 0 to 25.
     */
    public static final int NO_KEY_IN_BUFFER = -2;
    public static final int NO_KEY_MATCH = -1;
    
	public final boolean SUPPORT_MULTI_CONNECTION = true;
	public final float T_SIZE = 18;
	public final int LINE_H = 18;
	public final int LINE_SPACE = 1;
	public final int FONT_OFSET_Y = 0;
	
	/**
	 * These are distinct selectors, not bit flags: ROT_180 | ROT_270 is 3, which is FLIP_V.
	 */
	public final int MGIE_TRANSFORM_ROT_90 = 0;
	public final int MGIE_TRANSFORM_ROT_180 = 1;
	public final int MGIE_TRANSFORM_ROT_270 = 2;
	public final int MGIE_TRANSFORM_FLIP_V = 3;
	public final int MGIE_TRANSFORM_FLIP_H = 4; 
}
