package com.selrelio.database;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.pak.PAK_ASSETS;

import java.lang.reflect.Field;

/**
 * Reads the .data tables: UTF-8 text, a first row of field names, then one row per record, cells
 * separated by tabs. Each cell is stored in the entity field its column names (int, float or
 * String); blank lines are skipped.
 */
public final class LoadDataBase {

	private LoadDataBase() {
	}

	/**
	 * index is a PAK_ASSETS.DATABASE_* index. Rows keep file order.
	 */
	public static <T> Array<T> getData(Class<T> clazz, int index) {
		String name = PAK_ASSETS.DATABASE_PATH + PAK_ASSETS.DATABASE_NAME[index];
		String[] lines = Gdx.files.internal(name).readString("UTF-8").split("\r?\n");
		try {
			String[] header = lines[0].split("\t");
			Field[] fields = new Field[header.length];
			for (int i = 0; i < header.length; i++) {
				fields[i] = clazz.getDeclaredField(header[i].trim());
				fields[i].setAccessible(true);
			}
			Array<T> rows = new Array<T>(lines.length - 1);
			for (int l = 1; l < lines.length; l++) {
				if (lines[l].trim().length() == 0) {
					continue;
				}
				String[] cells = lines[l].split("\t", -1);
				T row = clazz.getDeclaredConstructor().newInstance();
				for (int i = 0; i < fields.length; i++) {
					set(row, fields[i], cells[i]);
				}
				rows.add(row);
			}
			return rows;
		} catch (Exception e) {
			throw new GdxRuntimeException("LoadDataBase.getData() " + name, e);
		}
	}

	private static void set(Object row, Field field, String cell) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (type == int.class) {
			field.setInt(row, Integer.parseInt(cell.trim()));
		} else if (type == float.class) {
			field.setFloat(row, Float.parseFloat(cell.trim()));
		} else {
			field.set(row, cell);
		}
	}
}
