package com.lannodex.block;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the names of the loaded GL textures so that they can all be deleted at once.
 */
public class TextureManager {
	private static ArrayList<Integer> mTextures = new ArrayList<Integer>();

	public static void addTexture(int texture) {
		mTextures.add(texture);
	}

	//全テクスチャ削除。何も読み込まれていなければGLには触れない
	public static void deleteAll(GL10 gl) {
		if (mTextures.isEmpty()) {
			return;
		}
		int[] textures = new int[mTextures.size()];
		for (int i = 0; i < textures.length; i++) {
			textures[i] = mTextures.get(i);
		}
		gl.glDeleteTextures(textures.length, textures, 0);
		mTextures.clear();
	}
}
