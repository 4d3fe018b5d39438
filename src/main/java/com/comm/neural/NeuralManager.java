/*
 * One shared SecureRandom, made with the first instance, supplies every seed. The context passed
 * to getInstance is not used.
 */
package com.comm.neural;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Source of random seeds for generated ids.
 */
public class NeuralManager {
    private static NeuralManager instance;

    private final SecureRandom random = new SecureRandom();

    private NeuralManager() {}

    public static NeuralManager getInstance(Context context) {
        if (instance == null)
            instance = new NeuralManager();
        return instance;
    }

    public long getSeed() {
        // Any long, negative values included. Each call advances the generator.
        return random.nextLong();
    }
}
