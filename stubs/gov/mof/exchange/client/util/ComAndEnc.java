/* Stand-in for the finance data-exchange client's ComAndEnc (outside code, not served by any registry). */
package gov.mof.exchange.client.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs an exchange message for sending and unpacks a received one. Packing is GZIP (java.util.zip)
 * written as Base64 text, so a packed message survives being kept in a String or a text file. No
 * cipher is added: the encryption code is accepted and not used.
 */
public class ComAndEnc {

    private static final int GZIP_MAGIC_1 = 0x1f;

    private static final int GZIP_MAGIC_2 = 0x8b;

    /**
     * Compresses the stream. The result is ASCII text (Base64 of the GZIP bytes).
     */
    public static InputStream comAndEnc(InputStream in, String compressCode, String encryptCode)
            throws IOException {
        byte[] plain = readAll(in);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write(plain);
        gzip.close();
        byte[] text = Base64.getEncoder().encode(zipped.toByteArray());
        return new ByteArrayInputStream(text);
    }

    /**
     * Restores a stream packed by comAndEnc. A message that was sent unpacked (it starts with
     * '<' once leading white space and a byte order mark are skipped) is handed on as it is; raw
     * GZIP bytes are unzipped too. Text that is neither throws IllegalArgumentException.
     */
    public static InputStream notComAndEnc(InputStream in, String compressCode, String encryptCode)
            throws IOException {
        byte[] data = readAll(in);
        int start = firstContentByte(data);
        if (start < data.length && data[start] == '<') {
            return new ByteArrayInputStream(data);
        }
        if (isGzip(data, 0)) {
            return new ByteArrayInputStream(gunzip(data));
        }
        byte[] decoded = Base64.getDecoder().decode(stripWhiteSpace(data));
        if (isGzip(decoded, 0)) {
            return new ByteArrayInputStream(gunzip(decoded));
        }
        return new ByteArrayInputStream(decoded);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static boolean isGzip(byte[] data, int offset) {
        return data.length > offset + 1 && (data[offset] & 0xff) == GZIP_MAGIC_1
                && (data[offset + 1] & 0xff) == GZIP_MAGIC_2;
    }

    /** Index of the first byte that is not white space or part of a UTF-8 byte order mark. */
    private static int firstContentByte(byte[] data) {
        int i = 0;
        if (data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb
                && (data[2] & 0xff) == 0xbf) {
            i = 3;
        }
        while (i < data.length && Character.isWhitespace((char) (data[i] & 0xff))) {
            i++;
        }
        return i;
    }

    private static byte[] stripWhiteSpace(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            if (!Character.isWhitespace((char) (data[i] & 0xff))) {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }
}
