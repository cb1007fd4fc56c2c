/*
 * Callback that receives an int network state whenever a change is reported.
 */
package com.selrelor.tv.interfaces;

public interface NetEvent {
    void onNetChange(int netMobile);
}
