/*
 * Wraps android.util.Log behind one global priority threshold: each call logs only when the
 * threshold is at or below its own level, prefixes the tag with a fixed label, and turns null
 * content into an empty string. Debug output is also cut into byte slices and split on line
 * separators before it reaches the platform. Calls return the platform result, or RESULT_SUCCESS
 * when filtered out.
 */
package com.quamelia.core.util;

import android.util.Log;

public class CLog {

    public static final boolean DEBUG           = false;

    public static final int     PRIORITY_DEBUG  = Log.DEBUG;
    public static final int     PRIORITY_INFO   = Log.INFO;
    public static final int     PRIORITY_WARN   = Log.WARN;
    public static final int     PRIORITY_ERROR  = Log.ERROR;
    public static final int     PRIORITY_VERBOSE  = Log.VERBOSE;
    public static final int     PRIORITY_ASSERT  = Log.ASSERT;
    /**
     * Sits above every platform level, so setting it silences all output.
     */
    public static final int     PRIORITY_NONE   = 65535;
    public static final int     RESULT_SUCCESS  = 0;
    private static final String TAG             = "Quamelia: ";
    /**
     * Slice size in bytes for long debug messages.
     */
    private static final int CHUNK_SIZE     = 4000;

    /**
     * Starts at PRIORITY_NONE, so nothing is logged until setLogPriority lowers it; for example,
     * PRIORITY_WARN passes w and e calls but drops d, i and v.
     */
    private static int           msLogPriority    = PRIORITY_NONE;

    public static void setLogPriority(int level) {
        msLogPriority = level;
    }

    public static int d(String tag, String content) {
        if (msLogPriority <= PRIORITY_DEBUG) {
            // The debug path always returns RESULT_SUCCESS when it logs, while the other levels
            // pass on the platform result.
            return printDebug(tag, content == null ? "" : content);
        } else
            return RESULT_SUCCESS;
    }

    private static int printDebug(String tag, String msg) {
        // Measures the message in encoded bytes, not characters, so the 4000 limit applies to the
        // byte form.
        byte[] info = msg.getBytes();
        int length = info.length;
        if (length <= CHUNK_SIZE) {
            logContent(tag, msg);
        } else {
            // Walks the bytes in fixed steps; for a 9000-byte message, i takes 0, 4000 and 8000.
            for (int i = 0; i < length; i+=CHUNK_SIZE) {
                // This is a byte count for the slice, not an end index: at i = 8000 of 9000 it is
                // min(1000, 4000) = 1000.
                int end = Math.min(length-i, CHUNK_SIZE);
                String part = new String(info, i, end);
                logContent(tag, part);
            }
        }
        return RESULT_SUCCESS;
    }

    private static void logContent(String tag, String content) {
        // Each line of the content becomes its own log entry, split on the platform line
        // separator.
        for (String substr : content.split(System.getProperty("line.separator"))) {
            Log.d(TAG + tag, substr);
        }
    }

    public static int d(String tag, String content, Throwable t) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_DEBUG) {
            res = printDebug(tag, content == null ? "" : content);
        }
        return res;
    }

    /**
     * 글자를 포매팅 합니다.
     */
    public static int d(String tag, String format, Object... objs) {
        if (msLogPriority <= PRIORITY_DEBUG) {
            // The format is applied before slicing, so the byte count covers the expanded text.
            return printDebug(tag, String.format(format, objs));

        } else {
            return RESULT_SUCCESS;
        }
    }

    public static int exception(String tag, Exception e, String content) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_ERROR) {
            // Passes the exception to the platform so its stack trace is logged with the message.
            res = Log.e(TAG + tag, content == null ? "" : content, e);
        }
        return res;
    }

    public static int e(String tag, String content) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_ERROR) {
            res = Log.e(TAG + tag, content == null ? "" : content);
        }
        return res;
    }

    public static int e(String tag, String format, Object... objs) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_ERROR) {
            res = Log.e(TAG + tag, String.format(format, objs));
        }
        return res;
    }

    public static int e(String tag, String content, Throwable t) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_ERROR) {
            res = Log.e(TAG + tag, content == null ? "" : content, t);
        }
        return res;
    }

    public static int i(String tag, String content) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_INFO) {
            res = Log.i(TAG + tag, content == null ? "" : content);
        }
        return res;
    }

    public static int i(String tag, String format, Object... objs) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_INFO) {
            res = Log.d(TAG + tag, String.format(format, objs));
        }
        return res;
    }

    public static int w(String tag, String content) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_WARN) {
            res = Log.w(TAG + tag, content == null ? "" : content);
        }
        return res;
    }

    public static int w(String tag, String format, Object... objs) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_WARN) {
            res = Log.w(TAG + tag, String.format(format, objs));
        }
        return res;
    }

    public static int w(String tag, String content, Throwable t) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_WARN) {
            res = Log.w(TAG + tag, content == null ? "" : content, t);
        }
        return res;
    }

    public static int v(String tag, String content) {
        int res = RESULT_SUCCESS;
        if (msLogPriority <= PRIORITY_VERBOSE) {
            res = Log.v(TAG + tag, content == null ? "" : content);
        }
        return res;
    }

}
