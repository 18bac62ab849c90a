// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechRecognizer). Recognition runs on iFlytek's
// cloud service, which is not here: the recognizer keeps its parameters, and startListening
// answers that recognition is not available.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** startListening: there is no recognition service. */
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -1;

    private final Map<String, String> parameters = new HashMap<>();
    private boolean destroyed;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        // The InitListener is never called in this stub, whereas MSC reports its init code through
        // onInit.
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return !destroyed;
    }

    /** @return 0 when listening started, otherwise an error code */
    public int startListening(RecognizerListener listener) {
        return ERROR_SERVICE_NOT_AVAILABLE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        destroyed = true;
        parameters.clear();
        return true;
    }
}
