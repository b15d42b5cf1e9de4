// Replaces okserver's DownloadListener (com.lzy.okserver.listener): the listener type of addTask; the app passes none.
package com.lzy.okserver.listener;

public interface DownloadListener {
}
