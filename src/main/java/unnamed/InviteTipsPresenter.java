/*
 * Wraps an invite tips view; dismiss fetches that view's auth listener and, only if one exists,
 * reports authorization to it.
 */
package unnamed;

import com.jalsania.obnotix.invite.weibo.InviteWeiboTipsView;

public class InviteTipsPresenter {
   final InviteWeiboTipsView tipsView;
    public InviteTipsPresenter(InviteWeiboTipsView  view) {
          tipsView = view;
    }

    public void dismiss(){
         if(InviteWeiboTipsView.getAuthListener(tipsView) != null){
             InviteWeiboTipsView.getAuthListener(tipsView).onAuthorized();
         }
    }
}
