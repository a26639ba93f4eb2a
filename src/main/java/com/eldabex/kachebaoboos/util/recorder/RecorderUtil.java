package com.eldabex.kachebaoboos.util.recorder;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records a voice message from the microphone into the file set with setmFileName.
 */
public class RecorderUtil {

    private MediaRecorder recorder;
    private String mFileName;
    private String filePath;

    public void setmFileName(String fileName) {
        this.mFileName = fileName;
    }

    /** The file of the last recording, null before the first one. */
    public String getFilePath() {
        return filePath;
    }

    public void startRecording() {
        stopRecording();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(mFileName);
        try {
            recorder.prepare();
            recorder.start();
            filePath = mFileName;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded, e.g. a press released at once.
        }
        recorder.release();
        recorder = null;
    }
}
