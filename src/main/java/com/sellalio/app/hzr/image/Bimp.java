package com.sellalio.app.hzr.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked pictures, shared by the screens that pick them.
 */
public class Bimp {
	public static int max = 0;
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
}
