/*
 * Unpacks gzip-compressed bytes into a string and tests for the two-byte gzip header. decompress
 * returns null for null, empty or unreadable input, logging the failure to standard output.
 */
package com.velsanix.play.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * 解压缩GZip数据
     *
     * @param gzipData GZip压缩的字节数组
     * @param encoding 字符编码（如UTF-8）
     * @return 解压后的字符串，失败返回null
     */
    public static String decompress(byte[] gzipData, String encoding) {
        if (gzipData == null || gzipData.length == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream  in  = new ByteArrayInputStream(gzipData);

        try {
            GZIPInputStream gis   = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int    n;
            // Copies in 256-byte chunks until read returns -1 at the end of the stream.
            while ((n = gis.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            // An unknown encoding name throws UnsupportedEncodingException, which is an
            // IOException, so it also yields null.
            return out.toString(encoding);
        } catch (IOException e) {
            System.out.println("解压缩数据失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * 检查数据是否符合GZ格式（基于头部魔数）
     *
     * @param data 字节数组
     * @return true：是GZip数据；false：不是
     */
    public static boolean isGzip(byte[] data) {
        // GZip头部魔数：0x1F8B（十进制31 139）
        return data.length >= 2 && (data[0] << 8 | data[1] & 0xFF) == 0x1F8B;
    }
}
