/*
 * Checks how FileMediaDataSource reads a ten-byte file: its size, reads into a buffer offset,
 * short reads near the end, -1 at the end, and size 0 after close.
 */
package top.brinonor.ijkplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileMediaDataSourceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void readsTheFileAtAnyPositionUntilItsEnd() throws Exception {
        File file = temp.newFile("clip.mp4");
        Files.write(file.toPath(), "0123456789".getBytes("US-ASCII"));
        FileMediaDataSource source = new FileMediaDataSource(file);
        assertEquals(10, source.getSize());

        byte[] buffer = new byte[6];
        // Only four bytes remain after position 6, so the 5-byte request returns 4 and fills
        // buffer[1..4].
        assertEquals(4, source.readAt(6, buffer, 1, 5));
        assertArrayEquals("\0006789\0".getBytes("US-ASCII"), buffer);
        assertEquals(3, source.readAt(2, buffer, 0, 3));
        // Only indices 0-2 change; "89" and the final zero are left from the previous read.
        assertArrayEquals("23489\0".getBytes("US-ASCII"), buffer);
        assertEquals(0, source.readAt(0, buffer, 0, 0));
        assertEquals(-1, source.readAt(10, buffer, 0, 1));

        source.close();
        assertEquals(0, source.getSize());
    }
}
