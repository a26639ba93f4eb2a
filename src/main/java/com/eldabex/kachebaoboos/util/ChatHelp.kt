/*
 * Plays one bundled sound through a single MediaPlayer built on first access; calls made while it
 * is still playing are ignored.
 */
package com.eldabex.kachebaoboos.util

import android.media.MediaPlayer
import com.eldabex.kachebaoboos.R

object ChatHelp {
    private var mediaPlayer : MediaPlayer
    init{
        mediaPlayer = MediaPlayer.create(GlobalUtil.context, R.raw.sound_music)!!;
    }

    fun play(){
        if (!mediaPlayer.isPlaying){
            mediaPlayer.start()
        }
    }
}
