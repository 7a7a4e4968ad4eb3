package b.f.b.d0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the generic type argument at runtime; use as an anonymous subclass so the argument
 * survives erasure.
 */
public class a_2<T> {
       public final Type b_4;
       public final Class<? super T> a;
       public final int c;
       public a_2() {
           Type superclass = getClass().getGenericSuperclass();
           // A raw subclass carries no type argument, so there is nothing to capture and
           // construction fails.
           if (superclass instanceof Class) {
               throw new RuntimeException("Missing type parameter.");
           } else {
               b_4 = b.f.b.c0.a_2.a(((ParameterizedType)superclass).getActualTypeArguments()[0]);
               a = (Class<? super T>) b.f.b.c0.a_2.e(b_4);
               // Hash is computed once; the type is final, so equals and hashCode stay consistent.
               c = b_4.hashCode();
           }
       }
       public a_2(Type type1) {
           // Forces a NullPointerException on a null type before any field is set.
           type1.getClass();
           b_4 = b.f.b.c0.a_2.a(type1);
           a = (Class<? super T>) b.f.b.c0.a_2.e(b_4);
           c = b_4.hashCode();
       }
    
       @Override
       public final boolean equals(Object obj) {
           return (obj instanceof a_2) && b.f.b.c0.a_2.c(b_4, ((a_2)obj).b_4);
       }
    
       @Override
       public final int hashCode() {
           return c;
       }
    
       @Override
       public final String toString() {
           return b.f.b.c0.a_2.i(b_4);
       }
   }
