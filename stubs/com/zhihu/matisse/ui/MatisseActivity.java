/*
 * Lists matching image files in a plain list and returns their paths as soon as maxSelectable
 * distinct ones are tapped, whereas Matisse reads the MediaStore into a grid and returns only when
 * its apply button is pressed.
 */
package com.zhihu.matisse.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse's picker screen (Matisse is not served by any registry here): lists the
 * image files of the chosen kinds in the device's pictures folder (newest first, with a
 * thumbnail), and returns the paths of the tapped ones once maxSelectable are chosen. Back
 * cancels.
 */
public class MatisseActivity extends ListActivity {
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";

    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        // A limit below 1 becomes 1 here, whereas Matisse's maxSelectable throws for such a value.
        mMaxSelectable = Math.max(1, intent.getIntExtra(EXTRA_MAX, 1));
        setTitle("选择图片");

        Set<MimeType> types = EnumSet.noneOf(MimeType.class);
        ArrayList<String> names = intent.getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (names != null) {
            for (String name : names) {
                types.add(MimeType.valueOf(name));
            }
        }
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                types, images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        if (images.isEmpty()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
        float scale = intent.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 1f);
        // thumbnailScale scales a fixed 96 dp here, so 0.85 at density 2 gives 163 px; in Matisse
        // it scales the grid cell size.
        final int thumbSize = (int) (96 * scale * getResources().getDisplayMetrics().density);
        setListAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.addView(new ImageView(getContext()),
                            new LinearLayout.LayoutParams(thumbSize, thumbSize));
                    TextView name = new TextView(getContext());
                    name.setPadding(thumbSize / 4, 0, 0, 0);
                    row.addView(name);
                }
                File file = getItem(position);
                ((TextView) row.getChildAt(1)).setText(file.getName());
                if (Matisse.sImageEngine != null) {
                    Matisse.sImageEngine.loadThumbnail(getContext(), thumbSize,
                            (ImageView) row.getChildAt(0), Uri.fromFile(file));
                }
                return row;
            }
        });
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        String path = ((File) list.getItemAtPosition(position)).getAbsolutePath();
        if (!mSelected.contains(path)) {
            mSelected.add(path);
        }
        if (mSelected.size() >= mMaxSelectable) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(
                    Matisse.EXTRA_RESULT_SELECTION_PATH, mSelected));
            finish();
        }
    }

    private static void collect(File dir, Set<MimeType> types, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, types, found);
                continue;
            }
            for (MimeType type : types) {
                if (type.matches(file.getName())) {
                    found.add(file);
                    break;
                }
            }
        }
    }
}
