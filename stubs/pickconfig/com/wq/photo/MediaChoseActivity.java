// Stands in for the wq photo picker's picker screen (com.wq.photo, not served by any registry): it
// lets the system image picker choose images (several in multiple mode, at most the maximum kept)
// and returns their file paths under PickConfig.EXTRA_STRING_ARRAYLIST. Content is copied into the
// cache folder under its own name.
package com.wq.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.wq.photo.widget.PickConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the system image picker rather than the library's own gallery screen, so no cropping and no
 * in-app camera happen here, and a selection over the maximum is cut to its first entries after
 * picking.
 */
public class MediaChoseActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(PickConfig.EXTRA_MULTIPLE, false)), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int maxSize = getIntent().getIntExtra(PickConfig.EXTRA_MAX_SIZE, 1);
            if (uris.size() > maxSize) uris = uris.subList(0, maxSize);
            try {
                ArrayList<String> paths = new ArrayList<>();
                for (Uri uri : uris) paths.add(toFile(uri));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, paths));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        }
        File file = new File(getCacheDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }
}
