// Stand-in for Album 2.x (not served): the image picker builder. The picker screen is the host's:
// start() opens the system chooser (gallery, plus the camera when camera(true)) through a headless
// fragment, copies the picked images into the cache folder and hands their paths to onResult.
// A cancelled pick calls nothing. columnCount only concerns the library's own grid and is kept.
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class BasicChoiceWrapper<R extends BasicChoiceWrapper<R>> {
    private final Context context;
    boolean camera;
    int columnCount = 2;
    int limit;
    Action<ArrayList<AlbumFile>> result;

    BasicChoiceWrapper(Context context, boolean multiple) {
        this.context = context;
        limit = multiple ? Integer.MAX_VALUE : 1;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R camera(boolean camera) {
        this.camera = camera;
        return self();
    }

    public R columnCount(int count) {
        columnCount = count;
        return self();
    }

    public R onResult(Action<ArrayList<AlbumFile>> action) {
        result = action;
        return self();
    }

    public void start() {
        Context c = context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof FragmentActivity)) {
            Log.w("Album", "start() needs an activity context");
            return;
        }
        PickFragment.request = this;
        ((FragmentActivity) c).getSupportFragmentManager().beginTransaction()
                .add(new PickFragment(), "album_pick").commitAllowingStateLoss();
    }

    /** Headless fragment that owns the chooser's activity result. */
    public static class PickFragment extends Fragment {
        static BasicChoiceWrapper<?> request;
        private static final int CODE = 0x4151;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || request == null) return;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.limit > 1);
            Intent chooser = Intent.createChooser(pick, null);
            if (request.camera) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            try {
                startActivityForResult(chooser, CODE);
            } catch (ActivityNotFoundException e) {
                request = null;
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != CODE) return;
            BasicChoiceWrapper<?> r = request;
            request = null;
            ArrayList<AlbumFile> files = new ArrayList<>();
            // The system chooser sets no count cap, so picks past limit are dropped from the end
            // after being copied; Album's own grid stops the user at the limit.
            if (r != null && r.result != null && resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) add(files, copy(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    add(files, copy(data.getData()));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    add(files, save((Bitmap) data.getExtras().get("data")));
                }
                while (files.size() > r.limit) files.remove(files.size() - 1);
            }
            remove();
            if (r != null && r.result != null && resultCode == Activity.RESULT_OK) r.result.onAction(files);
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private static void add(ArrayList<AlbumFile> files, String path) {
            if (path == null) return;
            // Only the path is set; Album's own AlbumFile also carries media type, size and other
            // details absent from this stub.
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            files.add(file);
        }

        private File newFile(String ext) {
            return new File(requireContext().getCacheDir(), "album_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        }

        /**
         * Paths point at cache copies, not the originals that Album reports, except a file Uri,
         * whose own path is returned.
         */
        private String copy(Uri uri) {
            if (uri == null) return null;
            if ("file".equals(uri.getScheme())) return uri.getPath();
            ContentResolver resolver = requireContext().getContentResolver();
            File file = newFile(MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return file.getPath();
            } catch (IOException e) {
                Log.w("Album", "cannot read " + uri, e);
                return null;
            }
        }

        /**
         * A camera reply without EXTRA_OUTPUT holds only a small preview bitmap, so this writes a
         * low-resolution JPEG, whereas Album's camera saves the full photo.
         */
        private String save(Bitmap bitmap) {
            File file = newFile("jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
