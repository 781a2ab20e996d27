/*
 * Small working replacement for ActiveAndroid (the library is not served by any registry): one
 * SQLite database for the application, tables made from @Table/@Column on first use, and
 * transactions.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
	private static final String DATABASE_NAME = "Application.db";
	private static SQLiteDatabase sDatabase;
	private static final Set<Class<?>> sCreatedTables = new HashSet<Class<?>>();

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		if (sDatabase != null && sDatabase.isOpen()) {
			sDatabase.close();
		}
		sCreatedTables.clear();
		sDatabase = context.getApplicationContext().openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
	}

	public static void beginTransaction() {
		sDatabase.beginTransaction();
	}

	public static void setTransactionSuccessful() {
		sDatabase.setTransactionSuccessful();
	}

	public static void endTransaction() {
		sDatabase.endTransaction();
	}

	public static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	/**
	 * Only public, non-static fields are read here, unlike ActiveAndroid, which also maps private
	 * declared column fields.
	 */
	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getFields()) {
			if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
				fields.add(field);
			}
		}
		return fields;
	}

	/** The database, with the table of the given model made if this is its first use. */
	public static synchronized SQLiteDatabase getDatabase(Class<?> type) {
		if (sDatabase == null) {
			throw new IllegalStateException("ActiveAndroid.initialize was not called");
		}
		// Tables are made one model at a time on first use, rather than for every model when the
		// database is created as in ActiveAndroid.
		if (sCreatedTables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
					.append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(type)) {
				sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType(field.getType()));
			}
			sDatabase.execSQL(sql.append(')').toString());
		}
		return sDatabase;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == float.class || type == Float.class) {
			return "REAL";
		}
		return "INTEGER";
	}
}
