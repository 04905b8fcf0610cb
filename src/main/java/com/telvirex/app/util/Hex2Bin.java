package com.telvirex.app.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns an Intel HEX firmware file into the flat binary image the bootloader writes.
 *
 * The image runs from the lowest address the file holds to its highest; gaps read as 0xFF, like
 * erased flash. The _pic variants start the image at address 0, because the PIC branch of
 * BootLoader.SendHexFile sends a block's offset in the image as its flash address.
 *
 * hexCheck reads the whole file, checks every record's checksum and the end record, and returns
 * the image length, or 0 when the file cannot be read or fails a check. It leaves a stream that can
 * be rewound (mark/reset, or a file) at its start, so hex2BinByte may read the same stream again.
 * hex2BinByte returns the first len bytes of the image (0xFF past its end), or an empty array when
 * the file fails.
 */
public class Hex2Bin {

    public static int hexCheck(InputStream in) {
        return check(in, false);
    }

    public static byte[] hex2BinByte(InputStream in, int len) {
        return toBin(in, len, false);
    }

    public static int hexCheck_pic(InputStream in) {
        return check(in, true);
    }

    public static byte[] hex2BinByte_pic(InputStream in, int len) {
        return toBin(in, len, true);
    }

    private static int check(InputStream in, boolean fromZero) {
        long filePos = -1;
        try {
            if (in.markSupported()) {
                in.mark(Integer.MAX_VALUE);
            } else if (in instanceof FileInputStream) {
                filePos = ((FileInputStream) in).getChannel().position();
            }
            byte[] image = parse(in, fromZero);
            if (in.markSupported()) {
                in.reset();
            } else if (filePos >= 0) {
                ((FileInputStream) in).getChannel().position(filePos);
            }
            return image == null ? 0 : image.length;
        } catch (IOException e) {
            return 0;
        }
    }

    private static byte[] toBin(InputStream in, int len, boolean fromZero) {
        byte[] image;
        try {
            image = parse(in, fromZero);
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return new byte[0];
        }
        byte[] out = new byte[Math.max(len, 0)];
        Arrays.fill(out, (byte) 0xFF);
        System.arraycopy(image, 0, out, 0, Math.min(out.length, image.length));
        return out;
    }

    /**
     * The image, or null when a record is malformed, a checksum is wrong, the end record is missing
     * or the file holds no data.
     */
    private static byte[] parse(InputStream in, boolean fromZero) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII));
        // each data record's absolute address and bytes, in file order
        List<Long> addrs = new ArrayList<>();
        List<byte[]> datas = new ArrayList<>();
        long upper = 0;
        long min = Long.MAX_VALUE;
        long max = -1;
        boolean end = false;
        String line;
        while (!end && (line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            byte[] rec = record(line);
            if (rec == null) {
                return null;
            }
            int count = rec[0] & 0xFF;
            int offset = ((rec[1] & 0xFF) << 8) | (rec[2] & 0xFF);
            int type = rec[3] & 0xFF;
            switch (type) {
                case 0x00:
                    if (count > 0) {
                        long address = upper + offset;
                        addrs.add(address);
                        datas.add(Arrays.copyOfRange(rec, 4, 4 + count));
                        min = Math.min(min, address);
                        max = Math.max(max, address + count - 1);
                    }
                    break;
                case 0x01:
                    end = true;
                    break;
                case 0x02:
                    if (count != 2) return null;
                    upper = (long) (((rec[4] & 0xFF) << 8) | (rec[5] & 0xFF)) << 4;
                    break;
                case 0x04:
                    if (count != 2) return null;
                    upper = (long) (((rec[4] & 0xFF) << 8) | (rec[5] & 0xFF)) << 16;
                    break;
                case 0x03:
                case 0x05:
                    break; // start addresses: not part of the image
                default:
                    return null;
            }
        }
        if (!end || max < 0) {
            return null;
        }
        long base = fromZero ? 0 : min;
        byte[] image = new byte[(int) (max - base + 1)];
        Arrays.fill(image, (byte) 0xFF);
        for (int i = 0; i < datas.size(); i++) {
            byte[] data = datas.get(i);
            System.arraycopy(data, 0, image, (int) (addrs.get(i) - base), data.length);
        }
        return image;
    }

    /**
     * One ":LLAAAATT<data>CC" line as its bytes (count, address, type, data, checksum), or null
     * when it is malformed or its bytes do not sum to 0.
     */
    private static byte[] record(String line) {
        if (line.charAt(0) != ':' || line.length() < 11 || (line.length() - 1) % 2 != 0) {
            return null;
        }
        byte[] rec = new byte[(line.length() - 1) / 2];
        int sum = 0;
        for (int i = 0; i < rec.length; i++) {
            int hi = Character.digit(line.charAt(1 + 2 * i), 16);
            int lo = Character.digit(line.charAt(2 + 2 * i), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            rec[i] = (byte) ((hi << 4) | lo);
            sum += rec[i] & 0xFF;
        }
        if ((rec[0] & 0xFF) + 5 != rec.length || (sum & 0xFF) != 0) {
            return null;
        }
        return rec;
    }
}
