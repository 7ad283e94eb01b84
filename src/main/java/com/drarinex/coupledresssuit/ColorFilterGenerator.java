/*
 * Builds colour filters from an int. There are three: a hue turn, a saturation scale and a
 * brightness offset on each channel. Each is a 4x5 row-major ColorMatrix whose rows give red,
 * green, blue and alpha, and whose last column adds an offset. The methods keep no state and
 * return a new filter on every call.
 */
package com.drarinex.coupledresssuit;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the editor's bars. Each takes the bar's progress, and 0 leaves the colours as
 * they are.
 */
public class ColorFilterGenerator {

    /**
     * Turns every hue by the given degrees, keeping the luminance (the hue-rotate matrix of SVG's
     * feColorMatrix).
     */
    public static ColorFilter adjustHue(int degrees) {
        // At 0 degrees cos is 1 and sin is 0. Each diagonal entry then sums to 1 (0.213 + 0.787,
        // 0.715 + 0.285, 0.072 + 0.928) and every other entry to 0, which is the identity.
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        return new ColorMatrixColorFilter(new float[]{
                0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f, 0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Raises the saturation by the given percent: 100 doubles it.
     */
    public static ColorFilter adjustSaturation(int percent) {
        ColorMatrix matrix = new ColorMatrix();
        // Dividing by 100f keeps the fraction: 50 gives 1.5, and 0 gives 1, which changes nothing.
        matrix.setSaturation(1 + percent / 100f);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Adds the given value (of 255) to the red, green and blue of every pixel.
     */
    public static ColorFilter adjustBrightness(int value) {
        // The offset column adds the value after the multiply, and ColorMatrix clamps each channel
        // to 0..255, so 240 plus 40 stays 255.
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
    }
}
