/*
 * Holds one card's contract code, server, id, title, count text and up to four image URLs for
 * MainAdapter's card rows.
 */
package adapter;

import app.trade.ItemList;

public final class NftCardEntry
{
   public final int code; //리스트에 표시되는 MRC컨트랙트 종류
   public final int server;
   public final String mrcId;
   public final String title;
   public final String subtitle;
   public String image1;
   public String image2;
   public String image3;
   public String image4;

   /**
    * Copies at most the first four entries of images, and extra entries are ignored. Any slot
    * without an entry stays an empty string, so binding can test isEmpty instead of null; for
    * example, one image leaves image2 to image4 empty.
    */
   public NftCardEntry(int code, int server, String mrcId, String title, String subtitle, ItemList images)
   {
      this.image1 = "";
      this.image2 = "";
      this.image3 = "";
      this.image4 = "";
      this.server = server;
      this.code = code;
      this.title = title;
      this.mrcId = mrcId;
      this.subtitle = subtitle;
      if(images.size() > 0)
      {
         this.image1 = (String)images.get(0);
      }
      if(images.size() > 1)
      {
         this.image2 = (String)images.get(1);
      }
      if(images.size() > 2)
      {
         this.image3 = (String)images.get(2);
      }
      if(images.size() > 3)
      {
         this.image4 = (String)images.get(3);
      }
   }
}
