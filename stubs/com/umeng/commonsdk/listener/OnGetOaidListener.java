// Stand-in for Umeng's OnGetOaidListener (com.umeng.umsdk:common), which comes with the UMConfigure
// stand-in (see UMConfigure.java: the served classes fail the JVM's verifier).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
