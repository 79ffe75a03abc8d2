// Stands in for the firmware download server: where the app's URL points (stubs/hosts makes its host
// name this machine, 127.0.0.1, port 8898) it answers GET /files/<name> with the file of that name
// from a folder (easydim_version.txt and easydim.hex).
package standin;

import com.briratia.easydim2.bluetoothservices.DownloadFWService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FirmwareServer {

    private static final URI URL = URI.create(DownloadFWService.mainUrl);
    /** The sample files, relative to the project root (Maven's working directory). */
    public static final File DEFAULT_FOLDER = new File("stubs/firmware");
    /*
     * System properties, not fields: each Robolectric sandbox has its own copy of this class, and
     * the one server of the JVM serves the folder set from any of them.
     */
    private static final String FOLDER_PROPERTY = "standin.firmware.folder";
    private static final String RUNNING_PROPERTY = "standin.firmware.running";

    /** Serves the files of this folder from now on; starts the server the first time. */
    public static synchronized void start(File folder) throws IOException {
        System.setProperty(FOLDER_PROPERTY, folder.getAbsolutePath());
        if (Boolean.getBoolean(RUNNING_PROPERTY)) return;
        HttpServer server = HttpServer.create();
        // another test run on this machine may hold the port for a while
        for (int wait = 0; ; wait++) {
            try {
                server.bind(new InetSocketAddress(URL.getHost(), URL.getPort()), 0);
                break;
            } catch (BindException e) {
                if (wait == 300) throw e;
                if (wait == 0) System.out.println("(firmware server: " + URL.getAuthority() + " busy, waiting)");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        server.createContext("/files/", FirmwareServer::serve);
        server.start();
        System.setProperty(RUNNING_PROPERTY, "true");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(System.getProperty(FOLDER_PROPERTY), name);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
