/*
 * Checks that SceneData.clone gives the copy its own lists, nested ones included, while plain
 * values such as time and Filename carry over.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SceneDataTest {
    @Test
    public void cloneCopiesEveryListSoTheSourceStaysUntouched() {
        // Every list is a mutable ArrayList, so a list the clone still shared would take the
        // copy's edits. The fault would then show up as a wrong value in the source rather than as
        // an exception.
        SceneData source = new SceneData(3, new ArrayList<Integer>(Arrays.asList(1, 2)), 0, "icon/a.png", 7L);
        source.colorTo = new ArrayList<Integer>(Arrays.asList(5));
        List<List<Integer>> tos = new ArrayList<List<Integer>>();
        tos.add(new ArrayList<Integer>(Arrays.asList(9)));
        source.colorTos = tos;
        source.sences = new ArrayList<Integer>(Arrays.asList(4));

        SceneData copy = source.clone();
        copy.colorFrom.add(3);
        copy.colorTo.clear();
        // Editing an inner list checks that colorTos is copied one level deeper, not only as an
        // outer list.
        copy.colorTos.get(0).add(10);
        copy.sences.clear();

        assertEquals(Arrays.asList(1, 2), source.colorFrom);
        assertEquals(Arrays.asList(5), source.colorTo);
        assertEquals(Arrays.asList(9), source.colorTos.get(0));
        assertEquals(Arrays.asList(4), source.sences);
        assertEquals(7L, copy.time);
        assertEquals("icon/a.png", copy.Filename);
    }
}
