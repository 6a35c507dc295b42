package androidx;

import android.content.Context;

public class we {
    public final Context a;

    public we(Context context) {
        a = context;
    }
}
