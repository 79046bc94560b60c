/*
 * Checks that PrepareMusicRetrieverTask runs MusicRetriever.prepare before it calls its listener.
 * A fake provider, registered under the media store authority, hands back a two-row cursor and
 * records the selection it received. The test can therefore check the IS_MUSIC filter, the URIs
 * built from the rows, and that the cursor was already closed when the listener ran.
 */
package com.example.android.musicplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareMusicRetrieverTaskTest {
    /**
     * Static because Robolectric creates the provider itself, so the test and the provider can
     * only share data through these fields.
     */
    static MatrixCursor music;
    static String asked;

    /** The device's media store: two songs, and the selection it was asked for. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Records the selection followed by Arrays.toString of its arguments, giving "is_music
            // = ?[1]" for the retriever's query.
            asked = selection + Arrays.toString(args);
            return music;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listenerIsCalledAfterPrepareFoundTheMusic() throws Exception {
        music = new MatrixCursor(new String[] { MediaStore.Audio.Media._ID });
        music.addRow(new Object[] { 7L });
        music.addRow(new Object[] { 9L });
        // Registers the fake under MediaStore.AUTHORITY, so the application's ContentResolver
        // routes the retriever's query to it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        MusicRetriever retriever = new MusicRetriever(RuntimeEnvironment.getApplication().getContentResolver());
        boolean[] called = { false };

        // The listener stores music.isClosed(), which is true only if prepare had finished and
        // closed the cursor. get() waits for the background work to end.
        new PrepareMusicRetrieverTask(retriever, () -> called[0] = music.isClosed()).execute().get();
        // Runs what the task posted to the main looper, so a listener delivered there has run
        // before the asserts.
        shadowOf(getMainLooper()).idle();

        assertTrue(called[0]);
        assertEquals("is_music = ?[1]", asked);
        Uri songs = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        List<Uri> found = Arrays.asList(ContentUris.withAppendedId(songs, 7), ContentUris.withAppendedId(songs, 9));
        // The IDs 7 and 9 must become EXTERNAL_CONTENT_URI with "/7" and "/9" appended, in row
        // order.
        assertEquals(found, retriever.mItems);
    }
}
