package com.eldabex.kachebaoboos.util

import android.media.MediaPlayer

/**
 * Plays one voice message at a time.
 */
object VoiceUtil {

    var mMediaPlay: MediaPlayer? = null

    /**
     * Plays the file or URL at path, replacing any clip playing now; onComplete runs when it ends
     * or cannot be played.
     */
    fun start(path: String?, onComplete: () -> Unit) {
        stop()
        val player = MediaPlayer()
        mMediaPlay = player
        try {
            player.setDataSource(path)
            player.setOnCompletionListener {
                stop()
                onComplete()
            }
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            stop()
            onComplete()
        }
    }

    fun stop() {
        mMediaPlay?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        mMediaPlay = null
    }
}
