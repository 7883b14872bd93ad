/*
 * File helpers for the app's cache. They pick a non-clashing file name next to a given path,
 * choose a fixed "wpzs" cache subdirectory (on external storage when it is enabled, otherwise on
 * internal storage), and create a fixed picture file. getUniqueFile splits the requested name with
 * splitFileName and hands the parts to buildUniqueFile.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;
import java.io.IOException;

import log.AppLogger;

public class FileCacheUtils {
  public static File getUniqueFile(File dir) {
    final String[] splitName = splitFileName(dir);
    final String filenameWithoutExtension = splitName[0];
    final String filenameExtension = splitName[1];
    return buildUniqueFile(dir, filenameWithoutExtension, filenameExtension);
  }

  private static File buildUniqueFile(File dir, String filenameWithoutExtension, String filenameExtension) {
    File parentFile = dir.getParentFile();
    // mkdir creates only the immediate parent directory, not any missing ancestors.
    if (!parentFile.exists()) {
      if (parentFile.mkdir()) {
        Log.v("FileCacheUtils", "Created directory " + parentFile.getAbsolutePath());
      }
    }
    int suffix = 1;
    File file = new File(parentFile, filenameWithoutExtension + filenameExtension);

    // Tries "name(1).ext", then "name(2).ext" and so on until a free name turns up: with photo.jpg
    // and photo(1).jpg taken, the result is photo(2).jpg.
    while (file.exists() && suffix < Integer.MAX_VALUE) {
      file = new File(parentFile, filenameWithoutExtension +
              "(" + suffix + ")" + filenameExtension);
      suffix++;
    }
    return file;
  }

  public static File getCacheDir(Context context){
    if(SDCardUtils.isSDCardEnableByEnvironment()){
      File file = new File(context.getExternalCacheDir() + "/wpzs");
      if (!file.exists()) {
        file.mkdir();
      }
      return file;
    }else {
      File file = new File(context.getCacheDir().getPath() + "/wpzs");
      if (!file.exists()) {
        file.mkdir();
      }
      return file;
    }


  }


  public static String[] splitFileName(File file) {
    String name = file.getName();
    final String extension;
    final int dotIndex = name.lastIndexOf(".");

    if (dotIndex == -1) {
      extension = "";
    } else {
      // The split happens at the last dot, and the dot stays with the extension: "a.tar.gz" gives
      // "a.tar" and ".gz", and a name with no dot gets an empty extension.
      extension = name.substring(dotIndex, name.length());
      name = name.substring(0, dotIndex);
    }

    return new String[]{name, extension};
  }


  public static File createPicFile(Context context) {
    // The name is always the same, so each call returns the same file along with any contents it
    // already has.
    final File file = new File(context.getExternalCacheDir(), "pic.jpg");
    boolean existsFile = FileUtils.createOrExistsFile(file);
    if (!existsFile) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    AppLogger.log("file.length() = " + file.length() + "existsFile = " + existsFile);
    return file;
  }
}
