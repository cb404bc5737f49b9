/*
 * Listens for Wi-Fi broadcasts and keeps the last Wi-Fi state seen in a state-change intent. On a
 * scan-results broadcast it reads the current scan list from WifiManager and merges it into a
 * stored list of ScanResult entries. The private merge method either rebuilds that list or, when
 * the incremental flag is set, replaces entries with a matching BSSID and appends the rest.
 * onReceive clears the flag after each scan merge, so the next merge rebuilds the list unless the
 * flag is set again first.
 */
package com.tencent.b.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FileCache;
import unnamed.ScanResultList;

public final class f$c extends BroadcastReceiver
{
    /**
     * When true, the next merge keeps existing entries and updates them by BSSID instead of
     * rebuilding the list.
     */
    private boolean c;
    /**
     * Stored scan results; created on the first merge that gets a non-null list.
     */
    private List<ScanResult> b;
    /**
     * Last Wi-Fi state taken from a state-change broadcast, or 4 when that extra is missing.
     */
    private int a;

    // In incremental mode entries with the same BSSID are replaced; otherwise the stored list is rebuilt
    private void a(List<ScanResult> list)
    {
        // A null list leaves the stored results exactly as they were.
        if ((list != null))
        {
            if (c)
            {
                if (b == null)
                {
                    b = new ArrayList();
                }
                int i = b.size();
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    ScanResult scanresult = (ScanResult)iterator.next();
                    for (int j = 0; j < i; j++)
                    {
                        // Example: stored [A, B] merged with incoming [B'] removes B and appends
                        // B', giving [A, B'].
                        if (((ScanResult)b.get(j)).BSSID.equals(scanresult.BSSID))
                        {
                            b.remove(j);
                            break;
                        }
                    }

                    b.add(scanresult);
                }

            } else
            {
                if (b == null)
                {
                    b = new ArrayList();
                } else
                {
                    // The list is reused but emptied, so only the newest scan remains.
                    b.clear();
                }
                Iterator iterator1 = list.iterator();
                while (iterator1.hasNext())
                {
                    ScanResult scanresult1 = (ScanResult)iterator1.next();
                    b.add(scanresult1);
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED"))
        {
            a = intent.getIntExtra("wifi_state", 4);
        }
        if ((intent.getAction().equals("android.net.wifi.SCAN_RESULTS") || intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED"))
                && (!intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED") || 0 != 0 && (0 == 0 || ((List) null).size() != 0)))
        {
            if (!c && b != null && b.size() >= 4 && 0 != 0 && ((List) null).size() <= 2)
            {
                a(null);
                c = true;
                ((FileCache) (null)).onElapsed(0L);
                return;
            }
            // The results are fetched from WifiManager, not read from the intent's extras.
            a(((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getScanResults());
            // Clearing the flag makes the next merge a full rebuild.
            c = false;
            List<ScanResult> list1 = b;
            System.currentTimeMillis();
            int i = a;
            ((FileCache) (null)).loader = new ScanResultList(list1);
            ((FileCache) (null)).onElapsed(0 * 20000L);
        }
    }
}
