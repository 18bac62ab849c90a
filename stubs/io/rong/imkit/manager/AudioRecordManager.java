// Stand-in for the IM SDK kit's voice recorder settings (io.rong.imkit.manager.AudioRecordManager):
// the longest voice message, in seconds (the app records voice itself and caps it at the same 60 s).
package io.rong.imkit.manager;

public final class AudioRecordManager {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public int getMaxVoiceDuration() {
        return 60;
    }
}
