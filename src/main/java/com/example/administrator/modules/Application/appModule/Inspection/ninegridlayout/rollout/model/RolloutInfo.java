/*
 * Serializable holder of a url string with float width and height; the empty constructor leaves
 * null and 0.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.rollout.model;

import java.io.Serializable;

/**
 * Description:
 * 设备图纸信息数据源
 */

public class RolloutInfo implements Serializable {


    public String url;
    public float width;
    public float height;
    public RolloutInfo(){
    }
}
