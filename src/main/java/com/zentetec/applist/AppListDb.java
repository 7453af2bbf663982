/*
 * Writes AppInfo2 objects into the app_list table and edits rows there: inserting one or many
 * rows, setting app_state by app_id, and deleting rows by app_page. Each method takes an open
 * SQLiteDatabase from the caller and runs every statement as its own call, with no transaction
 * around the loop.
 */
package com.zentetec.applist;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zentetec.home.model.AppInfo2;

import java.util.ArrayList;

public class AppListDb {
	
	/**
	 * Inserts one row per element in list order, each with its own insert call, so an empty list
	 * writes nothing. The app_image column receives getTitle().
	 */
	public static void insertAll(SQLiteDatabase db, ArrayList<AppInfo2> list) {
		for ( AppInfo2 appInfo : list ) {
			ContentValues values = new ContentValues();
			values.put("app_id", appInfo.getAppId());
			values.put("app_name", appInfo.getName());
			values.put("app_image", appInfo.getTitle());
			values.put("app_desc", appInfo.getDesc());
			values.put("app_size", appInfo.getSize());
			values.put("app_secs", appInfo.getSecs());
			values.put("app_page", appInfo.getPageName());
			values.put("app_state", appInfo.getState());
			values.put("app_filepath", appInfo.getFilePath());
			db.insert("app_list", null, values);
		}
	}
	
	/**
	 * Uses the same column mapping as insertAll for a single object.
	 */
	public static void insert(SQLiteDatabase db, AppInfo2 appInfo) {
    	ContentValues values = new ContentValues();
		values.put("app_id", appInfo.getAppId());
		values.put("app_name", appInfo.getName());
		values.put("app_image", appInfo.getTitle());
		values.put("app_desc", appInfo.getDesc());
		values.put("app_size", appInfo.getSize());
		values.put("app_secs", appInfo.getSecs());
		values.put("app_page", appInfo.getPageName());
		values.put("app_state", appInfo.getState());
		values.put("app_filepath", appInfo.getFilePath());
		db.insert("app_list", null, values);
    }
	
	/**
	 * Sets app_state on every row with the matching app_id, whatever its current state.
	 */
	public static void updateState(SQLiteDatabase db, AppInfo2 appInfo, String page) {
    	db.execSQL( "update app_list set app_state=? where app_id=?",
    			new Object[] { appInfo.getState(), appInfo.getAppId() } );
	}
	
	/**
	 * The extra condition leaves rows already at state 2 unchanged, so this call can never move a
	 * row out of state 2.
	 */
	public static void updateStateUnlessDone(SQLiteDatabase db, AppInfo2 appInfo, String page) {
    	db.execSQL( "update app_list set app_state=? where app_id=? and app_state != 2",
    			new Object[] { appInfo.getState(), appInfo.getAppId() } );
	}
	
	/**
	 * Removes every row whose app_page equals page.
	 */
	public static void deleteByPage(SQLiteDatabase db, String page) {
    	db.execSQL("delete from app_list where app_page=?", new Object[] { page } );
	}

}
