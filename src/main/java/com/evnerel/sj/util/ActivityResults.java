/*
 * Decodes picker and camera results into file paths for BaseActivity. parseResult returns null
 * whenever resultCode is not RESULT_OK. Otherwise it returns a String path or, for multi-select,
 * the "dataList" string list, and lastPath carries a gallery path forward to later camera and crop
 * results.
 */
package com.evnerel.sj.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ActivityResults {
	public static int REQUEST_MULTI_SELECT = 5560;// 多选
	public static int REQUEST_GALLERY = 5561; // 相册
	public static int REQUEST_CAMERA = 5562; // 相机
	public static int REQUEST_CROP = 5563; // crop
	
	public static String lastPath = "";
    static Uri cameraUri;

	public static Object parseResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (data == null){
			Logger.error("^^^^^^^^^^data == null");
			Logger.error("^^^^^^^^^^resultCode == " + resultCode);
		}
            if(resultCode == Activity.RESULT_OK){
                // An OK result that comes without an intent is resolved from the static cameraUri,
                // whatever the request code.
                if(data == null){
                	Logger.error("^^^^^^^^^^imageAbsolutePath == data != null");
                	String imageAbsolutePath = UriUtils.getPath(activity,cameraUri);
                	Logger.error("^^^^^^^^^^imageAbsolutePath == " + imageAbsolutePath);
                	return imageAbsolutePath;
                }else{
                	if(requestCode == REQUEST_GALLERY){//从相册选择
						lastPath = UriUtils.getPath(activity, data.getData());
						return lastPath;
                	}else if(requestCode == REQUEST_CAMERA){//照相
						// Camera and crop results return the path cached by the last gallery pick,
						// not anything taken from data.
						return lastPath;
                	}else if(requestCode == REQUEST_MULTI_SELECT){//多选
						return data.getStringArrayListExtra("dataList");
                	}else if(requestCode == REQUEST_CROP){//crop
						return lastPath;
					}
                }
            }
	      return null;
	}
}
