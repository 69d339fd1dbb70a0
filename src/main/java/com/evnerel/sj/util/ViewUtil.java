/*
 * Inflates layout resources through the application-wide Context kept by BaseApp, so callers need
 * no Activity at hand.
 */
package com.evnerel.sj.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evnerel.sj.BaseApp;

public class ViewUtil {

	/** 返回BaseApp 保存的 Context */
	public static Context getContext()
	{
		return BaseApp.appContext;
	}
	
	public static View inflateView(int layout)
	{
		// Inflating with a null parent means the root view's layout_* attributes are not applied
		// until the view is added to a parent with its own params.
		return getInflater().inflate(layout, null);
	}
	public static LayoutInflater getInflater()
	{
		return (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
}
