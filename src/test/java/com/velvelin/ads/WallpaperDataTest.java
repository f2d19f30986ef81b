/*
 * Exercises the app's wallpaper data layer against a local content server that serves a fresh
 * temporary folder: config loading into tabs, the server list loader, unzipping and cleanup of
 * stored files, and the download manager. Files written with put or zip under that folder can be
 * fetched by name or at the server's URL. Work posted to the Robolectric main looper only runs
 * when idle() is called, so checks that follow a posted load must come after it. Every message the
 * app sends to the listener registered in setUp is kept in results as "done", "progress" or
 * "other".
 */
package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.velvelin.contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Config, the server list, files and downloads; the content server is the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDataTest {

    /**
     * Gives each test an empty folder and deletes it afterwards; setUp hands it to the content
     * server as the served root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    AppInstance app;
    ContentServer server;
    File root;
    /**
     * Filled only by the listener registered in setUp, in arrival order; JUnit builds a new
     * instance per test, so each test starts with an empty list.
     */
    final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestApp.reset();
        server = TestApp.serve(root = tmp.newFolder());
        // A message whose what is R.id.k6 is kept as "done" and one with R.id.kd as "progress";
        // the download tests look only at these labels.
        app.register(msg -> results.add(msg.what == R.id.k6 ? "done" : msg.what == R.id.kd ? "progress" : "other"));
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so the server started in setUp is always stopped.
        TestApp.stop(server);
    }

    /**
     * The app fetches these files by name, for example a config name passed to fetchConfig or
     * wallpapers_<page>.json for the list loader.
     */
    void put(String name, String text) throws Exception {
        Files.write(new File(root, name).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Each entry holds its own name as bytes, so entry "1.jpg" contains the text "1.jpg", which
     * the unzip test reads back; the file is returned for chaining.
     */
    File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String e : entries) {
                out.putNextEntry(new ZipEntry(e));
                out.write(e.getBytes());
            }
        }
        return file;
    }

    List<Long> ids(List<WallpaperItem> items) {
        List<Long> ids = new ArrayList<>();
        for (WallpaperItem i : items) ids.add(i.getId());
        return ids;
    }

    /**
     * The first QueryCriteria argument picks the tab and the second the page; tab(0) and tab(1)
     * read page 0 of the frame cache's current contents.
     */
    List<Long> tab(int index) {
        return ids(app.getWallpaperModule().getFrameCacheStrategy().load(new QueryCriteria(index, 0)));
    }

    /**
     * Without this, loads and callbacks posted to the main looper have not run yet when the
     * assertions are made.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j25_configLoadsIntoTabsAndCloudConfigIsStored() throws Exception {
        WallpaperModule wm = app.getWallpaperModule();
        // With no config stored yet, this load stores the bundled w3d.config asset as the config
        // JSON, as the next assertion checks.
        wm.getWallpaperService().loadConfig(null, wm.getTaskMarkPool().getLoadConfigMark(), false);
        idle();
        assertEquals(AssetUtil.readAsset(app, "w3d.config"), app.getProviderFactory().provideConfigStorage().getConfigJson());
        assertEquals(4, tab(0).size());
        assertEquals(3, tab(1).size());
        assertEquals("simple", wm.getFrameCacheStrategy().findById(20021).getTag());
        // Served under the name later passed to fetchConfig; it lists one "double" wallpaper,
        // which replaces tab 1's three bundled items once the config is loaded again with false.
        put("c5a33fd6_theme", "{\"wallpapers\": [{\"id\": 20031, \"tag\": \"double\", \"layerCount\": 2}]}");
        wm.getWallpaperService().fetchConfig(null, wm.getTaskMarkPool().getHttpConfigMark(), "c5a33fd6_theme");
        wm.getWallpaperService().loadConfig(null, wm.getTaskMarkPool().getLoadConfigMark(), false);
        idle();
        assertEquals(java.util.Arrays.asList(20031L), tab(1));
        // With true, tab 1 is back to the three items the bundled config gave, although the
        // fetched config is still stored.
        wm.getWallpaperService().loadConfig(null, wm.getTaskMarkPool().getLoadConfigMark(), true);
        idle();
        assertEquals(3, tab(1).size());
        assertEquals(0, wm.getTaskMarkPool().getLoadConfigMark().getTaskStatus());
        assertEquals(0, wm.getTaskMarkPool().getHttpConfigMark().getTaskStatus());
    }

    @Test
    public void j25_configRules() throws Exception {
        ConfigPresenter presenter = app.getProviderFactory().provideConfigPresenter();
        // 20002 is both in trash and restricted, 20003 is only restricted, and 123 has only an id;
        // the test indexes the results in this config order.
        app.getProviderFactory().provideConfigStorage().setConfigJson("{\"trash\": [20002], \"wallpapers\": ["
                + "{\"id\": 20001, \"tag\": \"double\", \"layerCount\": 2, \"rating\": 3},"
                + "{\"id\": 20002, \"tag\": \"simple\", \"layerCount\": 1, \"restricted\": true},"
                + "{\"id\": 20003, \"tag\": \"double\", \"layerCount\": 2, \"restricted\": true}, {\"id\": 123}]}");
        // Only the first of 20001's two layer files exists here; the test creates the second
        // before it expects 20001 to be downloaded.
        new File(presenter.getDownloadDir() + "20001_1.jpg").createNewFile();
        // Without the campaign flag only 20001 and 123 are listed; 20002 and 20003 are dropped.
        assertEquals(java.util.Arrays.asList(20001L, 123L), ids(presenter.queryItemsByFlag(false)));
        new File(presenter.getDownloadDir() + "20001_2.jpg").createNewFile();
        // With the campaign user flag set, all four items are listed, and 20002, at index 1, is
        // marked unavailable.
        Analytics.getInstance().putBoolean(AdManager.KEY_CAMPAIGN_USER, true);
        List<WallpaperItem> items = presenter.queryItemsByFlag(false);
        assertEquals(4, items.size());
        // Item 123, which lists no layers and has no files, is expected to count as downloaded,
        // while 20003 with no files is not.
        assertTrue(items.get(0).isDownloaded() && items.get(3).isDownloaded() && !items.get(2).isDownloaded());
        assertTrue(items.get(0).available && !items.get(1).available);
        assertEquals(3, items.get(0).getRating());
        // 20002's JSON has no rating, likes or downloads, so the presenter fills them; only the
        // ranges are checked: rating 1 to 10, likes 10 to 59, downloads 50 to 99.
        WallpaperItem filled = items.get(1);
        assertTrue(filled.getRating() >= 1 && filled.getRating() <= 10 && filled.getLikes() >= 10
                && filled.getLikes() < 60 && filled.getDownloads() >= 50 && filled.getDownloads() < 100);
        // A stored config that is not JSON gives an empty list rather than an exception.
        app.getProviderFactory().provideConfigStorage().setConfigJson("x7#encoded");
        assertTrue(presenter.queryItemsByFlag(false).isEmpty());
    }

    @Test
    public void j26_serverListIsSplitIntoTabs() throws Exception {
        put("wallpapers_0.json", "{\"code\": 200, \"baseUrl\": \"http://cdn/\", \"result\": {\"wallpapers\": ["
                + "{\"wallpaperId\": 30001, \"mode\": \"3d\", \"preImageUrl\": \"p/30001.jpg\", \"resourceUrl\": \"z/30001.zip\"},"
                + "{\"wallpaperId\": 30002, \"mode\": \"double\"}, {\"wallpaperId\": 30003, \"mode\": \"simple\"}]}}");
        // load() is called directly and the tabs are read straight after it, without idle().
        new WallpaperListLoader(app, new LoadRequest("server", new QueryCriteria(0, 0))).load();
        assertEquals(java.util.Arrays.asList(30001L), tab(0));
        assertEquals(java.util.Arrays.asList(30002L), tab(1));
        WallpaperItem item = app.getWallpaperModule().getFrameCacheStrategy().findById(30001);
        assertEquals("http://cdn/p/30001.jpg", item.getImageUrl());
        assertEquals("http://cdn/z/30001.zip", item.getResourceUrl());
        assertNotNull(app.getWallpaperModule().getFrameCacheStrategy().findById(30003));
    }

    @Test
    public void j26_otherCodesAndBadJsonFail() throws Exception {
        put("wallpapers_1.json", "{\"code\": 403, \"msg\": \"denied\"}");
        put("wallpapers_2.json", "{\"code\": 200, \"result\": ");
        String[] messages = new String[3];
        // Page n is fetched as wallpapers_n.json. Page 1 answers code 403 and its msg becomes the
        // exception message, page 2 is cut-off JSON and fails with ActionException.OPERATE_ERROR,
        // and page 3's file is never written, so it fails with "Not Found".
        for (int page = 1; page <= 3; page++) {
            try {
                new WallpaperListLoader(app, new LoadRequest("server", new QueryCriteria(0, page))).load();
                fail();
            } catch (DataAccessException e) {
                messages[page - 1] = e.getMessage();
            }
        }
        assertArrayEquals(new String[]{"denied", "ActionException.OPERATE_ERROR", "Not Found"}, messages);
        // No failed page adds anything to tab 0.
        assertTrue(tab(0).isEmpty());
    }

    @Test
    public void j27_zipIsUnzippedAndCounted() throws Exception {
        WallpaperStorage storage = app.getConfig();
        File zipFile = zip(new File(storage.getFilePath(20011)), "1.jpg", "2.jpg");
        WallpaperRequest request = app.getRequestFactory().create(20011);
        // Each entry is unpacked into the storage directory as <id>_<entry name> with the entry's
        // bytes, so "1.jpg" becomes 20011_1.jpg holding "1.jpg".
        app.getRequestExecutor().execute(null, request, zipFile.getPath(), ".jpg");
        idle();
        assertEquals("1.jpg", new String(Files.readAllBytes(new File(storage.getDirectory() + "20011_1.jpg").toPath())));
        assertTrue(new File(storage.getDirectory() + "20011_2.jpg").exists());
        assertEquals(0, request.getTaskStatus());
        WallpaperFileManager files = app.getRequestExecutor().fileManager;
        // The counter starts at 1 and rises by one per call with the same 60000 argument; the test
        // expects it kept in Analytics under "dl_" plus the device UUID, where it reads back 2.
        assertEquals(1, files.incrementCounter("dl_uuid_placeholder", 60000));
        assertEquals(2, files.incrementCounter("dl_uuid_placeholder", 60000));
        assertEquals(2, Analytics.getInstance().getInt("dl_" + DeviceUtils.getUuid(app), 0));
        // getFilePath put the zip inside the storage directory, so deleting the directory removes
        // the zip as well.
        FileUtils.deleteRecursively(storage.getDirectory());
        assertFalse(zipFile.exists());
    }

    @Test
    public void j27_staleFilesAreCleanedAndSizesRecorded() throws Exception {
        String dir = app.getConfig().getDirectory();
        DownloadRecord record = new DownloadRecord(20011, app.getConfig().getFilePath(20011));
        record.setState(4);
        app.getDownloadManager().getRepository().save(record);
        zip(new File(record.getFilePath()), "1.jpg");
        // These three are expected to survive the cleanup, the first being a layer file of the
        // recorded id 20011; 30000_1.jpg and junk are created but expected to be deleted.
        String[] kept = {"20011_1.jpg", "10001_3", "x.wp"};
        for (String n : new String[]{"20011_1.jpg", "10001_3", "x.wp", "30000_1.jpg", "junk"}) {
            new File(dir + n).createNewFile();
        }
        // The result is keyed by record state; as the next two checks show, the state-4 record is
        // given a size above zero, and that size is saved back to the repository.
        java.util.Map<Integer, List<DownloadRecord>> map = app.getRequestExecutor().fileManager.getPendingItems();
        assertTrue(map.get(4).get(0).size > 0);
        assertTrue(app.getDownloadManager().getRepository().loadAll().get(4).get(0).size > 0);
        java.util.Set<String> left = new java.util.HashSet<>(java.util.Arrays.asList(new File(dir).list()));
        // The record's own zip, named 20011 by getFilePath, also stays but is left out of the
        // comparison.
        left.remove("20011");
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(kept)), left);
    }

    @Test
    public void j28_downloadFetchesTheZip() throws Exception {
        // The server serves root, so this zip is reachable at the server URL plus "z/20011.zip".
        new File(root, "z").mkdir();
        zip(new File(root, "z/20011.zip"), "1.jpg", "2.jpg");
        WallpaperItem item = new WallpaperItem();
        item.setId(20011);
        item.setResourceUrl(app.getNetwork().getServerUrl() + "z/20011.zip");
        // The transfer is complete when startDownload returns: the record is already in state 4
        // and its file has the served zip's length before idle() runs; the messages are checked
        // after idle().
        app.getDownloadManager().startDownload(item);
        DownloadRecord record = app.getDownloadManager().getRecord(20011);
        assertEquals(4, record.getState());
        assertEquals(new File(root, "z/20011.zip").length(), new File(record.getFilePath()).length());
        idle();
        assertEquals("done", results.get(results.size() - 1));
        assertTrue(results.contains("progress"));
    }

    @Test
    public void j28_failedDownloadGoesToState9() throws Exception {
        WallpaperItem item = new WallpaperItem();
        item.setId(20012);
        // Nothing is served under this path, so the download fails.
        item.setResourceUrl(app.getNetwork().getServerUrl() + "z/missing.zip");
        app.getDownloadManager().startDownload(item);
        idle();
        // The failed download leaves the record in state 9, no file at the item's path, and no
        // "done" message.
        assertEquals(9, app.getDownloadManager().getRecord(20012).getState());
        assertFalse(new File(app.getConfig().getFilePath(20012)).exists());
        assertFalse(results.contains("done"));
    }
}
