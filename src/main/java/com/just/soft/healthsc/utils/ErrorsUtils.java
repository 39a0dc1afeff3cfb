/*
 * Turns a raw server response into a message to show, falling back to a fixed network-failure
 * text.
 */
package com.just.soft.healthsc.utils;

import com.just.soft.healthsc.bean.ErrorsBean;
import com.xiaolu.utils.JsonUtils;

/**
 * @Description: 错误信息
 */
public class ErrorsUtils {

    public static String errors(String response) {
        //默认为网络连接失败提示
        String myError = "网络连接失败,请重试!";
        if (response != null) {
            //判断是否错误
            if (response.contains("rspCode")) {
                //解析为实体类
                ErrorsBean errorsBean = JsonUtils.fromJson(response, ErrorsBean.class);
                //错误信息
                myError = errorsBean.getRspMsg();
                if (myError == null) {
                    //错误信息为空时返回data
                    myError = errorsBean.getData();
                }
            }
        }
        return myError;
    }

}
