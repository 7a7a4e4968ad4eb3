/*
 * Checks NumericStringComparator on file names that differ only in their number; the expected
 * order runs 1000, 20, 9, largest number first.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class NumericStringComparatorTest {
    @Test
    public void ordersNewestNumberFirst() {
        List<String> names = new ArrayList<>(Arrays.asList("photo9.jpg", "photo1000.jpg", "photo20.jpg"));
        Collections.sort(names, new NumericStringComparator());
        assertEquals(Arrays.asList("photo1000.jpg", "photo20.jpg", "photo9.jpg"), names);
    }
}
