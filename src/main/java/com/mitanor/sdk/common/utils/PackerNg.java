/*
 * getMarket opens the APK at the application's sourceDir and has readMarket check the trailing
 * MAGIC and read the text before it. A null context, a file without MAGIC or any read error yields
 * null.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * 读取写入安装包(zip注释)中的渠道信息: 渠道文本 + 2字节长度(小端) + MAGIC
 */
public class PackerNg {
    private static final byte[] MAGIC = "!ZXK!".getBytes(StandardCharsets.US_ASCII);

    /**
     * 没有渠道信息时返回null
     */
    public static String getMarket(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return readMarket(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }

    static String readMarket(File apk) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long length = raf.length();
            byte[] tail = new byte[MAGIC.length];
            raf.seek(length - MAGIC.length);
            raf.readFully(tail);
            for (int i = 0; i < MAGIC.length; i++) {
                if (tail[i] != MAGIC[i]) {
                    return null;
                }
            }
            raf.seek(length - MAGIC.length - 2);
            // Operands are evaluated left to right, so the first byte is the low one: bytes 0x0A
            // then 0x00 give size 10.
            int size = raf.read() | (raf.read() << 8);
            byte[] market = new byte[size];
            // Example: a 1000-byte file with 5 MAGIC bytes keeps the length at 993 and 994, and a
            // 10-byte text at 983 through 992.
            raf.seek(length - MAGIC.length - 2 - size);
            raf.readFully(market);
            return new String(market, StandardCharsets.UTF_8);
        }
    }
}
