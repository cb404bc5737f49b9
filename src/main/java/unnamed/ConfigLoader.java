/*
 * Base for config sources: a subclass implements load and reports through a ConfigCallback. The
 * static helpers read a stream as UTF-8 text and turn JSON text into a Config, which subclasses
 * combine as read, then parse, then call back.
 */
package unnamed;

import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Config;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Config Loader
 */
public abstract class ConfigLoader
{
	public abstract void load(ConfigCallback callback);

	/**
	 * Returns null for null or empty text and for malformed JSON, because the syntax exception is
	 * swallowed; callers treat null as an empty config.
	 */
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
		InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
		// Reads in 4096-char chunks and appends only the count actually read on each pass,
		// stopping at -1.
		char[] buffer = new char[4096];
		int i;
		while ((i = reader.read(buffer)) != -1)
		{
			result.append(buffer, 0, i);
		}
		return result.toString();
	}
}
