/*
 * Pairs an AppInfo2 with an optional ImageView. Equality and hashing come only from the AppInfo2,
 * which itself compares by appId. Two cards for the same app are therefore equal whatever image
 * they hold.
 */
package com.zentetec.home.model;

import android.widget.ImageView;

import java.io.Serializable;

public class AppCard implements Serializable {

    private AppInfo2 appInfo;

    /**
     * Transient because ImageView is not Serializable; after deserialization this field is null.
     */
    private transient ImageView imageView;

    public AppCard(AppInfo2 appInfo) {
        this.appInfo = appInfo;
    }

    public AppCard(AppInfo2 appInfo, ImageView imageView) {
        this.appInfo = appInfo;
        this.imageView = imageView;
    }

    public AppInfo2 getAppInfo() {
        return appInfo;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AppCard))
            return false;
        AppInfo2 other = ((AppCard) o).appInfo;
        return appInfo == null ? other == null : appInfo.equals(other);
    }

    @Override
    public int hashCode() {
        return appInfo == null ? 0 : appInfo.hashCode();
    }

}
