// Stand-in for LitePal's FluentQuery (org.litepal): reads a model class's rows back in the given order.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one query on the model's table and fills a new model per row. Fields other than String and
 * int are read with getLong, unlike LitePal, which also maps boolean and double fields.
 */
public class FluentQuery {
    final String order;

    FluentQuery(String order) {
        this.order = order;
    }

    public <T> List<T> find(Class<T> model) {
        List<Field> fields = LitePal.columns(model);
        Cursor c = LitePal.table(model).query(model.getSimpleName(), null, null, null, null, null, order);
        List<T> rows = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                T row = model.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    f.set(row, t == String.class ? c.getString(i) : t == int.class ? (Object) c.getInt(i) : c.getLong(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return rows;
    }
}
