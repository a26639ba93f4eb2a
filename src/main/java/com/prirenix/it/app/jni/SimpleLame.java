package com.prirenix.it.app.jni;

/**
 * mp3 录制工具
 */
public class SimpleLame {

    /**
     * @param pcm pcm左声道
     * @param samples 样本数（每通道）
     * @param mp3 已编码的MP3缓冲区
     * @return 写入MP3缓冲区的字节数
     */
    public static native int encode(short[] pcm, short[] pcm1, int samples, byte[] mp3);

    /**
     * @param inSamplerate 输入采样率
     * @param outSamplerate 输出采样率
     * @param outChannel 输出通道数
     * @param outBitrate 输出MP3比特率（Kbps）
     */
    public static void initDefaults(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        // Quality 7 is passed to the native encoder; callers wanting another quality call init
        // directly.
        init(inSamplerate, outChannel, outSamplerate, outBitrate, 7);
    }

    public static native void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality);

    /**
     * @return 输出到mp3缓冲区的字节数
     */
    public static native int flush(byte[] mp3buf);

    /**
     * Call after flush so the native encoder releases its state; encode needs init first.
     */
    public static native void close();

}
