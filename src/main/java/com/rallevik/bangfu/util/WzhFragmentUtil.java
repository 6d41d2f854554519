/*
 * Holds WzhBaseFragment objects in a static map keyed by position, and createFragment reads from
 * it. cleanAllFragment empties the map and sets it to null, and the next createFragment call
 * builds a fresh map.
 */
package com.rallevik.bangfu.util;

import com.rallevik.bangfu.base.WzhBaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * fragment util
 */
public class WzhFragmentUtil {

    private static Map<Integer,WzhBaseFragment> sWzhBaseFragmentMap = new HashMap<Integer,WzhBaseFragment>();

    public static WzhBaseFragment createFragment(int position){
        if (sWzhBaseFragmentMap == null){//cleanAllFragment之后重新创建
            sWzhBaseFragmentMap = new HashMap<Integer,WzhBaseFragment>();
        }
        WzhBaseFragment wzhBaseFragment = sWzhBaseFragmentMap.get(position);
        if (wzhBaseFragment == null){
            //存储Fragment
            sWzhBaseFragmentMap.put(position,wzhBaseFragment);
        }
        // Returns whatever the map holds for this position, which can be null.
        return wzhBaseFragment;
    }

    /**没有fragment使用可以销毁了*/
    public static void cleanAllFragment(){
        sWzhBaseFragmentMap.clear();
        sWzhBaseFragmentMap = null;

    }
}
