package unnamed;

/**
 * Finishes the preview and calls onFinish from the adapter's update callback.
 */
final class TransitionListener extends DropAnimationListenerAdapter {
	private ImagePreview owner;
    private final ResultActions listener;

    TransitionListener(ImagePreview owner, ResultActions listener) {
		this.owner = owner;
        this.listener = listener;
    }

	@Override
	public final void onUpdate(EventSource eventSource) {
		super.onUpdate(eventSource);
		ImagePreview.finishPreview(owner);
        listener.onFinish();
	}
}
