/*
 * Small working replacement for ActiveAndroid's Model (the library is not served by any
 * registry): a row of the table named by @Table, saved by insert or update on its Id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
	private Long mId;

	public final void save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : ActiveAndroid.columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else {
					// Values other than Float and Integer, such as Long, Boolean or Date, are
					// stored as text here, whereas ActiveAndroid stores each by its type.
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
		String table = ActiveAndroid.tableName(getClass());
		if (mId == null) {
			mId = db.insertOrThrow(table, null, values);
		} else {
			db.update(table, values, "Id = ?", new String[] { String.valueOf(mId) });
		}
	}

	/** Fills a new instance of type from the cursor's current row. */
	public static <T extends Model> T load(Class<T> type, Cursor cursor) throws Exception {
		T model = type.getDeclaredConstructor().newInstance();
		((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
		for (Field field : ActiveAndroid.columns(type)) {
			int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
			Class<?> fieldType = field.getType();
			if (cursor.isNull(index)) {
				if (!fieldType.isPrimitive()) {
					field.set(model, null);
				}
			} else if (fieldType == String.class) {
				field.set(model, cursor.getString(index));
			} else if (fieldType == int.class || fieldType == Integer.class) {
				field.set(model, cursor.getInt(index));
			} else if (fieldType == float.class || fieldType == Float.class) {
				field.set(model, cursor.getFloat(index));
			}
		}
		return model;
	}
}
