/*
 * Builds and starts intents for e-mail, for the store page and for link sharing, and reads screen
 * sizes, all through the activity or context passed in. The single lazily created instance holds
 * no state, so each result depends only on the arguments and the context's package name.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Process-wide helper for sharing, store links and screen measurements.
 */
public class AppUtilityMethods {

    /**
     * Created by the first getInstance call; there is no locking.
     */
    private static AppUtilityMethods appUtilityMethods;

    private AppUtilityMethods() {

    }

    public static AppUtilityMethods getInstance() {
        if (appUtilityMethods == null) {
            appUtilityMethods = new AppUtilityMethods();
        }
        return appUtilityMethods;
    }

    /**
     * Opens a chooser of e-mail apps with the address, subject and body filled in.
     */
    public void shareUsingEmail(Activity activity, String subject, String body, String email, String chooserTitle) {
        // ACTION_SENDTO with a mailto Uri limits the chooser to mail apps. The address is also put
        // in EXTRA_EMAIL for apps that read it from there.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Opens the app's store page, or its web page when no app handles the market link.
     */
    public void showAppInPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent ratingIntent = new Intent(Intent.ACTION_VIEW, uri);
        // If the market link fails, the web link is started outside any try, so its own failure
        // reaches the caller.
        try {
            context.startActivity(ratingIntent);
        } catch (ActivityNotFoundException e) {
            String url = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Shares the app's name and store link as plain text through a chooser.
     */
    public void shareAppLink(Context context, String appName) {
        String link = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The app name is the subject and also the first line of the text; the link is the second
        // line.
        intent.putExtra(Intent.EXTRA_TEXT, appName + "\n" + link);
        context.startActivity(Intent.createChooser(intent, appName));
    }

    /**
     * Reads the default display of the activity's window into a new DisplayMetrics, giving its
     * pixel size and density.
     */
    public DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * The theme's action bar height in pixels, or 0 when the theme sets none.
     */
    public int getActionBarHeight(Activity activity) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows a theme reference down to the dimension.
        // complexToDimensionPixelSize then converts it to pixels; for example, 56dp at density 3
        // gives 168.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * For example, 50dp at density 2 is 100px.
     */
    public int dipToPixels(Context context, float dip) {
        // The cast truncates: 10.5dp at density 1.5 is 15.75 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
