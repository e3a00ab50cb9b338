// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechConstant): parameter names.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    public static final String AUDIO_SOURCE = "audio_source";
}
