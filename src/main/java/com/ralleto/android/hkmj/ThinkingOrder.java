/*
 * Bundles a player index, an action index and a reference card, set together by the constructor.
 */
package com.ralleto.android.hkmj;

public class ThinkingOrder
{
   public ThinkingOrder(short iIndex, short iAction, short iCard)
   {
      iIndexPlayer = iIndex;
      iActionIndex = iAction;
      iRefCard = iCard;
   }
   
   public short iIndexPlayer;
   public short iActionIndex;
   public short iRefCard;
}
