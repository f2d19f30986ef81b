/*
 * Serves cache-store calls from a counter module and the app's download repository. It resolves
 * counter keys, reconciles download records with the files on disk, and unpacks wallpaper zip
 * archives. getPendingItems loads every download record and deletes files in the configured cache
 * directories whose id no record claims. It then writes the on-disk size of each downloaded file
 * back to that file's record. putString unpacks an archive into the download directory under names
 * of the form prefix_entry plus suffix, and the sweep reads the text before the first underscore
 * of such names as a wallpaper id.
 */
package com.velvelin.ads;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WallpaperFileManager extends ServiceBinder implements CacheStore {

    /**
     * The same module that is handed to the superclass, kept here for counter lookups.
     */
    public CounterModule counters;

    public WallpaperFileManager(CounterModule module, AppInstance appInstance) {
        super(module, appInstance);
        this.counters = module;
    }

    @Override
    @ServiceMark(serviceMark = 1511860031L)
    public int incrementCounter(String key, long limit) throws DataAccessException {
        // The placeholder token is replaced with the device uuid, giving each device its own key;
        // the limit is passed through unchanged.
        if (key.contains("uuid_placeholder")) {
            String uuid = DeviceUtils.getUuid(appInstance);
            if (!TextUtils.isEmpty(uuid)) {
                String realKey = key.replace("uuid_placeholder", uuid);
                return counters.loadIntValue(realKey, limit);
            } else {
                // no uuid available: fall back to a time based one
                String m = key.replace("uuid_placeholder", "c5a33fd6" + System.currentTimeMillis());
                return counters.loadIntValue(m, limit);
            }
        }
        return counters.loadIntValue(key, limit);
    }

    @Override
    @ServiceMark(serviceMark = 1511860030L)
    public void clearCache() {
    }

    @Override
    @ServiceMark(serviceMark = 1620014572L)
    public Map<Integer, List<DownloadRecord>> getPendingItems() {
        List<Long> ids = new ArrayList<>();
        Map<Integer, List<DownloadRecord>> map = null;
        AppInstance appContext = appInstance;
        DownloadRepository repository = appContext.getDownloadManager().getRepository();
        try {
            // loadAll groups records under integer keys; the wallpaper id of every record is
            // collected for the sweep below.
            map = repository.loadAll();
            if (map != null && !map.isEmpty()) {
                for (List<DownloadRecord> downloadRecords : map.values()) {
                    for (DownloadRecord r : downloadRecords) {
                        ids.add(r.getWallpaperId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When loadAll itself throws, map stays null and ids stays empty, so the sweep deletes
            // every file it examines apart from the names it always skips.
            try {
                repository.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String[] cachePaths = appContext.getConfig().getDirectories();
        // Every configured directory is swept against the same id list.
        for (String str : cachePaths) {
            deleteStaleFiles(ids, str);
        }

        //record the size of wallpapers already on disk
        String downloadPath = appContext.getConfig().getDirectory();
        if (downloadPath != null && map != null) {
            for (List<DownloadRecord> downloadRecords : map.values()) {
                for (DownloadRecord r : downloadRecords) {
                    try {
                        // A downloaded file is expected under the download directory, named by its
                        // wallpaper id alone.
                        String path = downloadPath + File.separator + r.getWallpaperId();
                        File localFile = new File(path);
                        if (localFile.exists()) {
                            // The length in bytes is stored as a double on the record and in the
                            // repository.
                            double size = localFile.length();
                            r.setSize(size);
                            repository.updateSize(r.getWallpaperId(), size);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // May be null after a failed load; records whose file is missing keep their previous size.
        return map;
    }

    @Override
    @ServiceMark(serviceMark = 1511860032L)
    public void putString(String zipPath, String suffix) throws DataAccessException {
        // A missing archive is ignored without error; any failure while unpacking surfaces as
        // DataAccessException.
        File file = new File(zipPath);
        if (file.exists()) {
            String name = file.getName();
            try {
                int index = name.indexOf(".");
                // The prefix is the archive name up to its first dot, e.g. 4521.zip and
                // 4521.v2.zip both give 4521.
                String prefix = index != -1 ? name.substring(0, name.indexOf(".")) : name;
                extractZip(zipPath, appInstance.getConfig().getDirectory(), prefix, suffix);
            } catch (Exception e) {
                e.printStackTrace();
                throw new DataAccessException();
            }
        }
    }

    // every entry is written as <prefix>_<entry name without extension><suffix>
    private void extractZip(String zipPath, String path, String prefix, String suffix) throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath))) {
            for (; ; ) {
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                String name = entry.getName();
                // Entry names are also cut at the first dot, e.g. prefix 4521 and entry frame.png
                // give 4521_frame followed by the suffix; two entries that differ only after the
                // dot map to one file, and the later entry overwrites it.
                int index = name.indexOf(".");
                if (index >= 0) {
                    name = name.substring(0, index);
                }

                String newName = prefix + "_" + name + suffix;
                // Directory entries produce no file.
                if (!entry.isDirectory()) {
                    File f = new File(path + newName);
                    // createNewFile runs only when the parent directory was missing; otherwise
                    // FileOutputStream creates or truncates the file.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        byte[] bytes = new byte[1024];
                        for (; ; ) {
                            // read returns -1 at the end of the current entry rather than of the
                            // whole archive, so the outer loop then moves on to the next entry.
                            int i = zipInputStream.read(bytes);
                            if (i == -1) {
                                break;
                            }
                            out.write(bytes, 0, i);
                            out.flush();
                        }
                    }
                }
            }
        }
    }

    private void deleteStaleFiles(List<Long> ids, String path) {
        try {
            File cacheDir = new File(path);
            // listFiles returns null for a missing or unreadable directory, and then nothing is
            // swept.
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isFile()) {
                        continue; // 过滤目录
                    }
                    try {
                        String name = file.getName();
                        // Names ending in .wp and names containing 10001 are never deleted here.
                        if (name.endsWith(".wp")) {
                            continue;
                        }
                        if (name.contains(String.valueOf(10001L))) {
                            continue;
                        }

                        // The id is the text before the first underscore, e.g. 4521_frame gives
                        // 4521.
                        int index = name.indexOf("_");
                        if (index >= 0) {
                            name = name.substring(0, index);
                        }

                        long wallpaperId = Long.parseLong(name);

                        // The file is deleted when no download record has that id.
                        if (!ids.contains(wallpaperId)) {
                            file.delete();
                        }
                    } catch (Exception ex) {
                        // A name that does not parse as a number, such as thumb.jpg, is deleted
                        // too.
                        file.delete();
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
