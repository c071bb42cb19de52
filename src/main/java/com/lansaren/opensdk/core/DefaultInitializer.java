/*
 * Start-up step that connects EventHelper to its provider using the given context and marks itself
 * finished immediately. It takes no action on permission results.
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.base.Initializer;

class DefaultInitializer extends Initializer {

    @Override
    public void init(Context context) {
        EventHelper.getInstance().init(context);
        setSdkInitFinished();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
