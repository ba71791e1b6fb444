/*
 * Base for models that keep a context, read and write values through the SharedPreferencesHelper
 * instance for that context, and leave each subclass to run its own request and report back
 * through CallBack.
 */
package com.example.administrator.system.base;

import android.content.Context;

import com.example.administrator.system.util.SharedPreferencesHelper;

import java.util.Map;

public abstract class BaseModel {
    protected Context context;
    private SharedPreferencesHelper preferences;

    public BaseModel(Context context) {
        this.context = context;
        preferences = SharedPreferencesHelper.getInstance(context);
    }

    /**
     * Returns whatever the helper yields for the key, not only strings.
     */
    public Object getString(String key, Object defaultObject){
        return preferences.get(key,defaultObject);
    }
    public void remove(String key){preferences.remove(key);}
    public void put(String key,Object defaultObject){preferences.put(key,defaultObject);}
    public void clear(){preferences.clear();}

    public abstract void request(Map<String, String> map, CallBack call);

}
