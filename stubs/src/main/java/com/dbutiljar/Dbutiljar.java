// Stands in for the Dbutiljar database helper jar (com.dbutiljar): create(context) gives a handle
// bound to the application context. The app calls nothing else on it.
package com.dbutiljar;

import android.content.Context;

public class Dbutiljar {

    private final Context context;

    private Dbutiljar(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Dbutiljar create(Context context) {
        return new Dbutiljar(context);
    }
}
