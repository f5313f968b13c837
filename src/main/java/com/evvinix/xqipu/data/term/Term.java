/*
 * Plain holder that Gson fills from each object in the JSON list.
 */
package com.evvinix.xqipu.data.term;

/**
 * 术语实体类
 */
public class Term {

    public String tid;

    public String name;

    public String ptid;

}
