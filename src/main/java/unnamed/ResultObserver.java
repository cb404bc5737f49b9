/*
 * Observer that closes the OCR result activity when an event with code 35 carries this activity's
 * photograph record id; every other event is ignored.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

import java.util.Observable;
import java.util.Observer;

public final class ResultObserver implements Observer {
    private OcrResultActivty activity;

    public ResultObserver(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        EventMessage msg = (EventMessage) data;
        switch (msg.what) {
            case 35:
                // msg.obj must be a non-null String for this event code.
                String ids = (String) msg.obj;
                if (ids.equals(OcrResultActivty.getPhotographRecordId(activity))) {
                    activity.finish();
                }
                break;
            default:
                break;
        }

    }

}
