/*
 * Adds a filter hook to CropController touch handling: a subclass can override acceptsTouch to
 * refuse an event, which is then reported as not handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class GatedTouchListener extends CropController
{
    public GatedTouchListener(ImageView iv)
    {
        super(iv);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return (acceptsTouch(event)) ? super.onTouch(v, event) : false;
    }

    /**
     * Accepts every event, so by default behaviour matches CropController.
     */
    protected boolean acceptsTouch(MotionEvent event)
    {
        return true;
    }
}
