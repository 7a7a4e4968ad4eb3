/*
 * Captures a Java type and keeps its canonical form, its raw class and its hash, which drive
 * equality and printing. The no-argument constructor reads the type argument of an anonymous
 * subclass: new a_2<List<String>>(){} gives type List<String> and rawType List. The other
 * constructor takes a Type directly. Two instances are equal when their canonical types match.
 */
package b.f.b.d0;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
       public final Type type;
       public final Class<? super T> rawType;
       public final int hashCode;
       public a_2() {
           Type superclass = getClass().getGenericSuperclass();
           if (superclass instanceof Class) {
               // Reached when the class is instantiated without a type argument, because the
               // generic superclass is then a plain Class.
               throw new RuntimeException("Missing type parameter.");
           } else {
               type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
               rawType = (Class<? super T>) $Gson$Types.getRawType(type);
               // The hash is computed once, which is valid because type is final.
               hashCode = type.hashCode();
           }
       }
       public a_2(Type type) {
           // This call makes a null type fail with a NullPointerException.
           type.getClass();
           this.type = $Gson$Types.canonicalize(type);
           rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
           hashCode = this.type.hashCode();
       }
    
       @Override
       public final boolean equals(Object obj) {
           return (obj instanceof a_2) && $Gson$Types.equals(type, ((a_2)obj).type);
       }
    
       @Override
       public final int hashCode() {
           return hashCode;
       }
    
       @Override
       public final String toString() {
           return $Gson$Types.typeToString(type);
       }
   }
