/*
 * Orders strings by the number left after stripping everything except digits, '+' and '-', largest
 * first: "a12" sorts before "a3" because 3 - 12 = -9. The difference is truncated to int.
 */
package app.util;

import java.util.Comparator;

public class NumericStringComparator implements Comparator{

    public NumericStringComparator() {
    }

    public int compare(Object left, Object right) {

        String leftName = (String) left;
        String rightName = (String) right;

        leftName=leftName.replaceAll("[^-+\\d]","");
        Double leftNumber= Double.parseDouble(leftName);

        rightName=rightName.replaceAll("[^-+\\d]","");
        Double rightNumber= Double.parseDouble(rightName);
        return (int) (rightNumber-leftNumber);

    }
}
