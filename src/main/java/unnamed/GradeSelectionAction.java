package unnamed;

/**
 * Deferred action that passes its row position to the topic adapter's listener, if one is set.
 */
final class GradeSelectionAction implements ItemAction {

    private CircleTopicAdapter host;
    private final int grade;

    GradeSelectionAction(CircleTopicAdapter host, int grade) {
        this.host = host;
        this.grade = grade;
    }

    @Override public final void perform() {
        if (host.listener != null) {
            host.listener.onMoreClick(grade);
        }
    }
}
