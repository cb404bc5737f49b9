/*
 * Opens the detail of a tapped collected system question, but only when the network is available;
 * otherwise it shows a network-error toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalsania.obnotix.network.entity.SysQaBean;
import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

public final class SysQaItemClickListener implements AdapterView.OnItemClickListener {

    private SysQaCollectFragment fragment;
    
    public SysQaItemClickListener(SysQaCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted: with one header, a tap at
        // position 3 selects sysQaList index 2.
        int pPosition = position - fragment.listView.getHeaderViewsCount();
        // Headers give negative indexes and footers give indexes past the end; both are ignored.
        if (pPosition >= 0 && pPosition < fragment.sysQaList.size()) {
            if (ObnotixApi.isNetworkAvailable()) {
                // 获取点击目标
                SysQaBean bean = fragment.sysQaList.get(pPosition);
                SysQaCollectFragment.openDetail(fragment, bean);
            } else {
                Toast.makeText(fragment.getActivity(), com.ccxz.dadsa.R.string.text_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
