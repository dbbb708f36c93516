/*
 * Saves a news Content locally through HistoryDao after looking up the user's collection by its
 * id. Gallery and video types do nothing, and the method returns false every time.
 */
package com.mivenix.kct.ui.handler;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.db.HistoryDao;

@Deprecated
public class CollectHandler {


    /**
     * 收藏
     * @param content
     */
    public static boolean collect(Content content){
        HistoryDao collectHelper = new HistoryDao();
        if(content.getType() == Content.Type.NEWS){
            collectHelper.getOneUserCollection(content.getId());
            collectHelper.saveNews(false,content);
        }else if(content.getType() == Content.Type.GALLERY){

        }else if(content.getType() == Content.Type.VIDEO){

        }
        return false;
    }
}
