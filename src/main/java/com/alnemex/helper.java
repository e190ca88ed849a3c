package com.alnemex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's database. Table top1 is made by GameResource.loadGame and saveGame themselves,
 * so onCreate leaves the new database empty.
 */
public class helper extends SQLiteOpenHelper {

	static final String DB_NAME = "hkmj.db";

	public helper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
