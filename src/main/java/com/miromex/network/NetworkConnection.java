/*
 * Runs one HTTP GET or POST on a background thread and either saves the body to a file or keeps it
 * as a string, while callers poll its state. A caller configures a connection (URL, query pairs,
 * post pairs, one header, an optional save path), then calls startConnection, which starts a
 * thread that runs transferData. The worker updates progress, isComplete and isFailed, and the
 * caller reads them through the getters. The static s_ methods are the same operations on an
 * untyped Object handle, and each does nothing or returns a default when the handle is null. init
 * must run before s_isConnectionAvailable can return true.
 */
package com.miromex.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.miromex.tools.SpecialDictionary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class NetworkConnection implements Runnable{

	/**
	 * Set only by init; s_isConnectionAvailable uses it to reach the connectivity service.
	 */
	static private Activity sysActivity = null;
	/**
	 * Holds a reference to every connection created by the s_createConnection methods when no
	 * handle is passed in.
	 */
	private static Vector<NetworkConnection> m_ConnectionArray = new Vector<NetworkConnection>();
	/**
	 * Stays null until a string download finishes; file downloads set it to null.
	 */
	private String response = null;
	/**
	 * Ranges from 0 to 1. It rises during a file download only when the content length is known,
	 * and it is set to 1 when the body has been read.
	 */
	private float progress =0.0f;
	private boolean isComplete = false;
	private boolean isFailed = false;
	private int current = 0;
	/**
	 * The Content-Length value, or -1 when the server gives none; it is replaced by the byte count
	 * once reading ends.
	 */
	private int total = 0;
	private Thread runner = null;
	private URL url = null;
	/**
	 * When non-null, the body is written to this path instead of being kept in response.
	 */
	private String outputAddress = null;
	private String header = null;
	private String headerValue = null;
	private HttpURLConnection urlConnection = null;
	private InputStream inputStream = null;
	private SpecialDictionary<String> postData = null;
	private SpecialDictionary<String> getData = null;
	private NetworkCallbacks m_Callbacks = null;
	
	/**
	 * Also sets http.keepAlive to false as a JVM system property, so every HttpURLConnection in
	 * the process stops reusing sockets.
	 */
	public static void init(Activity _activity)
	{
		sysActivity = _activity;
		
		System.setProperty("http.keepAlive","false");
	}

	/**
	 * Has no effect and always returns true.
	 */
	public boolean prepareConnection()
	{
		return true;
	}
	/**
	 * Returns false if a worker thread is already recorded. Only stopConnection clears runner, so
	 * a finished connection must be stopped, reset or restarted before it can run again.
	 */
	public boolean startConnection()
	{
		boolean bReturn = false;
		if(runner == null)
		{
			try{
					runner = new Thread(this);
					int threadPriority = Thread.NORM_PRIORITY;
					// file downloads run at a lower priority
					if(outputAddress != null)
					{
						// 2 is below Thread.NORM_PRIORITY (5).
						threadPriority = 2;
						
					}
					runner.setPriority(threadPriority);
					runner.start();
					bReturn = true;
				
			}
			catch(IllegalThreadStateException e)
			{
			}
		}
		return bReturn;
	}
	/**
	 * Returns true only if a worker thread was recorded. It blocks until that thread ends.
	 */
	public boolean stopConnection()
	{
		boolean bReturn = false;
		if(runner != null)
		{
			if(inputStream != null)
			{
				try {
					// Closing the stream here can unblock a read that the worker is stuck in, so
					// the join below can return.
					inputStream.close();
				} catch (IOException e) {
					
				}
				inputStream = null;
			}
			if(urlConnection != null)
			{
				try{
					urlConnection = null;
				}
				catch(Exception Ex)
				{
					
				}
			}
			try{
				runner.interrupt();
				// join waits for transferData to return. runner is cleared afterwards so
				// startConnection can create a new thread.
				runner.join();
				runner = null;
			}
			catch(InterruptedException e)
			{
			}
			bReturn = true;
		}
		return(bReturn);
	}
	public boolean restartConnection() //Cancel and Start Again;
	{
		stopConnection();
		return startConnection();
	}
	public void resetConnection()//Clear Data of connection
	{
		// Clears only the state flags. The URL, query and post pairs, header, save path, callback
		// and last response are kept for reuse.
		stopConnection();
		isComplete = false;
		progress = 0.0f;
		isFailed = false;
	}
	public interface NetworkCallbacks
	{
		public void OnComplete();
	}

	public void setCallbacks(NetworkCallbacks callbackObj)
	{
		m_Callbacks = callbackObj;
	}

	public boolean isComplete()
	{
		// Both parts are needed: progress reaches 1 before the cleanup that sets isComplete.
		return( (progress >= 1.0f) && isComplete);
	}
	public void setSaveFileAddress(String addr)
	{
		outputAddress = addr;
	}
	public boolean isFailed()
	{
		return(isFailed);
	}
	public String getResponse()
	{
		return(response);
	}
	/**
	 * Package-private; code outside the package reads it through s_getProgress.
	 */
	float getProgress()
	{
		return(progress);
	}

	public void setURL(String cUrl)
	{
			try{
				// If parsing fails, url keeps its old value, which is null on a new connection, so
				// the transfer then logs "Invalid URL data" and fails.
				url = new URL(cUrl);
			}
			catch(MalformedURLException e)
			{
				Log.i("NetworkConnection", "Invalid URL format");
				isFailed = true;
			}
	}
	/**
	 * The value comes first and the key second, which is the reverse of addGetData.
	 */
	public void addPostData(String value, String key)
	{
		if(postData == null)
			postData = new SpecialDictionary<String>();
		postData.addObject(key, value);
	}
	public void addGetData(String key, String value)
	{
		//Add to URL Append
		if(getData == null)
			getData = new SpecialDictionary<String>();
		getData.addObject(key, value);
	}
	/**
	 * Only one header is stored; a later call replaces the earlier field and value.
	 */
	public void setRequestHeader(String field, String Value)
	{
		header = field;
		headerValue = Value;
	}
	@Override
	public void run() {
		try{
			// Any exception from the transfer, such as a bad address, a timeout or a file error,
			// only sets isFailed; isComplete stays false.
			transferData();
		}
		catch(Exception Ex)
		{
			isFailed = true;
		}
	}
	private void transferData() throws IOException
	{
		if(url ==null)
		{
			Log.i("NetworkConnection", "Invalid URL data");
			isFailed = true;
		}
		else
		{
			int nCount =0;
			if(getData != null)
			{
				// Example: base URL B with pairs a="x y" and b="1" becomes B?a=x y&b=1, then
				// B?a=x%20y&b=1 after the replace below. Only spaces are encoded.
				String urlWithQuery = url.toString();
				nCount =getData.getSize();
				if(nCount >0)
					urlWithQuery += "?";
				for(int nItter =0; nItter <nCount; ++nItter)
				{
					urlWithQuery += getData.getKeyWithID(nItter) + "=";
					urlWithQuery += getData.getObjectWithID(nItter);
					if(nItter <nCount-1)
						urlWithQuery+="&";
				}
				urlWithQuery = urlWithQuery.replace(" ", "%20");
				url = new URL(urlWithQuery);
			}
			
			Log.e("Net Connection", url.toString());
			urlConnection= (HttpURLConnection) url.openConnection();
			// A 30-second connect timeout; no read timeout is set.
			urlConnection.setConnectTimeout(30000);
			if(header != null && headerValue != null)
			{
				urlConnection.setRequestProperty(header,headerValue);
			}
			isFailed = false;
			if(postData != null)
			{
				// Each post pair is added as a request property (header) on a POST request; no
				// request body is written.
				urlConnection.setRequestMethod("POST");
				nCount =postData.getSize();
				for(int nItter =0; nItter <nCount; ++nItter)
				{
					urlConnection.addRequestProperty(postData.getKeyWithID(nItter), postData.getObjectWithID(nItter));
				}
			}
			inputStream = urlConnection.getInputStream();
			try{
				urlConnection.connect(); // or getInputStream(); which implicitly calls connect()
			}
			catch(IOException e){
				inputStream.close();
				urlConnection.disconnect();
				inputStream = null;
				urlConnection = null;
				isFailed = true;
				return;
			}
			int responseCode = urlConnection.getResponseCode();
			// -1 is what HttpURLConnection returns when no valid status line is available. Any
			// other code, including other 2xx codes, goes to the failure branch.
			if(responseCode == 200 || responseCode == -1)
			{
				
				if(inputStream == null)
				{
					Log.e(getClass().getName(), "Error on transfer "+url);
				}
				total = urlConnection.getContentLength();
				// With no known length, progress stays 0 until the final assignment to 1.
				if(total == -1)
					Log.i("NetworkConnection", "Could not retrieve content size");
				progress = 0.0f;
				current = 0;
				
				
				
				if(outputAddress != null)
				{
					Log.i("Network Connection", outputAddress);
					File newFile = new File(outputAddress);
					// The body goes to a ".temp" file first, so the target path is filled only by
					// the rename after the whole body has been read.
					File tmpFile = new File(outputAddress +".temp");
					tmpFile.createNewFile();
					
					FileOutputStream writer = new FileOutputStream(tmpFile);
					
					
					byte[] bufferData = new byte[1024];// acts as the read buffer size
					int nLength=0;
					response = null;
					while((nLength = inputStream.read(bufferData)) != -1)
					{
						//save to temp file
						
						writer.write(bufferData, 0, nLength);
						current+=nLength;
						if(total != -1)
							progress = (float)current / (float)total;
					}
					writer.flush();
					writer.close();
			
					//Move temp file to the actual file
					if(tmpFile.exists() == false)
					{
						Log.i("Network Connection","Temp File Doesnt Exist");
					}
					
					
					// A failed rename is only logged; isFailed is not set and the download still
					// counts as complete.
					if(tmpFile.renameTo(newFile) == false)
					{
						Log.i("Network Connection","Failed to Rename File");
					}
					if(tmpFile.exists() == false)
					{
						Log.i("Network Connection","Temp File was Renamed");
					}
					
					if(newFile.exists() == false)
					{
						Log.i("Network Connection","New Doesnt Exist");
					}
				}
			
				else
				{
					// String mode casts each byte to a char, so one byte gives one char and
					// multi-byte text is not decoded. A 300-byte body is read as 256 bytes and
					// then 44.
					StringBuilder buffer = new StringBuilder();
					byte[] bufferData = new byte[256];
					char[] bufferChar = new char[256];
					
					int nLength = inputStream.read(bufferData);
					while(nLength != -1)
					{
						for(int nItter =0; nItter < nLength; ++nItter)
							bufferChar[nItter] = (char)bufferData[nItter];
						current+=nLength;
						int nOldLength = nLength;
						nLength = inputStream.read(bufferData);
						if(nLength != -1)
							buffer.append(bufferChar, 0, nOldLength);
						else
						{
							// The final chunk appends only the chars of the last read, so the
							// response length matches the bytes received.
							buffer.append(bufferChar, 0, nOldLength);
							break;
						}
					}
					response = buffer.toString();
					Log.i("NetConnection", response);
					// The callback runs on the worker thread and before isComplete is set, so
					// isComplete() still returns false inside it. It is not called in file mode.
					if(m_Callbacks != null)
						m_Callbacks.OnComplete();
				}
				total = current;
				progress = 1.0f;
				//cleanup
				
			
				try {
					inputStream.close();
					urlConnection.disconnect();
					inputStream = null;
					urlConnection = null;
					isComplete = true;
					isFailed = false;
				} catch (IOException e) {
					inputStream = null;
					urlConnection = null;
					isComplete = true;
					isFailed = false;
					e.printStackTrace();
				}
			}
			else
			{
				// Failure branch for unaccepted status codes: resources are released and
				// isComplete stays false.
				try {
					inputStream.close();
					urlConnection.disconnect();	
				
				} catch(Exception Ex){
					
				}
				inputStream = null;
				urlConnection = null;
				isFailed = true;
			}
		}
	}
	/**
	 * Returns false before init has been called, and when there is no active network or the active
	 * network is not connected.
	 */
	public static boolean s_isConnectionAvailable()
	{
		boolean bReturn = false;
		if(sysActivity != null)
		{
			ConnectivityManager manager =(ConnectivityManager) sysActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = manager.getActiveNetworkInfo();
			if(netInfo != null && netInfo.isConnected())
				bReturn = true;
		}
		return(bReturn);
	}
	/**
	 * Keeps the value-then-key order of addPostData. Passing a handle that is not a
	 * NetworkConnection throws ClassCastException, as in every s_ wrapper.
	 */
	public static void s_addPostData(Object cn, String value, String key)
	{
		if(cn !=null)
			((NetworkConnection)cn).addPostData(value, key);
	}
	/**
	 * Reuses a non-null handle after resetting it, so its settings carry over. Otherwise it
	 * creates and registers a new connection.
	 */
	public static Object s_createConnection(Object connection)
	{
		NetworkConnection nc = (NetworkConnection)connection;
		if(nc != null)
		{
			
			nc.resetConnection();
		}
		else
		{
			nc = new NetworkConnection();
			m_ConnectionArray.add(nc);
		}
		return(nc);
	}
	public static Object s_createConnection(Object connection, NetworkCallbacks callbacks)
	{
		NetworkConnection nc =(NetworkConnection)connection;
		if(nc != null)
		{
			nc.resetConnection();
		}
		else
		{
			nc = new NetworkConnection();
			m_ConnectionArray.add(nc);
		}

		// Passing null callbacks clears any earlier callback on a reused connection.
		nc.setCallbacks(callbacks);

		return(nc);
	}
	public static boolean s_prepareConnection(Object ct)
	{
		if(ct == null)
			return(false);
		return(((NetworkConnection)ct).prepareConnection());
	}
	public static boolean s_startConnection(Object cn)
	{
		if(cn == null)
			return(false);
		return( ((NetworkConnection)cn).startConnection());
	}
	public static boolean s_stopConnection(Object cn)
	{
		if(cn == null)
			return(false);
		return(((NetworkConnection)cn).stopConnection());
	}
	public static boolean s_restartConnection(Object cn)
	{
		if(cn == null)
			return(false);
		return(((NetworkConnection)cn).restartConnection());
	}
	public static float s_getProgress(Object cn)
	{
		if(cn == null)
			return(0.0f);
		return(((NetworkConnection)cn).getProgress());	
	}
	public static void s_setURL(Object cn, String url)
	{
		if(cn !=null)
			((NetworkConnection)cn).setURL(url);
	}
	public static boolean s_isComplete(Object cn)
	{
		if(cn == null)
			return(false);
		return(((NetworkConnection)cn).isComplete());
	}
	public static boolean s_isFailed(Object cn)
	{
		if(cn == null)
			return(false);
		return(((NetworkConnection)cn).isFailed());
	}
	public static String s_getReturnData(Object cn)
	{
		if(cn == null)
			return(null);
		return(( (NetworkConnection)cn ).getResponse());
	}
	public static void s_setSaveFileAddress(Object cn, String addr)
	{
		if(cn != null)
			((NetworkConnection) cn).setSaveFileAddress(addr);
	}
}
