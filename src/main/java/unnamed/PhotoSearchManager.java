/*
 * Coordinates the two OCR requests made from a result. searchQuestion sends a request with 1 whose
 * success marks the upload done and notifies listeners. cancelUpload sends one with 3 and no
 * subject, and its success may open the question screen. Both use the shared manager's photograph
 * record id and clear the cached messages keyed by photoRecordId.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PhotoSearchManager {
    public boolean uploaded = false;
    Context context;
    List<SearchStateListener> listeners;
    public String photoRecordId;
    public String photoUrl;

    public PhotoSearchManager(Context context) {
        this.context = context;
        listeners = new ArrayList<SearchStateListener>();
    }

    public final void addListener(SearchStateListener listener) {
        // Duplicate listeners are ignored, so each one is notified at most once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    public final void removeListener(SearchStateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void searchQuestion(int subjectId, String subjectName) {
        Analytics.onEvent(context, "5102", "");

        OcrManager.getInstance().requestOcrResult(OcrManager.getInstance().qaResult.value.getPhotographRecord().getId(),
                1, subjectId, subjectName, context, new UploadSuccessCallback(this));
        // The cache is cleared right after the request is sent, not in its callback.
        clearPhotoCache(photoRecordId);
    }

    public final void cancelUpload() {
        clearPhotoCache(photoRecordId);
        OcrManager.getInstance().requestOcrResult(OcrManager.getInstance().qaResult.value.getPhotographRecord().getId(),
                3,
                -1, null, context, new SearchResultCallback(this));
    }

    private static void clearPhotoCache(String nationalId) {
        OcrMsgManager.getInstance().removeOcrMsg(nationalId);
        OcrMsgManager.getInstance().removeNoNotifyId(nationalId);
    }
}
