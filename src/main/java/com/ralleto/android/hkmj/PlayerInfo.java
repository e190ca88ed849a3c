package com.ralleto.android.hkmj;

public class PlayerInfo
{
   //Player Name
   public String stringName;

   //Message
   public String stringMessage1;
   public String stringMessage2;
   
   ////For Init Bitmap
   public int imageFaceIndex;
}
