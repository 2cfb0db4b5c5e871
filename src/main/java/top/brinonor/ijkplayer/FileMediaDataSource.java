/*
 * Serves the bytes of a local file to ijkplayer by random access, keeping the file open from
 * construction until close.
 */
package top.brinonor.ijkplayer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * 实现IMediaDataSource的代理类,自定义数据源
 */
public class FileMediaDataSource implements IMediaDataSource{


    private File originFile;
    private RandomAccessFile mFile;
    private long mFileSize;

    public FileMediaDataSource(File file) throws IOException {
        originFile = file;

        // Opens the file read-only.
        mFile = new RandomAccessFile(file, "r");
        // The length is read once and cached.
        mFileSize = mFile.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the requested position differs from the current pointer.
        if(mFile.getFilePointer() != position) {
            mFile.seek(position);
        }
        if(size == 0){
            return 0;
        }
        // RandomAccessFile.read returns -1 once the end of the file is reached.
        return mFile.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return mFileSize;
    }

    @Override
    public void close() throws IOException {
        if(mFile != null) {
            // After close, getSize reports 0.
            mFileSize = 0;
            mFile.close();
        }
        mFile = null;
    }
}
