/*
 * A checked IOException subclass that carries a message, a cause, or both.
 */
package b.f.b.e0;

import java.io.IOException;

public final class d extends IOException {
       private static final long serialVersionUID = 1L;
    
       public d(String message) {
           super(message);
       }
    
       public d(String message, Throwable cause) {
           super(message);
           initCause(cause);
       }
    
       public d(Throwable cause) {
           // The cause is attached with initCause, so the message stays null here.
           initCause(cause);
       }
    
   }
