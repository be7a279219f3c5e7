/*
 * At process start, indexes the app's asset image folders, decodes ten images, and then sets up
 * fonts, Glide caches and the orientation sensor. onCreate fills public lists that other code
 * reads from the application object. listarray holds the file names of asset folders "0" through
 * "9" by index. drawablearray holds drawables decoded from folder "10". A static context lets code
 * without a Context reach the application through getAppContext. Failures in either asset step are
 * printed and swallowed, so those lists can end up empty.
 */
package com.Telvato.FiltersforSelfie;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.Telvato.FiltersforSelfie.utility.OrientationSensor;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AmoreApp extends Application {

    /**
     * Set once in onCreate; it is null until the Application has been created.
     */
    private static Context context;
    public ArrayList<String> listImages1;
    public ArrayList<String> listImages2;
    public ArrayList<String> listImages3;
    public ArrayList<String> listImages4;
    public ArrayList<String> listImages5;
    public ArrayList<String> listImages6;
    public ArrayList<String> listImages7;
    public ArrayList<String> listImages8;
    public ArrayList<String> listImages9;
    public ArrayList<String> listImages10;
    public ArrayList<String> listImages11;
    /**
     * Index i holds the names listed under asset folder i for i from 0 to 9, e.g. listarray.get(3)
     * is listImages4, the names in folder "3". Folder "10" is kept only in listImages11.
     */
    public ArrayList<ArrayList<String>> listarray;
    /**
     * Same order as drawable, so entry i was decoded from the i-th name in listImages11.
     */
    public ArrayList<Drawable> drawablearray;
    Drawable[] drawable = new Drawable[10];

    /**
     * Glide requires its disk cache to be cleared off the main thread, so this runs on a new
     * Thread started near the end of onCreate.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Glide.get(AmoreApp.this).clearDiskCache();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AmoreApp.context = getApplicationContext();
        // Created before the try blocks so both stay non-null, though possibly empty, if asset
        // listing or decoding fails.
        listarray = new ArrayList<>();
        drawablearray = new ArrayList<>();

//        for load all images in one object
        try {
            // list returns names relative to the folder, so each name must be prefixed with its
            // folder before opening, as done below with "10/".
            String[] list = getAssets().list("0");
            String[] list1 = getAssets().list("1");
            String[] list2 = getAssets().list("2");
            String[] list3 = getAssets().list("3");
            String[] list4 = getAssets().list("4");
            String[] list5 = getAssets().list("5");
            String[] list6 = getAssets().list("6");
            String[] list7 = getAssets().list("7");
            String[] list8 = getAssets().list("8");
            String[] list9 = getAssets().list("9");
            String[] list10 = getAssets().list("10");

            listImages1 = new ArrayList<>(Arrays.asList(list));
            listImages2 = new ArrayList<>(Arrays.asList(list1));
            listImages3 = new ArrayList<>(Arrays.asList(list2));
            listImages4 = new ArrayList<>(Arrays.asList(list3));
            listImages5 = new ArrayList<>(Arrays.asList(list4));
            listImages6 = new ArrayList<>(Arrays.asList(list5));
            listImages7 = new ArrayList<>(Arrays.asList(list6));
            listImages8 = new ArrayList<>(Arrays.asList(list7));
            listImages9 = new ArrayList<>(Arrays.asList(list8));
            listImages10 = new ArrayList<>(Arrays.asList(list9));
            listImages11 = new ArrayList<>(Arrays.asList(list10));

            listarray.add(listImages1);
            listarray.add(listImages2);
            listarray.add(listImages3);
            listarray.add(listImages4);
            listarray.add(listImages5);
            listarray.add(listImages6);
            listarray.add(listImages7);
            listarray.add(listImages8);
            listarray.add(listImages9);
            listarray.add(listImages10);
        } catch (IOException e) {
            e.printStackTrace();
        }


//         for Draw all Image inside view
        try {
            // Expects folder "10" to hold at least ten entries; fewer makes get throw, which the
            // catch below absorbs. Index i follows the order that list returned.
            InputStream inputstream1 = getAssets().open("10/" + listImages11.get(0));
            InputStream inputstream2 = getAssets().open("10/" + listImages11.get(1));
            InputStream inputstream3 = getAssets().open("10/" + listImages11.get(2));
            InputStream inputstream4 = getAssets().open("10/" + listImages11.get(3));
            InputStream inputstream5 = getAssets().open("10/" + listImages11.get(4));
            InputStream inputstream6 = getAssets().open("10/" + listImages11.get(5));
            InputStream inputstream7 = getAssets().open("10/" + listImages11.get(6));
            InputStream inputstream8 = getAssets().open("10/" + listImages11.get(7));
            InputStream inputstream9 = getAssets().open("10/" + listImages11.get(8));
            InputStream inputstream10 = getAssets().open("10/" + listImages11.get(9));

            // createFromStream returns null for data it cannot decode, so a slot can hold null.
            drawable[0] = Drawable.createFromStream(inputstream1, null);
            drawable[1] = Drawable.createFromStream(inputstream2, null);
            drawable[2] = Drawable.createFromStream(inputstream3, null);
            drawable[3] = Drawable.createFromStream(inputstream4, null);
            drawable[4] = Drawable.createFromStream(inputstream5, null);
            drawable[5] = Drawable.createFromStream(inputstream6, null);
            drawable[6] = Drawable.createFromStream(inputstream7, null);
            drawable[7] = Drawable.createFromStream(inputstream8, null);
            drawable[8] = Drawable.createFromStream(inputstream9, null);
            drawable[9] = Drawable.createFromStream(inputstream10, null);
            for (InputStream inputstream : new InputStream[]{inputstream1, inputstream2, inputstream3, inputstream4,
                    inputstream5, inputstream6, inputstream7, inputstream8, inputstream9, inputstream10}) {
                inputstream.close();
            }

            // Runs only after every stream is decoded and closed, so an exception part way leaves
            // drawablearray empty rather than partly filled.
            for (int i = 0; i < 10; i++) {
                drawablearray.add(drawable[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Text views whose context is wrapped by Calligraphy get this font unless the layout sets
        // the fontPath attribute on them.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/EngelLight_ltd.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // The memory cache must be cleared on the main thread, unlike the disk cache that runnable
        // clears.
        Glide.get(this).clearMemory();
        new Thread(runnable).start();

        OrientationSensor.initSensor(getApplicationContext());


    }


    public static Context getAppContext() {
        return AmoreApp.context;
    }
}
