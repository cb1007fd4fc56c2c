// Stand-in for the Umeng Push SDK's UMessage (com.umeng.message.entity). Not the real SDK: a push
// message with the fields the project reads; a test fills them in and hands the message to
// com.umeng.message.PushAgent#deliver or com.umeng.message.PushAgent#click.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();
}
