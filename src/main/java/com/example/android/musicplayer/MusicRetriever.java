/*
 * Asks the media store for the audio rows flagged as music and keeps one content URI per row in
 * mItems, in cursor order. mItems is never cleared, so each call to prepare() appends the same
 * songs again.
 */
package com.example.android.musicplayer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the music on the device from the media store, through the ContentResolver it is
 * given. prepare() queries the store, so PrepareMusicRetrieverTask runs it off the UI thread.
 */
public class MusicRetriever {
    ContentResolver mContentResolver;

    /** Content URIs of the songs that prepare() found. */
    List<Uri> mItems = new ArrayList<Uri>();

    public MusicRetriever(ContentResolver cr) {
        mContentResolver = cr;
    }

    /** Queries the media store for its music (not ringtones or other sounds) and keeps it. */
    public void prepare() {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Only the _ID column is fetched. The bound argument "1" keeps only the rows whose
        // IS_MUSIC flag is set.
        Cursor cur = mContentResolver.query(uri, new String[] { MediaStore.Audio.Media._ID },
                MediaStore.Audio.Media.IS_MUSIC + " = ?", new String[] { "1" }, null);
        if (cur == null) {
            // no media store to ask
            return;
        }
        try {
            int idColumn = cur.getColumnIndex(MediaStore.Audio.Media._ID);
            while (cur.moveToNext()) {
                // An _ID of 7 becomes EXTERNAL_CONTENT_URI with "/7" appended.
                mItems.add(ContentUris.withAppendedId(uri, cur.getLong(idColumn)));
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is always closed.
            cur.close();
        }
    }
}
