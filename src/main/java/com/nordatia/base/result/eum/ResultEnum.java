package com.nordatia.base.result.eum;

/**
 * Title: ResultEnum<br>
 */
public interface ResultEnum {

    /**
     * code
     *
     * @return
     */
    int getCode();

    /**
     * 默认提示信息
     *
     * @return
     */
    String getMessage();
}
