/*
 * Builds a multipart/form-data body. Text, in-memory bytes and files are queued as parts in call
 * order. writeTo then streams them out, each framed by this instance's random boundary, and ends
 * with the closing boundary. Callers must send getBoundary() in the Content-Type header so the
 * receiver can split the parts. A file part is read only when writeTo runs, so the file must still
 * exist at that time.
 */
package com.norranex.personauth.factory.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * multipart/form-data 请求体：按加入顺序写出文本和文件部分
 */
public class MultipartEntity {
    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "UTF-8";

    /**
     * The boundary is "----" plus the UUID's 32 hex digits with the dashes removed. It is fixed
     * for the life of the instance, so the header and the body always agree.
     */
    private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final List<Part> mParts = new ArrayList<>();

    /**
     * A part carries either data or file: writeTo streams file when it is non-null and writes data
     * otherwise.
     */
    private static class Part {
        String header;
        byte[] data;
        File file;
    }

    public String getBoundary() {
        return mBoundary;
    }

    public void addStringPart(String name, String value) {
        Part part = new Part();
        // Each header line already ends in CRLF; writeTo adds the extra CRLF that closes the
        // header block.
        part.header = "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + "Content-Type: text/plain; charset=" + CHARSET + LINE_END;
        part.data = value.getBytes(Charset.forName(CHARSET));
        mParts.add(part);
    }

    public void addBinaryPart(String name, byte[] data) {
        // The field name doubles as the file name.
        addBinaryPart(name, data, name);
    }

    public void addBinaryPart(String name, byte[] data, String fileName) {
        Part part = filePart(name, fileName);
        part.data = data;
        mParts.add(part);
    }

    public void addFilePart(String name, File file) {
        Part part = filePart(name, file.getName());
        part.file = file;
        mParts.add(part);
    }

    /**
     * Shared header for byte and file parts; the content is always declared as
     * application/octet-stream, whatever it actually holds.
     */
    private Part filePart(String name, String fileName) {
        Part part = new Part();
        part.header = "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\""
                + LINE_END + "Content-Type: application/octet-stream" + LINE_END;
        return part;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Part part : mParts) {
            // The delimiter line and the headers are followed by one more CRLF, which gives the
            // blank line that separates headers from content.
            out.write(("--" + mBoundary + LINE_END + part.header + LINE_END).getBytes(CHARSET));
            if (part.file != null) {
                // The file is opened and closed on each call, so writeTo can run more than once on
                // the same entity.
                InputStream in = new FileInputStream(part.file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write(part.data);
            }
            // The CRLF after the content belongs to the next delimiter, as the multipart format
            // requires.
            out.write(LINE_END.getBytes(CHARSET));
        }
        // The closing delimiter is the boundary with a trailing "--".
        out.write(("--" + mBoundary + "--" + LINE_END).getBytes(CHARSET));
    }
}
