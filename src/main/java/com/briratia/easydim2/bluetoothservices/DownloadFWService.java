/*
 * Runs each work intent on the IntentService worker thread and fetches over HTTP either a short
 * version string or the firmware hex file, depending on the intent's download-type extra. Every
 * finished request sends a NOTIFICATION broadcast carrying the same download-type value, so a
 * receiver can tell which request ended. A failed request sends that broadcast without the VERSION
 * or FWFILE extra. The firmware is written to an EasyDim2 folder under Download on external
 * storage.
 */
package com.briratia.easydim2.bluetoothservices;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFWService extends IntentService {

    private static final String TAG = DownloadFWService.class.getName();

    /**
     * Base address shared by both download URLs; downloadFWFile strips it from downloadFWUrl to
     * get the local file name.
     */
    public static final String mainUrl = "http://firmware.example:8898/files/";

    public static final String downloadFWUrl = mainUrl + "easydim.hex";

    public static final String downloadVersionUrl = mainUrl + "easydim_version.txt";

    public static final String NOTIFICATION = "DowloadFWService";

    public static final String VERSION = "fwversion";

    public static final String FWFILE = "fwfile";

    /**
     * Key used both in the request intent and in the result broadcast.
     */
    public static final String DOWLOADTYPE = "downloadtype";

    public static final int VERSIONDOWNLOAD = 0;

    public static final int FWDOWNLOAD = 1;

    public DownloadFWService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // A missing extra means a version download; any value other than 0 or 1 does nothing and
        // sends no broadcast.
        int downloadType = workIntent.getIntExtra(DOWLOADTYPE, VERSIONDOWNLOAD);

        if (downloadType == VERSIONDOWNLOAD) {
            downloadVersionNumber();
        } else if (downloadType == FWDOWNLOAD) {
            downloadFWFile();
        }
    }

    private void downloadVersionNumber() {
        try {

            URL url = new URL(downloadVersionUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            int responseCode = c.getResponseCode();

            // One read call fills at most 20 bytes, and any bytes it leaves unfilled stay zero.
            byte data[] = new byte[20];

            try (InputStream is = c.getInputStream()) {
                is.read(data);
            }

            int i = 0;

            // Trims at the first zero byte: if the server sends the 3 bytes "1.4", data[3] is 0,
            // so i is 3 and version is "1.4"; if all 20 bytes are non-zero, i stops at 20.
            while (i < 20 && data[i] != 0) {
                i++;
            }

            String version = new String(data).substring(0, i);

            Intent intent = new Intent(NOTIFICATION);
            intent.putExtra(VERSION, version);
            intent.putExtra(DOWLOADTYPE, VERSIONDOWNLOAD);
            sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(NOTIFICATION);
            intent.putExtra(DOWLOADTYPE, VERSIONDOWNLOAD);
            sendBroadcast(intent);
        }
    }

    private void downloadFWFile() {
        try {
            // Removing the base URL leaves "easydim.hex" as the local file name.
            String fileName = downloadFWUrl.replace(mainUrl, "");

            URL url = new URL(downloadFWUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            int responseCode = c.getResponseCode();

            File file = null;

            if (isSDCardPresent()) {

                file = new File(Environment.getExternalStorageDirectory() + "/Download/" +
                        "EasyDim2");
            }

            // mkdir creates only the EasyDim2 level, so the Download folder must already exist.
            if (!file.exists()) {
                file.mkdir();
            }

            File outputFile = new File(file, fileName);

            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            // FileOutputStream truncates an existing file, so an earlier download is overwritten
            // rather than appended to.
            try (FileOutputStream fos = new FileOutputStream(outputFile);
                 InputStream is = c.getInputStream()) {

                // 1 KB buffer
                byte[] buffer = new byte[1024];
                int len1 = 0;

                // Copies in chunks until read returns -1 at the end of the response body.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
            }

            Intent intent = new Intent(NOTIFICATION);
            // The extra holds the EasyDim2 folder's path, not the path of the written file.
            intent.putExtra(FWFILE, file.getPath());
            intent.putExtra(DOWLOADTYPE, FWDOWNLOAD);
            sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent(NOTIFICATION);
            intent.putExtra(DOWLOADTYPE, FWDOWNLOAD);
            sendBroadcast(intent);
        }
    }

    /**
     * Returns true only when external storage is mounted.
     */
    private boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
