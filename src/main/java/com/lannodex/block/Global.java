/*
 * Shared statics: the running activity, the GL handle and a Random seeded with the time.
 */
package com.lannodex.block;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Global {
	public static MainActivity mainActivity;
	public static GL10 gl;
	public static Random rand = new Random(System.currentTimeMillis());
	
	//最大公約数を求める(再帰)
	public static int getGCD(int w, int h) {
		// Euclid's method: getGCD(12, 8) → getGCD(8, 4) → getGCD(4, 0) → 4.
		if(h != 0)
		  return getGCD(h, w % h);
		else
		  return w;  
	}
}
