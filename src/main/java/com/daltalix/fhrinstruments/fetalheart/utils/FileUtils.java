/*
 * Builds paths under a "jumper" folder on external storage and reads a text file into one string,
 * closing streams without throwing.
 */
package com.daltalix.fhrinstruments.fetalheart.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;

public class FileUtils {

    /**
     * Returns the path of a file in the "net" directory, creating the directory if needed.
     */
    public static String getFilePath(String fileName) {
        // getFilePath() already ends with a separator, so "a.json" becomes
        // <external>/jumper/net/a.json.
        String dir = getFilePath() + "net";

        File file = new File(dir);
        if (!file.exists())
        {
            file.mkdirs();
        }
        return dir + File.separator + fileName;
    }

    /**
     * Returns the app's base directory on external storage.
     */
    public static String getFilePath() {
        return Environment.getExternalStorageDirectory() + File.separator + "jumper" + File.separator;
    }


    public static String ReadJsonFile(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        StringBuilder sb = null;

        try {
            reader = new BufferedReader(new FileReader(file));

            String data = null;

            sb = new StringBuilder();

            // readLine strips line endings, so the lines are joined with nothing between them.
            while ((data = reader.readLine()) != null) {
                sb.append(data);
            }

            reader.close();
        } catch (Exception e) {
        } finally {
            // Runs even after an exception, so a reader opened before a read failure is still
            // released.
            closeSilently(reader);
        }
        // When opening the file fails, sb is still null and an empty string comes back, as for an
        // empty file; a failure mid-read returns the lines read so far.
        return sb == null ? "" : sb.toString();
    }


    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception t) {
            // do nothing
        }
    }
}
