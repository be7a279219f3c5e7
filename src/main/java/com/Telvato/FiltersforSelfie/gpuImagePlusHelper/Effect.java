/*
 * Holds one filter entry that EffectsHelper builds into a shared list. Since value is public and
 * the instances are shared, an intensity set on screen stays until reset is called.
 */
package com.Telvato.FiltersforSelfie.gpuImagePlusHelper;

/**
 * One camera filter: its name and thumbnail for the list, its rule string for the GPU filter
 * library, and value, the intensity from 0 to 1 chosen on the intensity bar.
 */
public class Effect {

    private static final float DEFAULT_VALUE = 1f;

    public String name;
    public int preRes;
    public float value = DEFAULT_VALUE;
    /**
     * Filter rule such as "@adjust contrast 1.3"; empty for no filter.
     */
    private String config;

    public Effect(String name, int preRes, String config) {
        this.name = name;
        this.preRes = preRes;
        this.config = config;
    }

    /**
     * config is fixed at construction; only value changes later.
     */
    public String getConfig() {
        return config;
    }

    /**
     * Puts the intensity back to full.
     */
    public void reset() {
        value = DEFAULT_VALUE;
    }
}
