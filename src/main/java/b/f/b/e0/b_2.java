/*
 * Enumerates ten markers: array and object bounds, names, four kinds of values, and end of
 * document.
 */
package b.f.b.e0;

public enum b_2 {
       BEGIN_ARRAY,
       END_ARRAY,
       BEGIN_OBJECT,
       END_OBJECT,
       NAME,
       STRING,
       NUMBER,
       BOOLEAN,
       NULL,
       END_DOCUMENT;
}
