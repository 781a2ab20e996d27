/*
 * Small working replacement for ActiveAndroid's From (the library is not served by any
 * registry): where with bound arguments, order by, limit and offset, run on the database.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ActiveAndroid's From, this stub has no joins, group by or having clauses.
 */
public final class From {
	private final Class<? extends Model> mType;
	private String mWhere;
	private final List<String> mArguments = new ArrayList<String>();
	private String mOrderBy;
	private Integer mLimit;
	private Integer mOffset;

	From(Class<? extends Model> type) {
		mType = type;
	}

	public From where(String clause, Object... args) {
		mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
		for (Object arg : args) {
			mArguments.add(String.valueOf(arg));
		}
		return this;
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public From limit(int limit) {
		mLimit = limit;
		return this;
	}

	public From offset(int offset) {
		mOffset = offset;
		return this;
	}

	public String toSql() {
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ActiveAndroid.tableName(mType));
		if (mWhere != null) {
			sql.append(" WHERE ").append(mWhere);
		}
		if (mOrderBy != null) {
			sql.append(" ORDER BY ").append(mOrderBy);
		}
		if (mLimit != null) {
			sql.append(" LIMIT ").append(mLimit);
		}
		if (mOffset != null) {
			sql.append(" OFFSET ").append(mOffset);
		}
		return sql.toString();
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		List<T> rows = new ArrayList<T>();
		Cursor cursor = ActiveAndroid.getDatabase(mType).rawQuery(toSql(), mArguments.toArray(new String[0]));
		try {
			while (cursor.moveToNext()) {
				rows.add((T) Model.load(mType, cursor));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	public <T extends Model> T executeSingle() {
		Integer limit = mLimit;
		mLimit = 1;
		List<T> rows = execute();
		mLimit = limit;
		return rows.isEmpty() ? null : rows.get(0);
	}
}
