/*
 * Reads a downloaded file whole into a string, or deletes one. A failed read becomes a null result
 * instead of an exception, and a failed delete is not reported.
 */
package com.obnorio.learnenglishlistening.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file helpers for the downloaded files.
 */
public final class FileUtil {

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readFile(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from the file's length when the file is opened. If the file
            // turns out shorter, readFully throws EOFException, which is an IOException, so that
            // case also returns null.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A missing file is left alone.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
