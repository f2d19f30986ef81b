/*
 * Fetches URLs over HttpURLConnection and writes each body into an OutputStream, either a memory
 * buffer decoded as UTF-8 text or a file. Both getString and download go through fetch. fetch
 * turns every HTTP status other than 200, and every I/O failure, into a DataAccessException.
 * download also deletes the partial file when that happens.
 */
package com.velvelin.ads;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP to the wallpaper content server. Its address is a setting: the system property
 * "w3d.content_server" when set, else the string resource content_server_url.
 */
public class Network {

    /** Told how far a download has come, in percent. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public AppInstance app;

    public Network(AppInstance app) {
        this.app = app;
    }

    /** The server's base URL, ending with "/". */
    public String getServerUrl() {
        // A non-empty system property wins over the resource, and a value without a final slash
        // gets one, so callers can append paths directly.
        String url = System.getProperty("w3d.content_server");
        if (url == null || url.isEmpty()) {
            url = app.getString(R.string.content_server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public String getString(String url) throws DataAccessException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fetch(url, out, null);
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Decoding errors carry code -1, as transport failures do in fetch.
            throw new DataAccessException(-1, e.toString());
        }
    }

    /** Saves the URL's body to dst; a failed download leaves no file. */
    public void download(String url, File dst, ProgressListener listener) throws DataAccessException {
        try (OutputStream out = new FileOutputStream(dst)) {
            fetch(url, out, listener);
        } catch (IOException e) {
            // Covers both a file that could not be opened and a failed write; the delete runs
            // before rethrowing, so no partial file remains.
            dst.delete();
            throw new DataAccessException(-1, e.toString());
        } catch (DataAccessException e) {
            dst.delete();
            throw e;
        }
    }

    private void fetch(String url, OutputStream out, ProgressListener listener) throws DataAccessException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // The exception carries the HTTP status as its code, while I/O failures below use
                // -1.
                throw new DataAccessException(code, conn.getResponseMessage());
            }
            // getContentLength gives -1 when the length is unknown, and then no progress is
            // reported. done is a long, so done * 100 cannot overflow; for example, 50000 of
            // 200000 bytes gives 25.
            long total = conn.getContentLength();
            long done = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        listener.onProgress((int) (done * 100 / total));
                    }
                }
            }
        } catch (IOException e) {
            throw new DataAccessException(-1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
