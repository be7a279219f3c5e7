/*
 * Static catalog of the camera's filters and capture-button images, read by index. Each entry
 * pairs a label and a group thumbnail with a rule string for the GPU filter library. The shared
 * Effect objects also carry the intensity the user picked. The groups sit back to back, so their
 * index ranges follow from the entries' order and counts.
 */
package com.Telvato.FiltersforSelfie.gpuImagePlusHelper;

import com.Telvato.FiltersforSelfie.R;

/**
 * The camera's filter list and capture-button images. The camera's tabs take the filters by
 * index: 0 to 19 basic, 20 to 38 classic, 39 and up colour. Index 0 has no filter.
 *
 * Each config is a rule string of the GPU filter library: "@" starts a rule, such as
 * "@adjust saturation 0", "@curve R(0, 0)(255, 230)" (points of a channel's curve, 0-255),
 * "@vignette 0.1 0.9" (start and range), "@blur lerp 0.3" or "@pixblend overlay r g b a
 * percent", and rules written one after another apply in turn.
 */
public class EffectsHelper {

    /**
     * Holds 50 entries: Original at 0, 19 basic filters at 1 to 19, 19 classic at 20 to 38 and 11
     * colour at 39 to 49. Inserting or removing an entry shifts every later index, so the tab
     * ranges and any stored index would then pick another filter. Rules apply left to right: Matte
     * first lifts and lowers the ends of the RGB curve, then lowers saturation to 0.8. Every
     * filter in a group shares the group's thumbnail.
     */
    public static Effect[] effects = {
            new Effect("Original", R.mipmap.thumb_basic, ""),

            // Basic: 1 to 19
            new Effect("Bright", R.mipmap.thumb_basic, "@adjust brightness 0.15"),
            new Effect("Contrast", R.mipmap.thumb_basic, "@adjust contrast 1.3"),
            new Effect("Vivid", R.mipmap.thumb_basic, "@adjust saturation 1.5"),
            new Effect("Exposure", R.mipmap.thumb_basic, "@adjust exposure 0.3"),
            new Effect("Sharp", R.mipmap.thumb_basic, "@adjust sharpen 1"),
            new Effect("Soft", R.mipmap.thumb_basic, "@blur lerp 0.3"),
            new Effect("Warm", R.mipmap.thumb_basic, "@adjust whitebalance 0.3 1"),
            new Effect("Cool", R.mipmap.thumb_basic, "@adjust whitebalance -0.3 1"),
            new Effect("Depth", R.mipmap.thumb_basic, "@adjust shadowhighlight -100 100"),
            new Effect("Fade", R.mipmap.thumb_basic, "@curve RGB(0, 40)(255, 230)"),
            new Effect("Matte", R.mipmap.thumb_basic, "@curve RGB(0, 30)(128, 128)(255, 240) @adjust saturation 0.8"),
            new Effect("Clarity", R.mipmap.thumb_basic, "@adjust contrast 1.2 @adjust sharpen 0.6"),
            new Effect("Level", R.mipmap.thumb_basic, "@adjust level 0.1 0.9 1.2"),
            new Effect("Glow", R.mipmap.thumb_basic, "@curve RGB(0, 0)(128, 150)(255, 255)"),
            new Effect("Vignette", R.mipmap.thumb_basic, "@vignette 0.2 0.8"),
            new Effect("Tone", R.mipmap.thumb_basic, "@adjust hsl 0.02 -0.31 -0.17"),
            new Effect("Dark", R.mipmap.thumb_basic, "@adjust brightness -0.15"),
            new Effect("Punch", R.mipmap.thumb_basic, "@adjust contrast 1.2 @adjust saturation 1.3"),
            new Effect("Airy", R.mipmap.thumb_basic, "@adjust exposure 0.2 @adjust contrast 0.9"),

            // Classic: 20 to 38
            new Effect("Mono", R.mipmap.thumb_classic, "@adjust saturation 0"),
            new Effect("Noir", R.mipmap.thumb_classic, "@adjust saturation 0 @adjust contrast 1.5"),
            new Effect("Sepia", R.mipmap.thumb_classic, "@adjust saturation 0 @curve R(0, 20)(255, 255) G(0, 10)(255, 230) B(0, 0)(255, 190)"),
            new Effect("Vintage", R.mipmap.thumb_classic, "@curve R(0, 30)(255, 240) G(0, 20)(255, 230) B(0, 50)(255, 200) @vignette 0.1 0.9"),
            new Effect("Retro", R.mipmap.thumb_classic, "@curve RGB(0, 30)(255, 225) @adjust saturation 0.7 @adjust whitebalance 0.2 1"),
            new Effect("Lomo", R.mipmap.thumb_classic, "@adjust contrast 1.3 @adjust saturation 1.3 @vignette 0.15 0.85"),
            new Effect("Instant", R.mipmap.thumb_classic, "@curve R(0, 20)(128, 140)(255, 245) G(0, 10)(128, 130)(255, 240) B(0, 30)(128, 120)(255, 220)"),
            new Effect("Film", R.mipmap.thumb_classic, "@curve RGB(0, 15)(64, 60)(192, 200)(255, 240) @adjust saturation 0.9"),
            new Effect("Faded", R.mipmap.thumb_classic, "@curve RGB(0, 50)(255, 220) @adjust saturation 0.6"),
            new Effect("Old Photo", R.mipmap.thumb_classic, "@adjust saturation 0.3 @curve R(0, 30)(255, 250) B(0, 0)(255, 200) @vignette 0.1 0.8"),
            new Effect("Cross", R.mipmap.thumb_classic, "@curve R(0, 0)(64, 50)(192, 210)(255, 255) G(0, 0)(64, 55)(192, 205)(255, 255) B(0, 40)(255, 215)"),
            new Effect("Cinema", R.mipmap.thumb_classic, "@curve R(0, 0)(255, 235) B(0, 30)(255, 255) @adjust contrast 1.2"),
            new Effect("Bleach", R.mipmap.thumb_classic, "@adjust saturation 0.4 @adjust contrast 1.4"),
            new Effect("Dream", R.mipmap.thumb_classic, "@blur lerp 0.2 @adjust brightness 0.1 @adjust saturation 0.8"),
            new Effect("Sunset", R.mipmap.thumb_classic, "@curve R(0, 20)(255, 255) G(0, 0)(255, 225) B(0, 0)(255, 180)"),
            new Effect("Moody", R.mipmap.thumb_classic, "@adjust brightness -0.1 @adjust contrast 1.2 @vignette 0.1 0.7"),
            new Effect("Dusk", R.mipmap.thumb_classic, "@adjust exposure -0.2 @curve B(0, 20)(255, 255)"),
            new Effect("Classic", R.mipmap.thumb_classic, "@curve RGB(0, 0)(80, 60)(180, 200)(255, 255)"),
            new Effect("Mono Warm", R.mipmap.thumb_classic, "@adjust saturation 0 @adjust whitebalance 0.4 1"),

            // Colour: 39 and up
            new Effect("Red", R.mipmap.thumb_color, "@curve R(0, 0)(128, 160)(255, 255)"),
            new Effect("Green", R.mipmap.thumb_color, "@curve G(0, 0)(128, 160)(255, 255)"),
            new Effect("Blue", R.mipmap.thumb_color, "@curve B(0, 0)(128, 160)(255, 255)"),
            new Effect("Rose", R.mipmap.thumb_color, "@pixblend overlay 255 105 180 255 40"),
            new Effect("Gold", R.mipmap.thumb_color, "@pixblend softlight 255 200 0 255 50"),
            new Effect("Aqua", R.mipmap.thumb_color, "@pixblend screen 0 200 255 255 25"),
            new Effect("Purple", R.mipmap.thumb_color, "@pixblend overlay 150 60 220 255 40"),
            new Effect("Lime", R.mipmap.thumb_color, "@pixblend overlay 150 255 0 255 35"),
            new Effect("Hue Left", R.mipmap.thumb_color, "@adjust hue 0.5"),
            new Effect("Hue Right", R.mipmap.thumb_color, "@adjust hue -0.5"),
            new Effect("Teal Orange", R.mipmap.thumb_color, "@curve R(0, 0)(128, 140)(255, 255) B(0, 30)(128, 118)(255, 235)"),
    };

    /**
     * Images the capture button can take.
     */
    public static int[] captures = {R.mipmap.capture_1, R.mipmap.capture_2, R.mipmap.capture_3,
            R.mipmap.capture_4, R.mipmap.capture_5, R.mipmap.capture_6, R.mipmap.capture_7,
            R.mipmap.capture_8};
}
