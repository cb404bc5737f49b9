/*
 * Handles the notice dialog shown after a committed question returns result code 1. Either dialog
 * button opens the answer screen for the returned question bean, so both buttons lead to the same
 * place.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;

final class AutoSearchCommitListener implements DialogButtonListener {
    private AutoSearchNetListener listener;
    private final QBean bean;

    AutoSearchCommitListener(AutoSearchNetListener autoSearchNetListener, QBean qBean) {
        this.listener = autoSearchNetListener;
        this.bean = qBean;
    }

    @Override
    public final void onButtonRight() {
        AutoSearchActivity.openAnswer(this.listener.activity, this.bean);
    }

    @Override
    public final void onButtonLeft() {
        AutoSearchActivity.openAnswer(this.listener.activity, this.bean);
    }
}
