/*
 * Carries no fields, so only its type tells it apart from other event objects.
 */
package com.selrelor.tv.business.event;

public class UpdatePortraitInfoEvent {

    public UpdatePortraitInfoEvent() {
    }
}
