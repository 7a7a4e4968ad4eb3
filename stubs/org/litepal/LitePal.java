// Stand-in for LitePal (org.litepal, not on Maven Central): models are kept in Android's SQLite, a table per
// model class (named after it) with a column per declared field.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    static Context context;
    static SQLiteDatabase db;

    public static void initialize(Context c) {
        context = c;
        db = null;
    }

    /** The models read back in this order (an ORDER BY clause, e.g. "unLockTime desc"). */
    public static FluentQuery order(String order) {
        return new FluentQuery(order);
    }

    /** The database, with the model class's table made if missing. */
    public static SQLiteDatabase table(Class<?> model) {
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder columns = new StringBuilder();
        for (Field f : columns(model)) {
            columns.append(columns.length() == 0 ? "" : ", ").append(f.getName())
                    .append(f.getType() == String.class ? " text" : " integer");
        }
        // No id column is made, unlike LitePal, which gives every table an auto-increment id.
        db.execSQL("create table if not exists " + model.getSimpleName() + " (" + columns + ")");
        return db;
    }

    /** The model's own non-static fields. */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field f : model.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }
}
