/*
 * Bundles the state one answer needs: a context, a task queue and voice upload, image upload and
 * submit tasks, each built with this holder so they can reach its fields.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerComponents {
  private Context context;
  public TaskQueue actions;
  public Answer answer;
  public AnswerAddResultListener listener;
  public VoiceUploadTask answerController;
  public ImageUploadTask ratingController;
  public AnswerSubmitTask reportController;

  /**
   * answer and listener stay null here; the caller sets them.
   */
  public AnswerComponents(Context context) {
    this.context = context;
    this.actions = new TaskQueue();
    this.answerController = new VoiceUploadTask(this, this.context);
    this.ratingController = new ImageUploadTask(this, this.context);
    this.reportController = new AnswerSubmitTask(this, this.context);
  }
}
