/*
 * Request result callbacks: a status with response text, or an error string.
 */
package com.selrelor.tv.listener;

/**
 * 网络请求接口
 */
public interface RequestFragmentActivityListener {
  void onFragmentActivityComplete(int status, String response);
  void onFragmentActivityException(String e);
}
