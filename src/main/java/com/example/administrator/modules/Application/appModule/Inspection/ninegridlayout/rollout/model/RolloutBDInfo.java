/*
 * Serializable holder of a position x, y and a size width, height, all floats.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.rollout.model;

import java.io.Serializable;

/**
 * Description: 表顶点坐标信息
 */
public class RolloutBDInfo implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
}
