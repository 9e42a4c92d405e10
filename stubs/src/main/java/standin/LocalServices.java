// Stand-in for the outside servers the app calls and no machine here reaches: the IP-info JSON
// service (/json), the speed-test file server (GET /<n>M.iso or /<n>K.iso sends that many bytes; a
// POST or PUT takes the upload, read at a mobile link's pace of 500 kB/s, and reports its size,
// also to the host through uploadedBytes), the store listing page
// (/store/apps/details?id=<package>, showing the version that the host registered with
// setListedVersion) and any other page (a home page of about 200 kB, the size of a search engine's
// front page). It runs on 127.0.0.1 and is reached as an HTTP proxy: the tests and the start
// command point the JVM's http.proxyHost/http.proxyPort at it (useAsProxy). HTTPS to the store's
// host comes as a proxy CONNECT and is answered here over TLS, with a key and certificate for that
// host made by the JDK's keytool; useAsProxy sets https.proxyHost/https.proxyPort and the standard
// JSSE trust store properties (javax.net.ssl.trustStore*) to that certificate.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class LocalServices {
    private static final Pattern SIZE = Pattern.compile("/(\\d+)([KMG])\\.iso$");
    private static final int UPLOAD_BYTES_PER_SECOND = 500_000;
    private static final byte[] HOME_PAGE = ("<html><body>\n" + ("<div>" + "x".repeat(1000) + "</div>\n").repeat(200)
            + "</body></html>\n").getBytes(StandardCharsets.US_ASCII);
    private static final Map<String, String> listedVersions = new ConcurrentHashMap<>();
    private static final AtomicLong uploaded = new AtomicLong();
    private static ServerSocket server;
    private static final String STORE_HOST = "play.google.com";
    private static SSLContext storeTls;

    private LocalServices() {
    }

    /** Starts the server once and points the JVM's HTTP proxy properties at it. */
    public static synchronized int useAsProxy() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(LocalServices::acceptLoop, "local-services");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        if (storeTls == null) storeTls = storeCertificate();
        if (storeTls != null) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        }
        return server.getLocalPort();
    }

    public static void setListedVersion(String packageName, String version) {
        listedVersions.put(packageName, version);
    }

    /** All bytes that POST and PUT requests have sent here so far. */
    public static long uploadedBytes() {
        return uploaded.get();
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] parts = requestLine.split(" ");
                long length = 0;
                boolean close = false;
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (lower.startsWith("connection:") && lower.contains("close")) close = true;
                }
                long received = 0, start = System.nanoTime();
                byte[] buffer = new byte[16384];
                while (received < length) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - received));
                    if (n < 0) break;
                    received += n;
                    long ahead = received * 1000 / UPLOAD_BYTES_PER_SECOND - (System.nanoTime() - start) / 1000_000;
                    if (ahead > 0) sleep(ahead);
                }
                if (parts[0].equals("CONNECT")) {
                    tunnel(s, parts[1]);
                    return;
                }
                answer(parts[0], URI.create(parts[1]), received, s, out);
                if (close) return;
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static void answer(String method, URI uri, long received, Socket s, OutputStream out) throws IOException {
        String path = uri.getPath() == null ? "/" : uri.getPath();
        Matcher size = SIZE.matcher(path);
        if (method.equals("POST") || method.equals("PUT")) {
            uploaded.addAndGet(received);
            send(out, 200, "text/plain", ("received " + received + " bytes").getBytes(StandardCharsets.UTF_8));
        } else if (size.find()) {
            long n = Long.parseLong(size.group(1)) * ("K".equals(size.group(2)) ? 1000L : "M".equals(size.group(2)) ? 1000_000L : 1000_000_000L);
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + n + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            byte[] chunk = new byte[65536];
            for (long sent = 0; sent < n; sent += chunk.length) out.write(chunk, 0, (int) Math.min(chunk.length, n - sent));
            out.flush();
        } else if (path.equals("/json")) {
            send(out, 200, "application/json", ipInfo(s.getInetAddress()).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/store/apps/details")) {
            String id = query(uri, "id");
            String version = id == null ? null : listedVersions.get(id);
            if (version == null) {
                send(out, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(out, 200, "text/html", ("<html><body><div><div>Current Version</div><span><div><span>" + version
                        + "</span></div></span></div></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(out, 200, "text/html", HOME_PAGE);
        }
    }

    /** The caller's address, with the place and zone this machine is set to. */
    private static String ipInfo(InetAddress caller) {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        String host = caller.getCanonicalHostName();
        return "{\"status\":\"success\",\"country\":\"" + locale.getDisplayCountry(Locale.ENGLISH)
                + "\",\"countryCode\":\"" + locale.getCountry() + "\",\"region\":\"\",\"regionName\":\"\",\"city\":\"\",\"zip\":\"\""
                + ",\"lat\":0,\"lon\":0,\"timezone\":\"" + zone.getID() + "\",\"isp\":\"" + host + "\",\"org\":\"" + host
                + "\",\"as\":\"\",\"query\":\"" + caller.getHostAddress() + "\"}\n";
    }

    private static String query(URI uri, String name) {
        if (uri.getQuery() == null) return null;
        for (String pair : uri.getQuery().split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A proxy CONNECT: the store's host is answered here over TLS; no other host is reached. */
    private static void tunnel(Socket s, String target) throws IOException {
        OutputStream out = s.getOutputStream();
        if (storeTls == null || !target.equals(STORE_HOST + ":443")) {
            out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return;
        }
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        SSLSocket tls = (SSLSocket) storeTls.getSocketFactory().createSocket(s, STORE_HOST, 443, true);
        tls.setUseClientMode(false);
        serve(tls);
    }

    /**
     * A key and self-signed certificate for the store's host, made once by the JDK's keytool; the
     * JVM is told to trust it through the standard JSSE trust store properties. Null without keytool.
     */
    private static SSLContext storeCertificate() {
        try {
            String password = "standin";
            File dir = Files.createTempDirectory("standin-tls").toFile();
            File store = new File(dir, "store.p12");
            dir.deleteOnExit();
            store.deleteOnExit();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "store", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=" + STORE_HOST, "-ext", "SAN=dns:" + STORE_HOST, "-validity", "7", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) return null;
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", password);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return context;
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            return null;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
