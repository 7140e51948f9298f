/*
 * Converts rows of a database Cursor into plain Java values and turns locale strings into Locale
 * objects. readRow calls readColumn once per column index, from 0 up to columnCount, and keeps the
 * values in column order. The locale helpers are independent of the cursor code.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.RequiresApi;

import com.tekartik.sqflite.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CursorUtils {
	/**
	 * Returns a list sized to columnCount. Column i's value is at index i, and a SQL NULL appears
	 * as a null element.
	 */
	public static List<Object> readRow(Cursor cursor, int columnCount) {
		List<Object> row = new ArrayList<>(columnCount);
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			Object column = readColumn(cursor, columnIndex);
			// With extra verbose logging on, this describes each value's class; a blob appears as
			// array(byte) via its component type.
			if (Debug.EXTRA_LOGV) {
				String className = null;
				if (column != null) {
					if (column.getClass().isArray()) {
						Class<?> parameter = column.getClass().getComponentType();
						className = "array(" + parameter.getName() + ")";
					} else {
						className = column.getClass().getName();
					}
				}
				String message = "column " + columnIndex + " " + cursor.getType(columnIndex) + ": " + column + (className == null ? "" : " (" + className + ")");
			}
			row.add(column);
		}
		return row;
	}

	/**
	 * Maps the column's storage type to Long, Double, String or byte[]. A NULL column, or any
	 * other type code, leaves value as null.
	 */
	public static Object readColumn(Cursor cursor, int columnIndex) {
		Object value = null;
		int type = cursor.getType(columnIndex);
		switch (type) {
			case Cursor.FIELD_TYPE_INTEGER:
				value = cursor.getLong(columnIndex);
				break;
			case Cursor.FIELD_TYPE_FLOAT:
				value = cursor.getDouble(columnIndex);
				break;
			case Cursor.FIELD_TYPE_STRING:
				value = cursor.getString(columnIndex);
				break;
			case Cursor.FIELD_TYPE_BLOB:
				value = cursor.getBlob(columnIndex);
				break;
		}
		return value;
	}

	/**
	 * Builds a Locale from a dash-separated tag: the first part is the language, the second
	 * the region and the last one (when there are more than two) the variant.
	 */
	public static Locale parseLocale(String tag) {
		// For example, "en-US-POSIX" gives language en, region US and variant POSIX. With four
		// parts, such as "a-b-c-d", the variant is d and c is dropped.
		String[] split = tag.split("-");
		String language = split.length > 0 ? split[0] : "";
		String region = split.length > 1 ? split[1] : "";
		String variant = split.length > 2 ? split[split.length - 1] : "";
		return new Locale(language, region, variant);
	}

	@RequiresApi(api = 21)
	public static Locale forLanguageTag(String tag) {
		return Locale.forLanguageTag(tag);
	}

	/**
	 * Goes through forLanguageTag and not parseLocale, so the string is read as a BCP 47 language
	 * tag instead of being split on dashes.
	 */
	public static Locale toLocale(String localeAsString) {
		return CursorUtils.forLanguageTag(localeAsString);
	}

}
