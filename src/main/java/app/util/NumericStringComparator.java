package app.util;

import java.util.Comparator;

public class NumericStringComparator implements Comparator{

    public NumericStringComparator() {
    }

    public int compare(Object obj1, Object obj2) {

        String str1 = (String) obj1;
        String str2 = (String) obj2;

        // Keeps only digits and signs, so "a12b" compares as 12; a string with no digits throws
        // NumberFormatException.
        str1=str1.replaceAll("[^-+\\d]","");
        Double v1= Double.parseDouble(str1);

        str2=str2.replaceAll("[^-+\\d]","");
        Double v2= Double.parseDouble(str2);
        // Orders descending; the difference is truncated to int, so values under 1 apart compare
        // equal.
        return (int) (v2-v1);

    }
}
