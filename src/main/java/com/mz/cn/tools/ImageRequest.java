/*
 * Pairs an AppInfo2 with the ImageView that should show its image, and can be serialized. Equality
 * and hashing use only the AppInfo2.
 */
package com.mz.cn.tools;

import android.widget.ImageView;

import java.io.Serializable;

import com.mz.cn.model.AppInfo2;

public class ImageRequest implements Serializable {
	
	private  AppInfo2 request;

	private ImageView target;
	
	public AppInfo2 getRequest() {
		return request;
	}

	public void setRequest(AppInfo2 request) {
		this.request = request;
	}
	
	public ImageRequest(AppInfo2 request) {
		this.request = request;
	}
	
	public ImageRequest(AppInfo2 request, ImageView iv) {
		this.request = request;
		this.target = iv;
	}

	public ImageView getTarget() {
		return target;
	}

	public void setTarget(ImageView target) {
		this.target = target;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((request == null) ? 0 : request.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImageRequest other = (ImageRequest) obj;
		if (request == null) {
			if (other.request != null)
				return false;
		} else if (!request.equals(other.request))
			return false;
		return true;
	}
}
