/*
 * Request result callbacks: a status with response text, or an error string.
 */
package com.selrelor.tv.listener;

/**
 * 网络请求接口
 */
public interface RequestListener {
  void onComplete(int status, String response);
  void onException(String e);
}
