/*
 * Permission callback that ignores both outcomes, for callers that need no settings redirect or
 * cancel handling.
 */
package com.solrivo.android.module_ocr.appmgr.activity;

import callbacks.PermissionCallback;

public final class EmptyPermissionCallback implements PermissionCallback
{
    EmptyPermissionCallback()
    {
    }

    @Override
    public final void openSettings()
    {
    }

    @Override
    public final void onCancelled()
    {
    }
}
