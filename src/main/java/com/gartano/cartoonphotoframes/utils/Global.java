/*
 * Application subclass that works as a process-wide, in-memory store, so screens can hand one
 * another picture paths, bitmaps, a file and flags through getter and setter pairs. Its onCreate
 * runs before any activity is created, caching the application context and filling
 * AppConstant.PHOTO_FOLDER_NAME from a resource. All state is lost when the process ends.
 */
package com.gartano.cartoonphotoframes.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.gartano.cartoonphotoframes.R;

import java.io.File;

public class Global extends Application {

	/**
	 * Set in onCreate, so it is null before that call.
	 */
	Context m_context;
    /**
     * Starts at 0; this class only stores it through its accessors and does no counting itself.
     */
    private int splashCount = 0;

	/**
	 * These path strings start as empty strings, so callers see "" rather than null until a setter
	 * runs.
	 */
	private String selected_picture_path="";
	private Bitmap selected_picture;
	private File file;
	
	private String finished_picture_path= "";
	private Bitmap finished_picture;

    private String gallery_picture_path= "";
    private Bitmap gallery_picture;

    private String wallpaper_picture_path= "";

    /**
     * Boxed flags start at false, but their setters accept null, and unboxing a null at a caller
     * would throw.
     */
    private Boolean isFrameselectButton=false;
    private Boolean isSelectedPictureEdited=false;

    /**
     * Unlike the other path fields, this one has no initial value and reads null until set.
     */
    private String edited_picture_path;
    private Bitmap edited_picture;

    /**
     * Plain booleans, false by default, each with its own is and set pair below.
     */
    boolean home_state,gallery_state,info_state;

    public boolean isGallery_state() {
        return gallery_state;
    }

    public void setGallery_state(boolean gallery_state) {
        this.gallery_state = gallery_state;
    }

    public boolean isHome_state() {
        return home_state;
    }

    public void setHome_state(boolean home_state) {
        this.home_state = home_state;
    }

    public boolean isInfo_state() {
        return info_state;
    }

    public void setInfo_state(boolean info_state) {
        this.info_state = info_state;
    }
	@Override
	public void onCreate() {
		super.onCreate();
		 m_context = getApplicationContext();
		// Copies the localized folder name into the static field, so every later reader of
		// AppConstant.PHOTO_FOLDER_NAME gets the resource value.
		AppConstant.PHOTO_FOLDER_NAME = getString(R.string.photo_folder_name);
	}

    public Boolean getIsSelectedPictureEdited() {
        return isSelectedPictureEdited;
    }

    public void setIsSelectedPictureEdited(Boolean isSelectedPictureEdited) {
        this.isSelectedPictureEdited = isSelectedPictureEdited;
    }

    public String getEditedPicturePath() {
        return edited_picture_path;
    }

    public void setEditedPicturePath(String edited_picture_path) {
        this.edited_picture_path = edited_picture_path;
    }

    public Bitmap getEditedPicture() {
        return edited_picture;
    }

    public void setEditedPicture(Bitmap edited_picture) {
        this.edited_picture = edited_picture;
    }

    public String getFinishedPicturePath() {
		return finished_picture_path;
	}
	
	public void setFinishedPicturePath(String finished_picture_path) {
		this.finished_picture_path = finished_picture_path;
	}
	
	public Bitmap getFinishedPicture() {
		return finished_picture;
	}
	
	public void setFinishedPicture(Bitmap finished_picture) {
		this.finished_picture = finished_picture;
	}

    public Boolean getIsFrameselectButton() {
        return isFrameselectButton;
    }

    public void setIsFrameselectButton(Boolean isFrameselectButton) {
        this.isFrameselectButton = isFrameselectButton;
    }

    public Bitmap getGalleryPicture() {
        return gallery_picture;
    }

    public void setGalleryPicture(Bitmap gallery_picture) {
        this.gallery_picture = gallery_picture;
    }

    public String getGalleryPicturePath() {
        return gallery_picture_path;
    }

    public void setGalleryPicturePath(String gallery_picture_path) {
        this.gallery_picture_path = gallery_picture_path;
    }
	
	public Bitmap getSelectedPicture() {
		return selected_picture;
	}
	
	public void setSelectedPicture(Bitmap selected_picture) {
		this.selected_picture = selected_picture;
	}
	
	public String getSelectedPicturePath() {
		return selected_picture_path;
	}
	
	public void setSelectedPicturePath(String selected_picture_path) {
		this.selected_picture_path = selected_picture_path;
	}

    public File getFile() {
        return file;
    }

    /**
     * Only stores the reference; the file is not created or checked here.
     */
    public void setFile(File file) {
        this.file = file;
    }

    public int getSplashCount() {
        return splashCount;
    }

    public void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }

    /**
     * Stored only; no other member here reads the wallpaper path.
     */
    public void setWallpaperPicturePath(String wallpaper_picture_path)
    {
        this.wallpaper_picture_path=wallpaper_picture_path;
    }
    public String getWallpaperPicturePath()
    {
        return wallpaper_picture_path;
    }
}
