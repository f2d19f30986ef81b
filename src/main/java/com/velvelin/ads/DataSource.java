package com.velvelin.ads;

/**
 * 数据源相关
 */
public enum DataSource {

    /**
     * 本地渠道
     */
    LOCAL,
    /**
     * 远程访问
     */
    REMOTE,
    /**
     * 数据直接缓存
     */
    DATA_DISK_CACHE,
    /**
     * 资源文件缓存
     */
    RESOURCE_DISK_CACHE,
    /**
     * 内存缓存
     */
    MEMORY_CACHE,
}
