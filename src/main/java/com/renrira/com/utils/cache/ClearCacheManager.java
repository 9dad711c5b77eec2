/*
 * Each method wipes one kind of stored data on its own. Directories are emptied but kept, and
 * files that fail to delete are skipped without error.
 */
package com.renrira.com.utils.cache;

import android.content.Context;

import com.renrira.com.base.BWNApplication;
import com.renrira.com.utils.FileManager;
import com.renrira.com.utils.ShareUitls;

import java.io.File;

import io.objectbox.BoxStore;

/**
 * Clears the ObjectBox data, the app's cache folders, its preferences and its folder on external
 * storage.
 */
public class ClearCacheManager {
    public static void clearObjectBoxAllCache(Context context) {
        BWNApplication application = BWNApplication.applicationContext;
        // With an open store the objects are removed in place, so the store stays usable; deleting
        // the files is only tried when no store is open.
        if (application != null && application.getBoxStore() != null) {
            application.getBoxStore().removeAllObjects();
        } else {
            BoxStore.deleteAllFiles(context, null);
        }
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable; deleteContents
        // returns on null.
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearsharedCache(Context context) {
        // commit writes synchronously, so the file is empty when this returns.
        context.getSharedPreferences(ShareUitls.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void clearSDCardCache() {
        deleteContents(new File(FileManager.getSDCardRoot()));
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first so that a directory is empty before its own delete. For
            // dir/a/b.txt, b.txt is removed first, then a.
            deleteContents(file);
            file.delete();
        }
    }
}
