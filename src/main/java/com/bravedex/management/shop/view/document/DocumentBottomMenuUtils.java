/*
 * Keeps a selected flag for each of five bottom-menu buttons and paints each button's background
 * to match. A selected button uses colorPrimary and an unselected one uses darker_gray. A setter
 * only changes the flag when its view field is null.
 */
package com.bravedex.management.shop.view.document;

import android.view.View;

import com.bravedex.management.shop.R;
import com.bravedex.management.shop.app.App;

/**
 * 底部功能按钮工具类
 */
public class DocumentBottomMenuUtils {
    boolean isChilkdelete;
    boolean isChilkdownload;
    boolean isChilkshare;
    boolean isChilkrename;
    boolean isChilkMore;

   /**
    * At construction these views are still null, so the constructor's reset changes only the
    * flags.
    */
   View delete,download,share,rename,more;
   public DocumentBottomMenuUtils(){
       setAllMenuChilk(false);
   }

    /**
     * Applies one state to all five buttons, e.g. false greys out every assigned view.
     */
    public void setAllMenuChilk(boolean isChilk) {
        setChilkdelete(isChilk);
        setChilkdownload(isChilk);
        setChilkrename(isChilk);
        setChilkshare(isChilk);
        setChilkMore(isChilk);
    }

    public void setChilkdownload(boolean chilkdownload) {
        isChilkdownload = chilkdownload;
        setBackgroundColor(download,chilkdownload);
    }


    public void setChilkshare(boolean chilkshare) {
        isChilkshare = chilkshare;
        setBackgroundColor(share,chilkshare);
    }

    public void setChilkrename(boolean chilkrename) {
        isChilkrename = chilkrename;
        setBackgroundColor(rename,chilkrename);
    }

    public void setChilkdelete(boolean chilkdelete) {
        isChilkdelete = chilkdelete;
        setBackgroundColor(delete,chilkdelete);
    }

    public void setChilkMore(boolean chilkMore) {
        isChilkMore = chilkMore;
        setBackgroundColor(more,chilkMore);
    }

    public void setBackgroundColor(View itemView,boolean chilk) {
        int id;
        if(chilk){
            id=R.color.colorPrimary;
        }else {
            id=R.color.darker_gray;
        }
       if(itemView==null)return;
        // The colour is resolved through the application's resources, not through the view's own
        // context.
        itemView.setBackgroundColor(App.getInstance().getResources().getColor(id));
    }

}
