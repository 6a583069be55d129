/*
 * Builds the app's folders under the external storage root, each path ending with a separator.
 */
package app;

import android.os.Environment;

import java.io.File;

/**
 * sdcard路径配置
 */
public class PathConfig {

	public static boolean enabled = true;

	/**
	 * Read once at class load; as a public field, reassigning it moves every derived path.
	 */
	public static String rootDir = Environment.getExternalStorageDirectory().getPath();

	public static String getRootDir() {
		return rootDir + File.separator + "g888act" + File.separator;
	}


	public static String getApkDir() {
		return getRootDir() + "apk" + File.separator;
	}


	public static String getLogDir() {
		return getRootDir() + "log" + File.separator;
	}

}
