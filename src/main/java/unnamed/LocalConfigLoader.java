/*
 * load opens the file, reads and parses it with the shared helpers, and calls exactly one callback
 * method; saveConfig serialises a Config with Gson and writes it to the same file.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Config;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads and saves the config as config.json in the app's files directory.
 */
public final class LocalConfigLoader extends ConfigLoader
{
	/**
	 * Resolved once when the instance is created, so Core.getInstance() must already be available
	 * then.
	 */
	File configFile = new File(Core.getInstance().getFilesDir(), "config.json");

	@Override
	public void load(ConfigCallback callback)
	{
		// A null callback skips the read entirely.
		if (callback != null)
		{
			InputStream in = null;
			try
			{
				in = new FileInputStream(configFile);
				Config config = parseConfig(readStream(in));
				// A file that is empty or not valid JSON parses to null and is reported as empty.
				if (config != null)
				{
					callback.onLoaded(config);
				}
				else
				{
					callback.onEmpty();
				}
			}
			catch (Exception e)
			{
				// Any failure, including a missing file or a read error, is also reported as
				// empty, so callers see only two outcomes.
				callback.onEmpty();
			}
			finally
			{
				// Close errors are ignored because the callback has already been called.
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
	}
	
	public void saveConfig(Config config)
	{
		OutputStream out = null;
		try
		{
			String fileContent = new Gson().toJson(config);
			// FileOutputStream truncates the file on open, so each save replaces the whole
			// previous config.
			out = new FileOutputStream(configFile);
			out.write(fileContent.getBytes());
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}
}
