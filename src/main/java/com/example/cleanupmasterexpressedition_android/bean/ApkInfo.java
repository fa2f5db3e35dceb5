/*
 * Holds one row of the package list. SoftwareActivity builds these and reads path when deleting;
 * its header row carries only nulls and a zero length.
 */
package com.example.cleanupmasterexpressedition_android.bean;

import android.graphics.drawable.Drawable;

/**
 * One package file: its label, icon, size in bytes, version name and path.
 */
public class ApkInfo {
    public String name;
    public Drawable icon;
    /**
     * The file size in bytes, read when the list is built.
     */
    public long length;
    /**
     * The package's versionName, or "" when the archive could not be parsed.
     */
    public String visionCode;
    public String path;

    public ApkInfo(String name, Drawable icon, long length, String visionCode, String path) {
        this.name = name;
        this.icon = icon;
        this.length = length;
        this.visionCode = visionCode;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getLength() {
        return length;
    }

    public String getVisionCode() {
        return visionCode;
    }

    public String getPath() {
        return path;
    }
}
