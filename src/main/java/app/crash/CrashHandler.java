/*
 * Installs itself as the default handler for uncaught exceptions in the whole process. For each
 * crash it appends the time, the thread name and the stack trace to crash.log, then passes the
 * crash on. init must run before any crash, because it stores both the context the log path needs
 * and the handler it replaces.
 */
package app.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Records an uncaught crash in <files>/crash.log, then hands it on to the previous handler. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Saving the old handler before replacing it is what allows the chain; reversing these
        // lines would store this handler as its own previous.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // The true flag appends, so earlier crashes stay in the log. If writing fails, the
            // error is printed and the crash still reaches the previous handler.
            PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true));
            out.println(System.currentTimeMillis() + " " + thread.getName());
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
