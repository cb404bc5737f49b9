package unnamed;

import android.view.View;

import com.jalsania.obnotix.input.InputView;

public final class InputViewController implements ResultCallback2 {
    private InputView inputView;

    public InputViewController(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onError(String tips) {
        if (InputView.getListener(this.inputView) != null) {
            InputView.getListener(this.inputView);
        }
        InputView.setTips(this.inputView, tips);
        InputView.showTips(this.inputView, tips);
        DensityUtils.layoutAround(InputView.getContentView(this.inputView), InputView.getTipsView(this.inputView), InputView.getAnchorView(this.inputView));
    }

    @Override
    public final void onSuccess() {
        if (InputView.getListener(this.inputView) != null) {
            InputView.getListener(this.inputView);
        }
        InputView.getHintView(this.inputView).setVisibility(View.GONE);
        InputView.getSwitchButton(this.inputView).setSelected(true);
    }

    @Override
    public final void onCancel() {
        if (InputView.getListener(this.inputView) != null) {
            InputView.getListener(this.inputView);
        }
        InputView.getSwitchButton(this.inputView).setSelected(false);
    }
}
