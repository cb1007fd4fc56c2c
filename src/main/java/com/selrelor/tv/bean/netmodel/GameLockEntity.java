package com.selrelor.tv.bean.netmodel;

/**
 * Lock state of a drama ("gameLock"). code names the unlock rule ("level", "clocker", "clockin",
 * "coin", ...), value is its threshold (a level, a day, a time in ms or an amount) and status 0
 * means still locked.
 */
public class GameLockEntity {
    private String code;
    /**
     * 0 when absent, which reads as still locked.
     */
    private int status;
    /**
     * A long, because a time in ms does not fit an int: 1,700,000,000,000 is far past
     * 2,147,483,647.
     */
    private long value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "GameLockEntity{" +
                "code='" + code + '\'' +
                ", status=" + status +
                ", value=" + value +
                '}';
    }
}
