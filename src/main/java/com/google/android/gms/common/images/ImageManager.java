/*
 * Declares fields only, with no methods: a context, a handler, an executor service, two raw maps,
 * and a static object and set.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ib;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object a = new Object();
    /**
     * Static and non-final, so every instance shares it and it can be reassigned.
     */
    static HashSet b = new HashSet();

    Context c;
    Handler d;
    ExecutorService e;
    b f;
    ib g;
    Map h;
    Map i;
}
