/*
 * Gson type token that captures Set<BroadcastMsg>, so BroadcastMsgStore can deserialize stored
 * JSON into that generic set type.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.BroadcastMsg;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * TypeToken for gson.
 */
final class BroadcastMsgSetToken extends TypeToken<Set<BroadcastMsg>>
{
	BroadcastMsgSetToken(BroadcastMsgStore store)
	{
	}
}
