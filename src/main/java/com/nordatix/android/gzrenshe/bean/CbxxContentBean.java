package com.nordatix.android.gzrenshe.bean;

/**
 * 参保信息
 */

public class CbxxContentBean {

}
