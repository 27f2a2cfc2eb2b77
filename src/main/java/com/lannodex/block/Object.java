package com.lannodex.block;

/**
 * This package's own base class: a centre position and a size in game units (x -1..1 across the
 * width, y up). It is not java.lang.Object.
 */
public class Object {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;

	public Object(float x, float y, float wh) {
		this(x, y, wh, wh);
	}

	public Object(float x, float y, float w, float h) {
		mX = x;
		mY = y;
		mWidth = w;
		mHeight = h;
	}

	public float getX() {
		return mX;
	}
	public float getY() {
		return mY;
	}
	public float getWidth() {
		return mWidth;
	}
	public float getHeight() {
		return mHeight;
	}

	public void setX(float x) {
		mX = x;
	}
	public void setY(float y) {
		mY = y;
	}
	public void addX(float x) {
		mX += x;
	}
	public void addY(float y) {
		mY += y;
	}

	//幅と高さを同じ値にする
	public void setWH(float wh) {
		mWidth = wh;
		mHeight = wh;
	}
}
