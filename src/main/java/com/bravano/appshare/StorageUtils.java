/*
 * Static helpers that turn StatFs block counts into byte totals and formatted sizes, for the data
 * partition and for external paths, plus a list of secondary storage paths read from environment
 * variables. The external-path methods return 0 or "Error" whenever primary external storage is
 * not mounted, whichever directory is passed. The two text methods format through a context stored
 * statically by the constructor, so an instance must be created before they are called.
 */
package com.bravano.appshare;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class StorageUtils {

    /**
     * Set only by the constructor and shared by every static call; getUsedSizeText and
     * getInternalUsedText pass it to Formatter.
     */
    private static Context appContext;
    public StorageUtils(Context c){
        appContext = c;
    }

    public static String separator = ".";
    /**
     * Built once at class initialisation from static fields of other classes; the verifyInstall
     * checks put it between moreapps.basePackage and ram_inf.packageKey and compare the result
     * with the running package name.
     */
    public static String basePath = separator+AppConfig.packageTail+FcmInstanceIdService.nameTail+BaseActivity.pathSegment+
            geninfos.keySegment+moreapps.pathPrefix+moreapps.pathPrefix;
    private static final Pattern slashPattern = Pattern.compile("/");
    public static long getAvailableBytes (File storageDir)
    {
        long availableSize = 0;
        // The mounted check looks at primary external storage only, so an unmounted primary volume
        // yields 0 even for a secondary path.
        if (isExternalStorageMounted()) {
            StatFs statFs = new StatFs(storageDir.getPath());
            long blocksize = statFs.getBlockSize();
            // Block count times block size gives bytes; blocksize is a long, so the product is
            // computed in long arithmetic, e.g. 1000000 blocks of 4096 bytes give 4096000000
            // without int overflow.
            availableSize = statFs.getAvailableBlocks() * blocksize;
        }
        return availableSize;
    }

    public static boolean isExternalStorageMounted ()
    {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    @SuppressWarnings("deprecation")
    public static long getInternalAvailableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
    public  static long getTotalBytes (File storageDir)
    {
        long totalSize = 0;
        if (isExternalStorageMounted()) {
            StatFs statFs = new StatFs(storageDir.getPath());
            long blocksize = statFs.getBlockSize();
            totalSize = statFs.getBlockCount() * blocksize;
        }
        return totalSize;
    }

    public static  long getInternalTotalBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }
    public static String getUsedSizeText (File storageDir ){
        String usedText="Error";
        if (isExternalStorageMounted()) {
            StatFs statFs = new StatFs(storageDir.getPath());
            long totalBytes = (long)statFs.getBlockCount() * statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            long availableBytes = availableBlocks * statFs.getBlockSize();

            // Used space is total minus available, e.g. 32000000000 total and 8000000000 available
            // give 24000000000, which Formatter renders in readable units.
            long usedBytes = Math.abs(totalBytes - availableBytes);
            usedText = Formatter.formatFileSize(appContext, usedBytes);
        }
        return usedText;
    }

    public  static  String getInternalUsedText(){
        // There is no mounted check here, so the "Error" default is always replaced by the
        // formatted used size.
        String usedText="Error";

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long totalBytes = (long)statFs.getBlockCount() * statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        long availableBytes = availableBlocks * statFs.getBlockSize();

        long usedBytes = Math.abs(totalBytes - availableBytes);
        usedText = Formatter.formatFileSize(appContext, usedBytes);
        return  usedText;
    }

    public static String[] getExternalStorageDirs() {
        final Set<String> storageDirs = new HashSet<>();
        final String primaryStorageDir = System.getenv("EXTERNAL_STORAGE");
        final String secondaryStorages = System.getenv("SECONDARY_STORAGE");
        final String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(emulatedStorageTarget)) {
            if (TextUtils.isEmpty(primaryStorageDir)) {
            }
        } else {
            //Device has emulated storage; the last path folder may be a numeric user id.
            final String rawUserId;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                final String[] folders = slashPattern.split(path);
                // Splitting the absolute path on "/" and taking the last piece, e.g.
                // "/storage/emulated/0" gives "0", which parses as an integer and becomes
                // rawUserId; a non-numeric last folder gives "".
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }

            if (TextUtils.isEmpty(rawUserId)) {
            }
        }
        // only the secondary storages end up in the result
        if (!TextUtils.isEmpty(secondaryStorages)) {
            //All Secondary SD-CARDs split into array
            Collections.addAll(storageDirs, secondaryStorages.split(File.pathSeparator));
        }
        // Entries come from SECONDARY_STORAGE split on File.pathSeparator, e.g.
        // "/storage/sdcard1:/storage/usb" gives two paths; the HashSet drops duplicates and keeps
        // no order, and an unset variable gives an empty array.
        String[] storageDirsArray = new String[storageDirs.size()];
        return storageDirs.toArray(storageDirsArray);
    }

}
