// Stand-in for android.net.http.AndroidHttpClient, which is gone from Android's SDK: hands on to
// Apache httpclient's default client.
package android.net.http;

import java.io.IOException;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Android's class has newInstance and execute; this stub has neither.
 */
public final class AndroidHttpClient
{
	private final CloseableHttpClient client = HttpClients.createDefault();

	public void close()
	{
		try
		{
			client.close();
		}
		catch (IOException e)
		{
		}
	}
}
