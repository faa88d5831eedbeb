/*
 * Holds the result code the server returns for a successful request.
 */
package com.bravedex.management.common.http;

public class HttpCode {

    public static final int SUCCESS = 0;//请求成功	返回值为有效值

}
