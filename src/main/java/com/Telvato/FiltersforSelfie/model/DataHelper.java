package com.Telvato.FiltersforSelfie.model;

import com.Telvato.FiltersforSelfie.R;

/**
 * Fixed resource lists.
 */
public class DataHelper {

    /**
     * Textures offered as square-fit backgrounds.
     */
    public static Integer[] bgs = {R.drawable.texture1, R.drawable.texture2, R.drawable.texture3,
            R.drawable.texture4, R.drawable.texture5, R.drawable.texture6};
}
