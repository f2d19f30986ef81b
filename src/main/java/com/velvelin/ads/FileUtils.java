/*
 * Deletes a file or a whole directory tree at a given path, skipping anything the process cannot
 * read or write.
 */
package com.velvelin.ads;

import java.io.File;

public class FileUtils {
    /**
     * A writable file is deleted directly. A readable, writable directory has its entries deleted
     * first, with subdirectories handled by recursion, and is then deleted itself. Failed deletes
     * are ignored, so part of a tree can remain.
     */
    public static void deleteRecursively(String path) {
        File rem = new File(path);
        if (rem.isFile() && rem.canWrite()) {
            rem.delete();
        } else if (rem.isDirectory() && rem.canRead() && rem.canWrite()) {
            String[] fs = rem.list();
            if (null != fs && fs.length == 0) {
                rem.delete();
                return;
            } else if (null != fs && fs.length > 0) {
                for (String f : fs) {
                    File cf = new File(rem.getAbsolutePath() + "/" + f);
                    if (cf.isDirectory()) {
                        deleteRecursively(cf.getAbsolutePath());
                    } else if (cf.isFile()) {
                        cf.delete();
                    }
                }
            }
            // This succeeds only if every entry is gone; if any child could not be removed, the
            // delete just returns false.
            if (rem.exists()) {
                rem.delete();
            }
        }
    }
}
