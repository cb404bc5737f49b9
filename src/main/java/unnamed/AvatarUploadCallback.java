/*
 * Reacts to each stage of an avatar upload request. On start it shows the loading dialog, and on
 * finish or failure it hides the dialog. On success it stores the returned picture URL on the
 * current user, caches the bitmap under that URL and, if a presenter is attached, hands it the new
 * avatar. Failure shows an error toast. Any exception thrown while handling success is caught and
 * reported with the same failure toast, so a malformed response does not escape the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

public final class AvatarUploadCallback extends ErrorOnlyListener
{
  private final Bitmap avatar;
  private final LoadingDialog2 callback;
  private final Context context;
  private UserInfoLoader userInfoLoader;

  public AvatarUploadCallback(UserInfoLoader userInfoLoader, LoadingDialog2 loadingDialog, Context context, Bitmap avatar)
  {
    this.userInfoLoader = userInfoLoader;
    this.callback = loadingDialog;
    this.context = context;
    this.avatar = avatar;
  }

  @Override
  public final void onFailure(XNetTag tag, Throwable error)
  {
    super.onFailure(tag, error);
    Toast.makeText(this.context, this.context.getString(com.ccxz.dadsa.R.string.text_change_avatar_fail), Toast.LENGTH_SHORT).show();
    this.callback.dismiss();
  }

  @Override
  public final void onFinish(XNetTag tag)
  {
    super.onFinish(tag);
    this.callback.dismiss();
  }

  @Override
  public final void onStart(XNetTag tag)
  {
    super.onStart(tag);
    this.callback.show();
  }

  @Override
  public final void onSuccess(XNetTag tag, String response, NetResponse result)
  {
    try
    {
      super.onSuccess(tag, response, result);
      UploadImageBean uploadImageBean = (UploadImageBean)result;
      // The URL has to be set on the user first, because the cache key on the next line is read
      // back from the user.
      UserManager.getInstance().getUser().upicUrl = uploadImageBean.value.picUrl;
      AppUtils.cacheImage(this.avatar, UserManager.getInstance().getUser().upicUrl);
      if (this.userInfoLoader.presenter != null)
        this.userInfoLoader.presenter.updateAvatar(this.avatar);
      Toast.makeText(this.context, this.context.getString(com.ccxz.dadsa.R.string.text_change_avatar_succeed), Toast.LENGTH_SHORT).show();
    }
    catch (Throwable e)
    {
      Toast.makeText(this.context, this.context.getString(com.ccxz.dadsa.R.string.text_change_avatar_fail), Toast.LENGTH_SHORT).show();
    }
  }
}
