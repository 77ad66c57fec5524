/*
 * Tests LogFileUtil against a temporary latest.log of numbered lines. It checks that the number of
 * tail lines asked for is kept between one and ten thousand, and that a start line leaving too
 * many lines falls back to the last ten thousand.
 */
package net.torvotix.craftcontrolrconfabric.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileUtilTest {
    @TempDir
    Path folder;

    /**
     * Line i of the file reads "line i", so a returned line shows its position in the file.
     */
    LogFileUtil logOf(int lines) throws IOException {
        Path log = folder.resolve("latest.log");
        Files.writeString(log, IntStream.rangeClosed(1, lines).mapToObj(i -> "line " + i + "\n").collect(Collectors.joining()));
        return new LogFileUtil(log.toString());
    }

    @Test
    void lastLinesAreClampedBetweenOneAndTenThousand() throws IOException {
        LogFileUtil log = logOf(10005);
        assertEquals(10005, log.numberOfLines());
        assertArrayEquals(new String[] {"line 10004", "line 10005"}, log.readLastLines(2, 10005));
        // A count of 0 is raised to 1, so only the final line comes back.
        assertArrayEquals(new String[] {"line 10005"}, log.readLastLines(0, 10005));
        assertEquals("line 6", log.readLastLines(20000, 10005)[0]);
    }

    @Test
    void fromLineFallsBackToTheLastTenThousandLines() throws IOException {
        LogFileUtil log = logOf(10005);
        // Starting at 10004 skips the first 10004 lines and leaves only the last one.
        assertArrayEquals(new String[] {"line 10005"}, log.readFromLine(10004, 10005));
        assertEquals(10000, log.readFromLine(5, 10005).length);
        String[] fallback = log.readFromLine(4, 10005);
        assertEquals(10000, fallback.length);
        assertEquals("line 6", fallback[0]);
    }
}
