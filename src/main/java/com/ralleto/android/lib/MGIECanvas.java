/*
 * Android View that acts as the game's drawing layer: a static cache of Bitmaps decoded lazily
 * from 100 drawable resources, static wrappers over Canvas and Paint for rectangles, shadowed text
 * and clipped copies, and a standard CRC-32. initBuffer separately reads a packed asset into one
 * byte array with cumulative end offsets, which getImageBufferOffset and getImageBufferLen turn
 * back into per-unit slices. The bitmap array, buffer, offset table and quit flag are static and
 * so shared by all instances.
 */
package com.ralleto.android.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.alnemex.R;

import java.io.InputStream;

public class MGIECanvas  extends View implements  MGIEConfig
{
	/**
	 * Reflected form of the standard CRC-32 polynomial, consumed low bit first by buildCRCTable.
	 */
	public final static int CRC32_POLYNOMIAL = 0xEDB88320;
	public static final int GAME_WIDTH = 320;
	public static final int GAME_HEIGHT = 480;
	public static int REAL_WIDTH = 176;
	public static int REAL_HEIGHT = 208;
	
	  public static  Bitmap[]  images = null;

	  private static int[][] masterImgData  = null;
	  private static byte[] buffer = null;
	  
	  private static boolean isQuit = false;
	  private static boolean isInitedBuffer = false;
	  
	  private static int[] CRCTable = null;

	public static int stringYOff = 0;
	public boolean isLoading = false;
	
   public   MGIECanvas (Context context) 
   {
		super(context);
		   initRealSize();
		
		// One slot per entry of imgindex, 100 in all; initBuffer later replaces this shared array
		// with one sized from the asset.
		images = new  Bitmap[ 100 ];		
   }
   
	private void initRealSize()
	{
		// the view is not laid out yet, so its size is the screen's
		REAL_WIDTH = getResources().getDisplayMetrics().widthPixels;
		REAL_HEIGHT = getResources().getDisplayMetrics().heightPixels;
	}
	
	public static void destroy()
	{
		isQuit = true;
	}

	public static boolean isQuit()
	{
		return isQuit;
	}
	
	public void loadImageThread()
	{
		isLoading = true;
	}
	
	public void repaintCanvas()
	{
	}
	
   public static void initBuffer(final String filename, final Activity activity )
   {
 	   // The asset starts with a 3-byte unit count, then two 3-byte values per unit: the first is
 	   // kept in masterImgData[i][0] and the second is a byte length.
 	   try ( InputStream masterFile = activity.getAssets().open( filename ) )
 	   {    		
 	   		int totalByte = 0;
 			final int  total_units  =  getSpecUnitData( masterFile );
   	 		images = new Bitmap[ total_units ];
   	 		masterImgData = new int[ total_units ][ 2 ];
   	 		for ( int i = 0; i < total_units; ++i )
   	 		{
   	 			masterImgData[i][0] =  getSpecUnitData( masterFile );
       			totalByte += getSpecUnitData( masterFile );
   	 			// Column 1 holds each unit's cumulative end offset: lengths 10, 20 and 5 give 10,
   	 			// 30 and 35, and buffer gets 35 bytes.
   	 			masterImgData[i][1] = totalByte;
   	 		}
   	 		
   	 		buffer = new byte[totalByte];
   	 		
   	 		int len = 0;
   	 		
			// read may return fewer bytes than asked, so the loop repeats until totalByte bytes
			// are in; at end of stream it stops with the rest of buffer left zero.
			while(len < totalByte)
			{				
				int n = masterFile.read(buffer, len, totalByte-len);
				if(n <= 0) {
					break;
				}
				len += n;
			}
   	 		
   	 		for( int i= 0; i < total_units; i++)
 			{
 				images[i] = null;
 			}
 		}
 	   catch( Exception ex)
 	   {
 		   ex.printStackTrace();
 	   }
    }
   
   public static void setImageFile(String imageFile, Activity activity)
   {
	   isInitedBuffer = true;
   }

   
   public void loadImage( int image_id )
   {	
		  // Decodes the drawable for image_id only on first use and keeps it in the shared array
		  // until an unload clears the slot.
		  if ( images[ image_id ] == null )
		  {
			images[image_id] = BitmapFactory.decodeResource(getResources(), imgindex[image_id]);
		  }

   }
   
   private static void buildCRCTable() {

	   CRCTable = new int[256];

	   // Each entry is the CRC of one byte value, found by eight shift steps that xor in the
	   // polynomial whenever the low bit is 1.
	   for (int n = 0; n < 256; n++) {
	      int c = n;

	      for (int k = 0; k < 8; k++) {
	         if ( (c & 1) != 0 )
	            c = CRC32_POLYNOMIAL ^ (c >>> 1);
	         else
	            c = c >>> 1;
	      }

	      CRCTable[n] = c;
	   }
	}
   public static int crc32( byte[] buf, int offset, int len )
   {
	   if (CRCTable == null){
		   buildCRCTable();
	   }
	   
	   int c = 0;
	   
	   // Starts from all ones and inverts at the end, as standard CRC-32 does; with len 0 the loop
	   // never runs and the result is 0.
	   c = c ^ 0xffffffff;
	   // --len >= 0 runs the body exactly len times, reading buf[offset] to buf[offset + len - 1].
	   for (int n = offset; --len >= 0;) {
	      c = CRCTable[(c ^ buf[n++]) & 0xff] ^ (c >>> 8);
	   }
	   return c ^ 0xffffffff;

   }
   //This is for loading to many images
   public void loadImage( int[]  image_ids ) throws Exception,Error
   {
	      										
	      //unload image which are not in image_ids
	      for ( int i = 0; i < images.length; ++i )
	      {
	    	  // Pass one drops any cached bitmap whose index is not listed; pass two decodes
	    	  // listed ones not yet cached. With 1 and 2 cached and 2 and 5 requested, 1 is
	    	  // cleared, 2 kept and 5 decoded; a repeated id is decoded once.
	    	  boolean isUnload = true;
	    	  if ( images[i] != null )
	    	  {
	    		  for ( int j = 0; j < image_ids.length; ++j )
	    		  {
	    			  if ( i == image_ids[j] )
	    			  {
	    				  isUnload = false;
	    				  break;
	    			  }
	    		  }
				  if ( isUnload )
					  images[i] = null;
	    	  }
	      }
	      //load image	      
	      for ( int i = 0; i < image_ids.length; ++i )
	      {
	    	  if ( images[ image_ids[i] ] == null )
	    		  loadImage( image_ids[i] );  
	      }  
	      // Clearing the table makes the next crc32 call rebuild it.
	      CRCTable = null;
   }
   
   //This is for deleting an image
   public  static void unloadImage( int image_id )
   {
	      images[ image_id ] = null;  
   }

   public static void unloadImage( int[] image_id )
   {        
	      for ( int i=0; i < image_id.length; ++i )
	        unloadImage( image_id[i] );
   }

   public static void unloadAllImage()
   {
	      for ( int i=0; i < images.length; ++i )
	        unloadImage( i );
   }
	  
   private static int getImageBufferOffset( int imageIndex )
   {
                  // Units are stored back to back, so a unit starts where the previous one ends:
                  // with ends 10, 30, 35, unit 2 starts at 30.
                  return  ( imageIndex > 0 ) ?  masterImgData[ imageIndex - 1 ][ 1 ] : 0;
   }
   
   private static int getImageBufferLen( int imageIndex )
   {
                  // Difference of consecutive end offsets, or the first end for unit 0: ends 10,
                  // 30, 35 give lengths 10, 20, 5.
                  return  ( imageIndex > 0 ) ?  masterImgData[ imageIndex ][ 1 ] - masterImgData[ imageIndex - 1 ][ 1 ]
                       :  masterImgData[ imageIndex ][ 1 ];
   }
   
   /**
    * Maps an image id to its drawable resource; loadImage indexes it directly, so valid ids are 0
    * to 99.
    */
   public int[] imgindex={
					R.drawable.a00000,R.drawable.a00001,R.drawable.a00002,R.drawable.a00003,
					R.drawable.a00004,R.drawable.a00005,R.drawable.a00006,R.drawable.a00007,
					R.drawable.a00008,R.drawable.a00009,R.drawable.a00010,R.drawable.a00011,
					R.drawable.a00012,R.drawable.a00013,R.drawable.a00014,R.drawable.a00015,
					R.drawable.a00016,R.drawable.a00017,R.drawable.a00018,R.drawable.a00019,
					R.drawable.a00020,R.drawable.a00021,R.drawable.a00022,R.drawable.a00023,
					R.drawable.a00024,R.drawable.a00025,R.drawable.a00026,R.drawable.a00027,
					R.drawable.a00028,R.drawable.a00029,R.drawable.a00030,R.drawable.a00031,
					R.drawable.a00032,R.drawable.a00033,R.drawable.a00034,R.drawable.a00035,
					R.drawable.a00036,R.drawable.a00037,R.drawable.a00038,R.drawable.a00039,
					R.drawable.a00040,R.drawable.a00041,R.drawable.a00042,R.drawable.a00043,
					R.drawable.a00044,R.drawable.a00045,R.drawable.a00046,R.drawable.a00047,
					R.drawable.a00048,R.drawable.a00049,R.drawable.a00050,R.drawable.a00051,
					R.drawable.a00052,R.drawable.a00053,R.drawable.a00054,R.drawable.a00055,
					R.drawable.a00056,R.drawable.a00057,R.drawable.a00058,R.drawable.a00059,
					R.drawable.a00060,R.drawable.a00061,R.drawable.a00062,R.drawable.a00063,
					R.drawable.a00064,R.drawable.a00065,R.drawable.a00066,R.drawable.a00067,
					R.drawable.a00068,R.drawable.a00069,R.drawable.a00070,R.drawable.a00071,
					R.drawable.a00072,R.drawable.a00073,R.drawable.a00074,R.drawable.a00075,
					R.drawable.a00076,R.drawable.a00077,R.drawable.a00078,R.drawable.a00079,
					R.drawable.a00080,R.drawable.a00081,R.drawable.a00082,R.drawable.a00083,
					R.drawable.a00084,R.drawable.a00085,R.drawable.a00086,R.drawable.a00087,
					R.drawable.a00088,R.drawable.a00089,R.drawable.a00090,R.drawable.a00091,
					R.drawable.a00092,R.drawable.a00093,R.drawable.a00094,R.drawable.a00095,
					R.drawable.a00096,R.drawable.a00097,R.drawable.a00098,R.drawable.a00099
		
   };

   // reads a 3-byte little-endian value
   public static int getSpecUnitData( InputStream stream )
   {
	  int value = 0;
	  try
	  {
      // Bytes 0x10, 0x02, 0x00 give 0x000210, which is 528.
      int b1 = stream.read();
      int b2 = stream.read();
      int b3 = stream.read();
      value = ( b3 << 16 ) | ( b2 << 8 ) | b1;
	  }
	  catch( Exception ex)
	  {
		  ex.printStackTrace();
	  }
	  return value;
   }
   
public final void keyRepeated(int keyCode )
   {
   }
   
   public boolean isPaused = false;

   public final void pointerPressed(int x, int y)
   {
	   
   }
   
    public final void pointerReleased(int x, int y)
   {
   }
   public final void pointerDragged(int x, int y)
   {
   }
   
	public static void setTranslate( Canvas cg, int x, int y )
	{
	}
	
	
	public static void drawRect( Canvas cg, int x, int y, float w, int h, int color, Paint paint )
	{
		// Sets color and stroke style on the caller's Paint and leaves them so; fillRect switches
		// the same Paint to fill.
		paint.setColor( color );
		paint.setStyle(Paint.Style.STROKE);
		cg.drawRect(x, y, x+w, y+h, paint);
	}   
	
	public static void fillRect( Canvas cg, int x, int y, float w, int h, int color, Paint paint )
	{
		paint.setStyle(Paint.Style.FILL);
	    paint.setColor( color );
	    cg.drawRect(x, y, x+w, y+h, paint);
	}   
    
	public static void setStringYOffset( int yOff )
	{
		stringYOff = yOff;
	}
	
    public static void drawString(Canvas cg, String str, float x, float y, Paint paint)
    {
		// Forces text size 18 on every call, overriding any size the caller set on the Paint.
		paint.setTextSize(18);
		cg.drawText(str, x, y, paint);
	}
    public static final void drawShadowString(Canvas g, String string, float x, float y,int textColor, int bkColor, Paint paint) 
	{
        // Draws the background colour at four 1-pixel offsets and then the text colour on top;
        // OR-ing 0xff000000 forces full opacity whatever alpha the colour had.
        paint.setColor(0xff000000 | bkColor);
        drawString(g, string, x,     y-1, paint);
        drawString(g, string, x ,     y+1, paint);
        drawString(g, string, x -1,   y, paint);
        drawString(g, string, x +1,   y, paint);

        paint.setColor(0xff000000 | textColor);
        drawString(g, string, x , y, paint);
    }
    
    public void drawImage(Canvas c, Bitmap img, int x, int y)
    {
    	c.drawBitmap(img, x, y, null);
	}
	
	public   void drawClipImage(Canvas c, Bitmap img, int posX,
						int posY, int srcCX, int srcCY, int srcCW, int srcCH) 
	{
	    // screen rectangle at (posX, posY)
	    Rect dst = new Rect();
	    dst.left = posX;
	    dst.top = posY;
	    // The destination is the same size as the source region, so the copy is not scaled.
	    dst.right = posX + srcCW;
	    dst.bottom = posY + srcCH;
	    
	    // clip rectangle inside the bitmap
	    Rect src = new Rect();
	    src.left = srcCX;
	    src.top = srcCY;
	    src.right = srcCX + srcCW;
	    src.bottom = srcCY + srcCH;
	    
	    
	    c.drawBitmap(img,src,dst,null);
	}
	
	public static void resetClip(Canvas cg)
	{
	}
	
	public static int getStringWidth(String str, Paint paint)
	{
		// An estimate, not a measurement: text size times character count, so size 18 and abc give
		// 54.
		return   (int)(paint.getTextSize() * str.length()) ;
	}
	
	public   int getImageWidth( Bitmap bit )
	{
		return  bit.getWidth();
	}

	public   int getImageHeight( Bitmap bit )
	{
		return  bit.getHeight();
		
	}


}
