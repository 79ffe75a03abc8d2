package com.briratia.easydim2.firmwareupgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Intel HEX data records of recordLength bytes from address 0, then the end-of-file record. */
    private static String hex(byte[] data, int recordLength) {
        StringBuilder out = new StringBuilder();
        for (int at = 0; at < data.length; at += recordLength) {
            int length = Math.min(recordLength, data.length - at);
            int sum = length + (at >> 8) + at;
            out.append(String.format(":%02X%04X00", length, at));
            for (int i = at; i < at + length; i++) {
                out.append(String.format("%02X", data[i] & 0xFF));
                sum += data[i];
            }
            out.append(String.format("%02X\n", -sum & 0xFF));
        }
        return out.append(":00000001FF\n").toString();
    }

    private ArrayList<short[]> parse(String text) throws IOException {
        File dir = folder.newFolder();
        Files.write(new File(dir, "easydim.hex").toPath(), text.getBytes());
        return FirmwareUpgrade.ProcessHexFile(RuntimeEnvironment.getApplication(), dir.getPath());
    }

    @Test
    public void recordsAcrossPageEndsFillPagesInOrderAndTheLastPageIsPaddedWithFF() throws IOException {
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7 + 3);
        // 24-byte records: the sixth one runs across the end of the first page
        ArrayList<short[]> pages = parse(hex(data, 24));

        byte[] image = Arrays.copyOf(data, 384);
        Arrays.fill(image, 300, 384, (byte) 0xFF);
        assertEquals(3, pages.size());
        for (int p = 0; p < 3; p++) {
            short[] page = pages.get(p);
            int sum = 0;
            for (int i = 0; i < 128; i++) {
                assertEquals("page " + p + " byte " + i, image[p * 128 + i] & 0xFF, page[i]);
                sum += page[i];
            }
            assertEquals("checksum of page " + p, -sum & 0xFF, page[128]);
        }
        // data that ends on a page end gives no further page
        assertEquals(2, parse(hex(new byte[256], 16)).size());
    }

    @Test
    public void aRecordLongerThanAPageFillsEveryPageItRunsInto() throws IOException {
        byte[] data = new byte[600];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 5 + 1);
        // 255-byte records: the second starts on the last byte of page 1, fills page 2 and runs into page 3
        ArrayList<short[]> pages = parse(hex(data, 255));
        assertEquals(5, pages.size());
        for (int i = 0; i < data.length; i++) assertEquals("byte " + i, data[i] & 0xFF, pages.get(i / 128)[i % 128]);
    }

    @Test
    public void aFileThatIsNotAContiguousHexImageGivesNoPages() throws IOException {
        String good = hex(new byte[40], 16);
        // a record whose address leaves a gap
        assertNull(parse(good.replace(":10001000", ":10002000")));
        // a record type other than data and end of file (extended linear address)
        assertNull(parse(":020000040000FA\n" + good));
        // a line that is not a record
        assertNull(parse("garbage\n" + good));
        // no end-of-file record
        assertNull(parse(good.replace(":00000001FF\n", "")));
        // no file
        assertNull(FirmwareUpgrade.ProcessHexFile(RuntimeEnvironment.getApplication(), folder.newFolder().getPath()));
    }
}
