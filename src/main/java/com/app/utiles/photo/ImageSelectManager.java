package com.app.utiles.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.app.picker.bean.PhotoItem;
import com.app.utiles.other.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the camera, picks pictures from the gallery (through the system picker) and
 * previews pictures; the picked pictures come back from onActivityResult as local files.
 */
public class ImageSelectManager {

    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_PICK = 7002;

    private Activity activity;
    private List<String> selected;
    private int max;

    public ImageSelectManager(Activity activity) {
        this.activity = activity;
    }

    /** The camera hands back its picture in the result, which is saved to a file. */
    public void takePhoto() {
        activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), REQUEST_CAMERA);
    }

    /**
     * Picks up to max pictures; the ones already selected are kept first in the result.
     */
    public void selectImages(int max, List<String> selected) {
        this.max = max;
        this.selected = selected;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Shows the picture at position with the system viewer, a local file through the app's file provider. */
    public void previewImages(List<String> urls, int position) {
        if (urls == null || position >= urls.size()) {
            return;
        }
        String url = urls.get(position);
        Uri uri = url.startsWith("/") ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(url)) : Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * The pictures of a camera or picker result, or null when the result is not one of these or
     * was cancelled.
     */
    public List<PhotoItem> onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) || resultCode != Activity.RESULT_OK
                || data == null) {
            return null;
        }
        List<PhotoItem> items = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                add(items, save(bitmap));
            }
            return items;
        }
        if (selected != null) {
            for (String path : selected) {
                add(items, path);
            }
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && items.size() < max; i++) {
                add(items, copy(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null && items.size() < max) {
            add(items, copy(data.getData()));
        }
        return items;
    }

    private void add(List<PhotoItem> items, String path) {
        if (path != null) {
            PhotoItem item = new PhotoItem();
            item.path = path;
            items.add(item);
        }
    }

    /** A file URI gives its path; other content is copied to a file of the cache. */
    private String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            Logger.log("ImageSelectManager", "copy failed: " + uri);
            return null;
        }
    }

    private String save(Bitmap bitmap) {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
    }
}
