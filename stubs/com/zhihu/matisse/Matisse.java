package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse, the image picker (not served by any registry here): from an activity,
 * choose the image kinds, set the options, and start {@link MatisseActivity} for a result; the
 * chosen files' paths come back through {@link #obtainPathResult(Intent)}.
 */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Engine of the picker being started; an engine cannot travel in an Intent. */
    public static GlideEngine sImageEngine;

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public Creator choose(Set<MimeType> mimeTypes) {
        return new Creator(mimeTypes);
    }

    /** Options of one picker start. */
    public final class Creator {
        private final Intent mIntent = new Intent(mActivity, MatisseActivity.class);
        private GlideEngine mEngine;

        Creator(Set<MimeType> mimeTypes) {
            ArrayList<String> names = new ArrayList<>();
            for (MimeType type : mimeTypes) {
                names.add(type.name());
            }
            mIntent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, names);
        }

        /** Numbers the chosen items; the stand-in shows no numbers. */
        public Creator countable(boolean countable) {
            return this;
        }

        /**
         * Values below 1 are accepted here and the picker treats them as 1; Matisse itself throws
         * IllegalArgumentException for them.
         */
        public Creator maxSelectable(int max) {
            mIntent.putExtra(MatisseActivity.EXTRA_MAX, max);
            return this;
        }

        public Creator restrictOrientation(int orientation) {
            mIntent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
            return this;
        }

        /** Offers a camera entry; the stand-in offers none, so only existing files are chosen. */
        public Creator capture(boolean enable) {
            return this;
        }

        /**
         * The strategy is dropped here; Matisse itself keeps it to store photos taken from the
         * picker.
         */
        public Creator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public Creator thumbnailScale(float scale) {
            mIntent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
            return this;
        }

        public Creator imageEngine(GlideEngine engine) {
            mEngine = engine;
            return this;
        }

        public void forResult(int requestCode) {
            sImageEngine = mEngine;
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
