/*
 * Feeds small Intel HEX texts to Hex2Bin. hexCheck reports the image length, and hex2BinByte fills
 * an array of a given length, with gaps set to 0xFF. The _pic pair counts addresses from zero
 * instead of from the lowest record. Broken input gives length 0 and an empty array.
 */
package com.telvirex.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Hex2BinTest {

    // 0x08000000: 01 02, 0x08000004: 03, start address record, end record
    private static final String HEX = ":020000040800F2\n"
            + ":020000000102FB\n"
            + ":0100040003F8\n"
            + ":0400000508000000EF\n"
            + ":00000001FF\n";

    private static InputStream in(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void imageRunsFromLowestToHighestAddressWithGapsErased() throws Exception {
        // The type 04 record sets the base to 0x08000000 and data lands at offsets 0, 1 and 4, so
        // the image spans 5 bytes with offsets 2 and 3 at 0xFF; the type 05 start address adds
        // nothing to the image.
        byte[] expected = {1, 2, (byte) 0xFF, (byte) 0xFF, 3};
        // UpdateActivity.update_o2_20S hands the same file stream to both calls.
        File file = File.createTempFile("firmware", ".hex");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(HEX.getBytes(StandardCharsets.US_ASCII));
        }
        try (FileInputStream stream = new FileInputStream(file)) {
            // Both calls get the same FileInputStream, and the second must still produce the full
            // image after hexCheck has read it.
            int len = Hex2Bin.hexCheck(stream);
            assertEquals(5, len);
            assertArrayEquals(expected, Hex2Bin.hex2BinByte(stream, len));
        } finally {
            file.delete();
        }
        // a longer length is padded with 0xFF
        assertArrayEquals(new byte[]{1, 2, (byte) 0xFF, (byte) 0xFF, 3, (byte) 0xFF}, Hex2Bin.hex2BinByte(in(HEX), 6));
    }

    @Test
    public void picImageStartsAtAddressZero() {
        // Two bytes at address 0x0004: the pic length counts from zero, giving 6 with four 0xFF
        // bytes ahead, while hexCheck counts from the lowest address and gives 2.
        String hex = ":020004000102F7\n:00000001FF\n";
        assertEquals(6, Hex2Bin.hexCheck_pic(in(hex)));
        assertArrayEquals(new byte[]{-1, -1, -1, -1, 1, 2}, Hex2Bin.hex2BinByte_pic(in(hex), 6));
        assertEquals(2, Hex2Bin.hexCheck(in(hex)));
    }

    @Test
    public void brokenFilesGiveZeroAndNoData() {
        // Each case breaks one thing: a checksum digit, the end record, a hex digit, or the whole
        // text.
        String badChecksum = HEX.replace(":020000000102FB", ":020000000102FC");
        String noEnd = HEX.replace(":00000001FF\n", "");
        String notHex = HEX.replace(":0100040003F8", ":01000400G3F8");
        for (String hex : new String[]{badChecksum, noEnd, notHex, ""}) {
            assertEquals(0, Hex2Bin.hexCheck(in(hex)));
            assertEquals(0, Hex2Bin.hex2BinByte(in(hex), 5).length);
        }
    }
}
