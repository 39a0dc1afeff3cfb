// Stand-in for PictureSelector 2.x (the served build needs androidx and an image engine the app
// never sets): opens the system camera or gallery for a result and reads the chosen files back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;
    /** Whether the last request asked for compressed files; the picked file is taken as that file. */
    static boolean compressRequested;
    /** The file the camera was handed to write its picture to, until a gallery is opened. */
    private static File cameraFile;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored here and only images are offered, even for ofAll, which in the
        // library also offers video and audio.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        cameraFile = null;
        return new PictureSelectionModel(activity, intent);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        try {
            cameraFile = File.createTempFile("camera", ".png", activity.getCacheDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new PictureSelectionModel(activity, intent);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (cameraFile != null) {
            // the camera wrote its picture to the file it was handed
            result.add(media(Uri.fromFile(cameraFile)));
            return result;
        }
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getData()));
        }
        return result;
    }

    private static LocalMedia media(Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        LocalMedia media = new LocalMedia(path);
        if (compressRequested) {
            media.setCompressed(true);
            // The compress path is the picked file itself; the library points it at a compressed
            // copy it writes.
            media.setCompressPath(path);
        }
        return media;
    }
}
