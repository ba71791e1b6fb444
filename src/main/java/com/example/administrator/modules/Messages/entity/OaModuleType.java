/*
 * String keys for the security info, quality info and bulletin-board modules.
 */
package com.example.administrator.modules.Messages.entity;

public class OaModuleType {
    public final static String SEC_INFO="sec_info";//安全信息
    public final static String QUALITY_INFO="quality_info";//质量信息
    public final static String AFFICHE="affiche";//布告栏
}
