/*
 * Supplies the catalogue of collage layouts and keeps it in an app-private file with Java
 * serialization. The catalogue is a LayoutDefMain of named categories, each holding
 * LayoutDefinitions made of Frame rectangles. getFrameList reads the file; if nothing was read it
 * builds the built-in "Grid" catalogue, otherwise it rebuilds that catalogue and merges the saved
 * definitions into it, and in both cases it writes the result back before returning it. The
 * two-argument getFrameList then narrows the returned object in place to layouts whose frame count
 * equals the photo count. The class is a lazily created singleton whose file methods are
 * synchronized on that instance.
 */
package com.Telvato.FiltersforSelfie.model;

import android.content.Context;

import com.Telvato.FiltersforSelfie.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SaveSerializableFile {

    public static final int maxSelectionPhotos = 9;
    private static SaveSerializableFile saveSerializableFile;
    /**
     * Name of the file in the app's private storage that holds the serialized LayoutDefMain;
     * saveFrameList and getFrameList both open it by this name.
     */
    final private String FILE_NAME = "FramesList";
    private ArrayList<String> fonts;

    private SaveSerializableFile() {

    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static SaveSerializableFile getInstance() {
        if (saveSerializableFile == null) {
            saveSerializableFile = new SaveSerializableFile();
        }
        return saveSerializableFile;
    }


    /**
     * Builds a new built-in catalogue on each call, so a caller can change the result without
     * affecting later calls.
     */
    private LayoutDefMain setupFrameList(Context context) {
        ArrayList<LayoutDefinitionCategory> layoutDefinitionsCatList = new ArrayList<>();
        ArrayList<LayoutDefinition> layoutDefinitions = new ArrayList<>();
        gridAndFreeCollageSimpleFrame(layoutDefinitions, layoutDefinitionsCatList);
        return new LayoutDefMain(layoutDefinitionsCatList);
    }





    /**
     * Fills layoutDefinitions with the built-in layouts, then adds one category named "Grid" that
     * holds them all. Canvases are 450x450, 450x600 or 600x450 units, and each Frame gives x, y,
     * width and height plus a preview drawable. In every layout after the first, the frames tile
     * the canvas. The last LayoutDefinition argument equals the number of frames added, and
     * filterWithImageCount compares it with the photo count.
     */
    private void gridAndFreeCollageSimpleFrame(ArrayList<LayoutDefinition> layoutDefinitions, ArrayList<LayoutDefinitionCategory> layoutDefinitionsCatList) {


        ArrayList<Frame> frames = new ArrayList<>();
        // First entry: a single zero-sized frame on a zero-sized canvas with no preview drawable.
        frames.add(new Frame(0, 0, 0, 0,0));
        layoutDefinitions.add(new LayoutDefinition(0, frames, null, "2131624112", 0f, 0f, 1));

        frames = new ArrayList<>();
        // A single frame that covers the whole 450x600 canvas; the next entry does the same on
        // 450x450.
        frames.add(new Frame(0, 0, 450f, 600f,0));
        layoutDefinitions.add(new LayoutDefinition(1, frames, null, "2131624111", 450f, 600f, 1));

        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f, 450f,0));
        layoutDefinitions.add(new LayoutDefinition(2, frames, null, "2131624107", 450f, 450f, 1));


        // 2x2 grid: each cell is 450/2 = 225 units square, placed at offsets 0 or 225.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f / 2f, 450f / 2f, R.mipmap.pre_layout4_1));
        frames.add(new Frame(450f / 2f, 0, 450f / 2f, 450f / 2f, R.mipmap.pre_layout4_2));
        frames.add(new Frame(0, 450f / 2f, 450f / 2f, 450f / 2f, R.mipmap.pre_layout4_3));
        frames.add(new Frame(450f / 2f, 450f / 2f, 450f / 2f, 450f / 2f, R.mipmap.pre_layout4_4));
        layoutDefinitions.add(new LayoutDefinition(3, frames, null, "2131624113", 450f, 450f, 4));


        // Two 450x300 strips stacked on a 450x600 canvas; the next entry places two 300x450 strips
        // side by side on 600x450.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f, 600f / 2f, R.mipmap.pre_layout5_1));
        frames.add(new Frame(0, 600f / 2f, 450f, 600f / 2f, R.mipmap.pre_layout5_2));
        layoutDefinitions.add(new LayoutDefinition(4, frames, null, "2131624114", 450f, 600f, 2));


        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 600f / 2f, 450f, R.mipmap.pre_layout6_1));
        frames.add(new Frame(600f / 2f, 0, 600f / 2f, 450f, R.mipmap.pre_layout6_2));
        layoutDefinitions.add(new LayoutDefinition(5, frames, null, "2131624115", 600f, 450f, 2));


        // 3x3 grid: cells are 450/3 = 150 units, placed at offsets 0, 150 and 300 (2*450/3).
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_1));
        frames.add(new Frame(450f / 3f, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_2));
        frames.add(new Frame(2 * 450f / 3f, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_3));
        frames.add(new Frame(0, 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_4));
        frames.add(new Frame(450f / 3f, 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_5));
        frames.add(new Frame(2 * 450f / 3f, 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_6));
        frames.add(new Frame(0, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_7));
        frames.add(new Frame(450f / 3f, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_8));
        frames.add(new Frame(2 * 450f / 3f, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout7_9));
        layoutDefinitions.add(new LayoutDefinition(6, frames, null, "2131624116", 450f, 450f, 9));

        // Three full-height 150x450 columns.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f / 3f, 450f, R.mipmap.pre_layout8_1));
        frames.add(new Frame(450f / 3f, 0, 450f / 3f, 450f, R.mipmap.pre_layout8_2));
        frames.add(new Frame(2 * 450f / 3f, 0, 450f / 3f, 450f, R.mipmap.pre_layout8_3));
        layoutDefinitions.add(new LayoutDefinition(6, frames, null, "2131624117", 450f, 450f, 3));

        // One 300x300 tile at the top left, with five 150x150 tiles along the right column and the
        // bottom row.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 2 * 450f / 3f, 2 * 450f / 3f, R.mipmap.pre_layout9_1));
        frames.add(new Frame(2 * 450f / 3f, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout9_2));
        frames.add(new Frame(2 * 450f / 3f, 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout9_3));
        frames.add(new Frame(2 * 450f / 3f, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout9_4));
        frames.add(new Frame(450f / 3f, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout9_5));
        frames.add(new Frame(0, 2 * 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout9_6));
        layoutDefinitions.add(new LayoutDefinition(7, frames, null, "2131624118", 450f, 450f, 6));

        // On a 450x600 canvas the left half is split into four 225x150 rows and the right half
        // into two 225x300 rows.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f / 2f, 600f / 4f, R.mipmap.pre_layout10_1));
        frames.add(new Frame(0, 600f / 4f, 450f / 2f, 600f / 4f, R.mipmap.pre_layout10_2));
        frames.add(new Frame(0, 600f / 2f, 450f / 2f, 600f / 4f, R.mipmap.pre_layout10_3));
        frames.add(new Frame(0, 3 * 600f / 4f, 450f / 2f, 600f / 4f, R.mipmap.pre_layout10_4));
        frames.add(new Frame(450f / 2f, 0, 450f / 2f, 600f / 2f, R.mipmap.pre_layout10_5));
        frames.add(new Frame(450f / 2f, 600f / 2f, 450f / 2f, 600f / 2f, R.mipmap.pre_layout10_6));
        layoutDefinitions.add(new LayoutDefinition(8, frames, null, "2131624108", 450f, 600f, 6));


        // Two 300x150 bars and two 150x300 bars turn around a central 150x150 tile and together
        // fill 450x450.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 2 * 450f / 3f, 450f / 3f, R.mipmap.pre_layout11_1));
        frames.add(new Frame(2 * 450f / 3f, 0, 450f / 3f, 2 * 450f / 3f, R.mipmap.pre_layout11_2));
        frames.add(new Frame(450f / 3f, 2 * 450f / 3f, 2 * 450f / 3f, 450f / 3f, R.mipmap.pre_layout11_3));
        frames.add(new Frame(0, 450f / 3f, 450f / 3f, 2 * 450f / 3f, R.mipmap.pre_layout11_4));
        frames.add(new Frame(450f / 3f, 450f / 3f, 450f / 3f, 450f / 3f, R.mipmap.pre_layout11_5));
        layoutDefinitions.add(new LayoutDefinition(9, frames, null, "2131624109", 450f, 450f, 5));


        // Two 150x150 squares at the top left, a full-height 150x450 column on the right, and a
        // 300x300 block below the squares.
        frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout12_1));
        frames.add(new Frame(450f / 3f, 0, 450f / 3f, 450f / 3f, R.mipmap.pre_layout12_2));
        frames.add(new Frame(2 * 450f / 3f, 0, 450f / 3f, 3 * 450f / 3f, R.mipmap.pre_layout12_3));
        frames.add(new Frame(0, 450f / 3f, 2 * 450f / 3f, 2 * 450f / 3f, R.mipmap.pre_layout12_4));
        layoutDefinitions.add(new LayoutDefinition(10, frames, null, "2131624110", 450f, 450f, 4));


        // This single category receives every definition built above.
        layoutDefinitionsCatList.add(new LayoutDefinitionCategory("Grid", layoutDefinitions));

    }

    /**
     * Overwrites the file with the whole object graph, so LayoutDefMain and everything it
     * references must be Serializable. Otherwise writeObject throws NotSerializableException,
     * which is an IOException and is caught here. Failures are only printed, so the caller cannot
     * tell whether the save worked.
     */
    public synchronized void saveFrameList(Context context, LayoutDefMain layoutDefinitions) {

        try {
            FileOutputStream outputStream = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream objectOut = new ObjectOutputStream(outputStream);
            objectOut.writeObject(layoutDefinitions);

            objectOut.close();
            outputStream.close();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file, then rebuilds or merges, then saves, so the result is written back on every
     * call. A missing file, a read error or an unknown class leaves frameList null, and null
     * selects the built-in catalogue.
     */
    public synchronized LayoutDefMain getFrameList(Context context) {

        FileInputStream inputStream = null;
        LayoutDefMain frameList = null;
        try {
            inputStream = context.openFileInput(FILE_NAME);
            ObjectInputStream objectIn = new ObjectInputStream(inputStream);

            frameList = (LayoutDefMain) objectIn.readObject();

            objectIn.close();
            inputStream.close();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // A failed read still closes the file.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
        }

        // A saved list is never returned as stored; it is always merged into a newly built
        // catalogue.
        if (frameList == null) {
            frameList = setupFrameList(context);
        } else {
            frameList = updateFrame(context, frameList);
        }
        saveFrameList(context, frameList);

        return frameList;

    }


    /**
     * Starts from a newly built catalogue, so the built-in layouts always come from code rather
     * than from the file. For each saved category it gathers that category's definitions and
     * removes the ones the previewPath test matches. It inserts whatever remains at the front of
     * the new category with an equal catName; a saved category with no matching name adds nothing.
     */
    private LayoutDefMain updateFrame(Context context, LayoutDefMain savedFrameList) {
        LayoutDefMain newList = setupFrameList(context);
        ArrayList<LayoutDefinition> list = new ArrayList<>();
        for (int i = 0; i < savedFrameList.categories.size(); i++) {
            list.addAll(savedFrameList.categories.get(i).layoutDefinitions);
            for (int j = 0; j < savedFrameList.categories.get(i).layoutDefinitions.size(); j++) {
                if (savedFrameList.categories.get(i).layoutDefinitions.get(j).previewPath.startsWith("")) {
                    // remove(Object) drops the first element that LayoutDefinition.equals finds
                    // equal to this definition.
                    list.remove(savedFrameList.categories.get(i).layoutDefinitions.get(j));
                }
            }
            for (int k = 0; k < newList.categories.size(); k++) {
                if (newList.categories.get(k).catName.equals(savedFrameList.categories.get(i).catName)) {
                    // addAll at index 0 puts the kept saved definitions ahead of the built-in
                    // ones, in their saved order.
                    newList.categories.get(k).layoutDefinitions.addAll(0, list);
                    break;
                }
            }

        }
        return newList;
    }

    /**
     * Only counts from 1 to 9 filter the list; 0, negative values and 10 or more return the full
     * catalogue. For example, imageCount 4 keeps the 2x2 grid and the four-frame layout with id
     * 10. Filtering runs after getFrameList has already saved, so the file still holds every
     * layout.
     */
    public LayoutDefMain getFrameList(Context context, int imageCount) {
        LayoutDefMain layoutDefinitionsCatList = getFrameList(context);
        if (imageCount > 0 && imageCount < 10) {
            filterWithImageCount(layoutDefinitionsCatList, imageCount);
        }
        return layoutDefinitionsCatList;

    }

    /**
     * Replaces each category's layoutDefinitions with only those whose framesCount equals
     * imageCount, then keeps only the non-empty categories. The category objects themselves are
     * changed, so anyone already holding them sees the filtered lists.
     */
    private void filterWithImageCount(LayoutDefMain layoutDefinitionsCatList, int imageCount) {
        ArrayList<LayoutDefinitionCategory> categories = new ArrayList<>();
        for (int i = 0; i < layoutDefinitionsCatList.categories.size(); i++) {
            LayoutDefinitionCategory cat = layoutDefinitionsCatList.categories.get(i);
            ArrayList<LayoutDefinition> list = cat.layoutDefinitions;
            ArrayList<LayoutDefinition> layoutDefinitions = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                LayoutDefinition layoutDefinition = list.get(j);
                if (layoutDefinition.framesCount == imageCount) {
                    layoutDefinitions.add(layoutDefinition);
                }
            }
            cat.layoutDefinitions = layoutDefinitions;
            if (layoutDefinitions.size() > 0) {
                categories.add(cat);
            }
        }
        layoutDefinitionsCatList.categories = categories;
    }

}
