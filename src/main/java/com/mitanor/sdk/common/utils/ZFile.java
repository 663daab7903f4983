/*
 * UTF-8 text file helpers built on java.nio.file.Files: create a directory, read a whole file, and
 * overwrite a whole file. Read failures come back as null and write failures are only logged, so
 * callers never see an IOException.
 */
package com.mitanor.sdk.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写
 */
public class ZFile {
    public static void ensureDir(String path) {
        File dir = new File(path);
        // A path that already exists, whether it is a directory or a plain file, is left as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 文件不存在或读取失败时返回null
     */
    public static String readString(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeString(String path, String text) {
        try {
            // Files.write creates the file or truncates it. A null text throws
            // NullPointerException, which the IOException catch does not cover.
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ZLog.e("write " + path, e);
        }
    }
}
