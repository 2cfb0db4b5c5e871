package com.quamelia.core.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读写assets资源文件
 */
public class AssetsUtils {

    /**
     * read raw info to String
     */
    public static String readText(Context context, String path) {
        // Any failure, including a missing asset, is printed and turns into an empty string, so
        // callers cannot tell a missing file from an empty one.
        try {
            InputStream is = context.getResources().getAssets().open(path);
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = "";
            String result = "";
            // readLine drops line breaks, so "a\nb" comes back as "ab". Closing the reader closes
            // the stream too.
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            reader.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
