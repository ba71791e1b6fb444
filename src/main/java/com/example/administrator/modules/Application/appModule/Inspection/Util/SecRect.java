/*
 * Carries one rectification order. Like SecInfo it is Serializable, so it can be passed in an
 * Intent extra, and its getters and setters store values exactly as given.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import java.io.Serializable;

/**
 * 整改单：name 为 "整改人id,整改人姓名"；rectifiesBack 为回复次数，偶数待整改、奇数待复检，复检通过为 "y"
 */
public class SecRect implements Serializable {

    private String id;
    private String name;
    private String rectifiesMess;
    private String rectifiesteDate;
    /**
     * Kept as text. For example, "2" is even, so the order waits for rectification; "3" is odd, so
     * it waits for re-check; and "y" marks the re-check as passed.
     */
    private String rectifiesBack;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRectifiesMess() {
        return rectifiesMess;
    }

    public void setRectifiesMess(String rectifiesMess) {
        this.rectifiesMess = rectifiesMess;
    }

    public String getRectifiesteDate() {
        return rectifiesteDate;
    }

    public void setRectifiesteDate(String rectifiesteDate) {
        this.rectifiesteDate = rectifiesteDate;
    }

    public String getRectifiesBack() {
        return rectifiesBack;
    }

    public void setRectifiesBack(String rectifiesBack) {
        this.rectifiesBack = rectifiesBack;
    }
}
