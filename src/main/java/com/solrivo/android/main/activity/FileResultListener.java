package com.solrivo.android.main.activity;

import java.io.File;

/**
 * Callback that receives either a file or a message.
 */
public interface FileResultListener {

    /**
     * Gets the produced file; onMessage is the other possible outcome.
     */
    void onFileReady(File file);

    void onMessage(String message);

}
