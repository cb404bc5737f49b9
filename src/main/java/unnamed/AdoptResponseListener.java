/*
 * Wraps another network listener for an adoption request. Each callback is passed to the delegate
 * when one is set. On success it also shows a centered toast with the awarded score, notifies
 * FileCache of the answer and, on the counter's schedule, opens a share dialog. The delegate may
 * be null, and each forwarding method checks it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.AdoptBean;
import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class AdoptResponseListener
        implements XNetListener {
    private final XNetListener delegate;

    private final Context context;

    private final Answer answer;

    public AdoptResponseListener(XNetListener delegate, Context context, Answer answer) {
        this.delegate = delegate;
        this.context = context;
        this.answer = answer;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String url, NetResponse response) {
        // The delegate hears of success before any toast or dialog is shown.
        if (this.delegate != null) {
            this.delegate.onSuccess(xNetTag, url, response);
        }
        // -1 remains when the response is not an AdoptBean or has no value, so no toast appears. A
        // score of 0 is skipped as well.
        int score = -1;
        if (response instanceof AdoptBean) {
            AdoptBean adoptBean = (AdoptBean) response;
            if (adoptBean.value != null) {
                score = adoptBean.value.awardJiFen;
            }
        }
        if (score > 0) {
            Context context = this.context;
            String text = context.getString(R.string.text_exprerence_increase_by_adopt, score);
            // The layout is inflated with no parent, so its root must be a TextView for this cast
            // to hold.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.view_orange_toast, null);
            Toast toast = new Toast(context);
            toast.setView(view);
            view.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        FileCache.notifyAnswer(this.answer);
        // shouldShowPrompt increments the stored counter on each call, so every successful
        // adoption advances it whether or not the dialog opens.
        if (AdoptPromptCounter.shouldShowPrompt()) {
            new ShareAdoptDialog(this.context).show();
        }
    }

    @Override
    public final void onStart(XNetTag xNetTag) {
        if (this.delegate != null) this.delegate.onStart(xNetTag);
    }

    @Override
    public final void onRequest(XNetTag xNetTag, HttpUriRequest httpUriRequest) {
        if (this.delegate != null) this.delegate.onRequest(xNetTag, httpUriRequest);
    }

    @Override
    public final void onFinish(XNetTag xNetTag) {
        if (this.delegate != null) this.delegate.onFinish(xNetTag);
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable throwable) {
        if (this.delegate != null) this.delegate.onFailure(xNetTag, throwable);
    }
}
