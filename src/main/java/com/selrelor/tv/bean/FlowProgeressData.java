package com.selrelor.tv.bean;

/**
 * One step of the flow progress bar (ProgressView). No field of it is read anywhere yet.
 */
public class FlowProgeressData {
}
