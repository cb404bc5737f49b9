/*
 * Opens the detail of a tapped collected user question when the network is available, and
 * otherwise shows a network-error toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

public final class UserQaItemClickListener implements AdapterView.OnItemClickListener {

    private UserQaCollectFragment fragment;

    public UserQaItemClickListener(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views are counted in ListView positions; with two headers, position 2 maps to
        // questionList index 0.
        int pPosition = position - fragment.listView.getHeaderViewsCount();
        // Taps on headers or footers fall outside this range and are ignored.
        if (pPosition >= 0 && pPosition < fragment.questionList.size()) {
            if (ObnotixApi.isNetworkAvailable()) {
                // 取出问题
                Question question = fragment.questionList.get(pPosition);
                UserQaCollectFragment.openDetail(fragment, question);
            } else {
                Toast.makeText(fragment.getActivity(), com.ccxz.dadsa.R.string.text_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
