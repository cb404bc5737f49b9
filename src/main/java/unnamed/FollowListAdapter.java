/*
 * List adapter over the list it is given, kept as is and not copied: each row shows name, title,
 * level and avatar, opens the user on click, and has an unfollow button. That button opens
 * UnfollowDialog with this adapter as listener; confirming calls unfollow, which sends the request
 * with the row position as the task's data. UnfollowCallback reads that position back and removes
 * the row through the package-private followings field.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.ccxz.dadsa.R;

import java.util.List;

public final class FollowListAdapter extends BaseAdapter implements UnfollowListener {

  List<UserRelationShip> followings;
  Activity activity;

  public FollowListAdapter(Activity activity, List<UserRelationShip> followings) {
    this.activity = activity;
    this.followings = followings;
  }

  @Override
  public int getCount() {
    return followings.size();
  }

  @Override
  public Object getItem(int position) {
    return followings.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Positions serve as ids, so an id moves to another row when rows are removed.
    return position;
  }

  @Override
  public View getView(int position, View cv, ViewGroup parent) {
    UserRelationShip userRelationShip = followings.get(position);
    // Only a fresh row is inflated and given a holder; a recycled cv keeps its holder in its tag.
    if (cv == null) {
      cv = LayoutInflater.from(activity).inflate(R.layout.item_following, null);
      ItemViewHolder2 holder = new ItemViewHolder2();

      holder.nameText = (TextView) cv.findViewById(R.id.textView_item_following_name);
      holder.titleText = (TextView) cv.findViewById(R.id.textView_item_following_title);
      holder.levelText = (TextView) cv.findViewById(R.id.textView_item_following_level);
      holder.unfollowButton = (TextView) cv.findViewById(R.id.textView_item_following_unfollow);
      holder.avatarImage = (ImageView) cv.findViewById(R.id.imageView_item_following__avatar);

      cv.setTag(holder);
    }

    ItemViewHolder2 holder = (ItemViewHolder2) cv.getTag();

    holder.nameText.setText(userRelationShip.getName());
    holder.titleText.setText(userRelationShip.getTitle());
    // at_level is a format string; getLv() fills its placeholder.
    holder.levelText.setText(String.format(activity.getResources().getString(R.string.at_level),
        userRelationShip.getLv()));

    if (userRelationShip.getPicUrl() == null || userRelationShip.getPicUrl().length() <= 0) {
      holder.avatarImage.setImageResource(R.drawable.image_default_avatar);
    } else {
      ImageDisplayer.displayImageSimple(userRelationShip.getPicUrl(), holder.avatarImage);
    }

    // A new listener on every bind keeps a recycled row's button tied to its current position.
    holder.unfollowButton.setOnClickListener(new UnfollowClickListener(this, position));

    AppUtils.bindUserClick(followings.get(position).userId, activity, cv, true);
    return cv;
  }

  @Override
  public void unfollow(int position) {
    MessageTask task = new MessageTask("NET_TAG_UNFOLLOWING", activity, null);
    // The position travels as a string; UnfollowCallback parses it back.
    task.setData(String.valueOf(position));
    ObnotixApi.unfollowUser(task, new UnfollowCallback(this), followings.get(position).getUserId());
  }
}
