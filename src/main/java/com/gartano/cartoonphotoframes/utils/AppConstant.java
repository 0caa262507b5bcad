/*
 * Holds static string constants shared across the app: a font asset path, folder and file names,
 * and keys for activity bundle extras.
 */
package com.gartano.cartoonphotoframes.utils;

public class AppConstant {

	public static String MY_FONT = "fonts/verdanab.ttf";
	
	public static final String TEMP_FOLDER_NAME = "Temp";
    /**
     * Not final and left null here; Global.onCreate fills it from a string resource, so any read
     * before that sees null.
     */
    public static String PHOTO_FOLDER_NAME;

    public static final String PHOTO_FOLDER_PICTURE_PREFIX = "Photo_";
	public static final String TEMP_CAMERA_PICTURE_NAME = "temp.jpg";
	
	public static final String BUNDLE_ACTIVITY_TAG = "activity";
	public static final String FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE = "selected_image";
	public static final String FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY = "gallery";
	public static final String GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED = "finished";

}
