/*
 * Drives the photo flow of DetailsBonsai for a bonsai with id 1. The flow taps add photo, picks
 * camera or gallery in the dialog and feeds back the result the device would give. It then checks
 * the ImagePreviewActivity that follows, the rows DBHelper keeps, the photo strip, the main grid
 * and PhotoDetail's confirmed delete. The Gallery provider, registered under the MediaStore
 * authority, answers the lookups that a picked picture and a camera file need. Two tests stand
 * apart: one covers the fallback folder of PicturesSDTools, the other checks existsinWeb against a
 * local HTTP server.
 */
package com.zaltatia.bonsaicollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.zaltatia.bonsaicollection.activities.DetailsBonsai;
import com.zaltatia.bonsaicollection.activities.MainActivity;
import com.zaltatia.bonsaicollection.activities.PhotoDetail;
import com.zaltatia.bonsaicollection.camera.ImagePreviewActivity;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.zaltatia.bonsaicollection.tools.PicturesSDTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHelper db = new DBHelper(app);
    private final ActivityController<DetailsBonsai> details;

    public PhotosTest() {
        // The bonsai row must exist before the details activity is built, because that activity is
        // opened with idBonsai 1.
        db.addBonsai(1, "", "", "", "", "Mine");
        details = Robolectric.buildActivity(DetailsBonsai.class,
                new Intent(app, DetailsBonsai.class).putExtra("idBonsai", 1)).setup();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    /**
     * The device's MediaStore provider: it answers the DATA column of a picked picture, and its scan
     * of the camera's file answers that file's own Uri, which the camera then writes to.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test sets it before a pick, and the provider instance that Robolectric
         * builds reads it; until it is set, the row holds null.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            // Returns the scanned file's own file Uri, which is the Uri the camera test later
            // finds in EXTRA_OUTPUT.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        /**
         * Ignores the Uri, projection and selection: every query gets one row whose DATA is the
         * current path, so any content Uri resolves to that file.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a real 8×8 green JPEG at quality 90, so loaders can decode it; the stream is closed
     * before the same file is returned for chaining.
     */
    private static File picture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Add photo, then camera (positive) or gallery (neutral): the request that the device answers. */
    private Intent addPhotoFrom(int button) {
        details.get().findViewById(R.id.addphoto).performClick();
        Ui.tap(button);
        return shadowOf(details.get()).getNextStartedActivity();
    }

    /**
     * After receiving the result, the details screen must start the preview for bonsai 1; the
     * preview is then built, and the helper waits up to 200 × 25 ms = 5 s for its image to appear.
     */
    private ImagePreviewActivity answer(Intent request, Intent result) throws InterruptedException {
        shadowOf(details.get()).receiveResult(request, Activity.RESULT_OK, result);
        Intent preview = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("idBonsai", 0));
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        Ui.waitForImage((ImageView) activity.findViewById(R.id.imageView1));
        return activity;
    }

    private LinearLayout photos() {
        // The pause and resume is expected to rebuild the strip from the stored photos, so counts
        // taken after it reflect the database.
        details.pause().resume();
        return (LinearLayout) details.get().findViewById(R.id.photos);
    }

    @Test
    public void cameraPictureAcceptedIsAddedAndShown() throws Exception {
        Intent camera = addPhotoFrom(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the camera's output path before answering, because the preview
        // loads that file; the camera's own result intent is null.
        picture(new File(output.getPath()));

        ImagePreviewActivity preview = answer(camera, null);
        // Source 0 marks a camera picture; the gallery test expects 1.
        assertEquals(0, preview.getIntent().getIntExtra("source", -1));
        preview.findViewById(R.id.buttonyes).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(PicturesSDTools.getLast().length() > 0);
        assertEquals("file://" + output.getPath(), db.getImagenesBonsai(1).get(0).getRuta());
        assertEquals(1, photos().getChildCount());
        GridView grid = (GridView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gridView);
        assertEquals("file://" + output.getPath(), grid.getAdapter().getView(0, null, grid).getTag());
    }

    @Test
    public void galleryPictureOpensThePreviewOnItsPath() throws Exception {
        Gallery.path = picture(new File(app.getFilesDir(), "picked.jpg")).getPath();
        Intent pick = addPhotoFrom(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Any content Uri works here, since Gallery answers every query with Gallery.path.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ImagePreviewActivity preview = answer(pick, new Intent().setData(picked));
        assertEquals(picked, preview.getIntent().getParcelableExtra("URI"));
        assertEquals(1, preview.getIntent().getIntExtra("source", -1));
        preview.findViewById(R.id.buttonyes).performClick();
        assertEquals("file://" + Gallery.path, db.getImagenesBonsai(1).get(0).getRuta());
    }

    @Test
    public void previewDeleteRemovesTheCameraPictureButNotTheGallerys() throws Exception {
        Intent camera = addPhotoFrom(AlertDialog.BUTTON_POSITIVE);
        File file = picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        ImagePreviewActivity preview = answer(camera, null);
        shadowOf(preview).clickMenuItem(R.id.action_delete);
        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
        // Deleting from the preview finishes with result code 0, that is RESULT_CANCELED.
        assertEquals(0, shadowOf(preview).getResultCode());

        File picked = picture(new File(app.getFilesDir(), "picked.jpg"));
        Gallery.path = picked.getPath();
        Intent pick = addPhotoFrom(AlertDialog.BUTTON_NEUTRAL);
        preview = answer(pick, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(preview).clickMenuItem(R.id.action_delete);
        // A gallery picture belongs to the user's gallery, so deleting from the preview must keep
        // the file.
        assertTrue(picked.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewAcceptWaitsForThePictureToShow() {
        Intent camera = addPhotoFrom(AlertDialog.BUTTON_POSITIVE);
        // Nothing is written to the output path, so no image can load; answer() is skipped because
        // it would wait the full 5 s.
        shadowOf(details.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent request = shadowOf(details.get()).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, request).setup().get();
        preview.findViewById(R.id.buttonyes).performClick();
        // Accepting before the picture shows does nothing: the screen stays open and no row is
        // added.
        assertFalse(preview.isFinishing());
        assertEquals(0, db.getImagenesBonsai(1).size());
    }

    @Test
    public void finishedPictureIsGivenWhenItsFolderCannotBeMade() throws Exception {
        File pictures = PicturesSDTools.getPicturePath();
        assertTrue(pictures.delete() && pictures.createNewFile()); // No folder can be made in it
        // With a plain file in place of the pictures folder, the finished file falls back to that
        // path as its parent.
        assertEquals(pictures, PicturesSDTools.createFinishedMediaFile("done.jpg").getParentFile());
    }

    @Test
    public void photoDetailShowsThePhotoAndDeletesItOnlyWhenConfirmed() throws Exception {
        File file = picture(PicturesSDTools.createOutputMediaFile("kept.jpg"));
        // As the first photo stored, this row is expected to get id 1, which the open intent
        // carries.
        db.addPhoto(1, "file://" + file.getPath(), "01/01/2026 10:00:00");
        photos().getChildAt(0).performClick();
        Intent open = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("idPhoto", 0));
        PhotoDetail detail = Robolectric.buildActivity(PhotoDetail.class, open).setup().get();
        // PhotoDetail uses the stored date text as its title.
        assertEquals("01/01/2026 10:00:00", detail.getTitle().toString());
        ImageView image = (ImageView) detail.findViewById(R.id.imageView1);
        Ui.waitForImage(image);
        assertNotNull(image.getDrawable());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        // The negative button must leave both the file and the row in place; only the positive one
        // removes both and closes the screen.
        Ui.tap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, db.getImagenesBonsai(1).size());
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(0, db.getImagenesBonsai(1).size());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void existsinWebIsTrueOnlyForA200() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length -1 sends headers without a body; only /photo.jpg gets 200, and every other
            // path gets 404.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/photo.jpg") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(PhotoDetail.existsinWeb(base + "/photo.jpg"));
            assertFalse(PhotoDetail.existsinWeb(base + "/missing.jpg"));
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the server
            // bound.
            server.stop(0);
        }
    }
}
