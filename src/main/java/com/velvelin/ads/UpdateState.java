package com.velvelin.ads;

/**
 * Stages of an update. UPDATE_FAIL marks one that did not finish.
 */
public enum UpdateState {

    INIT,        // 数据初始状态

    UPDATE,        // 执行更新任务的初始状态

    UPDATING, // 正在更新

    UPDATED, // 完成更新

    UPDATE_FAIL;

}
