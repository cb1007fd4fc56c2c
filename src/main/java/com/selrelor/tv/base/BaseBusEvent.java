/*
 * Event object that carries either a code or a type, depending on which constructor is used, plus
 * an untyped data payload. No field uses the type parameter T, so getData returns Object and
 * callers must cast it.
 */
package com.selrelor.tv.base;

import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.BusEventType;

public class BaseBusEvent<T>{
	private BusEventCode code;
	private BusEventType eventType;
	private Object data;

	public BaseBusEvent(BusEventCode code) {
		super();
		this.code = code;
	}

	public BaseBusEvent(BusEventType type) {
		super();
		eventType = type;
	}

	public void setCode(BusEventCode code) {
		this.code = code;
	}

	public BusEventCode getCode() {
		return code;
	}

	public void setEventType(BusEventType eventType) {
		this.eventType = eventType;
	}

	public BusEventType getEventType() {
		return eventType;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
