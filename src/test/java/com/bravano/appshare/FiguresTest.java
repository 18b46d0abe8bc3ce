/*
 * Checks the byte formatting and total-memory reading that exist in both AllAppsActivity and
 * geninfos, and StorageUtils' static storage figures. The storage tests register fake StatFs
 * blocks for a path and construct StorageUtils before calling its static getters.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/** The byte, memory and storage figures that the tiles and the info screens show. */
@RunWith(RobolectricTestRunner.class)
public class FiguresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatBytesAtEachUnitsEdgeInBothCopies() {
        // Fixes the locale so that the decimal separator is a dot, as the expected strings assume.
        Locale.setDefault(Locale.US);
        for (boolean list : new boolean[] {true, false}) {
            // Each row is bytes, decimals, expected. 1023 stays in bytes with no decimals even
            // when 1 is asked. 1048575 bytes is 1023.999 KB, which 0 decimals round to 1024 KB:
            // rounding can reach 1024 without moving up a unit.
            String[][] cases = {
                    {"1023", "1", "1023 B"},
                    {"1024", "2", "1.00 KB"},
                    {"1048575", "0", "1024 KB"},
                    {"1048576", "1", "1.0 MB"},
                    {"1073741823", "0", "1024 MB"},
                    {"1073741824", "3", "1.00 GB"},
            };
            for (String[] c : cases) {
                long bytes = Long.parseLong(c[0]);
                int decimals = Integer.parseInt(c[1]);
                String shown = list ? AllAppsActivity.formatBytes(bytes, decimals)
                        : geninfos.formatBytes(bytes, decimals);
                assertEquals(c[0] + (list ? " list" : " info"), c[2], shown);
            }
        }
    }

    @Test
    public void totalMemoryIsMemTotalInBytesInBothCopies() throws Exception {
        long memTotalKb;
        // Reads the host's own /proc/meminfo, whose first line is MemTotal in kB. Stripping every
        // non-digit leaves just the number, so this test needs a Linux host.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            memTotalKb = Long.parseLong(reader.readLine().replaceAll("\\D", ""));
        }
        // Times 1024 turns kB into bytes. Each activity is only constructed, not created.
        assertEquals(memTotalKb * 1024,
                Robolectric.buildActivity(AllAppsActivity.class).get().readTotalMemory());
        assertEquals(memTotalKb * 1024,
                Robolectric.buildActivity(geninfos.class).get().readTotalMemory());
    }

    @Test
    public void internalFiguresComeFromTheDataPartition() {
        // 1000 total blocks, 400 free, 300 available, at Robolectric's 4096-byte block size. Used
        // is total minus available, 700 blocks, not total minus free, which would be 600.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        new StorageUtils(context);

        assertEquals(1000L * 4096, StorageUtils.getInternalTotalBytes());
        assertEquals(300L * 4096, StorageUtils.getInternalAvailableBytes());
        assertEquals(Formatter.formatFileSize(context, 700L * 4096), StorageUtils.getInternalUsedText());
    }

    @Test
    public void externalFiguresOnlyWhileStorageIsMounted() {
        File card = new File("/storage/card");
        // 200 total, 50 free, 40 available: used is again total minus available, 160 blocks.
        ShadowStatFs.registerStats(card, 200, 50, 40);
        new StorageUtils(context);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(200L * 4096, StorageUtils.getTotalBytes(card));
        assertEquals(40L * 4096, StorageUtils.getAvailableBytes(card));
        assertEquals(Formatter.formatFileSize(context, 160L * 4096), StorageUtils.getUsedSizeText(card));

        // Once unmounted, the sizes fall back to zero and the used text to the literal "Error",
        // even though the stats are still registered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(0, StorageUtils.getTotalBytes(card));
        assertEquals(0, StorageUtils.getAvailableBytes(card));
        assertEquals("Error", StorageUtils.getUsedSizeText(card));
    }
}
