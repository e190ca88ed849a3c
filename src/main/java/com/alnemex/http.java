/*
 * Makes one HTTP request on its own thread: the constructor starts the thread, and run opens a
 * connection to the fixed servlet URL, sets request headers, reads the reply and disconnects, in
 * that order. The answer reaches other threads through two volatile flags: isOK turns true once a
 * response code has been handled, and isTry is true only when a 200 reply's body begins with the
 * character 0.
 */
package com.alnemex;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class http extends Thread
{
	private static final String ip = "download.smartone-vodafone.com/servlet/DZwapBill?cpid=YOUR_CP_ID&cppwd=YOUR_CP_PASSWORD&itemid=YOUR_ITEM_ID";
   private static final String host = "";
   private static final String path = "http://"+ip;
   DataInput dataInput;
   InputStream inputStream;

   HttpURLConnection connection;
   URL url;
   /**
    * Stays false if an IOException is thrown while reading the reply, because the catch skips the
    * assignment.
    */
   volatile boolean isOK;
   GameResource res;

   volatile boolean isTry = false;
   public http( GameResource p )
   { 
   	res=p;
   	isOK=false;
  
   	isTry=false;
   	// Called after the fields are set, so the new thread sees res and both flags already assigned.
   	start();//make a thread
   }
   @Override
   public final synchronized void run()
   {
	  
   	// The order matters: request properties can only be set before getResponseCode opens the
   	// connection, and getRespones and closeConn use the connection that openConn created.
   	openConn();
   	sendRequest();
   	getRespones();
	closeConn();
   }
   private void openConn()
   {
   	try 
   	{
   		url = new URL( path);
   		connection = (HttpURLConnection )url.openConnection();
   		connection.setDoInput( true );
		} 
   	catch ( MalformedURLException e ) 
		{
		e.printStackTrace();
		} 
	catch ( IOException e ) 
		{
		e.printStackTrace();
		}
   	
   }
   private void sendRequest()
   {
	connection.setRequestProperty( "User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0" );

	connection.setRequestProperty( "Content-Language", "en-HK" );
	connection.setRequestProperty( "Accept", "*/*" );
	connection.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );
		
	connection.setRequestProperty( "Connection", "close" );
	connection.setRequestProperty( "Date", Long.toString( System.currentTimeMillis() ) );
   }
   private void getRespones()
   {   
	String Result;
	ByteArrayOutputStream bout=new ByteArrayOutputStream();
	int byteReaded=0, i;
	int HttpCode;
	try 
	  {
		  HttpCode=connection.getResponseCode();
		  if ( HttpCode == HttpURLConnection.HTTP_OK )
		  {
		   inputStream = connection.getInputStream();
		   while ( ( i = inputStream.read() ) >= 0 ) 
			   {
			   bout.write( i );
			   byteReaded++;
			   }
		   // only the first character of the reply is used
		   Result = new String( bout.toByteArray() ).substring(0, 1);
		  }
		  else       ///if server response code is not ok
		  {
				// A non-200 code yields text such as Error 404, which never equals 0, so isTry
				// ends false while isOK still becomes true.
				String errorMSG = "Error "+Integer.toString( HttpCode );
				bout.write( errorMSG.getBytes() );
				Result = new String( bout.toByteArray() );
		  }
			if ( Result.equals("0") )
			{
				isTry=true;
			}
		    else
		    {
			  isTry=false;
		    }   		
			// set last, so that the waiting UI thread reads the isTry of this answer
			isOK=true;
			} 
	  catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
   private void closeConn()
   {
   	try 
   	{
		connection.disconnect();
		inputStream.close();
	} 
   	catch (Exception e) 
	{
	e.printStackTrace();
	}
   }
}
