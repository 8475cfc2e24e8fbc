// Stand-in for the vivo push SDK's query listener.
package com.vivo.push.listener;

public interface IPushQueryActionListener<T, E> {
    void onSuccess(T result);
    void onFail(E error);
}
