/*
 * Defines the download folder: down_game under the external storage root, ending in a slash.
 */
package com.quavizo.mydownloadmanager;

import android.os.Environment;

public class Constant {

	public static final String DOWN_PATH=Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/down_game/";
	

}
