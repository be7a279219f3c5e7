/*
 * Tests how SaveSerializableFile handles the FramesList file in app storage. The first read builds
 * the built-in Grid catalog and writes it there; later reads return the same content; a file that
 * fails to deserialize is rebuilt and rewritten; and the count filter narrows only the returned
 * copy. Catalogs are compared as text through describe, and the stored file is read back directly
 * through Java serialization.
 */
package com.Telvato.FiltersforSelfie.model;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SaveSerializableFileTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Singleton shared by both tests, so each test relies only on the file state and not on the
     * instance.
     */
    private final SaveSerializableFile file = SaveSerializableFile.getInstance();

    @Test
    public void builtInCatalogIsWrittenBackReadAgainAndRebuiltFromACorruptFile() throws Exception {
        // The file must be missing at the start, so the first getFrameList call takes the path
        // that builds the catalog.
        assertFalse(context.getFileStreamPath("FramesList").exists());
        LayoutDefMain first = file.getFrameList(context);
        assertEquals(1, first.categories.size());
        assertEquals("Grid", first.categories.get(0).catName);
        // Twelve layouts in catalog order; id 6 appears twice.
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 6, 7, 8, 9, 10]", ids(first));

        // describe covers every layout and frame field the catalog holds, so two equal strings
        // mean the same content even across separate deserialized objects.
        String expected = describe(first);
        // stored() reads the file itself, which shows getFrameList wrote the catalog as well as
        // returning it.
        assertEquals(expected, describe(stored()));
        assertEquals(expected, describe(file.getFrameList(context)));

        FileOutputStream out = context.openFileOutput("FramesList", 0);
        // Three bytes that are not a valid serialization stream, so the next read has to fail to
        // deserialize and fall back to the built-in catalog.
        out.write(new byte[]{1, 2, 3});
        out.close();
        assertEquals(expected, describe(file.getFrameList(context)));
        // The rebuilt catalog has also replaced the broken bytes on disk.
        assertEquals(expected, describe(stored()));
    }

    @Test
    public void countFilterKeepsLayoutsWithThatManyFrames() throws Exception {
        // A count of 4 keeps only layouts 3 and 10, the ones with four frames.
        assertEquals("[3, 10]", ids(file.getFrameList(context, 4)));
        // The filtered call leaves all twelve layouts in the stored file, so filtering works on
        // the copy that is returned.
        assertEquals(12, stored().categories.get(0).layoutDefinitions.size());
        // Counts 0 and 10 both return all twelve layouts rather than an empty list.
        assertEquals(12, file.getFrameList(context, 0).categories.get(0).layoutDefinitions.size());
        assertEquals(12, file.getFrameList(context, 10).categories.get(0).layoutDefinitions.size());
    }

    private LayoutDefMain stored() throws Exception {
        // Java deserialization of the file's whole content into one LayoutDefMain, which stored()
        // closes once it has read it.
        ObjectInputStream in = new ObjectInputStream(context.openFileInput("FramesList"));
        LayoutDefMain main = (LayoutDefMain) in.readObject();
        in.close();
        return main;
    }

    private static String ids(LayoutDefMain main) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (LayoutDefinition definition : main.categories.get(0).layoutDefinitions) {
            ids.add(definition.layoutID);
        }
        return ids.toString();
    }

    private static String describe(LayoutDefMain main) {
        StringBuilder sb = new StringBuilder(main.categories.get(0).catName);
        for (LayoutDefinition d : main.categories.get(0).layoutDefinitions) {
            // One line per layout: id, preview path, size and frame count, then each frame's
            // position, size and capture image.
            sb.append("\n" + d.layoutID + " " + d.previewPath + " " + d.width + "x" + d.height + " " + d.framesCount);
            for (Frame f : d.frames) {
                sb.append(" (" + f.x + "," + f.y + "," + f.width + "," + f.height + "," + f.preImageForCapture + ")");
            }
        }
        return sb.toString();
    }
}
