/*
 * Text-measuring and number helpers. The two size searches step the font size up from 1 until the
 * measured text bounds reach a target height or width. formatScore zero-pads a number, and the
 * randInRangeInc overloads pick from a half-open range.
 */
package com.nortetix.jewelsbreaker;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.andengine.util.debug.Debug;

public class Utils 
{
	/**
	 * Hold the last measured width and height from the size searches; every call overwrites them.
	 */
	public static int text_check_w = 0;
	public static int text_check_h = 0;
	
	
	public static int getFontSizeByHeight(AssetManager assets, String fontPath, String text, int height)
	{
		Paint paint = new Paint();
        Rect bounds = new Rect();
		
		Typeface typeface = Typeface.createFromAsset(assets, fontPath);
	
		
		paint.setTypeface(typeface);
		int incr_text_size = 1;
		boolean found_desired_size = true;

		while(found_desired_size) 
	    {    
			paint.setTextSize(incr_text_size);
			paint.getTextBounds(text, 0, text.length(), bounds);
			text_check_h = bounds.height();
			incr_text_size++;
			
			// The first size whose bounds height reaches the target ends the loop, but
			// incr_text_size is already one higher, so the return subtracts 1; if size 1 is
			// already tall enough, the result is 1.
			if ( (height) <= text_check_h )
	            found_desired_size = false ;    
		}
		
	
				
		Debug.d("Found font size="+incr_text_size);		
		return incr_text_size - 1;
	}	

	public static int getFontSizeByWidth(AssetManager assets, String fontPath, String text, int width)
	{
		Paint paint = new Paint();
        Rect bounds = new Rect();
		
		Typeface typeface = Typeface.createFromAsset(assets, fontPath);
	
		
		paint.setTypeface(typeface);
		int incr_text_size = 1;
		
		boolean found_desired_size = true;

		while(found_desired_size) 
	    {    
			paint.setTextSize(incr_text_size);
			
			paint.getTextBounds(text, 0, text.length(), bounds);
			text_check_w = bounds.width();
			incr_text_size++;
			
			// Same rule for width: a 50 px target returns the first size at which the text
			// measures at least 50 px wide.
			if ( (width) <= text_check_w )
	            found_desired_size = false ;    
		}
		
	
				
		Debug.d("Found font size="+incr_text_size);		
		return incr_text_size - 1;
	}

	public static int getFontStringWidth(AssetManager assets, String fontPath, String text, int fontSize)
	{
		Paint paint = new Paint();
        Rect bounds = new Rect();
		
		Typeface typeface = Typeface.createFromAsset(assets, fontPath);
	
		
		paint.setTypeface(typeface);
		paint.setTextSize(fontSize);
		
		paint.getTextBounds(text, 0, text.length(), bounds);
	
		return bounds.width();
	}

	/** 
	 * Format given score and return string representation with appended zeros if needed
	 * example for digits 10, score 3 it will return 0000000003
	 * */
	public static String formatScore(int pDigits, int pNum){
		// Padding never truncates: 3 digits with 12345 gives 12345.
		String fmt = String.format("%%0%dd", pDigits);
		return String.format(fmt, pNum);
	}

	/**
	 * Helper to generate random int from min (inclusive) up to max (exclusive)
	 * */
	public static int randInRangeInc(int min, int max){
		// With min 2 and max 5, Math.random() * 3 lies in [0, 3) and the cast truncates it to 0, 1
		// or 2, so results run from 2 to 4.
		return (int) (Math.random() * (max-min)) + min;
	}

	/**
	 * Analog for previous helper but for double numbers
	 * */
	public static double randInRangeInc(double min, double max){
		return Math.random() * (max-min) + min;
	}

}
