/*
 * Checks the shared EffectsHelper.effects table: at least 45 entries, entry 0 with an empty
 * config, every later config starting with "@", and reset setting a changed value back to 1.
 */
package com.Telvato.FiltersforSelfie.gpuImagePlusHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EffectsHelperTest {

    @Test
    public void firstEffectIsNoFilterAndTheRestAreRules() {
        Effect[] effects = EffectsHelper.effects;
        assertTrue(effects.length >= 45);
        assertEquals("", effects[0].getConfig());
        for (int i = 1; i < effects.length; i++) {
            assertTrue(i + ": " + effects[i].getConfig(), effects[i].getConfig().startsWith("@"));
        }
        // The effects array is static and shared by every test in the process, so this change
        // stays visible elsewhere until reset runs on the next line.
        effects[3].value = 0.4f;
        effects[3].reset();
        assertEquals(1f, effects[3].value, 0f);
    }
}
