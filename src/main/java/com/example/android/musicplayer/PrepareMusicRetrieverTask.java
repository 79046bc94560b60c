package com.example.android.musicplayer;

import android.os.AsyncTask;

/**
 * This class is used to asynchronously prepare the MusicRetriever object for
 * use and send a callback when it's done. It calls MusicRetriever.prepare()
 * in a background thread. When the preparation is done, the listener is
 * notified that the MusicRetriever is ready for use.
 */
public class PrepareMusicRetrieverTask extends AsyncTask<Void, Void, Void> {
    MusicRetriever mRetriever;
    MusicRetrieverPreparedListener mListener;

    public static interface MusicRetrieverPreparedListener {
        public void onMusicRetrieverPrepared();
    }

    public PrepareMusicRetrieverTask(MusicRetriever retriever,
            MusicRetrieverPreparedListener listener) {
        mRetriever = retriever;
        mListener = listener;
    }

    /**
     * Runs on a background thread, so prepare() must not touch views.
     */
    @Override
    protected Void doInBackground(Void... arg0) {
        // prepare the music retriever
        mRetriever.prepare();
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground returns, so the listener may update views. It is
     * not called if the task is cancelled.
     */
    protected void onPostExecute(Void result) {
        // call the listener now that the MusicRetriever is prepared
        mListener.onMusicRetrieverPrepared();
    }
}
