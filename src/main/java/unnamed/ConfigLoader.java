package unnamed;

import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Config;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Config Loader
 */
public abstract class ConfigLoader
{
	public abstract void load(ConfigCallback callback);

	public static final Config parseConfig(String jsonString)
	{
		Config config = null;
		if (!TextUtils.isEmpty(jsonString))
		{
			Gson gson = new Gson();
			try
			{
				config = gson.fromJson(jsonString, Config.class);
			}
			catch (JsonSyntaxException e)
			{
			}
		}
		return config;
	}

	public static final String readStream(InputStream stream) throws IOException
	{
		StringBuffer result = new StringBuffer();
		byte[] buffer = new byte[4096];
		int i;
		while ((i = stream.read(buffer)) != -1)
		{
			result.append(new String(buffer, 0, i));
		}
		return result.toString();
	}
}
