/*
 * Wraps a LevelBean and exposes its ID, label, description and level value as a Level that can be
 * held in a cache. The two setters change only the wrapped bean in memory; no method here writes
 * it back.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.LevelBean;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;

public class RealLevel implements Level, ICacheable {
    
    private static final long serialVersionUID = 8786167841823554178L;

    /**
     * The bean is kept by reference, so the setters below change the caller's LevelBean as well.
     */
    public RealLevel(LevelBean lbean, 
                  PostLevelManager pLevelManager){
        myDataBean = lbean;
    }
    
    public long getID(){
        return myDataBean.ID;
    }
    
    public String getLabel(){
        return myDataBean.Label;
    }
    
    public String getDesc(){
        return myDataBean.Desc;
    }
    
    
    public int getLevelValue(){
        return myDataBean.LevelValue;
    }
    
    public void setDesc(String desc){
        myDataBean.Desc = desc;
    }
   
    public void setLevelValue(int levelValue){
        myDataBean.LevelValue = levelValue;
    }
    
    /**
     * The cache size estimate is 1 plus two object sizes; if sizeOfObject() returns 4, the result
     * is 1 + 2*4 = 9.
     */
    public int getCachedSize() {
        int size = 1;
        size += 2 * CacheSizes.sizeOfObject();
        return size;
    }
    
    private LevelBean myDataBean;
}
