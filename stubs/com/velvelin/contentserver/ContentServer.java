/*
 * Stand-in for the wallpaper content server, which cannot be had: it serves a folder of this
 * machine over HTTP on the loopback address (GET only; a missing file is a 404). The app finds it
 * through its content server setting (the system property "w3d.content_server").
 */
package com.velvelin.contentserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Serves a folder: GET /a/b.json answers root/a/b.json. */
public class ContentServer {

    public final File root;
    private ServerSocket socket;

    public ContentServer(File root) {
        this.root = root;
    }

    /** Starts on the given port (0: any free one) and returns the base URL, ending with "/". */
    public String start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        socket = new ServerSocket(port, 50, loopback);
        Thread thread = new Thread(this::serve, "content-server");
        thread.setDaemon(true);
        thread.start();
        String host = loopback.getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + socket.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                answer(s);
            } catch (IOException e) {
                // closed, or a client went away
            }
        }
    }

    private void answer(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers are not needed
        }
        String path = request.length > 1 ? URLDecoder.decode(request[1].replaceAll("\\?.*", ""), "UTF-8") : "/";
        File file = new File(root, path);
        OutputStream out = s.getOutputStream();
        if (!path.contains("..") && file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
        } else {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
        }
        out.flush();
    }
}
