/*
 * Hands back one result, which the receiver casts itself, such as a View or a Bitmap that may be
 * null.
 */
package com.Telvato.FiltersforSelfie.utility;

/**
 * Result callback used by adapters, animations and background loads.
 */
public interface ICallBack {

    void onComplete(Object object);
}
