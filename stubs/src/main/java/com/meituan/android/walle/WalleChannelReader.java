package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for Walle's channel reader (Walle is not served), written from its caller (BaseMessageFactoryImpl)
 * and the published layouts only: the installed APK's signing block (APK Signature Scheme v2), which sits right before
 * the zip central directory, holds id-value pairs; Walle's pair (id 0x71777777) is UTF-8 JSON {"channel": ...}.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    /**
     * @return the APK's channel, or defaultChannel when it has none or cannot be read
     */
    public static String getChannel(Context context, String defaultChannel) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return defaultChannel;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String entry = channelEntry(apk);
            if (entry == null) {
                return defaultChannel;
            }
            JSONObject json = new JSONObject(entry);
            return json.has("channel") ? json.getString("channel") : defaultChannel;
        } catch (IOException | JSONException e) {
            return defaultChannel;
        }
    }

    /** Walle's value in the signing block, or null. */
    private static String channelEntry(RandomAccessFile apk) throws IOException {
        // End of central directory record: 22 bytes and a comment of up to 65535 bytes, at the end of the file.
        int tail = (int) Math.min(apk.length(), EOCD_SIZE + 0xffff);
        ByteBuffer end = read(apk, apk.length() - tail, tail);
        for (int i = tail - EOCD_SIZE; i >= 0; i--) {
            if (end.getInt(i) == EOCD_SIGNATURE && (end.getShort(i + 20) & 0xffff) == tail - EOCD_SIZE - i) {
                return fromSigningBlock(apk, end.getInt(i + 16) & 0xffffffffL);
            }
        }
        return null;
    }

    private static String fromSigningBlock(RandomAccessFile apk, long centralDirectory) throws IOException {
        // The block: size (8), pairs, size again (8), magic (16); size counts all but the first size field.
        if (centralDirectory < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        if (!BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long size = footer.getLong(0);
        if (size < 24 || size > Integer.MAX_VALUE || centralDirectory - size - 8 < 0) {
            return null;
        }
        // Each pair: length (8, counting id and value), id (4), value.
        ByteBuffer pairs = read(apk, centralDirectory - size, (int) size - 24);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            if (length < 4 || length - 4 > pairs.remaining()) {
                return null;
            }
            if (id == CHANNEL_ID) {
                return new String(pairs.array(), pairs.position(), (int) length - 4, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + (int) length - 4);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
