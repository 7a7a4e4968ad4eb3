/*
 * Round-trips a SceneData list through PersistentProperties under a file-name key. It checks that
 * the copy read back keeps its Filename, time, colorTo and movedX.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model.SceneData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentPropertiesTest {

    /** A design (SceneData list) written under a key is read back from the file by a new start. */
    @Test
    public void storesASceneDataListInItsFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Starting from no instance keeps an object left by an earlier test from serving this one.
        PersistentProperties.instance = null;
        SceneData hair = new SceneData(3, Arrays.asList(240, 200, 80), 3, "layer/c1_hair_a1.png", 42L);
        hair.colorTo = Arrays.asList(200, 40, 40);
        hair.movedX = 5;
        ArrayList<SceneData> design = new ArrayList<>(Arrays.asList(hair));
        PersistentProperties.getInstance(ctx).write("photo1.jpg", design);
        // With the singleton cleared again, getInstance builds a fresh object, so the read can
        // only come from what write left in storage.
        PersistentProperties.instance = null;
        ArrayList<SceneData> back = (ArrayList<SceneData>) PersistentProperties.getInstance(ctx).read("photo1.jpg");
        // Cleared once more so no instance survives into other tests.
        PersistentProperties.instance = null;
        SceneData read = back.get(0);
        assertEquals("layer/c1_hair_a1.png", read.Filename);
        assertEquals(42L, read.time);
        assertEquals(Arrays.asList(200, 40, 40), read.colorTo);
        // movedX is a float; a zero tolerance works because 5 is exact in binary.
        assertEquals(5f, read.movedX, 0);
    }
}
