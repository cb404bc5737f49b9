/*
 * Keeps its own list of the given scan results, so later changes to the caller's list do not
 * affect it; a null input leaves the list null.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScanResultList implements Cloneable
{

    private List<ScanResult> results = null;

    public ScanResultList(List<ScanResult> lst)
    {
        if (lst != null)
        {
            results = new ArrayList<ScanResult>();
            Iterator<ScanResult> it = lst.iterator();
            while (it.hasNext())
            {
                results.add(it.next());
            }
        }
    }

    @Override
    public final Object clone()
    {
        ScanResultList cp = null;
        try
        {
            cp = (ScanResultList) super.clone();
        }
        catch (Exception e)
        {
        }
        if (results != null)
        {
            // The clone gets a fresh list holding the same ScanResult objects, so adding or
            // removing entries in one copy leaves the other alone.
            cp.results = new ArrayList<ScanResult>();
            cp.results.addAll(results);
        }
        return cp;
    }

}
