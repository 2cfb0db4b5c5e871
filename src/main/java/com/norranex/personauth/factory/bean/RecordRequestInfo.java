/*
 * Write-only paging query with an optional filter.
 */
package com.norranex.personauth.factory.bean;

/**
 * 核验记录分页请求；current 从 0 开始，verifyState 未设置时不发送（查询全部）
 */
public class RecordRequestInfo {
    private int current;
    private int size;
    /**
     * Boxed, so it stays null until setVerifyState is called; no method sets it back to null.
     */
    private Integer verifyState;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }
}
