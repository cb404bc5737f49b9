/*
 * Starts UpdateService with the activity's version in the BT_VERSION extra. When that version
 * needs a forced upgrade, it also starts TabActivity with the TERMINATE flag.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.update.UpdateService;
import com.jalsania.obnotix.update.view.UpdateActivity;

public class UpdateController
{
    final UpdateActivity activity;

    public UpdateController(UpdateActivity activity)
    {
        this.activity = activity;
    }

    public void startUpdate()
    {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("BT_VERSION", UpdateActivity.getVersion(activity));
        activity.startService(intent);
    }

    public void restartIfForced()
    {
        // A null version, or one without needForceUpgrade, starts nothing.
        if (UpdateActivity.getVersion(activity) != null && UpdateActivity.getVersion(activity).needForceUpgrade)
        {
            Intent intent = new Intent(Core.getInstance(), TabActivity.class);
            intent.putExtra("TERMINATE", true);
            activity.startActivity(intent);
        }
    }
}
