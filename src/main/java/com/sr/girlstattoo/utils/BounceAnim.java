/*
 * Interpolator that rises from 0 toward 1 along a decaying cosine, so the animated value
 * overshoots and settles like a bounce.
 */
package com.sr.girlstattoo.utils;

import android.view.animation.Interpolator;

public class BounceAnim implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public BounceAnim(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 - e^(-t/amplitude)·cos(frequency·t). At t 0 this gives 0; with amplitude 1
        // and frequency 10, t 1 gives about 1.31.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
