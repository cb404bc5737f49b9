/*
 * Network callback that stores each bubbleId/direction to playerId entry from a PlayerMappingBean,
 * both in PlayerMappingCache's in-memory table and in its SharedPreferences. Responses of another
 * type, or with no value or players list, are dropped, and failures are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PlayerMappingBean;
import com.jalsania.obnotix.network.entity.PlayerMappingBean$Player;

public final class PlayerMappingRequestCallback extends XNetCallback {

    @Override
    public final void onSuccess(final XNetTag tag, final String content, final NetResponse response) {
        if (!(response instanceof PlayerMappingBean)) {
            return;
        }
        final PlayerMappingBean bean = (PlayerMappingBean) response;
        if (bean.value == null || bean.value.players == null) {
            return;
        }
        for (PlayerMappingBean$Player player : bean.value.players) {
            // Called only for its side effect: it creates the singleton, which sets up the static
            // mappings and preferences fields used below.
            PlayerMappingCache.getInstance();
            final int bubbleId = player.bubbleId;
            final int direction = player.direction;
            final int playerId = player.playerId;
            PlayerMappingCache.mappings.put(PlayerMappingCache.mappingKey(bubbleId, direction), playerId);
            // Preferences are written only when the stored value differs, with -1 as the default
            // for a missing key. mappingLength grows on each such write, so it counts writes, not
            // distinct keys.
            if (PlayerMappingCache.preferences.getInt(PlayerMappingCache.mappingKey(bubbleId, direction) + "", -1) != playerId) {
                final SharedPreferences.Editor editor = PlayerMappingCache.preferences.edit();
                editor.putInt("mappingLength", PlayerMappingCache.preferences.getInt("mappingLength", 0) + 1);
                editor.putInt(PlayerMappingCache.mappingKey(bubbleId, direction) + "", playerId);
                editor.commit();
            }
        }
    }

    @Override
    public final void onFailure(final XNetTag tag, final Throwable error) {
        // failures are ignored
    }
}
